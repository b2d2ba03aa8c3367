/*
 * Every text the screens show, one field each, with the English text as its default. The app info
 * sends a set per language under the same keys; Gson fills a new instance from it, so a language
 * that leaves a key out keeps the English text for it.
 */
package com.draritec.channel.parent.parentmodel;

/**
 * None of the fields carries SerializedName, so Gson fills them by their exact names. It builds
 * the object through the implicit no-argument constructor, so the field initialisers run first. A
 * key present in the JSON then replaces the English text, and a key left out keeps it. A key sent
 * as JSON null sets the field to null, and its getter returns that null as is.
 */
public class WordModels {
    /**
     * Each field name is the JSON key the app info must send for that text. Renaming a field loses
     * its translation, and the English default shows instead.
     */
    public String app_is_up_to_date = "App is up to date";
    public String auto_update_2day = "Every 2 days";
    public String auto_update_everyday = "Every day";
    public String auto_update_everytime = "Every time";
    public String automatic = "Automatic update";
    public String cancel = "Cancel";
    public String catch_up = "Catch up";
    public String change_language = "Change language";
    public String change_playlist = "Change playlist";
    public String clear_history_movies = "Clear movie history";
    public String clear_history_series = "Clear series history";
    public String external_player = "External player";
    public String hide_live_category = "Hide live categories";
    public String hide_series_category = "Hide series categories";
    public String hide_vod_category = "Hide movie categories";
    public String live_tv = "Live TV";
    public String mac_address = "MAC address";
    public String movies = "Movies";
    public String mx_player = "MX Player";
    public String new_software_update_available = "New software update available";
    /**
     * The key is matched exactly as spelled here, so changing the field's spelling changes the key
     * the app info must send.
     */
    public String no_epg_avaliable = "No EPG available";
    public String no_recently_movies = "No recently watched movies";
    public String no_recently_series = "No recently watched series";
    public String ok = "OK";
    /**
     * This is the title of the PIN change dialog, passed in through UpdateDlgFragment.set.
     */
    public String parent_control = "Parental control";
    /**
     * This is the message shown when the current entry differs from the stored PIN. pin_not_match
     * and pin_changed follow it, in the dialog's check order.
     */
    public String pin_incorrect = "PIN is incorrect";
    public String playlist_is_loading = "Playlist is loading";
    public String put_pin_code = "Please enter the PIN code";
    public String search_by_title = "Search by title";
    public String series = "Series";
    public String settings = "Settings";
    public String skip = "Skip";
    public String string_default = "Default";
    /**
     * This is the text of the sample line in the subtitle dialog, drawn with the chosen size and
     * colours.
     */
    public String subtitle = "Subtitle";
    /**
     * The subtitle dialog reads its title in newInstance, before it is shown, so a language change
     * made after that does not reach a dialog already created.
     */
    public String subtitle_settings = "Subtitle settings";
    public String time_format = "Time format";
    public String update_now = "Update now";
    public String vlc_player = "VLC Player";
    /**
     * A Java name cannot start with a digit, so these two fields, and therefore their JSON keys,
     * start with an underscore.
     */
    public String _12_hour_format = "12 hour format";
    public String _24_hour_format = "24 hour format";
    public String search = "Search";
    public String audio = "Audio";
    public String select_playlist = "Select a playlist";
    public String invalid_credentials = "Login failed: check the playlist";
    public String loading_channels = "Loading channels";
    public String loading_movies = "Loading movies";
    public String loading_series = "Loading series";
    /**
     * old_pin, new_pin and confirm_pin are the hints of the three entry fields in the PIN dialog,
     * in that order.
     */
    public String old_pin = "Current PIN";
    public String new_pin = "New PIN";
    public String confirm_pin = "Confirm PIN";
    public String pin_changed = "PIN changed";
    public String pin_not_match = "The new PINs do not match";
    public String yes = "Yes";
    public String no = "No";
    public String clear_history_confirm = "Do you want to clear the history?";
    public String history_cleared = "History cleared";
    /**
     * This is the prefix of the size button label, joined to the value with ": ". With the stored
     * default it reads "Size: 16".
     */
    public String subtitle_size = "Size";
    /**
     * subtitle_color and subtitle_bg_color are fixed labels; unlike the size button, those two
     * buttons show no value.
     */
    public String subtitle_color = "Text colour";
    public String subtitle_bg_color = "Background colour";
    /**
     * This is the first button text of both the PIN and subtitle dialogs; cancel is their second,
     * which only closes.
     */
    public String save = "Save";
    public String favorites = "Favourites";
    public String recently_viewed = "Recently viewed";
    public String seasons = "Seasons";
    public String episodes = "Episodes";
    public String play = "Play";
    public String cast = "Cast";
    public String director = "Director";
    public String genre = "Genre";
    public String release_date = "Release date";
    public String duration = "Duration";
    public String add_favorite = "Add to favourites";
    public String remove_favorite = "Remove from favourites";
    public String full_epg = "Full EPG";
    public String connection_failed = "Connection failed";

