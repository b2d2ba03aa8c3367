/*
 * One episode of a series as get_series_info lists it under its season.
 */
package com.draritec.channel.xc.model;

/**
 * The field names match the answer's keys. season has no getter, and getInfo returns the field as
 * it is, so it is null when the answer gave no info block.
 */
public class EpisodeModel {
    public String id;
    public int episode_num;
    public String title;
    public String container_extension;
    public int season;
    public Info info;

    public String getId() {
        return id;
    }

    public int getEpisode_num() {
        return episode_num;
    }

    public String getTitle() {
        return title;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * The episode's extra details, all kept as plain strings with no parsing.
     */
    public static class Info {
        public String duration;
        public String movie_image;
        public String plot;
    }
}
