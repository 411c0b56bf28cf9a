/*
 * Robolectric tests for the approval, leader-instruction, reported to-do, notice, study-file and
 * points screens, run against TestBackend. Each test builds activities with Robolectric and seeds
 * data by posting straight to backend URLs through call(). It reads backend state back through
 * stored(), holding the store's lock. Helpers find list rows by title, read a row's text, click
 * rows and check the intent an activity started next. Asynchronous loads are handed to
 * TestBackend.until before any assertion. setUp logs in as inspector, so a test that changes roles
 * has to log in again itself; reportedTask, for one, leaves user1 logged in.
 */
package braveto.ducha;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braveto.ducha.activity.ApprovalInstructionsActivity;
import braveto.ducha.activity.IntegralExchangeActivity;
import braveto.ducha.activity.LeaderInstructionsActivity;
import braveto.ducha.activity.LearnPlaceActivity;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.activity.MatterApproveActivity;
import braveto.ducha.activity.NoticeActivity;
import braveto.ducha.activity.NoticeDetailsActivity;
import braveto.ducha.activity.PreviewFileActivity;
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.IntegralPageBean;
import braveto.ducha.entity.LeaderInstructionBean;
import braveto.ducha.entity.MatterApproveBean;
import braveto.ducha.entity.NeedDoBean;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import ducha.backend.Store;
import okhttp3.Call;

