/*
 * Robolectric tests for the supervision screens: the ledger tab in MainActivity, its search
 * screen, and the two DuBanActivity statistics pages. setUp logs in as inspector through the real
 * login form. Tasks are then created and moved on by direct backend calls (issue and operate),
 * acting as whoever logged in last. Tests compare the counts on screen before and after those
 * changes. Views are read through their adapters with rows and cells, and the Store reads in
 * operate and the ledger test hold the store's lock.
 */
package braveto.ducha;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import braveto.ducha.activity.DuBanActivity;
import braveto.ducha.activity.DuBanListActivity;
import braveto.ducha.activity.DuBanThingsActivity;
import braveto.ducha.activity.DuChaSearchActivity;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.activity.MainActivity;
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.fragment.DuBanOneFragment;
import braveto.ducha.fragment.DuBanTwoFragment;
import braveto.ducha.fragment.DuChaFragment;
import ducha.backend.Store;

import static braveto.ducha.TestBackend.withText;
import static braveto.ducha.TestBackend.call;
import static braveto.ducha.TestBackend.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DuChaTest {
    @Rule
    public final TestBackend.Settle settle = new TestBackend.Settle();

    /**
     * Labels of the six statistics cells in grid order. cells() checks each label against this
     * array, so index 3 is 逾期 and index 5 is 即将逾期.
     */
    private static final String[] GROUPS = {"办理中", "已办结", "延期", "逾期", "撤销", "即将逾期"};
    /**
     * The intent that LoginActivity started after the last login; ledgerTab opens MainActivity
     * with it.
     */
    private Intent main;

    @Before
    public void setUp() throws Exception {
        login("inspector");
    }

    private void login(String name) throws Exception {
        TestBackend.get();
        // Clearing the login user first makes the wait below detect this login rather than an
        // earlier one.
        BaseApplication.getInstance().setLoginUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.nameEdit)).setText(name);
        ((EditText) login.findViewById(R.id.passEdit)).setText("123456");
        login.findViewById(R.id.loginBtn).performClick();
        TestBackend.until(() -> BaseApplication.getInstance().getLoginUser() != null);
        main = shadowOf(login).getNextStartedActivity();
    }

    /** The user logged in last issues a task to the departments; returns its id. */
    private static String issue(String title, String depts, String category, String deadline) throws Exception {
        JsonObject form = json("title", title, "description", title, "recUserIds", depts, "categoryId", category,
                "deadline", deadline);
        // Posts the task to down_task_url as the current user and returns the reply's id field.
        // recUserIds lists department ids separated by commas, as in 13,14.
        return Store.text(call(Constants.down_task_url, form), "id");
    }

    /** The user logged in last does an operation on the task's first work line, as the details would. */
    private static void operate(String taskId, String status, String... more) throws Exception {
        String lineId;
        // The first entry of the task's workLines supplies the id sent as taskId; the read holds
        // the store's lock.
        synchronized (TestBackend.get().store().lock) {
            lineId = Store.text(TestBackend.get().store().byId("downTasks", taskId).getAsJsonArray("workLines")
                    .get(0).getAsJsonObject(), "workLineId");
        }
        JsonObject body = json("businessId", taskId, "workId", taskId, "taskId", lineId, "status", status);
        // Extra arguments are key, value pairs: operate(id, "banjie", "opinion", "已完成") adds
        // opinion=已完成 to the body.
        for (int i = 0; i < more.length; i += 2) {
            body.addProperty(more[i], more[i + 1]);
        }
        // Any reply status other than 200 fails the test at once.
        assertEquals(200, call(Constants.task_copy_url, body).get("status").getAsInt());
    }

    private static String hour(int ahead) {
        // Formats the time ahead hours from now, to the hour; hour(24) is a deadline one day away.
        // 3600000L keeps the multiplication in long, because an int would overflow past about 596
        // hours.
        return new SimpleDateFormat("yyyy-MM-dd HH").format(new Date(System.currentTimeMillis() + ahead * 3600000L));
    }

    /** The texts of the rows' views of that id, "|"-joined. */
    private static String rows(ListView list, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int j = 0; j < ids.length; j++) {
                // There is no separator before the very first cell, a | before each later row, and
                // a : between cells of a row. Two rows with two ids give a:x|b:y, and a missing
                // adapter yields an empty string.
                out.append(i + j == 0 ? "" : j == 0 ? "|" : ":").append(((TextView) row.findViewById(ids[j])).getText());
            }
        }
        return out.toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Waits for the next started activity, checks its class, and builds that activity from the
        // same intent.
        TestBackend.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks a date in the picker the view opens, as the user would. */
    private static void pickDate(View opener, int year, int month, int day) {
        opener.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based, as in Calendar; the main looper is idled afterwards so the work the
        // date choice triggers gets to run.
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The supervision tab of MainActivity, loaded. */
    private MainActivity ledgerTab() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        m.findViewById(R.id.duChaRb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    @Test
    public void theLedgerTabListsTasksNewestFirstPagesRefreshesAndOpensADetails() throws Exception {
        for (int i = 1; i <= 16; i++) {
            issue("台账" + i, "12", "重点工作", "2030-06-30 18");
        }
        int total;
        synchronized (TestBackend.get().store().lock) {
            // The load-more check expects min(30, total) rows, so both downTasks and reports count
            // toward what the ledger can show.
            total = TestBackend.get().store().list("downTasks").size() + TestBackend.get().store().list("reports").size();
        }
        MainActivity m = ledgerTab();
        View tab = m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DuChaFragment).findFirst().get().getView();
        ListView list = tab.findViewById(R.id.mListView);
        TestBackend.until(() -> list.getAdapter() != null);
        // The first page holds 15 rows, newest first, and a freshly issued task shows 待签收.
        assertEquals(15, list.getAdapter().getCount());
        assertTrue(rows(list, R.id.titleTv, R.id.leftTv).startsWith("台账16:待签收|台账15:待签收|"));

        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        refresh.autoLoadmore();
        TestBackend.until(() -> list.getAdapter().getCount() == Math.min(30, total));
        // With 15 rows on the first page, index 15 is the sixteenth row: 台账1, the oldest of the
        // new tasks.
        assertEquals("台账1", ((TextView) list.getAdapter().getView(15, null, list).findViewById(R.id.titleTv)).getText());

        String newest = issue("台账17", "12", "重点工作", "2030-06-30 18");
        // A refresh goes back to a single page of 15 rows led by 台账17. Its details intent carries
        // the task id and fromString Down.
        refresh.autoRefresh();
        TestBackend.until(() -> rows(list, R.id.titleTv).startsWith("台账17|台账16|"));
        assertEquals(15, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(m).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(newest, details.getStringExtra("id"));
        assertEquals("Down", details.getStringExtra("fromString"));
    }

    @Test
    public void theLedgerAfterTheSessionEndedSendsTheUserToLogin() throws Exception {
        // Logging out on the backend ends the session while the app still holds it, so loading the
        // ledger produces the session_out toast and a move to login.
        call(Constants.logout_url, new JsonObject());
        MainActivity m = ledgerTab();
        TestBackend.until(() -> shadowOf(m).peekNextStartedActivity() != null);
        assertEquals(m.getString(R.string.session_out), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchFiltersByCategoryAndDepartmentThenByTitle() throws Exception {
        // Department 12 is the one shown as 财政局. Choosing 领导批示 and 财政局 must keep 检索甲 and drop 乙
        // (department 14) and 丙 (category 重点工作).
        issue("检索甲", "12", "领导批示", "2030-06-30 18");
        issue("检索乙", "14", "领导批示", "2030-06-30 18");
        issue("检索丙", "12", "重点工作", "2030-06-30 18");
        MainActivity m = ledgerTab();
        m.findViewById(R.id.searchIv).performClick();
        DuChaSearchActivity search = next(m, DuChaSearchActivity.class);
        ViewGroup categories = search.findViewById(R.id.mFlowLayout1);
        // The three category chips load asynchronously; for the inspector, jieBanLayout is hidden
        // and mFlowLayout3 has two options.
        TestBackend.until(() -> categories.getChildCount() == 3);
        assertEquals(View.GONE, search.findViewById(R.id.jieBanLayout).getVisibility());
        assertEquals(2, ((ViewGroup) search.findViewById(R.id.mFlowLayout3)).getChildCount());

        withText(categories, "领导批示").performClick();
        withText(search.findViewById(R.id.mFlowLayout4), "财政局").performClick();
        search.findViewById(R.id.okBtn).performClick();
        ListView list = search.findViewById(R.id.mListView);
        TestBackend.until(() -> rows(list, R.id.titleTv).contains("检索甲"));
        assertTrue(!rows(list, R.id.titleTv).contains("检索乙") && !rows(list, R.id.titleTv).contains("检索丙"));

        ((EditText) search.findViewById(R.id.searchEdit)).setText("检索丙");
        // Typing into searchEdit filters by title without pressing okBtn; an unmatched title shows
        // noInfoLayout with its message.
        TestBackend.until(() -> rows(list, R.id.titleTv).equals("检索丙"));
        ((EditText) search.findViewById(R.id.searchEdit)).setText("无此标题");
        TestBackend.until(() -> search.findViewById(R.id.noInfoLayout).getVisibility() == View.VISIBLE);
        assertEquals("暂无相关匹配数据!", ((TextView) search.findViewById(R.id.infoTv)).getText().toString());
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type, int index) throws Exception {
        // Once loaded, DuBanActivity holds three fragments. index picks among those of the given
        // type in manager order, so DuBanTwoFragment index 1 is the second one. A missing fragment
        // throws AssertionError.
        TestBackend.until(() -> a.getSupportFragmentManager().getFragments().size() == 3);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && index-- == 0) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Reads all six grid cells, asserting each label against GROUPS and parsing its number.
     */
    private static int[] cells(GridView grid) {
        int[] n = new int[GROUPS.length];
        for (int i = 0; i < n.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(GROUPS[i], ((TextView) cell.findViewById(R.id.nameTv)).getText().toString());
            n[i] = Integer.parseInt(((TextView) cell.findViewById(R.id.numTv)).getText().toString());
        }
        return n;
    }

    @Test
    public void pageOneCountsSixStatusesForTheRangeAndACellOrBarOpensItsList() throws Exception {
        DuBanActivity duBan = Robolectric.buildActivity(DuBanActivity.class).setup().get();
        View one = page(duBan, DuBanOneFragment.class, 0).getView();
        GridView grid = one.findViewById(R.id.mGridView);
        TestBackend.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        // Counts taken before the new tasks; each status should rise by exactly one.
        int[] before = cells(grid);

        // Creates one task per status: an open one, one finished with banjie, one past its
        // deadline, and one due in 24 hours. user1 returns one task with tuihui, then confirms the
        // last and asks to extend it. login switches the acting user for those last three calls.
        issue("统计办理", "12", "重点工作", "2030-06-30 18");
        operate(issue("统计办结", "12", "重点工作", "2030-06-30 18"), "banjie", "opinion", "已完成");
        issue("统计逾期", "12", "重点工作", "2020-01-01 08");
        issue("统计将逾期", "12", "重点工作", hour(24));
        String back = issue("统计撤销", "12", "重点工作", "2030-06-30 18");
        String delay = issue("统计延期", "12", "重点工作", "2030-06-30 18");
        login("user1");
        operate(back, "tuihui", "opinion", "不属本单位职责");
        operate(delay, "queren");
        operate(delay, "yanqishenqing", "extensionTime", "2030-12-31 18", "opinion", "工程量大");

        Calendar today = Calendar.getInstance();
        // Moving the range start to the 1st of the current month brings the new tasks into range;
        // the wait ends once the first count changes.
        pickDate(one.findViewById(R.id.startLayout), today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        TestBackend.until(() -> grid.getAdapter().getCount() == 6 && cells(grid)[0] != before[0]);
        StringBuilder steps = new StringBuilder();
        for (int i = 0; i < GROUPS.length; i++) {
            assertEquals(GROUPS[i], before[i] + 1, cells(grid)[i]);
            // Counts appear in the chart data as floats, so a before-count of 4 becomes 5.0 in the
            // expected steps list.
            steps.append(i == 0 ? "" : ",").append((float) before[i] + 1);
        }
        WebView web = one.findViewById(R.id.mWebView);
        assertEquals("file:///android_asset/hsf_echarts.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(new Scanner(duBan.getAssets().open("hsf_echarts.html"), "UTF-8").useDelimiter("\\A").next()
                .contains("android.clickMyBar(String(position), name)"));
        // Finishing the page load makes its WebViewClient load a javascript: url that calls
        // createChart with the six names and counts.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:createChart('bar3',") && js.contains(
                "\"names\":[\"办理中\",\"已办结\",\"延期\",\"逾期\",\"撤销\",\"即将逾期\"],\"steps\":[" + steps + "]"));

        // Cell 3 is 逾期. Its list gets status 3 and a range from the first to the last day of the
        // month, such as 30 in a 30-day month.
        grid.performItemClick(null, 3, 3);
        String month = new SimpleDateFormat("yyyy-MM").format(today.getTime());
        DuBanThingsActivity overdue = next(duBan, DuBanThingsActivity.class);
        assertEquals(3, overdue.getIntent().getIntExtra("status", -1));
        assertEquals(month + "-01", overdue.getIntent().getStringExtra("startTime"));
        assertEquals(month + "-" + today.getActualMaximum(Calendar.DAY_OF_MONTH), overdue.getIntent().getStringExtra("endTime"));
        ListView things = overdue.findViewById(R.id.mListView);
        TestBackend.until(() -> rows(things, R.id.titleName).startsWith("统计逾期"));
        ListView units = (ListView) things.getAdapter().getView(0, null, things).findViewById(R.id.mListView);
        // The overdue task's unit list shows its department and its deadline.
        assertEquals("财政局:2020-01-01 08", rows(units, R.id.nameTv, R.id.timeTv));

        // the page names its sixth bar by its position, 5
        Object page = shadowOf(web).getJavascriptInterface("android");
        // Calls clickMyBar on the javascript interface registered as android by reflection, as the
        // chart page would. This must open DuBanListActivity listing the task that is due soon.
        Method tap = page.getClass().getMethod("clickMyBar", String.class, String.class);
        tap.setAccessible(true);
        tap.invoke(page, "5", "即将逾期");
        DuBanListActivity soon = next(duBan, DuBanListActivity.class);
        ListView soonList = soon.findViewById(R.id.mListView);
        TestBackend.until(() -> rows(soonList, R.id.titleTv).startsWith("统计将逾期"));
    }

    @Test
    public void anEndDateBeforeTheStartIsRefusedAndNothingReloads() throws Exception {
        DuBanActivity duBan = Robolectric.buildActivity(DuBanActivity.class).setup().get();
        View one = page(duBan, DuBanOneFragment.class, 0).getView();
        GridView grid = one.findViewById(R.id.mGridView);
        TestBackend.until(() -> grid.getAdapter() != null);
        String end = ((TextView) one.findViewById(R.id.endTv)).getText().toString();
        Calendar today = Calendar.getInstance();
        // An end date in January of last year falls before the start, so the choice is refused
        // with a toast and the end text stays unchanged.
        pickDate(one.findViewById(R.id.endLayout), today.get(Calendar.YEAR) - 1, 0, 1);
        assertEquals("结束时间不能小于开始时间!", ShadowToast.getTextOfLatestToast());
        assertEquals(end, ((TextView) one.findViewById(R.id.endTv)).getText().toString());
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent list = shadowOf(duBan).getNextStartedActivity();
        assertEquals(DuBanListActivity.class.getName(), list.getComponent().getClassName());
        // The list intent carries the displayed end date with 年 and 月 turned into - and 日 dropped.
        assertEquals(end.replace("年", "-").replace("月", "-").replace("日", ""), list.getStringExtra("endTime"));
    }

    /** The rows under the header as name -> "办理中:已结束". */
    private static Map<String, String> table(View page) {
        Map<String, String> out = new HashMap<>();
        ListView list = page.findViewById(R.id.mListView);
        // Maps each row's first column to the other two joined by :, including the header row, so
        // 承办单位 maps to 办理中:已结束.
        for (String row : rows(list, R.id.tv1, R.id.tv2, R.id.tv3).split("\\|")) {
            out.put(row.split(":")[0], row.substring(row.indexOf(':') + 1));
        }
        return out;
    }

    private static String plus(Map<String, String> before, String name, int doing, int end) {
        // A name that was absent before counts as 0:0; plus(m, name, 1, 1) turns 3:2 into 4:3.
        String[] n = before.getOrDefault(name, "0:0").split(":");
        return (Integer.parseInt(n[0]) + doing) + ":" + (Integer.parseInt(n[1]) + end);
    }

    @Test
    public void pageTwoCountsByDepartmentAndByCategoryForTheRange() throws Exception {
        DuBanActivity duBan = Robolectric.buildActivity(DuBanActivity.class).setup().get();
        // Page index 0 counts by department and index 1 by category; each page waits for either a
        // list or the empty layout.
        View depts = page(duBan, DuBanTwoFragment.class, 0).getView();
        View kinds = page(duBan, DuBanTwoFragment.class, 1).getView();
        for (View v : new View[]{depts, kinds}) {
            TestBackend.until(() -> ((ListView) v.findViewById(R.id.mListView)).getAdapter() != null
                    || v.findViewById(R.id.noInfoLayout).getVisibility() == View.VISIBLE);
        }
        Map<String, String> deptsBefore = table(depts);
        Map<String, String> kindsBefore = table(kinds);

        // 分项一 goes to departments 13 and 14, and 分项二 goes to 13 and is finished. So 教育局 (13) gains
        // one open and one ended, 交通局 (14) gains one open, 财政局 gains nothing, and 会议议定 gains one
        // of each.
        issue("分项一", "13,14", "会议议定", "2030-06-30 18");
        operate(issue("分项二", "13", "会议议定", "2030-06-30 18"), "banjie", "opinion", "已完成");
        Calendar today = Calendar.getInstance();
        for (View v : new View[]{depts, kinds}) {
            pickDate(v.findViewById(R.id.startLayout), today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        }
        TestBackend.until(() -> plus(deptsBefore, "教育局", 1, 1).equals(table(depts).get("教育局"))
                && plus(kindsBefore, "会议议定", 1, 1).equals(table(kinds).get("会议议定")));
        assertEquals("办理中:已结束", table(depts).get("承办单位"));
        assertEquals(plus(deptsBefore, "交通局", 1, 0), table(depts).get("交通局"));
        assertEquals(deptsBefore.get("财政局"), table(depts).get("财政局"));
        assertEquals("办理中:已结束", table(kinds).get("督办类型"));

        // A range in January 2000 holds no tasks, so the empty layout replaces the list.
        pickDate(depts.findViewById(R.id.startLayout), 2000, 0, 1);
        pickDate(depts.findViewById(R.id.endLayout), 2000, 0, 31);
        TestBackend.until(() -> depts.findViewById(R.id.noInfoLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, depts.findViewById(R.id.mListView).getVisibility());

        // a re-created screen builds both pages again from their arguments
        DuBanActivity again = Robolectric.buildActivity(DuBanActivity.class).setup().recreate().get();
        View kindsAgain = page(again, DuBanTwoFragment.class, 1).getView();
        TestBackend.until(() -> "办理中:已结束".equals(table(kindsAgain).get("督办类型")));
    }
}
