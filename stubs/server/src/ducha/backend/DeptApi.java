// Part of the backend stand-in for the ducha app (stubs/server): the department tree and its
// people, as the people and department choosers read them.
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DeptApi {

    /** Name of the node above the top-level departments (the "issued" tree's root). */
    static final String ROOT_NAME = "全部单位";

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/department/findUserId", true, r -> tree(s, r, false));
        b.route("/server/department/findUserIdFile", true, r -> tree(s, r, true));
        b.route("/server/department/findDepartUsers", true, r -> {
            JsonArray items = new JsonArray();
            for (JsonObject u : s.findAll("users", "deptId", r.str("deptId"))) {
                if (!"y".equals(r.str("isFile")) || "y".equals(Store.text(u, "file"))) {
                    items.add(person(s, u));
                }
            }
            return items(items);
        });
        b.route("/server/department/findOnUsers", true, r -> {
            String name = r.str("name");
            JsonArray items = new JsonArray();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                String userName = Store.text(u, "name");
                if (name != null && !name.isEmpty() && userName != null && userName.contains(name)
                        && (!"y".equals(r.str("isFile")) || "y".equals(Store.text(u, "file")))) {
                    items.add(person(s, u));
                }
            }
            return items(items);
        });
        b.route("/server/department/findNextDept", true, r -> nextDepts(s, r.str("deptId"), r.str("filterName")));
        b.route("/server/fileWork/findDept", true, r -> {
            JsonArray users = new JsonArray();
            for (JsonObject u : s.findAll("users", "file", "y")) {
                users.add(person(s, u));
            }
            JsonObject data = new JsonObject();
            data.add("users", users);
            return Backend.ok(data);
        });
    }

    /**
     * The department tree: a department with sub-departments is a type "1" node holding them and its
     * own people (type "2"); one without is a type "0" node whose people the app fetches. With
     * issued=issued the top level sits under one root node.
     */
    private static JsonObject tree(Store s, Request r, boolean fileOnly) {
        JsonArray top = children(s, "", fileOnly);
        JsonArray data = top;
        if ("issued".equals(r.str("issued"))) {
            JsonObject root = new JsonObject();
            root.addProperty("id", "");
            root.addProperty("name", ROOT_NAME);
            root.addProperty("type", "1");
            root.add("organization", top);
            data = new JsonArray();
            data.add(root);
        }
        return Backend.ok(data);
    }

    private static JsonArray children(Store s, String parentId, boolean fileOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject d : s.findAll("departments", "parentId", parentId)) {
            JsonObject node = new JsonObject();
            node.addProperty("id", Store.text(d, "id"));
            node.addProperty("name", Store.text(d, "name"));
            JsonArray sub = children(s, Store.text(d, "id"), fileOnly);
            if (sub.size() == 0) {
                node.addProperty("type", "0");
            } else {
                for (JsonObject u : s.findAll("users", "deptId", Store.text(d, "id"))) {
                    if (!fileOnly || "y".equals(Store.text(u, "file"))) {
                        JsonObject p = person(s, u);
                        p.addProperty("type", "2");
                        sub.add(p);
                    }
                }
                node.addProperty("type", "1");
                node.add("organization", sub);
            }
            out.add(node);
        }
        return out;
    }

    /** The departments under deptId ("" = top level), or with a filter every department whose name holds it. */
    private static JsonObject nextDepts(Store s, String deptId, String filterName) {
        String parentId = deptId == null ? "" : deptId;
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("departments")) {
            JsonObject d = e.getAsJsonObject();
            String name = Store.text(d, "name");
            boolean match = filterName == null || filterName.isEmpty()
                    ? parentId.equals(Store.text(d, "parentId"))
                    : name != null && name.contains(filterName);
            if (match) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.text(d, "id"));
                item.addProperty("name", name);
                list.add(item);
            }
        }
        JsonObject dept = s.byId("departments", parentId);
        JsonObject data = new JsonObject();
        data.addProperty("deptName", dept == null ? ROOT_NAME : Store.text(dept, "name"));
        data.add("list", list);
        return Backend.ok(data);
    }

    /** A user as the people lists show one: id, name, avatarUrl, deptName. */
    static JsonObject person(Store s, JsonObject u) {
        JsonObject p = new JsonObject();
        p.addProperty("id", Store.text(u, "id"));
        p.addProperty("name", Store.text(u, "name"));
        p.addProperty("avatarUrl", Store.text(u, "avatarUrl") == null ? "" : Store.text(u, "avatarUrl"));
        JsonObject dept = s.byId("departments", Store.text(u, "deptId"));
        p.addProperty("deptName", dept == null ? "" : Store.text(dept, "name"));
        return p;
    }

    private static JsonObject items(JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("items", items);
        return o;
    }
}
