// Part of the backend stand-in for the ducha app (stubs/server): the lists and searches over the
// task model of TaskApi (reports and downTasks with their state and work lines) and over the file
// works of FileApproveApi, and the push records a user reads.
//
// Lists are newest first and paged by pageNo (from 1) and pageSize; a pageNo below 1 or a
// pageSize below 1 (the searches send 0 / -1) gives every match. A non-empty title keeps the rows
// whose title contains it. Task rows carry type "report" (reports) or "task" (downTasks); the
// list types "report" / "task" pick one collection, any other both.
//   to-do (work/page)           waiting for the user: a line the user handles that is still his to
//                               act on (待签收, 办理中, 延期申请中), or, for the issuer, a line
//                               whose delay or finish waits for him (19, 21)
//   done (work/findMyDoing)     lines the user handled that he finished (14, or 21 waiting for the
//                               issuer to accept)
//   copied (copy/find)          tasks whose ccUserIds name the user
//   mine (report|downTask/findByMe)  tasks the user reported or issued; status 2 open, 3 finished
// A task row shows status 2 with its state code as label while open, 3 with the result when
// finished. File works are the user's when he registered, undertakes or handles them; in progress
// are status 10 and 1, ended 8 and 9; waiting for him (fileWork/findFileWork, status 2 as the
// search gives it) when he undertakes a registered one or his line of one in progress is open.
// Push records ("pushRecords": userId, title, msg, creator, createTime, flowId, flowType
// 上报工作|下发任务|文件批办, status 0 unread / 1 read), one per user a push reaches (push()): a
// task issued (the people of its departments and its copies), a problem reported (its receivers
// and copies), a file work registered (its undertakers) or submitted (its new handlers).
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class ListApi {

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/work/page", true, r -> Backend.ok(page(r, todo(s, r))));
        b.route("/server/work/findMyDoing", true, r -> Backend.ok(page(r, done(s, r))));
        b.route("/server/copy/find", true, r -> Backend.ok(page(r, copied(s, r))));
        b.route("/server/report/findByMe", true, r -> Backend.ok(page(r, mine(s, r, "reports"))));
        b.route("/server/downTask/findByMe", true, r -> Backend.ok(page(r, mine(s, r, "downTasks"))));
        b.route("/server/fileWork/process", true, r -> items(page(r, files(s, r, 10, 1))));
        b.route("/server/fileWork/fileEnd", true, r -> items(page(r, files(s, r, 8, 9))));
        b.route("/server/fileWork/findFileWork", true, r -> items(page(r, waiting(s, r))));
        b.route("/server/fileWork/findAll", true, r -> {
            // the search maps status 2 to the in-progress list's details, 3 to the ended list's
            JsonArray items = new JsonArray();
            for (JsonObject row : files(s, r, 10, 1, 8, 9)) {
                int st = row.get("status").getAsInt();
                row.addProperty("status", st == 8 || st == 9 ? 3 : 2);
                items.add(row);
            }
            return items(items);
        });
        b.route("/server/deptwork/piece", true, r -> search(s, r));
        b.route("/server/pushRecord/findByPage", true, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : s.findAll("pushRecords", "userId", Store.text(r.user(), "id"))) {
                JsonObject row = p.deepCopy();
                JsonObject flow = "文件批办".equals(Store.text(p, "flowType"))
                        ? s.byId("fileWorks", Store.text(p, "flowId")) : TaskApi.find(s, Store.text(p, "flowId"));
                String state = Store.text(flow, "文件批办".equals(Store.text(p, "flowType")) ? "status" : "state");
                row.addProperty("flowStatus", state == null ? "" : state);
                mine.add(0, row);
            }
            int pageNo = r.num("pageNo", 1);
            int pageSize = r.num("pageSize", 10);
            JsonArray rows = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
                rows.add(mine.get(i));
            }
            return items(rows);
        });
        b.route("/server/pushRecord/unreadNoticeCount", true, r -> {
            int unread = 0;
            for (JsonObject p : s.findAll("pushRecords", "userId", Store.text(r.user(), "id"))) {
                unread += "0".equals(Store.text(p, "status")) ? 1 : 0;
            }
            return Backend.ok(new JsonPrimitive(unread));
        });
        b.route("/server/pushRecord/updateToRead", true, r -> {
            String me = Store.text(r.user(), "id");
            String id = r.str("noticeId");
            JsonObject o = new JsonObject();
            if (id == null || id.isEmpty()) {
                for (JsonObject p : s.findAll("pushRecords", "userId", me)) {
                    p.addProperty("status", 1);
                }
            } else {
                JsonObject p = s.byId("pushRecords", id);
                if (p == null || !me.equals(Store.text(p, "userId"))) {
                    o.addProperty("status", 404);
                    o.addProperty("message", "消息不存在");
                    return o;
                }
                p.addProperty("status", 1);
            }
            o.addProperty("status", 200);
            return o;
        });
    }

    /** Records an unread push of the task or file work for each of the users, once each. */
    static void push(Store s, List<String> userIds, String flowType, JsonObject flow, String msg, JsonObject sender) {
        for (String userId : new LinkedHashSet<>(userIds)) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", userId);
            p.addProperty("title", Store.text(flow, "title"));
            p.addProperty("msg", msg);
            p.addProperty("creator", Store.text(sender, "name"));
            p.addProperty("createTime", TaskApi.now());
            p.addProperty("flowId", Store.text(flow, "id"));
            p.addProperty("flowType", flowType);
            p.addProperty("status", 0);
            s.add("pushRecords", p);
        }
    }

    /** Every task of the list type, newest first, opened into TaskApi's model, matching the title. */
    private static List<JsonObject> tasks(Store s, String type, String title) {
        List<JsonObject> out = new ArrayList<>();
        for (String collection : new String[]{"downTasks", "reports"}) {
            if ("report".equals(type) && collection.equals("downTasks") || "task".equals(type) && collection.equals("reports")) {
                continue;
            }
            JsonArray all = s.list(collection);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject task = TaskApi.find(s, Store.text(all.get(i).getAsJsonObject(), "id"));
                if (title == null || title.isEmpty() || Store.text(task, "title").contains(title)) {
                    out.add(task);
                }
            }
        }
        out.sort((a, b) -> String.valueOf(Store.text(b, "createTime")).compareTo(String.valueOf(Store.text(a, "createTime"))));
        return out;
    }

    /** A task as a list row (OverdueInfoData / ReportListBean / DuChaBean), for the given work line. */
    private static JsonObject row(JsonObject task, JsonObject line) {
        boolean finished = task.get("finished").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("id", line == null ? Store.text(task, "id") : Store.text(line, "workLineId"));
        o.addProperty("workId", Store.text(task, "id"));
        o.addProperty("referenceId", Store.text(task, "id"));
        o.addProperty("type", "down".equals(Store.text(task, "kind")) ? "task" : "report");
        for (String f : new String[]{"title", "categoryId", "createTime", "deadline", "urgent"}) {
            o.addProperty(f, Store.text(task, f));
        }
        o.addProperty("startTime", line == null ? Store.text(task, "createTime") : Store.text(line, "createTime"));
        o.addProperty("status", finished ? 3 : 2);
        o.addProperty("referenceStatus", finished ? 3 : 2);
        o.addProperty(finished ? "result" : "label", Store.text(task, "state"));
        if (finished) {
            o.addProperty("referenceResult", Store.text(task, "state"));
        }
        o.addProperty("extension", task.get("extension").getAsInt());
        return o;
    }

    static List<JsonObject> todo(Store s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject task : tasks(s, r.str("type"), r.str("title"))) {
            if (task.get("finished").getAsBoolean()) {
                continue;
            }
            JsonObject waiting = null;
            for (JsonElement e : task.getAsJsonArray("workLines")) {
                JsonObject line = e.getAsJsonObject();
                String base = TaskApi.base(line);
                boolean mine = TaskApi.handles(line, r.user()) && Arrays.asList("17", "1", "19").contains(base);
                boolean issuers = TaskApi.isIssuer(task, r.user()) && Arrays.asList("19", "21").contains(base);
                if (waiting == null && (mine || issuers)) {
                    waiting = line;
                }
            }
            if (waiting != null) {
                out.add(row(task, waiting));
            }
        }
        return out;
    }

    private static List<JsonObject> done(Store s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject task : tasks(s, r.str("type"), r.str("title"))) {
            for (JsonElement e : task.getAsJsonArray("workLines")) {
                JsonObject line = e.getAsJsonObject();
                if (TaskApi.handles(line, r.user()) && Arrays.asList("14", "21").contains(TaskApi.base(line))) {
                    out.add(row(task, line));
                    break;
                }
            }
        }
        return out;
    }

    private static List<JsonObject> copied(Store s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject task : tasks(s, r.str("type"), r.str("title"))) {
            if (ids(Store.text(task, "ccUserIds")).contains(Store.text(r.user(), "id"))) {
                out.add(row(task, null));
            }
        }
        return out;
    }

    private static List<JsonObject> mine(Store s, Request r, String collection) {
        List<JsonObject> out = new ArrayList<>();
        int status = r.num("status", 0);
        for (JsonObject task : tasks(s, collection.equals("reports") ? "report" : "task", r.str("title"))) {
            JsonObject row = row(task, null);
            if (TaskApi.isIssuer(task, r.user()) && (status != 2 && status != 3 || status == row.get("status").getAsInt())) {
                out.add(row);
            }
        }
        return out;
    }

    /** The user's file works of those statuses, newest first, matching the title, as list items. */
    private static List<JsonObject> files(Store s, Request r, Integer... statuses) {
        String me = Store.text(r.user(), "id");
        String title = r.str("title");
        List<JsonObject> out = new ArrayList<>();
        JsonArray works = s.list("fileWorks");
        for (int i = works.size() - 1; i >= 0; i--) {
            JsonObject work = works.get(i).getAsJsonObject();
            boolean handler = false;
            for (JsonObject line : s.findAll("fileWorkLines", "fileWorkId", Store.text(work, "id"))) {
                handler |= me.equals(Store.text(line, "userId"));
            }
            if ((me.equals(Store.text(work, "userId")) || ids(Store.text(work, "undertakerId")).contains(me) || handler)
                    && Arrays.asList(statuses).contains(work.get("status").getAsInt())
                    && (title == null || title.isEmpty() || Store.text(work, "title").contains(title))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "title", "createTime", "result"}) {
                    o.addProperty(f, Store.text(work, f));
                }
                o.addProperty("status", work.get("status").getAsInt());
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The file works waiting for the user (GetFileApproveBean): registered ones he undertakes (10),
     * to submit, and those in progress (1) where his own line is still open, to finish.
     */
    private static List<JsonObject> waiting(Store s, Request r) {
        String me = Store.text(r.user(), "id");
        String title = r.str("title");
        List<JsonObject> out = new ArrayList<>();
        JsonArray works = s.list("fileWorks");
        for (int i = works.size() - 1; i >= 0; i--) {
            JsonObject work = works.get(i).getAsJsonObject();
            int st = work.get("status").getAsInt();
            String id = st == 10 && ids(Store.text(work, "undertakerId")).contains(me) ? Store.text(work, "id") : null;
            for (JsonObject line : s.findAll("fileWorkLines", "fileWorkId", Store.text(work, "id"))) {
                if (st == 1 && me.equals(Store.text(line, "userId")) && line.get("status").getAsInt() == 1) {
                    id = Store.text(line, "id");
                }
            }
            if (id != null && (title == null || title.isEmpty() || Store.text(work, "title").contains(title))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("workId", Store.text(work, "id"));
                for (String f : new String[]{"title", "categoryId", "createTime", "deadline"}) {
                    o.addProperty(f, Store.text(work, f));
                }
                o.addProperty("urgent", Store.text(work, "emergencyLevel"));
                o.addProperty("labelDay", "");
                o.addProperty("status", 2);
                out.add(o);
            }
        }
        return out;
    }

    /** {"status":200,"items":[...]}, as FileApproveListData reads it. */
    private static JsonObject items(JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("items", items);
        return o;
    }

    /** The global search: the matches per category (MainSearchBean), only categories with any. */
    private static JsonObject search(Store s, Request r) {
        JsonArray data = new JsonArray();
        String title = r.str("title");
        if (title != null && !title.isEmpty()) {
            category(data, "report", mine(s, r, "reports"));
            category(data, "task", mine(s, r, "downTasks"));
            category(data, "backlog", todo(s, r));
            category(data, "myDid", done(s, r));
            category(data, "myCopy", copied(s, r));
            JsonArray files = new JsonArray();
            for (JsonObject row : files(s, r, 10, 1, 8, 9)) {
                JsonObject o = new JsonObject();
                int st = row.get("status").getAsInt();
                o.addProperty("referenceId", Store.text(row, "id"));
                o.addProperty("title", Store.text(row, "title"));
                o.addProperty("type", "文件");
                o.addProperty("status", st == 8 || st == 9 ? 3 : 2);
                files.add(o);
            }
            if (files.size() > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("title", "file");
                c.add("list", files);
                data.add(c);
            }
        }
        return Backend.ok(data);
    }

    private static void category(JsonArray data, String name, List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("referenceId", Store.text(row, "referenceId"));
            o.addProperty("title", Store.text(row, "title"));
            o.addProperty("type", Store.text(row, "type"));
            o.addProperty("status", row.get("status").getAsInt());
            list.add(o);
        }
        JsonObject c = new JsonObject();
        c.addProperty("title", name);
        c.add("list", list);
        data.add(c);
    }

    /** The page of the rows that pageNo / pageSize ask for. */
    private static JsonArray page(Request r, List<JsonObject> rows) {
        int pageNo = r.num("pageNo", 0);
        int pageSize = r.num("pageSize", 0);
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            if (pageNo < 1 || pageSize < 1 || i >= (pageNo - 1) * pageSize && i < pageNo * pageSize) {
                out.add(rows.get(i));
            }
        }
        return out;
    }

    /** The ids of a comma-separated list, without blanks. */
    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String id : list == null ? new String[0] : list.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }
}
