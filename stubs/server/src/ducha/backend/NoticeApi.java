// Part of the backend stand-in for the ducha app (stubs/server): notices (paged list, details
// with attachments) and the study files, newest first.
package ducha.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NoticeApi {

    static void register(Backend b) {
        Store s = b.store();
        b.route("/server/notice/findByPage", true, r -> {
            String title = r.str("title");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (title == null || title.isEmpty() || Store.text(n, "title").contains(title)) {
                    all.add(n);
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject n : page(newest(all, "sendTime"), r.num("pageNo", 1), r.num("pageSize", 15))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "title", "sender", "sendTime"}) {
                    item.add(field, n.get(field));
                }
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("items", items);
            return o;
        });
        b.route("/server/notice/findById", true, r -> {
            JsonObject n = s.byId("notices", r.str("id"));
            if (n == null) {
                JsonObject o = new JsonObject();
                o.addProperty("status", 404);
                o.addProperty("msg", "公告不存在");
                return o;
            }
            return Backend.ok(n);
        });
        b.route("/server/study/findFileByPage", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("studyFiles")) {
                all.add(e.getAsJsonObject());
            }
            JsonArray data = new JsonArray();
            for (JsonObject f : page(newest(all, "createTime"), r.num("pageNo", 1), r.num("pageSize", 10))) {
                data.add(f);
            }
            return Backend.ok(data);
        });
    }

    /** The objects sorted by a "yyyy-MM-dd HH:mm:ss" field, latest first. */
    static List<JsonObject> newest(List<JsonObject> all, String timeField) {
        List<JsonObject> out = new ArrayList<>(all);
        out.sort(Comparator.comparing((JsonObject o) -> {
            String t = Store.text(o, timeField);
            return t == null ? "" : t;
        }).reversed());
        return out;
    }

    /** Page pageNo (from 1) of pageSize items; past the end, an empty list; a size below 0 means all. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize < 0) {
            return all;
        }
        int from = Math.max(pageNo - 1, 0) * pageSize;
        if (pageSize == 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList(from, Math.min(from + pageSize, all.size()));
    }
}
