/*
 * Hosts MicroCourseFragment in a bare FragmentActivity with no backend and follows one path
 * through it. The empty label shows first, then the all-courses list with KET at the top, then the
 * course picker, whose second item, PET, becomes the title. The picker is a separate activity, so
 * its result is passed to the fragment's onActivityResult by hand with the fragment's
 * SELECT_COURSE code.
 */
package com.meltavik.leliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavik.leliao.ui.activity.SelectMicroClassActivity;
import com.meltavik.leliao.ui.fragment.MicroCourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MicroCourseTest {

    @Test
    public void allPageListsCoursesAndThePickedCourseBecomesTheTitle() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MicroCourseFragment section = new MicroCourseFragment();
        // commitNow attaches the fragment and creates its view at once, so its views can be found
        // right after.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, section).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.tv_my_course_empty).isShown());

        screen.findViewById(R.id.main_title_all_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = (ListView) screen.findViewById(R.id.thlv_choice_course);
        assertEquals("KET", ((TextView) choices.getAdapter().getView(0, null, choices).findViewById(R.id.tv_course_title)).getText().toString());

        screen.findViewById(R.id.find_fm_screening_microCourse_ll).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        SelectMicroClassActivity picker = Robolectric.buildActivity(SelectMicroClassActivity.class, pick).setup().get();
        // The picker's list is the first child of its content view.
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking position 1 picks the second course and must finish the picker with its result
        // intent.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(picker.isFinishing());
        section.onActivityResult(MicroCourseFragment.SELECT_COURSE, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("PET", ((TextView) screen.findViewById(R.id.find_fm_title_tv)).getText().toString());
    }
}
