/*
 * Robolectric tests over the main screen: each role's home tab, with its work menu, work list and
 * notice ticker; an ordinary user's task cards with time left and the switch to file approvals;
 * and a walk from the splash screen through every tab and each screen its buttons open. Helpers
 * seed tasks and file works into the backend store under its lock, log in through LoginActivity,
 * and settle by idling the main looper until OkHttp has no running call. started() drains the
 * application-wide list of started intents before an action, so the intent it returns can only
 * have come from that action.
 */
package braveto.ducha;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import braveto.ducha.activity.DuBanActivity;
import braveto.ducha.activity.DuChaSearchActivity;
import braveto.ducha.activity.FileApproveActivity;
import braveto.ducha.activity.FileApproveDetailsActivity;
import braveto.ducha.activity.FileApproveListActivity;
import braveto.ducha.activity.IntegralExchangeActivity;
import braveto.ducha.activity.LeaderInstructionsActivity;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.activity.MainActivity;
import braveto.ducha.activity.MatterApproveActivity;
import braveto.ducha.activity.NoticeActivity;
import braveto.ducha.activity.SearchTaskActivity;
import braveto.ducha.activity.SplashActivity;
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.activity.WorkUpReportActivity;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.fragment.DuChaFragment;
import braveto.ducha.fragment.MainFragment;
import braveto.ducha.fragment.MessageFragment;
import braveto.ducha.fragment.MineFragment;
import braveto.ducha.fragment.NeedToDoFragment;
import braveto.ducha.utils.SharedUtils;
import braveto.zhy.http.okhttp.OkHttpUtils;
import ducha.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeAndWholeAppTest {
    @Rule
    public final TestBackend.Settle settle = new TestBackend.Settle();

    /** Account, work menu columns, work menu, as the home tab sets them per role. */
    private static final String[][] ROLES = {
            {"leader", "3", "任务下发,督办统计,积分统计,领导批示,任务审批"},
            {"duchashi", "2", "督办统计,积分统计,领导批示"},
            {"inspector", "3", "任务下发,督办统计,积分统计,领导批示,任务审批"},
            {"confidential", "3", "文件批办,批办查询,积分统计,领导批示,任务审批"},
            {"secretary", "2", "批办查询,积分统计,领导批示,任务审批"},
            {"user1", "3", "批办查询,督办统计,积分统计,领导批示,任务审批"},
            {"user3", "2", "督办统计,积分统计,领导批示,任务审批"}};
    /**
     * Menu label to the activity that entry must open; filled in the static block below and looked
     * up by the text each bound entry shows.
     */
    private static final Map<String, Class<?>> SCREENS = new HashMap<>();
    /** MainActivity's tab buttons and the fragments they show. */
    private static final int[] TAB_IDS = {R.id.homeRb, R.id.needRb, R.id.duChaRb, R.id.messageRb, R.id.mineRb};
    /**
     * Index-aligned with TAB_IDS: clicking TAB_IDS[i] must leave an instance of TABS[i] as the one
     * visible fragment.
     */
    private static final Class<?>[] TABS = {MainFragment.class, NeedToDoFragment.class, DuChaFragment.class,
            MessageFragment.class, MineFragment.class};
    /** The mine tab's buttons that open a screen (those its role shows). */
    private static final int[] MINE_BUTTONS = {R.id.daiBanLayout, R.id.reportLayout, R.id.downLayout, R.id.doneLayout,
            R.id.settingLayout};

    static {
        SCREENS.put("任务下发", WorkUpReportActivity.class);
        SCREENS.put("督办统计", DuBanActivity.class);
        SCREENS.put("积分统计", IntegralExchangeActivity.class);
        SCREENS.put("文件批办", FileApproveActivity.class);
        SCREENS.put("批办查询", FileApproveListActivity.class);
        SCREENS.put("领导批示", LeaderInstructionsActivity.class);
        SCREENS.put("任务审批", MatterApproveActivity.class);
    }

    private static Store store() {
        return TestBackend.get().store();
    }

    /**
     * The format sorts as text in time order, which the notice ordering below relies on when it
     * compares sendTime strings.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A task issued by user5 to the departments, as the save call keeps it. */
    private static String task(String title, String depts) {
        // The default deadline is far ahead, so a card built from it reads 正常办理.
        return task(title, depts, "2030-06-30 18");
    }

    /**
     * Deadlines are kept to the hour in "yyyy-MM-dd HH" form; recUserIds is a comma-separated list
     * of department ids, and the seeded creator is 1010.
     */
    private static String task(String title, String depts, String deadline) {
        synchronized (store().lock) {
            JsonObject t = new JsonObject();
            t.addProperty("title", title);
            t.addProperty("description", title);
            t.addProperty("categoryId", "重点工作");
            t.addProperty("deadline", deadline);
            t.addProperty("recUserIds", depts);
            t.addProperty("userId", "1010");
            t.addProperty("createTime", now());
            return Store.text(store().add("downTasks", t), "id");
        }
    }

    /** A file work registered for the undertaker (status 10), or in progress with the handler's line open. */
    private static String fileWork(String title, String undertakerId, String handlerId) {
        synchronized (store().lock) {
            JsonObject w = new JsonObject();
            w.addProperty("title", title);
            w.addProperty("categoryId", "上级来文");
            w.addProperty("deadline", "2030-06-30 17:00");
            w.addProperty("userId", "1004");
            w.addProperty("undertakerId", undertakerId);
            w.addProperty("createTime", now());
            w.addProperty("status", handlerId == null ? 10 : 1);
            String id = Store.text(store().add("fileWorks", w), "id");
            if (handlerId != null) {
                JsonObject line = new JsonObject();
                line.addProperty("fileWorkId", id);
                line.addProperty("userId", handlerId);
                line.addProperty("status", 1);
                store().add("fileWorkLines", line);
            }
            return id;
        }
    }

    /** Runs the main looper until no call to the backend is running and nothing more is posted. */
    private static void settle() throws Exception {
        // Returns false while any call is running; otherwise idles the looper and checks again,
        // because work run by the idle can start new calls, and until() repeats this until an idle
        // leaves no call running.
        TestBackend.until(() -> {
            if (OkHttpUtils.client().dispatcher().runningCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return OkHttpUtils.client().dispatcher().runningCallsCount() == 0;
        });
    }

    /** Does the user's action and returns the screen it started. */
    private static Intent started(Runnable action) {
        // Pops everything already started so the assertion below sees only what this action
        // started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what earlier steps started
        }
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static Intent press(View view) {
        return started(view::performClick);
    }

    private static Intent pressRow(ListView list, int position) {
        return started(() -> list.performItemClick(null, position, 0));
    }

    private static void assertScreen(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** The work menu's entries, bound as the grid binds them. */
    private static List<View> menu(View home) {
        RecyclerView grid = home.findViewById(R.id.myRecyclerView);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Binds a fresh holder at each position instead of reading the grid's child views, so
            // every entry is returned whichever rows the grid has laid out.
            RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts the list's cards show in that view. */
    private static List<String> cards(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yet yields an empty list rather than failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), id));
        }
        return out;
    }

    /** The tab of MainActivity on show. */
    private static Fragment shown(MainActivity main) {
        Fragment out = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Fails if more than one fragment is visible at once.
                assertEquals(null, out);
                out = f;
            }
        }
        return out;
    }

    /** Logs in through the login screen the intent starts; returns the main screen it opens. */
    private static MainActivity login(Intent loginScreen, String name) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginScreen).setup().get();
        ((EditText) login.findViewById(R.id.nameEdit)).setText(name);
        ((EditText) login.findViewById(R.id.passEdit)).setText("123456");
        login.findViewById(R.id.loginBtn).performClick();
        TestBackend.until(() -> BaseApplication.getInstance().getLoginUser() != null);
        // The main screen is built from the intent the login started, then settled so its first
        // loads have finished.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        settle();
        return main;
    }

    @Test
    public void theHomeTabShowsEachRolesMenuWorkAndLatestNoticesAndOpensThem() throws Exception {
        TestBackend.get();
        // A task only for department 13; of all the roles, only the leader's list must show it.
        task("别人的任务", "13");
        List<String> latest = new ArrayList<>();
        synchronized (store().lock) {
            List<JsonObject> notices = new ArrayList<>();
            for (JsonElement e : store().list("notices")) {
                notices.add(e.getAsJsonObject());
            }
            // Newest first by sendTime; the ticker must show the titles of the first three in that
            // order.
            notices.sort((a, b) -> Store.text(b, "sendTime").compareTo(Store.text(a, "sendTime")));
            for (JsonObject n : notices.subList(0, Math.min(3, notices.size()))) {
                latest.add(Store.text(n, "title"));
            }
        }
        for (String[] role : ROLES) {
            String name = role[0];
            View home = shown(login(new Intent(), name)).getView();
            RecyclerView grid = home.findViewById(R.id.myRecyclerView);
            // The span count is the role's column count, for example 3 for leader and 2 for
            // duchashi.
            assertEquals(name, Integer.parseInt(role[1]), ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            List<String> names = new ArrayList<>();
            for (View entry : menu(home)) {
                names.add(text(entry, R.id.mNameTv));
                Intent screen = press(entry);
                assertScreen(SCREENS.get(text(entry, R.id.mNameTv)), screen);
                // Only the 任务下发 entry must pass fromStr "down" to its screen.
                if (text(entry, R.id.mNameTv).equals("任务下发")) {
                    assertEquals("down", screen.getStringExtra("fromStr"));
                }
            }
            assertEquals(name, role[2], String.join(",", names));
            assertEquals(name.equals("leader") ? "在办任务" : "待办任务", text(home, R.id.titleNameTv));

            // new work shows after a pull to refresh: tasks of the user's department (the leader: every
            // open task; the secretary: file approvals waiting for her), opening their details
            boolean files = name.equals("secretary");
            String title = "首页" + name;
            // The secretary gets a file work waiting for 1005; every other role gets a task for
            // departments 10, 11, 12 and 14.
            String id = files ? fileWork(title, "1005", null) : task(title, "10,11,12,14");
            ListView list = home.findViewById(R.id.mListView);
            // The new item is absent until the pull to refresh reloads the list.
            assertFalse(name, cards(list, R.id.taskContent).contains(title));
            ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
            settle();
            List<String> shown = cards(list, R.id.taskContent);
            assertEquals(name, name.equals("leader"), shown.contains("别人的任务"));
            Intent details = pressRow(list, shown.indexOf(title));
            assertScreen(files ? FileApproveDetailsActivity.class : TaskDetailsActivity.class, details);
            assertEquals(id, details.getStringExtra("id"));
            if (!files) {
                // Task rows open details with fromString "Down", and their state column shows the
                // category.
                assertEquals("Down", details.getStringExtra("fromString"));
                assertEquals("重点工作", cards(list, R.id.taskState).get(shown.indexOf(title)));
            }

            ViewGroup ticker = home.findViewById(R.id.notices_view);
            List<String> tickerTitles = new ArrayList<>();
            for (int i = 0; i < ticker.getChildCount(); i++) {
                tickerTitles.add(((TextView) ticker.getChildAt(i)).getText().toString());
            }
            assertEquals(latest, tickerTitles);
            assertScreen(NoticeActivity.class, press(home.findViewById(R.id.notices_view_end)));
        }
    }

    @Test
    public void anOrdinaryUsersCardsShowTimeLeftAndWithFileAccessHeSwitchesToTheFileApprovals() throws Exception {
        TestBackend.get();
        SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd HH");
        // Deadlines two days before and after now, to the hour, must read 逾期2天 and 剩余2天; the
        // default far deadline reads 正常办理.
        task("卡片逾期", "12", hour.format(new Date(System.currentTimeMillis() - 2 * 86400000L)));
        task("卡片临期", "12", hour.format(new Date(System.currentTimeMillis() + 2 * 86400000L)));
        task("卡片正常", "12");
        String id = fileWork("待周强办理的文件", "1005", "1006");
        View home = shown(login(new Intent(), "user1")).getView();
        ListView list = home.findViewById(R.id.mListView);
        List<String> titles = cards(list, R.id.taskContent);
        List<String> days = cards(list, R.id.taskDays);
        assertEquals("逾期2天", days.get(titles.indexOf("卡片逾期")));
        assertEquals("剩余2天", days.get(titles.indexOf("卡片临期")));
        assertEquals("正常办理", days.get(titles.indexOf("卡片正常")));
        // postItemLayout01 is hidden for user1, while postApproveLayout switches the list to file
        // approvals, whose rows show the category in the state column.
        assertEquals(View.GONE, home.findViewById(R.id.postItemLayout01).getVisibility());
        home.findViewById(R.id.postApproveLayout).performClick();
        settle();
        int row = cards(list, R.id.taskContent).indexOf("待周强办理的文件");
        assertEquals("上级来文", cards(list, R.id.taskState).get(row));
        Intent details = pressRow(list, row);
        assertScreen(FileApproveDetailsActivity.class, details);
        assertEquals(id, details.getStringExtra("id"));

        // postDownLayout switches back to tasks, and the file approval is no longer listed.
        home.findViewById(R.id.postDownLayout).performClick();
        settle();
        assertFalse(cards(list, R.id.taskContent).contains("待周强办理的文件"));
    }

    @Test
    public void fromTheStartEachRoleReachesEveryTabAndTheScreensItsButtonsOpen() throws Exception {
        TestBackend.get();
        task("全程任务", "10,11,12,14");
        fileWork("全程批办", "1005", null);
        // With is_first_in false and is_has_login_in 0 set before each role, the splash screen
        // goes to the login screen once its delay has run.
        SharedUtils.putSingleInfo(RuntimeEnvironment.getApplication(), "is_first_in", false);
        Set<String> reached = new TreeSet<>();
        for (String[] role : ROLES) {
            SharedUtils.putSingleInfo(RuntimeEnvironment.getApplication(), "is_has_login_in", 0);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Advances the looper by one second so the splash screen's delayed start fires.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Intent loginScreen = shadowOf(splash).getNextStartedActivity();
            assertScreen(LoginActivity.class, loginScreen);
            MainActivity main = login(loginScreen, role[0]);

            // Intents are collected from every tab first and opened afterwards; each press drains
            // earlier starts, so none is counted twice.
            List<Intent> screens = new ArrayList<>();
            for (int i = 0; i < TAB_IDS.length; i++) {
                main.findViewById(TAB_IDS[i]).performClick();
                settle();
                View tab = shown(main).getView();
                assertEquals(TABS[i], shown(main).getClass());
                if (TABS[i] == MainFragment.class) {
                    for (View entry : menu(tab)) {
                        screens.add(press(entry));
                    }
                    screens.add(press(tab.findViewById(R.id.searchLayout)));
                    screens.add(press(tab.findViewById(R.id.notices_view_end)));
                    screens.add(pressRow(tab.findViewById(R.id.mListView), 0));
                } else if (TABS[i] == DuChaFragment.class) {
                    screens.add(press(tab.findViewById(R.id.searchIv)));
                    screens.add(pressRow(tab.findViewById(R.id.mListView), 0));
                } else if (TABS[i] == MineFragment.class) {
                    for (int button : MINE_BUTTONS) {
                        if (tab.findViewById(button).isShown()) {
                            screens.add(press(tab.findViewById(button)));
                        }
                    }
                }
            }
            for (Intent screen : screens) {
                ShadowToast.reset();
                Activity opened = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName())
                        .asSubclass(Activity.class), screen).setup().get();
                settle();
                // Each screen, once its calls settle, must show no 网络异常! toast and must not start
                // another screen, such as the login screen.
                assertNotEquals(role[0] + " " + opened, "网络异常!", ShadowToast.getTextOfLatestToast());
                assertEquals(role[0] + " " + opened, null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                reached.add(opened.getClass().getSimpleName());
                opened.finish();
            }
        }
        // Across all roles together, the screens reached must be exactly these sixteen, no more
        // and no fewer.
        assertEquals(new TreeSet<>(Arrays.asList("DuBanActivity", "DuChaSearchActivity", "FileApproveActivity",
                "FileApproveDetailsActivity", "FileApproveListActivity", "IntegralExchangeActivity",
                "LeaderInstructionsActivity", "LearnPlaceActivity", "MatterApproveActivity", "MyFinishActivity",
                "NoticeActivity", "SearchTaskActivity", "SettingActivity", "TaskDetailsActivity",
                "UpOrDownActivity", "WorkUpReportActivity")), reached);
    }
}
