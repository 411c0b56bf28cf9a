/*
 * Robolectric tests that drive the file-approval screens against the in-process TestBackend:
 * creating an approval through the form, the order of its required-field checks, keeping a draft
 * on leaving, the undertaker's submit and edit, the creator's withdraw and delete, the history
 * trail, a handler's finish, and a finish sent after the server session ended. Helpers seed file
 * works straight into the backend store while holding its lock, log in through the real
 * LoginActivity, and build each following screen from the intent the previous one started. Waits
 * for asynchronous replies go through TestBackend.until with a condition, and clicks idle the main
 * looper so that posted work runs before the next assertion.
 */
package braveto.ducha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import braveto.ducha.activity.ChooseDepartmentActivity;
import braveto.ducha.activity.ChoosePeopleActivity;
import braveto.ducha.activity.FileApproveActivity;
import braveto.ducha.activity.FileApproveDetailsActivity;
import braveto.ducha.activity.FileApproveHistoryActivity;
import braveto.ducha.activity.FinishFileApproveActivity;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.dao.dao_util.SQLiteTableUtil;
import braveto.ducha.entity.AddPeopleBean;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;
import ducha.backend.Store;
import okhttp3.Call;

import static braveto.ducha.TestBackend.withText;
import static braveto.ducha.TestBackend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileApproveTest {
    @Rule
    public final TestBackend.Settle settle = new TestBackend.Settle();

    /**
     * Logs in as the named account with the shared password "123456", then waits until the
     * application holds a login user, because the login reply arrives asynchronously.
     */
    private static void login(String name) throws Exception {
        // Touches the backend before the login screen is built, so it exists when the login
        // request goes out.
        TestBackend.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.nameEdit)).setText(name);
        ((EditText) login.findViewById(R.id.passEdit)).setText("123456");
        login.findViewById(R.id.loginBtn).performClick();
        TestBackend.until(() -> BaseApplication.getInstance().getLoginUser() != null);
        // Pops the intent of the screen the login started, so a later next() call does not take it
        // for the screen under test.
        shadowOf(login).getNextStartedActivity();
    }

    /**
     * Shorthand for the backend's store; callers take store().lock around each read or write, as
     * the helpers below do.
     */
    private static Store store() {
        return TestBackend.get().store();
    }

    /** A file work in the backend, as the save and submit calls leave one; with a handler line when handler is set. */
    private static String fileWork(String title, int status, String creator, String undertakerId, String handler) {
        // Holding the lock makes the work and its handler line appear together, so a request
        // served in between never sees a work without its line.
        synchronized (store().lock) {
            JsonObject work = new JsonObject();
            work.addProperty("title", title);
            work.addProperty("categoryId", "上级来文");
            work.addProperty("deadline", "2030-01-01 12:00");
            work.addProperty("createTime", "2026-06-01 09:00:00");
            work.addProperty("userId", creator);
            work.addProperty("undertakerId", undertakerId);
            work.addProperty("status", status);
            // The id is read from the object store().add returns, so the handler line below can
            // point to it through fileWorkId.
            String id = Store.text(store().add("fileWorks", work), "id");
            if (handler != null) {
                JsonObject line = new JsonObject();
                line.addProperty("fileWorkId", id);
                line.addProperty("userId", handler);
                // The line carries the handler's name copied from the users record, as the display
                // of handlers reads it.
                line.addProperty("name", Store.text(store().byId("users", handler), "name"));
                line.addProperty("status", 1);
                store().add("fileWorkLines", line);
            }
            return id;
        }
    }

    /**
     * Returns the work as the store holds it now, or null once it has been deleted, which the
     * withdraw-and-delete test relies on.
     */
    private static JsonObject work(String id) {
        synchronized (store().lock) {
            return store().byId("fileWorks", id);
        }
    }

    /**
     * Opens the details screen with mType 1 for the given work id and treats a non-empty title as
     * the sign that the work has loaded.
     */
    private static FileApproveDetailsActivity details(String id) throws Exception {
        FileApproveDetailsActivity details = Robolectric.buildActivity(FileApproveDetailsActivity.class,
                new Intent().putExtra("mType", 1).putExtra("id", id)).setup().get();
        TestBackend.until(() -> text(details, R.id.title).length() > 0);
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the screen the activity last started, with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The start can follow a backend reply, so this waits by peeking; getNextStartedActivity
        // then pops the intent, and the class check fails here if a different screen was opened.
        TestBackend.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for an alert dialog, picks the item at that index (a negative index keeps what the
     * dialog already shows, as the deadline picker is used), then confirms with the positive
     * button.
     */
    private static void pickInDialog(int item) throws Exception {
        TestBackend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (item >= 0) {
            shadowOf(dialog).clickOnItem(item);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the recorded dialog so the next call waits for a new one and does not find the
        // dialog just dismissed.
        ShadowAlertDialog.reset();
    }

    /** Plays the people picker's answer: the chosen people and its broadcast. */
    private static void choose(Activity screen, String... ids) {
        ArrayList<AddPeopleBean.AddPeopleData> list = new ArrayList<>();
        for (String id : ids) {
            AddPeopleBean.AddPeopleData p = new AddPeopleBean.AddPeopleData();
            p.setId(id);
            synchronized (store().lock) {
                p.setName(Store.text(store().byId("users", id), "name"));
            }
            list.add(p);
        }
        // The chosen list is set on the application before the broadcast, so it is already there
        // when the screen's receiver reads it.
        BaseApplication.getInstance().setChoosePeopleList(list);
        screen.sendBroadcast(new Intent("choose_people_finish").putExtra("fromType", "5"));
        // Runs the main looper so the broadcast is delivered and the screen has updated before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createAFileApprovalSendsItToTheChosenUndertaker() throws Exception {
        login("confidential");
        FileApproveActivity form = Robolectric.buildActivity(FileApproveActivity.class).setup().get();
        assertEquals("文件批办", text(form, R.id.titleTv));
        ((EditText) form.findViewById(R.id.titleEdit)).setText("关于开展安全检查的通知");
        ((EditText) form.findViewById(R.id.danWeiTv)).setText("市应急局");
        ((EditText) form.findViewById(R.id.numEdit)).setText("应急〔2026〕8号");
        ((EditText) form.findViewById(R.id.bianHaoEdit)).setText("收-021");
        // Item 0 of the category dialog is saved as categoryId "上级来文"; the deadline dialog keeps
        // its default, and item 1 of the urgency dialog shows "特急" and is saved as emergencyLevel
        // "2".
        click(form.findViewById(R.id.leiXingLayout));
        pickInDialog(0);
        click(form.findViewById(R.id.shiXianLayout));
        pickInDialog(-1);
        click(form.findViewById(R.id.jinJiLayout));
        pickInDialog(1);
        assertEquals("特急", text(form, R.id.jinJiTv));

        // 经办人: file departments -> 办公室 -> 孙丽
        GridView grid = form.findViewById(R.id.chengBanGridView);
        // Tile 0 of the grid opens the department chooser; row 1 there opens that department's
        // people, and row 2 is the person whose id 1005 ends up as undertakerId.
        grid.performItemClick(null, 0, 0);
        ChooseDepartmentActivity depts = next(form, ChooseDepartmentActivity.class);
        row(depts.findViewById(R.id.mRecyclerView), 1).findViewById(R.id.reportLayout).performClick();
        ChoosePeopleActivity people = next(depts, ChoosePeopleActivity.class);
        row(people.findViewById(R.id.mRecyclerView), 2).findViewById(R.id.itemLayout).performClick();
        click(people.findViewById(R.id.sureBtn));
        // Two tiles: the one chosen person followed by the add tile.
        assertEquals(2, grid.getAdapter().getCount());

        // The deadline is read back from the form because the dialog's default was kept, so the
        // saved value must match whatever was shown.
        String deadline = text(form, R.id.shiXianTv);
        // Clears earlier toasts so the latest toast can only come from the submit.
        ShadowToast.reset();
        click(form.findViewById(R.id.commit_diary));
        TestBackend.until(form::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        JsonObject saved;
        synchronized (store().lock) {
            saved = store().find("fileWorks", "title", "关于开展安全检查的通知");
        }
        assertEquals("上级来文", Store.text(saved, "categoryId"));
        assertEquals("市应急局", Store.text(saved, "dept"));
        assertEquals("应急〔2026〕8号", Store.text(saved, "number"));
        assertEquals("收-021", Store.text(saved, "editing"));
        assertEquals(deadline, Store.text(saved, "deadline"));
        assertEquals("2", Store.text(saved, "emergencyLevel"));
        assertEquals("1005", Store.text(saved, "undertakerId"));
        // A new approval is stored with status 10, the state the undertaker test below starts
        // from.
        assertEquals("10", Store.text(saved, "status"));
    }

    @Test
    public void anEmptyRequiredFieldWarnsAndSendsNothing() throws Exception {
        login("confidential");
        FileApproveActivity form = Robolectric.buildActivity(FileApproveActivity.class).setup().get();
        // Each submit stops at the first missing field, in the order title, category, deadline,
        // then undertaker; filling one field at a time moves the warning to the next.
        click(form.findViewById(R.id.commit_diary));
        assertEquals("请填写标题!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.titleEdit)).setText("缺项批办");
        click(form.findViewById(R.id.commit_diary));
        assertEquals("请选择来文类型!", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.leiXingLayout));
        pickInDialog(1);
        click(form.findViewById(R.id.commit_diary));
        assertEquals("请选择办理时限!", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.shiXianLayout));
        pickInDialog(-1);
        click(form.findViewById(R.id.commit_diary));
        assertEquals("请选择经办人!", ShadowToast.getTextOfLatestToast());
        // After all four warnings the form is still open and the store has no work with this
        // title.
        assertFalse(form.isFinishing());
        synchronized (store().lock) {
            assertNull(store().find("fileWorks", "title", "缺项批办"));
        }
    }

    @Test
    public void aDraftKeptOnLeavingIsFilledInAgain() throws Exception {
        login("secretary");
        FileApproveActivity form = Robolectric.buildActivity(FileApproveActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.titleEdit)).setText("草稿批办");
        // One chosen person besides the title gives the form content, so leaving it brings up the
        // keep-draft question.
        choose(form, "1006");
        click(form.findViewById(R.id.backLayout));
        // Answering "是" keeps the draft and closes the form; the next form built for the same user
        // restores both the title and the chosen person.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        assertTrue(form.isFinishing());

        FileApproveActivity again = Robolectric.buildActivity(FileApproveActivity.class).setup().get();
        assertEquals("草稿批办", text(again, R.id.titleEdit));
        GridView grid = again.findViewById(R.id.chengBanGridView);
        assertEquals("周强", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.nameTv)).getText().toString());
        click(again.findViewById(R.id.backLayout));
        // Answering "否" discards the draft, so the local draft table then has no entry for 1005.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否").performClick();
        assertTrue(SQLiteTableUtil.queryFileApprove("1005").isEmpty());
    }

    @Test
    public void theUndertakerSubmitsToHandlersThenEditsAndTheScreenReloads() throws Exception {
        // A status-10 work whose undertaker is 1005 and that has no handler line yet; logged in as
        // secretary, the commit button is shown and the bottom button row is hidden.
        String id = fileWork("防汛物资调拨", 10, "1004", "1005", null);
        login("secretary");
        FileApproveDetailsActivity details = details(id);
        View commit = details.findViewById(R.id.commitBtn);
        assertEquals(View.VISIBLE, commit.getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.bottomAddViewLayout).getVisibility());
        assertEquals("待审核", text(details, R.id.titleStatus));

        ((EditText) details.findViewById(R.id.niNanEdit)).setText("请财政局办理");
        choose(details, "1006");
        click(commit);
        // After submit the status becomes 1 and the screen reloads to show 办理中, with the commit
        // button hidden and one handler listed.
        TestBackend.until(() -> text(details, R.id.titleStatus).equals("办理中"));
        assertEquals("1", Store.text(work(id), "status"));
        assertEquals("请财政局办理", Store.text(work(id), "proposedOpinion"));
        assertEquals(View.GONE, commit.getVisibility());
        ListView handlers = details.findViewById(R.id.jingBanListView);
        assertEquals(1, handlers.getAdapter().getCount());

        // Edit shows the commit button again; submitting with one more person adds a second
        // handler line while keeping the opinion saved the first time.
        click(withText(details.findViewById(R.id.addViewLayout), "编辑"));
        assertEquals(View.VISIBLE, commit.getVisibility());
        ((EditText) details.findViewById(R.id.beiZhuEdit)).setText("加送办公室");
        choose(details, "1001");
        click(commit);
        TestBackend.until(() -> handlers.getAdapter().getCount() == 2);
        assertEquals("加送办公室", Store.text(work(id), "remarks"));
        // The read-only "---" of the fields left empty is not sent as their value.
        assertEquals("请财政局办理", Store.text(work(id), "proposedOpinion"));
        // Fields that were never filled are stored as empty strings, not as the placeholder the
        // read-only view shows.
        assertEquals("", Store.text(work(id), "reviewer"));
        assertEquals("", Store.text(work(id), "documentsNumber"));
        assertEquals("", Store.text(work(id), "directorOpinion"));
        synchronized (store().lock) {
            assertEquals(2, store().findAll("fileWorkLines", "fileWorkId", id).size());
        }
    }

    @Test
    public void theCreatorWithdrawsWithAReasonThenDeletesIt() throws Exception {
        // The creator 1004 sees no commit button on a status-10 work, only two buttons, 撤销 and 删除.
        String id = fileWork("会议室改造", 10, "1004", "1005", null);
        login("confidential");
        FileApproveDetailsActivity details = details(id);
        assertEquals(View.GONE, details.findViewById(R.id.commitBtn).getVisibility());
        ViewGroup buttons = details.findViewById(R.id.addViewLayout);
        assertEquals(2, buttons.getChildCount());

        click(withText(buttons, "撤销"));
        // Withdraw opens the finish screen titled 撤销; its reason is saved as cancelReason with
        // status 9, which the details screen shows as 已撤销.
        FinishFileApproveActivity cancel = next(details, FinishFileApproveActivity.class);
        assertEquals("撤销", text(cancel, R.id.titleTv));
        ((EditText) cancel.findViewById(R.id.contentEt)).setText("重复登记");
        click(cancel.findViewById(R.id.commitBtn));
        TestBackend.until(cancel::isFinishing);
        assertEquals("撤销成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("9", Store.text(work(id), "status"));
        assertEquals("重复登记", Store.text(work(id), "cancelReason"));
        TestBackend.until(() -> text(details, R.id.titleStatus).equals("已撤销"));

        // Delete asks for confirmation with 确定; afterwards the details screen closes and the work
        // is gone from the store.
        click(withText(buttons, "删除"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestBackend.until(details::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertNull(work(id));
    }

    @Test
    public void historyListsTheHandlersReportAndTheTrailInOrder() throws Exception {
        login("secretary");
        // fw1 is a work already present in the backend in the 已办结 state; tapping its first handler
        // row opens that handler's history.
        FileApproveDetailsActivity details = details("fw1");
        assertEquals("已办结", text(details, R.id.titleStatus));
        ListView handlers = details.findViewById(R.id.jingBanListView);
        handlers.performItemClick(null, 0, 0);
        FileApproveHistoryActivity history = next(details, FileApproveHistoryActivity.class);
        ListView trail = history.findViewById(R.id.historyListView);
        // The trail adapter is set only when the history reply arrives, so this waits for it
        // before reading either list.
        TestBackend.until(() -> trail.getAdapter() != null);

        ListView report = history.findViewById(R.id.huiBoListView);
        View row = report.getAdapter().getView(0, null, report);
        assertEquals("周强", ((TextView) row.findViewById(R.id.huiBaoNameTv)).getText().toString());
        assertEquals("防汛资金已拨付到位", ((TextView) row.findViewById(R.id.contentTv)).getText().toString());
        // The trail lists the four opinions from registration to completion in this order, and its
        // first entry is in the 待审核 state.
        String[] opinions = {"登记文件，送孙丽", "请财政局、办公室办理", "防汛资金已拨付到位", "全部经办人已办理完成"};
        assertEquals(opinions.length, trail.getAdapter().getCount());
        for (int i = 0; i < opinions.length; i++) {
            View item = trail.getAdapter().getView(i, null, trail);
            assertEquals(opinions[i], ((TextView) item.findViewById(R.id.contentTv)).getText().toString());
        }
        assertEquals("待审核", ((TextView) trail.getAdapter().getView(0, null, trail)
                .findViewById(R.id.guiJiStateTv)).getText().toString());
    }

    @Test
    public void aHandlerFinishesWithAResultAndAnEmptyResultIsRefused() throws Exception {
        // A status-1 work with an open line for 1006; as user1 the commit button reads 完成 and
        // opens the finish screen titled 办理.
        String id = fileWork("道路巡查", 1, "1004", "1005", "1006");
        login("user1");
        FileApproveDetailsActivity details = details(id);
        View commit = details.findViewById(R.id.commitBtn);
        assertEquals("完成", ((TextView) commit).getText().toString());
        click(commit);
        FinishFileApproveActivity finish = next(details, FinishFileApproveActivity.class);
        assertEquals("办理", text(finish, R.id.titleTv));

        // An empty result is refused: once the dialog closes the screen is still open and the
        // status is still 1.
        click(finish.findViewById(R.id.commitBtn));
        TestBackend.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(finish.isFinishing());
        assertEquals("1", Store.text(work(id), "status"));

        ((EditText) finish.findViewById(R.id.contentEt)).setText("已巡查完毕");
        // With a result, status becomes 8, the handler's line holds the text as its opinion, and
        // the details screen reloads to 已办结 with the commit button hidden.
        click(finish.findViewById(R.id.commitBtn));
        TestBackend.until(finish::isFinishing);
        assertEquals("办理成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("8", Store.text(work(id), "status"));
        synchronized (store().lock) {
            assertEquals("已巡查完毕", Store.text(store().find("fileWorkLines", "fileWorkId", id), "opinion"));
        }
        TestBackend.until(() -> text(details, R.id.titleStatus).equals("已办结"));
        assertEquals(View.GONE, commit.getVisibility());
        // the reload shows the one handler once, then the add tile
        assertEquals(2, ((GridView) details.findViewById(R.id.jingBanGridView)).getAdapter().getCount());
    }

    @Test
    public void aFinishAfterTheSessionEndedSendsTheUserToLogin() throws Exception {
        String id = fileWork("过期办理", 1, "1004", "1005", "1006");
        login("user1");
        // The finish screen is built directly, with mStatus banjie, the work id and an empty
        // workLineId, as if it had been opened from details.
        FinishFileApproveActivity finish = Robolectric.buildActivity(FinishFileApproveActivity.class, new Intent()
                .putExtra("mStatus", "banjie").putExtra("id", id).putExtra("workLineId", "")).setup().get();
        boolean[] out = {false};
        // Logs out on the server by a direct call to the logout URL, so the server session ends
        // while the app still holds its login user.
        OkHttpUtils.post().url(Constants.logout_url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String response, int i) {
                out[0] = true;
            }
        });
        // Waits for the logout reply before submitting, so the submit cannot reach the server
        // ahead of it.
        TestBackend.until(() -> out[0]);

        ((EditText) finish.findViewById(R.id.contentEt)).setText("已办理");
        click(finish.findViewById(R.id.commitBtn));
        // The reply to the submit leads to the session_out toast and a start of LoginActivity; the
        // login user is cleared and the work keeps status 1.
        TestBackend.until(() -> shadowOf(finish).peekNextStartedActivity() != null);
        assertEquals(finish.getString(R.string.session_out), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
        assertNull(BaseApplication.getInstance().getLoginUser());
        assertEquals("1", Store.text(work(id), "status"));
    }
}
