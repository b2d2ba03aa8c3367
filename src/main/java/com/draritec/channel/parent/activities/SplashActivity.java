/*
 * The launcher: makes the device id once, fetches this device's app info from the maker's device
 * service (the stored one when the service is out of reach), then opens the playlist chooser, or
 * the home when the chosen playlist is still fresh by the update period.
 */
package com.draritec.channel.parent.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.AppInfoModel;
import com.draritec.channel.xc.activities.XCChangePlaylistActivity;
import com.draritec.channel.xc.activities.XCHomeActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;
    public TextView txt_status;

    private void initView() {
        txt_status = findViewById(R.id.txt_status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        preferenceHelper = new PreferenceHelper(this);
        String mac = preferenceHelper.getSharedPreferenceDeviceID();
        if (mac.isEmpty()) {
            Random random = new Random();
            mac = String.format(Locale.US, "00:1A:79:%02X:%02X:%02X", random.nextInt(256), random.nextInt(256), random.nextInt(256));
            preferenceHelper.setSharedPreferenceDeviceID(mac);
        }
        String url = System.getProperty("device_service_url", getString(R.string.device_service_url));
        new OkHttpClient().newCall(new Request.Builder().url(url + "/api/app_info?mac=" + mac).build()).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                AppInfoModel appInfoModel = response.isSuccessful() ? new Gson().fromJson(response.body().string(), AppInfoModel.class) : null;
                runOnUiThread(() -> onAppInfo(appInfoModel));
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> onAppInfo(null));
            }
        });
    }

    /**
     * appInfoModel is null when the service gave nothing; a stored app info has its MAC set.
     */
    private void onAppInfo(AppInfoModel appInfoModel) {
        if (appInfoModel != null)
            preferenceHelper.setSharedPreferenceAppInfo(appInfoModel);
        else if (preferenceHelper.getSharedPreferenceAppInfo().getMac_address() == null) {
            txt_status.setText(GetSharedInfo.getWordModel(this).getConnection_failed());
            return;
        }
        Intent intent = new Intent(this, XCChangePlaylistActivity.class);
        if (!preferenceHelper.getSharedPreferenceServerUrl().isEmpty()) {
            // period 0 reloads every start, 1 after a day, 2 after two days; a portal needs its handshake each start
            long age = System.currentTimeMillis() - preferenceHelper.getSharedPreferenceLoadTime();
            if (age >= preferenceHelper.getSharedPreferenceUpdatePeriod() * DateUtils.DAY_IN_MILLIS || "stalker".equals(preferenceHelper.getSharedPreferencePortalType()))
                intent.putExtra("load_playlist", true);
            else
                intent = new Intent(this, XCHomeActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
