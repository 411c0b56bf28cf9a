// Part of the backend stand-in for the ducha app (stubs/server): points statistics, computed per
// person for a month from the stored point records (integralRecords).
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralApi {

    /** Record events counted in a row's eventData; "exchange" records spend points instead. */
    static final String[] EVENTS = {"complete", "doing", "overdue", "urgeDo", "redHandle", "backout", "extension"};

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/integral/getAllDept", true, r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.list("departments")) {
                JsonObject d = new JsonObject();
                d.add("id", e.getAsJsonObject().get("id"));
                d.add("name", e.getAsJsonObject().get("name"));
                data.add(d);
            }
            return Backend.ok(data);
        });
        b.route("/server/integral/page", true, r -> {
            String month = r.str("month") == null ? "" : r.str("month");
            String deptIds = r.str("deptIds");
            List<String> depts = deptIds == null || deptIds.trim().isEmpty()
                    ? null : Arrays.asList(deptIds.split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (depts == null || depts.contains(Store.text(u, "deptId"))) {
                    rows.add(row(s, u, month));
                }
            }
            rows.sort((x, y) -> Integer.parseInt(Store.text(y, "score")) - Integer.parseInt(Store.text(x, "score")));
            JsonArray items = new JsonArray();
            for (JsonObject row : NoticeApi.page(rows, r.num("pageNo", 1), r.num("pageSize", 20))) {
                items.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", rows.size());
            data.add("items", items);
            return Backend.ok(data);
        });
    }

    /**
     * One person's month ("yyyy-MM"): score = points gained minus points deducted in the month,
     * total = that net up to the month's end, residue = total less the points exchanged by then;
     * eventData counts the month's records per event.
     */
    private static JsonObject row(Store s, JsonObject user, String month) {
        int add = 0, deduct = 0, total = 0, spent = 0;
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject rec : s.findAll("integralRecords", "userId", Store.text(user, "id"))) {
            String time = Store.text(rec, "time");
            String event = Store.text(rec, "event");
            int score = rec.get("score").getAsInt();
            if (time == null || time.substring(0, 7).compareTo(month) > 0) {
                continue;
            }
            if ("exchange".equals(event)) {
                spent += score;
                continue;
            }
            total += score;
            if (time.startsWith(month)) {
                if (score > 0) {
                    add += score;
                } else {
                    deduct -= score;
                }
                counts.merge(event, 1, Integer::sum);
            }
        }
        JsonObject eventData = new JsonObject();
        eventData.addProperty("name", Store.text(user, "name"));
        for (String event : EVENTS) {
            eventData.addProperty(event, String.valueOf(counts.getOrDefault(event, 0)));
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.text(user, "id"));
        row.addProperty("score", String.valueOf(add - deduct));
        row.addProperty("residue", String.valueOf(total - spent));
        row.addProperty("total", String.valueOf(total));
        row.addProperty("addScore", String.valueOf(add));
        row.addProperty("deduct", String.valueOf(deduct));
        row.add("eventData", eventData);
        return row;
    }
}
