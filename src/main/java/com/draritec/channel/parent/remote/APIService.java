/*
 * Declares the HTTP endpoints the app reaches through Retrofit, in two request styles. Portal
 * calls authenticate with Authorization, Referer and Cookie headers. The player_api.php calls
 * instead send username and password as query parameters. Most portal endpoints come in pairs, one
 * under /portal.php and one under /stalker_portal/server/load.php, with the same fixed query
 * string and arguments. Each method only builds a Call: no request goes out until the caller
 * executes or enqueues it, and the converter configured on the Retrofit instance maps the body
 * onto the declared type.
 */
package com.draritec.channel.parent.remote;

import com.draritec.channel.parent.parentmodel.CastResponse;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.draritec.channel.parent.parentmodel.TMDBResponse;
import com.draritec.channel.stalker.model.ChannelResponse;
import com.draritec.channel.stalker.model.CmdResponse;
import com.draritec.channel.stalker.model.EPGDateResponse;
import com.draritec.channel.stalker.model.GenreModelResponse;
import com.draritec.channel.stalker.model.MovieResponse;
import com.draritec.channel.stalker.model.ProfileResponse;
import com.draritec.channel.stalker.model.SeasonResponse;
import com.draritec.channel.stalker.model.StalkerAccountResponse;
import com.draritec.channel.stalker.model.StalkerEpgResponse;
import com.draritec.channel.stalker.model.StalkerMiddleAccountResponse;
import com.draritec.channel.stalker.model.TokenInfoResponse;
import com.draritec.channel.xc.model.CatchUpEpgResponse;
import com.draritec.channel.xc.model.InfoSerie;
import com.draritec.channel.xc.model.LoginResponse;
import com.draritec.channel.xc.model.MovieInfoResponse;
import com.draritec.channel.xc.model.MovieModel;
import com.draritec.channel.xc.model.SeriesModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every relative path here starts with a slash, so Retrofit resolves it against the host of the
 * base URL and drops any path segment the base URL carries. Choosing between the two portal
 * layouts is therefore done by picking the method, not by changing the base URL.
 */
