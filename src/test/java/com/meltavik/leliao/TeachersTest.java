/*
 * Exercises the teachers pages of the one-on-one tab against a server started fresh for each test.
 * signIn signs a student in, builds MainActivity and switches to that tab. Each test then opens
 * the all-teachers page and works on its grid, on the search screen or on the screening dialog.
 * The helpers reach the grid inside a PullToRefreshLayout, read the adapter beneath any wrapper,
 * render a cell to read its name, and build the activity a tap asked for, since Robolectric only
 * records started intents.
 */
package com.meltavik.leliao;

import static com.meltavik.leliao.study.StudyTestHelp.signedInStudent;
import static com.meltavik.leliao.study.StudyTestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.SearchActivity;
import com.meltavik.leliao.ui.activity.TeacherInfoActivity;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullableGridView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeachersTest {
    private static final String PHONE = "13900000061";
    private BackendServer server;
    private ActivityController<MainActivity> main;

    /** A signed-in student on the One-on-one tab, teachers page. */
    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0); // as seeded: numbers stay whole
        Config.setHost("http://127.0.0.1:" + server.port());
        signedInStudent(server, PHONE, 0);
        // The controller is kept rather than only the activity, so a test can pause and resume it.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rbOne_vs_one).performClick();
        idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void allTeachersListTheServersTeachersAndAFavouriteShowsUnderMyTeachers() throws Exception {
        main.get().findViewById(R.id.main_title_all_tv).performClick();
        GridView all = grid(R.id.all_teacher_fragment_root);
        // Six teachers are expected. adapter() reads beneath any wrapper, so the count leaves out
        // the banner.
        waitFor(() -> adapter(all) != null && adapter(all).getCount() == 6);
        assertEquals("Emma Wilson", name(all, 0));

        all.performItemClick(null, 3, 0); // the banner header fills the first row of 3 cells
        // start finds the TeacherInfoActivity intent among the recorded ones and builds that
        // activity.
        TeacherInfoActivity page = start(TeacherInfoActivity.class);
        TextView name = page.findViewById(R.id.teacher_info_header_name);
        waitFor(() -> "Emma Wilson".equals(name.getText().toString()));
        assertEquals("美国", ((TextView) page.findViewById(R.id.teacher_info_national)).getText().toString());

        page.findViewById(R.id.teacher_info_collection).performClick();
        // The favourite is confirmed from the server's record, which must list exactly id 1.
        waitFor(() -> server.favoriteTeacherIds(PHONE).equals(Arrays.asList(1)));

        // The pause and resume cycle comes before the check of the my-teachers grid, which must
        // then hold one teacher.
        main.pause().resume();
        GridView mine = grid(R.id.my_teacher_fragment_root);
        waitFor(() -> mine.getAdapter().getCount() == 1);
        assertEquals("Emma Wilson", name(mine, 0));
    }

    @Test
    public void searchShowsOnlyTheLastKeywordsTeachersAndTheEmptyImageForNoMatch() throws Exception {
        main.get().findViewById(R.id.main_title_all_tv).performClick();
        idle();
        main.get().findViewById(R.id.allTeacher_tools_search).performClick();
        SearchActivity search = start(SearchActivity.class);
        GridView found = search.findViewById(R.id.search_fragment_gridView);
        EditText keyword = search.findViewById(R.id.et_keyword);

        keyword.setText("A"); // typed on while the search for "A" runs: only "Anna"'s teachers show
        keyword.setText("Anna");
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getCount() > 0);
        Thread.sleep(500); // lets a reply for "A" come in too
        idle();
        // Exactly one result must remain, so a late reply for the shorter keyword has not replaced
        // the newer results.
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("Anna Kowalska", name(found, 0));
        assertEquals(View.GONE, search.findViewById(R.id.iv_null).getVisibility());

        // With no match, the grid must turn GONE and the iv_null image must show.
        keyword.setText("Nobody");
        waitFor(() -> found.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_null).getVisibility());
    }

    @Test
    public void aFilterWithNoMatchShowsTheEmptyMessage() throws Exception {
        main.get().findViewById(R.id.main_title_all_tv).performClick();
        GridView all = grid(R.id.all_teacher_fragment_root);
        // Config.allTags must also be loaded before the screening dialog opens, since the tag
        // views below are found by their text.
        waitFor(() -> adapter(all) != null && adapter(all).getCount() == 6 && Config.allTags != null);
        main.get().findViewById(R.id.allTeacher_tools_screening).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog is measured and laid out by hand, tall enough at 3000 to place every tag
        // view, so the text search and the clicks below can reach them.
        dialog.measure(0, 0);
        dialog.layout(0, 0, 1000, 3000);
        tag(dialog, "男").performClick();
        tag(dialog, "活泼").performClick();
        dialog.findViewById(R.id.screening_dialog_ok).performClick();

        // The message is looked up under the all-teachers root, so the view checked is the one on
        // that page.
        TextView message = main.get().findViewById(R.id.all_teacher_fragment_root).findViewById(R.id.empty_or_error_msg_tv);
        waitFor(() -> message.isShown());
        assertTrue(message.isShown());
        assertEquals("没有符合条件的外教", message.getText().toString());
        assertEquals(0, adapter(all).getCount());

        // Clearing the screening must bring back all six teachers and hide the message.
        main.get().findViewById(R.id.all_teacher_fragment_clear_Screen_tv).performClick();
        waitFor(() -> adapter(all).getCount() == 6);
        assertTrue(!message.isShown());
    }

    /**
     * Returns the first view whose text contains name, as FIND_VIEWS_WITH_TEXT matches without
     * regard to case. get(0) throws IndexOutOfBoundsException when nothing matches.
     */
    private static View tag(View dialog, String name) {
        ArrayList<View> found = new ArrayList<>();
        dialog.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private GridView grid(int rootId) {
        View root = main.get().findViewById(rootId);
        // The pull-to-refresh layout's pullable view is cast to GridView, so rootId must name a
        // page that holds a grid.
        return (GridView) ((PullToRefreshLayout) root.findViewById(R.id.refresh_view)).getPullableView();
    }

    private static ListAdapter adapter(GridView grid) {
        // For a PullableGridView the adapter comes from getOriginalAdapter, so counts and
        // positions leave out any wrapper. Any other grid returns its own adapter.
        return grid instanceof PullableGridView ? ((PullableGridView) grid).getOriginalAdapter() : grid.getAdapter();
    }

    /** The name the grid shows in the cell of the given teacher. */
    private static String name(GridView grid, int position) {
        // getView is called with no recycled view and the grid as parent, so the cell is inflated
        // fresh even when it is off screen.
        View cell = adapter(grid).getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.teacher_fragment_item_name)).getText().toString();
    }

    /** Starts, as the system would, the screen the last tap asked for. */
    private static <T extends Activity> T start(Class<T> type) {
        // Runs pending main-looper work first so that the tap's start has been recorded. It then
        // pops started intents until one names type, throwing away the earlier ones, and the
        // assert stops the test if none does.
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("not started: " + type.getSimpleName(), next != null);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
