/*
 * Drives the account screens end to end under Robolectric against a local BackendServer. Each test
 * builds activities, types into their fields and clicks, then waits on the main looper for the
 * next started activity or the latest toast. SMS codes are read back from the server, so
 * registration and password reset run without a phone.
 */
package com.meltavik.leliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.ui.activity.CompletStuInfo1;
import com.meltavik.leliao.ui.activity.ForgetActivity;
import com.meltavik.leliao.ui.activity.LoginActivity;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.RegisterActivity;
import com.meltavik.leliao.ui.activity.ResetPwdActivity;
import com.meltavik.leliao.utils.SPUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, forgotten password and password change, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Port 0 lets the server pick a free port, and Config is pointed at that port so every app
        // request in the test reaches this server.
        server = BackendServer.start(0);
        Config.setHost("http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        // Stopped after each test; setUp starts a new server for the next one.
        server.stop();
    }

    /**
     * Polls cond for about 5 s. Each round first runs the queued main-looper tasks, so callbacks
     * that network threads posted get delivered, then checks cond and sleeps 20 ms. The first
     * failed check after the deadline fails the test with "timed out".
     */
    static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks clickId, asserts that the started intent targets cls, and builds that activity from
     * the same intent so it gets the extras the app sent.
     */
    static <T extends Activity> T open(Activity from, int clickId, Class<T> cls) {
        from.findViewById(clickId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Waits for the activity to start another one and returns its class name. */
    static String nextScreen(final Activity a) throws Exception {
        // A one-element array so the lambda can hand the found intent out.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    /**
     * Toasts are reset first so an older toast with the same text cannot satisfy the wait.
     */
    static void clickForToast(Activity a, int id, String text) throws Exception {
        ShadowToast.reset();
        Thread.sleep(600); // the app ignores a tap within 0.5 s of the one before (CommonUtils.isFastDoubleClick)
        a.findViewById(id).performClick();
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills the register screen, sending for a code that is then typed in (or a wrong one). */
    static RegisterActivity register(BackendServer server, String phone, String password, boolean rightCode) throws Exception {
        RegisterActivity reg = open(login(), R.id.login_register, RegisterActivity.class);
        type(reg, R.id.et_mobile, phone);
        // Waits for the sent-code toast before the server is asked for the code. lastSmsCode is
        // called with 1 here and with 2 in the forgotten-password test.
        clickForToast(reg, R.id.tv_send_validate, "验证码已经发送到您的手机");
        String code = server.lastSmsCode(phone, 1);
        // A wrong code must differ from the real one: the test uses 1234, or 4321 when the real
        // code happens to be 1234.
        type(reg, R.id.et_validate, rightCode ? code : code.equals("1234") ? "4321" : "1234");
        type(reg, R.id.et_pwd, password);
        Thread.sleep(600); // no double click
        // Cleared just before the click so the caller's wait sees only what the register click
        // shows.
        ShadowToast.reset();
        reg.findViewById(R.id.btn_regist).performClick();
        return reg;
    }

    /**
     * Returns the class name of the screen that login opens or, if none opens, the text of the
     * latest toast, whichever turns up first.
     */
    private String logIn(String phone, String password) throws Exception {
        ShadowToast.reset();
        LoginActivity login = login();
        type(login, R.id.login_et_userName, phone);
        type(login, R.id.login_et_userPwd, password);
        login.findViewById(R.id.btn_login).performClick();
        final String[] seen = new String[1];
        waitFor(() -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            seen[0] = next != null ? next.getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
            return seen[0] != null;
        });
        return seen[0];
    }

    @Test
    public void registerThenLogInLandsOnMain() throws Exception {
        RegisterActivity reg = register(server, "13800001111", "secret1", true);
        assertEquals(CompletStuInfo1.class.getName(), nextScreen(reg));
        assertEquals("13800001111", server.student("13800001111").get("mobile"));
        // Nothing is stored under psw in shared preferences, neither after registering nor after
        // logging in.
        assertNull(SPUtil.get(RuntimeEnvironment.getApplication(), "psw", null));
        assertEquals(MainActivity.class.getName(), logIn("13800001111", "secret1"));
        assertNull(SPUtil.get(RuntimeEnvironment.getApplication(), "psw", null));
    }

    @Test
    public void wrongPasswordShowsPhoneOrPasswordWrong() throws Exception {
        nextScreen(register(server, "13800002222", "secret1", true));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_psw_error),
                logIn("13800002222", "wrong99"));
    }

    @Test
    public void registerWithWrongCodeOrNoPasswordShowsWhy() throws Exception {
        RegisterActivity reg = register(server, "13800003333", "secret1", false);
        // With a wrong code the app starts no next screen.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(reg).getNextStartedActivity());

        // The same phone again. An empty password is reported as the password field's error, not
        // as a toast.
        RegisterActivity noPassword = register(server, "13800003333", "", true);
        EditText pwd = noPassword.findViewById(R.id.et_pwd);
        assertEquals(noPassword.getString(R.string.pwd_can_not_be_null), String.valueOf(pwd.getError()));
    }

    @Test
    public void aPastedPhoneNumberLeavesTheCursorAtItsEnd() {
        RegisterActivity reg = open(login(), R.id.login_register, RegisterActivity.class);
        type(reg, R.id.et_mobile, "13800006666");
        EditText mobile = reg.findViewById(R.id.et_mobile);
        // Typed digits are grouped 3-4-4 with spaces, and the cursor must sit after the last
        // character rather than inside the number.
        assertEquals("138 0000 6666", mobile.getText().toString());
        assertEquals(mobile.length(), mobile.getSelectionStart());
    }

    @Test
    public void forgottenPasswordIsResetWithNewCode() throws Exception {
        nextScreen(register(server, "13800004444", "secret1", true));
        ForgetActivity forget = open(login(), R.id.login_forgetPsw, ForgetActivity.class);
        type(forget, R.id.et_mobile, "13800004444");
        clickForToast(forget, R.id.tv_send_validate, "验证码已经发送到您的手机");
        type(forget, R.id.et_validate, server.lastSmsCode("13800004444", 2));
        type(forget, R.id.et_pwd, "newpass2");
        Thread.sleep(600);
        forget.findViewById(R.id.btn_regist).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(forget));
        assertNull(SPUtil.get(RuntimeEnvironment.getApplication(), "psw", null));
        assertEquals(MainActivity.class.getName(), logIn("13800004444", "newpass2"));
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        nextScreen(register(server, "13800005555", "secret1", true));
        assertEquals(MainActivity.class.getName(), logIn("13800005555", "secret1"));
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.et_old_pwd, "secret1");
        type(reset, R.id.et_new_pwd, "changed3");
        type(reset, R.id.et_repwd, "changed3");
        reset.findViewById(R.id.btn_reset).performClick();
        // After a change the app sends the user back to login, and from then on only the new
        // password logs in.
        assertEquals(LoginActivity.class.getName(), nextScreen(reset));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_psw_error),
                logIn("13800005555", "secret1"));
        assertEquals(MainActivity.class.getName(), logIn("13800005555", "changed3"));
    }
}
