/*
 * Robolectric tests that drive the app's to-do, finished, reported, issued and file lists, its
 * search screen, JPush handling and session expiry against the in-process test backend. Helpers
 * seed the backend's Store directly under its lock and log in through the real login screen. They
 * call backend URLs to act as the other party in a workflow, then wait with TestBackend.until for
 * the screens' asynchronous loads to land. Lists are read through their adapters, not through
 * laid-out rows, so a row's text can be checked even when it is off screen.
 */
package braveto.ducha;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import braveto.ducha.activity.FileApproveDetailsActivity;
import braveto.ducha.activity.FileApproveListActivity;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.activity.MainActivity;
import braveto.ducha.activity.MyFinishActivity;
import braveto.ducha.activity.SearchTaskActivity;
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.activity.UpOrDownActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.dao.dao_util.SQLiteTableUtil;
import braveto.ducha.entity.LoginBean;
import braveto.ducha.entity.NeedDoBean;
import braveto.ducha.fragment.MessageFragment;
import braveto.ducha.utils.SharedUtils;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;
import ducha.backend.Store;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsAndSearchTest {
    /**
     * Applied around every test in this class; its behaviour lives in TestBackend.
     */
    @Rule
    public final TestBackend.Settle settle = new TestBackend.Settle();

    /**
     * Every seeding or reading helper in this class touches the returned Store only while holding
     * store().lock, so the backend's request threads never see a half-built record.
     */
    private static Store store() {
        return TestBackend.get().store();
    }

    /** Logs in through the login screen; returns the main screen it starts. */
    private static MainActivity login(String name) throws Exception {
        // Called only for its effect, so the backend exists before the login screen sends its
        // request.
        TestBackend.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.nameEdit)).setText(name);
        ((EditText) login.findViewById(R.id.passEdit)).setText("123456");
        login.findViewById(R.id.loginBtn).performClick();
        // Login finishes asynchronously; the started main screen is read only once the application
        // holds the logged-in user.
        TestBackend.until(() -> BaseApplication.getInstance().getLoginUser() != null);
        // Builds the main screen from the exact intent the login screen started, so it receives
        // whatever extras the login passed on.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** A reported problem ("reports") or an issued task ("downTasks"), as the save call keeps it. */
    private static String task(String collection, String title, String issuer, String recUserIds, String ccUserIds) {
        // Holding the lock makes building the record, looking up the issuer's name and adding it
        // one step for the backend's threads.
        synchronized (store().lock) {
            JsonObject t = new JsonObject();
            t.addProperty("title", title);
            t.addProperty("description", title);
            t.addProperty("recUserIds", recUserIds);
            t.addProperty("ccUserIds", ccUserIds);
            t.addProperty("userId", issuer);
            // The issuer's display name is copied from the users collection, as the save call
            // would fill it.
            t.addProperty("userName", Store.text(store().byId("users", issuer), "name"));
            // The creation time uses the second-resolution format the app's lists display.
            t.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // Returns the id the store assigns on add; tests pass it on to operations and compare
            // it with intent extras.
            return Store.text(store().add(collection, t), "id");
        }
    }

    /** A file work as the approval calls leave it, undertaken by the user. */
    private static String fileWork(String title, int status, String undertakerId) {
        synchronized (store().lock) {
            JsonObject w = new JsonObject();
            w.addProperty("title", title);
            // The creator is always user 1004; only the undertaker varies, which decides whose
            // file lists show the work.
            w.addProperty("userId", "1004");
            w.addProperty("undertakerId", undertakerId);
            w.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // The status chooses the list the work falls in: the tests use 1 for the in-progress
            // page and 8 for the file-approval search.
            w.addProperty("status", status);
            return Store.text(store().add("fileWorks", w), "id");
        }
    }

    private static int call(String url, String json) throws Exception {
        JsonObject answer = TestBackend.call(url, new JsonParser().parse(json).getAsJsonObject());
        // A reply without a status field yields 0, which no assertion here expects, so such a
        // reply fails the caller's check.
        return answer.has("status") ? answer.get("status").getAsInt() : 0;
    }

    /** The handler logged in last does an operation on his line of the task, as the details would. */
    private static void operate(String url, String taskId, String lineId, String status, String opinion) throws Exception {
        // businessId carries the task and taskId carries the handler's work line, the pairing the
        // details screen sends; the backend must answer 200 or the test stops here.
        assertEquals(200, call(url, "{\"businessId\":\"" + taskId + "\",\"taskId\":\"" + lineId + "\",\"status\":\""
                + status + "\",\"opinion\":\"" + opinion + "\"}"));
    }

    /** The work line the details give the user logged in last (their taskId), as the app reads it. */
    private static String lineId(String taskId) throws Exception {
        // A one-slot array lets the anonymous callback hand its result back; onError leaves it
        // null, so the wait below does not end by success.
        String[] out = {null};
        OkHttpUtils.post().url(Constants.down_details_url).addParams("taskId", taskId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The work line is the taskId inside the details reply's data object, not the task
                // id that was asked for.
                out[0] = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("data").get("taskId").getAsString();
            }
        });
        // The callback runs on a later main-looper turn, so the method blocks until it has written
        // its slot.
        TestBackend.until(() -> out[0] != null);
        return out[0];
    }

    /** The list of the pager's page, once it has loaded. */
    private static ListView page(Activity screen, int index) throws Exception {
        ViewPager pager = screen.findViewById(R.id.mViewPager);
        // Pager pages are created lazily, so this waits until the page at index exists as a child.
        TestBackend.until(() -> pager.getChildCount() > index);
        ListView list = pager.getChildAt(index).findViewById(R.id.mListView);
        // A page is ready when its adapter is set or its no-data layout shows; in the second case
        // the adapter may stay null, which texts treats as an empty list.
        TestBackend.until(() -> list.getAdapter() != null
                || pager.getChildAt(index).findViewById(R.id.noInfoLayout).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Runs the main looper's tasks one at a time until the list is emptied for a reload, so the
     * reload's answer has not landed yet, then lays the list out at a new size.
     */
    private static void layOutEmptied(ListView list) {
        // Each pass runs a single main-looper task and stops as soon as the adapter is empty, so
        // the reload's own answer is still queued; more than 100 tasks fails the test instead of
        // spinning.
        for (int i = 0; list.getAdapter().getCount() > 0; i++) {
            assertTrue(i < 100);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Growing the bounds by one pixel forces a fresh layout pass over the empty adapter
        // instead of reusing the previous one.
        list.layout(0, 0, list.getWidth() + 1, list.getHeight() + 1);
    }

    /** The texts the list shows in that view of each row. */
    private static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // A null adapter gives an empty list; a null convertView makes the adapter build a fresh
        // row for each position.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // The row is built off screen, so its texts come straight from the adapter's binding.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static Intent next(Class<?> type) throws Exception {
        // Starting an activity from a click or a receiver may take several looper turns, so this
        // waits until one is queued.
        TestBackend.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Takes the queued intent off the queue, so the next call to next sees only later starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(View view) {
        view.performClick();
        // Runs everything the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SearchTaskActivity search(String searchType, String word) throws Exception {
        // The searchType extra picks which list the screen searches; tests pass values such as
        // myReport, MainFragment or unknown ones.
        SearchTaskActivity s = Robolectric.buildActivity(SearchTaskActivity.class,
                new Intent().putExtra("searchType", searchType)).setup().get();
        ((EditText) s.findViewById(R.id.searchEdit)).setText(word);
        // A hidden progress layout marks the search's answer as handled.
        TestBackend.until(() -> s.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        return s;
    }

    @Test
    public void theToDoTabPagesWaitingTasksOpensThemAndReloadsAfterAnOperation() throws Exception {
        List<String> ids = new ArrayList<>();
        // Eleven waiting reports, one more than the ten rows the first page holds, so loading more
        // is needed to see the oldest.
        for (int i = 1; i <= 11; i++) {
            ids.add(task("reports", "待办事项" + i, "1001", "1008", ""));
        }
        // user3 is the user 1008 to whom these reports are addressed.
        MainActivity main = login("user3");
        click(main.findViewById(R.id.needRb));
        ListView list = page(main, 0);
        assertEquals(10, list.getAdapter().getCount());
        // Newest first: the eleventh report heads the list and still waits to be signed.
        assertEquals("待办事项11", texts(list, R.id.titleTv).get(0));
        assertEquals("待签收", texts(list, R.id.leftTv).get(0));
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // Loading more appends the remaining report at position 10 rather than replacing the page.
        refresh.autoLoadmore();
        TestBackend.until(() -> !refresh.isLoading());
        assertEquals("待办事项1", texts(list, R.id.titleTv).get(10));

        list.performItemClick(null, 0, 0);
        Intent details = next(TaskDetailsActivity.class);
        assertEquals(ids.get(10), details.getStringExtra("id"));
        // The fromString extra tells the details screen the row came from a report.
        assertEquals("Report", details.getStringExtra("fromString"));

        // a returned report no longer waits for the user; an operation's broadcast reloads the list
        String line = ((NeedDoBean) list.getAdapter().getItem(0)).getWorkId();
        // Returning (tuihui) the newest report removes it from this user's waiting list on the
        // backend.
        operate(Constants.task_report_url, ids.get(10), line, "tuihui", "不属本单位");
        // The broadcast is what makes the to-do page reload; the return alone changes nothing on
        // screen.
        main.sendBroadcast(new Intent("task_operation_success"));
        // the list emptied for the reload can be laid out while the reload runs
        layOutEmptied(list);
        // After the reload the former second report heads the list and the count is back to ten,
        // since ten reports still wait.
        TestBackend.until(() -> "待办事项10".equals(texts(list, R.id.titleTv).get(0)));
        assertEquals(10, list.getAdapter().getCount());
        // signing one turns its label to 办理中, seen after a pull to refresh
        operate(Constants.task_report_url, ids.get(9), ((NeedDoBean) list.getAdapter().getItem(0)).getWorkId(), "queren", "");
        refresh.autoRefresh();
        TestBackend.until(() -> !refresh.isRefreshing());
        assertEquals("办理中", texts(list, R.id.leftTv).get(0));
    }

    @Test
    public void doneAndMyListsShowWhatTheUserFinishedReportedOrIssued() throws Exception {
        // Issued by 1001 to 14; user3 then works it through to the end, so it shows among user3's
        // finished tasks.
        String issued = task("downTasks", "桥梁检测", "1001", "14", "");
        // Reported by user3 (1008), so it shows on the in-progress page of 我的上报.
        String reported = task("reports", "路灯损坏", "1008", "1001", "");
        // Issued by user3, so it shows on the first page of 我的下发.
        task("downTasks", "公交站台维修", "1008", "12", "");
        login("user3");
        // The line is looked up afresh before each operation, as the details screen would read it
        // after signing.
        operate(Constants.task_copy_url, issued, lineId(issued), "queren", "");
        // Closing (banjie) after signing is what moves the task into the finished list.
        operate(Constants.task_copy_url, issued, lineId(issued), "banjie", "检测完毕");

        MyFinishActivity finish = Robolectric.buildActivity(MyFinishActivity.class).setup().get();
        assertEquals("我的已办", ((TextView) finish.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("桥梁检测", texts(page(finish, 0), R.id.titleTv).get(0));
        // re-created screens build their pages again from the pages' arguments
        MyFinishActivity again = Robolectric.buildActivity(MyFinishActivity.class).setup().recreate().get();
        assertEquals("桥梁检测", texts(page(again, 0), R.id.titleTv).get(0));

        UpOrDownActivity mine = Robolectric.buildActivity(UpOrDownActivity.class,
                new Intent().putExtra("fromString", "Report")).setup().get();
        assertEquals("我的上报", ((TextView) mine.findViewById(R.id.titleTv)).getText().toString());
        ListView open = page(mine, 0);
        assertEquals("路灯损坏", texts(open, R.id.titleTv).get(0));
        // The second page of 我的上报 does not show this report.
        assertFalse(texts(page(mine, 1), R.id.titleTv).contains("路灯损坏"));
        open.performItemClick(null, 0, 0);
        Intent details = next(TaskDetailsActivity.class);
        assertEquals(reported, details.getStringExtra("id"));
        assertEquals("Report", details.getStringExtra("fromString"));

        UpOrDownActivity down = Robolectric.buildActivity(UpOrDownActivity.class,
                new Intent().putExtra("fromString", "Down")).setup().get();
        ListView downList = page(down, 0);
        assertEquals("公交站台维修", texts(downList, R.id.titleTv).get(0));
        // an operation's reload empties the list, which can be laid out while the reload runs
        down.sendBroadcast(new Intent("task_operation_success"));
        layOutEmptied(downList);
        // A recreated issued-tasks screen still shows the issued task.
        UpOrDownActivity downAgain = Robolectric.buildActivity(UpOrDownActivity.class,
                new Intent().putExtra("fromString", "Down")).setup().recreate().get();
        assertEquals("公交站台维修", texts(page(downAgain, 0), R.id.titleTv).get(0));
    }

    @Test
    public void fileListsShowTheFilesInProgressAndEndedAndOpenThem() throws Exception {
        // An in-progress work undertaken by user 1005, the secretary who logs in next.
        String id = fileWork("防汛演练方案", 1, "1005");
        login("secretary");
        FileApproveListActivity files = Robolectric.buildActivity(FileApproveListActivity.class).setup().get();
        ListView going = page(files, 0);
        assertEquals("防汛演练方案", texts(going, R.id.titleTv).get(0));
        assertEquals("办理中", texts(going, R.id.leftTv).get(0));
        ListView ended = page(files, 1);
        // This title is not seeded here, so it comes from the backend's own data; its row is found
        // by title, not by position.
        int fw1 = texts(ended, R.id.titleTv).indexOf("关于做好汛期安全工作的通知");
        assertEquals("已办结", texts(ended, R.id.leftTv).get(fw1));
        assertFalse(texts(ended, R.id.titleTv).contains("防汛演练方案"));

        going.performItemClick(null, 0, 0);
        Intent details = next(FileApproveDetailsActivity.class);
        assertEquals(id, details.getStringExtra("id"));
        // mType 1 is what the in-progress page passes to the file details screen.
        assertEquals(1, details.getIntExtra("mType", 0));
    }

    @Test
    public void aSearchResultOpensItsDetailsAndStaysInThisUsersHistory() throws Exception {
        String id = task("reports", "河道垃圾清理", "1008", "1001", "");
        login("user3");
        UpOrDownActivity mine = Robolectric.buildActivity(UpOrDownActivity.class,
                new Intent().putExtra("fromString", "Report")).setup().get();
        // The search icon on 我的上报 opens the search with the myReport type.
        click(mine.findViewById(R.id.searchIv));
        Intent start = next(SearchTaskActivity.class);
        assertEquals("myReport", start.getStringExtra("searchType"));
        SearchTaskActivity s = search("myReport", "河道");
        ListView results = s.findViewById(R.id.mListView);
        // Search rows show their title in nameTv, unlike the list pages' titleTv.
        assertEquals(Arrays.asList("河道垃圾清理"), texts(results, R.id.nameTv));
        results.performItemClick(null, 0, 0);
        assertEquals(id, next(TaskDetailsActivity.class).getStringExtra("id"));
        // Opening a result records it in the local task history under the logged-in user's id.
        assertEquals("1008", SQLiteTableUtil.queryTaskHistoryById(id).get(0).getUserId());

        // A second search screen started with the same intent shows that history before anything
        // is typed.
        SearchTaskActivity again = Robolectric.buildActivity(SearchTaskActivity.class, start).setup().get();
        GridView history = again.findViewById(R.id.historyGridView);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The history label keeps the first three characters and appends "...", so 河道垃圾清理 becomes
        // 河道垃....
        assertEquals("河道垃...", ((TextView) history.getAdapter().getView(0, null, history)
                .findViewById(R.id.nameTv)).getText().toString());
        history.performItemClick(null, 0, 0);
        Intent details = next(TaskDetailsActivity.class);
        assertEquals(id, details.getStringExtra("id"));
        // A history entry opens the task with the same extras as the result it came from.
        assertEquals("Report", details.getStringExtra("fromString"));
    }

    @Test
    public void eachSearchTypeSearchesItsOwnListAndAnUnknownOneSendsNothing() throws Exception {
        // Five records all contain 巡河, each placed where only one search type may find it:
        // finished, reported, issued, copied to user3, and a file work undertaken by user3.
        String done = task("downTasks", "巡河已办", "1001", "14", "");
        task("reports", "巡河上报", "1008", "1001", "");
        task("downTasks", "巡河下发", "1008", "12", "");
        task("reports", "巡河抄送", "1001", "1001", "1008");
        String file = fileWork("巡河批办", 8, "1008");
        login("user3");
        operate(Constants.task_copy_url, done, lineId(done), "queren", "");
        operate(Constants.task_copy_url, done, lineId(done), "banjie", "");

        // Each pair is a searchType and the only title its search may return; the type is the
        // assertion message, so a failure names it.
        String[][] cases = {{"myReport", "巡河上报"}, {"myDown", "巡河下发"}, {"MyFinishActivity", "巡河已办"},
                {"CCNotificationActivity", "巡河抄送"}, {"FileApproveListActivity", "巡河批办"}};
        for (String[] c : cases) {
            ListView results = search(c[0], "巡河").findViewById(R.id.mListView);
            assertEquals(c[0], Arrays.asList(c[1]), texts(results, R.id.nameTv));
        }
        ListView files = search("FileApproveListActivity", "巡河").findViewById(R.id.mListView);
        files.performItemClick(null, 0, 0);
        Intent details = next(FileApproveDetailsActivity.class);
        assertEquals(file, details.getStringExtra("id"));
        // Opening from the file search passes mType 2, unlike the file list's 1.
        assertEquals(2, details.getIntExtra("mType", 0));

        ListView all = search("MainFragment", "巡河").findViewById(R.id.mListView);
        // MainFragment searches every list at once and shows one group title per list, in this
        // order.
        assertEquals(Arrays.asList("我的上报", "我的下发", "我的已办", "我的抄送", "文件批办"), texts(all, R.id.titleName));

        SearchTaskActivity unknown = search("Unknown", "巡河");
        // An unknown type never sets an adapter and shows no no-data layout either, so nothing was
        // searched.
        assertNull(((ListView) unknown.findViewById(R.id.mListView)).getAdapter());
        assertEquals(View.GONE, unknown.findViewById(R.id.noInfoLayout).getVisibility());
    }

    @Test
    public void aReloginPushLogsOutToTheLoginScreen() throws Exception {
        MainActivity main = login("user3");
        ShadowToast.reset();
        // A JPush custom message whose content type is relogin, delivered only to this app's
        // package.
        main.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(main.getPackageName())
                .putExtra("cn.jpush.android.MSG_ID", "r1").putExtra("cn.jpush.android.CONTENT_TYPE", "relogin"));
        next(LoginActivity.class);
        assertEquals(main.getString(R.string.other_login), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        // The saved login flag is set to 0 and the saved password blanked, so the next launch
        // shows the login screen.
        assertEquals(0, SharedUtils.getSharedInfo(main, "is_has_login_in", 1));
        assertEquals("", SharedUtils.getSharedInfo(main, "login_pass_word", "x"));
    }

    /** JPush delivers a custom message. */
    private static void customMessage(Context context, String msgId, String message, String contentType) {
        // The extras mirror the JPush message broadcast; idling runs the app's receiver before the
        // caller goes on.
        context.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.MSG_ID", msgId).putExtra("cn.jpush.android.MESSAGE", message)
                .putExtra("cn.jpush.android.CONTENT_TYPE", contentType));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** JPush delivers a custom message, then the user opens its notification. */
    private static void push(Context context, String msgId, String message, String contentType) {
        customMessage(context, msgId, message, contentType);
        // The opened notification carries the same MSG_ID, which ties it to the message just
        // delivered.
        context.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.MSG_ID", msgId));
    }

    private static String pushRecord(String userId, String flowId) {
        synchronized (store().lock) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", userId);
            p.addProperty("title", "新任务");
            p.addProperty("flowId", flowId);
            p.addProperty("flowType", "下发任务");
            // A new record starts unread (0); opening its notification is expected to set it to 1.
            p.addProperty("status", 0);
            return Store.text(store().add("pushRecords", p), "id");
        }
    }

    @Test
    public void openingAPushNotificationMarksItReadAndOpensTheTask() throws Exception {
        String id = task("downTasks", "道路积水排查", "1001", "14", "");
        // The record belongs to user3 (1008), the user who logs in.
        String record = pushRecord("1008", id);
        login("user3");
        Context app = RuntimeEnvironment.getApplication();
        String[] received = {null};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getStringExtra("message");
            }
        }, new IntentFilter("braveto.ducha.jpush.MESSAGE_RECEIVED_ACTION"));

        // The message is the task id and the push record id joined by a comma.
        push(app, "m1", id + "," + record, "下发任务");
        // Only the task id part is forwarded on the local broadcast.
        assertEquals(id, received[0]);
        Intent open = next(TaskDetailsActivity.class);
        assertEquals("JPush", open.getStringExtra("fromString"));
        assertEquals(id, open.getStringExtra("mTaskId"));
        synchronized (store().lock) {
            // Store.text returns the status as text, so the marked record compares with "1".
            assertEquals("1", Store.text(store().byId("pushRecords", record), "status"));
        }
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, open).setup().get();
        TestBackend.until(() -> "道路积水排查".equals(((TextView) details.findViewById(R.id.title)).getText().toString()));
        // a push whose type has no task details closes the screen it opened
        assertTrue(Robolectric.buildActivity(TaskDetailsActivity.class, new Intent(open)
                .putExtra("contentType", "文件批办")).setup().get().isFinishing());
    }

    @Test
    public void anotherUsersPushRecordStaysUnreadAndOpensNothing() throws Exception {
        String id = task("downTasks", "井盖缺失", "1001", "12", "");
        // The record belongs to 1006, not to the logged-in user3.
        String record = pushRecord("1006", id);
        login("user3");
        Context app = RuntimeEnvironment.getApplication();
        push(app, "m2", id + "," + record, "下发任务");
        // The mark-read call is answered 404, seen only in the JPush_Example log; the test waits
        // for that line because no screen changes.
        TestBackend.until(() -> ShadowLog.getLogsForTag("JPush_Example").stream()
                .anyMatch(l -> l.msg.contains("置为已读_response") && l.msg.contains("404")));
        // A failed mark-read starts no activity, and the record stays unread.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        synchronized (store().lock) {
            assertEquals("0", Store.text(store().byId("pushRecords", record), "status"));
        }
    }

    /** Another user issues a task to the department from his own phone (a session of its own); returns its id. */
    private static String issueAs(String name, String title, String deptId) throws Exception {
        // A separate client keeps its own cookies, so this login does not replace the app's
        // session.
        OkHttpClient phone = new OkHttpClient();
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        String cookie;
        try (Response login = phone.newCall(new Request.Builder().url(Constants.login_url).post(RequestBody.create(json,
                new Gson().toJson(new LoginBean(name, "123456", "braveto")))).build()).execute()) {
            // Only the name=value part before the first semicolon of Set-Cookie is sent back.
            cookie = login.header("Set-Cookie").split(";")[0];
        }
        try (Response saved = phone.newCall(new Request.Builder().url(Constants.down_task_url).header("Cookie", cookie)
                .post(RequestBody.create(json, TestBackend.json("title", title, "description", title, "recUserIds", deptId)
                        .toString())).build()).execute()) {
            // The saved task's id is read from the top-level id field of the reply.
            return new JsonParser().parse(saved.body().string()).getAsJsonObject().get("id").getAsString();
        }
    }

    @Test
    public void aPushReloadsTheToDoAndMessageTabsAndTheBadgeCountsTheUnread() throws Exception {
        synchronized (store().lock) {
            // Marks every earlier record of user 1009 read, so the badge counts only what this
            // test issues.
            store().findAll("pushRecords", "userId", "1009").forEach(p -> p.addProperty("status", 1));
        }
        // Issues to department 131, which makes a push record for user4.
        issueAs("leader", "清理积雪", "131");
        MainActivity main = login("user4");
        TextView badge = main.findViewById(R.id.unreadTv);
        // The badge is filled from the backend after login and shows one unread record.
        TestBackend.until(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.needRb));
        ListView toDo = page(main, 1);
        click(main.findViewById(R.id.messageRb));
        TestBackend.until(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageFragment));
        View messages = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get().getView();
        ListView records = messages.findViewById(R.id.mListView);
        TestBackend.until(() -> "清理积雪".equals(texts(records, R.id.biaoTiTv).get(0)));

        String id = issueAs("leader", "校舍安全检查", "131");
        String record;
        synchronized (store().lock) {
            // The push record is found by its flowId, the task it announces.
            record = Store.text(store().find("pushRecords", "flowId", id), "id");
        }
        // Delivering the message without opening it must reload the to-do page, the message list
        // and the badge.
        customMessage(RuntimeEnvironment.getApplication(), "m3", id + "," + record, "下发任务");
        TestBackend.until(() -> "校舍安全检查".equals(texts(toDo, R.id.titleTv).get(0)));
        TestBackend.until(() -> "校舍安全检查".equals(texts(records, R.id.biaoTiTv).get(0)));
        TestBackend.until(() -> "2".equals(badge.getText().toString()));

        // Opening one record marks it read, bringing the badge from 2 to 1.
        records.performItemClick(null, 0, 0);
        TestBackend.until(() -> "1".equals(badge.getText().toString()));
        click(messages.findViewById(R.id.sendTv));
        // After pressing sendTv no unread record is left, so the badge hides.
        TestBackend.until(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aListAfterTheSessionEndedSendsTheUserToLogin() throws Exception {
        MainActivity main = login("user3");
        // Ends the session on the backend while the app still holds its logged-in user.
        call(Constants.logout_url, "{}");
        // Opening the to-do tab sends a list request with the dead session; its answer makes the
        // app log out to the login screen.
        click(main.findViewById(R.id.needRb));
        next(LoginActivity.class);
        assertEquals(main.getString(R.string.session_out), ShadowToast.getTextOfLatestToast());
        // The logged-in user is cleared and the main screen finishes as the login screen starts.
        assertNull(BaseApplication.getInstance().getLoginUser());
        assertTrue(main.isFinishing());
    }
}
