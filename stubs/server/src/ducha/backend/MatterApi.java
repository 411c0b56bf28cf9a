// Part of the backend stand-in for the ducha app (stubs/server): the lists read from the task model
// (TaskApi, ApprovalApi): the caller's approvals (事项审批), the 批示 on the caller's tasks (领导批示)
// and the caller's open work lines (部门待办 / 上报待办, the home tab's to-do cards), newest first, paged.
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public class MatterApi {

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/process-task/page", true, r -> {
            String userId = Store.text(r.user(), "id");
            String listType = r.str("listType") == null ? "" : r.str("listType");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("processes")) {
                JsonObject p = e.getAsJsonObject();
                boolean waiting = "3".equals(Store.text(p, "status"));
                // "2" what waits for the caller's approval, "3" what the caller has decided,
                // "1" (organizer staff) the caller's own reports put up for approval
                boolean mine = listType.equals("1") ? userId.equals(Store.text(p, "userId"))
                        : userId.equals(Store.text(p, "approverId")) && waiting == listType.equals("2");
                if (mine) {
                    all.add(p);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject p : NoticeApi.page(NoticeApi.newest(all, "createTime"), r.num("pageNo", 1), r.num("pageSize", 10))) {
                data.add(approval(s, p));
            }
            return paged(data, all.size(), r.num("pageSize", 10));
        });
        b.route("/wechat/problemComplaint/comment-page", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject task : tasks(s)) {
                boolean concerned = TaskApi.isIssuer(task, r.user());
                for (JsonElement e : task.getAsJsonArray("workLines")) {
                    concerned |= TaskApi.handles(e.getAsJsonObject(), r.user());
                }
                for (JsonElement e : task.getAsJsonArray("comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (concerned || Store.text(r.user(), "id").equals(Store.text(c, "userId"))) {
                        JsonObject row = c.deepCopy();
                        for (String f : new String[]{"title", "categoryId", "taskType", "deadline", "demand", "description", "inspectId"}) {
                            row.addProperty(f, Store.text(task, f));
                        }
                        all.add(row);
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject c : NoticeApi.page(NoticeApi.newest(all, "crtTime"), r.num("pageNo", 1), r.num("pageSize", 10))) {
                data.add(c);
            }
            return paged(data, all.size(), r.num("pageSize", 10));
        });
        b.route("/server/deptwork/page", true, r -> {
            String type = r.str("type") == null ? "" : r.str("type");
            String title = r.str("title");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject task : tasks(s)) {
                String kind = "down".equals(Store.text(task, "kind")) ? "task" : "report";
                if (task.get("finished").getAsBoolean() || !type.isEmpty() && !type.equals(kind)
                        || title != null && !title.isEmpty() && !Store.text(task, "title").contains(title)) {
                    continue;
                }
                for (JsonElement e : task.getAsJsonArray("workLines")) {
                    JsonObject line = e.getAsJsonObject();
                    if (TaskApi.handles(line, r.user()) && !TaskApi.closed(line)) {
                        all.add(work(task, line, kind));
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject w : NoticeApi.page(NoticeApi.newest(all, "startTime"), r.num("pageNo", 1), r.num("pageSize", 15))) {
                data.add(w);
            }
            return Backend.ok(data);
        });
    }

    /** Every task (issued and reported), with its state. */
    private static List<JsonObject> tasks(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (String collection : new String[]{"downTasks", "reports"}) {
            for (JsonElement e : s.list(collection)) {
                JsonObject task = TaskApi.find(s, Store.text(e.getAsJsonObject(), "id"));
                if (task != null) {
                    out.add(task);
                }
            }
        }
        return out;
    }

    private static JsonObject paged(JsonArray data, int total, int pageSize) {
        JsonObject o = Backend.ok(data);
        o.addProperty("totalNum", total);
        o.addProperty("totalPage", pageSize <= 0 ? 1 : (total + pageSize - 1) / pageSize);
        return o;
    }

    /** An approval as MatterApproveData: the process, its task's fields and the state in words. */
    private static JsonObject approval(Store s, JsonObject p) {
        JsonObject task = TaskApi.find(s, Store.text(p, "baseWorkId"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"taskId", "businessKey", "baseWorkId", "workLineId", "upReportId", "title"}) {
            o.addProperty(f, Store.text(p, f));
        }
        o.addProperty("processInstanceId", Store.text(p, "id"));
        o.addProperty("startTime", Store.text(p, "createTime"));
        o.addProperty("businessType", "DUCHA_UPLOAD_WORK_LOG");
        o.addProperty("businessTypeName", "工作汇报");
        String status = Store.text(p, "status");
        o.addProperty("processStatus", "3".equals(status) ? "审批中" : "0".equals(status) ? "已通过" : "已驳回");
        JsonArray steps = p.getAsJsonArray("steps");
        if (steps.size() > 0) {
            JsonObject last = steps.get(steps.size() - 1).getAsJsonObject();
            o.addProperty("processEvent", Store.text(last, "actName"));
            o.addProperty("lable", Store.text(last, "actName"));
            o.addProperty("processUser", Store.text(last, "userName"));
            o.addProperty("processTime", Store.text(last, "endTime"));
        }
        if (task != null) {
            for (String f : new String[]{"categoryId", "deadline", "urgent", "taskType"}) {
                o.addProperty(f, Store.text(task, f));
            }
            o.addProperty("type", Store.text(task, "kind"));
            o.addProperty("extension", task.get("extension").getAsInt());
        }
        return o;
    }

    /**
     * An open work line as OverdueData: the line's id, its task's id and fields, and as label the
     * line's result code (reports) or the task's time state (issued tasks).
     */
    private static JsonObject work(JsonObject task, JsonObject line, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.text(line, "workLineId"));
        o.addProperty("workId", Store.text(task, "id"));
        o.addProperty("type", kind);
        for (String f : new String[]{"title", "categoryId", "createTime", "deadline", "urgent"}) {
            o.addProperty(f, Store.text(task, f));
        }
        o.addProperty("startTime", Store.text(line, "createTime"));
        o.addProperty("label", Store.text(line, "result"));
        o.addProperty("labelDay", "");
        if (kind.equals("task")) {
            // the home cards read a task's label as 10 正常办理, 11 即将逾期, 12 逾期, with the days left or over
            int group = DuBanApi.group(task);
            String deadline = Store.text(task, "deadline");
            long days = group == 3 || group == 6 ? ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(deadline.substring(0, 10))) : 0;
            o.addProperty("label", group == 3 ? "12" : group == 6 ? "11" : "10");
            o.addProperty("labelDay", group == 3 ? -days + "天" : group == 6 ? days + "天" : "");
        }
        o.addProperty("status", 2);
        o.addProperty("extension", task.get("extension").getAsInt());
        o.addProperty("taskTypeName", Store.text(task, "taskType"));
        return o;
    }
}
