// Part of the backend stand-in for the ducha app (stubs/server): file approvals (文件批办).
//
// A file work is registered with its undertakers (status 10, 待审核); an undertaker fills in the
// opinions and submits it to handlers (status 1, 办理中; one work line per handler, status 1) and may
// edit it later; each handler finishes his line with a report (line status 7); when every line is
// finished the file is done (status 8). The creator may withdraw it (status 9) or delete it.
// Every step leaves a trail entry (fileTrails).
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileApproveApi {
    /** The fields of the approval form that the save, submit and edit calls carry. */
    private static final String[] FORM = {"title", "categoryId", "dept", "number", "editing", "receivedDate",
            "deadline", "emergencyLevel", "secretLevel"};
    private static final String[] OPINIONS = {"proposedOpinion", "reviewer", "reviewerId", "reviewerTime",
            "circulatingDocuments", "documentsNumber", "directorOpinion", "leadershipOpinion", "result", "remarks"};

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/fileWork/save", true, r -> save(s, r));
        b.route("/server/fileWork/findId", true, r -> details(s, r));
        b.route("/server/fileWork/undertakeSave", true, r -> submit(s, r, false));
        b.route("/server/fileWork/edit", true, r -> submit(s, r, true));
        b.route("/server/fileWorkLine/operatingAll", true, r -> operate(s, r));
        b.route("/server/fileWork/findResult", true, r -> {
            JsonObject line = s.byId("fileWorkLines", r.str("workLineId"));
            JsonObject o = status(200);
            if (line != null && Store.text(line, "opinion") != null) {
                JsonObject data = new JsonObject();
                data.addProperty("createTime", Store.text(line, "finishTime"));
                data.addProperty("operatorName", Store.text(line, "name"));
                data.addProperty("deptName", Store.text(line, "deptName"));
                data.addProperty("opinion", Store.text(line, "opinion"));
                data.addProperty("status", line.get("status").getAsInt());
                o.add("data", data);
            }
            return o;
        });
        b.route("/server/fileWork/findTrajectory", true, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject t : s.findAll("fileTrails", "fileWorkId", r.str("fileWorkId"))) {
                String lineId = Store.text(t, "workLineId");
                if (lineId == null || lineId.isEmpty() || lineId.equals(r.str("workLineId"))) {
                    data.add(t);
                }
            }
            return Backend.ok(data);
        });
    }

    private static JsonObject save(Store s, Request r) {
        JsonObject in = r.json();
        if (in == null || empty(in, "title") || empty(in, "categoryId") || empty(in, "deadline")
                || empty(in, "nextPeopleIds")) {
            return status(500, "标题、来文类型、办理时限和经办人不能为空");
        }
        JsonObject work = new JsonObject();
        for (String f : FORM) {
            work.addProperty(f, Store.text(in, f));
        }
        List<String> ids = ListApi.ids(Store.text(in, "nextPeopleIds"));
        work.addProperty("undertakerId", String.join(",", ids));
        work.addProperty("undertaker", names(s, ids));
        work.addProperty("fileNo", String.format("%s%03d", new SimpleDateFormat("yyyy").format(new Date()),
                s.list("fileWorks").size() + 1));
        work.addProperty("userId", Store.text(r.user(), "id"));
        work.addProperty("createTime", TaskApi.now());
        work.addProperty("status", 10);
        s.add("fileWorks", work);
        trail(s, work, "", r.user(), "登记文件，送" + Store.text(work, "undertaker"), 10);
        ListApi.push(s, ids, "文件批办", work, "登记文件", r.user());
        JsonObject o = status(200);
        o.addProperty("id", Store.text(work, "id"));
        return o;
    }

    /** The file work as FileApproveDetailsBean reads it, with the buttons and work line of the caller. */
    private static JsonObject details(Store s, Request r) {
        JsonObject work = s.byId("fileWorks", r.str("id"));
        if (work == null) {
            return status(404, "文件不存在");
        }
        String me = Store.text(r.user(), "id");
        int st = work.get("status").getAsInt();
        JsonObject data = work.deepCopy();
        data.remove("userId");
        JsonObject mine = null;
        JsonArray people = new JsonArray();
        for (JsonObject line : s.findAll("fileWorkLines", "fileWorkId", Store.text(work, "id"))) {
            JsonObject p = new JsonObject();
            p.addProperty("id", Store.text(line, "userId"));
            p.addProperty("name", Store.text(line, "name"));
            p.addProperty("avatarUrl", "");
            p.addProperty("status", Store.text(line, "status"));
            p.addProperty("workLineId", Store.text(line, "id"));
            people.add(p);
            if (me.equals(Store.text(line, "userId"))) {
                mine = line;
            }
        }
        data.add("runPeople", people);
        data.addProperty("workLineId", mine == null ? "" : Store.text(mine, "id"));
        JsonArray buttons = new JsonArray();
        boolean undertaker = ListApi.ids(Store.text(work, "undertakerId")).contains(me);
        if (undertaker && st == 10) {
            buttons.add(button("提交", "tijiao"));
        }
        if (undertaker && st == 1) {
            buttons.add(button("编辑", "edit"));
        }
        if (mine != null && st == 1 && mine.get("status").getAsInt() == 1) {
            buttons.add(button("完成", "banjie"));
        }
        if (me.equals(Store.text(work, "userId"))) {
            if (st == 10 || st == 1) {
                buttons.add(button("撤销", "chexiao"));
            }
            if (st == 10 || st == 9) {
                buttons.add(button("删除", "delete"));
            }
        }
        data.add("button", buttons);
        return Backend.ok(data);
    }

    /**
     * undertakeSave (edit=false): an undertaker sends the file, with the opinions filled in, to the
     * handlers in nextPeopleIds. edit: an undertaker changes it later; finished handlers stay,
     * unfinished ones not named any more are dropped, new ones are added.
     */
    private static JsonObject submit(Store s, Request r, boolean edit) {
        JsonObject in = r.json();
        JsonObject work = in == null ? null : s.byId("fileWorks", Store.text(in, "id"));
        String me = Store.text(r.user(), "id");
        if (work == null || !ListApi.ids(Store.text(work, "undertakerId")).contains(me)
                || work.get("status").getAsInt() != (edit ? 1 : 10)) {
            return status(403, "无权操作");
        }
        List<String> next = ListApi.ids(Store.text(in, "nextPeopleIds"));
        if (next.isEmpty()) {
            return status(500, "请选择经办人");
        }
        for (String f : FORM) {
            work.addProperty(f, Store.text(in, f));
        }
        for (String f : OPINIONS) {
            work.addProperty(f, Store.text(in, f));
        }
        JsonArray lines = s.list("fileWorkLines");
        for (int i = lines.size() - 1; i >= 0; i--) {
            JsonObject line = lines.get(i).getAsJsonObject();
            if (Store.text(work, "id").equals(Store.text(line, "fileWorkId"))) {
                if (next.contains(Store.text(line, "userId"))) {
                    next.remove(Store.text(line, "userId"));
                } else if (line.get("status").getAsInt() != 7) {
                    lines.remove(i);
                }
            }
        }
        List<String> reached = new ArrayList<>();
        for (String id : next) {
            JsonObject user = s.byId("users", id);
            if (user == null) {
                continue;
            }
            reached.add(id);
            JsonObject line = new JsonObject();
            line.addProperty("fileWorkId", Store.text(work, "id"));
            line.addProperty("userId", id);
            line.addProperty("name", Store.text(user, "name"));
            line.addProperty("deptName", Store.text(user, "deptName"));
            line.addProperty("status", 1);
            s.add("fileWorkLines", line);
        }
        ListApi.push(s, reached, "文件批办", work, "文件送办", r.user());
        work.addProperty("status", 1);
        String opinion = Store.text(in, "proposedOpinion");
        trail(s, work, "", r.user(), edit ? "修改批办单" : opinion == null || opinion.isEmpty() ? "提交经办" : opinion, 1);
        return status(200);
    }

    /** operatingAll: banjie (a handler's report), chexiao (the creator withdraws), delete (the creator). */
    private static JsonObject operate(Store s, Request r) {
        JsonObject in = r.json();
        JsonObject work = in == null ? null : s.byId("fileWorks", Store.text(in, "fileWorkId"));
        String me = Store.text(r.user(), "id");
        String action = in == null ? null : Store.text(in, "status");
        if (work == null || action == null) {
            return status(404, "文件不存在");
        }
        int st = work.get("status").getAsInt();
        boolean creator = me.equals(Store.text(work, "userId"));
        String opinion = Store.text(in, "opinion");
        if (action.equals("delete") && creator && (st == 10 || st == 9)) {
            s.remove("fileWorks", "id", Store.text(work, "id"));
            s.remove("fileWorkLines", "fileWorkId", Store.text(work, "id"));
            s.remove("fileTrails", "fileWorkId", Store.text(work, "id"));
            return status(200);
        }
        if (!action.equals("banjie") && !action.equals("chexiao")) {
            return status(403, "无权操作");
        }
        if (opinion == null || opinion.trim().isEmpty()) {
            return status(500, action.equals("banjie") ? "请输入办理结果" : "请输入撤销原因");
        }
        if (action.equals("chexiao") && creator && (st == 10 || st == 1)) {
            work.addProperty("status", 9);
            work.addProperty("cancelReason", opinion);
            for (JsonObject line : s.findAll("fileWorkLines", "fileWorkId", Store.text(work, "id"))) {
                if (line.get("status").getAsInt() == 1) {
                    line.addProperty("status", 9);
                }
            }
            trail(s, work, "", r.user(), opinion, 9);
            return status(200);
        }
        JsonObject line = s.byId("fileWorkLines", Store.text(in, "workLineId"));
        if (action.equals("banjie") && st == 1 && line != null && me.equals(Store.text(line, "userId"))
                && line.get("status").getAsInt() == 1) {
            line.addProperty("status", 7);
            line.addProperty("opinion", opinion);
            line.addProperty("finishTime", TaskApi.now());
            trail(s, work, Store.text(line, "id"), r.user(), opinion, 14);
            boolean all = true;
            for (JsonObject l : s.findAll("fileWorkLines", "fileWorkId", Store.text(work, "id"))) {
                all &= l.get("status").getAsInt() == 7;
            }
            if (all) {
                work.addProperty("status", 8);
                trail(s, work, "", r.user(), "全部经办人已办理完成", 8);
            }
            return status(200);
        }
        return status(403, "无权操作");
    }

    private static void trail(Store s, JsonObject work, String workLineId, JsonObject user, String opinion, int status) {
        JsonObject t = new JsonObject();
        t.addProperty("fileWorkId", Store.text(work, "id"));
        t.addProperty("workLineId", workLineId);
        t.addProperty("createTime", TaskApi.now());
        t.addProperty("operatorName", Store.text(user, "name"));
        t.addProperty("deptName", Store.text(user, "deptName"));
        t.addProperty("opinion", opinion);
        t.addProperty("status", status);
        s.add("fileTrails", t);
    }

    private static JsonObject button(String name, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("status", status);
        return o;
    }

    private static String names(Store s, List<String> ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = s.byId("users", id);
            if (u != null) {
                names.add(Store.text(u, "name"));
            }
        }
        return String.join(",", names);
    }

    private static boolean empty(JsonObject o, String field) {
        String v = Store.text(o, field);
        return v == null || v.trim().isEmpty();
    }

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static JsonObject status(int status, String message) {
        JsonObject o = status(status);
        o.addProperty("message", message);
        return o;
    }
}
