// Part of the backend stand-in for the ducha app (stubs/server): the work reports (汇报) a handler
// files on a work line, and a line's trail. A report is kept in "upReports" as {id, baseWorkId,
// workLineId, description, images, affixVOList, userId, operatorName, operatorDept, createTime,
// status ("3" waiting for the issuer's approval, "0" approved, "2" sent back), processInstanceId};
// filing one opens an approval for the task's issuer (ApprovalApi), editing a sent-back one
// reopens it, and each change adds a trail entry to the task (TaskApi).
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class WorkReportApi {

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/upReport/v2/save", true, r -> save(s, r));
        b.route("/server/upReport/save", true, r -> "0".equals(r.str("status")) ? delete(s, r) : save(s, r));
        b.route("/server/upReport/find", true, r -> {
            int pageNo = Math.max(1, r.num("pageNo", 1));
            int pageSize = Math.max(1, r.num("pageSize", 15));
            JsonArray data = new JsonArray();
            List<JsonObject> all = s.findAll("upReports", "workLineId", r.str("workLineId"));
            for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
                data.add(view(r, all.get(i)));
            }
            return Backend.ok(data);
        });
        b.route("/server/upReport/info", true, r -> {
            JsonObject report = s.byId("upReports", r.str("id"));
            return report == null ? TaskApi.fail("汇报不存在") : Backend.ok(view(r, report));
        });
        b.route("/server/record/findPath", true, r -> {
            JsonArray data = new JsonArray();
            JsonObject[] found = TaskApi.lineAnywhere(s, r.str("workLineId"));
            if (found != null) {
                for (JsonElement e : found[0].getAsJsonArray("records")) {
                    if (r.str("workLineId").equals(Store.text(e.getAsJsonObject(), "workLineId"))) {
                        data.add(TaskApi.record(r, e.getAsJsonObject()));
                    }
                }
            }
            return Backend.ok(data);
        });
    }

    /** A report as WorkReportData / ReportDetailsData: with its image and attachment URLs. */
    private static JsonObject view(Request r, JsonObject report) {
        JsonObject o = report.deepCopy();
        o.add("imagesUrl", TaskApi.images(r, Store.text(report, "images")));
        o.add("affixVOList", TaskApi.affixes(r, report.get("affixVOList")));
        return o;
    }

    /** HuiBaoEntity: a new report on the line (no id), or an edit of the caller's own report (id). */
    private static JsonObject save(Store s, Request r) {
        JsonObject in = r.json() == null ? new JsonObject() : r.json();
        JsonObject user = r.user();
        String id = Store.text(in, "id");
        String description = Store.text(in, "description") == null ? "" : Store.text(in, "description").trim();
        String images = Store.text(in, "images") == null ? "" : Store.text(in, "images");
        JsonObject[] found = TaskApi.lineAnywhere(s, Store.text(in, "workLineId"));
        if (found == null) {
            return TaskApi.fail("工作不存在");
        }
        JsonObject task = found[0];
        JsonObject line = found[1];
        if (description.isEmpty() && images.isEmpty()) {
            return TaskApi.fail("汇报内容不能为空");
        }
        JsonElement affix = in.get("affixVOList") != null && in.get("affixVOList").isJsonArray()
                ? in.get("affixVOList").deepCopy() : new JsonArray();
        JsonObject report;
        if (id != null && !id.isEmpty()) {
            report = s.byId("upReports", id);
            if (report == null || !Store.text(user, "id").equals(Store.text(report, "userId"))) {
                return TaskApi.fail("无权修改该汇报");
            }
        } else {
            if (!TaskApi.handles(line, user) || !TaskApi.has(TaskApi.handlerButtons(task, line), "huibao")) {
                return TaskApi.fail("无权汇报");
            }
            report = new JsonObject();
            report.addProperty("baseWorkId", Store.text(task, "id"));
            report.addProperty("workLineId", Store.text(line, "workLineId"));
            report.addProperty("userId", Store.text(user, "id"));
            report.addProperty("operatorName", Store.text(user, "name"));
            report.addProperty("operatorDept", Store.text(user, "deptName"));
            report.addProperty("createTime", TaskApi.now());
            s.add("upReports", report);
            if ("18".equals(Store.text(line, "result"))) {
                TaskApi.setResult(line, Store.text(line, "urgedFrom"));
            }
        }
        report.addProperty("description", description);
        report.addProperty("images", images);
        report.add("affixVOList", affix);
        if (!"0".equals(Store.text(report, "status"))) {
            report.addProperty("status", "3");
            report.addProperty("processInstanceId", ApprovalApi.submit(s, task, report, user));
        }
        TaskApi.trail(task, line, user, id == null || id.isEmpty() ? "汇报" : "修改汇报", description, in);
        TaskApi.restate(task);
        return TaskApi.ok();
    }

    /** status "0": the author removes a report, and its approval with it. */
    private static JsonObject delete(Store s, Request r) {
        JsonObject report = s.byId("upReports", r.str("id"));
        if (report == null || !Store.text(r.user(), "id").equals(Store.text(report, "userId"))) {
            return TaskApi.fail("无权删除该汇报");
        }
        s.remove("upReports", "id", Store.text(report, "id"));
        s.remove("processes", "id", Store.text(report, "processInstanceId"));
        JsonObject[] found = TaskApi.lineAnywhere(s, Store.text(report, "workLineId"));
        if (found != null) {
            TaskApi.trail(found[0], found[1], r.user(), "删除汇报", Store.text(report, "description"), null);
        }
        return TaskApi.ok();
    }
}
