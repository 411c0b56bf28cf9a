/*
 * Robolectric tests drive the task details screen and the screens it opens (report and return
 * forms, delay forms, line details, approval screens) against an in-process TestBackend whose
 * Store the tests read and edit directly. Helpers log a user in through the real LoginActivity and
 * create a task or report with a raw backend call. Each following screen is built from the intent
 * the previous one started, so a test follows the same path a user would: details, then a bottom
 * button, then a form, then submit, then the Store state and the refreshed details. The logged-in
 * user lives in the BaseApplication singleton, so the most recent login() decides whose buttons
 * and permissions the next details screen shows. Store reads are done inside synchronized blocks
 * on the store's lock.
 */
package braveto.ducha;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.leon.lfilepickerlibrary.utils.Constant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import braveto.ducha.activity.ApprovalDetailsActivity;
import braveto.ducha.activity.ApprovalInstructionsActivity;
import braveto.ducha.activity.ApprovalOpinionsActivity;
import braveto.ducha.activity.DelaySureActivity;
import braveto.ducha.activity.FinishTaskActivity;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.activity.ReportDetailsActivity;
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.fragment.WorkReportFragment;
import braveto.ducha.fragment.WorkReportListFragment;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import ducha.backend.Store;
import okhttp3.Call;

import static braveto.ducha.TestBackend.withText;
import static braveto.ducha.TestBackend.call;
import static braveto.ducha.TestBackend.json;
import static braveto.ducha.TestBackend.phoneFile;
import static braveto.ducha.TestBackend.forResult;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test calls create(), which logs in as inspector, so a test starts as the issuer and
 * switches users only through login().
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {
    /**
     * Bucket in which TestBackend.object finds uploaded bytes; the progress test reads the photo
     * and file keys saved with a report from it.
     */
    private static final String BUCKET = "td-workflow-files";

    /**
     * JUnit applies this TestBackend rule around each test method.
     */
    @Rule
    public final TestBackend.Settle settle = new TestBackend.Settle();

    @Before
    public void setUp() {
        // The returned backend is ignored; the call only makes sure the shared instance exists
        // before any activity sends a request.
        TestBackend.get();
        // Code that checks camera or storage permission, such as the pickers the report form
        // opens, then finds them granted.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Logs in through the login screen with the shared password and returns only once the
     * application holds a login user.
     */
    private static void login(String name) throws Exception {
        // Clearing the user first matters: otherwise the wait below would pass at once on the
        // previous user's session, before the new login reply arrives.
        BaseApplication.getInstance().setLoginUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.nameEdit)).setText(name);
        ((EditText) login.findViewById(R.id.passEdit)).setText("123456");
        // The click sends the login request; its reply is what sets the login user polled below.
        login.findViewById(R.id.loginBtn).performClick();
        TestBackend.until(() -> BaseApplication.getInstance().getLoginUser() != null);
        // Takes the intent the login screen started on success, so later next() and
        // peekNextStartedActivity checks find intents from the screens under test.
        shadowOf(login).getNextStartedActivity();
    }

    /** inspector issues a task to the departments (or reports a problem to the people) and returns its id. */
    private static String create(boolean down, String title, String to) throws Exception {
        // create() always issues as inspector. recUserIds is a comma list, so "12,13" produces two
        // work lines. ccUserIds "1004" gives the single copy entry counted in the first test.
        login("inspector");
        // The deadline "2030-06-30 18" is shown as "2030年06月30号   18点" on the issuer's details.
        JsonObject form = json("title", title, "description", title + "的描述", "recUserIds", to,
                "ccUserIds", "1004", "images", "p1.png", "deadline", "2030-06-30 18", "demand", "按时报送");
        JsonObject affix = json("affixName", "现场.pdf", "affixKey", "site.pdf", "length", "9");
        // One attachment goes into affixVOList; it becomes the single "现场.pdf" row in the details
        // file list.
        form.add("affixVOList", new JsonArray());
        form.getAsJsonArray("affixVOList").add(affix);
        // down picks the issue endpoint (stored under downTasks) and otherwise the report endpoint
        // (stored under reports). task() searches both collections.
        return Store.text(call(down ? Constants.down_task_url : Constants.report_commit_url, form), "id");
    }

    /**
     * Searches downTasks first, then reports, so one helper serves both kinds. It returns null
     * when neither holds the id, as the delete test asserts.
     */
    private static JsonObject task(String id) {
        synchronized (TestBackend.get().store().lock) {
            JsonObject t = TestBackend.get().store().byId("downTasks", id);
            return t != null ? t : TestBackend.get().store().byId("reports", id);
        }
    }

    /**
     * The first work line, which belongs to the first receiver. Because task() returns null for a
     * deleted id, calling this after a delete fails.
     */
    private static JsonObject line(String taskId) {
        return task(taskId).getAsJsonArray("workLines").get(0).getAsJsonObject();
    }

    private static String lineId(String taskId) {
        return Store.text(line(taskId), "workLineId");
    }

    /** The handler logged in last does an operation on the task's first line, as the details would. */
    private static void operate(String taskId, String status, String opinion) throws Exception {
        // Sends the same body the details screen sends: businessId and workId both carry the task
        // id, and taskId carries the line id. Tests pass statuses such as "queren", "banjie" and
        // "urged".
        JsonObject body = json("businessId", taskId, "workId", taskId, "taskId", lineId(taskId), "status", status,
                "opinion", opinion);
        // Only the reply's status field is checked, so a call the backend refuses fails the test
        // here instead of later.
        assertEquals(200, call(Constants.task_copy_url, body).get("status").getAsInt());
    }

    private static void huiBao(String taskId, String text) throws Exception {
        // Files a text-only work report on the first line without the form. Tests use it to seed
        // reports, approval processes and trail entries.
        JsonObject body = json("baseWorkId", taskId, "workLineId", lineId(taskId), "description", text, "images", "");
        assertEquals(200, call(Constants.new_hui_bao_copy_url, body).get("status").getAsInt());
    }

    /**
     * Builds the details screen from raw extras and blocks until the title text is non-empty,
     * which shows the details reply has been bound.
     */
    private static TaskDetailsActivity details(Intent extras) throws Exception {
        TaskDetailsActivity a = Robolectric.buildActivity(TaskDetailsActivity.class, extras).setup().get();
        // The session test builds its activity directly instead of using this helper, because
        // there the title never fills.
        TestBackend.until(() -> ((TextView) a.findViewById(R.id.title)).getText().length() > 0);
        return a;
    }

    /**
     * fromString is "Down" for issued tasks and "Report" for reported problems in every call here.
     */
    private static TaskDetailsActivity details(String id, String fromString) throws Exception {
        return details(new Intent().putExtra("id", id).putExtra("fromString", fromString));
    }

    /**
     * The new screen receives exactly the extras the previous one sent. If nothing was started,
     * the intent is null and the class check throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The names of the bottom buttons (CommitBtnLayouts) in the row. */
    private static String buttons(Activity a) {
        // Each child of this row is a group whose first child is the label TextView. Labels are
        // joined with commas, for example "确认,退回". An empty row gives "".
        ViewGroup row = a.findViewById(R.id.addViewLayout);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((TextView) ((ViewGroup) row.getChildAt(i)).getChildAt(0)).getText());
        }
        return names.toString();
    }

    /**
     * Idling the main looper runs work the click posted, such as starting an activity or showing a
     * dialog, before the test goes on.
     */
    private static void press(Activity a, String name) {
        withText(a.findViewById(R.id.addViewLayout), name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same as press() but by view id; the idle call keeps a synchronous warning toast in place for
     * the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the button with the given text in the most recently shown dialog, for example the
     * confirm of a delete.
     */
    private static void answer(String button) {
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of view id in each row of the list, laid out by its adapter. */
    private static String rows(ListView list, int id) {
        // Rows are created from the adapter with no convertView, not read from the list's
        // children, so they can be read whether or not the list has laid them out.
        StringBuilder out = new StringBuilder();
        // With no adapter the loop does not run and the result is "", so until() can poll before
        // the data arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(i == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        }
        return out.toString();
    }

    /** Clicks the line row of the details and opens ReportDetailsActivity as the row does. */
    private static ReportDetailsActivity lineDetails(TaskDetailsActivity a, int row) {
        // performItemClick gets a null view and the row index as both position and id; the row's
        // click listener decides what opens.
        ListView lines = a.findViewById(R.id.chenBanListView);
        lines.performItemClick(null, row, row);
        return next(a, ReportDetailsActivity.class);
    }

    private static <T extends Fragment> T page(ReportDetailsActivity a, Class<T> type) throws Exception {
        // Waits until both pager pages (work reports and trail) are attached, then returns the one
        // of the asked type or fails naming it.
        TestBackend.until(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Covers the receiver and issuer views of one report and one task, plus the per-line
     * permission toast.
     */
    @Test
    public void detailsShowFieldsFilesHandlersAndTheButtonsOfThisUser() throws Exception {
        String report = create(false, "井盖缺失", "1001");
        // A trail record is appended straight into the stored report under the store lock, so the
        // details must show data it did not create itself.
        synchronized (TestBackend.get().store().lock) {
            task(report).getAsJsonArray("records").add(json("operatorName", "李明", "opinion", "请尽快核实",
                    "result", "", "createTime", "2030-01-02 09:30"));
        }
        login("leader");
        TaskDetailsActivity r = details(report, "Report");
        assertEquals("井盖缺失的描述", text(r, R.id.descTv));
        // The number shown is read from the stored task, so the test does not depend on how the
        // backend numbers tasks.
        assertEquals("第" + Store.text(task(report), "number") + "号", text(r, R.id.numTv));
        assertEquals("待签收", text(r, R.id.titleStatus));
        assertEquals("现场.pdf", rows(r.findViewById(R.id.fileList), R.id.nameTv));
        assertEquals(1, ((GridView) r.findViewById(R.id.chaoSongGridView)).getAdapter().getCount());
        // The trail lists the creation entry first and the injected record after it.
        assertEquals("上报问题|请尽快核实", rows(r.findViewById(R.id.guiJiList), R.id.contentTv));
        // Only the injected record's time is fixed; the first entry's time comes from the backend,
        // so the check uses endsWith.
        assertTrue(rows(r.findViewById(R.id.guiJiList), R.id.timeTv).endsWith("|2030-01-02 09:30"));
        assertEquals("确认,退回", buttons(r));

        String down = create(true, "道路巡查", "12,13");
        // create() has just logged in inspector again, so this screen is the issuer's own view of
        // the task.
        TaskDetailsActivity issuer = details(down, "Down");
        assertEquals("办结,删除", buttons(issuer));
        assertEquals("按时报送", text(issuer, R.id.yaoQiuTv));
        assertEquals("2030年06月30号   18点", text(issuer, R.id.finishTimeTv));
        // user1 handles only the first of the two lines. Clicking row 1, the other department,
        // shows the no-permission toast instead of opening it.
        login("user1");
        TaskDetailsActivity d = details(down, "Down");
        assertEquals("财政局|教育局", rows(d.findViewById(R.id.chenBanListView), R.id.nameTv));
        assertEquals("承办,退回", buttons(d));
        // Clears earlier toasts so the assertion below cannot pass on an old message.
        ShadowToast.reset();
        ((ListView) d.findViewById(R.id.chenBanListView)).performItemClick(null, 1, 1);
        assertEquals("没有查看权限!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportProgressWithTextPhotoAndFileThenEditAndDeleteItFromTheList() throws Exception {
        String down = create(true, "消防检查", "12");
        login("user1");
        // The line is signed first so that the report button is offered.
        operate(down, "queren", "");
        TaskDetailsActivity d = details(down, "Down");
        press(d, "汇报");
        FinishTaskActivity form = next(d, FinishTaskActivity.class);
        assertEquals("汇报", text(form, R.id.titleTv));
        ((EditText) form.findViewById(R.id.contentEt)).setText("已完成三栋楼检查");
        File photo = phoneFile("DCIM/fire.png", "fire-photo");
        ViewGroup photos = form.findViewById(R.id.photosView);
        // The last child of the photo grid is the add cell. Its click starts the photo picker, and
        // that picker's result is fed back through receiveResult.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        shadowOf(form).receiveResult(forResult(form, BGAPhotoPickerActivity.class), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES, new ArrayList<>(Arrays.asList(photo.getPath()))));
        File doc = phoneFile("Download/检查记录.docx", "record-bytes");
        click(form, R.id.addFileLayout);
        // The file picker returns paths under Constant.RESULT_INFO; one .docx file is chosen.
        shadowOf(form).receiveResult(forResult(form, LFilePickerActivity.class), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Constant.RESULT_INFO, new ArrayList<>(Arrays.asList(doc.getPath()))));
        ShadowToast.reset();
        click(form, R.id.commitBtn);
        // Commit uploads the files and then posts the report, so the test waits for the form to
        // finish before reading the Store.
        TestBackend.until(form::isFinishing);
        assertEquals("汇报成功!", ShadowToast.getTextOfLatestToast());
        JsonObject saved;
        synchronized (TestBackend.get().store().lock) {
            saved = TestBackend.get().store().find("upReports", "workLineId", lineId(down));
        }
        assertEquals("已完成三栋楼检查", Store.text(saved, "description"));
        // The saved images value is an object key in BUCKET, and its bytes equal the picked file's
        // contents, which shows the upload ran.
        assertArrayEquals("fire-photo".getBytes(), TestBackend.get().object(BUCKET, Store.text(saved, "images")));
        JsonObject affix = saved.getAsJsonArray("affixVOList").get(0).getAsJsonObject();
        assertEquals("检查记录.docx", Store.text(affix, "affixName"));
        assertArrayEquals("record-bytes".getBytes(), TestBackend.get().object(BUCKET, Store.text(affix, "affixKey")));

        // The still-open details screen refreshes, and its trail ends with the new report.
        TestBackend.until(() -> rows(d.findViewById(R.id.guiJiList), R.id.contentTv).endsWith("汇报：已完成三栋楼检查"));
        ReportDetailsActivity lineView = lineDetails(d, 0);
        WorkReportFragment reports = page(lineView, WorkReportFragment.class);
        ListView list = reports.getView().findViewById(R.id.mListView);
        TestBackend.until(() -> rows(list, R.id.contentTv).equals("已完成三栋楼检查"));
        // The add button of the work report page is visible for the line's handler.
        assertEquals(View.VISIBLE, reports.getView().findViewById(R.id.addBtn).getVisibility());

        // fixReportItem opens the report form prefilled with the saved text for editing.
        reports.fixReportItem(0);
        FinishTaskActivity edit = next(lineView, FinishTaskActivity.class);
        assertEquals("已完成三栋楼检查", text(edit, R.id.contentEt));
        ((EditText) edit.findViewById(R.id.contentEt)).setText("已完成五栋楼检查");
        click(edit, R.id.commitBtn);
        TestBackend.until(edit::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        TestBackend.until(() -> rows(list, R.id.contentTv).equals("已完成五栋楼检查"));
        // After a text-only edit, the record at index 3 carries the same image key as the first
        // save, so the edit keeps the photo.
        assertEquals(Store.text(saved, "images"), Store.text(task(down).getAsJsonArray("records")
                .get(3).getAsJsonObject(), "images"));

        // Deleting asks for confirmation; answer() accepts it.
        reports.deleteReportItem(0);
        answer("确定");
        // The empty layout appears once the list holds no reports, and the Store then has no
        // report for the line.
        TestBackend.until(() -> reports.getView().findViewById(R.id.noInfoLayout).getVisibility() == View.VISIBLE);
        synchronized (TestBackend.get().store().lock) {
            assertNull(TestBackend.get().store().find("upReports", "workLineId", lineId(down)));
        }
    }

    @Test
    public void anEmptyReasonWarnsAndAnEmptyReportIsRefused() throws Exception {
        String down = create(true, "空汇报", "12");
        login("user1");
        TaskDetailsActivity d = details(down, "Down");
        // user1 has not signed yet, so the bottom row offers the return button.
        press(d, "退回");
        FinishTaskActivity back = next(d, FinishTaskActivity.class);
        assertEquals("请输入退回原因(必填)", ((EditText) back.findViewById(R.id.contentEt)).getHint().toString());
        click(back, R.id.commitBtn);
        // An empty reason produces a warning toast and does not finish the form.
        TestBackend.until(() -> "请输入退回原因!".equals(ShadowToast.getTextOfLatestToast()));
        // The line's result is "17" after the refused return.
        assertEquals("17", Store.text(line(down), "result"));

        operate(down, "queren", "");
        TaskDetailsActivity signed = details(down, "Down");
        press(signed, "汇报");
        FinishTaskActivity form = next(signed, FinishTaskActivity.class);
        // An empty report is sent. The refusal arrives as a toast the test waits for, and the form
        // stays open.
        click(form, R.id.commitBtn);
        TestBackend.until(() -> "汇报失败【汇报内容不能为空】!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        // images forced: a photo picked and then taken off the grid leaves no image
        press(signed, "汇报");
        // The started intent gets the forceImage extra before the form is built, so this form
        // requires a photo.
        FinishTaskActivity forced = Robolectric.buildActivity(FinishTaskActivity.class,
                shadowOf(signed).getNextStartedActivity().putExtra("forceImage", "1")).setup().get();
        ((EditText) forced.findViewById(R.id.contentEt)).setText("已处理");
        ViewGroup photos = forced.findViewById(R.id.photosView);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        shadowOf(forced).receiveResult(forResult(forced, BGAPhotoPickerActivity.class), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES,
                        new ArrayList<>(Arrays.asList(phoneFile("DCIM/done.png", "done").getPath()))));
        // The "×" on the picked photo removes it again, so commit finds no image and warns without
        // any request.
        withText(photos, "×").performClick();
        click(forced, R.id.commitBtn);
        assertEquals("请上传图片!", ShadowToast.getTextOfLatestToast());

        // a report whose screen is closed while its upload runs is not sent
        press(signed, "汇报");
        FinishTaskActivity closed = next(signed, FinishTaskActivity.class);
        ((EditText) closed.findViewById(R.id.contentEt)).setText("已处理");
        // Lets the new form settle before commit, so only the commit's own work is pending when
        // the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        closed.findViewById(R.id.commitBtn).performClick();
        // The screen finishes right after the click without idling, while the upload it started is
        // still running.
        closed.finish();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds for anything to be queued on the main looper, then waits for all
        // requests to end.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        TestBackend.until(TestBackend::requestsDone);
        synchronized (TestBackend.get().store().lock) {
            // No report was stored for the task, which shows a finished screen does not send its
            // report.
            assertNull(TestBackend.get().store().find("upReports", "baseWorkId", down));
        }
    }

    /** Sets the first picker of the time dialog (the year) to the given value and confirms. */
    private static void pickYear(int year) throws Exception {
        // Waits for the time dialog. The label "年" sits in the same row as the pickers, and that
        // row's first child is the year NumberPicker.
        TestBackend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup row = (ViewGroup) withText(dialog.getWindow().getDecorView(), "年").getParent();
        ((NumberPicker) row.getChildAt(0)).setValue(year);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Resetting lets the next call wait for a new dialog instead of reusing this one.
        ShadowAlertDialog.reset();
    }

    @Test
    public void delayIsAppliedForWithTimeAndReasonThenConfirmedWithANewDeadline() throws Exception {
        String down = create(true, "河道清淤", "12");
        login("user1");
        operate(down, "queren", "");
        TaskDetailsActivity d = details(down, "Down");
        press(d, "申请延期");
        DelaySureActivity apply = next(d, DelaySureActivity.class);
        assertEquals("申请延期", text(apply, R.id.titleTv));
        // Committing before a time is picked warns at once, with no request.
        click(apply, R.id.commitBtn);
        assertEquals("请选择延期时间!", ShadowToast.getTextOfLatestToast());
        // Next year keeps the requested time later than now; the confirm later uses the year
        // after.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        click(apply, R.id.delayTimeLayout);
        pickYear(year);
        ((EditText) apply.findViewById(R.id.delayEdit)).setText("汛期施工受阻");
        click(apply, R.id.commitBtn);
        TestBackend.until(apply::isFinishing);
        // The picked time is kept as a string in the time view's tag, in a form that starts with
        // "year-".
        String asked = (String) apply.findViewById(R.id.delayTimeTv).getTag();
        assertTrue(asked.startsWith(year + "-"));
        // The request stores the reason on the line, sets the line result to "19" and the task
        // state to "11".
        assertEquals("19", Store.text(line(down), "result"));
        assertEquals("汛期施工受阻", Store.text(line(down), "extensionReason"));
        assertEquals("11", Store.text(task(down), "state"));
        // The handler's details refresh to show the delay button as already applied for.
        TestBackend.until(() -> buttons(d).equals("汇报,已申请延期"));

        login("inspector");
        TaskDetailsActivity issuer = details(down, "Down");
        // For the issuer, the delay icon is visible and the status reads waiting for delay
        // confirmation.
        assertEquals(View.VISIBLE, issuer.findViewById(R.id.yanIv).getVisibility());
        assertEquals("待确认延期", text(issuer, R.id.titleStatus));
        press(issuer, "确认延期");
        DelaySureActivity confirm = next(issuer, DelaySureActivity.class);
        // The confirm form hides the reason field and only takes a new time.
        assertEquals(View.GONE, confirm.findViewById(R.id.yuanYinLayout).getVisibility());
        click(confirm, R.id.delayTimeLayout);
        pickYear(year + 1);
        click(confirm, R.id.commitBtn);
        TestBackend.until(confirm::isFinishing);
        // Confirming writes the new time as the deadline and sets both the task state and the line
        // result to "1".
        assertEquals(confirm.findViewById(R.id.delayTimeTv).getTag(), Store.text(task(down), "deadline"));
        assertEquals("1", Store.text(task(down), "state"));
        assertEquals("1", Store.text(line(down), "result"));
        TestBackend.until(() -> issuer.findViewById(R.id.yanIv).getVisibility() == View.GONE);
    }

    @Test
    public void theIssuerUrgesALineAndTheHandlerReturnsIt() throws Exception {
        // The issuer, logged in by create(), opens the unsigned line, where urging is the only
        // button.
        String down = create(true, "垃圾分类督导", "12");
        TaskDetailsActivity issuer = details(down, "Down");
        ReportDetailsActivity lineView = lineDetails(issuer, 0);
        assertEquals("催办", buttons(lineView));
        press(lineView, "催办");
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && withText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "催办消息已发出!") != null);
        // Urging sets both the line result and the task state to "18".
        assertEquals("18", Store.text(line(down), "result"));
        assertEquals("18", Store.text(task(down), "state"));

        login("user1");
        TaskDetailsActivity d = details(down, "Down");
        // The handler sees the urged status but the same two buttons as before signing.
        assertEquals("待催办", text(d, R.id.titleStatus));
        assertEquals("承办,退回", buttons(d));
        press(d, "退回");
        FinishTaskActivity back = next(d, FinishTaskActivity.class);
        ((EditText) back.findViewById(R.id.contentEt)).setText("不属本单位职责");
        click(back, R.id.commitBtn);
        TestBackend.until(back::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // The return sets the line result and the task state to "12".
        assertEquals("12", Store.text(line(down), "result"));
        assertEquals("12", Store.text(task(down), "state"));
        // The trail shows creation, urging and the return with its reason, in that order, and the
        // bottom bar is hidden afterwards.
        TestBackend.until(() -> rows(d.findViewById(R.id.guiJiList), R.id.contentTv)
                .equals("下发任务|催办|退回：不属本单位职责"));
        assertEquals(View.GONE, d.findViewById(R.id.bottomLayout).getVisibility());
    }

    @Test
    public void theIssuerAgreesToFinishALineWithAnOpinionAndTheTaskIsDone() throws Exception {
        String down = create(true, "路灯维修", "12");
        login("user1");
        operate(down, "queren", "");
        // Signing and then finishing from the handler side leaves the line at result "21", waiting
        // for the issuer.
        operate(down, "banjie", "");
        assertEquals("21", Store.text(line(down), "result"));
        login("inspector");
        TaskDetailsActivity issuer = details(down, "Down");
        ReportDetailsActivity lineView = lineDetails(issuer, 0);
        // On a line at this result, the issuer is offered urge, agree and disagree.
        assertEquals("催办,同意,不同意", buttons(lineView));
        press(lineView, "同意");
        // Agree starts the opinion form for a result, and forResult returns the intent it started.
        FinishTaskActivity agree = Robolectric.buildActivity(FinishTaskActivity.class,
                forResult(lineView, FinishTaskActivity.class)).setup().get();
        assertEquals("同意", text(agree, R.id.titleTv));
        click(agree, R.id.commitBtn);
        // An empty opinion brings a warning toast, so the first commit does not finish the form.
        TestBackend.until(() -> "请输入相关意见!".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) agree.findViewById(R.id.contentEt)).setText("验收合格");
        click(agree, R.id.commitBtn);
        TestBackend.until(agree::isFinishing);
        // Agreeing sets the line result to "14", marks the task finished with state "15", and the
        // open details show the finished status with no bottom bar.
        assertEquals("14", Store.text(line(down), "result"));
        assertTrue(task(down).get("finished").getAsBoolean());
        assertEquals("15", Store.text(task(down), "state"));
        TestBackend.until(() -> "正常办结".equals(text(issuer, R.id.titleStatus)));
        assertEquals(View.GONE, issuer.findViewById(R.id.bottomLayout).getVisibility());
    }

    @Test
    public void aHandlerHandsAReportOnToAnAddedPerson() throws Exception {
        String report = create(false, "占道经营", "1001");
        login("leader");
        // The receiving leader signs the report, which brings the four handler buttons.
        operate(report, "queren", "");
        TaskDetailsActivity r = details(report, "Report");
        assertEquals("汇报,转办,办结,退回", buttons(r));
        press(r, "转办");
        FinishTaskActivity form = next(r, FinishTaskActivity.class);
        // The hand-on form shows the person field.
        assertEquals(View.VISIBLE, form.findViewById(R.id.zhuanBanLayout).getVisibility());
        AddPeopleBean.AddPeopleData person = new AddPeopleBean.AddPeopleData();
        person.setId("1008");
        person.setName("郑伟");
        // Sets the chosen-people list on the application and sends the same broadcast the people
        // picker sends, with fromType "3".
        BaseApplication.getInstance().setChoosePeopleList(new ArrayList<>(Arrays.asList(person)));
        form.sendBroadcast(new Intent("choose_people_finish").putExtra("fromType", "3"));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.contentEt)).setText("请交通局处理");
        click(form, R.id.commitBtn);
        TestBackend.until(form::isFinishing);
        // Handing on appends a second line for user "1008" with result "17".
        JsonArray lines = task(report).getAsJsonArray("workLines");
        assertEquals(2, lines.size());
        assertEquals("1008", Store.text(lines.get(1).getAsJsonObject(), "userId"));
        assertEquals("17", Store.text(lines.get(1).getAsJsonObject(), "result"));

        login("user3");
        // user3 then gets the same two buttons the first receiver had before signing.
        assertEquals("确认,退回", buttons(details(report, "Report")));
    }

    @Test
    public void theIssuerApprovesOrRejectsAReportWithAnOpinionAndTheListsShowIt() throws Exception {
        String down = create(true, "安全生产检查", "12");
        login("user1");
        operate(down, "queren", "");
        huiBao(down, "第一次汇报");
        // Two reports create two approval processes for the task, read back in Store order.
        huiBao(down, "第二次汇报");
        JsonObject first;
        JsonObject second;
        synchronized (TestBackend.get().store().lock) {
            first = TestBackend.get().store().find("processes", "baseWorkId", down);
            second = TestBackend.get().store().findAll("processes", "baseWorkId", down).get(1);
        }
        login("inspector");
        // listType "2" opens the details with the approve and reject buttons for one process.
        TaskDetailsActivity d = details(approval(first, "2"));
        TestBackend.until(() -> "第一次汇报".equals(text(d, R.id.contentTv)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_one).getVisibility());
        click(d, R.id.btn_one);
        // The pass intent is kept so the same approval can be submitted a second time below.
        Intent pass = forResult(d, ApprovalInstructionsActivity.class);
        ApprovalInstructionsActivity form = Robolectric.buildActivity(ApprovalInstructionsActivity.class, pass).setup().get();
        assertEquals("请输入通过意见", ((EditText) form.findViewById(R.id.contentEt)).getHint().toString());
        ((EditText) form.findViewById(R.id.contentEt)).setText("同意上报");
        click(form, R.id.commitBtn);
        TestBackend.until(form::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // Passing the form's result back to the details hides the approve button.
        shadowOf(d).receiveResult(pass, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(View.GONE, d.findViewById(R.id.btn_one).getVisibility());
        // Approving sets the first process status to "0"; rejecting the second sets it to "2".
        assertEquals("0", Store.text(first, "status"));

        TaskDetailsActivity d2 = details(approval(second, "2"));
        click(d2, R.id.btn_two);
        ApprovalInstructionsActivity reject = Robolectric.buildActivity(ApprovalInstructionsActivity.class,
                forResult(d2, ApprovalInstructionsActivity.class)).setup().get();
        ((EditText) reject.findViewById(R.id.contentEt)).setText("补充现场照片");
        click(reject, R.id.commitBtn);
        TestBackend.until(reject::isFinishing);
        assertEquals("2", Store.text(second, "status"));

        // The kept pass intent is submitted again. The form still finishes, and the toast carries
        // the backend's message that the approval was already handled.
        ApprovalInstructionsActivity again = Robolectric.buildActivity(ApprovalInstructionsActivity.class, pass).setup().get();
        click(again, R.id.commitBtn);
        TestBackend.until(again::isFinishing);
        assertEquals("提交失败【该审批已处理】!", ShadowToast.getTextOfLatestToast());

        // listType "1" relabels btn_two as the approval-details button, which opens the step list.
        TaskDetailsActivity done = details(approval(first, "1"));
        assertEquals("审批详情", text(done, R.id.btn_two));
        click(done, R.id.btn_two);
        ApprovalOpinionsActivity opinions = next(done, ApprovalOpinionsActivity.class);
        ListView steps = opinions.findViewById(R.id.mListView);
        TestBackend.until(() -> steps.getAdapter() != null);
        assertEquals("提交|同意", rows(steps, R.id.jieguoTv));
        // The submit step has no comment text, so the joined comments begin with "|".
        assertEquals("|同意上报", rows(steps, R.id.pishiTv));

        // Listed by task id, both comments appear; a newly created task with none shows the empty
        // layout.
        ApprovalDetailsActivity comments = Robolectric.buildActivity(ApprovalDetailsActivity.class,
                new Intent().putExtra("id", down)).setup().get();
        ListView list = comments.findViewById(R.id.mListView);
        TestBackend.until(() -> list.getAdapter() != null);
        assertEquals("批示内容：同意上报|批示内容：补充现场照片", rows(list, R.id.contentTv));
        ApprovalDetailsActivity none = Robolectric.buildActivity(ApprovalDetailsActivity.class,
                new Intent().putExtra("id", create(true, "无批示任务", "13"))).setup().get();
        TestBackend.until(() -> none.findViewById(R.id.noInfoLayout).getVisibility() == View.VISIBLE);
    }

    /** The extras MatterApproveActivity starts the details with for an approval in that list. */
    private static Intent approval(JsonObject process, String listType) {
        // Fills the extras from the process record. workLineId is sent both as workId and as
        // workLineId, and the process id as processInstanceId.
        return new Intent().putExtra("id", Store.text(process, "baseWorkId")).putExtra("fromString", "Down")
                .putExtra("workId", Store.text(process, "workLineId")).putExtra("listType", listType)
                .putExtra("businessKey", Store.text(process, "businessKey"))
                .putExtra("processInstanceId", Store.text(process, "id"))
                .putExtra("taskId", Store.text(process, "taskId"))
                .putExtra("workLineId", Store.text(process, "workLineId"))
                .putExtra("processStatus", Store.text(process, "status"))
                .putExtra("upReportId", Store.text(process, "upReportId"));
    }

    @Test
    public void reportDetailsShowTheWorkReportsAndTheTrailOfTheLineInOrder() throws Exception {
        // Two receivers, but only the first line gets the two reports and the urge.
        String down = create(true, "扬尘治理", "12,13");
        login("user1");
        operate(down, "queren", "");
        huiBao(down, "第一周进展");
        huiBao(down, "第二周进展");
        login("inspector");
        operate(down, "urged", "");
        ReportDetailsActivity lineView = lineDetails(details(down, "Down"), 0);
        assertEquals("汇报详情", text(lineView, R.id.titleTv));
        ViewPager pager = lineView.findViewById(R.id.mViewPager);
        // The pager's first page holds the work reports and its second the trail.
        assertEquals("工作汇报", pager.getAdapter().getPageTitle(0));
        assertEquals("处理轨迹", pager.getAdapter().getPageTitle(1));
        ListView reports = page(lineView, WorkReportFragment.class).getView().findViewById(R.id.mListView);
        TestBackend.until(() -> reports.getAdapter() != null);
        assertEquals("第一周进展|第二周进展", rows(reports, R.id.contentTv));
        ListView trail = page(lineView, WorkReportListFragment.class).getView().findViewById(R.id.mListView);
        TestBackend.until(() -> trail.getAdapter() != null);
        // The trail lists signing, both reports and the urge in time order, with the handler's
        // name on the first three entries.
        assertEquals("承办|汇报：第一周进展|汇报：第二周进展|催办", rows(trail, R.id.descTv));
        assertEquals("周强|周强|周强|李明", rows(trail, R.id.nameTv));
    }

    @Test
    public void anOperationOnATaskDeletedMeanwhileShowsTheServersMessage() throws Exception {
        String down = create(true, "已撤回任务", "12");
        login("user1");
        // user1 opens the details before the task is deleted, so this screen keeps the old data.
        TaskDetailsActivity d = details(down, "Down");
        login("inspector");
        TaskDetailsActivity issuer = details(down, "Down");
        press(issuer, "删除");
        answer("确定");
        TestBackend.until(issuer::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // The delete removed the task from the Store.
        assertNull(task(down));
        login("user1");
        // The stale screen's sign-and-confirm reaches the backend and shows its "任务不存在" message as
        // a toast.
        press(d, "承办");
        answer("确认");
        TestBackend.until(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailsWithoutASessionSendTheUserToLogin() throws Exception {
        String down = create(true, "过期会话", "12");
        // A one-element array lets the anonymous callback hand back a result. An error stores ""
        // so it differs from null, which means still pending.
        String[] out = {null};
        // Logs out through the HTTP client directly, so the backend session ends while the
        // application still holds its login user.
        OkHttpUtils.post().url(Constants.logout_url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                out[0] = "";
            }

            @Override
            public void onResponse(String response, int id) {
                out[0] = response;
            }
        });
        TestBackend.until(() -> out[0] != null);
        // Built without details(), because the title never fills when the session is gone.
        TaskDetailsActivity d = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("id", down).putExtra("fromString", "Down")).setup().get();
        // Waits until the screen has started an activity, then checks the session-expired toast
        // and that the activity started is LoginActivity.
        TestBackend.until(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(d.getString(R.string.session_out), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // The task is still stored, so the session failure changed no data.
        assertNotNull(task(down));
    }
}
