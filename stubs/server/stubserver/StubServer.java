/*
 * Stub server (test code): a small working stand-in for the posts-and-comments site the app talks to.
 * It serves, on loopback, the three transports of notes/wire.md - T1 `POST /v1/<method>` (flat JSON body,
 * Content-Type exactly application/json), T2 `POST /v1/<method>` (Retrofit JSON, Content-Type with a charset)
 * both answered as {"response": ..., "error": ...}, T3 `POST /v2/<method>` JSON-RPC answered as a one-element
 * array - plus multipart uploads, `GET /stat/story/<id>`, `POST /v1/events` and the uploaded files themselves.
 * State lives in memory (see Store); the methods are in Api.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public final class StubServer {

    private static final String COOKIE = "stub_sid";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    private final Store store;
    private final Api api;
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, Req.Upload> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private final AtomicInteger events = new AtomicInteger();
    private volatile boolean log;

    private StubServer(int port, String seedFile) throws IOException {
        store = new Store(seedFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        api = new Api(store, url);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port), empty or filled from the seed JSON file. */
    public static StubServer start(int port, String seedFileOrNull) throws IOException {
        return new StubServer(port, seedFileOrNull);
    }

    /** e.g. "http://127.0.0.1:34567" - the value for ApiHostConfig.host. */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Analytics events received on /v1/events. */
    public int eventCount() {
        return events.get();
    }

    /** How many times a method was called (any transport). */
    public int calls(String method) {
        return calls.getOrDefault(method, 0);
    }

    /** The last confirmation code the server issued (registration, recovery, phone, removal): there is no SMS. */
    public String lastCode() {
        synchronized (store) {
            return api.lastCode;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099, args.length > 1 ? args[1] : null);
        s.log = true;
        System.out.println("stub server on " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex);
            if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            if (path.startsWith("/files/")) {
                Req.Upload f = files.get(path.substring(7).split("/")[0]);
                if (f == null) send(ex, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType, f.bytes);
                return;
            }
            if (path.startsWith("/stat/story/")) {
                int id = parseInt(path.substring(12));
                JsonElement out;
                synchronized (store) {
                    out = api.stat(id);
                }
                json(ex, out);
                return;
            }
            int v2 = path.indexOf("/v2/");
            int v1 = path.indexOf("/v1/");
            if (v2 >= 0) {
                rpc(ex, path.substring(v2 + 4), body);
            } else if (v1 >= 0 && path.substring(v1 + 4).equals("events")) {
                events.addAndGet(countEvents(body));
                json(ex, new JsonObject());
            } else if (v1 >= 0) {
                v1(ex, path.substring(v1 + 4), body);
            } else {
                send(ex, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void v1(HttpExchange ex, String method, byte[] body) throws IOException {
        String ct = header(ex, "Content-Type").toLowerCase();
        JsonObject p = new JsonObject();
        Req req;
        if (ct.startsWith("multipart/")) {
            req = new Req(method, ex.getRequestURI().getRawQuery() != null ? Req.T.REST : Req.T.V1, p);
            multipart(body, ct, req);
        } else {
            req = new Req(method, ct.contains("charset") ? Req.T.REST : Req.T.V1, p);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    p.add(e.getKey(), e.getValue());
                }
            } else {
                form(text, p);
            }
        }
        form(ex.getRequestURI().getRawQuery(), p);
        JsonObject out = new JsonObject();
        try {
            out.add("response", call(ex, req));
            out.add("error", JsonNull.INSTANCE);
        } catch (Req.Fail f) {
            JsonObject err = new JsonObject();
            err.addProperty("message_code", f.code);
            err.addProperty("message", f.getMessage());
            out.add("response", JsonNull.INSTANCE);
            out.add("error", err);
        }
        if (req.t == Req.T.V1 && out.get("error").isJsonNull()) out.remove("error");
        if (req.t == Req.T.V1 && out.get("response").isJsonNull()) out.remove("response");
        copySuccess(out);
        json(ex, out);
    }

    private void rpc(HttpExchange ex, String method, byte[] body) throws IOException {
        JsonElement in = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (in.isJsonArray() && in.getAsJsonArray().size() > 0) in = in.getAsJsonArray().get(0);
        JsonObject call = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
        if (method.isEmpty() && call.has("method")) method = call.get("method").getAsString();
        JsonObject p = call.has("params") && call.get("params").isJsonObject() ? call.getAsJsonObject("params") : new JsonObject();
        Req req = new Req(method, Req.T.RPC, p);
        JsonObject out = new JsonObject();
        out.addProperty("jsonrpc", "2.0");
        out.add("id", call.has("id") ? call.get("id") : new JsonPrimitive(1));
        try {
            JsonElement result = call(ex, req);
            out.add("result", result);
            // Some RPC result classes (RawResultResponse) read "response"/"success" instead of "result".
            if (result.isJsonObject() && result.getAsJsonObject().has("success")) out.add("response", result);
            copySuccess(out);
        } catch (Req.Fail f) {
            JsonObject err = new JsonObject();
            err.addProperty("code", f.code);
            err.addProperty("message_code", f.code);
            err.addProperty("messageCode", f.code);
            err.addProperty("message", f.getMessage());
            out.add("error", err);
        }
        JsonArray arr = new JsonArray();
        arr.add(out);
        json(ex, arr);
    }

    private JsonElement call(HttpExchange ex, Req req) {
        calls.merge(req.method, 1, Integer::sum);
        String sid = cookie(ex);
        int uid = req.num("user_id", -1);
        if (uid <= 0) uid = req.num("current_user_id", -1);
        if (uid <= 0 && sid != null) uid = sessions.getOrDefault(sid, -1);
        req.uid = uid;
        JsonElement data;
        synchronized (store) {
            for (Req.Upload u : req.uploads) {
                String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                files.put(id, u);
                req.fileUrl = url + "/files/" + id + "/" + u.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            }
            data = api.call(req);
        }
        if (req.login != null) {
            String token = UUID.randomUUID().toString();
            sessions.put(token, req.login);
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/");
        } else if (req.logout) {
            if (sid != null) sessions.remove(sid);
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
        }
        return data == null ? JsonNull.INSTANCE : data;
    }

    /** {"success": true} results are also shown at top level, where RawResultResponse reads them. */
    private static void copySuccess(JsonObject out) {
        JsonElement r = out.has("result") ? out.get("result") : out.get("response");
        if (r != null && r.isJsonObject() && r.getAsJsonObject().has("success")) {
            out.add("success", r.getAsJsonObject().get("success"));
        }
    }

    private static int countEvents(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonArray()) return e.getAsJsonArray().size();
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    if (en.getValue().isJsonArray()) return en.getValue().getAsJsonArray().size();
                }
            }
            return 1;
        } catch (RuntimeException x) {
            return body.length > 0 ? 1 : 0;
        }
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        byte[] b;
        try (InputStream in = ex.getRequestBody()) {
            b = in.readAllBytes();
        }
        if (b.length > 2 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b) {
            try (InputStream gz = new GZIPInputStream(new ByteArrayInputStream(b))) {
                b = gz.readAllBytes();
            }
        }
        return b;
    }

    /** application/x-www-form-urlencoded or a query string; "k[]" keys collect into arrays. */
    private static void form(String text, JsonObject p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (k.endsWith("[]")) {
                k = k.substring(0, k.length() - 2);
                if (!p.has(k) || !p.get(k).isJsonArray()) p.add(k, new JsonArray());
                p.getAsJsonArray(k).add(v);
            } else if (!p.has(k)) {
                p.addProperty(k, v);
            }
        }
    }

    private static void multipart(byte[] body, String ct, Req req) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = ct.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                req.uploads.add(new Req.Upload(fileName.isEmpty() ? "file" : fileName, type, content));
            } else if (name != null) {
                req.p.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String disposition = "";
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-disposition:")) disposition = line;
        }
        for (String part : disposition.split(";")) {
            String s = part.trim();
            if (s.startsWith(key + "=")) return s.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static String cookie(HttpExchange ex) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String c : h.split(";")) {
                String s = c.trim();
                if (s.startsWith(COOKIE + "=") && s.length() > COOKIE.length() + 1) return s.substring(COOKIE.length() + 1);
            }
        }
        return null;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void json(HttpExchange ex, JsonElement out) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
