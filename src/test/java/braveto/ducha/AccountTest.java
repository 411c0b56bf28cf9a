/*
 * Robolectric tests for the account flows: the first-login password change, the password-form
 * checks, push registration, sign-out, the profile tab with avatar upload, and the messages tab.
 * Each test logs in through logIn, which calls ApiMethod.loginInMain directly. Tests then drive
 * activities and fragments and check the results both on screen and in the Store records from
 * TestBackend. Asynchronous results are awaited with TestBackend.until on a condition. Toasts are
 * read through ShadowToast, which is reset before any action whose toast is checked.
 */
package braveto.ducha;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.FormBody;
import okhttp3.Request;

import braveto.ducha.activity.ChangePassActivity;
import braveto.ducha.activity.FileApproveDetailsActivity;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.activity.MainActivity;
import braveto.ducha.activity.SettingActivity;
import braveto.ducha.activity.SplashActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.api.ApiMethod;
import braveto.ducha.fragment.MessageFragment;
import braveto.ducha.fragment.MineFragment;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.inter_face.LoginStatusListener;
import braveto.ducha.service.SetPushIdService;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.SharedUtils;
import braveto.zhy.http.okhttp.OkHttpUtils;
import cn.jpush.android.api.JPushInterface;
import ducha.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final TestBackend.Settle settle = new TestBackend.Settle();

    @Before
    public void setUp() {
        // The backend is obtained before the test builds any activity.
        TestBackend.get();
    }

    /**
     * Logs in without the login form. The one-element array is a flag the anonymous listener can
     * set. It is set on success and on failure alike, so the helper returns either way, and
     * callers check the outcome themselves, as the user-id assertion does.
     */
    static void logIn(String name, String passWord) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final boolean[] done = new boolean[1];
        ApiMethod.loginInMain(name, passWord, activity, CustomLoadDialog.showDialog(activity, ""), new LoginStatusListener() {
            @Override
            public void loginSuccess() {
                done[0] = true;
            }

            @Override
            public void loginFail() {
                done[0] = true;
            }
        });
        TestBackend.until(() -> done[0]);
    }

    /**
     * Fills the three password fields and taps confirm. ShadowToast is reset just before the
     * click, so the latest toast afterwards comes only from this attempt, or is null until one
     * appears.
     */
    private ChangePassActivity changePass(Intent intent, String old, String newPass, String sure) {
        ChangePassActivity activity = Robolectric.buildActivity(ChangePassActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.oldEdit)).setText(old);
        ((EditText) activity.findViewById(R.id.newEdit)).setText(newPass);
        ((EditText) activity.findViewById(R.id.sureNewEdit)).setText(sure);
        ShadowToast.reset();
        activity.findViewById(R.id.sureBtn).performClick();
        return activity;
    }

    @Test
    public void firstLoginMustChangeThePasswordThenLogsInWithTheNewOne() throws Exception {
        // user2 still has its initial password, so MainActivity forwards to ChangePassActivity and
        // names itself in fromStr.
        logIn("user2", "111111");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangePassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MainActivity", intent.getStringExtra("fromStr"));

        ChangePassActivity activity = changePass(intent, "", "", "");
        // Pressing back during a forced change shows a warning and keeps the screen open.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("请先修改初始密码!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ChangePassActivity done = changePass(intent, "111111", "222222", "222222");
        // The backend accepts the change asynchronously; the screen then opens LoginActivity and
        // zeroes the stored login flag.
        TestBackend.until(() -> shadowOf(done).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // The default of 1 makes a missing key fail, so 0 must actually have been written.
        assertEquals(0, SharedUtils.getSharedInfo(done, "is_has_login_in", 1));

        logIn("user2", "222222");
        assertEquals("1007", BaseApplication.getInstance().getLoginUser().getId());
        // Once the password has been changed, MainActivity starts nothing, so the forced redirect
        // is gone.
        assertEquals(null, shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void passwordChecksWarnInTheirOrderAndTheBackendRefusesAWrongOldOne() throws Exception {
        logIn("user3", "123456");
        // An empty intent carries no fromStr, unlike the forced flow above.
        Intent intent = new Intent();
        // Each attempt keeps the earlier fields valid, so only the targeted check can fire. For
        // example, 2, 2, 2 passes every emptiness check and stops at new equals old, while 1, 2, 3
        // reaches the confirmation mismatch.
        changePass(intent, "", "1", "1");
        assertEquals("请输入旧密码!", ShadowToast.getTextOfLatestToast());
        changePass(intent, "1", "", "1");
        assertEquals("请输入新密码!", ShadowToast.getTextOfLatestToast());
        changePass(intent, "1", "2", "");
        assertEquals("请确认新密码!", ShadowToast.getTextOfLatestToast());
        changePass(intent, "2", "2", "2");
        assertEquals("新密码不能与旧密码相同!", ShadowToast.getTextOfLatestToast());
        changePass(intent, "1", "2", "3");
        assertEquals("请重新确认新密码!", ShadowToast.getTextOfLatestToast());
        // Only this attempt passes every local check, so only it reaches the backend. The test
        // waits for its toast, then confirms the stored password is still 123456.
        changePass(intent, "bad", "654321", "654321");
        TestBackend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("旧密码错误!", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", Store.text(TestBackend.get().store().find("users", "username", "user3"), "password"));
    }

    @Test
    public void pushServiceSendsTheRegistrationIdWithTheUser() throws Exception {
        logIn("inspector", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging in as inspector makes MainActivity start SetPushIdService; the test creates the
        // service itself from that intent.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(SetPushIdService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(SetPushIdService.class, service).create();
        Store store = TestBackend.get().store();
        // The service posts asynchronously, so the test waits for a clients record for user 1003,
        // the inspector's id, and compares its registrationId with the JPush one.
        TestBackend.until(() -> store.find("clients", "userId", "1003") != null);
        assertEquals(JPushInterface.getRegistrationID(main),
                Store.text(store.find("clients", "userId", "1003"), "registrationId"));
    }

    @Test
    public void signingOutEndsTheSessionAndTheNextStartGoesToLogin() throws Exception {
        logIn("secretary", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.signOutLayout).performClick();
        // alertPosBtn is the positive button of the confirmation dialog that the sign-out row
        // opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertPosBtn).performClick();
        TestBackend.until(() -> shadowOf(setting).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, SharedUtils.getSharedInfo(setting, "is_has_login_in", 1));
        // An empty POST to give_push_id through the shared OkHttp client must now get a body
        // containing 401, which shows the server-side session ended too.
        Request request = new Request.Builder().url(Constants.give_push_id).post(new FormBody.Builder().build()).build();
        assertTrue(OkHttpUtils.client().newCall(request).execute().body().string().contains("401"));

        // The app is marked as already started, and the main looper is idled for a second so any
        // delayed step in SplashActivity runs. With the login flag at 0, SplashActivity goes to
        // LoginActivity.
        SharedUtils.putSingleInfo(setting, "is_first_in", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the tab after logging in and gives the fragment once its view is there. */
    private static <T extends Fragment> T tab(String user, int tabId, Class<T> type) throws Exception {
        logIn(user, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        // The fragment is added after the tab click, so the helper waits until one of the
        // requested type is attached, then returns the first.
        TestBackend.until(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void profileTabShowsTheUserHidesEntriesByRoleAndUploadsANewAvatar() throws Exception {
        MineFragment mine = tab("inspector", R.id.mineRb, MineFragment.class);
        // The profile loads asynchronously; the name appearing shows that the other fields are
        // filled.
        TestBackend.until(() -> text(mine, R.id.nameTv).equals("李明"));
        assertEquals("13800000003", text(mine, R.id.phoneTv));
        assertEquals("督查室", text(mine, R.id.danWeiTv));
        assertEquals("督查专员", text(mine, R.id.zhiWeiTv));
        // downLayout is visible for the inspector but hidden for the confidential user at the end,
        // so its visibility depends on who is signed in.
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.downLayout).getVisibility());

        // Writes a 40 by 30 PNG to external storage for the album result below.
        File picture = new File(Environment.getExternalStorageDirectory(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mine.getView().findViewById(R.id.mIv).performClick();
        // The avatar tap opens a PopupWindow. Its album row starts an activity for result, which
        // the test answers with RESULT_OK and the PNG's file uri.
        shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.xiangCeLayout).performClick();
        Activity main = mine.getActivity();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Store store = TestBackend.get().store();
        TestBackend.until(() -> "头像上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The user record's avatar field names an object stored under td-workflow-files, and that
        // object must be non-empty.
        String avatar = Store.text(store.find("users", "id", "1003"), "avatar");
        assertTrue(TestBackend.get().object("td-workflow-files", avatar).length > 0);

        // a second avatar, and a profile with it, that land after their screen has closed
        mine.getView().findViewById(R.id.mIv).performClick();
        shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.xiangCeLayout).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The activity is destroyed while the second upload is in flight. The test then waits
        // until the stored avatar changes and no requests remain, so the responses arrive after
        // the screen is gone.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(main);
        TestBackend.until(() -> !avatar.equals(Store.text(store.find("users", "id", "1003"), "avatar"))
                && TestBackend.requestsDone());
        MainActivity closing = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.until(TestBackend::requestsDone);
        closing.findViewById(R.id.mineRb).performClick();
        // Runs one main-looper task at a time until MineFragment is attached. The loop is capped
        // at 100 tasks, so a fragment that never appears fails the test instead of looping
        // forever.
        for (int i = 0; closing.getSupportFragmentManager().getFragments().stream().noneMatch(MineFragment.class::isInstance); i++) {
            assertTrue(i < 100);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Destroying the activity right after the fragment appears lets its profile request
        // complete after the screen has closed.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(closing);
        TestBackend.until(TestBackend::requestsDone);

        // a profile made while no user is signed in lets the task broadcasts pass
        BaseApplication.getInstance().setLoginUser(null);
        MainActivity bare = Robolectric.buildActivity(MainActivity.class).setup().get();
        bare.findViewById(R.id.mineRb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        bare.sendBroadcast(new Intent("j_push_task_info"));
        // Idling delivers the broadcast; nothing is asserted beyond handling it without an
        // exception.
        shadowOf(Looper.getMainLooper()).idle();

        MineFragment other = tab("confidential", R.id.mineRb, MineFragment.class);
        assertEquals(View.GONE, other.getView().findViewById(R.id.downLayout).getVisibility());
    }

    @Test
    public void messagesTabPagesThisUsersRecordsMarksOneReadOpeningItAndAllRead() throws Exception {
        // Eleven unread push records (status 0) for userId 1010, the user5 login, make one full
        // page of 10 plus one more after load-more.
        Store store = TestBackend.get().store();
        for (int i = 1; i <= 11; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", "1010");
            record.addProperty("title", "文件" + i);
            record.addProperty("msg", "请办理");
            record.addProperty("flowId", "fw1");
            record.addProperty("flowType", "文件批办");
            record.addProperty("status", 0);
            store.add("pushRecords", record);
        }
        MessageFragment messages = tab("user5", R.id.messageRb, MessageFragment.class);
        ListView list = messages.getView().findViewById(R.id.mListView);
        TestBackend.until(() -> list.getAdapter().getCount() == 10);
        ((SmartRefreshLayout) messages.getView().findViewById(R.id.refreshLayout)).autoLoadmore();
        TestBackend.until(() -> list.getAdapter().getCount() == 11);

        // Row 0 is the record added last, so the list is newest first. Opening it starts
        // FileApproveDetailsActivity with its flowId and marks 文件11 read, while 文件10 stays unread.
        list.performItemClick(null, 0, 0);
        Activity main = messages.getActivity();
        TestBackend.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(FileApproveDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("fw1", details.getStringExtra("id"));
        assertEquals(1, store.find("pushRecords", "title", "文件11").get("status").getAsInt());
        assertEquals(0, store.find("pushRecords", "title", "文件10").get("status").getAsInt());

        // sendTv marks every record of user 1010 read; the test waits until all of their statuses
        // are 1.
        messages.getView().findViewById(R.id.sendTv).performClick();
        TestBackend.until(() -> store.findAll("pushRecords", "userId", "1010").stream()
                .allMatch(p -> p.get("status").getAsInt() == 1));
    }
}
