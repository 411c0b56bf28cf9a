// Part of the backend stand-in for the ducha app (stubs/server): a reported problem's or an issued
// task's details, and the operations on it and on its work lines.
//
// Task model. A task is a record of "reports" (问题上报) or "downTasks" (任务下发), as ReportApi
// saves it; open() adds its state:
//   kind      "report" | "down"
//   number    sequence number within its collection
//   state     the app's status code while open (strings.xml type_name_N): 17 待签收, 1 办理中,
//             11 待确认延期, 18 待催办, 21 待办结, 12 已退回; once finished the result:
//             15 正常办结, 4 超期办结 (after the deadline), 5 延迟办结 (after a granted delay)
//   finished  true once finished (the details then show status 3 and the result, else 2 and the label)
//   deadline  "yyyy-MM-dd HH", moved by a confirmed delay; extension 1 while a delay waits
//   workLines one per handler: a department of an issued task (deptId), a receiver of a report or a
//             person added by 转办 (userId); each {workLineId, deptId|userId, deptName, userName,
//             result (same codes: 17, 1, 18 urged, 19 延期申请中, 21 待办结, 12 已退回, 14 已完成),
//             urgedFrom, extensionTime, extensionReason, createTime}
//   records   the trail, oldest first: {workLineId ("" for the task), operatorId, operatorName,
//             deptName, opinion, result (code after the step), createTime, images, affixVOList}
//   comments  批示 on the task (approval opinions), read by findBaseWorkById
// The issuer (userId) may confirm a delay, finish or delete (while nobody has signed); per work
// line urge, accept or refuse a line's finish, cancel a return. A handler (the line's person, or
// any user of the line's department) signs or returns, reports progress, applies for a delay,
// hands on (转办) and asks to finish. The buttons the details show are exactly what the user may do.
// Work reports (upReports) and approvals (processes) are in WorkReportApi and ApprovalApi.
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class TaskApi {
    static final String BUCKET = "td-workflow-files";

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/report/findById", true, r -> details(s, r, find(s, r.str("reportId"))));
        b.route("/server/downTask/findById", true, r -> details(s, r, find(s, r.str("taskId"))));
        b.route("/server/act/operatingReportAll", true, r -> operate(s, r));
        b.route("/server/workLine/operatingAll", true, r -> operate(s, r));
    }

    /** Gives a task saved by ReportApi its state: number, status code, work lines and first trail entry. */
    static void open(Store s, JsonObject task, String collection) {
        boolean down = collection.equals("downTasks");
        task.addProperty("kind", down ? "down" : "report");
        task.addProperty("number", String.valueOf(s.list(collection).size() + 1));
        task.addProperty("finished", false);
        task.addProperty("extension", 0);
        JsonArray lines = new JsonArray();
        String ids = Store.text(task, "recUserIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject line = down ? s.byId("departments", id.trim()) : s.byId("users", id.trim());
            if (line != null) {
                lines.add(down ? newLine(null, line) : newLine(line, null));
            }
        }
        task.add("workLines", lines);
        task.add("records", new JsonArray());
        task.add("comments", new JsonArray());
        restate(task);
        trail(task, null, s.byId("users", Store.text(task, "userId")), down ? "下发任务" : "上报问题", null, null);
    }

    static JsonObject newLine(JsonObject user, JsonObject dept) {
        JsonObject line = new JsonObject();
        line.addProperty("workLineId", UUID.randomUUID().toString().replace("-", ""));
        if (user != null) {
            line.addProperty("userId", Store.text(user, "id"));
            line.addProperty("userName", Store.text(user, "name"));
            line.addProperty("deptName", Store.text(user, "deptName"));
        } else {
            line.addProperty("deptId", Store.text(dept, "id"));
            line.addProperty("deptName", Store.text(dept, "name"));
        }
        line.addProperty("result", "17");
        line.addProperty("createTime", now());
        return line;
    }

    /** The task of that id in either collection, given its state if it has none yet; or null. */
    static JsonObject find(Store s, String id) {
        for (String collection : new String[]{"downTasks", "reports"}) {
            JsonObject task = s.byId(collection, id);
            if (task != null) {
                if (!task.has("state")) {
                    open(s, task, collection);
                }
                return task;
            }
        }
        return null;
    }

    static JsonObject line(JsonObject task, String workLineId) {
        for (JsonElement e : task.getAsJsonArray("workLines")) {
            if (e.getAsJsonObject().get("workLineId").getAsString().equals(workLineId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The work line of that id in any task, with its task: {task, line}; or null. */
    static JsonObject[] lineAnywhere(Store s, String workLineId) {
        for (String collection : new String[]{"downTasks", "reports"}) {
            for (JsonElement e : s.list(collection)) {
                JsonObject task = find(s, Store.text(e.getAsJsonObject(), "id"));
                JsonObject line = line(task, workLineId == null ? "" : workLineId);
                if (line != null) {
                    return new JsonObject[]{task, line};
                }
            }
        }
        return null;
    }

    static boolean isIssuer(JsonObject task, JsonObject user) {
        return Store.text(user, "id").equals(Store.text(task, "userId"));
    }

    static boolean handles(JsonObject line, JsonObject user) {
        String userId = Store.text(line, "userId");
        return userId != null ? userId.equals(Store.text(user, "id"))
                : Store.text(line, "deptId").equals(Store.text(user, "deptId"));
    }

    /** A line's result, seen through an urge (18) to what it was before. */
    static String base(JsonObject line) {
        String result = Store.text(line, "result");
        return "18".equals(result) ? Store.text(line, "urgedFrom") : result;
    }

    static void setResult(JsonObject line, String result) {
        line.addProperty("result", result);
        line.remove("urgedFrom");
    }

    static boolean closed(JsonObject line) {
        String result = base(line);
        return "14".equals(result) || "12".equals(result);
    }

    /** The task-level buttons of the issuer. */
    static JsonArray issuerButtons(JsonObject task) {
        JsonArray out = new JsonArray();
        boolean signed = false;
        boolean delay = false;
        for (JsonElement e : task.getAsJsonArray("workLines")) {
            signed |= !"17".equals(base(e.getAsJsonObject()));
            delay |= "19".equals(base(e.getAsJsonObject()));
        }
        if (task.get("finished").getAsBoolean()) {
            return out;
        }
        if (delay) {
            button(out, "确认延期", "yanqiqueren");
        }
        if ("down".equals(Store.text(task, "kind"))) {
            button(out, "办结", "banjie");
        }
        if (!signed) {
            button(out, "删除", "delete");
        }
        return out;
    }

    /** What the handler of the line may do on it. */
    static JsonArray handlerButtons(JsonObject task, JsonObject line) {
        JsonArray out = new JsonArray();
        boolean down = "down".equals(Store.text(task, "kind"));
        if (task.get("finished").getAsBoolean()) {
            return out;
        }
        switch (base(line)) {
            case "17":
                button(out, down ? "承办" : "确认", "queren");
                button(out, "退回", "tuihui");
                break;
            case "1":
                button(out, "汇报", "huibao");
                if (down) {
                    button(out, "申请延期", "yanqishenqing");
                }
                button(out, "转办", "zhuanban");
                button(out, "办结", "banjie");
                if (!down) {
                    button(out, "退回", "tuihui");
                }
                break;
            case "19":
                button(out, "汇报", "huibao");
                button(out, "已申请延期", "yishenqingyanqi");
                break;
        }
        return out;
    }

    /** What the issuer may do on one work line (ReportDetailsActivity's buttons). */
    static JsonArray issuerLineButtons(JsonObject task, JsonObject line) {
        JsonArray out = new JsonArray();
        if (task.get("finished").getAsBoolean()) {
            return out;
        }
        if ("12".equals(base(line))) {
            button(out, "取消退回", "quxiaotuihui");
        } else if (!closed(line)) {
            button(out, "催办", "urged");
        }
        if ("21".equals(base(line))) {
            button(out, "同意", "true");
            button(out, "不同意", "false");
        }
        return out;
    }

    private static void button(JsonArray out, String name, String status) {
        JsonObject b = new JsonObject();
        b.addProperty("name", name);
        b.addProperty("status", status);
        out.add(b);
    }

    static boolean has(JsonArray buttons, String status) {
        for (JsonElement e : buttons) {
            if (status.equals(Store.text(e.getAsJsonObject(), "status"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's own open line: the one whose buttons the details show. */
    private static JsonObject ownLine(JsonObject task, JsonObject user) {
        JsonObject own = null;
        for (JsonElement e : task.getAsJsonArray("workLines")) {
            JsonObject line = e.getAsJsonObject();
            if (handles(line, user) && (own == null || closed(own))) {
                own = line;
            }
        }
        return own;
    }

    private static JsonObject details(Store s, Request r, JsonObject task) {
        if (task == null) {
            return fail("任务不存在");
        }
        JsonObject user = r.user();
        boolean issuer = isIssuer(task, user);
        JsonObject own = ownLine(task, user);
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.text(task, "id"));
        d.addProperty("workId", Store.text(task, "id"));
        // the line this user's buttons act on: their own, or for the issuer the one awaiting a delay
        String lineId = own == null ? "" : Store.text(own, "workLineId");
        JsonArray buttons = issuer ? issuerButtons(task) : new JsonArray();
        if (own != null) {
            buttons.addAll(handlerButtons(task, own));
        } else if (issuer) {
            for (JsonElement e : task.getAsJsonArray("workLines")) {
                if ("19".equals(base(e.getAsJsonObject()))) {
                    lineId = Store.text(e.getAsJsonObject(), "workLineId");
                    break;
                }
            }
        }
        d.addProperty("taskId", lineId);
        d.addProperty("processKey", Store.text(task, "kind"));
        for (String f : new String[]{"number", "title", "description", "categoryId", "createTime", "deadline",
                "inspectId", "reportPeriod", "demand"}) {
            d.addProperty(f, Store.text(task, f));
        }
        d.addProperty("taskTypeName", Store.text(task, "taskType"));
        JsonObject issuerUser = s.byId("users", Store.text(task, "userId"));
        d.addProperty("operatorName", Store.text(task, "userName"));
        d.addProperty("phone", Store.text(issuerUser, "phone"));
        d.addProperty("faxNo", "");
        d.addProperty("forceImage", "0");
        boolean finished = task.get("finished").getAsBoolean();
        d.addProperty("status", finished ? 3 : 2);
        d.addProperty(finished ? "result" : "label", Store.text(task, "state"));
        d.addProperty("extension", task.get("extension").getAsInt());
        d.add("affixVOList", affixes(r, task.get("affixVOList")));
        d.add("imagesUrl", images(r, Store.text(task, "images")));
        JsonObject video = task.has("videoVO") && task.get("videoVO").isJsonObject() ? task.getAsJsonObject("videoVO") : null;
        if (video != null && Store.text(video, "video") != null) {
            JsonObject v = new JsonObject();
            v.addProperty("videoUrl", url(r, Store.text(video, "video")));
            v.addProperty("videoImageUrl", url(r, Store.text(video, "videoImage")));
            d.add("videoVO", v);
        }
        JsonArray records = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("records")) {
            records.add(record(r, e.getAsJsonObject()));
        }
        d.add("records", records);
        JsonArray cc = new JsonArray();
        String ccIds = Store.text(task, "ccUserIds");
        for (String id : ccIds == null || ccIds.isEmpty() ? new String[0] : ccIds.split(",")) {
            JsonObject u = s.byId("users", id.trim());
            if (u != null) {
                JsonObject c = new JsonObject();
                c.addProperty("username", Store.text(u, "name"));
                c.addProperty("avatarUrl", "");
                cc.add(c);
            }
        }
        d.add("ccUserSimple", cc);
        JsonArray lines = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("workLines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject l = new JsonObject();
            l.addProperty("workLineId", Store.text(line, "workLineId"));
            String name = Store.text(line, "userName");
            l.addProperty("deptName", name == null ? Store.text(line, "deptName") : Store.text(line, "deptName") + " " + name);
            l.addProperty("join", issuer || handles(line, user) ? "Y" : "N");
            l.addProperty("result", Store.text(line, "result"));
            l.add("button", issuer ? issuerLineButtons(task, line) : new JsonArray());
            lines.add(l);
        }
        d.add("workLineList", lines);
        d.add("button", buttons);
        return Backend.ok(d);
    }

    /** A trail entry as the app reads it (TaskDetailsData.Records, ReportGuiJiData). */
    static JsonObject record(Request r, JsonObject rec) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"operatorName", "deptName", "createTime", "opinion", "result"}) {
            o.addProperty(f, Store.text(rec, f));
        }
        o.addProperty("avatarUrl", "");
        o.add("imagesUrl", images(r, Store.text(rec, "images")));
        o.add("affixVOList", affixes(r, rec.get("affixVOList")));
        return o;
    }

    /**
     * One operation (TaskOperationBean / TaskCopyEntity): businessId names the task, taskId the
     * work line, status the operation. Only what the user's buttons offer is done.
     */
    private static JsonObject operate(Store s, Request r) {
        JsonObject in = r.json() == null ? new JsonObject() : r.json();
        JsonObject task = find(s, Store.text(in, "businessId"));
        if (task == null) {
            task = find(s, Store.text(in, "workId"));
        }
        if (task == null) {
            return fail("任务不存在");
        }
        JsonObject user = r.user();
        String status = Store.text(in, "status") == null ? "" : Store.text(in, "status");
        String opinion = Store.text(in, "opinion") == null ? "" : Store.text(in, "opinion").trim();
        JsonObject line = line(task, Store.text(in, "taskId") == null ? "" : Store.text(in, "taskId"));
        boolean asHandler = line != null && handles(line, user) && has(handlerButtons(task, line), status);
        boolean asIssuer = isIssuer(task, user) && (has(issuerButtons(task), status)
                || line != null && has(issuerLineButtons(task, line), status));
        if (!asHandler && !asIssuer) {
            return fail("无权进行此操作");
        }
        switch (status) {
            case "queren":
                setResult(line, "1");
                trail(task, line, user, "down".equals(Store.text(task, "kind")) ? "承办" : "确认", null, in);
                break;
            case "tuihui":
                if (opinion.isEmpty()) {
                    return fail("请输入退回原因");
                }
                setResult(line, "12");
                trail(task, line, user, "退回", opinion, in);
                break;
            case "quxiaotuihui":
                setResult(line, "17");
                trail(task, line, user, "取消退回", null, in);
                break;
            case "urged":
                if (!"18".equals(Store.text(line, "result"))) {
                    line.addProperty("urgedFrom", Store.text(line, "result"));
                    line.addProperty("result", "18");
                }
                trail(task, line, user, "催办", null, in);
                break;
            case "yanqishenqing":
                String time = Store.text(in, "extensionTime");
                if (time == null || time.isEmpty() || opinion.isEmpty()) {
                    return fail("请选择延期时间并填写延期原因");
                }
                setResult(line, "19");
                line.addProperty("extensionTime", time);
                line.addProperty("extensionReason", opinion);
                trail(task, line, user, "申请延期至" + time, opinion, in);
                break;
            case "yanqiqueren":
                String until = Store.text(in, "extensionTime");
                if (until == null || until.isEmpty()) {
                    return fail("请选择延期时间");
                }
                if (line == null || !"19".equals(base(line))) {
                    for (JsonElement e : task.getAsJsonArray("workLines")) {
                        if ("19".equals(base(e.getAsJsonObject()))) {
                            line = e.getAsJsonObject();
                        }
                    }
                }
                setResult(line, "1");
                task.addProperty("deadline", until);
                task.addProperty("extended", true);
                trail(task, line, user, "确认延期至" + until, opinion, in);
                break;
            case "banjie":
                if (asHandler && "down".equals(Store.text(task, "kind"))) {
                    setResult(line, "21");
                    trail(task, line, user, "申请办结", opinion, in);
                } else if (asHandler) {
                    setResult(line, "14");
                    trail(task, line, user, "办结", opinion, in);
                } else {
                    for (JsonElement e : task.getAsJsonArray("workLines")) {
                        if (!closed(e.getAsJsonObject())) {
                            setResult(e.getAsJsonObject(), "14");
                        }
                    }
                    trail(task, null, user, "办结", opinion, in);
                }
                break;
            case "true":
            case "false":
                if (opinion.isEmpty()) {
                    return fail("请输入意见");
                }
                setResult(line, status.equals("true") ? "14" : "1");
                trail(task, line, user, status.equals("true") ? "同意办结" : "不同意办结", opinion, in);
                break;
            case "zhuanban":
                JsonObject next = s.byId("users", Store.text(in, "nextUserId"));
                if (next == null) {
                    return fail("请选择转办人");
                }
                JsonObject added = newLine(next, null);
                task.getAsJsonArray("workLines").add(added);
                trail(task, line, user, "转办给" + Store.text(next, "name"), opinion, in);
                break;
            case "delete":
                s.remove("down".equals(Store.text(task, "kind")) ? "downTasks" : "reports", "id", Store.text(task, "id"));
                s.remove("upReports", "baseWorkId", Store.text(task, "id"));
                s.remove("processes", "baseWorkId", Store.text(task, "id"));
                return ok();
            default:
                return fail("不支持的操作");
        }
        restate(task);
        return ok();
    }

    /** Sets the task's extension flag and status code from its work lines; finishes it when all are done. */
    static void restate(JsonObject task) {
        boolean delay = false, waiting = false, urged = false, open = false, allReturned = true, allNew = true, done = false;
        for (JsonElement e : task.getAsJsonArray("workLines")) {
            JsonObject line = e.getAsJsonObject();
            String result = Store.text(line, "result");
            delay |= "19".equals(base(line));
            waiting |= "21".equals(result);
            urged |= "18".equals(result);
            open |= !closed(line);
            done |= "14".equals(base(line));
            allReturned &= "12".equals(base(line));
            allNew &= closed(line) || "17".equals(base(line));
        }
        task.addProperty("extension", delay ? 1 : 0);
        if (task.get("finished").getAsBoolean()) {
            return;
        }
        if (done && !open) {
            task.addProperty("finished", true);
            task.addProperty("finishTime", now());
            boolean late = Store.text(task, "deadline") != null && !Store.text(task, "deadline").isEmpty()
                    && Store.text(task, "deadline").compareTo(new SimpleDateFormat("yyyy-MM-dd HH").format(new Date())) < 0;
            boolean extended = task.has("extended") && task.get("extended").getAsBoolean();
            task.addProperty("state", late ? "4" : extended ? "5" : "15");
        } else if (delay) {
            task.addProperty("state", "11");
        } else if (waiting) {
            task.addProperty("state", "21");
        } else if (urged) {
            task.addProperty("state", "18");
        } else if (allReturned && task.getAsJsonArray("workLines").size() > 0) {
            task.addProperty("state", "12");
        } else if (allNew) {
            task.addProperty("state", "17");
        } else {
            task.addProperty("state", "1");
        }
    }

    /** Appends a trail entry: the action, with the opinion after it, and the line's result (or the task's). */
    static void trail(JsonObject task, JsonObject line, JsonObject user, String action, String opinion, JsonObject in) {
        if (line == null) {
            restate(task);
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("workLineId", line == null ? "" : Store.text(line, "workLineId"));
        rec.addProperty("operatorId", Store.text(user, "id"));
        rec.addProperty("operatorName", Store.text(user, "name"));
        rec.addProperty("deptName", Store.text(user, "deptName"));
        rec.addProperty("opinion", opinion == null || opinion.isEmpty() ? action : action + "：" + opinion);
        rec.addProperty("result", line == null ? Store.text(task, "state") : Store.text(line, "result"));
        rec.addProperty("createTime", now());
        if (in != null && Store.text(in, "images") != null) {
            rec.addProperty("images", Store.text(in, "images"));
        }
        if (in != null && in.get("affixVOList") != null && in.get("affixVOList").isJsonArray()) {
            rec.add("affixVOList", in.get("affixVOList").deepCopy());
        }
        task.getAsJsonArray("records").add(rec);
    }

    /** The BOS stand-in URL of an object key, on the host the app called. */
    static String url(Request r, String key) {
        return key == null || key.isEmpty() ? "" : "http://" + r.header("Host") + "/" + BUCKET + "/" + key;
    }

    /** Comma-separated image keys as [{key, url, thumbnailUrl}]. */
    static JsonArray images(Request r, String keys) {
        JsonArray out = new JsonArray();
        for (String key : keys == null || keys.isEmpty() ? new String[0] : keys.split(",")) {
            JsonObject i = new JsonObject();
            i.addProperty("key", key);
            i.addProperty("url", url(r, key));
            i.addProperty("thumbnailUrl", url(r, key));
            out.add(i);
        }
        return out;
    }

    /** Stored attachments with their affixUrl. */
    static JsonArray affixes(Request r, JsonElement stored) {
        JsonArray out = new JsonArray();
        if (stored != null && stored.isJsonArray()) {
            for (JsonElement e : stored.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("affixUrl", url(r, Store.text(a, "affixKey")));
                out.add(a);
            }
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 500);
        o.addProperty("msg", msg);
        return o;
    }
}
