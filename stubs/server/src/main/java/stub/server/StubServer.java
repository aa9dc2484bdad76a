// Stand-in for the workflow server the app talks to: its web API (k2api/api/...), its form pages
// (Runtime/Form/<Name>/...), their posts, uploads and downloads, and a small OAuth authority. It runs
// on the JDK's com.sun.net.httpserver on a loopback port, with in-memory data seeded from seed.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int, String)} (tests) or {@link #main(String[])} (command line). All state
 * is guarded by this object's lock; the accessors below let tests read and change it.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SESSION_COOKIE = "WFSESSION";

    /** A seeded user; only DisplayName, Fqn and Email are ever sent to the app. */
    static final class User {
        String UserName, Password, DisplayName, Fqn, Email;
        List<String> Groups = new ArrayList<>();

        JsonObject dto() {
            JsonObject o = new JsonObject();
            o.addProperty("DisplayName", DisplayName);
            o.addProperty("Fqn", Fqn);
            o.addProperty("Email", Email);
            return o;
        }
    }

    /** A stored file: seeded attachments and uploads, keyed by folder. */
    public static final class StoredFile {
        public String Folder, Name, ContentType, SerialNumber, Form, Text;
        public transient byte[] bytes;
    }

    /** What the server did with a task that left the work list. */
    public static final class Completion {
        public final String action, userName;
        Completion(String action, String userName) { this.action = action; this.userName = userName; }
    }

    /** A form post (page POST or AjaxCall.ashx). */
    public static final class Submission {
        public final int id;
        public final String form, serialNumber, userName;
        public final Map<String, String> fields;
        public final List<StoredFile> attachments;
        Submission(int id, String form, String serialNumber, String userName, Map<String, String> fields, List<StoredFile> attachments) {
            this.id = id; this.form = form; this.serialNumber = serialNumber; this.userName = userName;
            this.fields = fields; this.attachments = attachments;
        }
    }

    final List<User> users = new ArrayList<>();
    final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    final Map<String, String> allocatedTo = new HashMap<>();
    final Map<String, Completion> completed = new HashMap<>();
    final List<JsonObject> forms = new ArrayList<>();
    final JsonArray features;
    final Map<String, String> settings = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final List<Submission> submissions = new ArrayList<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> rejected = new HashSet<>();
    final List<String> requests = new ArrayList<>();
    boolean oauth, applicationsEndpoint, unreachable;
    long delayMillis;
    String serverVersion, realm;
    int nextId = 1;

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final ApiHandler api = new ApiHandler(this);
    private final FormPages pages = new FormPages(this);
    private final OAuthHandler oauthHandler = new OAuthHandler(this);

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println(server.url());
    }

    /**
     * Starts a server on 127.0.0.1. port 0 takes any free port. seed is JSON text, a file path or a
     * class path resource; null means seed.json on the class path, else stubs/server/seed.json.
     */
    public static StubServer start(int port, String seed) throws IOException {
        return new StubServer(port, new JsonParser().parse(readSeed(seed)).getAsJsonObject());
    }

    private static String readSeed(String seed) throws IOException {
        if (seed != null && seed.trim().startsWith("{")) return seed;
        String name = seed != null ? seed : "seed.json";
        Path path = Paths.get(seed != null ? seed : "stubs/server/seed.json");
        if (seed != null && Files.isRegularFile(path)) return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        InputStream in = StubServer.class.getResourceAsStream("/" + name);
        if (in != null) try (InputStream s = in) { return new String(readAll(s), StandardCharsets.UTF_8); }
        if (Files.isRegularFile(path)) return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        throw new IOException("No seed found: " + name);
    }

    private StubServer(int port, JsonObject seed) throws IOException {
        for (JsonElement e : seed.getAsJsonArray("users")) users.add(GSON.fromJson(e, User.class));
        for (JsonElement e : seed.getAsJsonArray("tasks")) putTask(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("forms")) forms.add(e.getAsJsonObject());
        features = seed.getAsJsonArray("features");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) settings.put(e.getKey(), e.getValue().getAsString());
        if (seed.has("files")) for (JsonElement e : seed.getAsJsonArray("files")) {
            StoredFile f = GSON.fromJson(e, StoredFile.class);
            f.bytes = f.Text.getBytes(StandardCharsets.UTF_8);
            files.put(f.Folder, f);
        }
        oauth = seed.has("oauth") && seed.get("oauth").getAsBoolean();
        applicationsEndpoint = !seed.has("applicationsEndpoint") || seed.get("applicationsEndpoint").getAsBoolean();
        serverVersion = seed.has("serverVersion") ? seed.get("serverVersion").getAsString() : "4.7.0.0";
        realm = seed.has("realm") ? seed.get("realm").getAsString() : "127.0.0.1";

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
    }

    // ---- Java API for tests --------------------------------------------------------------------

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A copy of the stored task, or null once it left the work list. */
    public synchronized JsonObject task(String serialNumber) {
        JsonObject t = tasks.get(serialNumber);
        return t == null ? null : t.deepCopy();
    }

    public synchronized List<String> taskSerialNumbers() { return new ArrayList<>(tasks.keySet()); }

    /** Adds or replaces a task; missing lists are made empty. */
    public synchronized void putTask(JsonObject task) {
        for (String list : new String[]{"AssignedToCollection", "DelegatesCollection", "Comments", "CustomActions"}) {
            if (!task.has(list) || task.get(list).isJsonNull()) task.add(list, new JsonArray());
        }
        if (!task.has("StartDate")) task.addProperty("StartDate", now());
        for (JsonElement c : task.getAsJsonArray("Comments")) {
            String id = c.getAsJsonObject().has("Id") ? c.getAsJsonObject().get("Id").getAsString() : "";
            if (id.matches("\\d{1,9}")) nextId = Math.max(nextId, Integer.parseInt(id) + 1);
        }
        tasks.put(task.get("SerialNumber").getAsString(), task);
        completed.remove(task.get("SerialNumber").getAsString());
    }

    /** Adds a form, as in the seed's "forms". */
    public synchronized void putForm(JsonObject form) { forms.add(form); }

    /** Takes a task off the work list, as if userName (or nobody, when null) had actioned it. */
    public synchronized void completeTask(String serialNumber, String userName) {
        tasks.remove(serialNumber);
        allocatedTo.remove(serialNumber);
        completed.put(serialNumber, new Completion(null, userName));
    }

    public synchronized Completion completion(String serialNumber) { return completed.get(serialNumber); }

    /** The user name a task is allocated to, or null. */
    public synchronized String allocatedTo(String serialNumber) { return allocatedTo.get(serialNumber); }

    public synchronized void setOAuth(boolean oauth) { this.oauth = oauth; }

    /** Makes every answer wait this long, as a slow server would. */
    public synchronized void setDelayMillis(long delayMillis) { this.delayMillis = delayMillis; }

    /** While set, every connection is dropped unanswered, as when the device has no network. */
    public synchronized void setUnreachable(boolean unreachable) { this.unreachable = unreachable; }

    /** A rejected user gets 401 for every request (Basic, Bearer or session cookie). */
    public synchronized void setRejected(String userName, boolean reject) {
        if (reject) rejected.add(userName.toLowerCase(Locale.ROOT)); else rejected.remove(userName.toLowerCase(Locale.ROOT));
    }

    /** Changes a user's password, so the credentials the app stored are refused from now on. */
    public synchronized void setPassword(String userName, String password) { user(userName).Password = password; }

    /** Forgets every form session and issued token. */
    public synchronized void endSessions() {
        sessions.clear();
        tokens.clear();
    }

    /** Issues a Bearer token for a seeded user, as the OAuth authority would. */
    public synchronized String issueToken(String userName) {
        String token = newSecret();
        tokens.put(token, user(userName).UserName);
        return token;
    }

    public synchronized void setApplicationsEndpoint(boolean served) { applicationsEndpoint = served; }


    public synchronized void setServerVersion(String version) { serverVersion = version; }

    public synchronized void setSetting(String name, String value) { settings.put(name, value); }

    public synchronized List<Submission> submissions() { return new ArrayList<>(submissions); }

    public synchronized StoredFile file(String folder) { return files.get(folder); }

    /** "METHOD path?query" of every request so far. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    // ---- users and authentication --------------------------------------------------------------

    /** Finds a user by user name, DOMAIN\\user, Fqn (with or without its label), Email or DisplayName. */
    User user(String name) { return user(name, true); }

    /** A sign-in name is any of these but the DisplayName. */
    synchronized User user(String name, boolean byDisplayName) {
        if (name == null) return null;
        for (User u : users) {
            String domainName = u.Fqn.substring(u.Fqn.indexOf(':') + 1);
            if (name.equalsIgnoreCase(u.UserName) || name.equalsIgnoreCase(u.Fqn) || name.equalsIgnoreCase(domainName)
                    || name.equalsIgnoreCase(u.Email) || (byDisplayName && name.equalsIgnoreCase(u.DisplayName))) return u;
        }
        return null;
    }

    /** The user a UserDTO names: by Fqn, else Email, else DisplayName. */
    User user(JsonObject dto) {
        if (dto == null) return null;
        for (String key : new String[]{"Fqn", "Email", "DisplayName"}) {
            if (dto.has(key) && !dto.get(key).isJsonNull()) {
                User u = user(dto.get(key).getAsString());
                if (u != null) return u;
            }
        }
        return null;
    }

    /** The user of a Basic or Bearer Authorization header, or null. */
    synchronized User authenticate(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        User u = null;
        if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6)) {
            String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.ISO_8859_1);
            // An Fqn holds a ':' itself ("WF:DEMO\\ann"), so every ':' is tried as the separator.
            for (int colon = pair.indexOf(':'); colon >= 0 && u == null; colon = pair.indexOf(':', colon + 1)) {
                User candidate = user(pair.substring(0, colon), false);
                if (candidate != null && candidate.Password.equals(pair.substring(colon + 1))) u = candidate;
            }
        } else if (header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            u = user(tokens.get(header.substring(7).trim()));
        }
        return u == null || rejected.contains(u.UserName.toLowerCase(Locale.ROOT)) ? null : u;
    }

    /** The user of the request's session cookie, or null. */
    synchronized User sessionUser(HttpExchange ex) {
        for (String cookies : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String cookie : cookies.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                    User u = user(sessions.get(kv[1]));
                    if (u != null && !rejected.contains(u.UserName.toLowerCase(Locale.ROOT))) return u;
                }
            }
        }
        return null;
    }

    /** Starts a form session for the user and sets its cookie on the response. */
    synchronized void startSession(HttpExchange ex, User u) {
        String id = newSecret();
        sessions.put(id, u.UserName);
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + id + "; Path=/; HttpOnly");
    }

    /** Answers 401 with the challenge of the server's kind: Basic, or Bearer with the authority URL. */
    void challenge(HttpExchange ex) throws IOException {
        boolean bearer;
        synchronized (this) { bearer = oauth; }
        ex.getResponseHeaders().add("WWW-Authenticate", bearer
                ? "Bearer authorization_uri=\"" + url() + "oauth2/authorize\", error=\"invalid_token\""
                : "Basic realm=\"" + realm + "\"");
        message(ex, 401, "Authorization has been denied for this request.");
    }

    String newSecret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---- HTTP plumbing -------------------------------------------------------------------------

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            String query = ex.getRequestURI().getRawQuery();
            long delay;
            synchronized (this) { if (unreachable) return; }
            synchronized (this) { requests.add(ex.getRequestMethod() + " " + path + (query != null ? "?" + query : "")); delay = delayMillis; }
            if (delay > 0) Thread.sleep(delay);
            int api = path.indexOf("k2api/api/");
            if (path.endsWith("autodiscover/autodiscover") || api >= 0) {
                this.api.handle(ex, api >= 0 ? path.substring(api + "k2api/api/".length()) : "autodiscover");
            } else if (path.endsWith("oauth2/token") || path.endsWith("oauth2/authorize")) {
                oauthHandler.handle(ex, path.endsWith("oauth2/token"));
            } else if (!pages.handle(ex, path)) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            message(ex, 500, "An error has occurred: " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** An error the app reads: the body starts with {"Message":" exactly. */
    static void message(HttpExchange ex, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        json(ex, status, o);
    }

    static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        send(ex, 302, "text/plain", new byte[0]);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
    }

    /** Decodes a query string or x-www-form-urlencoded body; empty parts ("?&a=b") are skipped. */
    static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            map.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A seeded relative URL made absolute against this server. */
    String absolute(String url) {
        return url == null || url.contains("://") ? url : url() + (url.startsWith("/") ? url.substring(1) : url);
    }
}
