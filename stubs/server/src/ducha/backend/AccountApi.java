// Part of the backend stand-in for the ducha app (stubs/server): login and logout.
package ducha.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AccountApi {

    static void register(Backend b) {
        b.route("/index/login", false, r -> login(b, r));
        b.route("/index/logout", false, r -> {
            b.closeSession(r);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            return o;
        });
        b.route("/server/user/updatePwd", true, r -> {
            JsonObject user = r.user();
            JsonObject o = new JsonObject();
            if (!Store.text(user, "password").equals(r.str("oldPassword"))) {
                o.addProperty("status", 500);
                return o;
            }
            user.addProperty("password", r.str("newPassword"));
            user.addProperty("pwdChanged", true);
            o.addProperty("status", 200);
            return o;
        });
        b.route("/server/user/info", true, r -> {
            JsonObject stored = b.store().byId("users", r.str("id"));
            JsonObject user = loginUser(b.store(), stored);
            String avatar = Store.text(stored, "avatar");
            if (avatar != null) {
                user.addProperty("avatarUrl", "http://" + r.header("Host") + "/" + TaskApi.BUCKET + "/" + avatar);
            }
            user.addProperty("reportCount", String.valueOf(ListApi.todo(b.store(), r).size()));
            return Backend.ok(user);
        });
        b.route("/server/user/save", true, r -> {
            r.user().addProperty("avatar", r.str("avatar"));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            return o;
        });
        b.route("/server/client/save", true, r -> {
            JsonObject client = new JsonObject();
            client.addProperty("userId", r.user().get("id").getAsString());
            client.addProperty("registrationId", r.str("registrationId"));
            b.store().remove("clients", "userId", Store.text(client, "userId"));
            b.store().add("clients", client);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            return o;
        });
    }

    private static JsonObject login(Backend b, Request r) {
        Store s = b.store();
        String username = r.str("username");
        String password = r.str("password");
        JsonObject data = new JsonObject();
        JsonObject stored = username == null ? null : s.find("users", "username", username.trim());
        if (stored == null) {
            data.addProperty("code", 202);
        } else if (password == null || !password.equals(Store.text(stored, "password"))) {
            data.addProperty("code", 201);
        } else {
            data.addProperty("code", 200);
            data.addProperty("sessionId", b.openSession(r, Store.text(stored, "id")));
            data.add("user", loginUser(s, stored));
            data.addProperty("file", "y".equals(Store.text(stored, "file")) ? "y" : "n");
            JsonElement changed = stored.get("pwdChanged");
            data.addProperty("pwdChanged", changed != null && changed.isJsonPrimitive() && changed.getAsBoolean());
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** The user as the app sees it: the stored record without the password, plus userName and the current deptName. */
    static JsonObject loginUser(Store s, JsonObject stored) {
        JsonObject u = stored.deepCopy();
        u.remove("password");
        u.addProperty("userName", Store.text(stored, "username"));
        if (!u.has("inspector")) {
            u.addProperty("inspector", "");
        }
        if (!u.has("organizerStaff")) {
            u.addProperty("organizerStaff", false);
        }
        JsonObject dept = s.byId("departments", Store.text(stored, "deptId"));
        if (dept != null) {
            u.addProperty("deptName", Store.text(dept, "name"));
        }
        return u;
    }
}
