/*
 * Each test starts a local backend from the default seed, signs a student in through the app's own
 * API, and drives the learning centre with Robolectric. It reads text views only after
 * StudyTestHelp.waitFor has pumped the main looper long enough for the server's answers to land.
 * The first test checks the figures and the one-time guide; the second destroys the host while the
 * request is still out.
 */
package com.meltavik.leliao.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.util.List;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.courseHelp.StudyCenterTeachActivity;
import com.meltavik.leliao.ui.fragment.StudyCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StudyCenterTest {

    @Test
    public void learningCentreShowsTheStudyFiguresTheServerHolds() throws Exception {
        BackendServer server = StudyTestHelp.server("new_student_chat_balance", "100");
        // The 125-second call is the source of the figures below: a total of 2 with unit 分钟, 2 for
        // today and 1 session.
        StudyTestHelp.signedInStudent(server, "13800000001", 125);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMainLearCen).performClick();
        TextView total = main.findViewById(R.id.study_center_total_time);
        // The text is empty until the answer arrives; waitFor gives up silently after about 5 s,
        // so a timeout shows up as the assertion below failing.
        StudyTestHelp.waitFor(() -> total.getText().length() > 0);

        assertEquals("2", total.getText().toString());
        assertEquals("分钟", ((TextView) main.findViewById(R.id.tv_total_time_unit)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.study_center_today_min)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.study_center_sign_days)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.study_center_course_record_num)).getText().toString());

        // The first-run guide opens once, with the session count; a later load does not open it again.
        List<Intent> guides = StudyTestHelp.started(main, StudyCenterTeachActivity.class);
        assertEquals(1, guides.size());
        StudyCenterTeachActivity overlay = Robolectric.buildActivity(StudyCenterTeachActivity.class, guides.get(0)).setup().get();
        assertEquals("1", ((TextView) overlay.findViewById(R.id.study_center_course_record_num)).getText().toString());
        // A second MainActivity in the same test shows the figures again without the tab being
        // clicked, and must start no guide this time.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView againTotal = again.findViewById(R.id.study_center_total_time);
        StudyTestHelp.waitFor(() -> againTotal.getText().length() > 0);
        assertEquals("2", againTotal.getText().toString());
        assertTrue(StudyTestHelp.started(again, StudyCenterTeachActivity.class).isEmpty());
        server.stop();
    }

    @Test
    public void leavingBeforeTheFiguresArriveOnlyClosesTheSpinner() throws Exception {
        BackendServer server = StudyTestHelp.server();
        StudyTestHelp.signedInStudent(server, "13800000003", 0);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its loading dialog is already the latest
        // dialog on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StudyCenterFragment()).commitNow();
        Dialog spinner = ShadowDialog.getLatestDialog();
        // The host is destroyed before the looper is pumped, so the server's answer is delivered
        // only after the fragment is gone.
        host.pause().stop().destroy();
        StudyTestHelp.waitFor(() -> !spinner.isShowing());
        assertFalse(spinner.isShowing());
        server.stop();
    }
}
