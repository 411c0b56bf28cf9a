// Part of the backend stand-in for the ducha app (stubs/server): one app API call,
// with its parameters, body, session and response headers.
package ducha.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    private final HttpExchange exchange;
    private final String path;
    private final byte[] body;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final JsonElement json;
    private final String sessionId;
    JsonObject user;

    Request(HttpExchange exchange, String path) throws IOException {
        this.exchange = exchange;
        this.path = path;
        this.body = readAll(exchange.getRequestBody());
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text);
        }
        this.json = type.contains("json") || text.trim().startsWith("{") || text.trim().startsWith("[")
                ? parseJson(text) : null;
        this.sessionId = cookie("JSESSIONID");
    }

    /** The path after /duch, e.g. "/index/login". */
    public String path() {
        return path;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** First query or form parameter of that name, or null. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** All values of a query or form parameter (empty if none). */
    public List<String> params(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    /** The JSON body when it is an object, else null. */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    /** The JSON body as parsed (object, array, ...), or null when the body is not JSON. */
    public JsonElement jsonElement() {
        return json;
    }

    /** A parameter, else the member of the JSON body (as text), else null. */
    public String str(String name) {
        String v = param(name);
        return v != null ? v : Store.text(json(), name);
    }

    /** str(name) as an int, or def when absent or not a number. */
    public int num(String name, int def) {
        String v = str(name);
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user (the object in the store), or null. */
    public JsonObject user() {
        return user;
    }

    /** The JSESSIONID cookie sent with the call, or null. */
    public String sessionId() {
        return sessionId;
    }

    public byte[] bytes() {
        return body;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String cookie(String name) {
        List<String> all = exchange.getRequestHeaders().get("Cookie");
        if (all == null) {
            return null;
        }
        for (String line : all) {
            for (String part : line.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                    return part.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    /** Adds a header to the answer (e.g. Set-Cookie). */
    public void addResponseHeader(String name, String value) {
        exchange.getResponseHeaders().add(name, value);
    }

    private void parseForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> vs = params.get(k);
            if (vs == null) {
                vs = new ArrayList<>();
                params.put(k, vs);
            }
            vs.add(v);
        }
    }

    private static JsonElement parseJson(String text) {
        if (text.trim().isEmpty()) {
            return null;
        }
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
