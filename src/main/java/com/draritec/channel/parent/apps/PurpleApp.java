/*
 * The Application: keeps the running instance, the version name read from the package, and the
 * statics the screens share: the category lists left after hiding (filled by Constants), and the
 * server and device time zones that EPG times are converted between.
 */
package com.draritec.channel.parent.apps;

import android.app.Application;
import android.content.pm.PackageManager;

import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.AppInfoModel;
import com.draritec.channel.parent.parentmodel.CategoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PurpleApp extends Application {

    public static PurpleApp instance;
    public static String version_name = "1.0";
    /**
     * The version the device service last reported for this app, set by versionCheck.
     */
    public static String api_version_name = "";

    public static List<CategoryModel> live_categories_filter = new ArrayList<>();
    public static List<CategoryModel> vod_categories_filter = new ArrayList<>();
    public static List<CategoryModel> series_categories_filter = new ArrayList<>();

    /**
     * The server's zone comes from the login answer; both default to the device's zone, so
     * nothing is shifted until a server says otherwise.
     */
    public static String fromTimeZone = TimeZone.getDefault().getID();
    public static String time_zone = TimeZone.getDefault().getID();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loadVersion();
    }

    public void loadVersion() {
        try {
            version_name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    /**
     * Reads the version that the stored app info carries.
     */
    public void versionCheck() {
        AppInfoModel appInfoModel = new PreferenceHelper(this).getSharedPreferenceAppInfo();
        if (appInfoModel.getVersion() != null)
            api_version_name = appInfoModel.getVersion();
    }
}
