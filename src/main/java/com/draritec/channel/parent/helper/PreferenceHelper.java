/*
 * Reads and writes every stored setting and cached list on one SharedPreferences file. Plain values
 * are stored as they are; models and lists are stored as JSON through Gson. Getters give a usable
 * default (an empty list, an empty AppInfoModel, 0) when nothing has been stored yet.
 */
package com.draritec.channel.parent.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.draritec.channel.parent.parentmodel.AppInfoModel;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.xc.model.MovieModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Every instance opens the same named file, so a value written through one helper is seen by all
 * others. The shown screens and GetSharedInfo create a new helper wherever they need one.
 */
public class PreferenceHelper {

    /**
     * All instances share this file name. Renaming it starts from an empty store, so every getter
     * falls back to its default.
     */
    private static final String PREF_NAME = "channel_preferences";
    /**
     * One Gson instance serves every helper and every JSON key.
     */
    private static final Gson gson = new Gson();
    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        // MODE_PRIVATE keeps the file to this app. Android returns the same SharedPreferences
        // object for the same name, so all helpers share one in-memory copy.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    private void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background. A get
        // right after a put therefore already sees the new value; every setter goes through this
        // path.
        preferences.edit().putString(key, value).apply();
    }

    private int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * When Gson returns null, as for a key never written, def is returned instead, so the list and
     * model getters never return null. Stored text that is not valid JSON for type makes Gson
     * throw rather than fall back.
     */
    private <T> T getJson(String key, Type type, T def) {
        T value = gson.fromJson(getString(key, ""), type);
        return value == null ? def : value;
    }

    private void putJson(String key, Object value) {
        // Whatever Gson writes is stored, so a null list is saved as JSON null and reads back as
        // the default on the next get.
        putString(key, gson.toJson(value));
    }

    private List<String> getStrings(String key) {
        // Each call builds a fresh ArrayList default, so a caller can add to it without affecting
        // another caller's list.
        return getJson(key, new TypeToken<List<String>>() {}.getType(), new ArrayList<>());
    }

    private List<CategoryModel> getCategories(String key) {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop. Without
        // it, Gson would build maps instead of CategoryModel objects.
        return getJson(key, new TypeToken<List<CategoryModel>>() {}.getType(), new ArrayList<>());
    }

    // device and app info
    public String getSharedPreferenceDeviceID() {
        return getString("device_id", "");
    }

    public void setSharedPreferenceDeviceID(String deviceId) {
        putString("device_id", deviceId);
    }

    public AppInfoModel getSharedPreferenceAppInfo() {
        // An empty AppInfoModel has empty url and language lists, so before the first app info is
        // stored, GetSharedInfo.getWordModel falls back to the English WordModels.
        return getJson("app_info", AppInfoModel.class, new AppInfoModel());
    }

    public void setSharedPreferenceAppInfo(AppInfoModel appInfoModel) {
        putJson("app_info", appInfoModel);
    }

    public String getSharedPreferenceLanguageCode() {
        // GetSharedInfo.getLanguagePosition matches this code, ignoring case, against each
        // language's code. When nothing matches, it uses position 0.
        return getString("language_code", "en");
    }

    public void setSharedPreferenceLanguageCode(String code) {
        putString("language_code", code);
    }

    // the chosen playlist
    public String getSharedPreferenceServerUrl() {
        return getString("server_url", "");
    }

    public void setSharedPreferenceServerUrl(String url) {
        putString("server_url", url);
    }

    public String getSharedPreferenceUsername() {
        return getString("username", "");
    }

    public void setSharedPreferenceUsername(String username) {
        putString("username", username);
    }

    public String getSharedPreferencePassword() {
        return getString("password", "");
    }

    public void setSharedPreferencePassword(String password) {
        putString("password", password);
    }

    public String getSharedPreferencePortalType() {
        // "xc" is the portal_type value of an Xtream-codes playlist in AppInfoModel.UrlModel.
        return getString("portal_type", "xc");
    }

    public void setSharedPreferencePortalType(String portalType) {
        putString("portal_type", portalType);
    }

    public String getSharedPreferenceToken() {
        return getString("token", "");
    }

    public void setSharedPreferenceToken(String token) {
        putString("token", token);
    }

    /**
     * When the chosen playlist was last loaded, in milliseconds; 0 means never.
     */
    public long getSharedPreferenceLoadTime() {
        // The time is stored as a long because millisecond times exceed the int range.
        return preferences.getLong("load_time", 0);
    }

    public void setSharedPreferenceLoadTime(long time) {
        preferences.edit().putLong("load_time", time).apply();
    }

    // categories
    public List<CategoryModel> getSharedLiveCategoryModels() {
        return getCategories("live_categories");
    }

    public void setSharedLiveCategoryModels(List<CategoryModel> categoryModels) {
        // The getters parse this JSON again on each call, so changes to a returned CategoryModel,
        // such as setCatch_size, persist only when the whole list is set again.
        putJson("live_categories", categoryModels);
    }

    public List<CategoryModel> getSharedVodCategoryModels() {
        return getCategories("vod_categories");
    }

    public void setSharedVodCategoryModels(List<CategoryModel> categoryModels) {
        putJson("vod_categories", categoryModels);
    }

    public List<CategoryModel> getSharedSeriesCategoryModels() {
        return getCategories("series_categories");
    }

    public void setSharedSeriesCategoryModels(List<CategoryModel> categoryModels) {
        putJson("series_categories", categoryModels);
    }

    public List<String> getSharedPreferenceInvisibleLiveCategories() {
        return getStrings("invisible_live");
    }

    public void setSharedPreferenceInvisibleLiveCategories(List<String> ids) {
        putJson("invisible_live", ids);
    }

    public List<String> getSharedPreferenceInvisibleVodCategories() {
        return getStrings("invisible_vod");
    }

    public void setSharedPreferenceInvisibleVodCategories(List<String> ids) {
        putJson("invisible_vod", ids);
    }

    public List<String> getSharedPreferenceInvisibleSeriesCategories() {
        return getStrings("invisible_series");
    }

    public void setSharedPreferenceInvisibleSeriesCategories(List<String> ids) {
        putJson("invisible_series", ids);
    }

    // positions the live screen opens at
    public int getSharedPreferenceCategoryPos() {
        return getInt("category_pos", 0);
    }

    public void setSharedPreferenceCategoryPos(int pos) {
        putInt("category_pos", pos);
    }

    public int getSharedPreferenceChannelPos() {
        return getInt("channel_pos", 0);
    }

    public void setSharedPreferenceChannelPos(int pos) {
        putInt("channel_pos", pos);
    }

    // history
    /**
     * The movies played, newest first, which settings' clear movie history empties.
     */
    public List<MovieModel> getSharedPreferenceResumeModel() {
        // The same JSON round trip applies here: changes to a returned MovieModel persist only
        // through setSharedPreferenceResumeModel.
        return getJson("resume_movies", new TypeToken<List<MovieModel>>() {}.getType(), new ArrayList<>());
    }

    public void setSharedPreferenceResumeModel(List<MovieModel> movieModels) {
        putJson("resume_movies", movieModels);
    }

    public List<String> getSharedPreferenceRecentSeriesNames() {
        return getStrings("recent_series");
    }

    public void setSharedPreferenceRecentSeriesNames(List<String> names) {
        putJson("recent_series", names);
    }

    // settings
    public String getSharedPreferenceParentPassword() {
        // ParentControlDlgFragment compares the current entry against "0000" until a new PIN is
        // saved.
        return getString("parent_password", "0000");
    }

    public void setSharedPreferenceParentPassword(String password) {
        putString("parent_password", password);
    }

    /**
     * 0 every time, 1 every day, 2 every two days.
     */
    public int getSharedPreferenceUpdatePeriod() {
        return getInt("update_period", 0);
    }

    public void setSharedPreferenceUpdatePeriod(int period) {
        putInt("update_period", period);
    }

    /**
     * 0 the app's own player, 1 VLC, 2 MX player.
     */
    public int getSharedPreferenceExternalPlayer() {
        return getInt("external_player", 0);
    }

    public void setSharedPreferenceExternalPlayer(int player) {
        putInt("external_player", player);
    }

    /**
     * 0 twelve-hour clock, 1 twenty-four-hour clock.
     */
    public int getSharedPreferenceTimeFormat() {
        // GetSharedInfo.getCurrentTimeFormat turns only 1 into "HH:mm". Both 0 and any other
        // stored value give "hh:mm a".
        return getInt("time_format", 0);
    }

    public void setSharedPreferenceTimeFormat(int format) {
        putInt("time_format", format);
    }

    public int getSharedPreferenceSubtitleSize() {
        // 16 is one of SubtitleSettingDlgFragment.SIZES, so the size button steps on from the
        // default. A stored size outside that list jumps to the first choice on the next press.
        return getInt("subtitle_size", 16);
    }

    public void setSharedPreferenceSubtitleSize(int size) {
        putInt("subtitle_size", size);
    }

    public int getSharedPreferenceSubtitleColor() {
        // Color.WHITE equals the first entry of SubtitleSettingDlgFragment.COLORS.
        return getInt("subtitle_color", Color.WHITE);
    }

    public void setSharedPreferenceSubtitleColor(int color) {
        putInt("subtitle_color", color);
    }

    public int getSharedPreferenceSubtitleBgColor() {
        // Color.TRANSPARENT equals the first entry of SubtitleSettingDlgFragment.BG_COLORS.
        return getInt("subtitle_bg_color", Color.TRANSPARENT);
    }

    public void setSharedPreferenceSubtitleBgColor(int color) {
        putInt("subtitle_bg_color", color);
    }

    // true when the portal answered on the load.php layout, not /portal.php
    public boolean getSharedPreferenceLoadPhp() {
        return preferences.getBoolean("load_php", false);
    }

    public void setSharedPreferenceLoadPhp(boolean loadPhp) {
        preferences.edit().putBoolean("load_php", loadPhp).apply();
    }

    // the headers of a portal call
    public String getStalkerAuthorization() {
        // The token is read fresh on each call, so a token saved with setSharedPreferenceToken
        // appears in the very next header.
        return "Bearer " + getSharedPreferenceToken();
    }

    public String getStalkerReferer() {
        // The value is the stored server URL with "/c/" appended, read on each call.
        return getSharedPreferenceServerUrl() + "/c/";
    }

    public String getStalkerCookie() {
        // The MAC is the stored device id. stb_lang stays "en" whatever language code has been
        // chosen.
        return "mac=" + getSharedPreferenceDeviceID() + "; stb_lang=en";
    }
}
