/*
 * Registers a student through AccountTest's helpers against a local backend, then walks the edit
 * screen. It covers the English name with its length check, sex, English level and city. Each
 * change is checked by the value the backend stores and, for level and city, by the edit screen's
 * label. The student page then shows the new name. clicked idles the main looper before each
 * click, and next turns that click into the started screen.
 */
package com.meltavik.leliao;

import static com.meltavik.leliao.AccountTest.nextScreen;
import static com.meltavik.leliao.AccountTest.type;
import static com.meltavik.leliao.AccountTest.waitFor;
import static com.meltavik.leliao.study.StudyTestHelp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.ui.activity.ChangeEnnameActivity;
import com.meltavik.leliao.ui.activity.EditStudentInfoActivity;
import com.meltavik.leliao.ui.activity.SelectCityActivity;
import com.meltavik.leliao.ui.activity.SelectLevelActivity;
import com.meltavik.leliao.ui.activity.SelectSexActivity;
import com.meltavik.leliao.ui.activity.StudentInfoActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing the profile from the edit screen, and the student page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private static final String PHONE = "13900002222";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Port 0 lets the server pick its port, which is read back for Config's host.
        server = BackendServer.start(0);
        Config.setHost("http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileIsEditedFromTheEditScreen() throws Exception {
        nextScreen(AccountTest.register(server, PHONE, "secret1", true));
        waitFor(() -> Config.student != null);
        EditStudentInfoActivity edit = Robolectric.buildActivity(EditStudentInfoActivity.class).setup().get();
        ChangeEnnameActivity enname = next(clicked(edit, R.id.rl_enname), ChangeEnnameActivity.class);
        // Al has 2 characters, below the minimum of 3, so saving shows the error. Alice, with 5
        // characters, is then stored.
        type(enname, R.id.et_enname, "Al");
        enname.findViewById(R.id.base_title_right_tv).performClick();
        assertEquals("昵称不能为空、不能超过16个字符、至少3个字符",
                String.valueOf(((EditText) enname.findViewById(R.id.et_enname)).getError()));
        type(enname, R.id.et_enname, "Alice");
        enname.findViewById(R.id.base_title_right_tv).performClick();
        waitFor(() -> "Alice".equals(server.student(PHONE).get("enname")));

        SelectSexActivity sex = next(clicked(edit, R.id.rl_sex), SelectSexActivity.class);
        sex.findViewById(R.id.rb_boy).performClick();
        sex.findViewById(R.id.tv_confirm).performClick();
        // rb_boy is stored as sex 1.
        waitFor(() -> ((Number) server.student(PHONE).get("sex")).intValue() == 1);

        SelectLevelActivity level = next(clicked(edit, R.id.rl_english_level), SelectLevelActivity.class);
        level.findViewById(R.id.rb_advance).performClick();
        // The level screen's result is handed to the edit screen with SELECT_LEVEL. rb_advance
        // ends up stored as self_level_id 3 and labelled 高级.
        shadowOf(edit).callOnActivityResult(EditStudentInfoActivity.SELECT_LEVEL, Activity.RESULT_CANCELED,
                shadowOf(level).getResultIntent());
        waitFor(() -> ((Number) server.student(PHONE).get("self_level_id")).intValue() == 3);
        TextView levelLabel = edit.findViewById(R.id.tv_english_level);
        waitFor(() -> "高级".equals(levelLabel.getText().toString()));

        SelectCityActivity city = next(clicked(edit, R.id.rl_city), SelectCityActivity.class);
        ListView cities = city.findViewById(R.id.lv_city);
        assertEquals("上海", cities.getAdapter().getItem(1));
        // Position 1 of the city list is 上海, checked above. Clicking it stores city_name and
        // updates the edit screen's label.
        cities.performItemClick(null, 1, 1);
        TextView cityLabel = edit.findViewById(R.id.tv_city);
        waitFor(() -> "上海".equals(cityLabel.getText().toString()));
        assertEquals("上海", server.student(PHONE).get("city_name"));

        StudentInfoActivity page = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        waitFor(() -> page.findViewById(R.id.tv_student_name) != null);
        assertEquals("Alice", ((TextView) page.findViewById(R.id.tv_student_name)).getText().toString());
        // tv_sign_day reads 0 for the newly registered student.
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_sign_day)).getText().toString());
    }

    @Test
    public void cancelledPhotoAndOverlongNameChangeNothing() throws Exception {
        // Cleared before registering so the wait sees this registration's profile, and cleared
        // again at the end so the next test starts without one.
        Config.student = null;
        nextScreen(AccountTest.register(server, PHONE, "secret1", true));
        waitFor(() -> Config.student != null);
        EditStudentInfoActivity edit = Robolectric.buildActivity(EditStudentInfoActivity.class).setup().get();
        // Request code 1, cancelled with no data, must start no other screen.
        shadowOf(edit).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(edit).getNextStartedActivity());
        ChangeEnnameActivity enname = next(clicked(edit, R.id.rl_enname), ChangeEnnameActivity.class);
        // Seventeen letters, one over the limit of 16, get the same error as a short name.
        type(enname, R.id.et_enname, "Abcdefghijklmnopq");
        enname.findViewById(R.id.base_title_right_tv).performClick();
        assertEquals("昵称不能为空、不能超过16个字符、至少3个字符",
                String.valueOf(((EditText) enname.findViewById(R.id.et_enname)).getError()));
        Config.student = null;
    }

    /**
     * Waits 100 ms and idles the main looper before clicking, so work posted by the screen has run
     * first. Returns the same activity so next can read what the click started.
     */
    private static Activity clicked(Activity a, int id) throws Exception {
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        return a;
    }
}
