/*
 * Drives the report and task-issue screen end to end under Robolectric against the backend that
 * TestBackend starts, then checks what that backend saved and stored. Each test opens
 * WorkUpReportActivity in "report" or "down" mode and fills its fields. It walks the child screens
 * by taking the intent the screen started and building that activity with the same intent, and
 * hands results back with receiveResult instead of running the pickers. Asynchronous answers are
 * awaited with TestBackend.until, which keeps the main looper running. Saved records are read from
 * the backend store under its lock, and uploaded objects are compared byte for byte with files
 * written to external storage.
 */
package braveto.ducha;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cjt2325.cameralibrary.JCameraView;
import com.google.gson.JsonObject;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import braveto.ducha.activity.ChooseDepartmentActivity;
import braveto.ducha.activity.ChooseOnlyDeptActivity;
import braveto.ducha.activity.ChoosePeopleActivity;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.activity.PreviewFileActivity;
import braveto.ducha.activity.ProblemSourceActivity;
import braveto.ducha.activity.SearchPeopleActivity;
import braveto.ducha.activity.SearchSDCardFileActivity;
import braveto.ducha.activity.TakeVideoActivity;
import braveto.ducha.activity.WorkUpReportActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.dao.dao_util.BitMapConverter;
import braveto.ducha.dao.dao_util.SQLiteTableUtil;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.utils.Bos;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import ducha.backend.Store;
import okhttp3.Call;

