/*
 * What the maker's device service tells about this device: its playlists, the languages with their
 * word sets, the expiry date and the current app version. Stored whole in preferences.
 */
package com.draritec.channel.parent.parentmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppInfoModel {
    public String mac_address;
    public String expired_date;
    public String version;
    @SerializedName("urls")
    public List<UrlModel> urlModels = new ArrayList<>();
    @SerializedName("languages")
    public List<LanguageModel> languageModels = new ArrayList<>();

    public String getMac_address() {
        return mac_address;
    }

    public String getExpiredDate() {
        return expired_date;
    }

    public String getVersion() {
        return version;
    }

    public List<UrlModel> getUrlModels() {
        return urlModels == null ? new ArrayList<>() : urlModels;
    }

    public List<LanguageModel> getLanguageModels() {
        return languageModels == null ? new ArrayList<>() : languageModels;
    }

    /**
     * One playlist: an Xtream-codes panel (portal_type "xc") with its user and password, or a
     * Stalker portal (portal_type "stalker") that knows the device by its MAC.
     */
    public static class UrlModel {
        public String name;
        public String url;
        public String username;
        public String password;
        public String portal_type;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getPortal_type() {
            return portal_type;
        }
    }
}