import static braveto.ducha.TestBackend.withText;
import static braveto.ducha.TestBackend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeAndApprovalTest {
    @Rule
    public final TestBackend.Settle settle = new TestBackend.Settle();

    @Before
    public void setUp() throws Exception {
        // Gets the shared TestBackend before logging in, and every test begins as inspector.
        TestBackend.get();
        AccountTest.logIn("inspector", "123456");
    }

    /** The intent the activity last started, checked to open the given screen. */
    private static Intent next(Activity from, Class<?> type) {
        // Robolectric's getNextStartedActivity removes the intent from the shadow's queue, so each
        // call returns the following one. If nothing was started the intent is null and
        // getComponent throws, which fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void clickItem(ListView list, int position) {
        // Builds a fresh row view from the adapter and passes the position as both position and id
        // to the list's item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void logOut() throws Exception {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        boolean[] out = {false};
        OkHttpUtils.post().url(Constants.logout_url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                out[0] = true;
            }
        });
        // Only onResponse sets the flag, so a failed logout leaves this waiting.
        TestBackend.until(() -> out[0]);
    }

    private static JsonObject call(String url, String... pairs) throws Exception {
        return TestBackend.call(url, TestBackend.json(pairs));
    }

    private static JsonObject stored(String collection, String field, String value) {
        // Holds the store's own lock while searching, so the read does not interleave with other
        // code that synchronizes on the same object.
        synchronized (TestBackend.get().store().lock) {
            return TestBackend.get().store().find(collection, field, value);
        }
    }

    /** inspector issues a task to 财政局; user1 (logged in after) takes it on and reports on it for approval. */
    private static String reportedTask(String title) throws Exception {
        // Posts the task to recUserIds "12" and keeps the id from the response, which the later
        // calls use as businessId, workId and baseWorkId.
        String id = Store.text(call(Constants.down_task_url, "title", title, "description", title, "recUserIds", "12"), "id");
        // The workLineId of the task's first work line is what the accept and report calls expect
        // as taskId and workLineId.
        String line = Store.text(stored("downTasks", "id", id).getAsJsonArray("workLines").get(0).getAsJsonObject(), "workLineId");
        // From here on the caller is user1; tests that approve must log back in as inspector.
        AccountTest.logIn("user1", "123456");
        // Status "queren" is sent before the report, so the report is posted on a task user1 has
        // already taken on.
        call(Constants.task_copy_url, "businessId", id, "workId", id, "taskId", line, "status", "queren");
        call(Constants.new_hui_bao_copy_url, "baseWorkId", id, "workLineId", line, "description", "已完成", "images", "");
        return id;
    }

    /** The position of the row whose item has the title, or -1. */
    private static int position(ListView list, String title) {
        // The adapter is checked on every pass, so an unset adapter returns -1 instead of
        // throwing; until can then keep waiting for the list to fill.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // The item's type picks the getter: MatterApproveData uses getTitle, NeedDoBean uses
            // getTitleName, and anything else is cast to LeaderInstructionData, so other types
            // throw ClassCastException. For example, a NeedDoBean titled "窨井盖破损" at index 0
            // returns 0.
            if (title.equals(item instanceof MatterApproveBean.MatterApproveData ? ((MatterApproveBean.MatterApproveData) item).getTitle()
                    : item instanceof NeedDoBean ? ((NeedDoBean) item).getTitleName()
                    : ((LeaderInstructionBean.LeaderInstructionData) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    private static String text(ListView list, int position, int id) {
        // Reads the text from a newly bound row built with a null convertView, not from a child
        // already on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void clickItem(ListView list, String title) throws Exception {
        // Waits for the row to appear, then computes the position again, because the list may have
        // changed while waiting.
        TestBackend.until(() -> position(list, title) >= 0);
        clickItem(list, position(list, title));
    }

    private static TaskDetailsActivity details(Intent intent) throws Exception {
        TaskDetailsActivity a = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        // A non-empty title is taken as the sign that the task details have loaded.
        TestBackend.until(() -> ((TextView) a.findViewById(R.id.title)).getText().length() > 0);
        return a;
    }

    @Test
    public void aMatterApprovedFromItsDetailsMovesFromToDoToDone() throws Exception {
        // The report is made as user1, and the next line switches back to inspector, who approves
        // it.
        String task = reportedTask("排水管网检修");
        AccountTest.logIn("inspector", "123456");
        ActivityController<MatterApproveActivity> controller = Robolectric.buildActivity(MatterApproveActivity.class).setup();
        MatterApproveActivity matters = controller.get();
        ListView list = matters.findViewById(R.id.mListView);
        clickItem(list, "排水管网检修");
        Intent intent = next(matters, TaskDetailsActivity.class);
        assertEquals(task, intent.getStringExtra("id"));
        // listType "2" is what the approval list passes to the details screen.
        assertEquals("2", intent.getStringExtra("listType"));

        TaskDetailsActivity details = details(intent);
        // btn_one starts the approval form for a result; the form is then built from that same
        // intent.
        details.findViewById(R.id.btn_one).performClick();
        ApprovalInstructionsActivity form = Robolectric.buildActivity(ApprovalInstructionsActivity.class,
                shadowOf(details).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) form.findViewById(R.id.contentEt)).setText("同意，按期完成");
        form.findViewById(R.id.commitBtn).performClick();
        // The form finishing after commit marks the end of the submission; only then is the
        // process status read.
        TestBackend.until(form::isFinishing);
        // The stored process for the task holds status "0" once it is approved.
        assertEquals("0", Store.text(stored("processes", "baseWorkId", task), "status"));

        // Pausing and resuming the controller makes the activity reload its list, with no rebuild.
        controller.pause().resume();
        // Accepts either outcome: the row is gone, or the whole list is hidden because the to-do
        // list is now empty.
        TestBackend.until(() -> position(list, "排水管网检修") < 0 || list.getVisibility() == View.GONE);
        ((TabLayout) matters.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        TestBackend.until(() -> position(list, "排水管网检修") >= 0);
        assertEquals("已通过", text(list, position(list, "排水管网检修"), R.id.leftTv));
    }

    @Test
    public void organizerStaffSeeTheirOwnReportsInOneList() throws Exception {
        // reportedTask leaves user1 logged in, so the screen shows user1's own reports: no tabs,
        // and the status "审批中".
        reportedTask("路灯维修");
        MatterApproveActivity matters = Robolectric.buildActivity(MatterApproveActivity.class).setup().get();
        ListView list = matters.findViewById(R.id.mListView);
        TestBackend.until(() -> position(list, "路灯维修") >= 0);
        assertEquals(View.GONE, matters.findViewById(R.id.mTabLayout).getVisibility());
        assertEquals("审批中", text(list, position(list, "路灯维修"), R.id.leftTv));
    }

    @Test
    public void leaderInstructionsListTheOpinionsOnThisUsersTasksAndOpenTheTask() throws Exception {
        String task = reportedTask("校舍安全排查");
        AccountTest.logIn("inspector", "123456");
        JsonObject process = stored("processes", "baseWorkId", task);
        // The inspector's comment on the process is what later appears in user1's
        // leader-instruction list.
        call(Constants.process_task_apply, "processInstanceId", Store.text(process, "id"), "comment", "请抓紧整改");
        AccountTest.logIn("user1", "123456");
        LeaderInstructionsActivity instructions = Robolectric.buildActivity(LeaderInstructionsActivity.class).setup().get();
        ListView list = instructions.findViewById(R.id.mListView);
        clickItem(list, "校舍安全排查");
        Intent intent = next(instructions, TaskDetailsActivity.class);
        assertEquals(task, intent.getStringExtra("id"));
        // The details intent is marked "pishi" under "lingdao", and dataId carries the comment's
        // id.
        assertEquals("pishi", intent.getStringExtra("lingdao"));
        // The expected dataId is the id of the first comment stored on the task.
        String comment = Store.text(stored("downTasks", "id", task).getAsJsonArray("comments").get(0).getAsJsonObject(), "id");
        assertEquals(comment, intent.getStringExtra("dataId"));
        // With those extras the details screen shows the lay_lingdao_pishi section.
        assertEquals(View.VISIBLE, details(intent).findViewById(R.id.lay_lingdao_pishi).getVisibility());

        // Pulling up for more ends the load-more once the answer is in, so the list can be pulled again.
        SmartRefreshLayout refresh = instructions.findViewById(R.id.refreshLayout);
        refresh.autoLoadmore();
        TestBackend.until(() -> !refresh.isLoading());
    }

    @Test
    public void reportedToDoOpensAndReloadsAfterAnOperation() throws Exception {
        // The report goes from inspector to recUserIds "1009", and user4 then opens the reported
        // to-do list.
        String report = Store.text(call(Constants.report_commit_url, "title", "窨井盖破损", "description", "路口窨井盖破损",
                "recUserIds", "1009"), "id");
        AccountTest.logIn("user4", "123456");
        // fromString "ReportDaiBan" puts LearnPlaceActivity in its reported to-do mode, which uses
        // the ListView; "LearnPlace" below uses the RecyclerView.
        LearnPlaceActivity toDo = Robolectric.buildActivity(LearnPlaceActivity.class,
                new Intent().putExtra("fromString", "ReportDaiBan")).setup().get();
        ListView list = toDo.findViewById(R.id.mListView);
        clickItem(list, "窨井盖破损");
        // The row still reads "待签收" after the click, before any operation.
        assertEquals("待签收", text(list, position(list, "窨井盖破损"), R.id.leftTv));
        Intent intent = next(toDo, TaskDetailsActivity.class);
        assertEquals(report, intent.getStringExtra("id"));
        // The details screen is told the item came from a report through fromString "Report".
        assertEquals("Report", intent.getStringExtra("fromString"));

        TaskDetailsActivity details = details(intent);
        withText(details.findViewById(R.id.addViewLayout), "确认").performClick();
        // The first "确认" opens a confirmation dialog; its own "确认" sends the operation.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // The to-do list that is already built must reload to "办理中" without being recreated.
        TestBackend.until(() -> "办理中".equals(text(list, position(list, "窨井盖破损"), R.id.leftTv)));
    }

    @Test
    public void noticesListNewestFirstAndDetailsOpenTheirAttachments() throws Exception {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.mRecyclerView);
        // Row 0 holds the newest notice, dated 2024-04-28.
        assertEquals("关于做好节假日期间值班工作的通知", ((TextView) row(list, 0).findViewById(R.id.itemTitle)).getText().toString());
        assertEquals("2024-04-28", ((TextView) row(list, 0).findViewById(R.id.itemTime)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        // Toasts are cleared so the toast checked next can only come from this load-more.
        ShadowToast.reset();
        ((SmartRefreshLayout) notices.findViewById(R.id.refreshLayout)).autoLoadmore();
        TestBackend.until(() -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
        // No more data leaves the count at 3.
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 1 is notice "n1", which has two attachments.
        row(list, 1).findViewById(R.id.itemLayout).performClick();
        Intent intent = next(notices, NoticeDetailsActivity.class);
        assertEquals("n1", intent.getStringExtra("noticeId"));
        NoticeDetailsActivity details = Robolectric.buildActivity(NoticeDetailsActivity.class, intent).setup().get();
        ListView files = details.findViewById(R.id.fileListView);
        // The adapter is set only after the details arrive, so the wait comes before reading the
        // fields.
        TestBackend.until(() -> files.getAdapter() != null);
        assertEquals("关于开展2024年度重点工作专项督查的通知", ((TextView) details.findViewById(R.id.content_Title)).getText().toString());
        assertEquals("各单位：\n请于3月15日前报送年度重点工作台账，督查室将逐项核查。",
                ((TextView) details.findViewById(R.id.contentTv)).getText().toString().trim());
        assertEquals("督查室", ((TextView) details.findViewById(R.id.itemEndSend)).getText().toString());
        assertEquals(2, files.getAdapter().getCount());

        clickItem(files, 0);
        Intent preview = next(details, PreviewFileActivity.class);
        // The document attachment opens PreviewFileActivity with its storage key, its display name
        // and fileFrom "server".
        assertEquals("notice/n1/taizhang.docx", preview.getStringExtra("bosKey"));
        assertEquals("重点工作台账模板.docx", preview.getStringExtra("fileName"));
        assertEquals("server", preview.getStringExtra("fileFrom"));
        clickItem(files, 1);
        // The second attachment opens BGAPhotoPreviewActivity, not the file preview.
        next(details, BGAPhotoPreviewActivity.class);
    }

    @Test
    public void aNoticeWithoutSenderOrTextShowsTheNoDataLine() throws Exception {
        // Notice "n3" has no sender and no text, so the sender row and the file list are hidden
        // and the placeholder line shows.
        NoticeDetailsActivity details = Robolectric.buildActivity(NoticeDetailsActivity.class,
                new Intent().putExtra("noticeId", "n3")).setup().get();
        TextView content = details.findViewById(R.id.contentTv);
        TestBackend.until(() -> content.getText().length() > 0);
        assertEquals("无数据!!!", content.getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.itemAddress).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.fileListView).getVisibility());

        // A notice the server no longer knows (status 404, no data) closes the loading dialog.
        NoticeDetailsActivity gone = Robolectric.buildActivity(NoticeDetailsActivity.class,
                new Intent().putExtra("noticeId", "n-deleted")).setup().get();
        // Taken right after setup, this is the loading dialog the activity opened for "n-deleted".
        Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.until(() -> !loading.isShowing());
        // The title stays empty because no data came back.
        assertEquals("", ((TextView) gone.findViewById(R.id.content_Title)).getText().toString());
    }

    @Test
    public void studyFilesPageOnAndOpenInThePreview() throws Exception {
        LearnPlaceActivity study = Robolectric.buildActivity(LearnPlaceActivity.class,
                new Intent().putExtra("fromString", "LearnPlace")).setup().get();
        RecyclerView list = study.findViewById(R.id.mRecyclerView);
        assertEquals("党政机关公文处理工作条例.pdf", ((TextView) row(list, 0).findViewById(R.id.titleName)).getText().toString());
        // The first page holds 10 files; load-more adds the last one, giving 11.
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) study.findViewById(R.id.refreshLayout)).autoLoadmore();
        TestBackend.until(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("督查工作年度总结.ppt", ((TextView) row(list, 10).findViewById(R.id.titleName)).getText().toString());

        row(list, 0).findViewById(R.id.itemLayout).performClick();
        Intent preview = next(study, PreviewFileActivity.class);
        assertEquals("study/s01.pdf", preview.getStringExtra("bosKey"));
        assertEquals("server", preview.getStringExtra("fileFrom"));
        // Row 9 has no usable file, so the screen shows "文件丢失!" and starts nothing.
        row(list, 9).findViewById(R.id.itemLayout).performClick();
        assertEquals("文件丢失!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(study).getNextStartedActivity());
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is cast to IntegralPage; the name comes from its event data.
            out.add(((IntegralPageBean.IntegralPage) list.getAdapter().getItem(i)).getEventData().getName());
        }
        return out;
    }

    /**
     * Depth-first search: a view that matches is added and its children are not searched, so
     * results come in layout order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static void pickMonth(IntegralExchangeActivity points, int year, int month) {
        // Clears earlier dialogs, so the latest alert dialog is the one the year label opens.
        ShadowAlertDialog.reset();
        points.findViewById(R.id.tvYear).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = find(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        // Relies on layout order: the first picker is the year and the second is the month.
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work, so the label and the reload request follow the chosen
        // month before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the department dialog, toggles the rows at the positions and confirms. */
    private static void toggleDepartments(IntegralExchangeActivity points, int... positions) {
        points.findViewById(R.id.tvBU).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView depts = dialog.findViewById(R.id.mListView);
        for (int position : positions) {
            // Clicks laySelected on a row built straight from the adapter, so the toggle depends
            // on the listener the adapter binds to that row. Clicking the same position twice
            // clears it.
            depts.getAdapter().getView(position, null, depts).findViewById(R.id.laySelected).performClick();
        }
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void pointsFollowTheMonthAndTheChosenDepartments() throws Exception {
        IntegralExchangeActivity points = Robolectric.buildActivity(IntegralExchangeActivity.class).setup().get();
        ListView list = points.findViewById(R.id.mListView);
        // With no month or department chosen, the list shows 10 entries.
        TestBackend.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        pickMonth(points, 2024, 5);
        assertEquals("2024-05", ((TextView) points.findViewById(R.id.tvYear)).getText().toString());
        TestBackend.until(() -> "陈静".equals(names(list).get(0)));
        assertEquals("[陈静, 周强, 刘洋]", names(list).subList(0, 3).toString());
        View first = list.getAdapter().getView(0, null, list);
        String[] shown = new String[14];
        for (int i = 0; i < 14; i++) {
            // Reads R.id.tvNum1 to tvNum14 by reflection; getInt(null) works because R.id fields
            // are static.
            shown[i] = ((TextView) first.findViewById(R.id.class.getField("tvNum" + (i + 1)).getInt(null))).getText().toString();
        }
        // rank, name, month, remaining, total; done, doing, overdue, urged, red, withdrawn, extended; added, deducted
        assertEquals("[1, 陈静, 7, 9, 12, 2, 0, 1, 1, 0, 0, 0, 10, 3]", Arrays.toString(shown));

        // Choosing the departments at rows 5 and 6 narrows the list to their 2 people, and the
        // label joins the names with a comma.
        toggleDepartments(points, 5, 6);
        TestBackend.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("[陈静, 刘洋]", names(list).toString());
        assertEquals("基础教育科,职成教育科", ((TextView) points.findViewById(R.id.tvBU)).getText().toString());

        // Toggling the same rows again clears the choice, bringing back all 10 rows and the
        // placeholder label.
        toggleDepartments(points, 5, 6);
        TestBackend.until(() -> list.getAdapter().getCount() == 10);
        assertEquals("请选择承办单位", ((TextView) points.findViewById(R.id.tvBU)).getText().toString());
    }

    @Test
    public void pointsAfterTheSessionEndedSendTheUserToLogin() throws Exception {
        // Ends the session on the backend while the app still holds the login.
        logOut();
        IntegralExchangeActivity points = Robolectric.buildActivity(IntegralExchangeActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so next() can still consume and check
        // it.
        TestBackend.until(() -> shadowOf(points).peekNextStartedActivity() != null);
        assertEquals(points.getString(R.string.session_out), ShadowToast.getTextOfLatestToast());
        next(points, LoginActivity.class);
        // the department label, with the departments not loaded, opens an empty list
        points.findViewById(R.id.tvBU).performClick();
        Dialog departments = ShadowDialog.getLatestDialog();
        // No departments were loaded, so the dialog's list has no adapter.
        assertNull(((ListView) departments.findViewById(R.id.mListView)).getAdapter());
        departments.findViewById(R.id.btn_cancel).performClick();
    }
}