import static braveto.ducha.TestBackend.withText;
import static braveto.ducha.TestBackend.row;
import static braveto.ducha.TestBackend.phoneFile;
import static braveto.ducha.TestBackend.forResult;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkUpReportTest {
    /**
     * Bucket the screen's uploads go to; the tests read object bytes back from it by the keys the
     * saved records hold.
     */
    private static final String BUCKET = "td-workflow-files";

    /**
     * Registered as a rule so every activity built during a test is tracked, and its in-flight
     * requests and screens are wound down before the next test starts.
     */
    @Rule
    public final TestBackend.Settle settle = new TestBackend.Settle();

    @Before
    public void setUp() throws Exception {
        // Must run before anything makes the app read its server addresses, and the login just
        // below is the first such request; repeated calls return the same running backend.
        TestBackend.get();
        // Granted up front so the screen's camera, recording and storage permission checks pass
        // and each flow goes straight to its picker or camera screen.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every test starts signed in through the real login screen, so requests carry the session
        // of the user the backend knows as "inspector".
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.nameEdit)).setText("inspector");
        ((EditText) login.findViewById(R.id.passEdit)).setText("123456");
        login.findViewById(R.id.loginBtn).performClick();
        // Login answers asynchronously; the user object is set only once the response has been
        // handled.
        TestBackend.until(() -> BaseApplication.getInstance().getLoginUser() != null);
        // Pops the intent login started, so a later getNextStartedActivity or peek in the test
        // sees the report screen's own starts and not this one.
        shadowOf(login).getNextStartedActivity();
    }

    /**
     * fromStr chooses the screen's mode; the tests use "report" and "down", and setup() takes the
     * activity through create, start and resume.
     */
    private WorkUpReportActivity open(String fromStr) {
        return Robolectric.buildActivity(WorkUpReportActivity.class, new Intent().putExtra("fromStr", fromStr))
                .setup().get();
    }

    /** Starts the screen the activity last started, with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails fast when the screen opened something other than the expected screen, instead of
        // building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * item is the row to click in the dialog's list; a negative value confirms the dialog as it
     * opened, which the deadline picker relies on to keep its preset value.
     */
    private static void pickInDialog(int item) throws Exception {
        // The dialog can appear after a looper pass, so the helper polls for it instead of reading
        // it at once.
        TestBackend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (item >= 0) {
            shadowOf(dialog).clickOnItem(item);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work the positive button posts, such as setting the label text, run before the
        // caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        // Without the reset, the next call would find this already handled dialog at once and
        // click a stale button.
        ShadowAlertDialog.reset();
    }

    private static JsonObject saved(String collection, String title) {
        // The backend serves requests on its own threads, so the store is read under the same lock
        // it is written under; tests expect null when no record has that title.
        synchronized (TestBackend.get().store().lock) {
            return TestBackend.get().store().find(collection, "title", title);
        }
    }

    @Test
    public void reportAProblemWithPeoplePhotosAndVideoSavesItWithTheObjectKeys() throws Exception {
        // Report mode: title, description and matter type are set here, then main recipient,
        // copied people, a photo and a video are added before submitting.
        WorkUpReportActivity report = open("report");
        ((EditText) report.findViewById(R.id.titleEdit)).setText("河道垃圾");
        ((EditText) report.findViewById(R.id.et_diary_content)).setText("北岸堆放垃圾");
        report.findViewById(R.id.typeLayout).performClick();
        // Picks the second entry of the matter-type list; the label asserted below is the one the
        // screen shows for it.
        pickInDialog(1);
        assertEquals("重点事项", ((TextView) report.findViewById(R.id.typeTv)).getText().toString());

        // 主送人: department list -> 财政局 -> its people -> 周强
        GridView zhuSong = report.findViewById(R.id.zhuSongGridView);
        // Tapping the grid while no person is chosen starts the department chooser; that start can
        // come after a looper pass, hence the wait on peekNextStartedActivity.
        zhuSong.performItemClick(null, 0, 0);
        TestBackend.until(() -> shadowOf(report).peekNextStartedActivity() != null);
        ChooseDepartmentActivity depts = next(report, ChooseDepartmentActivity.class);
        // row() waits for the department list to load and lays it out, so the row at position 2
        // has a view holder to click.
        row(depts.findViewById(R.id.mRecyclerView), 2).findViewById(R.id.reportLayout).performClick();
        ChoosePeopleActivity people = next(depts, ChoosePeopleActivity.class);
        // Ticks the first person of that department, then the confirm button sends the choice back
        // to the report screen.
        row(people.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.itemLayout).performClick();
        people.findViewById(R.id.sureBtn).performClick();
        // Waiting for the department screen to finish as well as the grid to fill ensures the
        // confirm has closed the whole chooser chain before the next pick starts.
        TestBackend.until(() -> zhuSong.getAdapter().getCount() == 1 && depts.isFinishing());
        assertEquals("周强", ((TextView) zhuSong.getAdapter().getView(0, null, zhuSong)
                .findViewById(R.id.nameTv)).getText().toString());

        // 抄送人: 周强 ticked, 李明 searched, back and 周强 unticked; the search then sends 李明 alone
        GridView chaoSong = report.findViewById(R.id.chaoSongGridView);
        chaoSong.performItemClick(null, 0, 0);
        TestBackend.until(() -> shadowOf(report).peekNextStartedActivity() != null);
        ChooseDepartmentActivity depts1 = next(report, ChooseDepartmentActivity.class);
        row(depts1.findViewById(R.id.mRecyclerView), 2).findViewById(R.id.reportLayout).performClick();
        ChoosePeopleActivity people1 = next(depts1, ChoosePeopleActivity.class);
        row(people1.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.itemLayout).performClick();
        // click() instead of performClick, because this screen's ButterKnife handler would drop a
        // second click arriving in the same frame.
        click(people1, R.id.topSearchTV);
        // The first search screen is only looked at and left: the typed name's result is awaited
        // by row(), then back is pressed without confirming.
        SearchPeopleActivity left = next(people1, SearchPeopleActivity.class);
        ((EditText) left.findViewById(R.id.topSearchEdit)).setText("李明");
        row(left.findViewById(R.id.mRecyclerView), 0);
        click(left, R.id.backLayout);
        // A second tap on the same row clears the tick set just before the search.
        row(people1.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.itemLayout).performClick();
        click(people1, R.id.topSearchTV);
        SearchPeopleActivity search1 = next(people1, SearchPeopleActivity.class);
        ((EditText) search1.findViewById(R.id.topSearchEdit)).setText("李明");
        // In the second search the found person is ticked and confirmed, so the search screen
        // sends the choice.
        row(search1.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.itemLayout).performClick();
        click(search1, R.id.sureBtn);
        // The copied-people grid fills asynchronously; the asserts then check that the searched
        // person is first and that the grid holds two entries.
        TestBackend.until(() -> chaoSong.getAdapter().getCount() > 1);
        assertEquals("李明", ((TextView) chaoSong.getAdapter().getView(0, null, chaoSong)
                .findViewById(R.id.nameTv)).getText().toString());
        assertEquals(2, chaoSong.getAdapter().getCount());

        // 抄送人 again: department list -> 财政局 -> 周强 ticked, then its search -> 李明; both are kept
        chaoSong.performItemClick(null, 1, 1);
        // Third pass through the copied-people chooser: the ticked department member and the
        // searched person must both end up in the grid.
        TestBackend.until(() -> shadowOf(report).peekNextStartedActivity() != null);
        ChooseDepartmentActivity depts2 = next(report, ChooseDepartmentActivity.class);
        row(depts2.findViewById(R.id.mRecyclerView), 2).findViewById(R.id.reportLayout).performClick();
        ChoosePeopleActivity people2 = next(depts2, ChoosePeopleActivity.class);
        row(people2.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.itemLayout).performClick();
        people2.findViewById(R.id.topSearchTV).performClick();
        SearchPeopleActivity search = next(people2, SearchPeopleActivity.class);
        EditText name = search.findViewById(R.id.topSearchEdit);
        // infoTv is the search screen's message line; it shows the no-match text and is hidden
        // again once results come back.
        TextView info = search.findViewById(R.id.infoTv);
        name.setText("李明");
        row(search.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.itemLayout).performClick();
        // edited on until nothing matches: the tick goes with the list and confirm sends nothing
        name.setText("李明明");
        // Typing a name with no match empties the list; the wait ensures the list is reloaded
        // before confirm is tried.
        TestBackend.until(() -> "没有匹配的搜索结果".equals(info.getText().toString()));
        click(search, R.id.sureBtn);
        // Confirm with the ticked row searched away sends nothing, so the search screen stays
        // open.
        assertFalse(search.isFinishing());
        name.setText("李明");
        // Waiting for the message to hide ensures row 0 belongs to the new result list and not the
        // emptied one.
        TestBackend.until(() -> info.getVisibility() == View.GONE);
        row(search.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.itemLayout).performClick();
        search.findViewById(R.id.sureBtn).performClick();
        // Three copied people now, the grid counting both people from this pass on top of the
        // earlier choice.
        TestBackend.until(() -> ((GridView) report.findViewById(R.id.chaoSongGridView)).getAdapter().getCount() == 3);

        // 照片 from the picker, 视频 from the camera
        File photo = phoneFile("DCIM/river.png", "photo-bytes");
        ViewGroup photos = report.findViewById(R.id.add_photos_view);
        // Tapping the nine-photo layout's last child starts the photo picker for a result, which
        // forResult confirms.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent pick = forResult(report, BGAPhotoPickerActivity.class);
        // Instead of running the picker, the test returns the result it would give: the selected
        // image paths under its extra key.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES, new ArrayList<>(Arrays.asList(photo.getPath()))));
        File video = phoneFile("video/river.mp4", "video-bytes");
        report.findViewById(R.id.takeVideoIv).performClick();
        Intent shoot = forResult(report, TakeVideoActivity.class);
        // The camera screen is built with the intent the report screen used, so its result goes
        // back through the same request.
        TakeVideoActivity camera = Robolectric.buildActivity(TakeVideoActivity.class, shoot).setup().get();
        ((JCameraView) camera.findViewById(R.id.mCameraView)).recordFinished(video.getPath(),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The camera screen's own result code and data are handed back, so the test follows
        // whatever that screen sets.
        shadowOf(report).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The video area turns visible only once a recorded video has been attached.
        assertEquals(View.VISIBLE, report.findViewById(R.id.videoLayout).getVisibility());

        // the photo gone from the phone before sending: its upload fails and nothing is sent
        assertTrue(photo.delete());
        // Cleared so the wait below is satisfied only by a toast from this submit.
        ShadowToast.reset();
        click(report, R.id.commit_diary);
        TestBackend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Deleting the photo after choosing it makes its upload fail; the submit stops there,
        // keeps the screen open and saves no record.
        assertEquals("文件上传失败,请重试!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        assertNull(saved("reports", "河道垃圾"));
        // Rewrites the file at the same path; the screen still holds that path, so the retry
        // uploads it.
        phoneFile("DCIM/river.png", "photo-bytes");

        ShadowToast.reset();
        report.findViewById(R.id.commit_diary).performClick();
        // The screen finishes only after the upload and the save have both succeeded.
        TestBackend.until(report::isFinishing);
        assertEquals("上报成功!!!", ShadowToast.getTextOfLatestToast());
        JsonObject saved = saved("reports", "河道垃圾");
        assertEquals("北岸堆放垃圾", Store.text(saved, "description"));
        assertEquals("重点事项", Store.text(saved, "taskType"));
        // recUserIds holds the single main recipient and ccUserIds both copied people, as ids
        // joined by commas.
        assertEquals("1006", Store.text(saved, "recUserIds"));
        assertEquals("1003,1006", Store.text(saved, "ccUserIds"));
        // The record keeps object keys, not file contents; object(BUCKET, key) fetches the stored
        // bytes, which must equal the file's.
        assertArrayEquals("photo-bytes".getBytes(), TestBackend.get().object(BUCKET, Store.text(saved, "images")));
        JsonObject videoVO = saved.getAsJsonObject("videoVO");
        assertArrayEquals("video-bytes".getBytes(), TestBackend.get().object(BUCKET, Store.text(videoVO, "video")));
        // The video image is only checked to exist, since its bytes come from encoding the bitmap
        // and not from a file the test wrote.
        assertNotNull(TestBackend.get().object(BUCKET, Store.text(videoVO, "videoImage")));
    }

    @Test
    public void issueATaskToTwoDepartmentsWithSourcesDeadlineDaysAndAFile() throws Exception {
        // Issue mode adds a requirement text, task state, sources, review days, receiving
        // departments and an attachment.
        WorkUpReportActivity down = open("down");
        ((EditText) down.findViewById(R.id.titleEdit)).setText("春季防汛检查");
        ((EditText) down.findViewById(R.id.et_diary_content)).setText("检查各河段堤防");
        ((EditText) down.findViewById(R.id.yaoQiuEdit)).setText("五日内报送结果");
        down.findViewById(R.id.stateLayout).performClick();
        // First entry of the state list; it is saved as categoryId and asserted by its label
        // below.
        pickInDialog(0);
        down.findViewById(R.id.typeLayout).performClick();
        pickInDialog(2);
        // The finish-time dialog is confirmed as it opens; its chosen date is kept in the text
        // view's tag and compared with the saved deadline, so the test does not depend on the
        // current date.
        down.findViewById(R.id.finishTimeLayout).performClick();
        pickInDialog(-1);
        String deadline = (String) down.findViewById(R.id.finishTimeTv).getTag();

        // 来源 (multi-select) and 定期督查 days
        down.findViewById(R.id.laiYuanLayout).performClick();
        Intent sources = forResult(down, ProblemSourceActivity.class);
        ProblemSourceActivity source = Robolectric.buildActivity(ProblemSourceActivity.class, sources).setup().get();
        ListView sourceList = source.findViewById(R.id.mListView);
        // The source list loads from the backend; the wait for exactly four rows keeps the
        // positions clicked below fixed.
        TestBackend.until(() -> sourceList.getAdapter() != null && sourceList.getAdapter().getCount() == 4);
        sourceList.performItemClick(null, 0, 0);
        sourceList.performItemClick(null, 2, 2);
        source.findViewById(R.id.sendTv).performClick();
        shadowOf(down).receiveResult(sources, shadowOf(source).getResultCode(), shadowOf(source).getResultIntent());
        // The two chosen sources come back joined by a comma, and the same string is saved as
        // inspectId.
        assertEquals("领导批示,群众反映", ((TextView) down.findViewById(R.id.laiYuanTv)).getText().toString());
        // The "+ 添加" cell opens a dialog of days; choosing 15 and confirming makes the saved
        // reportPeriod end in "-15".
        withText(down.findViewById(R.id.duChaGridView), "+ 添加").performClick();
        View days = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(days, "15").performClick();
        withText(days, "确定").performClick();

        // 承办单位 through ChooseOnlyDeptActivity
        ((GridView) down.findViewById(R.id.zhuSongGridView)).performItemClick(null, 0, 0);
        // In issue mode the receiving grid opens the department-only chooser instead of the people
        // chain.
        ChooseOnlyDeptActivity depts = next(down, ChooseOnlyDeptActivity.class);
        ListView deptList = depts.findViewById(R.id.mListView);
        TestBackend.until(() -> deptList.getAdapter() != null);
        // a tick on a list searched away is not sent
        deptList.performItemClick(null, 3, 3);
        EditText deptSearch = depts.findViewById(R.id.searchEdit);
        // A search with no match hides the list while row 3 is still ticked.
        deptSearch.setText("无此单位");
        TestBackend.until(() -> deptList.getVisibility() == View.GONE);
        click(depts, R.id.sendTv);
        // Send with the ticked row searched away keeps the chooser open, so no department is sent.
        assertFalse(depts.isFinishing());
        deptSearch.setText("");
        TestBackend.until(() -> deptList.getVisibility() == View.VISIBLE);
        deptList.performItemClick(null, 2, 2);
        // Row 3 is tapped again; had its earlier tick survived the search, this tap would clear it
        // and only one department would be sent, not the two asserted below.
        deptList.performItemClick(null, 3, 3);
        depts.findViewById(R.id.sendTv).performClick();
        // The choice reaches the receiving grid asynchronously, so the test waits on its count
        // before going on.
        TestBackend.until(() -> ((GridView) down.findViewById(R.id.zhuSongGridView)).getAdapter().getCount() == 3);

        // 附件 from 本地检索
        File doc = phoneFile("Documents/防汛方案.docx", "plan-bytes");
        down.findViewById(R.id.addFileLayout).performClick();
        // The attachment button opens a popup window; its takePhotoLayout entry is the one that
        // starts the file search on the phone, as forResult checks.
        shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.takePhotoLayout).performClick();
        Intent files = forResult(down, SearchSDCardFileActivity.class);
        SearchSDCardFileActivity search = Robolectric.buildActivity(SearchSDCardFileActivity.class, files).setup().get();
        ListView fileList = search.findViewById(R.id.mListView);
        // The file list is filled by a scan of external storage, so it is awaited before picking
        // the only file written for this test.
        TestBackend.until(() -> fileList.getAdapter() != null);
        fileList.performItemClick(null, 0, 0);
        search.findViewById(R.id.sendTv).performClick();
        shadowOf(down).receiveResult(files, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        ShadowToast.reset();
        // The department list is saved as an array of id and name objects in the order asserted,
        // and the attachment by its file name and object key.
        down.findViewById(R.id.commit_diary).performClick();
        TestBackend.until(down::isFinishing);
        assertEquals("下发成功!!!", ShadowToast.getTextOfLatestToast());
        JsonObject task = saved("downTasks", "春季防汛检查");
        assertEquals("重点工作", Store.text(task, "categoryId"));
        assertEquals("紧急事项", Store.text(task, "taskType"));
        assertEquals("五日内报送结果", Store.text(task, "demand"));
        assertEquals("领导批示,群众反映", Store.text(task, "inspectId"));
        assertEquals(deadline, Store.text(task, "deadline"));
        assertTrue(Store.text(task, "reportPeriod").endsWith("-15"));
        assertEquals("[{\"id\":\"12\",\"name\":\"财政局\"},{\"id\":\"13\",\"name\":\"教育局\"}]",
                task.get("depts").toString());
        JsonObject affix = task.getAsJsonArray("affixVOList").get(0).getAsJsonObject();
        assertEquals("防汛方案.docx", Store.text(affix, "affixName"));
        // The attachment's key must resolve to the bytes of the file written to Documents.
        assertArrayEquals("plan-bytes".getBytes(), TestBackend.get().object(BUCKET, Store.text(affix, "affixKey")));
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the button by its text in the latest dialog's window, clicks it and runs the looper so
     * the choice takes effect before the caller asserts.
     */
    private static void answer(String button) {
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDraftKeptOnLeavingIsOfferedBackInTheSameMode() throws Exception {
        // A draft is saved only when leaving is confirmed, and reopening the same mode restores
        // title, description and photo paths.
        WorkUpReportActivity report = open("report");
        ((EditText) report.findViewById(R.id.titleEdit)).setText("路灯损坏");
        ((EditText) report.findViewById(R.id.et_diary_content)).setText("三处路灯不亮");
        File photo = phoneFile("DCIM/lamp.png", "lamp");
        ((ViewGroup) report.findViewById(R.id.add_photos_view)).getChildAt(0).performClick();
        shadowOf(report).receiveResult(forResult(report, BGAPhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES,
                        new ArrayList<>(Arrays.asList(photo.getPath()))));
        click(report, R.id.backLayout);
        // Answering "是" keeps the draft and closes the screen; the draft table is then queried for
        // report mode.
        answer("是");
        assertTrue(report.isFinishing());
        assertEquals("路灯损坏", SQLiteTableUtil.queryTaskByType("report", "1003").get(0).getTitle());

        // A fresh screen in report mode fills itself from the kept draft.
        WorkUpReportActivity again = open("report");
        assertEquals("路灯损坏", ((EditText) again.findViewById(R.id.titleEdit)).getText().toString());
        assertEquals("三处路灯不亮", ((EditText) again.findViewById(R.id.et_diary_content)).getText().toString());
        assertEquals(Arrays.asList(photo.getPath()), ((BGASortableNinePhotoLayout) again.findViewById(R.id.add_photos_view)).getData());
        // The draft belongs to report mode only, so issue mode has none to offer.
        assertTrue(SQLiteTableUtil.queryTaskByType("down", "1003").isEmpty());

        click(again, R.id.backLayout);
        // Answering "否" on the second exit drops the draft, leaving none for report mode.
        answer("否");
        assertTrue(SQLiteTableUtil.queryTaskByType("report", "1003").isEmpty());
    }

    @Test
    public void aMissingFieldWarnsAndSendsNothing() throws Exception {
        // Each submit shows one warning for the first missing field, in the order title,
        // description, matter type, main recipient.
        WorkUpReportActivity report = open("report");
        click(report, R.id.commit_diary);
        assertEquals("请填写标题!", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.titleEdit)).setText("缺项上报");
        click(report, R.id.commit_diary);
        assertEquals("请填写相关描述!", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_diary_content)).setText("描述");
        click(report, R.id.commit_diary);
        assertEquals("请选择事项类型!", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.typeLayout).performClick();
        pickInDialog(0);
        click(report, R.id.commit_diary);
        // The main-recipient warning may come after a looper pass, so the toast is awaited instead
        // of read at once.
        TestBackend.until(() -> "请添加主送人!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(saved("reports", "缺项上报"));
        assertFalse(report.isFinishing());
    }

    @Test
    public void aSubmitAfterTheSessionEndedSendsTheUserToLogin() throws Exception {
        WorkUpReportActivity report = open("report");
        ((EditText) report.findViewById(R.id.titleEdit)).setText("过期上报");
        ((EditText) report.findViewById(R.id.et_diary_content)).setText("描述");
        report.findViewById(R.id.typeLayout).performClick();
        pickInDialog(0);
        // The main recipient is set the way the people chooser leaves it: a chosen list in the
        // application and the broadcast telling the screen the choice is done.
        AddPeopleBean.AddPeopleData handler = new AddPeopleBean.AddPeopleData();
        handler.setId("1006");
        handler.setName("周强");
        BaseApplication.getInstance().setChoosePeopleList(new ArrayList<>(Arrays.asList(handler)));
        report.sendBroadcast(new Intent("choose_people_finish").putExtra("fromType", "1"));
        boolean[] out = {false};
        // Ends the session on the backend through the app's own HTTP client while the screen still
        // holds its user; onError leaves the flag unset, so a failing logout makes the wait below
        // time out.
        OkHttpUtils.post().url(Constants.logout_url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                out[0] = true;
            }
        });
        TestBackend.until(() -> out[0]);

        click(report, R.id.commit_diary);
        // The screen reacts to the backend's session answer by starting the login screen; the
        // toast and that start are checked, and no record is saved.
        TestBackend.until(() -> shadowOf(report).peekNextStartedActivity() != null);
        assertEquals(report.getString(R.string.session_out), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertNull(saved("reports", "过期上报"));
    }

    @Test
    public void aHandlerIsOneChosenPersonOnly() throws Exception {
        // The people chooser opened directly in report mode with fromType "1", which limits the
        // choice to one person, for the department with id "11".
        ChoosePeopleActivity people = Robolectric.buildActivity(ChoosePeopleActivity.class, new Intent()
                .putExtra("fromStr", "report").putExtra("fromType", "1").putExtra("deptId", "11")
                .putExtra("deptName", "办公室")).setup().get();
        RecyclerView list = people.findViewById(R.id.mRecyclerView);
        row(list, 0).findViewById(R.id.itemLayout).performClick();
        row(list, 1).findViewById(R.id.itemLayout).performClick();
        // The confirm label shows the number ticked over the number allowed.
        assertEquals("(2/1)确定", ((TextView) people.findViewById(R.id.sureBtn)).getText().toString());
        click(people, R.id.sureBtn);
        assertEquals("主送人只能选一个!", ShadowToast.getTextOfLatestToast());
        // With two ticked, confirm warns and hands back nothing, so the chosen list stays null.
        assertNull(BaseApplication.getInstance().getChoosePeopleList());
    }

    @Test
    public void theTitleCheckTellsOfATaskIssuedBefore() throws Exception {
        JsonObject task = new JsonObject();
        task.addProperty("title", "安全生产大检查");
        task.addProperty("createTime", "2026-03-01 09:00:00");
        // Seeds an issued task straight into the store, under its lock, so the title check finds
        // it with its createTime.
        synchronized (TestBackend.get().store().lock) {
            TestBackend.get().store().add("downTasks", task);
        }
        WorkUpReportActivity down = open("down");
        ((EditText) down.findViewById(R.id.titleEdit)).setText("安全生产大检查");
        down.findViewById(R.id.chaChongTv).performClick();
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The warning dialog quotes the issue time of the matching task taken from the seeded
        // record.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "该任务已于【2026-03-01 09:00:00】下发过,请确认是否继续下发该任务?"));
        answer("取消");
        // Cancelling the warning clears the title so the same task is not issued twice.
        assertEquals("", ((EditText) down.findViewById(R.id.titleEdit)).getText().toString());

        ((EditText) down.findViewById(R.id.titleEdit)).setText("新的任务");
        down.findViewById(R.id.chaChongTv).performClick();
        // A title with no issued task gets a toast instead of a dialog.
        TestBackend.until(() -> "该任务未下发过".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bitmapsKeptInADatabaseColumnComeBackWithTheirPixels() {
        // A single red pixel lets the round trip through the converter's database value show that
        // pixels, not only the size, come back.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.setPixel(1, 1, Color.RED);
        BitMapConverter converter = new BitMapConverter();
        Bitmap back = converter.convertToEntityProperty(converter.convertToDatabaseValue(Arrays.asList(photo))).get(0);
        assertEquals(40, back.getWidth());
        assertEquals(Color.RED, back.getPixel(1, 1));
    }

    /** The first line the reader shows: the path of the file it opened. */
    private static String opened(Activity preview) {
        // The reader view is the first child of readViewLayout, and its first child is the text
        // view whose first line is checked.
        ViewGroup reader = (ViewGroup) ((ViewGroup) preview.findViewById(R.id.readViewLayout)).getChildAt(0);
        return ((TextView) reader.getChildAt(0)).getText().toString().split("\n")[0];
    }

    @Test
    public void previewOpensAPickedFileAndABosKeyDownloadedFirst() throws Exception {
        // A phone file is opened in place from its own path.
        File local = phoneFile("Download/通知.pdf", "pdf-bytes");
        PreviewFileActivity phone = Robolectric.buildActivity(PreviewFileActivity.class, new Intent()
                .putExtra("filePath", local.getPath()).putExtra("fileName", local.getName())
                .putExtra("fileFrom", "phone")).setup().get();
        assertEquals(local.getPath(), opened(phone));

        // Uploads an object through the app's Bos client so the server-mode preview below has a
        // key to download.
        new Bos("ak", "sk", "bj.bcebos.com").upLoadFile(BUCKET, "k1.docx", "docx-bytes".getBytes());
        PreviewFileActivity server = Robolectric.buildActivity(PreviewFileActivity.class, new Intent()
                .putExtra("filePath", "").putExtra("fileName", "方案.docx").putExtra("bosKey", "k1.docx")
                .putExtra("fileFrom", "server")).setup().get();
        // Server mode downloads before showing; the reader layout turns visible only once the copy
        // is on disk.
        TestBackend.until(() -> server.findViewById(R.id.readViewLayout).getVisibility() == View.VISIBLE);
        // The download is written under Constants.myFilePath with the given file name, and that
        // copy is what the reader opens.
        File copy = new File(Constants.myFilePath, "方案.docx");
        assertEquals(copy.getPath(), opened(server));
        assertArrayEquals("docx-bytes".getBytes(), Files.readAllBytes(copy.toPath()));

        // A key with no stored object makes the download fail, which shows a toast instead of the
        // reader.
        Robolectric.buildActivity(PreviewFileActivity.class, new Intent()
                .putExtra("filePath", "").putExtra("fileName", "缺失.docx").putExtra("bosKey", "none.docx")
                .putExtra("fileFrom", "server")).setup();
        TestBackend.until(() -> "文件下载失败!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
