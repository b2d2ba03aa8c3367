/*
 * Shows the catch-up programme guide for one stream, whose id arrives as the "stream_id" intent
 * extra. It asks the server for the full EPG using the stored URL and credentials. It then sorts
 * the returned listings into three day buckets and builds one XCCatchUpDetailFragment tab per
 * non-empty day. A progress bar shows during the request; an empty body, an empty list or any
 * failure shows the no-EPG message instead.
 */
package com.draritec.channel.xc.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.remote.RetroClass;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.xc.adapter.ViewPagerAdapter;
import com.draritec.channel.xc.fragment.XCCatchUpDetailFragment;
import com.draritec.channel.xc.model.CatchUpEpg;
import com.draritec.channel.xc.model.CatchUpEpgResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XCCatchUpDetailActivity extends AppCompatActivity {

    /**
     * Set on every outcome of the request: the server listings, or an empty list on failure or no
     * data.
     */
    public List<CatchUpEpg> allCatchList = new ArrayList<>();

    /**
     * Raw lists filled by getCatchupModels: first is today, second one day back, third two days
     * back.
     */
    public ArrayList tabFirstCatchList = new ArrayList<>();
    public ArrayList tabSecondCatchList = new ArrayList<>();
    public ArrayList tabThirdCatchList = new ArrayList<>();

    public TabLayout tab_layout;
    public ViewPager view_pager;
    public ViewPagerAdapter adapter;

    /**
     * Tab titles; an empty string means no listing fell on that day, and its tab is skipped.
     */
    public String tabFirst = "", tabSecond = "", tabThird = "";
    public int streamId = 0;
    public TextView txt_header, txt_no_epg;

    public ProgressBar progress_bar;
    public PreferenceHelper preferenceHelper;
    public WordModels wordModels;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xccatch_up_detail);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);

        initView();
        // Defaults to 0 when the extra is missing; it must be read before getCatchUpList, which
        // sends it as a string.
        streamId = getIntent().getIntExtra("stream_id", 0);
        getCatchUpList();

        view_pager.requestFocus();
    }

    private void initView() {
        TextView txt_time = findViewById(R.id.txt_time);
        txt_header = findViewById(R.id.txt_header);
        txt_no_epg = findViewById(R.id.txt_no_epg);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
        progress_bar = findViewById(R.id.progress_bar);

        txt_header.setText(wordModels.getCatch_up());
        txt_no_epg.setText(wordModels.getNo_epg_avaliable());
    }

    private void getCatchUpList() {
        try {
            progress_bar.setVisibility(View.VISIBLE);
            // Asynchronous Retrofit call; the progress bar stays visible until a callback or
            // getCatchupModels hides it.
            Call<CatchUpEpgResponse> call = RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl())
                    .get_full_epg(
                    preferenceHelper.getSharedPreferenceUsername(),
                    preferenceHelper.getSharedPreferencePassword(),
                    String.valueOf(streamId));
            call.enqueue(new Callback<CatchUpEpgResponse>() {
                @Override
                public void onResponse(@NonNull Call<CatchUpEpgResponse> call, @NonNull Response<CatchUpEpgResponse> response) {
                    if ((response.body() != null) && (response.body().getEpg_listings().size() != 0)) {
                        allCatchList = response.body().getEpg_listings();
                        getCatchupModels(allCatchList);
                    } else {
                        allCatchList = new ArrayList<>();
                        progress_bar.setVisibility(View.GONE);
                        txt_no_epg.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CatchUpEpgResponse> call, @NonNull Throwable t) {
                    progress_bar.setVisibility(View.GONE);
                    txt_no_epg.setVisibility(View.VISIBLE);
                    allCatchList = new ArrayList<>();
                }
            });
        } catch (Exception e) {
            // Covers errors thrown while building or enqueuing the call, showing the same no-EPG
            // state as onFailure.
            progress_bar.setVisibility(View.GONE);
            txt_no_epg.setVisibility(View.VISIBLE);
            allCatchList = new ArrayList<>();
        }
    }

    // Splits the listings into today, yesterday and the day before
    private void getCatchupModels(List<CatchUpEpg> epg_listings) {
        tabFirstCatchList.clear();
        tabSecondCatchList.clear();
        tabThirdCatchList.clear();

        for (CatchUpEpg model : epg_listings) {
            // The server timestamp is in seconds; multiplying by 1000 gives milliseconds, e.g.
            // 1500 becomes 1,500,000.
            long start_time = (model.getStart_timestamp()) * 1000L;
            long real_start_time = Utils.dateFromLong(start_time);

            // Listings outside the three days are dropped; each title is rewritten by every match,
            // so it ends as the formatted start of the last matching listing.
            if (Utils.checkIsToday(real_start_time)) {
                tabFirst = Utils.getDateMonthYearName(real_start_time);
                tabFirstCatchList.add(model);
            }
            if (Utils.checkIsYesterday(real_start_time, -1)) {
                tabSecond = Utils.getDateMonthYearName(real_start_time);
                tabSecondCatchList.add(model);
            }
            if (Utils.checkIsYesterday(real_start_time, -2)) {
                tabThird = Utils.getDateMonthYearName(real_start_time);
                tabThirdCatchList.add(model);
            }
        }

        // Reached only from the success path, so the progress bar is hidden here rather than in
        // onResponse.
        progress_bar.setVisibility(View.GONE);
        setUpViewPager();
    }

    private void setUpViewPager() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The oldest day is added first so tabs run left to right in time order and the most
        // recent day ends up last.
        if (tabThird != null && !tabThird.isEmpty()) {
            adapter.addFragment((XCCatchUpDetailFragment.newInstance(this,tabThirdCatchList,streamId, wordModels)), this.tabThird);
        }
        if (tabSecond != null && !tabSecond.isEmpty()) {
            adapter.addFragment((XCCatchUpDetailFragment.newInstance(this,tabSecondCatchList,streamId, wordModels)), this.tabSecond);
        }
        if (tabFirst != null && !tabFirst.isEmpty()) {
            adapter.addFragment((XCCatchUpDetailFragment.newInstance(this,tabFirstCatchList,streamId, wordModels)), this.tabFirst);
        }
        // setupWithViewPager builds one tab per added fragment, titled from the adapter.
        view_pager.setAdapter(adapter);
        tab_layout.setupWithViewPager(view_pager);
        // Select the last tab (today); with no listing in the three days, the no-EPG message shows
        if (tab_layout.getTabCount() == 0)
            txt_no_epg.setVisibility(View.VISIBLE);
        else
            tab_layout.getTabAt(tab_layout.getTabCount() - 1).select();
    }
}
