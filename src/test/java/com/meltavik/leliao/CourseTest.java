package com.meltavik.leliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.model.OAuthInfo;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.ui.activity.CourseCategoryActivity;
import com.meltavik.leliao.ui.activity.CourseInfoActivity;
import com.meltavik.leliao.ui.activity.CourseTeacherActivity;
import com.meltavik.leliao.ui.activity.TeacherInfoActivity;
import com.meltavik.leliao.ui.activity.ViewCourseImageActivity;
import com.meltavik.leliao.ui.activity.common.ShareActivity;
import com.meltavik.leliao.ui.fragment.AllCourseFragment;
import com.meltavik.leliao.ui.fragment.FindCourseFragment;
import com.meltavik.leliao.utils.AccountUtils;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class CourseTest {
    private static final String PHONE = "13900000031";
    private BackendServer server;
    private FragmentActivity host;

    /** A signed-in student whose profile the app has loaded. */
    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        com.meltavik.leliao.Config.access_token = null;
        com.meltavik.leliao.Config.setHost("http://127.0.0.1:" + server.port());
        call("POST", signed("/account/send-smscode?mobile=" + PHONE + "&type=1"));
        call("POST", signed("/account/register?mobile=" + PHONE + "&password=secret1&captcha=" + server.lastSmsCode(PHONE, 1)));
        Gson gson = new Gson();
        OAuthInfo token = gson.fromJson(gson.toJson(
                call("POST", "/oauth2/token?grant_type=password&username=" + PHONE + "&password=secret1")), OAuthInfo.class);
        AccountUtils.getInstance(RuntimeEnvironment.getApplication()).saveOAuthInfo(token);
        com.meltavik.leliao.Config.student = gson.fromJson(gson.toJson(call("GET", "/student/profile")), Student.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void allCoursesListTheSeededCoursesAndAnEmptyCategorySaysSo() {
        RecyclerView list = openAllCourses();
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("Hello English", text(list.getChildAt(0), R.id.tvCourseTitle));
        assertEquals("Phonics A to Z", text(list.getChildAt(3), R.id.tvCourseTitle));

        CourseCategoryActivity.start(host, 0, 1, "少儿口语");
        RecyclerView category = recycler(start(CourseCategoryActivity.class));
        waitFor(() -> category.getChildCount() == 3);
        assertEquals("At the Zoo", text(category.getChildAt(2), R.id.tvCourseTitle));

        CourseCategoryActivity.start(host, 0, 3, "考试辅导");
        Activity empty = start(CourseCategoryActivity.class);
        TextView state = empty.findViewById(R.id.tvStateView);
        waitFor(() -> state.getVisibility() == View.VISIBLE && "暂无数据".equals(state.getText().toString()));
    }

    @Test
    public void aCourseShowsLessonsAndCommentsIsFavouritedAndALessonLeadsToItsTeachers() throws Exception {
        RecyclerView list = openAllCourses();
        waitFor(() -> list.getChildCount() == 4);
        list.getChildAt(0).performClick();
        Activity course = start(CourseInfoActivity.class);
        RecyclerView comments = recycler(course);
        RecyclerView lessons = course.findViewById(R.id.ll_course).findViewById(R.id.recyclerView);
        waitFor(() -> lessons.getChildCount() == 3 && comments.getChildCount() == 3); // header + 2 comments
        assertEquals("第1课 Say hello", text(lessons.getChildAt(0), R.id.tvLessonTitle));
        assertEquals("课程评价(2)", text(course.getWindow().getDecorView(), R.id.tvCourseCommentCount));
        assertEquals("孩子很喜欢，发音进步很大", text(comments.getChildAt(1), R.id.tvCommentContent));

        course.findViewById(R.id.tvCourseFav).performClick();
        waitFor(() -> "取消收藏".equals(text(course.getWindow().getDecorView(), R.id.tvCourseFav)));
        List<?> favourites = (List<?>) call("GET", "/lechat/courses?query_type=2").get("data");
        assertEquals(1, favourites.size());
        assertEquals("Hello English", ((Map<?, ?>) favourites.get(0)).get("title"));

        lessons.getChildAt(0).performClick();
        Activity teachers = start(CourseTeacherActivity.class);
        RecyclerView grid = recycler(teachers);
        waitFor(() -> grid.getChildCount() == 4); // header + 3 teachers
        assertEquals("Say hello", text(grid.getChildAt(0), R.id.tvCourseTeacherName));
        grid.getChildAt(1).performClick();
        Intent teacher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("1", teacher.getStringExtra("teacher_id"));

        shadowOf(Looper.getMainLooper()).idle();
        teachers.findViewById(R.id.tvCourseTeacherViewPic).performClick();
        Activity images = start(ViewCourseImageActivity.class);
        ViewPager pager = images.findViewById(R.id.courseTeacherViewpager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void sharingACourseHandsItsTitleToQq() {
        RecyclerView list = openAllCourses();
        waitFor(() -> list.getChildCount() == 4);
        list.getChildAt(0).performClick();
        Activity course = start(CourseInfoActivity.class);
        waitFor(() -> recycler(course).getChildCount() == 3);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        course.findViewById(R.id.tvTitleRight).performClick();
        Activity share = start(ShareActivity.class);
        share.findViewById(R.id.tvShareQQ).performClick();
        Intent toQq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        assertEquals("Hello English", toQq.getStringExtra("title"));
    }

    /** The One-on-one tab's course page; it opens on its third page, all courses, whose list is returned. */
    private RecyclerView openAllCourses() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllCourseFragment courses = AllCourseFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, courses).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment page : courses.getChildFragmentManager().getFragments()) {
            if (page instanceof FindCourseFragment) return recycler(page.getView());
        }
        throw new AssertionError("no find page");
    }

    /** Starts, as the system would, the screen the last tap asked for. */
    private static Activity start(Class<? extends Activity> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static RecyclerView recycler(Activity activity) {
        return recycler(activity.getWindow().getDecorView());
    }

    private static RecyclerView recycler(View root) {
        return ((RefreshRecyclerView) root.findViewById(R.id.recyclerView)).getRecycler();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Adds timestamp and sign as the app's AccountUtils does. */
    private static String signed(String url) throws Exception {
        TreeMap<String, String> all = new TreeMap<>();
        url += (url.contains("?") ? "&" : "?") + "timestamp=" + System.currentTimeMillis() / 1000;
        for (String kv : url.substring(url.indexOf('?') + 1).split("&")) all.put(kv.split("=")[0], kv.split("=")[1]);
        StringBuilder sb = new StringBuilder();
        all.forEach((k, v) -> sb.append(k).append(v));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((sb + "sign-salt.example").getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        return url + "&sign=" + hex;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(com.meltavik.leliao.Config.API_HOST + path).openConnection();
        c.setRequestMethod(method);
        if (com.meltavik.leliao.Config.access_token != null) c.setRequestProperty("Authorization", "Bearer " + com.meltavik.leliao.Config.access_token);
        Map<String, Object> env = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        assertEquals(env.toString(), "0", env.get("error_code"));
        return (Map<String, Object>) env.get("data");
    }
}
