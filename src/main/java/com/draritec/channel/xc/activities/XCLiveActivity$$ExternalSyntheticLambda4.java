/*
 * Shares one Kotlin Function3 for item callbacks across several screens. Each screen builds it
 * with itself as f$0 and its own id, and invoke forwards the item, an Integer and a Boolean to
 * that screen's static handler. The handler's return value is passed back unchanged to whoever
 * called invoke. Which screen and which item type apply depends only on $r8$classId.
 */
package com.draritec.channel.xc.activities;

import com.draritec.channel.parent.apps.HomeMenu;
import com.draritec.channel.parent.parentmodel.AppInfoModel;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.xc.fragment.XCCatchUpDetailFragment;
import com.draritec.channel.xc.model.CatchUpEpg;
import com.draritec.channel.xc.model.EpisodeModel;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class XCLiveActivity$$ExternalSyntheticLambda4 implements Function3 {
    /**
     * Selects both the target method and the casts on f$0 and the item: 0 is XCLiveActivity, 1
     * XCCatchUpCategoryActivity, 2 XCChangePlaylistActivity, 3 XCMovieActivity, 4
     * XCSeriesActivity, 5 XCSeriesPlayActivity, 6 XCSettingActivity.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch ($r8$classId) {
            case 0:
                return XCLiveActivity.$r8$lambda$80UZW3DQssGApjqlPV_e9GnEBdA(
                        (XCLiveActivity) this.f$0,
                        (CategoryModel) obj, (Integer) obj2, (Boolean) obj3);
            case 1:
                return XCCatchUpCategoryActivity.$r8$lambda$zJgqbEXsiuUmhsE6YyTyV5roex8(
                        (XCCatchUpCategoryActivity) this.f$0,
                        (CategoryModel) obj, (Integer) obj2, (Boolean) obj3);
            case 2:
                return XCChangePlaylistActivity.$r8$lambda$8C9NyK9DJohtrDFplr9EQWwyCU4(
                        (XCChangePlaylistActivity) this.f$0,
                        (AppInfoModel.UrlModel) obj, (Integer) obj2, (Boolean) obj3);
            case 3:
                return XCMovieActivity.$r8$lambda$7AiZBAGJecGGfW_BEVNDnfyoqPk(
                        (XCMovieActivity) this.f$0,
                        (CategoryModel) obj, (Integer) obj2, (Boolean) obj3);
            case 4:
                return XCSeriesActivity.$r8$lambda$qaIRAxorG3iZqBuH6CVuGemR0zs(
                        (XCSeriesActivity) this.f$0,
                        (CategoryModel) obj, (Integer) obj2, (Boolean) obj3);
            case 5:
                return XCSeriesPlayActivity.$r8$lambda$zv7fLlUhlEJLf7Uy__HbVAEMl3E(
                        (XCSeriesPlayActivity) this.f$0,
                        (EpisodeModel) obj, (Integer) obj2, (Boolean) obj3);
            case 6:
                return XCSettingActivity.$r8$lambda$9HamFO7GNA6kwI53FjGjCGjCk9A(
                        (XCSettingActivity) this.f$0,
                        (HomeMenu) obj, (Integer) obj2, (Boolean) obj3);
            // Any id other than 0 to 6 is treated as the catch-up detail fragment with a
            // CatchUpEpg item.
            default:
                return XCCatchUpDetailFragment.$r8$lambda$aZJAtulOPB0Q0IbaP5KgJYHt3uo(
                        (XCCatchUpDetailFragment) this.f$0,
                        (CatchUpEpg) obj, (Integer) obj2, (Boolean) obj3);
        }
    }

    /**
     * The id must agree with the runtime type of f$0, because invoke casts that object without
     * checking it.
     */
    public /* synthetic */ XCLiveActivity$$ExternalSyntheticLambda4(Object f$0, int id) {
        this.$r8$classId = id;
        this.f$0 = f$0;
    }
}
