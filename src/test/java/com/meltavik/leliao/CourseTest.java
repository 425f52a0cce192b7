/*
 * Robolectric tests of the course browsing screens against a local backend. Before each test,
 * setup signs a seeded student in and waits until the student's profile is in the app's Config.
 * The helpers walk the app's own navigation: openCategories hosts the course tab's fragment and
 * finds its category list, openCourses and openFirstCourse tap rows, and start builds whichever
 * screen the last tap asked for after checking its class. The tests then read rendered rows and
 * check favourites, the prompt for a lesson already learned, sharing, and the album preview. The
 * tall screen qualifier gives the lists room to lay out every expected row as a child view.
 */
package com.meltavik.leliao;

import static com.meltavik.leliao.study.StudyTestHelp.text;
import static com.meltavik.leliao.study.StudyTestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.api.CourseApi;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.study.StudyTestHelp;
import com.meltavik.leliao.ui.activity.CourseCategoryActivity;
import com.meltavik.leliao.ui.activity.CourseInfoActivity;
import com.meltavik.leliao.ui.activity.CourseTeacherActivity;
import com.meltavik.leliao.ui.activity.ImageBrowseActivity;
import com.meltavik.leliao.ui.activity.TeacherInfoActivity;
import com.meltavik.leliao.ui.activity.ViewCourseImageActivity;
import com.meltavik.leliao.ui.activity.common.ShareActivity;
import com.meltavik.leliao.ui.fragment.AllCourseFragment;
import com.meltavik.leliao.ui.fragment.FindCourseFragment;
import com.meltavik.leliao.wxapi.WXEntryActivity;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.meltavik.leliaolib.entity.base.PageData;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class CourseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Set by openCategories to the activity hosting the course fragment, and held for the rest of
     * the test.
     */
    private FragmentActivity host;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        // Written with its full name because Robolectric's Config annotation is imported under the
        // same simple name.
        com.meltavik.leliao.Config.setHost("http://127.0.0.1:" + server.port());
        StudyTestHelp.signedInStudent(server, "13900000031", 0);
        // The profile arrives on a callback, so the test waits until Config.student is set; later
        // calls read the student's id from it.
        ProfileApi.getInstance(app).getStudentInfo(ProfileApi.GET_STUDENT_INFO, r -> com.meltavik.leliao.Config.student = r.data);
        waitFor(() -> com.meltavik.leliao.Config.student != null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theCoursesOfACategoryAreListedAndAnEmptyCategorySaysSo() throws Exception {
        RecyclerView categories = openCategories();
        assertEquals("少儿口语", text(categories.getChildAt(0), R.id.tvCategoryName));
        // Index 0 is the first category. Its courses load from the backend, so the test waits for
        // their three rows before reading titles.
        RecyclerView courses = recycler(openCourses(categories, 0));
        waitFor(() -> courses.getChildCount() == 3);
        assertEquals("Hello English", text(courses.getChildAt(0), R.id.tvCourseTitle));
        assertEquals("At the Zoo", text(courses.getChildAt(2), R.id.tvCourseTitle));

        // Index 2 is a category with no courses; its screen shows the empty-state label once the
        // request returns.
        TextView state = openCourses(categories, 2).findViewById(R.id.tvStateView);
        waitFor(() -> "暂无数据".equals(state.getText().toString()));
        assertEquals("暂无数据", state.getText().toString());
        assertEquals(View.VISIBLE, state.getVisibility());
    }

    @Test
    public void aCourseShowsLessonsAndCommentsIsFavouritedAndALessonLeadsToItsTeachers() throws Exception {
        Activity course = openFirstCourse();
        RecyclerView comments = recycler(course);
        RecyclerView lessons = course.findViewById(R.id.ll_course).findViewById(R.id.recyclerView);
        waitFor(() -> lessons.getChildCount() == 3 && comments.getChildCount() == 3); // header + 2 comments
        assertEquals("第1课 Say hello", text(lessons.getChildAt(0), R.id.tvLessonTitle));
        assertEquals("课程评价(2)", text(course.getWindow().getDecorView(), R.id.tvCourseCommentCount));
        assertEquals("孩子很喜欢，发音进步很大", text(comments.getChildAt(1), R.id.tvCommentContent));

        // Favouriting is checked in two ways: the button's text changes, and a separate getCourses
        // call, as made here, returns just this course.
        course.findViewById(R.id.tvCourseFav).performClick();
        waitFor(() -> "取消收藏".equals(text(course.getWindow().getDecorView(), R.id.tvCourseFav)));
        AtomicReference<PageData<CourseEntity>> favourites = new AtomicReference<>();
        CourseApi.getInstance(app).getCourses(2, 0, 1, r -> favourites.set(r.data));
        waitFor(() -> favourites.get() != null);
        assertEquals(1, favourites.get().data.size());
        assertEquals("Hello English", favourites.get().data.get(0).title);

        // With no progress recorded, a tap on the lesson goes straight to its teachers screen,
        // with no dialog in between.
        lessons.getChildAt(0).performClick();
        Activity teachers = start(CourseTeacherActivity.class);
        RecyclerView grid = recycler(teachers);
        waitFor(() -> grid.getChildCount() == 4); // header + 3 teachers
        assertEquals("Say hello", text(grid.getChildAt(0), R.id.tvCourseTeacherName));
        grid.getChildAt(1).performClick();
        Intent teacher = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("1", teacher.getStringExtra("teacher_id"));

        // The view-picture link on the teachers screen opens an image pager, which has two pages
        // for this lesson.
        teachers.findViewById(R.id.tvCourseTeacherViewPic).performClick();
        ViewPager pager = start(ViewCourseImageActivity.class).findViewById(R.id.courseTeacherViewpager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void aLessonLearnedBeforeOpensItsTeachersOnlyWhenTheStudentConfirms() throws Exception {
        // Progress is posted before the course opens, so the first lesson counts as learned and a
        // tap on it asks for confirmation.
        StudyTestHelp.await(cb -> CourseApi.getInstance(app).postLessonProgress(com.meltavik.leliao.Config.student.getId(), 11, 1, 1, cb));
        RecyclerView lessons = openFirstCourse().findViewById(R.id.ll_course).findViewById(R.id.recyclerView);
        waitFor(() -> lessons.getChildCount() == 3);
        lessons.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button, idling lets any start that is still pending run, so a null
        // next activity shows that declining starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second tap shows the dialog again; confirming must lead to the teachers screen, and
        // start fails if any other screen was asked for.
        lessons.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start(CourseTeacherActivity.class);
    }

    @Test
    public void sharingACourseHandsItsTitleToWeChat() throws Exception {
        Activity course = openFirstCourse();
        // Waits until the course details have loaded, so the title is known before the share
        // starts.
        waitFor(() -> recycler(course).getChildCount() == 3);
        // Installs a package with the WeChat client's name in the shadow package manager, so the
        // app finds it installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);

        course.findViewById(R.id.tvTitleRight).performClick();
        start(ShareActivity.class).findViewById(R.id.tvShareWeiXin).performClick();
        // The first WXEntryActivity start hands over the share that the SDK records in lastShare;
        // the second start leads to the success toast.
        start(WXEntryActivity.class);
        assertEquals("Hello English", WXAPIFactory.lastShare.message.title);
        start(WXEntryActivity.class); // WeChat's answer
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlbumShowsItsPicturesAndATapPreviewsThatPicture() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // The album URLs point at the local backend's static files, so the images really load.
            urls.add("http://127.0.0.1:" + server.port() + "/static/album" + i + ".png");
        }
        // The album is opened from a plain host activity, and start then builds it from the Intent
        // that the host recorded.
        ImageBrowseActivity.start(Robolectric.buildActivity(FragmentActivity.class).setup().get(), urls);
        FragmentActivity album = (FragmentActivity) start(ImageBrowseActivity.class);
        RecyclerView grid = recycler(album);
        // Images decode after their rows appear, so the wait also covers the last cell's drawable.
        waitFor(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(2)).getDrawable() != null);
        assertEquals("相册", text(album.getWindow().getDecorView(), R.id.tvTitleTitle));
        assertTrue(((ImageView) grid.getChildAt(0)).getDrawable() != null);

        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview is a dialog fragment looked up by its tag. It pages over all three pictures
        // and opens on the tapped index, 1.
        DialogFragment preview = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog");
        ViewPager pages = preview.getDialog().findViewById(R.id.vpImagePreview);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    /** The find page of the One-on-one tab's courses, once its categories are listed. */
    private RecyclerView openCategories() throws InterruptedException {
        // commitNow attaches the fragment at once, and idling lets it create its child pages. The
        // loop then picks the FindCourseFragment among them and waits for its three categories.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllCourseFragment courses = AllCourseFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, courses).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment page : courses.getChildFragmentManager().getFragments()) {
            if (!(page instanceof FindCourseFragment)) continue;
            RecyclerView list = recycler(page.getView());
            waitFor(() -> list.getChildCount() == 3);
            assertEquals(3, list.getChildCount());
            return list;
        }
        // Reached only when no child fragment is a FindCourseFragment.
        throw new AssertionError("no find page");
    }

    /**
     * Taps the category row at index and builds the course list screen that the tap asked for.
     */
    private Activity openCourses(RecyclerView categories, int index) {
        categories.getChildAt(index).performClick();
        return start(CourseCategoryActivity.class);
    }

    private Activity openFirstCourse() throws InterruptedException {
        RecyclerView courses = recycler(openCourses(openCategories(), 0));
        waitFor(() -> courses.getChildCount() == 3);
        courses.getChildAt(0).performClick();
        return start(CourseInfoActivity.class);
    }

    /** Starts, as the system would, the screen the last tap asked for. */
    private Activity start(Class<? extends Activity> type) {
        // Idling first runs the work the tap posted; the class check fails the test if the tap
        // asked for some other screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Both overloads find the refresh view by id and return its inner RecyclerView, which holds
     * the rows.
     */
    private static RecyclerView recycler(Activity activity) {
        return recycler(activity.getWindow().getDecorView());
    }

    private static RecyclerView recycler(View root) {
        return ((RefreshRecyclerView) root.findViewById(R.id.recyclerView)).getRecycler();
    }
}