public interface APIService {
    /**
     * The handshake requests are the only portal calls with no Authorization header, and they send
     * an empty token parameter, so they can be made before any token is held. Referer and Cookie
     * are sent verbatim, and a null for either makes Retrofit leave that header out.
     */
    @GET("/portal.php?action=handshake&type=stb&token=&JsHttpRequest=1-xml")
    Call<TokenInfoResponse> get_token_info(
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Same handshake against the load.php layout. It decodes into the same TokenInfoResponse type
     * as the /portal.php variant, so callers can read either result the same way.
     */
    @GET("/stalker_portal/server/load.php?action=handshake&type=stb&token=&JsHttpRequest=1-xml")
    Call<TokenInfoResponse> get_stalker_token_info(
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * The token goes into the Authorization header exactly as given, so any scheme prefix must
     * already be part of the string. This /portal.php variant returns StalkerAccountResponse,
     * while the load.php variant below returns StalkerMiddleAccountResponse, so the two account
     * calls are not interchangeable at the type level.
     */
    @GET("/portal.php?type=account_info&action=get_main_info&JsHttpRequest=1-xml")
    Call<StalkerAccountResponse> get_account(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/stalker_portal/server/load.php?type=account_info&action=get_main_info&JsHttpRequest=1-xml")
    Call<StalkerMiddleAccountResponse> get_stalker_account(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Fetches every live channel in one response, with force_ch_link_check sent empty.
     * get_live_channels and get_stalker_live_channels differ only in path.
     */
    @GET("/portal.php?type=itv&action=get_all_channels&force_ch_link_check=&JsHttpRequest=1-xml")
    Call<ChannelResponse> get_live_channels(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/stalker_portal/server/load.php?type=itv&action=get_all_channels&force_ch_link_check=&JsHttpRequest=1-xml")
    Call<ChannelResponse> get_stalker_live_channels(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Paged channel list for one genre. p is a primitive int, so it is always sent, while a null
     * genre is dropped from the query. Sort order, fav and hd are fixed in the path, so callers
     * can vary only genre and page.
     */
    @GET("/portal.php?type=itv&action=get_ordered_list&force_ch_link_check=&fav=0&sortby=number&hd=0&JsHttpRequest=1-xml")
    Call<ChannelResponse> get_adult_channel(
            @Query("genre") String genre,
            @Query("p") int page,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Credentials travel in the query string, and Retrofit appends them after the trailing
     * question mark, giving for example /player_api.php?username=a&password=b. Every
     * player_api.php method here uses the same two parameters.
     */
    @GET("/player_api.php?")
    Call<LoginResponse> authentication(
            @Query("username") String username,
            @Query("password") String password);

    @GET("/stalker_portal/server/load.php?type=itv&action=get_ordered_list&force_ch_link_check=&fav=0&sortby=number&hd=0&JsHttpRequest=1-xml")
    Call<ChannelResponse> get_stalker_adult_channel(
            @Query("genre") String genre,
            @Query("p") int page,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Asks the portal to turn a channel cmd string into a link. Retrofit URL-encodes cmd as a
     * query value, so callers pass it unencoded.
     */
    @GET("/portal.php?type=itv&action=create_link&series=&forced_storage=0&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml")
    Call<CmdResponse> get_cmd_info(
            @Query("cmd") String cmd,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Retrieves one page of guide entries for the channel id passed as channelId, on the given date.
     * The date string is sent as text with no formatting applied, so it must already be in the
     * form the server reads.
     */
    @GET("/portal.php?type=epg&action=get_simple_data_table&JsHttpRequest=1-xml")
    Call<StalkerEpgResponse> get_catch_epg(
            @Query("ch_id") int channelId,
            @Query("date") String date,
            @Query("p") int page,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Archive counterpart of get_cmd_info: the same cmd-to-link exchange, but with type=tv_archive
     * and forced_storage sent empty instead of 0. get_catch_url_html is the same request on the
     * load.php path.
     */
    @GET("/portal.php?type=tv_archive&action=create_link&series=&forced_storage=&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml")
    Call<CmdResponse> get_catch_url(
            @Query("cmd") String cmd,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);
    @GET("/stalker_portal/server/load.php?type=tv_archive&action=create_link&series=&forced_storage=&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml")
    Call<CmdResponse> get_catch_url_html(
            @Query("cmd") String cmd,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Lists series with category_id=* fixed in the path. get_second_series below sends the same
     * request without category_id, and both decode straight into a list rather than a wrapper
     * object.
     */
    @GET("/player_api.php?action=get_series&category_id=*")
    Call<List<SeriesModel>> get_series(
            @Query("username") String username,
            @Query("password") String password);

    @GET("/player_api.php?action=get_series")
    Call<List<SeriesModel>> get_second_series(
            @Query("username") String username,
            @Query("password") String password);

    /**
     * Paged series listing driven by filters passed as query arguments. Null strings are omitted,
     * but the four ints are always sent, so a value of 0 still appears in the request. The
     * response type is MovieResponse even though type=series.
     */
    @GET("/portal.php?type=series&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&JsHttpRequest=1-xml")
    Call<MovieResponse> get_series_models(
            @Query("category") String category,
            @Query("sortby") String sortby,
            @Query("fav") int fav,
            @Query("hd") int hd,
            @Query("not_ended") int not_end,
            @Query("abc") String abc,
            @Query("genre") String genre,
            @Query("years") String year,
            @Query("search") String search,
            @Query("p") int page,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * The path already carries fav=0, hd=0 and not_ended=0, and the fav, hd and not_ended
     * arguments are appended after them as further parameters with the same names. Unlike
     * get_series_models, this asks for type=vod on the load.php layout.
     */
    @GET("/stalker_portal/server/load.php?type=vod&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&row=0&fav=0&hd=0&not_ended=0&JsHttpRequest=1-xml")
    Call<MovieResponse> get_stalker_movie_models(
            @Query("category") String category,
            @Query("sortby") String sortby,
            @Query("fav") int fav,
            @Query("hd") int hd,
            @Query("not_ended") int not_end,
            @Query("abc") String abc,
            @Query("genre") String genre,
            @Query("years") String year,
            @Query("search") String search,
            @Query("p") int page,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Lists the seasons of one entry identified by movie_id, with season_id and episode_id fixed
     * at 0 and sorting fixed to added. Only movie_id, category and page vary between calls.
     */
    @GET("/portal.php?type=series&action=get_ordered_list&season_id=0&episode_id=0&fav=0&sortby=added&hd=0&not_ended=0&JsHttpRequest=1-xml")
    Call<SeasonResponse> get_season_models(
            @Query("movie_id") String movie_id,
            @Query("category") String category,
            @Query("p") int page,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Profile fetch using the three portal headers. get_stalker_profile is the same request for
     * the load.php layout.
     */
    @GET("/portal.php?type=stb&action=get_profile&JsHttpRequest=1-xml")
    Call<ProfileResponse> get_profile(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/stalker_portal/server/load.php?type=stb&action=get_profile&JsHttpRequest=1-xml")
    Call<ProfileResponse> get_stalker_profile(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Same as get_live_streams below but without the category_id=* parameter in the path.
     */
    @GET("/player_api.php?action=get_live_streams")
    Call<List<EPGChannel>> get_second_live_streams(
            @Query("username") String username,
            @Query("password") String password);

    @GET("/player_api.php?action=get_live_categories")
    Call<List<CategoryModel>> get_live_categories(
            @Query("username") String username,
            @Query("password") String password);

    @GET("/player_api.php?action=get_live_streams&category_id=*")
    Call<List<EPGChannel>> get_live_streams(
            @Query("username") String username,
            @Query("password") String password);

    /**
     * Short guide for one stream. The id is taken as a String and sent as stream_id, so numeric
     * ids must be converted by the caller.
     */
    @GET("/player_api.php?action=get_short_epg")
    Call<CatchUpEpgResponse> get_short_epg(
            @Query("username") String username,
            @Query("password") String password,
            @Query("stream_id") String channel_id);

    /**
     * series_id selects which series' detail comes back, decoded as InfoSerie.
     */
    @GET("/player_api.php?action=get_series_info")
    Call<InfoSerie> get_series_info(
            @Query("username") String username,
            @Query("password") String password,
            @Query("series_id") String series_id);

    /**
     * The series lookups get_series_abc, get_series_genre, get_series_by_genre and get_series_year
     * all decode into GenreModelResponse, so one model carries letters, categories, genres and
     * years alike.
     */
    @GET("/portal.php?type=series&action=get_abc&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_series_abc(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/portal.php?type=series&action=get_categories&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_series_genre(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);
    @GET("/stalker_portal/server/load.php?type=series&action=get_categories&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_stalker_series_genre(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * cat_alias=* is fixed in the path, so this always asks for the wildcard alias and takes no
     * category argument. get_series_year likewise fixes category=*.
     */
    @GET("/portal.php?type=series&action=get_genres_by_category_alias&cat_alias=*&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_series_by_genre(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/portal.php?type=series&action=get_years&category=*&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_series_year(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/player_api.php?action=get_series_categories")
    Call<List<CategoryModel>> get_series_categories(
            @Query("username") String username,
            @Query("password") String password);

    /**
     * Builds a link for an episode using type=vod. The series number is a primitive int and is
     * always sent alongside the cmd string.
     */
    @GET("/portal.php?type=vod&action=create_link&forced_storage=0&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml")
    Call<CmdResponse> get_series_cmd(
            @Query("cmd") String cmd,
            @Query("series") int series,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Live genre list, with get_stalker_live_genre as its load.php twin; both return
     * GenreModelResponse like the series and vod lookups.
     */
    @GET("/portal.php?type=itv&action=get_genres&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_live_genre(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/stalker_portal/server/load.php?type=itv&action=get_genres&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_stalker_live_genre(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * vod counterparts of the series lookups. Again every one decodes into GenreModelResponse and
     * takes only the three portal headers.
     */
    @GET("/portal.php?type=vod&action=get_abc&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_vod_abc(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/portal.php?type=vod&action=get_genres_by_category_alias&cat_alias=*&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_vod_by_genre(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/portal.php?type=vod&action=get_categories&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_vod_genre(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/stalker_portal/server/load.php?type=vod&action=get_categories&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_stalker_vod_genre(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    @GET("/portal.php?type=vod&action=get_years&category=*&JsHttpRequest=1-xml")
    Call<GenreModelResponse> get_vod_year(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Category list for player_api.php video on demand, decoded straight into a list of
     * CategoryModel like the live and series category calls.
     */
    @GET("/player_api.php?action=get_vod_categories")
    Call<List<CategoryModel>> get_vod_categories(
            @Query("username") String username,
            @Query("password") String password);

    /**
     * vod_id picks the single movie whose details come back as MovieInfoResponse.
     */
    @GET("/player_api.php?action=get_vod_info")
    Call<MovieInfoResponse> get_vod_info(
            @Query("username") String username,
            @Query("password") String password,
            @Query("vod_id") String vod_id);

    /**
     * category_id=* variant of the vod stream list. get_second_vod_streams below sends the same
     * request without that parameter.
     */
    @GET("/player_api.php?action=get_vod_streams&category_id=*")
    Call<List<MovieModel>> get_vod_streams(
            @Query("username") String username,
            @Query("password") String password);

    @GET("/player_api.php?action=get_vod_streams")
    Call<List<MovieModel>> get_second_vod_streams(
            @Query("username") String username,
            @Query("password") String password);

    /**
     * Unlike get_series_cmd and get_cmd_info, this path carries only type and action, with no
     * JsHttpRequest or storage flags. The query therefore holds just those two fixed values plus
     * cmd.
     */
    @GET("/portal.php?type=vod&action=create_link")
    Call<CmdResponse> get_movie_cmd(
            @Query("cmd") String cmd,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * /portal.php form of the vod list. Its path fixes row=0 but not fav, hd or not_ended, so
     * those values come only from the arguments.
     */
    @GET("/portal.php?type=vod&action=get_ordered_list&movie_id=0&season_id=0&episode_id=0&row=0&JsHttpRequest=1-xml")
    Call<MovieResponse> get_movie_models(
            @Query("category") String category,
            @Query("sortby") String sortby,
            @Query("fav") int fav,
            @Query("hd") int hd,
            @Query("not_ended") int not_end,
            @Query("abc") String abc,
            @Query("genre") String genre,
            @Query("years") String year,
            @Query("search") String search,
            @Query("p") int page,
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Returns the week of dates for the portal guide, taking only the three portal headers.
     */
    @GET("/portal.php?type=epg&action=get_week&JsHttpRequest=1-xml")
    Call<EPGDateResponse> get_epg_date(
            @Header("Authorization") String token,
            @Header("Referer") String referer,
            @Header("Cookie") String cookie);

    /**
     * Full guide for one stream through player_api.php, using action=get_simple_data_table with
     * the same credentials and stream_id as get_short_epg.
     */
    @GET("/player_api.php?action=get_simple_data_table")
    Call<CatchUpEpgResponse> get_full_epg(
            @Query("username") String username,
            @Query("password") String password,
            @Query("stream_id") String channel_id
    );

    @GET
    Call<TMDBResponse> getRSS(
            @Url String url
    );

    /**
     * Same full-URL mechanism as getRSS, with the response decoded as CastResponse instead.
     */
    @GET
    Call<CastResponse> getCastModels(
            @Url String url
    );
}
