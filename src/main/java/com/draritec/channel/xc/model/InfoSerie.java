/*
 * player_api.php's get_series_info answer: the series' details, its seasons, and its episodes
 * keyed by season number.
 */
package com.draritec.channel.xc.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The series details reuse SeriesModel. The seasons list and the episodes map start empty but are
 * replaced by whatever value gets assigned, including null.
 */
public class InfoSerie {
    public SeriesModel info;
    public List<Season> seasons = new ArrayList<>();
    /**
     * A LinkedHashMap keeps its keys in insertion order, so iterating lists the seasons in the
     * order they were put in. The keys are strings such as "1", so a lookup by season_number needs
     * String.valueOf.
     */
    public Map<String, List<EpisodeModel>> episodes = new LinkedHashMap<>();

    public SeriesModel getInfo() {
        return info;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public Map<String, List<EpisodeModel>> getEpisodes() {
        return episodes;
    }

    /**
     * Only season_number and name have getters; episode_count and cover are read as fields.
     */
    public static class Season {
        public int season_number;
        public String name;
        public int episode_count;
        public String cover;

        public int getSeason_number() {
            return season_number;
        }

        public String getName() {
            return name;
        }
    }
}
