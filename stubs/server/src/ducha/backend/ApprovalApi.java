// Part of the backend stand-in for the ducha app (stubs/server): the approval of a work report by
// the task's issuer (通过 / 驳回 with an opinion), its history, and the 批示 (opinions) on a task.
// An approval is kept in "processes" as {id (processInstanceId), taskId (the step waiting now),
// businessKey and baseWorkId (the task), workLineId, upReportId, title, userId (who reported),
// approverId (the issuer), status ("3" in progress, "0" approved, "2" sent back for more),
// createTime, steps [{userId, userName, deptName, actName, type 提交|同意|驳回, startTime, endTime,
// comment}]}; the approver's list of what waits is the processes with status "3" and their id.
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ApprovalApi {

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/process-task/apply", true, r -> decide(s, r, true));
        b.route("/server/process-task/back", true, r -> decide(s, r, false));
        b.route("/server/process-task/processInfo", true, r -> {
            JsonArray data = new JsonArray();
            JsonObject process = s.byId("processes", r.str("processInstanceId"));
            for (JsonElement e : process == null ? new JsonArray() : process.getAsJsonArray("steps")) {
                JsonObject step = e.getAsJsonObject().deepCopy();
                JsonArray comments = new JsonArray();
                JsonObject comment = new JsonObject();
                comment.addProperty("message", Store.text(step, "comment") == null ? "" : Store.text(step, "comment"));
                comments.add(comment);
                step.add("commentList", comments);
                data.add(step);
            }
            return Backend.ok(data);
        });
        b.route("/wechat/problemComplaint/findBaseWorkById", true, r -> {
            JsonObject task = TaskApi.find(s, r.str("baseWorkId"));
            if (task == null) {
                return TaskApi.fail("任务不存在");
            }
            JsonObject d = new JsonObject();
            for (String f : new String[]{"id", "number", "title", "description", "categoryId", "createTime", "deadline",
                    "inspectId", "recUserIds", "ccUserIds", "demand", "reportPeriod"}) {
                d.addProperty(f, Store.text(task, f));
            }
            d.addProperty("type", Store.text(task, "kind"));
            d.addProperty("status", Store.text(task, "state"));
            d.addProperty("operatorName", Store.text(task, "userName"));
            d.add("commentList", task.getAsJsonArray("comments"));
            return Backend.ok(d);
        });
    }

    /** Puts a filed or edited report before the issuer: a new approval, or the report's own one reopened. */
    static String submit(Store s, JsonObject task, JsonObject report, JsonObject user) {
        JsonObject process = s.byId("processes", Store.text(report, "processInstanceId"));
        if (process == null) {
            process = new JsonObject();
            process.addProperty("businessKey", Store.text(task, "id"));
            process.addProperty("baseWorkId", Store.text(task, "id"));
            process.addProperty("workLineId", Store.text(report, "workLineId"));
            process.addProperty("upReportId", Store.text(report, "id"));
            process.addProperty("title", Store.text(task, "title"));
            process.addProperty("userId", Store.text(user, "id"));
            process.addProperty("approverId", Store.text(task, "userId"));
            process.addProperty("createTime", TaskApi.now());
            process.add("steps", new JsonArray());
            s.add("processes", process);
        }
        process.addProperty("taskId", s.newId());
        process.addProperty("status", "3");
        process.getAsJsonArray("steps").add(step(user, "汇报", "提交", TaskApi.now(), ""));
        return Store.text(process, "id");
    }

    private static JsonObject step(JsonObject user, String actName, String type, String startTime, String comment) {
        JsonObject step = new JsonObject();
        step.addProperty("userId", Store.text(user, "id"));
        step.addProperty("userName", Store.text(user, "name"));
        step.addProperty("deptName", Store.text(user, "deptName"));
        step.addProperty("actName", actName);
        step.addProperty("type", type);
        step.addProperty("startTime", startTime);
        step.addProperty("endTime", TaskApi.now());
        step.addProperty("comment", comment);
        return step;
    }

    /** TaskOperationBean (taskId, businessKey, comment, processInstanceId, upReportId, workLineId). */
    private static JsonObject decide(Store s, Request r, boolean pass) {
        JsonObject process = s.byId("processes", r.str("processInstanceId"));
        if (process == null) {
            process = s.find("processes", "taskId", r.str("taskId"));
        }
        if (process == null) {
            return TaskApi.fail("审批不存在");
        }
        JsonObject user = r.user();
        if (!Store.text(user, "id").equals(Store.text(process, "approverId"))) {
            return TaskApi.fail("无权审批");
        }
        if (!"3".equals(Store.text(process, "status"))) {
            return TaskApi.fail("该审批已处理");
        }
        String comment = r.str("comment") == null ? "" : r.str("comment").trim();
        JsonArray steps = process.getAsJsonArray("steps");
        String since = Store.text(steps.get(steps.size() - 1).getAsJsonObject(), "endTime");
        steps.add(step(user, "审批", pass ? "同意" : "驳回", since, comment));
        process.addProperty("status", pass ? "0" : "2");
        JsonObject report = s.byId("upReports", Store.text(process, "upReportId"));
        if (report != null) {
            report.addProperty("status", pass ? "0" : "2");
        }
        JsonObject task = TaskApi.find(s, Store.text(process, "baseWorkId"));
        if (task != null) {
            JsonObject line = TaskApi.line(task, Store.text(process, "workLineId"));
            TaskApi.trail(task, line, user, pass ? "审批通过" : "审批驳回", comment, null);
            task.getAsJsonArray("records").get(task.getAsJsonArray("records").size() - 1).getAsJsonObject()
                    .addProperty("result", pass ? "20" : "13");
            if (!comment.isEmpty()) {
                JsonObject c = new JsonObject();
                c.addProperty("id", s.newId());
                c.addProperty("baseWorkId", Store.text(task, "id"));
                c.addProperty("content", comment);
                c.addProperty("deptName", Store.text(user, "deptName"));
                c.addProperty("userId", Store.text(user, "id"));
                c.addProperty("userName", Store.text(user, "name"));
                c.addProperty("crtTime", TaskApi.now());
                c.add("affixVOList", new JsonArray());
                c.add("imagesUrl", new JsonArray());
                task.getAsJsonArray("comments").add(c);
            }
        }
        return TaskApi.ok();
    }
}
