/*
 * Keeps every catalog and user change in memory, so each start begins again from
 * stubs/catalog.json and stop discards them all. Unlike the services it imitates, device sign-in
 * and lyrics throttling are steered by setAutoGrantPolls and throttleLyrics rather than by a user
 * or by load.
 */
package stubs;

/*
 * MusicStub: a stand-in server for local runs and tests (JDK only, com.sun.net.httpserver). It is not
 * the real service; on one port, bound to 127.0.0.1, it stands in for three services:
 *
 *  - the music API (catalog read from stubs/catalog.json; per-user likes, history, created playlists
 *    and playlist revisions held in memory and changed by the calls; dislikes from the data). Every answer
 *    is {"result": ...}; auth header "Authorization: OAuth <access token>" (missing/unknown -> 401
 *    {"error":"unauthorized"}); other errors are {"error": code, "message": text}.
 *      GET  /account/status
 *      GET  /landing3                      GET /landing3/new-releases
 *      GET  /landing3/podcasts             GET /landing3/chart
 *      GET  /users/{uid}/likes/{tracks|albums|artists|playlists|clips}   GET /users/{uid}/dislikes/tracks
 *      POST /users/{uid}/likes/{type}/add-multiple|remove   (form {type-singular}-ids, comma separated)
 *      GET  /users/{uid}/playlists/list    GET /users/{uid}/playlists/{kind}
 *      POST /users/{uid}/playlists/create  (form title, visibility)
 *      POST /users/{uid}/playlists/{kind}/change (form revision, diff) -> 412 on a stale revision
 *      POST /playlists/list                (form playlist-ids "uid:kind,...")
 *      GET  /artists/{id}/brief-info       GET /artists/{id}/track-ids?page-size=   GET /artists/{id}/clips
 *      GET  /albums/{id}/with-tracks
 *      GET  /tracks/{id}   POST /tracks (form track-ids)   GET /tracks/{id}/download-info
 *      GET  /rotor/stations/list           GET /rotor/station/{id}/tracks
 *      GET  /music-history                 POST /plays (form track-ids)
 *      GET  /queues                        GET /queues/{id}
 *      GET  /search?text=&type=all|track|album|artist|playlist|podcast&page=
 *    and, without auth: GET /audio/{trackId}.wav?quality=lossless|hq|nq|lq (a generated mono PCM tone
 *    as long as the track, Range supported) and GET /covers/{key}/{W}x{H} (a generated PNG).
 *  - the sign-in service (OAuth device code): POST /device/code, POST /token (grant_type=device_code
 *    with code=, or grant_type=refresh_token with refresh_token=), GET/POST /device (allow or deny).
 *  - the lyrics service (lrclib-like, plain JSON, no wrapper): GET /lyrics/get?track_name&artist_name
 *    &album_name&duration and GET /lyrics/search?track_name&artist_name.
 *
 * Run: java stubs/MusicStub.java --port 18080
 * In-process: MusicStub.start(0) ... baseUrl(), issueToken(uid), stop().
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class MusicStub {
    /** Written as JSON null by {@link #obj}; a plain null value leaves the key out. */
    static final Object NULL = new Object();
    static final List<String> LIKE_TYPES = List.of("tracks", "albums", "artists", "playlists", "clips");
    static final String[][] QUALITIES = { // codec, quality, sample rate of the WAV
        {"flac", "lossless", "44100"}, {"mp3", "hq", "22050"},
        {"aac-mp4", "nq", "16000"}, {"he-aac-mp4", "lq", "8000"}};
    public record Grant(String accessToken, String refreshToken, long uid) {}
    final HttpServer server;
    final ExecutorService executor;
    final String base;
    final SecureRandom random = new SecureRandom();
    final Map<String, Map<String, Object>> tracks = new LinkedHashMap<>();
    final Map<String, List<Long>> trackAlbums = new HashMap<>();
    final Map<Long, Map<String, Object>> albums = new LinkedHashMap<>(), artists = new LinkedHashMap<>(),
        clips = new LinkedHashMap<>(), users = new LinkedHashMap<>();
    final Map<String, Pl> playlists = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> stations = new LinkedHashMap<>();
    final Map<String, Object> chart;
    final List<Map<String, Object>> lyrics, landing, podcastsLanding;
    final Map<Long, UserState> states = new LinkedHashMap<>();
    final Map<String, Long> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    final long defaultUid;
    /**
     * With autoGrantPolls at 1, a device code answers authorization_pending on its first poll and
     * is granted on the second, whether or not anyone approved it. lyricsFailures goes down by one
     * for each lyrics request it rejects.
     */
    int autoGrantPolls = 1, deviceTtlSeconds = 300, lyricsFailures, queueSeq = 1;

    static final class Pl {
        long uid, kind, likes;
        int revision = 1;
        String title, description, visibility, cover;
        List<String> tracks = new ArrayList<>();
        String key() { return uid + ":" + kind; }
    }

    static final class UserState {
        final Map<String, LinkedHashMap<String, Long>> likes = new HashMap<>(); // insertion order: oldest first
        final LinkedHashMap<String, Long> dislikes = new LinkedHashMap<>(), history = new LinkedHashMap<>();
        final List<Queue> queues = new ArrayList<>();
        UserState() { for (String t : LIKE_TYPES) likes.put(t, new LinkedHashMap<>()); }
    }

    static final class Queue { String id; List<String> tracks; }

    static final class Device { String code, userCode, state = "pending"; long created; int polls; }

    static final class HttpError extends RuntimeException {
        final int status; final Object body; String retryAfter;
        HttpError(int status, Object body) { super(String.valueOf(status)); this.status = status; this.body = body; }
    }

    // ---------------------------------------------------------------- start, stop, in-process API

    public static void main(String[] args) throws Exception {
        int port = 18080;
        for (int i = 0; i < args.length; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
        MusicStub stub = start(port);
        System.out.println("MusicStub on " + stub.baseUrl() + ", default user " + stub.defaultUid());
        Thread.currentThread().join();
    }

    /** Starts a stub on 127.0.0.1 (port 0 = any free port) with the data of stubs/catalog.json. */
    public static MusicStub start(int port) throws IOException {
        return new MusicStub(port, m(Json.parse(Files.readString(Path.of("stubs", "catalog.json")))));
    }

    public String baseUrl() { return base; }
    public long defaultUid() { return defaultUid; }
    public void stop() { server.stop(0); executor.shutdownNow(); }

    /** A fresh access and refresh token for the user, as if the user had signed in. */
    public synchronized Grant issueGrant(long uid) {
        if (!users.containsKey(uid)) throw new IllegalArgumentException("unknown user " + uid);
        Grant g = new Grant("at-" + hex(16), "rt-" + hex(16), uid);
        accessTokens.put(g.accessToken(), uid);
        refreshTokens.put(g.refreshToken(), uid);
        return g;
    }

    public String issueToken(long uid) { return issueGrant(uid).accessToken(); }
    /** Makes the token unknown, so the next call with it answers 401. */
    public synchronized void revokeToken(String token) { accessTokens.remove(token); refreshTokens.remove(token); }
    /** The next {@code times} lyrics requests answer 429 with Retry-After: 1. */
    public synchronized void throttleLyrics(int times) { lyricsFailures = times; }
    /** Device codes are granted on the poll after this many pending answers; 0 = only when approved. */
    public synchronized void setAutoGrantPolls(int polls) { autoGrantPolls = polls; }
    /** Ids of the like type liked by the user, most recent first. */
    public synchronized List<String> liked(long uid, String type) { return recent(states.get(uid).likes.get(type)); }

    /** "METHOD path?query" of every request so far, oldest first. */
    public List<String> requests() { synchronized (requestLog) { return new ArrayList<>(requestLog); } }

    // ---------------------------------------------------------------- loading

    private MusicStub(int port, Map<String, Object> root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        long now = System.currentTimeMillis();
        for (Map<String, Object> a : maps(root.get("artists"))) artists.put(lng(a.get("id")), a);
        for (Map<String, Object> t : maps(root.get("tracks"))) { tracks.put(str(t.get("id")), t); trackAlbums.put(str(t.get("id")), new ArrayList<>()); }
        for (Map<String, Object> a : maps(root.get("albums"))) {
            albums.put(lng(a.get("id")), a);
            for (String id : strs(a.get("tracks"))) need(trackAlbums, id, "track").add(lng(a.get("id")));
        }
        for (Map<String, Object> c : maps(root.get("clips"))) clips.put(lng(c.get("id")), c);
        for (Map<String, Object> u : maps(root.get("users"))) {
            long uid = lng(u.get("uid"));
            users.put(uid, u);
            UserState s = new UserState();
            Map<String, Object> likes = m(u.getOrDefault("likes", Map.of()));
            for (String t : LIKE_TYPES) seed(s.likes.get(t), strs(likes.get(t)), now);
            seed(s.dislikes, strs(u.get("dislikes")), now);
            seed(s.history, strs(u.get("history")), now);
            for (Map<String, Object> q : maps(u.get("queues"))) {
                Queue queue = new Queue();
                queue.id = "q" + queueSeq++; queue.tracks = strs(q.get("tracks"));
                s.queues.add(0, queue);
            }
            states.put(uid, s);
        }
        defaultUid = users.keySet().iterator().next();
        for (Map<String, Object> p : maps(root.get("playlists"))) {
            Pl pl = new Pl();
            pl.uid = lng(p.get("uid")); pl.kind = lng(p.get("kind")); pl.title = str(p.get("title"));
            pl.description = (String) p.get("description"); pl.visibility = str(p.getOrDefault("visibility", "public"));
            pl.cover = (String) p.get("cover"); pl.likes = lng(p.getOrDefault("likes", 0L));
            pl.tracks = strs(p.get("tracks"));
            playlists.put(pl.key(), pl);
        }
        for (Map<String, Object> s : maps(root.get("stations"))) stations.put(str(s.get("id")), s);
        chart = m(root.get("chart"));
        lyrics = maps(root.get("lyrics"));
        landing = maps(root.get("landing"));
        podcastsLanding = maps(root.get("podcastsLanding"));
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "music-stub"); t.setDaemon(true); return t; });
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    static void seed(LinkedHashMap<String, Long> into, List<String> recentFirst, long now) {
        for (int i = recentFirst.size() - 1; i >= 0; i--) into.put(recentFirst.get(i), now - 60_000L * (i + 1));
    }

    static List<String> recent(LinkedHashMap<String, Long> map) {
        List<String> out = new ArrayList<>(map.keySet());
        Collections.reverse(out);
        return out;
    }

    static void touch(LinkedHashMap<String, Long> map, String id) { map.remove(id); map.put(id, System.currentTimeMillis()); }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class Req {
        final HttpExchange ex; final String method; final String[] segs;
        final Map<String, String> query, form; final List<String> args = new ArrayList<>();
        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            segs = p.isEmpty() ? new String[0] : Arrays.stream(p.split("/")).map(MusicStub::dec).toArray(String[]::new);
            query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            form = method.equals("POST") ? parseForm(new String(body, StandardCharsets.UTF_8)) : Map.of();
        }
        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] p = pattern.substring(1).split("/");
            if (p.length != segs.length) return false;
            List<String> got = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) got.add(segs[i]);
                else if (!p[i].equals(segs[i])) return false;
            }
            args.clear(); args.addAll(got);
            return true;
        }
        String a(int i) { return args.get(i); }
        String param(String k) { String v = form.get(k); return v != null ? v : query.get(k); }
        String param(String k, String dflt) { String v = param(k); return v == null || v.isBlank() ? dflt : v; }
        int intParam(String k, int dflt) {
            try { return Integer.parseInt(param(k, String.valueOf(dflt)).trim()); }
            catch (NumberFormatException e) { throw err(400, "validation", k + " must be a number"); }
        }
        String required(String k) { String v = param(k); if (v == null || v.isBlank()) throw err(400, "validation", k + " is required"); return v; }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String part : s.split("&")) {
            int eq = part.indexOf('=');
            if (part.isEmpty()) continue;
            out.put(dec(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : dec(part.substring(eq + 1)));
        }
        return out;
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
    static HttpError err(int status, String code, String message) { return new HttpError(status, obj("error", code, "message", message)); }

    private void handle(HttpExchange ex) {
        try {
            String uri = ex.getRequestURI().toString();
            requestLog.add(ex.getRequestMethod() + " " + uri);
            try {
                Req r = new Req(ex);
                String first = r.segs.length == 0 ? "" : r.segs[0];
                if (first.equals("audio")) { audio(r); return; }
                if (first.equals("covers")) { cover(r); return; }
                Object body;
                synchronized (this) {
                    if (first.equals("lyrics")) body = lyricsRoute(r);
                    else if (first.equals("device") || first.equals("token")) body = signIn(r);
                    else body = obj("result", api(r));
                }
                if (body instanceof String html) send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
            } catch (HttpError e) {
                if (e.retryAfter != null) ex.getResponseHeaders().set("Retry-After", e.retryAfter);
                send(ex, e.status, "application/json; charset=utf-8", Json.write(e.body).getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                send(ex, 500, "application/json; charset=utf-8", Json.write(obj("error", "internal", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // ---------------------------------------------------------------- music API routes

    private long authUid(Req r) {
        String h = r.ex.getRequestHeaders().getFirst("Authorization");
        Long uid = h != null && h.startsWith("OAuth ") ? accessTokens.get(h.substring(6).trim()) : null;
        if (uid == null) throw new HttpError(401, obj("error", "unauthorized"));
        return uid;
    }

    private Object api(Req r) {
        long me = authUid(r);
        UserState u = states.get(me);
        if (r.is("GET", "/account/status")) {
            Map<String, Object> user = users.get(me);
            return obj("account", obj("uid", me, "login", user.get("login"), "displayName", user.get("name")));
        }
        if (r.is("GET", "/landing3")) return obj("sections", sections(landing, me, r));
        if (r.is("GET", "/landing3/podcasts")) return obj("sections", sections(podcastsLanding, me, r));
        if (r.is("GET", "/landing3/new-releases")) return obj("albums", newReleases().stream().limit(10).map(id -> albumJson(id, false)).toList());
        if (r.is("GET", "/landing3/chart")) return chartJson(Integer.MAX_VALUE);
        if (r.is("GET", "/users/*/likes/*")) return likesJson(own(r, me), r.a(1), me);
        if (r.is("GET", "/users/*/dislikes/tracks")) return libraryJson(states.get(own(r, me)).dislikes);
        if (r.is("POST", "/users/*/likes/*/add-multiple")) return changeLikes(r, me, r.a(1), true);
        if (r.is("POST", "/users/*/likes/*/remove")) return changeLikes(r, me, r.a(1), false);
        if (r.is("GET", "/users/*/playlists/list")) {
            long uid = user(r.a(0));
            return playlists.values().stream().filter(p -> p.uid == uid && visible(p, me)).map(p -> playlistJson(p, false)).toList();
        }
        if (r.is("POST", "/users/*/playlists/create")) return createPlaylist(r, me);
        if (r.is("GET", "/users/*/playlists/*")) return playlistJson(playlist(user(r.a(0)) + ":" + r.a(1), me), true);
        if (r.is("POST", "/users/*/playlists/*/change")) return changePlaylist(r, me);
        if (r.is("POST", "/playlists/list")) return ids(r.required("playlist-ids")).stream().map(playlists::get)
            .filter(p -> p != null && visible(p, me)).map(p -> playlistJson(p, false)).toList();
        if (r.is("GET", "/artists/*/brief-info")) return briefInfo(num(r.a(0)), me);
        if (r.is("GET", "/artists/*/track-ids")) {
            long id = num(r.a(0));
            need(artists, id, "artist");
            return artistTracks(id).stream().limit(r.intParam("page-size", 100)).toList();
        }
        if (r.is("GET", "/artists/*/clips")) {
            long id = num(r.a(0));
            need(artists, id, "artist");
            return clips.keySet().stream().filter(c -> artistIds(clips.get(c)).contains(id)).map(this::clipJson).toList();
        }
        if (r.is("GET", "/albums/*/with-tracks")) return albumJson(num(r.a(0)), true);
        if (r.is("GET", "/tracks/*")) return trackJson(trackId(r.a(0)));
        if (r.is("POST", "/tracks")) return ids(r.required("track-ids")).stream().map(MusicStub::bareTrackId)
            .filter(tracks::containsKey).map(this::trackJson).toList();
        if (r.is("GET", "/tracks/*/download-info")) return downloadInfo(trackId(r.a(0)), u);
        if (r.is("GET", "/rotor/stations/list")) return stations.values().stream().map(this::stationJson).toList();
        if (r.is("GET", "/rotor/station/*/tracks")) return stationTracks(need(stations, r.a(0), "station"), me);
        if (r.is("GET", "/music-history")) return obj("tracks", recent(u.history).stream().map(id -> obj("track", trackJson(id))).toList());
        if (r.is("POST", "/plays")) {
            List<String> ids = ids(r.required("track-ids")).stream().map(MusicStub::bareTrackId).toList();
            ids.forEach(this::trackId);
            ids.forEach(id -> touch(u.history, id));
            return obj("recorded", ids.size());
        }
        if (r.is("GET", "/queues")) return obj("queues", u.queues.stream().map(q -> obj("id", q.id)).toList());
        if (r.is("GET", "/queues/*")) return queueJson(queue(u, r.a(0)));
        if (r.is("GET", "/search")) return search(r, me);
        throw err(404, "not-found", "no such path: " + r.method + " /" + String.join("/", r.segs));
    }

    // ---------------------------------------------------------------- music API: JSON of the model

    String coverUrl(String key) { return base + "/covers/" + key.replaceAll("[^A-Za-z0-9_-]", "-") + "/%%"; }
    Map<String, Object> artistShort(long id) { return obj("id", id, "name", need(artists, id, "artist").get("name")); }

    long likeCount(Map<String, Object> entity, String type, String id) {
        return lng(entity.getOrDefault("likes", 0L)) + states.values().stream().filter(s -> s.likes.get(type).containsKey(id)).count();
    }

    Map<String, Object> artistJson(long id) {
        Map<String, Object> a = need(artists, id, "artist");
        return obj("id", id, "name", a.get("name"), "genres", a.getOrDefault("genres", List.of()),
            "likesCount", likeCount(a, "artists", String.valueOf(id)),
            "cover", obj("uri", coverUrl(str(a.getOrDefault("cover", "artist-" + id)))));
    }

    Map<String, Object> albumJson(long id, boolean withTracks) {
        Map<String, Object> a = need(albums, id, "album");
        List<String> ts = strs(a.get("tracks"));
        Map<String, Object> out = obj("id", id, "title", a.get("title"), "version", a.get("version"), "year", a.get("year"),
            "type", a.get("type"), "metaType", a.getOrDefault("metaType", "music"),
            "trackCount", ts.size(), "artists", artistIds(a).stream().map(this::artistShort).toList(),
            "coverUri", coverUrl(str(a.getOrDefault("cover", "album-" + id))));
        if (withTracks) out.put("volumes", List.of(ts.stream().map(this::trackJson).toList()));
        return out;
    }

    Map<String, Object> trackJson(String id) {
        Map<String, Object> t = need(tracks, id, "track");
        List<Long> al = trackAlbums.get(id);
        Map<String, Object> primary = al.isEmpty() ? null : albums.get(al.get(0));
        List<Long> artistIds = t.get("artists") != null || primary == null ? artistIds(t) : artistIds(primary);
        return obj("id", id, "title", t.get("title"), "version", t.get("version"), "durationMs", t.get("durationMs"),
            "available", t.getOrDefault("available", true),
            "type", trackType(id),
            "artists", artistIds.stream().map(this::artistShort).toList(),
            "albums", al.stream().map(x -> obj("title", albums.get(x).get("title"), "year", albums.get(x).get("year"))).toList(),
            "coverUri", primary == null ? null : coverUrl(str(primary.getOrDefault("cover", "album-" + al.get(0)))));
    }

    Map<String, Object> playlistJson(Pl p, boolean withTracks) {
        Map<String, Object> owner = users.get(p.uid);
        List<String> covers = p.tracks.stream().map(t -> (String) trackJson(t).get("coverUri")).filter(Objects::nonNull).distinct().limit(4).toList();
        Object cover = p.cover != null ? obj("uri", coverUrl(p.cover)) : covers.isEmpty() ? null : obj("itemsUri", covers);
        Map<String, Object> out = obj("uid", p.uid, "kind", p.kind, "title", p.title,
            "owner", obj("uid", p.uid, "login", owner.get("login"), "name", owner.get("name")), "trackCount", p.tracks.size(),
            "durationMs", p.tracks.stream().mapToLong(t -> lng(tracks.get(t).get("durationMs"))).sum(), "visibility", p.visibility,
            "revision", p.revision, "cover", cover);
        if (withTracks) out.put("tracks", p.tracks.stream().map(t -> obj("track", trackJson(t))).toList());
        return out;
    }

    Map<String, Object> stationJson(Map<String, Object> s) {
        return obj("id", s.get("id"), "name", s.get("name"), "description", s.get("description"),
            "icon", obj("imageUri", coverUrl("station-" + s.get("id"))));
    }

    Map<String, Object> chartJson(int limit) {
        List<String> ids = strs(chart.get("tracks"));
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < ids.size() && i < limit; i++) items.add(obj("position", i + 1, "track", trackJson(ids.get(i))));
        return obj("title", chart.get("title"), "tracks", items);
    }

    Map<String, Object> queueJson(Queue q) {
        return obj("tracks", q.tracks.stream().filter(tracks::containsKey).map(this::trackJson).toList());
    }

    Object likesJson(long uid, String type, long me) {
        UserState s = states.get(uid);
        if (type.equals("tracks")) return libraryJson(s.likes.get("tracks"));
        LinkedHashMap<String, Long> map = s.likes.get(type);
        if (map == null) throw err(404, "not-found", "no such like type: " + type);
        List<Object> out = new ArrayList<>();
        for (String id : recent(map)) {
            String key = type.substring(0, type.length() - 1);
            Object item = switch (type) {
                case "albums" -> albums.containsKey(num(id)) ? albumJson(num(id), false) : null;
                case "artists" -> artists.containsKey(num(id)) ? artistJson(num(id)) : null;
                case "playlists" -> playlists.containsKey(id) && visible(playlists.get(id), me) ? playlistJson(playlists.get(id), false) : null;
                default -> clipJson(num(id));
            };
            if (item != null) out.add(obj("id", type.equals("playlists") ? id : (Object) num(id), key, item));
        }
        return out;
    }

    Object libraryJson(LinkedHashMap<String, Long> map) {
        return obj("library", obj("tracks", recent(map).stream().map(id -> obj("id", id)).toList()));
    }

    Map<String, Object> clipJson(long id) { return clips.containsKey(id) ? obj("id", id) : null; }

    // ---------------------------------------------------------------- music API: behaviour

    long user(String uid) { long id = num(uid); need(users, id, "user"); return id; }

    long own(Req r, long me) {
        long uid = user(r.a(0));
        if (uid != me) throw err(403, "forbidden", "user " + me + " may not use the library of user " + uid);
        return uid;
    }

    static boolean visible(Pl p, long me) { return p.uid == me || "public".equals(p.visibility); }

    Pl playlist(String key, long me) {
        Pl p = playlists.get(key);
        if (p == null || !visible(p, me)) throw err(404, "not-found", "no such playlist: " + key);
        return p;
    }

    String trackId(String id) { need(tracks, bareTrackId(id), "track"); return bareTrackId(id); }
    static String bareTrackId(String id) { int c = id.indexOf(':'); return (c < 0 ? id : id.substring(0, c)).trim(); }
    List<Long> artistIds(Map<String, Object> m) { return strs(m.get("artists")).stream().map(MusicStub::num).toList(); }

    String trackType(String id) {
        List<Long> al = trackAlbums.get(id);
        String meta = al.isEmpty() ? "music" : str(albums.get(al.get(0)).getOrDefault("metaType", "music"));
        return meta.equals("podcast") ? "podcast-episode" : meta.equals("audiobook") ? "audiobook" : "music";
    }

    boolean isMusic(String trackId) { return trackType(trackId).equals("music"); }

    List<String> artistTracks(long artist) {
        List<String> out = new ArrayList<>();
        albums.entrySet().stream().sorted(Comparator.comparing(e -> -lng(e.getValue().getOrDefault("year", 0L))))
            .forEach(e -> strs(e.getValue().get("tracks")).forEach(t -> { if (!out.contains(t) && artistIds(trackOrAlbum(t)).contains(artist)) out.add(t); }));
        return out;
    }

    Map<String, Object> trackOrAlbum(String t) {
        Map<String, Object> m = tracks.get(t);
        return m.get("artists") != null || trackAlbums.get(t).isEmpty() ? m : albums.get(trackAlbums.get(t).get(0));
    }

    long plays(String t) { return lng(tracks.get(t).getOrDefault("plays", 0L)); }

    List<Long> newReleases() {
        return albums.entrySet().stream().filter(e -> "music".equals(e.getValue().getOrDefault("metaType", "music")))
            .sorted(Comparator.comparing(e -> str(e.getValue().getOrDefault("releaseDate", "")), Comparator.reverseOrder()))
            .map(Map.Entry::getKey).toList();
    }

    Object briefInfo(long id, long me) {
        Map<String, Object> a = need(artists, id, "artist");
        Set<String> genres = new HashSet<>(strs(a.get("genres")));
        List<Long> similar = a.get("similar") != null ? artistIds(Map.of("artists", a.get("similar")))
            : artists.keySet().stream().filter(o -> o != id && strs(artists.get(o).get("genres")).stream().anyMatch(genres::contains))
                .sorted(Comparator.comparing(o -> -strs(artists.get(o).get("genres")).stream().filter(genres::contains).count())).limit(5).toList();
        return obj("artist", artistJson(id),
            "popularTracks", artistTracks(id).stream().filter(this::isMusic).sorted(Comparator.comparing(t -> -plays(t))).limit(5).map(this::trackJson).toList(),
            "albums", albums.keySet().stream().filter(x -> artistIds(albums.get(x)).contains(id)).map(x -> albumJson(x, false)).toList(),
            "alsoAlbums", albums.keySet().stream().filter(x -> !artistIds(albums.get(x)).contains(id)
                && strs(albums.get(x).get("tracks")).stream().anyMatch(t -> artistIds(trackOrAlbum(t)).contains(id))).map(x -> albumJson(x, false)).toList(),
            "similarArtists", similar.stream().map(this::artistJson).toList(),
            "stats", obj("lastMonthListeners", a.get("lastMonthListeners")));
    }

    Object changeLikes(Req r, long me, String type, boolean add) {
        UserState s = states.get(own(r, me));
        if (!LIKE_TYPES.contains(type)) throw err(404, "not-found", "no such like type: " + type);
        List<String> ids = ids(r.required(type.substring(0, type.length() - 1) + "-ids"));
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            boolean known = switch (type) {
                case "tracks" -> tracks.containsKey(id = bareTrackId(id));
                case "albums" -> albums.containsKey(num(id));
                case "artists" -> artists.containsKey(num(id));
                case "playlists" -> playlists.containsKey(id) && visible(playlists.get(id), me);
                default -> clips.containsKey(num(id));
            };
            if (!known) throw err(404, "not-found", "no such " + type.substring(0, type.length() - 1) + ": " + id);
            ids.set(i, id);
        }
        LinkedHashMap<String, Long> target = s.likes.get(type);
        for (String id : ids) {
            if (!add) { target.remove(id); continue; }
            touch(target, id);
            if (type.equals("tracks")) s.dislikes.remove(id);
        }
        return ids;
    }

    Object createPlaylist(Req r, long me) {
        own(r, me);
        String visibility = r.param("visibility", "private");
        if (!visibility.equals("public") && !visibility.equals("private")) throw err(400, "validation", "visibility must be public or private");
        Pl p = new Pl();
        p.uid = me;
        p.kind = playlists.values().stream().filter(x -> x.uid == me).mapToLong(x -> x.kind).max().orElse(1000) + 1;
        p.title = r.required("title").trim();
        p.description = r.param("description");
        p.visibility = visibility;
        playlists.put(p.key(), p);
        return playlistJson(p, true);
    }

    Object changePlaylist(Req r, long me) {
        long uid = own(r, me);
        Pl p = playlist(uid + ":" + num(r.a(1)), me);
        int revision = r.intParam("revision", -1);
        if (revision != p.revision) throw err(412, "wrong-revision", "playlist " + p.key() + " is at revision " + p.revision);
        Object diff;
        try { diff = Json.parse(r.required("diff")); } catch (IllegalArgumentException e) { throw err(400, "validation", "diff: " + e.getMessage()); }
        List<String> work = new ArrayList<>(p.tracks);
        for (Map<String, Object> op : diff instanceof Map ? List.of(m(diff)) : maps(diff)) {
            String kind = String.valueOf(op.get("op"));
            if (kind.equals("insert")) {
                int at = (int) lng(op.getOrDefault("at", -1L));
                List<String> ids = maps(op.get("tracks")).stream().map(t -> trackId(str(t.get("id")))).toList();
                if (at < 0 || at > work.size() || ids.isEmpty()) throw err(400, "validation", "bad insert at " + at);
                work.addAll(at, ids);
            } else if (kind.equals("delete")) {
                int from = (int) lng(op.getOrDefault("from", -1L)), to = (int) lng(op.getOrDefault("to", -1L));
                if (from < 0 || to <= from || to > work.size()) throw err(400, "validation", "bad delete " + from + ".." + to);
                List<String> expect = maps(op.get("tracks")).stream().map(t -> bareTrackId(str(t.get("id")))).toList();
                if (!expect.isEmpty() && !expect.equals(work.subList(from, to))) throw err(412, "wrong-tracks", "delete " + from + ".." + to + " does not hold " + expect);
                work.subList(from, to).clear();
            } else throw err(400, "validation", "unknown op: " + kind);
        }
        p.tracks = work;
        p.revision++;
        return playlistJson(p, true);
    }

    Object downloadInfo(String id, UserState u) {
        if (!Boolean.TRUE.equals(tracks.get(id).getOrDefault("available", true))) throw err(404, "not-available", "track " + id + " cannot be played");
        touch(u.history, id);
        List<Object> out = new ArrayList<>();
        for (String[] q : QUALITIES) {
            // Every quality points at the same generated WAV route. Whatever codec the entry
            // names, the bytes served are 16-bit mono PCM WAV at that quality's sample rate: for
            // example, the mp3/hq entry gives WAV at 22050 Hz. A real service's codec field names
            // the format of the stream it serves.
            String url = base + "/audio/" + enc(id) + ".wav?quality=" + q[1];
            out.add(obj("codec", q[0], "quality", q[1], "lossless", q[1].equals("lossless"), "bitDepth", 16, "preview", false, "url", url));
        }
        return out;
    }

    Object stationTracks(Map<String, Object> s, long me) {
        UserState u = states.get(me);
        List<String> pool;
        if (Boolean.TRUE.equals(s.get("personal"))) {
            Set<Long> liked = new HashSet<>();
            u.likes.get("artists").keySet().forEach(a -> liked.add(num(a)));
            u.likes.get("tracks").keySet().forEach(t -> liked.addAll(artistIds(trackOrAlbum(t))));
            Set<String> genres = liked.stream().filter(artists::containsKey).flatMap(a -> strs(artists.get(a).get("genres")).stream()).collect(Collectors.toSet());
            pool = tracks.keySet().stream().sorted(Comparator.comparing((String t) -> -(artistIds(trackOrAlbum(t)).stream().anyMatch(liked::contains) ? 2
                : artistIds(trackOrAlbum(t)).stream().anyMatch(a -> strs(artists.get(a).get("genres")).stream().anyMatch(genres::contains)) ? 1 : 0))
                .thenComparing(t -> -plays(t))).collect(Collectors.toCollection(ArrayList::new));
        } else if (s.get("tracks") != null) pool = strs(s.get("tracks"));
        else pool = tracks.keySet().stream().filter(t -> artistIds(trackOrAlbum(t)).stream()
            .anyMatch(a -> strs(artists.get(a).get("genres")).contains(str(s.get("genre"))))).collect(Collectors.toCollection(ArrayList::new));
        pool.removeIf(t -> u.dislikes.containsKey(t) || !isMusic(t) || !Boolean.TRUE.equals(tracks.get(t).getOrDefault("available", true)));
        return obj("tracks", pool.stream().limit(5).map(this::trackJson).toList());
    }

    Queue queue(UserState u, String id) {
        return u.queues.stream().filter(q -> q.id.equals(id)).findFirst().orElseThrow(() -> err(404, "not-found", "no such queue: " + id));
    }

    List<Object> sections(List<Map<String, Object>> specs, long me, Req r) {
        UserState u = states.get(me);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> spec : specs) {
            String type = str(spec.get("type"));
            List<Object> items = switch (str(spec.getOrDefault("source", "items"))) {
                case "history" -> recent(u.history).stream().limit(10).map(t -> (Object) trackJson(t)).toList();
                case "new-releases" -> newReleases().stream().limit(10).map(a -> (Object) albumJson(a, false)).toList();
                case "chart" -> maps(chartJson(5).get("tracks")).stream().map(x -> (Object) x).toList();
                case "stations" -> stations.values().stream().map(s -> (Object) stationJson(s)).toList();
                case "liked-tracks" -> recent(u.likes.get("tracks")).stream().limit(10).map(t -> (Object) trackJson(t)).toList();
                case "for-you" -> artists.keySet().stream().filter(a -> !u.likes.get("artists").containsKey(String.valueOf(a))
                        && artistTracks(a).stream().anyMatch(this::isMusic))
                    .sorted(Comparator.comparing(a -> -lng(artists.get(a).getOrDefault("lastMonthListeners", 0L)))).limit(10).map(a -> (Object) artistJson(a)).toList();
                case "podcasts", "audiobooks" -> albums.keySet().stream().filter(a -> spec.get("source").equals(albums.get(a).get("metaType") + "s"))
                    .map(a -> (Object) albumJson(a, false)).toList();
                case "episodes" -> tracks.keySet().stream().filter(t -> trackType(t).equals("podcast-episode"))
                    .sorted(Comparator.comparing(t -> str(tracks.get(t).getOrDefault("pubDate", "")), Comparator.reverseOrder())).limit(10).map(t -> (Object) trackJson(t)).toList();
                default -> strs(spec.get("items")).stream().map(id -> switch (type) {
                    case "tracks" -> tracks.containsKey(id) ? trackJson(id) : null;
                    case "albums" -> albums.containsKey(num(id)) ? albumJson(num(id), false) : null;
                    case "artists" -> artists.containsKey(num(id)) ? artistJson(num(id)) : null;
                    case "playlists" -> playlists.containsKey(id) && visible(playlists.get(id), me) ? playlistJson(playlists.get(id), false) : null;
                    default -> stations.containsKey(id) ? stationJson(stations.get(id)) : null;
                }).filter(Objects::nonNull).map(x -> (Object) x).toList();
            };
            if (!items.isEmpty()) out.add(obj("id", spec.get("id"), "title", localized(spec.get("title"), r), "type", type, "items", items));
        }
        return out;
    }

    static String localized(Object title, Req r) {
        if (!(title instanceof Map<?, ?> map)) return str(title);
        String lang = String.valueOf(r.ex.getRequestHeaders().getFirst("Accept-Language")).split("[-_,;]")[0].trim().toLowerCase(Locale.ROOT);
        Object v = map.get(lang);
        return str(v != null ? v : map.containsKey("en") ? map.get("en") : map.values().iterator().next());
    }

    // ---------------------------------------------------------------- search

    record Hit(String type, String key, String text, double score, long popularity) {}

    static double score(String text, String q) {
        if (text == null || q.isEmpty()) return 0;
        String t = text.toLowerCase(Locale.ROOT);
        if (t.equals(q)) return 100;
        if (t.startsWith(q)) return 80;
        for (String w : t.split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty() && w.startsWith(q)) return 60;
        if (t.contains(q)) return 40;
        String[] words = q.split("\\s+");
        return words.length > 1 && Arrays.stream(words).allMatch(t::contains) ? 30 : 0;
    }

    double scoreWith(String title, String others, String q) {
        return Math.max(score(title, q), Math.max(score(others, q) * 0.5, Math.min(30, score(title + " " + others, q))));
    }

    String names(List<Long> artistIds) { return artistIds.stream().map(a -> str(artists.get(a).get("name"))).collect(Collectors.joining(" ")); }

    Map<String, List<Hit>> hits(String q, long me) {
        Map<String, List<Hit>> out = new LinkedHashMap<>();
        List<Hit> ts = new ArrayList<>(), as = new ArrayList<>(), ar = new ArrayList<>(), ps = new ArrayList<>(), pods = new ArrayList<>();
        for (String t : tracks.keySet()) if (isMusic(t)) {
            Map<String, Object> m = tracks.get(t);
            ts.add(new Hit("track", t, str(m.get("title")), scoreWith(str(m.get("title")), names(artistIds(trackOrAlbum(t))), q), plays(t)));
        }
        for (long a : albums.keySet()) {
            Map<String, Object> m = albums.get(a);
            String episodes = strs(m.get("tracks")).stream().map(t -> str(tracks.get(t).get("title"))).collect(Collectors.joining(" "));
            boolean pod = "podcast".equals(m.get("metaType"));
            double s = scoreWith(str(m.get("title")), names(artistIds(m)), q);
            (pod ? pods : as).add(new Hit(pod ? "podcast" : "album", String.valueOf(a), str(m.get("title")),
                pod ? Math.max(s, score(episodes, q) * 0.4) : s, lng(m.getOrDefault("likes", 0L))));
        }
        for (long a : artists.keySet()) {
            Map<String, Object> m = artists.get(a);
            ar.add(new Hit("artist", String.valueOf(a), str(m.get("name")), Math.max(score(str(m.get("name")), q), score(String.join(" ", strs(m.get("genres"))), q) * 0.3),
                lng(m.getOrDefault("lastMonthListeners", 0L))));
        }
        for (Pl p : playlists.values()) if (visible(p, me)) ps.add(new Hit("playlist", p.key(), p.title,
            scoreWith(p.title, str(users.get(p.uid).get("name")) + " " + Objects.toString(p.description, ""), q), p.likes));
        out.put("track", ts); out.put("album", as); out.put("artist", ar); out.put("playlist", ps); out.put("podcast", pods);
        for (List<Hit> l : out.values()) {
            l.removeIf(h -> h.score() <= 0);
            l.sort(Comparator.comparing((Hit h) -> -h.score()).thenComparing(h -> -h.popularity()));
        }
        return out;
    }

    Object render(Hit h, long me) {
        return switch (h.type()) {
            case "track" -> trackJson(h.key());
            case "artist" -> artistJson(num(h.key()));
            case "playlist" -> playlistJson(playlists.get(h.key()), false);
            default -> albumJson(num(h.key()), false);
        };
    }

    Hit best(Map<String, List<Hit>> groups) {
        List<String> order = List.of("artist", "album", "track", "playlist", "podcast"); // tie order
        return order.stream().map(groups::get).filter(l -> !l.isEmpty()).map(l -> l.get(0))
            .reduce(null, (a, b) -> a == null || b.score() > a.score() ? b : a);
    }

    Object search(Req r, long me) {
        String text = r.required("text"), type = r.param("type", "all");
        if (!type.equals("all") && !List.of("track", "album", "artist", "playlist", "podcast").contains(type))
            throw err(400, "validation", "type must be all, track, album, artist, playlist or podcast");
        int page = Math.max(0, r.intParam("page", 0)), per = type.equals("all") ? 5 : 10;
        Map<String, List<Hit>> groups = hits(text.trim().toLowerCase(Locale.ROOT), me);
        Map<String, Object> out = obj();
        Hit best = best(groups);
        if (type.equals("all") && best != null) out.put("best", obj("type", best.type(), "result", render(best, me)));
        groups.forEach((g, l) -> {
            if (type.equals("all") || type.equals(g)) out.put(g + "s", obj("total", l.size(),
                "results", l.stream().skip((long) page * per).limit(per).map(h -> render(h, me)).toList()));
        });
        return out;
    }

    // ---------------------------------------------------------------- audio and covers

    private void audio(Req r) throws IOException {
        String name = r.segs.length == 2 ? r.segs[1] : "";
        Map<String, Object> t;
        synchronized (this) { t = name.endsWith(".wav") ? tracks.get(name.substring(0, name.length() - 4)) : null; }
        if (t == null || !Boolean.TRUE.equals(t.getOrDefault("available", true))) throw err(404, "not-found", "no audio at /audio/" + name);
        String quality = r.param("quality", "hq");
        String[] q = Arrays.stream(QUALITIES).filter(x -> x[1].equals(quality)).findFirst().orElseThrow(() -> err(400, "validation", "unknown quality " + quality));
        byte[] wav = wav(str(t.get("id")), lng(t.get("durationMs")), Integer.parseInt(q[2]));
        String range = r.ex.getRequestHeaders().getFirst("Range");
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.matches("bytes=(\\d{1,9}-\\d{0,9}|-\\d{1,9})")) { send(r.ex, 200, "audio/wav", wav); return; }
        String[] p = range.substring(6).split("-", -1);
        int from = p[0].isEmpty() ? Math.max(0, wav.length - Integer.parseInt(p[1])) : Integer.parseInt(p[0]);
        int to = p[0].isEmpty() || p[1].isEmpty() ? wav.length - 1 : Math.min(wav.length - 1, Integer.parseInt(p[1]));
        r.ex.getResponseHeaders().set("Content-Range", from > to ? "bytes */" + wav.length : "bytes " + from + "-" + to + "/" + wav.length);
        send(r.ex, from > to ? 416 : 206, "audio/wav", from > to ? new byte[0] : Arrays.copyOfRange(wav, from, to + 1));
    }

    /** A mono 16-bit PCM tone; the pitch is one of 24 semitones above 220 Hz, chosen by the track id. */
    static byte[] wav(String id, long durationMs, int rate) {
        int n = (int) (rate * durationMs / 1000);
        double freq = 220 * Math.pow(2, Math.floorMod(id.hashCode(), 24) / 12.0);
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
            .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
            .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        int fade = rate / 50;
        for (int i = 0; i < n; i++) {
            double env = Math.min(1, Math.min(i, n - 1 - i) / (double) fade);
            b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 9000 * env));
        }
        return b.array();
    }

    /** A PNG of the given size: a colour chosen by the key, with a lighter diagonal band. */
    private void cover(Req r) throws IOException {
        if (r.segs.length < 2) throw err(404, "not-found", "no such cover");
        String[] p = (r.segs.length > 2 ? r.segs[2] : "200x200").split("x");
        int w = dim(p[0]), h = p.length > 1 ? dim(p[1]) : w, hash = r.segs[1].hashCode();
        int[] base = {80 + Math.floorMod(hash, 150), 80 + Math.floorMod(hash >> 8, 150), 80 + Math.floorMod(hash >> 16, 150)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    boolean band = Math.abs(x * h - y * w) < w * h / 6;
                    for (int c = 0; c < 3; c++) row[1 + 3 * x + c] = (byte) (band ? Math.min(255, base[c] + 60) : base[c]);
                }
                z.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        send(r.ex, 200, "image/png", png.toByteArray());
    }

    static int dim(String s) { try { return Math.max(1, Math.min(1000, Integer.parseInt(s))); } catch (NumberFormatException e) { return 200; } }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t); crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t); out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- sign-in (device code)

    static HttpError oauth(String code, String description) { return new HttpError(400, obj("error", code, "error_description", description)); }

    boolean decide(String userCode, String state) {
        for (Device d : devices.values()) if (d.userCode.equalsIgnoreCase(userCode.trim()) && d.state.equals("pending")) {
            d.state = state;
            return true;
        }
        return false;
    }

    private Object signIn(Req r) {
        if (r.is("POST", "/device/code")) {
            Device d = new Device();
            d.code = "dc-" + hex(16); d.userCode = (hex(2) + "-" + hex(2)).toUpperCase(Locale.ROOT);
            d.created = System.currentTimeMillis();
            devices.put(d.code, d);
            return obj("device_code", d.code, "user_code", d.userCode, "verification_url", base + "/device", "interval", 1, "expires_in", deviceTtlSeconds);
        }
        if (r.is("POST", "/token")) {
            String grant = r.required("grant_type");
            if (grant.equals("device_code")) {
                String code = r.param("code", "");
                Device d = devices.get(code);
                if (d == null || System.currentTimeMillis() - d.created >= deviceTtlSeconds * 1000L) {
                    devices.remove(code);
                    throw oauth("expired_token", "the device code is unknown or expired");
                }
                if (d.state.equals("denied")) { devices.remove(code); throw oauth("access_denied", "the user denied the sign-in"); }
                d.polls++;
                // A real device-code service grants only after the user approves. Here an
                // unapproved code is granted once its polls exceed autoGrantPolls. Only when
                // autoGrantPolls is 0 or less does the code wait for an allow sent to /device.
                if (!d.state.equals("approved") && (autoGrantPolls <= 0 || d.polls <= autoGrantPolls))
                    throw oauth("authorization_pending", "waiting for the user to enter " + d.userCode);
                devices.remove(code);
                // In a real device flow the tokens belong to the user who approved. Here every
                // granted code gets a fresh grant for defaultUid, since the /device form takes no
                // user.
                return tokens(issueGrant(defaultUid));
            }
            if (grant.equals("refresh_token")) {
                Long uid = refreshTokens.remove(r.param("refresh_token", ""));
                if (uid == null) throw oauth("invalid_grant", "bad refresh token");
                return tokens(issueGrant(uid));
            }
            throw oauth("unsupported_grant_type", "grant_type " + grant + " is not supported");
        }
        if (r.is("GET", "/device")) return "<html><body><h1>MusicStub sign-in</h1><form method=post action=/device>"
            + "Code <input name=user_code> <button name=action value=allow>Allow</button> <button name=action value=deny>Deny</button></form></body></html>";
        if (r.is("POST", "/device")) {
            boolean allow = !"deny".equals(r.param("action"));
            if (!decide(r.required("user_code"), allow ? "approved" : "denied")) throw err(404, "not-found", "no pending sign-in with that code");
            return "<html><body>" + (allow ? "Signed in. You can return to the TV." : "Sign-in denied.") + "</body></html>";
        }
        throw err(404, "not-found", "no such path");
    }

    /**
     * A successful OAuth 2.0 token answer must carry token_type; this one holds only the two
     * tokens and no expiry. Stub access tokens stay valid until revokeToken removes them, even
     * after their refresh token has been used.
     */
    static Object tokens(Grant g) {
        return obj("access_token", g.accessToken(), "refresh_token", g.refreshToken());
    }

    // ---------------------------------------------------------------- lyrics (lrclib-like)

    static HttpError lerr(int status, String name, String message) { return new HttpError(status, obj("code", status, "name", name, "message", message)); }

    Map<String, Object> lyricsJson(Map<String, Object> l) {
        String tid = str(l.get("trackId"));
        Map<String, Object> t = need(tracks, tid, "track");
        List<Long> al = trackAlbums.get(tid);
        List<Long> ar = artistIds(trackOrAlbum(tid));
        boolean instrumental = Boolean.TRUE.equals(l.get("instrumental"));
        return obj("trackName", l.getOrDefault("trackName", t.get("title")),
            "artistName", l.getOrDefault("artistName", ar.isEmpty() ? "" : artists.get(ar.get(0)).get("name")),
            "albumName", l.getOrDefault("albumName", al.isEmpty() ? NULL : albums.get(al.get(0)).get("title")),
            "duration", l.containsKey("duration") ? ((Number) l.get("duration")).doubleValue() : lng(t.get("durationMs")) / 1000.0,
            "instrumental", instrumental, "plainLyrics", instrumental ? NULL : l.getOrDefault("plainLyrics", NULL),
            "syncedLyrics", instrumental ? NULL : l.getOrDefault("syncedLyrics", NULL));
    }

    static String norm(Object s) { return s == null ? "" : String.valueOf(s).trim().toLowerCase(Locale.ROOT); }

    private Object lyricsRoute(Req r) {
        // The 429 comes only while throttleLyrics has left a count. It hits any lyrics path, /get,
        // /search or unknown, before any validation, and the count drops by one each time.
        if (lyricsFailures > 0) {
            lyricsFailures--;
            HttpError e = lerr(429, "TooManyRequests", "try again later");
            e.retryAfter = "1";
            throw e;
        }
        List<Map<String, Object>> all = lyrics.stream().map(this::lyricsJson).toList();
        if (r.is("GET", "/lyrics/get")) {
            String track = norm(r.param("track_name")), artist = norm(r.param("artist_name")), album = r.param("album_name");
            if (track.isEmpty() || artist.isEmpty()) throw lerr(400, "ValidationError", "track_name and artist_name are required");
            Double duration;
            try { duration = r.param("duration") == null ? null : Double.valueOf(r.param("duration")); }
            catch (NumberFormatException e) { throw lerr(400, "ValidationError", "duration must be a number"); }
            return all.stream().filter(l -> norm(l.get("trackName")).equals(track) && norm(l.get("artistName")).equals(artist)
                    && (album == null || norm(l.get("albumName")).equals(norm(album)))
                    && (duration == null || Math.abs((Double) l.get("duration") - duration) <= 2))
                .min(Comparator.comparing(l -> duration == null ? 0 : Math.abs((Double) l.get("duration") - duration)))
                .orElseThrow(() -> lerr(404, "TrackNotFound", "Failed to find specified track"));
        }
        if (r.is("GET", "/lyrics/search")) {
            String track = norm(r.param("track_name")), artist = norm(r.param("artist_name"));
            if (track.isEmpty()) throw lerr(400, "ValidationError", "track_name is required");
            return all.stream().filter(l -> norm(l.get("trackName")).contains(track) && norm(l.get("artistName")).contains(artist))
                .sorted(Comparator.comparing(l -> norm(l.get("trackName")).equals(track) ? 0 : 1)).limit(20).toList();
        }
        throw lerr(404, "NotFound", "no such path");
    }

    // ---------------------------------------------------------------- small helpers

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static <K, V> V need(Map<K, V> map, K key, String what) {
        V v = map.get(key);
        if (v == null) throw err(404, "not-found", "no such " + what + ": " + key);
        return v;
    }

    static long num(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { throw err(404, "not-found", "not an id: " + s); }
    }

    static List<String> ids(String csv) { return Arrays.stream(csv.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toCollection(ArrayList::new)); }
    static String str(Object o) { return o == null ? null : o instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : String.valueOf(o); }
    static long lng(Object o) { return o instanceof Number n ? n.longValue() : o == null ? 0 : Long.parseLong(String.valueOf(o)); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> m(Object o) {
        if (!(o instanceof Map)) throw new IllegalArgumentException("expected a JSON object");
        return (Map<String, Object>) o;
    }

    static List<Map<String, Object>> maps(Object o) {
        return o == null ? List.of() : ((List<?>) o).stream().map(MusicStub::m).toList();
    }

    static List<String> strs(Object o) {
        return o == null ? new ArrayList<>() : ((List<?>) o).stream().map(MusicStub::str).collect(Collectors.toCollection(ArrayList::new));
    }

    /** An ordered JSON object from key, value pairs; null values are left out and {@link #NULL} writes null. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    /** A small JSON reader (objects, arrays, strings, numbers as Long or Double, booleans, null) and writer. */
    static final class Json {
        final String s;
        int i;
        Json(String s) { this.s = s; }
        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            if (j.skip() != text.length()) throw j.fail("trailing text");
            return v;
        }
        IllegalArgumentException fail(String what) { return new IllegalArgumentException(what + " at " + i); }
        int skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; return i; }
        boolean eat(char c) { if (skip() < s.length() && s.charAt(i) == c) { i++; return true; } return false; }
        void expect(char c) { if (!eat(c)) throw fail("expected '" + c + "'"); }
        Object value() {
            if (skip() >= s.length()) throw fail("unexpected end");
            char c = s.charAt(i);
            if (eat('{')) {
                Map<String, Object> out = new LinkedHashMap<>();
                if (!eat('}')) { do { skip(); String k = string(); expect(':'); out.put(k, value()); } while (eat(',')); expect('}'); }
                return out;
            }
            if (eat('[')) {
                List<Object> out = new ArrayList<>();
                if (!eat(']')) { do out.add(value()); while (eat(',')); expect(']'); }
                return out;
            }
            if (c == '"') return string();
            for (String lit : new String[] {"true", "false", "null"}) if (s.startsWith(lit, i)) { i += lit.length(); return lit.equals("null") ? null : lit.equals("true"); }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            try { return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n); }
            catch (NumberFormatException e) { throw fail("unexpected '" + c + "'"); }
        }
        String string() {
            if (i >= s.length() || s.charAt(i) != '"') throw fail("expected a string");
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (++i >= s.length()) throw fail("unterminated string");
                char c = s.charAt(i);
                if (c == '"') { i++; return sb.toString(); }
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(++i);
                if (e == 'u') { sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                else sb.append(switch (e) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> e; });
            }
        }
        static String write(Object v) { StringBuilder sb = new StringBuilder(); write(sb, v); return sb.toString(); }
        static void write(StringBuilder sb, Object v) {
            if (v == null || v == NULL) sb.append("null");
            else if (v instanceof Number || v instanceof Boolean) sb.append(v);
            else if (v instanceof Map<?, ?> map) {
                sb.append('{');
                map.forEach((k, x) -> { if (sb.charAt(sb.length() - 1) != '{') sb.append(','); quote(sb, String.valueOf(k)); sb.append(':'); write(sb, x); });
                sb.append('}');
            } else if (v instanceof Iterable<?> list) {
                sb.append('[');
                for (Object x : list) { if (sb.charAt(sb.length() - 1) != '[') sb.append(','); write(sb, x); }
                sb.append(']');
            } else quote(sb, String.valueOf(v));
        }
        static void quote(StringBuilder sb, String str) {
            sb.append('"');
            for (char c : str.toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}