    /**
     * Every getter returns its field as is, with no fallback. Each GetSharedInfo.getWordModel call
     * parses the stored app info again, so setting a field on one instance does not reach other
     * screens.
     */
    public String getApp_is_up_to_date() {
        return app_is_up_to_date;
    }

    public String getAuto_update_2day() {
        return auto_update_2day;
    }

    public String getAuto_update_everyday() {
        return auto_update_everyday;
    }

    public String getAuto_update_everytime() {
        return auto_update_everytime;
    }

    public String getAutomatic() {
        return automatic;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCatch_up() {
        return catch_up;
    }

    public String getChange_language() {
        return change_language;
    }

    public String getChange_playlist() {
        return change_playlist;
    }

    public String getClear_history_movies() {
        return clear_history_movies;
    }

    public String getClear_history_series() {
        return clear_history_series;
    }

    public String getExternal_player() {
        return external_player;
    }

    public String getHide_live_category() {
        return hide_live_category;
    }

    public String getHide_series_category() {
        return hide_series_category;
    }

    public String getHide_vod_category() {
        return hide_vod_category;
    }

    public String getLive_tv() {
        return live_tv;
    }

    public String getMac_address() {
        return mac_address;
    }

    public String getMovies() {
        return movies;
    }

    public String getMx_player() {
        return mx_player;
    }

    public String getNew_software_update_available() {
        return new_software_update_available;
    }

    public String getNo_epg_avaliable() {
        return no_epg_avaliable;
    }

    public String getNo_recently_movies() {
        return no_recently_movies;
    }

    public String getNo_recently_series() {
        return no_recently_series;
    }

    public String getOk() {
        return ok;
    }

    public String getParent_control() {
        return parent_control;
    }

    public String getPin_incorrect() {
        return pin_incorrect;
    }

    public String getPlaylist_is_loading() {
        return playlist_is_loading;
    }

    public String getPut_pin_code() {
        return put_pin_code;
    }

    public String getSearch_by_title() {
        return search_by_title;
    }

    public String getSeries() {
        return series;
    }

    public String getSettings() {
        return settings;
    }

    public String getSkip() {
        return skip;
    }

    public String getString_default() {
        return string_default;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle_settings() {
        return subtitle_settings;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getUpdate_now() {
        return update_now;
    }

    public String getVlc_player() {
        return vlc_player;
    }

    /**
     * The getter names keep the field's leading underscore.
     */
    public String get_12_hour_format() {
        return _12_hour_format;
    }

    public String get_24_hour_format() {
        return _24_hour_format;
    }

    public String getSearch() {
        return search;
    }

    public String getAudio() {
        return audio;
    }

    public String getSelect_playlist() {
        return select_playlist;
    }

    public String getInvalid_credentials() {
        return invalid_credentials;
    }

    public String getLoading_channels() {
        return loading_channels;
    }

    public String getLoading_movies() {
        return loading_movies;
    }

    public String getLoading_series() {
        return loading_series;
    }

    public String getOld_pin() {
        return old_pin;
    }

    public String getNew_pin() {
        return new_pin;
    }

    public String getConfirm_pin() {
        return confirm_pin;
    }

    public String getPin_changed() {
        return pin_changed;
    }

    public String getPin_not_match() {
        return pin_not_match;
    }

    public String getYes() {
        return yes;
    }

    public String getNo() {
        return no;
    }

    public String getClear_history_confirm() {
        return clear_history_confirm;
    }

    public String getHistory_cleared() {
        return history_cleared;
    }

    public String getSubtitle_size() {
        return subtitle_size;
    }

    public String getSubtitle_color() {
        return subtitle_color;
    }

    public String getSubtitle_bg_color() {
        return subtitle_bg_color;
    }

    public String getSave() {
        return save;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getRecently_viewed() {
        return recently_viewed;
    }

    public String getSeasons() {
        return seasons;
    }

    public String getEpisodes() {
        return episodes;
    }

    public String getPlay() {
        return play;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getDuration() {
        return duration;
    }

    public String getAdd_favorite() {
        return add_favorite;
    }

    public String getRemove_favorite() {
        return remove_favorite;
    }

    public String getFull_epg() {
        return full_epg;
    }

    public String getConnection_failed() {
        return connection_failed;
    }

    /**
     * This field is declared after the getters, but Gson matches by name, so the rating key is
     * filled like any other.
     */
    public String rating = "Rating";

    /**
     * This returns the English default unless the stored language sent a rating key.
     */
    public String getRating() {
        return rating;
    }
}
