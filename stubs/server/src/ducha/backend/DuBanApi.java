// Part of the backend stand-in for the ducha app (stubs/server): the supervision ledger (督查台账)
// with its search conditions, and the supervision statistics (督办统计) over a date range, all
// computed from the tasks TaskApi keeps (reports and downTasks with their state and work lines).
//
// A task falls in a range when its createTime's day lies between startTime and endTime
// (yyyy-MM-dd, both included; an empty end means no limit). Its statistics group, the first that
// holds: 1 已办结 (finished), 4 撤销 (every handler returned it, state 12), 3 逾期 (deadline
// passed), 2 延期 (a delay asked for or granted), 6 即将逾期 (deadline within three days),
// 0 办理中. The chart page names a bar by its position, so its sixth bar asks for 5: read as 6.
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DuBanApi {

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/combine/get", true, r -> ledger(s, r));
        b.route("/server/combine/getCondition", true, r -> conditions(s));
        b.route("/server/count/form", true, r -> counts(s, r));
        b.route("/server/count/formList", true, r -> list(s, r));
        b.route("/server/count/dept", true, r -> byDept(s, r));
        b.route("/server/count/category", true, r -> byCategory(s, r));
    }

    /** Every task, with its state, newest first (of those saved in the same second, the later first). */
    static List<JsonObject> tasks(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (String collection : new String[]{"downTasks", "reports"}) {
            JsonArray all = s.list(collection);
            for (int i = all.size() - 1; i >= 0; i--) {
                out.add(TaskApi.find(s, Store.text(all.get(i).getAsJsonObject(), "id")));
            }
        }
        out.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
        return out;
    }

    /** The tasks created within the request's startTime..endTime. */
    static List<JsonObject> inRange(Store s, Request r) {
        String start = r.str("startTime") == null ? "" : r.str("startTime");
        String end = r.str("endTime") == null || r.str("endTime").isEmpty() ? "9999" : r.str("endTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject task : tasks(s)) {
            String day = text(task, "createTime").length() >= 10 ? text(task, "createTime").substring(0, 10) : "";
            if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                out.add(task);
            }
        }
        return out;
    }

    static int group(JsonObject task) {
        if (task.get("finished").getAsBoolean()) {
            return 1;
        }
        if ("12".equals(Store.text(task, "state"))) {
            return 4;
        }
        String deadline = text(task, "deadline");
        if (!deadline.isEmpty() && deadline.compareTo(hour(0)) < 0) {
            return 3;
        }
        if (task.get("extension").getAsInt() == 1 || task.has("extended") && task.get("extended").getAsBoolean()) {
            return 2;
        }
        if (!deadline.isEmpty() && deadline.compareTo(hour(72)) < 0) {
            return 6;
        }
        return 0;
    }

    private static JsonObject counts(Store s, Request r) {
        int[] n = new int[7];
        for (JsonObject task : inRange(s, r)) {
            n[group(task)]++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("doing", n[0]);
        d.addProperty("complete", n[1]);
        d.addProperty("extension", n[2]);
        d.addProperty("overdue", n[3]);
        d.addProperty("backout", n[4]);
        d.addProperty("urgent", n[6]);
        return Backend.ok(d);
    }

    /** One page of the tasks of a statistics group; the overdue list (webOver) names the units still open. */
    private static JsonObject list(Store s, Request r) {
        int status = r.num("status", 0) == 5 ? 6 : r.num("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject task : inRange(s, r)) {
            if (group(task) == status) {
                JsonObject o = row(task);
                o.remove("result");
                o.addProperty("label", Store.text(task, "state"));
                if (r.str("webOver") != null) {
                    JsonArray open = new JsonArray();
                    for (JsonElement e : task.getAsJsonArray("workLines")) {
                        JsonObject line = e.getAsJsonObject();
                        if (!TaskApi.closed(line)) {
                            JsonObject c = new JsonObject();
                            String name = Store.text(line, "userName");
                            c.addProperty("deptName", name == null ? Store.text(line, "deptName") : Store.text(line, "deptName") + " " + name);
                            c.addProperty("date", Store.text(task, "deadline"));
                            open.add(c);
                        }
                    }
                    o.add("overdueChild", open);
                }
                rows.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("items", page(rows, r));
        return Backend.ok(d);
    }

    /** The ledger: a page of the tasks matching the title, the status (2 open, 3 finished), the category names and the departments asked for. */
    private static JsonObject ledger(Store s, Request r) {
        String title = r.str("title") == null ? "" : r.str("title");
        String status = r.str("status") == null ? "" : r.str("status");
        List<String> categories = split(r.str("categoryId"));
        List<String> depts = split(r.str("recUserIds"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject task : tasks(s)) {
            if (!text(task, "title").contains(title)
                    || !status.isEmpty() && !status.equals(task.get("finished").getAsBoolean() ? "3" : "2")
                    || !categories.isEmpty() && !categories.contains(text(task, "categoryId"))) {
                continue;
            }
            boolean handled = depts.isEmpty();
            for (JsonElement e : task.getAsJsonArray("workLines")) {
                handled |= depts.contains(deptId(s, e.getAsJsonObject()));
            }
            if (handled) {
                rows.add(row(task));
            }
        }
        return Backend.ok(page(rows, r));
    }

    /** A task as the ledger lists it: open ones with their label, finished ones with their result. */
    static JsonObject row(JsonObject task) {
        boolean finished = task.get("finished").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.text(task, "id"));
        o.addProperty("title", Store.text(task, "title"));
        o.addProperty("type", "down".equals(Store.text(task, "kind")) ? "task" : "report");
        for (String f : new String[]{"categoryId", "createTime", "deadline", "urgent"}) {
            o.addProperty(f, Store.text(task, f));
        }
        o.addProperty("status", finished ? 3 : 2);
        o.addProperty(finished ? "result" : "label", Store.text(task, "state"));
        o.addProperty("extension", task.get("extension").getAsInt());
        return o;
    }

    /**
     * The search conditions: the task categories, and the departments in three groups: 街办 (street
     * offices, named …街道办 or …办事处), 分局 (units under another department) and 部门 (the rest).
     */
    private static JsonObject conditions(Store s) {
        JsonArray category = new JsonArray();
        for (JsonObject c : s.findAll("categories", "type", "task")) {
            category.add(idName(c));
        }
        JsonObject dept = new JsonObject();
        JsonArray jieban = new JsonArray(), fenju = new JsonArray(), bumen = new JsonArray();
        for (JsonElement e : s.list("departments")) {
            JsonObject d = e.getAsJsonObject();
            String name = text(d, "name");
            (name.endsWith("街道办") || name.endsWith("办事处") ? jieban
                    : !text(d, "parentId").isEmpty() ? fenju : bumen).add(idName(d));
        }
        dept.add("jieban", jieban);
        dept.add("fenju", fenju);
        dept.add("bumen", bumen);
        JsonObject d = new JsonObject();
        d.add("category", category);
        d.add("dept", dept);
        return Backend.ok(d);
    }

    /** Per department with work in the range: its lines still open (办理中) and closed or finished (已结束). */
    private static JsonObject byDept(Store s, Request r) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonElement e : s.list("departments")) {
            counts.put(text(e.getAsJsonObject(), "id"), new int[2]);
        }
        for (JsonObject task : inRange(s, r)) {
            for (JsonElement e : task.getAsJsonArray("workLines")) {
                int[] n = counts.get(deptId(s, e.getAsJsonObject()));
                if (n != null) {
                    n[task.get("finished").getAsBoolean() || TaskApi.closed(e.getAsJsonObject()) ? 1 : 0]++;
                }
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, int[]> c : counts.entrySet()) {
            addRow(data, text(s.byId("departments", c.getKey()), "name"), c.getValue());
        }
        return Backend.ok(data);
    }

    /** Per task category with tasks in the range: open (办理中) and finished (已结束). */
    private static JsonObject byCategory(Store s, Request r) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject c : s.findAll("categories", "type", "task")) {
            counts.put(text(c, "name"), new int[2]);
        }
        for (JsonObject task : inRange(s, r)) {
            if (!text(task, "categoryId").isEmpty()) {
                counts.computeIfAbsent(text(task, "categoryId"), k -> new int[2])[task.get("finished").getAsBoolean() ? 1 : 0]++;
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, int[]> c : counts.entrySet()) {
            addRow(data, c.getKey(), c.getValue());
        }
        return Backend.ok(data);
    }

    private static void addRow(JsonArray data, String name, int[] n) {
        if (n[0] + n[1] > 0) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("doing", n[0]);
            o.addProperty("end", n[1]);
            data.add(o);
        }
    }

    /** The department a work line belongs to: its own, or its person's. */
    static String deptId(Store s, JsonObject line) {
        String deptId = Store.text(line, "deptId");
        return deptId != null ? deptId : Store.text(s.byId("users", Store.text(line, "userId")), "deptId");
    }

    static JsonArray page(List<JsonObject> rows, Request r) {
        int pageSize = Math.max(1, r.num("pageSize", 10));
        int from = (Math.max(1, r.num("pageNo", 1)) - 1) * pageSize;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonObject idName(JsonObject o) {
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.text(o, "id"));
        c.addProperty("name", Store.text(o, "name"));
        return c;
    }

    private static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** A field as text, "" when absent. */
    private static String text(JsonObject o, String field) {
        String v = Store.text(o, field);
        return v == null ? "" : v;
    }

    /** The hour so many hours from now, as deadlines are written ("yyyy-MM-dd HH"). */
    private static String hour(int ahead) {
        return new SimpleDateFormat("yyyy-MM-dd HH").format(new Date(System.currentTimeMillis() + ahead * 3600000L));
    }
}
