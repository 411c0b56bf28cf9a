/*
 * Robolectric tests for startup routing and login. splashRoute runs SplashActivity, advances the
 * main looper by a second and returns the intent it started. Where that intent goes depends on the
 * SharedUtils keys "is_first_in" and "is_has_login_in" and on the saved name and password, which
 * savedLogin writes to mimic an earlier login. login fills the form and clicks, first clearing
 * toasts so expectToast only sees the new result. Several reads pass a default opposite to the
 * expected value, so a missing key fails the assertion.
 */
package braveto.ducha;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import braveto.ducha.activity.GuideActivity;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.activity.MainActivity;
import braveto.ducha.activity.SplashActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.utils.SharedUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Rule
    public final TestBackend.Settle settle = new TestBackend.Settle();

    private Context app;

    @Before
    public void setUp() {
        TestBackend.get();
        // The application context that every SharedUtils read and write goes through.
        app = BaseApplication.getInstance();
    }

    private Intent splashRoute() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the looper clock 1000 ms; if the splash waits longer than that, no intent has been
        // started yet and null is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideWhoseStartImageOpensLogin() {
        assertEquals(GuideActivity.class.getName(), splashRoute().getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.startIv).performClick();

        // The default true would pass if the key were unset, so false proves the click stored it.
        assertEquals(false, SharedUtils.getSharedInfo(app, "is_first_in", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // After the guide, a second start goes to login, because no login is saved.
        assertEquals(LoginActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    private void savedLogin(String name, String passWord) {
        SharedUtils.putSingleInfo(app, "is_first_in", false);
        // 1 marks a saved login; the refused-password test expects it reset to 0.
        SharedUtils.putSingleInfo(app, "is_has_login_in", 1);
        SharedUtils.putSingleInfo(app, "login_user_name", name);
        SharedUtils.putSingleInfo(app, "login_pass_word", passWord);
    }

    @Test
    public void laterStartWithSavedLoginLogsInAgainInMain() throws Exception {
        savedLogin("leader", "123456");
        Intent route = splashRoute();
        assertEquals(MainActivity.class.getName(), route.getComponent().getClassName());
        assertTrue(route.getBooleanExtra("inFromSplash", false));

        Robolectric.buildActivity(MainActivity.class, route).setup();
        // MainActivity opened from the splash logs in again with the saved name and password;
        // leader comes back with id "1001".
        TestBackend.until(() -> BaseApplication.getInstance().getLoginUser() != null);
        assertEquals("1001", BaseApplication.getInstance().getLoginUser().getId());
    }

    @Test
    public void aSavedPasswordTheBackendRefusesEndsOnTheLoginScreenWithTheName() throws Exception {
        savedLogin("leader", "changed-elsewhere");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, splashRoute()).setup().get();
        // Finishing after the refused login is the signal to start checking the toast and the next
        // screen.
        TestBackend.until(main::isFinishing);
        assertEquals("密码错误，请重新输入!", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("leader", ((EditText) login.findViewById(R.id.nameEdit)).getText().toString());
        // The saved-login flag drops to 0; the default 1 keeps a missing key from passing.
        assertEquals(0, SharedUtils.getSharedInfo(app, "is_has_login_in", 1));
    }

    private LoginActivity login(String name, String passWord) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.nameEdit)).setText(name);
        ((EditText) login.findViewById(R.id.passEdit)).setText(passWord);
        // Cleared before the click, so the latest toast belongs to this attempt.
        ShadowToast.reset();
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    private void expectToast(String text) throws Exception {
        TestBackend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightPasswordOpensMainAndKeepsTheLogin() throws Exception {
        LoginActivity login = login("confidential", "123456");
        // Peeking keeps the intent queued for the getNextStartedActivity call below.
        TestBackend.until(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("confidential", SharedUtils.getSharedInfo(app, "login_user_name", ""));
        assertEquals(1, SharedUtils.getSharedInfo(app, "is_has_login_in", 0));
        assertEquals("confidential", SharedUtils.getSharedInfo(app, "Inspector_Value", ""));
        // For "confidential", the login also stores Inspector_Value and a File_Value of "y".
        assertEquals("y", SharedUtils.getSharedInfo(app, "File_Value", ""));
        // A fresh login screen fills in the name saved by the successful login.
        assertEquals("confidential", Robolectric.buildActivity(LoginActivity.class).setup().get()
                .<EditText>findViewById(R.id.nameEdit).getText().toString());
    }

    @Test
    public void wrongPasswordUnknownAccountAndEmptyFieldsWarn() throws Exception {
        login("leader", "bad");
        expectToast("密码错误，请重新输入!");
        login("nobody", "123456");
        expectToast("无效账号，请重新输入!");
        // Empty fields are rejected before any request, so these toasts are checked without
        // waiting.
        login("", "123456");
        assertEquals("请输入用户名!", ShadowToast.getTextOfLatestToast());
        login("leader", "");
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        assertNull(BaseApplication.getInstance().getLoginUser());
    }

    @Test
    public void noBackendWarnsOfTheNetwork() throws Exception {
        String loginUrl = Constants.login_url;
        // Loopback port 1 makes the connection fail; the URL is a shared static, so finally puts
        // it back for the other tests.
        Constants.login_url = "http://127.0.0.1:1/duch/index/login";
        try {
            LoginActivity login = login("leader", "123456");
            expectToast("网络异常!");
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            Constants.login_url = loginUrl;
        }
    }
}
