/*
 * Wraps one VodData in js. getVodData returns it as stored, and VodData itself supplies the Movie
 * list.
 */
package com.draritec.channel.stalker.model;

public class MovieResponse {

    @Override
    public String toString() {
        return "MovieResponse{" +

                "js=" + getVodData() +

                '}';
    }

    public MovieResponse() {
    }

    public VodData getVodData() {
        return js;
    }

    private VodData js;
}
