/*
 * Stand-in for the Xtream-codes panel (player_api.php), the Stalker middleware portal
 * (portal.php and stalker_portal/server/load.php) and the app maker's device service
 * (api/app_info). It serves demo data from the JSON files in stubs/data (system property
 * standin.data overrides the folder), listens on 127.0.0.1 only and keeps all state in memory.
 * For runs and tests only; it is not part of the app.
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter EPG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 4;
    private static final String PLAYER_PREFIX = "^(ffrt|ffmpeg)\\s+";

    private record Reply(int code, JsonElement body) {}

    private final HttpServer server;
    private final JsonObject xc;
    private final JsonObject stalker;
    private final JsonObject defaultDevice;
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final Set<String> macs = ConcurrentHashMap.newKeySet();
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> MAC it was issued to
    private final SecureRandom random = new SecureRandom();

    public StandInServer(int port) {
        Path dir = Path.of(System.getProperty("standin.data", "stubs/data"));
        xc = read(dir.resolve("xc.json"));
        stalker = read(dir.resolve("stalker.json"));
        JsonObject deviceData = read(dir.resolve("devices.json"));
        defaultDevice = deviceData.getAsJsonObject("default");
        deviceData.getAsJsonObject("devices").entrySet()
                .forEach(e -> devices.put(upper(e.getKey()), e.getValue().getAsJsonObject()));
        stalker.getAsJsonArray("macs").forEach(m -> allowMac(m.getAsString()));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle); // default executor: one dispatcher thread is plenty here
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void allowMac(String mac) {
        macs.add(upper(mac));
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("Stand-in server listening on " + s.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> q = query(uri.getRawQuery());
            // Only these four paths are answered, and only for GET. Stream URLs of the kind a real
            // Xtream-codes panel serves for playback, such as /live/ paths, get 404 here.
            reply = !"GET".equals(ex.getRequestMethod()) ? notFound() : switch (uri.getPath()) {
                case "/player_api.php" -> xtream(q);
                case "/api/app_info" -> appInfo(q);
                case "/portal.php", "/stalker_portal/server/load.php" -> portal(q, ex.getRequestHeaders());
                default -> notFound();
            };
        } catch (RuntimeException e) {
            reply = new Reply(500, obj("error", String.valueOf(e)));
        }
        byte[] body = GSON.toJson(reply.body()).replace("{self}", url()).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code(), body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- Xtream-codes panel ----

    private Reply xtream(Map<String, String> q) {
        String action = q.getOrDefault("action", "");
        JsonObject user = list(xc, "users").stream()
                .filter(u -> str(u, "username").equals(q.get("username")) && str(u, "password").equals(q.get("password")))
                .findFirst().orElse(null);
        if (user == null) {
            return action.isEmpty() ? ok(obj("user_info", obj("auth", 0))) : new Reply(401, new JsonArray());
        }
        String category = q.get("category_id");
        return switch (action) {
            case "" -> ok(obj(
                    "user_info", obj("username", str(user, "username"), "password", str(user, "password"), "auth", 1,
                            "status", str(user, "status"), "exp_date", str(user, "exp_date"), "message", ""),
                    "server_info", obj("url", "127.0.0.1", "port", String.valueOf(port()), "timezone", "UTC",
                            "timestamp_now", Instant.now().getEpochSecond())));
            case "get_live_categories", "get_vod_categories", "get_series_categories" -> ok(xc.get(action.replaceFirst("get_", "")));
            case "get_live_streams" -> ok(json(inCategory("live_streams", category)));
            case "get_vod_streams" -> ok(json(inCategory("vod_streams", category).stream().map(v -> without(v, "info")).toList()));
            case "get_series" -> ok(json(inCategory("series", category).stream().map(s -> without(s, "seasons")).toList()));
            case "get_vod_info" -> vodInfo(q.get("vod_id"));
            case "get_series_info" -> seriesInfo(q.get("series_id"));
            case "get_short_epg" -> ok(epg(q.get("stream_id"), toInt(q.get("limit"), 4)));
            case "get_simple_data_table" -> ok(epg(q.get("stream_id"), -1));
            default -> ok(new JsonArray());
        };
    }

    private List<JsonObject> inCategory(String key, String category) {
        return list(xc, key).stream()
                .filter(o -> inFilter(category, str(o, "category_id"))).toList();
    }

    private Reply vodInfo(String id) {
        JsonObject v = byId(xc, "vod_streams", "stream_id", id);
        if (v == null) return notFound();
        JsonObject info = obj("name", str(v, "name"), "movie_image", str(v, "stream_icon"), "rating", str(v, "rating"));
        fill(info, v.getAsJsonObject("info"));
        return ok(obj("info", info, "movie_data", obj("stream_id", v.get("stream_id"), "name", str(v, "name"),
                "added", str(v, "added"), "category_id", str(v, "category_id"),
                "container_extension", str(v, "container_extension"))));
    }

    private Reply seriesInfo(String id) {
        JsonObject s = byId(xc, "series", "series_id", id);
        if (s == null) return notFound();
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonObject season : list(s, "seasons")) {
            int n = season.get("season_number").getAsInt();
            List<JsonObject> eps = list(season, "episodes");
            seasons.add(obj("season_number", n, "name", "Season " + n, "episode_count", eps.size(), "cover", str(s, "cover")));
            JsonArray out = new JsonArray();
            for (int i = 0; i < eps.size(); i++) {
                JsonObject e = eps.get(i);
                // Every episode is given container_extension "mp4", its poster is the series
                // cover, and episode_num is its 1-based position in the list, whatever the data
                // holds. A real panel reports each episode's stored values.
                out.add(obj("id", str(e, "id"), "episode_num", i + 1, "title", str(e, "title"), "container_extension", "mp4",
                        "season", n, "info", obj("duration", str(e, "duration"), "movie_image", str(s, "cover"), "plot", str(e, "plot"))));
            }
            episodes.add(String.valueOf(n), out);
        }
        return ok(obj("info", without(s, "seasons", "num", "series_id"), "seasons", seasons, "episodes", episodes));
    }

    /** Programmes back to back from local midnight two days ago; limit < 0 = all, else from the one on air. */
    private JsonObject epg(String streamId, int limit) {
        // The guide is not stored data, as it is on a real panel. It cycles the fixed programmes
        // list from local midnight two days ago until six hours ahead of now. Each listing id is
        // the stream id times 1000 plus the step, so stream 7 at step 3 gives 7003.
        JsonArray listings = new JsonArray();
        JsonObject ch = byId(xc, "live_streams", "stream_id", streamId);
        String epgId = ch == null ? "" : str(ch, "epg_channel_id");
        if (epgId.isEmpty()) return obj("epg_listings", listings);
        ZoneId zone = ZoneId.systemDefault();
        long sid = ch.get("stream_id").getAsLong(), now = Instant.now().getEpochSecond(), until = now + 6 * 3600;
        long start = LocalDate.now(zone).minusDays(2).atStartOfDay(zone).toEpochSecond();
        boolean archive = ch.get("tv_archive").getAsInt() == 1;
        List<JsonObject> programmes = list(xc, "programmes");
        for (int i = 0; start < until && (limit < 0 || listings.size() < limit); i++) {
            JsonObject p = programmes.get((int) ((i + sid) % programmes.size())); // offset so channels differ
            long stop = start + p.get("minutes").getAsLong() * 60;
            if (limit < 0 || stop > now) {
                listings.add(obj("id", String.valueOf(sid * 1000 + i), "epg_id", "1", "title", b64(str(p, "title")), "lang", "en",
                        "start", time(start, zone), "end", time(stop, zone), "description", b64(str(p, "description")),
                        "channel_id", epgId, "start_timestamp", String.valueOf(start), "stop_timestamp", String.valueOf(stop),
                        "now_playing", start <= now && now < stop ? 1 : 0, "has_archive", archive && stop <= now ? 1 : 0));
            }
            start = stop;
        }
        return obj("epg_listings", listings);
    }

    // ---- Device service: never refuses, registers unknown devices with the default info ----

    private Reply appInfo(Map<String, String> q) {
        String mac = q.get("mac");
        if (mac == null || mac.isBlank()) return new Reply(400, obj("error", "mac is required"));
        JsonObject info = devices.computeIfAbsent(upper(mac), k -> without(defaultDevice));
        return ok(fill(obj("mac_address", mac), info));
    }

    // ---- Stalker middleware portal ----

    private Reply portal(Map<String, String> q, Headers headers) {
        String mac = cookieMac(headers.getFirst("Cookie"));
        boolean allowed = mac != null && macs.contains(mac);
        if ("handshake".equals(q.get("action"))) {
            if (!allowed) return new Reply(403, obj("js", obj("error", "mac not allowed")));
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            String token = HexFormat.of().withUpperCase().formatHex(bytes);
            tokens.put(token, mac);
            return ok(obj("js", obj("token", token)));
        }
        String auth = headers.getFirst("Authorization");
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : "";
        if (!allowed || !mac.equals(tokens.get(token))) return new Reply(401, obj("js", new JsonArray()));
        String cmd = q.getOrDefault("cmd", "");
        JsonElement js = switch (q.get("type") + "." + q.get("action")) {
            case "stb.get_profile" -> stalker.get("profile");
            case "account_info.get_main_info" -> fill(obj("mac", mac), stalker.getAsJsonObject("account"));
            case "itv.get_all_channels" -> obj("total_items", list(stalker, "channels").size(), "data", stalker.get("channels"));
            case "vod.get_ordered_list" -> movies(q);
            case "itv.create_link" -> {
                String link = cmd.replaceFirst(PLAYER_PREFIX, "").replaceFirst("://localhost(:\\d+)?", "://127.0.0.1:" + port());
                yield obj("id", idByCmd("channels", cmd), "cmd", link + (link.contains("?") ? "&" : "?") + "token=" + token);
            }
            case "vod.create_link" -> {
                String path = cmd.replaceFirst(PLAYER_PREFIX, "").replaceFirst("[?#].*", "");
                String file = URLEncoder.encode(path.substring(path.lastIndexOf('/') + 1), UTF_8);
                // The movie link points at /play/movie.php on this server. That path falls to the
                // default case in handle and gets 404, whereas a real portal returns a playable
                // link.
                yield obj("id", idByCmd("movies", cmd), "cmd", url() + "/play/movie.php?file=" + file + "&token=" + token);
            }
            default -> new JsonArray();
        };
        return ok(obj("js", js));
    }

    private JsonObject movies(Map<String, String> q) {
        String search = lower(q.getOrDefault("search", ""));
        boolean favOnly = "1".equals(q.get("fav"));
        Comparator<JsonObject> order = switch (q.getOrDefault("sortby", "")) {
            case "name" -> Comparator.comparing(m -> lower(str(m, "name")));
            case "added" -> Comparator.comparing((JsonObject m) -> str(m, "added")).reversed();
            default -> (a, b) -> 0;
        };
        List<JsonObject> all = list(stalker, "movies").stream()
                .filter(m -> inFilter(q.get("category"), str(m, "category_id")))
                .filter(m -> lower(str(m, "name")).contains(search))
                .filter(m -> !favOnly || m.get("fav").getAsInt() == 1)
                .sorted(order).toList();
        int page = Math.max(1, toInt(q.get("p"), 1));
        int from = (int) Math.min((page - 1L) * PAGE_SIZE, all.size());
        return obj("total_items", all.size(), "max_page_items", PAGE_SIZE, "selected_item", 0, "cur_page", page,
                "data", all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    /** An absent, empty or "*" filter lets everything through. */
    private static boolean inFilter(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals("*") || filter.equals(value);
    }

    private String idByCmd(String key, String cmd) {
        return list(stalker, key).stream().filter(o -> str(o, "cmd").equals(cmd))
                .map(o -> str(o, "id")).findFirst().orElse("0");
    }

    /** Reads mac from a Cookie header such as "mac=00%3A1A%3A79%3A00%3A00%3A01; stb_lang=en". */
    private static String cookieMac(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("mac")) return upper(URLDecoder.decode(kv[1], UTF_8));
        }
        return null;
    }

    // ---- JSON and parsing helpers ----

    private static JsonObject read(Path file) {
        try (Reader r = Files.newBufferedReader(file, UTF_8)) {
            return GSON.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Later duplicates win, so a fav passed after the path's fixed fav=0 takes effect. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            String[] kv = part.split("=", 2);
            q.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return q;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            c.forEach(x -> a.add(json(x)));
            return a;
        }
        return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString());
    }

    /** Adds the entries of `from` whose keys `to` does not have yet. */
    private static JsonObject fill(JsonObject to, JsonObject from) {
        from.entrySet().forEach(e -> { if (!to.has(e.getKey())) to.add(e.getKey(), e.getValue()); });
        return to;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        o.entrySet().stream().filter(e -> !List.of(keys).contains(e.getKey())).forEach(e -> copy.add(e.getKey(), e.getValue()));
        return copy;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(key);
        if (a != null) a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject byId(JsonObject root, String key, String idField, String id) {
        return list(root, key).stream().filter(o -> str(o, idField).equals(id)).findFirst().orElse(null);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int toInt(String s, int fallback) {
        return s != null && s.matches("-?\\d{1,9}") ? Integer.parseInt(s) : fallback;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(UTF_8));
    }

    private static String time(long epochSeconds, ZoneId zone) {
        return EPG_TIME.format(Instant.ofEpochSecond(epochSeconds).atZone(zone));
    }

    private static String upper(String s) {
        return s.toUpperCase(Locale.ROOT);
    }

    private static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply notFound() {
        return new Reply(404, new JsonObject());
    }
}
