/*
 * The playlist chooser's rows: the menu tile grid with one tile per playlist of the app info (the
 * playlist icon and its name), calling back with the playlist itself; focus with false, a click
 * with true.
 */
package com.draritec.channel.xc.adapter;

import android.content.Context;

import com.draritec.channel.R;
import com.draritec.channel.parent.adapter.SettingRecyclerAdapter;
import com.draritec.channel.parent.apps.HomeMenu;
import com.draritec.channel.parent.parentmodel.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class PlaylistRecyclerAdapter extends SettingRecyclerAdapter {

    public PlaylistRecyclerAdapter(Context context, List<AppInfoModel.UrlModel> urlModels, Function3<AppInfoModel.UrlModel, Integer, Boolean, Unit> clickFunctionListener) {
        super(context, getPlaylistMenus(urlModels), -1, (homeMenu, pos, clicked) -> clickFunctionListener.invoke(urlModels.get(pos), pos, clicked));
    }

    private static List<HomeMenu> getPlaylistMenus(List<AppInfoModel.UrlModel> urlModels) {
        List<HomeMenu> menus = new ArrayList<>();
        for (AppInfoModel.UrlModel urlModel : urlModels)
            menus.add(new HomeMenu(urlModel.getName(), R.drawable.image_playlist, urlModel.getUrl()));
        return menus;
    }
}
