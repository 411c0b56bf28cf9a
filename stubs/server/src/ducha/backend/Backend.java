// Part of the backend stand-in for the ducha app (stubs/server): the HTTP server, the
// /duch route table with sessions, and the in-memory object storage (Baidu BOS stand-in).
package ducha.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {
    public static final String CONTEXT = "/duch";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static class Entry {
        final boolean needsSession;
        final Route handler;

        Entry(boolean needsSession, Route handler) {
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    private static class StoredObject {
        final byte[] data;
        final String type;
        final String etag;

        StoredObject(byte[] data, String type, String etag) {
            this.data = data;
            this.type = type;
            this.etag = etag;
        }
    }

    private final Store store;
    private final Map<String, Entry> routes = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    public Backend(Store store) {
        this.store = store;
        AccountApi.register(this);
        DeptApi.register(this);
        ReportApi.register(this);
        NoticeApi.register(this);
        IntegralApi.register(this);
        FileApproveApi.register(this);
        TaskApi.register(this);
        WorkReportApi.register(this);
        ApprovalApi.register(this);
        MatterApi.register(this);
        ListApi.register(this);
        DuBanApi.register(this);
    }

    /** Loads a fresh copy of the seed (system property ducha.data) and serves on 127.0.0.1:port (0 = any). */
    public static Backend start(int port) throws IOException {
        String data = System.getProperty("ducha.data", "stubs/server/data.json");
        Backend b = new Backend(Store.load(Paths.get(data)));
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::storage);
        b.server.createContext(CONTEXT, b::api);
        b.pool = Executors.newCachedThreadPool();
        b.server.setExecutor(b.pool);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = start(port);
        System.out.println("http://127.0.0.1:" + b.port() + CONTEXT);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers an app API call at a path under /duch, e.g. "/index/login". */
    public void route(String path, boolean needsSession, Route handler) {
        routes.put(path, new Entry(needsSession, handler));
    }

    /** {"status":200,"data":data}, the usual answer. */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("data", data);
        return o;
    }

    /** Starts a session for the user, sets the JSESSIONID cookie on the answer, returns the id. */
    public String openSession(Request r, String userId) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, userId);
        r.addResponseHeader("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        return id;
    }

    /** Ends the caller's session, if any. */
    public void closeSession(Request r) {
        if (r.sessionId() != null) {
            sessions.remove(r.sessionId());
        }
    }

    /** The stored bytes of a BOS object, or null. */
    public byte[] object(String bucket, String key) {
        synchronized (store.lock) {
            StoredObject o = objects.get(bucket + "/" + key);
            return o == null ? null : o.data;
        }
    }

    /** The Content-Type of a BOS object, or null. */
    public String objectType(String bucket, String key) {
        synchronized (store.lock) {
            StoredObject o = objects.get(bucket + "/" + key);
            return o == null ? null : o.type;
        }
    }

    private void api(HttpExchange ex) throws IOException {
        String full = ex.getRequestURI().getPath();
        if (!full.equals(CONTEXT) && !full.startsWith(CONTEXT + "/")) {
            storage(ex);
            return;
        }
        try {
            String path = full.substring(CONTEXT.length());
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Entry e = routes.get(path);
            if (e == null) {
                send(ex, 404, "text/plain; charset=UTF-8", ("no route: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request r = new Request(ex, path);
            Object out;
            synchronized (store.lock) {
                String userId = r.sessionId() == null ? null : sessions.get(r.sessionId());
                r.user = userId == null ? null : store.byId("users", userId);
                if (e.needsSession && r.user == null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("status", 401);
                    o.addProperty("message", "未登录");
                    out = o;
                } else {
                    out = e.handler.handle(r);
                }
            }
            String text = out == null ? "{}" : GSON.toJson(out);
            send(ex, 200, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            String msg = e.getMessage() == null ? e.toString() : e.getMessage();
            send(ex, 500, "text/plain; charset=UTF-8", msg.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Object storage: PUT / GET / HEAD / DELETE /<bucket>/<key...>. */
    private void storage(HttpExchange ex) throws IOException {
        // Requests here are not checked for an Authorization header or signature, unlike BOS,
        // which refuses unsigned requests to a private bucket with 403.
        try {
            String path = ex.getRequestURI().getPath();
            int slash = path.indexOf('/', 1);
            String bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
            String key = slash < 0 ? "" : path.substring(slash + 1);
            String method = ex.getRequestMethod().toUpperCase();
            if (bucket.isEmpty() || key.isEmpty()) {
                send(ex, 404, "text/plain; charset=UTF-8", "no such object".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String id = bucket + "/" + key;
            if (method.equals("PUT")) {
                byte[] data = Request.readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                StoredObject o = new StoredObject(data, type == null ? "application/octet-stream" : type, etag(data));
                synchronized (store.lock) {
                    objects.put(id, o);
                }
                ex.getResponseHeaders().set("ETag", o.etag);
                send(ex, 200, "application/json; charset=UTF-8", "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StoredObject o;
            synchronized (store.lock) {
                o = method.equals("DELETE") ? objects.remove(id) : objects.get(id);
            }
            if (o == null) {
                send(ex, 404, "text/plain; charset=UTF-8", "no such object".getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET")) {
                ex.getResponseHeaders().set("ETag", o.etag);
                send(ex, 200, o.type, o.data);
            } else if (method.equals("HEAD")) {
                ex.getResponseHeaders().set("ETag", o.etag);
                ex.getResponseHeaders().set("Content-Type", o.type);
                ex.getResponseHeaders().set("Content-Length", String.valueOf(o.data.length));
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else if (method.equals("DELETE")) {
                send(ex, 204, null, new byte[0]);
            } else {
                send(ex, 405, "text/plain; charset=UTF-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            String msg = e.getMessage() == null ? e.toString() : e.getMessage();
            send(ex, 500, "text/plain; charset=UTF-8", msg.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String etag(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder("\"");
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", x));
        }
        return sb.append('"').toString();
    }
}
