/*
 * Tests the system settings screen, reached from the learning-centre tab of MainActivity, for a
 * signed-in student. openSettings taps through to the settings entry, checks that exactly one
 * SystemSettingActivity intent was started and builds the screen from it. The tests then drive the
 * cache, about, agreement, back-arrow, switch and sign-out controls. confirm presses OK on the
 * latest dialog, and stop drains the main looper before stopping the server.
 */
package com.meltavik.leliao.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.AboutActivity;
import com.meltavik.leliao.ui.activity.LoginActivity;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.SystemSettingActivity;
import com.meltavik.leliao.ui.activity.WebActivity;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.SPUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private BackendServer server;
    private SystemSettingActivity settings;

    @Before
    public void openSettings() throws Exception {
        server = StudyTestHelp.server();
        StudyTestHelp.signedInStudent(server, "13800000002", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMainLearCen).performClick();
        // Idling lets the tab switch take effect before tvSetting is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvSetting).performClick();
        List<Intent> opened = StudyTestHelp.started(main, SystemSettingActivity.class);
        assertEquals(1, opened.size());
        settings = Robolectric.buildActivity(SystemSettingActivity.class, opened.get(0)).setup().get();
    }

    @After
    public void stop() {
        // Pending main-looper work runs while the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.custom_dialog_ok).performClick();
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws Exception {
        // A 2048-byte file in the image cache folder gives a known size. The screen is rebuilt
        // after the file is written so it measures the file, and the label must match Formatter's
        // text for 2048.
        File image = new File(Environment.getExternalStorageDirectory() + Config.IMAGE_DIR, "a.jpg");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[2048]);
        settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.system_Setting_cache_size_tv);
        assertEquals(Formatter.formatFileSize(settings, 2048), size.getText().toString());

        settings.findViewById(R.id.system_Setting_ll_clear_cache).performClick();
        confirm();

        // After the confirm, the file must be gone and the size must read as zero in the same
        // format.
        assertFalse(image.exists());
        assertEquals(Formatter.formatFileSize(settings, 0), size.getText().toString());
    }

    @Test
    public void aboutShowsTheAppVersion() {
        settings.findViewById(R.id.base_title_right_tv).performClick();
        List<Intent> about = StudyTestHelp.started(settings, AboutActivity.class);
        assertEquals(1, about.size());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about.get(0)).setup().get();
        String version = ((TextView) screen.findViewById(R.id.tv_version)).getText().toString();
        // Only the suffix is compared, so the label may carry text before the version name.
        assertTrue(version, version.endsWith(CommonUtils.getVersionName(screen)));
    }

    @Test
    public void agreementOpensTheUsagePage() {
        settings.findViewById(R.id.system_Setting_rl_agreement).performClick();
        List<Intent> web = StudyTestHelp.started(settings, WebActivity.class);
        // The intent carries Config.usage as the URL extra, and the web page must load it with a
        // timestamp query appended.
        assertEquals(Config.usage, web.get(0).getStringExtra(WebActivity.WEB_URL));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web.get(0)).setup().get();
        WebView view = page.findViewById(R.id.webview);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(Config.usage + "?timestamp="));
    }

    @Test
    public void aTapOnTheBackArrowAtTheScreensEdgeClosesIt() {
        View back = settings.findViewById(R.id.base_title_goBack);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // The touch point is 5 pixels in from the arrow's left edge and halfway down it, in window
        // coordinates.
        float x = at[0] + 5, y = at[1] + back.getHeight() / 2f;
        View window = settings.getWindow().getDecorView();
        // A DOWN at time 0 and an UP at 50 ms at the same point make a tap that goes through the
        // window's touch dispatch instead of performClick.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theRemindChoiceComesBackWhenPushIsTurnedOffAgain() {
        Switch push = settings.findViewById(R.id.system_Setting_switch_push);
        Switch remind = settings.findViewById(R.id.system_Setting_teacher_online_remind);
        // With remind turned on, turning push off must uncheck remind, and turning push back on
        // must restore the earlier choice.
        remind.performClick();
        push.performClick();
        assertFalse(remind.isChecked());
        push.performClick();
        assertTrue(remind.isChecked());
    }

    @Test
    public void signOutReturnsToLoginWithTheSessionCleared() {
        settings.findViewById(R.id.system_Setting_btn_sign_out).performClick();
        confirm();
        // Signing out must start LoginActivity exactly once, clear Config.student, leave the
        // stored access token empty and finish the settings screen.
        assertEquals(1, StudyTestHelp.started(settings, LoginActivity.class).size());
        assertNull(Config.student);
        assertEquals("", SPUtil.get(settings, "access_token", ""));
        assertTrue(settings.isFinishing());
    }
}
