/*
 * Checks the update flow started from the version row of the settings screen against a seeded
 * server. The seed's upgrade entry describes the offered version and its install_file path, and
 * the files entry supplies that path's body. Ok on the offer dialog starts DownloadService, which
 * Robolectric does not run, so each test builds it from the recorded intent. Success ends with the
 * file under external storage and an activity started with its path; a missing file ends with a
 * toast and the service stopping itself; the unchanged seed ends with a no-update message.
 */
package com.meltavik.leliao.study;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.SystemSettingActivity;
import com.meltavik.leliao.updateClient.DownloadService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * 26 ASCII characters of prefix plus 2,000 copies of ten digits, 20,026 bytes, compared byte
     * for byte with the downloaded file.
     */
    private static final String APK = "PK-new-version-of-the-app-" + "0123456789".repeat(2000);

    @Test
    public void aNewerVersionIsOfferedAndDownloadedFromTheServer() throws Exception {
        BackendServer server = StudyTestHelp.server(
                "upgrade", "{versioncode: 99, versionname: '2.0.0', descr: '修复问题', force_flag: 0, install_file: '/files/leliao-2.0.0.apk'}",
                "files", "{'leliao-2.0.0.apk': '" + APK + "'}");
        StudyTestHelp.signedInStudent(server, "13800000003", 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();

        settings.findViewById(R.id.system_Setting_ll_version).performClick();
        // Waits for the latest dialog to be the one holding the version name, not merely any
        // dialog.
        StudyTestHelp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_versionName) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.update_versionName)).getText().toString().contains("2.0.0"));
        offer.findViewById(R.id.update_dialog_ok).performClick();

        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // Flags 0 and start id 1 run the download that the Ok click asked for.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // The expected path is the external storage directory, then Config.DOWNLOAD_DIR, then the
        // last segment of install_file.
        File apk = new File(Environment.getExternalStorageDirectory() + Config.DOWNLOAD_DIR, "leliao-2.0.0.apk");
        // An activity start marks the end of the download; peek leaves the intent in place for
        // getNextStartedActivity below.
        StudyTestHelp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        assertArrayEquals(APK.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(apk.getPath(), install.getData().getPath());
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void anUpdateFileTheServerLacksEndsWithAFailureToast() throws Exception {
        BackendServer server = StudyTestHelp.server(
                "upgrade", "{versioncode: 99, versionname: '2.0.1', descr: '修复问题', force_flag: 0, install_file: '/files/leliao-2.0.1.apk'}");
        StudyTestHelp.signedInStudent(server, "13800000005", 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.system_Setting_ll_version).performClick();
        StudyTestHelp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_ok).performClick();

        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Cleared before the service runs, so only a toast from this download can satisfy the
        // wait.
        ShadowToast.reset();
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        String fail = settings.getString(R.string.file_load_fail);
        StudyTestHelp.waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        server.stop();
    }

    @Test
    public void withNoNewerVersionItSaysSo() throws Exception {
        // With the default seed left as it is, the server reports no newer version; nothing is
        // downloaded, so no storage state is set.
        BackendServer server = StudyTestHelp.server();
        StudyTestHelp.signedInStudent(server, "13800000004", 0);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();

        settings.findViewById(R.id.system_Setting_ll_version).performClick();
        StudyTestHelp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message) != null);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message);
        assertEquals(settings.getString(R.string.noneed_to_udpate), msg.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
