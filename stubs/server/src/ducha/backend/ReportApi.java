// Part of the backend stand-in for the ducha app (stubs/server): the dictionaries of the report
// and task forms, the title check, and saving a reported problem or an issued task (pushed to the
// people it reaches, ListApi.push).
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ReportApi {

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/category/findByParentId", true, r -> {
            String parentId = r.str("parentId") == null ? "0" : r.str("parentId");
            JsonArray data = new JsonArray();
            for (JsonObject c : s.findAll("categories", "parentId", parentId)) {
                if (r.str("type") == null || r.str("type").equals(Store.text(c, "type"))) {
                    data.add(c);
                }
            }
            return Backend.ok(data);
        });
        b.route("/server/dataDic/taskSource", true, r -> Backend.ok(s.list("taskSources")));
        b.route("/server/dataDic/taskType", true, r -> Backend.ok(s.list("taskTypes")));
        b.route("/server/baseWork/findByTitle", true, r -> {
            JsonObject task = s.find("downTasks", "title", r.str("title"));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            if (task != null) {
                JsonObject data = new JsonObject();
                data.addProperty("id", Store.text(task, "id"));
                data.addProperty("title", Store.text(task, "title"));
                data.addProperty("createTime", Store.text(task, "createTime"));
                o.add("data", data);
            }
            return o;
        });
        b.route("/server/report/save", true, r -> save(s, r, "reports"));
        b.route("/server/downTask/save", true, r -> save(s, r, "downTasks"));
    }

    /**
     * Keeps the posted form (title, categoryId, description, videoVO, images, affixVOList,
     * recUserIds, ccUserIds, deadline, ...) with its id, creator and time; a task also names its
     * departments. Title, description and recUserIds are required. TaskApi.open gives it its state
     * (status code, work lines, trail).
     */
    private static JsonObject save(Store s, Request r, String collection) {
        JsonObject in = r.json();
        if (in == null || isEmpty(in, "title") || isEmpty(in, "description") || isEmpty(in, "recUserIds")) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 500);
            o.addProperty("message", "标题、描述和主送不能为空");
            return o;
        }
        JsonObject item = in.deepCopy();
        item.remove("id");
        item.addProperty("userId", Store.text(r.user(), "id"));
        item.addProperty("userName", Store.text(r.user(), "name"));
        item.addProperty("createTime", TaskApi.now());
        boolean down = collection.equals("downTasks");
        // the people the push reaches: a task's departments' people, a report's receivers; and the copies
        List<String> to = new ArrayList<>();
        if (down) {
            JsonArray depts = new JsonArray();
            for (String id : ListApi.ids(Store.text(in, "recUserIds"))) {
                JsonObject dept = s.byId("departments", id);
                if (dept != null) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", Store.text(dept, "id"));
                    d.addProperty("name", Store.text(dept, "name"));
                    depts.add(d);
                }
                for (JsonObject user : s.findAll("users", "deptId", id)) {
                    to.add(Store.text(user, "id"));
                }
            }
            item.add("depts", depts);
        } else {
            to.addAll(ListApi.ids(Store.text(in, "recUserIds")));
        }
        to.addAll(ListApi.ids(Store.text(in, "ccUserIds")));
        TaskApi.open(s, item, collection);
        s.add(collection, item);
        ListApi.push(s, to, down ? "下发任务" : "上报工作", item, down ? "下发任务" : "上报问题", r.user());
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("id", Store.text(item, "id"));
        return o;
    }

    private static boolean isEmpty(JsonObject o, String field) {
        String v = Store.text(o, field);
        return v == null || v.trim().isEmpty();
    }
}
