/*
 * Drives a newly registered student through both profile-completion screens against a local
 * BackendServer, then reads back what the server stored. setUp starts the server, points Config at
 * the port it reports and grants audio permission, and tearDown stops the server after each test.
 * The test registers through AccountTest.register and fills the first screen: sex, an avatar
 * through takeAvatar, and a random name. It then fills the second screen with a grade pair through
 * pickInPopup and two goal subjects, submits, and checks the student record on the server.
 */
package com.meltavik.leliao;

import static com.meltavik.leliao.AccountTest.nextScreen;
import static com.meltavik.leliao.AccountTest.waitFor;
import static com.meltavik.leliao.study.StudyTestHelp.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.ui.activity.CompletStuInfo1;
import com.meltavik.leliao.ui.activity.CompletStuInfo2;
import com.meltavik.leliao.ui.activity.CropImageActivity;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.customview.MyGridView;
import com.meltavik.leliao.utils.SelectorAvatarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Completing the profile in two steps after sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String PHONE = "13900001111";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // RECORD_AUDIO is granted on the Robolectric application before any activity is built, so
        // permission checks made during the flow find it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Port 0 is passed and the real port is read back from server.port(), so Config.setHost
        // has to come after start.
        server = BackendServer.start(0);
        Config.setHost("http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the PopupWindow held in the screen's private field by reflection and clicks the row at
     * position in its lv_grade1 list. The field name must match a field declared on the screen's
     * own class, or getDeclaredField throws NoSuchFieldException.
     */
    private static void pickInPopup(Activity screen, String field, int position) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        android.widget.PopupWindow popup = (android.widget.PopupWindow) f.get(screen);
        ListView lv = popup.getContentView().findViewById(R.id.lv_grade1);
        // getChildAt needs the row to exist as a laid-out child, and position is passed as both
        // the adapter position and the row id.
        lv.performItemClick(lv.getChildAt(position), position, position);
    }

    /** The avatar step: the camera gives a picture, the crop screen crops it, it is uploaded. */
    private void takeAvatar(Activity screen) throws Exception {
        // A real 40×30 PNG is written to the cache dir so the crop screen gets a decodable image
        // file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the take-photo result below, which passes no intent data.
        SelectorAvatarUtil.mCurrentPhotoFile = photo;
        shadowOf(screen).callOnActivityResult(SelectorAvatarUtil.PHOTO_REQUEST_TAKEPHOTO, Activity.RESULT_OK, null);
        // next returns the CropImageActivity that the screen started in response to the photo
        // result.
        CropImageActivity crop = next(screen, CropImageActivity.class);
        crop.findViewById(R.id.cropImage_ok).performClick();
        // The crop screen's own result intent is passed back as the PHOTO_REQUEST_CUT result,
        // which completes the round trip between the two activities.
        Intent cropped = shadowOf(crop).getResultIntent();
        shadowOf(screen).callOnActivityResult(SelectorAvatarUtil.PHOTO_REQUEST_CUT, Activity.RESULT_OK, cropped);
    }

    @Test
    public void profileIsCompletedInTwoSteps() throws Exception {
        // register returns the screen shown after sign-up, and next requires that screen to have
        // started CompletStuInfo1.
        CompletStuInfo1 step1 = next(AccountTest.register(server, PHONE, "secret1", true), CompletStuInfo1.class);
        // The signed-in student must be loaded into Config before the first screen is used.
        waitFor(() -> Config.student != null);
        step1.findViewById(R.id.rb_girl).performClick();
        takeAvatar(step1);
        // Goes on only once the server's avatar entry has changed and Config.uploadAvatar is back
        // to null, so the upload is finished before the next step.
        waitFor(() -> !"".equals(server.student(PHONE).get("avatar")) && Config.uploadAvatar == null);
        step1.findViewById(R.id.btn_random).performClick();
        EditText name = step1.findViewById(R.id.et_name);
        // The random-name button fills et_name, and submitting with the title's right button waits
        // until it has text.
        waitFor(() -> name.length() > 0);
        step1.findViewById(R.id.base_title_right_tv).performClick();

        CompletStuInfo2 step2 = next(step1, CompletStuInfo2.class);
        MyGridView goals = step2.findViewById(R.id.mgv_target_subject);
        // The goals grid fills asynchronously, and at least two entries are needed for the two
        // clicks below.
        waitFor(() -> goals.getAdapter() != null && goals.getAdapter().getCount() >= 2);
        step2.findViewById(R.id.ll_grade1).performClick();
        pickInPopup(step2, "mGradePopupWindow1", 1); // 初中
        shadowOf(Looper.getMainLooper()).idle(); // a bound click waits for the looper
        step2.findViewById(R.id.ll_grade2).performClick();
        pickInPopup(step2, "mGradePopupWindow2", 0); // 初一
        // The grid is measured and laid out by hand so that getChildAt(0) and getChildAt(1) return
        // real cells. Without a layout pass it has no children.
        goals.measure(0, 0);
        goals.layout(0, 0, 1000, 1000);
        goals.getChildAt(0).performClick();
        goals.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        step2.findViewById(R.id.btn_commit).performClick();
        // nextScreen gives the class name of the activity that step2 started, and committing must
        // open MainActivity.
        assertEquals(MainActivity.class.getName(), nextScreen(step2));

        Map<String, Object> st = server.student(PHONE);
        // The girl choice from step 1 is expected as sex 2.
        assertEquals(2, ((Number) st.get("sex")).intValue());
        assertEquals(name.getText().toString(), st.get("enname"));
        // The grade pair picked above is expected as grade_id 14.
        assertEquals(14, ((Number) st.get("grade_id")).intValue());
        // Two tags, one for each goal cell clicked.
        assertEquals(2, ((List<?>) st.get("tags")).size());

    }
}
