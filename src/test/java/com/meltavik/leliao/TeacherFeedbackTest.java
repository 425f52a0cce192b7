/*
 * Opens the teacher feedback screen for a signed-in student and one teacher, then checks its title
 * and the order of its two feedback rows. The student entity comes from the server's stored
 * record, turned into JSON and parsed back as StudentEntity. The teacher is parsed from a small
 * JSON literal. The screen is started through TeacherFeekbackActivity.start from a plain Activity,
 * and the intent that start recorded is used to build it.
 */
package com.meltavik.leliao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.study.StudyTestHelp;
import com.meltavik.leliao.ui.activity.TeacherFeekbackActivity;
import com.meltavik.leliaolib.entity.StudentEntity;
import com.meltavik.leliaolib.entity.TeacherEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherFeedbackTest {
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsWhatThatTeacherWroteAboutTheStudentNewestFirst() throws Exception {
        server = StudyTestHelp.server();
        StudyTestHelp.signedInStudent(server, "13900000141", 0);
        Gson gson = new Gson();
        // The round trip through Gson turns the server's map into a typed entity, matched by field
        // name.
        StudentEntity student = gson.fromJson(gson.toJson(server.student("13900000141")), StudentEntity.class);
        TeacherEntity teacher = gson.fromJson("{\"id\":\"1\",\"realname\":\"Emma\"}", TeacherEntity.class);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The final argument shows in parentheses after the teacher's name in the title, as the
        // next assert expects.
        TeacherFeekbackActivity.start(from, teacher, student, 2);
        TeacherFeekbackActivity screen = Robolectric.buildActivity(TeacherFeekbackActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("Emma(2)", screen.tvTitleTitle.getText().toString());
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.recyclerView)).getRecycler();
        // Waits for both items to be in the adapter, then lays the list out at 1080×1920 so that
        // both rows exist as children. Child 0 must be the newer feedback.
        StudyTestHelp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        assertEquals("Great progress with new words!", ((TextView) list.getChildAt(0).findViewById(R.id.tvFeedbackContent)).getText().toString());
        assertEquals("Good pronunciation today. Practise the past tense.", ((TextView) list.getChildAt(1).findViewById(R.id.tvFeedbackContent)).getText().toString());
    }
}
