/*
 * player_api.php's get_vod_info answer: the movie's details and the stream data to play it.
 */
package com.draritec.channel.xc.model;

public class MovieInfoResponse {
    public Info info;
    public MovieModel movie_data;

    public Info getInfo() {
        return info;
    }

    public MovieModel getMovie_data() {
        return movie_data;
    }

    public static class Info {
        public String movie_image;
        public String plot;
        public String cast;
        public String director;
        public String genre;
        public String releasedate;
        public String rating;
        public String duration;
    }
}
