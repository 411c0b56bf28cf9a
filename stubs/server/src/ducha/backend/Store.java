// Part of the backend stand-in for the ducha app (stubs/server): the in-memory state,
// named collections (JsonArrays of JsonObjects) seeded from data.json.
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Store {
    /** Every route runs while holding this lock, so handlers may change state freely. */
    public final Object lock = new Object();
    private final JsonObject root;

    public Store(JsonObject root) {
        this.root = root;
    }

    /** Reads a fresh copy of the seed file (a JSON object of named arrays). */
    public static Store load(Path file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement e = new JsonParser().parse(in);
            if (!e.isJsonObject()) {
                throw new IOException("seed data is not a JSON object: " + file);
            }
            return new Store(e.getAsJsonObject());
        }
    }

    public JsonObject root() {
        return root;
    }

    /** The named collection, created empty if absent. */
    public JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || e.isJsonNull()) {
            JsonArray a = new JsonArray();
            root.add(name, a);
            return a;
        }
        if (!e.isJsonArray()) {
            throw new IllegalStateException("not a collection: " + name);
        }
        return e.getAsJsonArray();
    }

    /** First object of the collection whose field, as a string, equals value; or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonObject o : findAll(name, field, value)) {
            return o;
        }
        return null;
    }

    /** All objects of the collection whose field, as a string, equals value. */
    public List<JsonObject> findAll(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (e.isJsonObject() && value != null && value.equals(text(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject byId(String name, String id) {
        return find(name, "id", id);
    }

    /** Appends the object, giving it a new id if it has none; returns it. */
    public JsonObject add(String name, JsonObject o) {
        if (text(o, "id") == null) {
            o.addProperty("id", newId());
        }
        list(name).add(o);
        return o;
    }

    /** Removes the objects whose field equals value; returns how many went. */
    public int remove(String name, String field, String value) {
        JsonArray a = list(name);
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonElement e = a.get(i);
            if (e.isJsonObject() && value != null && value.equals(text(e.getAsJsonObject(), field))) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    public String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A field as a string (primitives as text), or null when absent or JSON null. */
    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
