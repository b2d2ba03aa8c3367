/*
 * A stream's guide as player_api.php answers it.
 */
package com.draritec.channel.xc.model;

import java.util.ArrayList;
import java.util.List;

public class CatchUpEpgResponse {
    public List<CatchUpEpg> epg_listings = new ArrayList<>();

    public List<CatchUpEpg> getEpg_listings() {
        return epg_listings == null ? new ArrayList<>() : epg_listings;
    }
}
