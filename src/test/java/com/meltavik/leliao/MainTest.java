/*
 * Builds MainActivity for a student signed in against a local backend and checks its four tabs and
 * the drawer shared through Config.mDragLayout. It also checks the messages tab, fed by a
 * broadcast and by the local conversation database, and the two ways of signing out.
 * Config.student is static and filled by the screens, so setUp clears it and later waits see it
 * loaded again. tap clicks a tab's button and returns the fragment now shown.
 */
package com.meltavik.leliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.model.Collection;
import com.meltavik.leliao.model.OAuthInfo;
import com.meltavik.leliao.customview.UnreadRadioButton;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.ui.activity.GlobalDialogActivity;
import com.meltavik.leliao.ui.activity.LoginActivity;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.adapter.FragmentAdapter;
import com.meltavik.leliao.ui.customview.DragLayout;
import com.meltavik.leliao.ui.fragment.CourseFragment;
import com.meltavik.leliao.ui.fragment.LiveHomeFragment;
import com.meltavik.leliao.ui.fragment.MessageFragment;
import com.meltavik.leliao.ui.fragment.StudyCenterFragment;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.xmpp.ChatItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen of a signed-in student: its tabs, its drawer and signing out. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private BackendServer server;
    private Context app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Config.student survives between tests, so it is cleared here. A later wait for it to be
        // non-null then sees this test's profile load.
        Config.student = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The server is started on port 0, and its port() is read back to point Config's host at
        // it.
        server = BackendServer.start(0);
        Config.setHost("http://127.0.0.1:" + server.port());
        com.meltavik.leliao.study.StudyTestHelp.signedInStudent(server, "13800001111", 0);
        // The main screen is built only after the student is signed in, so it opens signed in.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment tap(int tabId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The fragment is read from the adapter at the pager's current item. The asserts check
        // that it is both visible to the user and attached.
        Fragment shown = ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(shown.getUserVisibleHint());
        assertTrue(shown.isAdded());
        return shown;
    }

    @Test
    public void opensOnTheFirstTabAndEachTabShowsItsPage() {
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tap(R.id.rbOne_vs_one) instanceof CourseFragment);
        assertTrue(tap(R.id.rbMessage) instanceof MessageFragment);
        assertTrue(tap(R.id.rbMainLearCen) instanceof StudyCenterFragment);
        // The live tab maps to page 0, the page the screen opens on.
        assertTrue(tap(R.id.rbLive) instanceof LiveHomeFragment);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theMenuIconOpensAndClosesTheDrawer() {
        Fragment messages = tap(R.id.rbMessage);
        // The drawer is reached through the static Config.mDragLayout, which must be the layout of
        // this very screen.
        assertSame(main.findViewById(R.id.dragLayout), Config.mDragLayout);
        messages.getView().findViewById(R.id.menu_icon).performClick();
        assertEquals(DragLayout.Status.Open, Config.mDragLayout.getStatus());
        // The main looper is idled before the second click, which must turn Open back into Close.
        shadowOf(Looper.getMainLooper()).idle();
        messages.getView().findViewById(R.id.menu_icon).performClick();
        assertEquals(DragLayout.Status.Close, Config.mDragLayout.getStatus());
    }

    @Test
    public void aChatMessageOnceTheProfileIsLoadedReachesTheUnopenedMessagesTab() throws Exception {
        com.meltavik.leliao.study.StudyTestHelp.waitFor(() -> Config.student != null); // loaded by the one-on-one tab
        // The broadcast carries no extras. Afterwards the messages tab still lists no conversation
        // and shows its empty layout.
        main.sendBroadcast(new Intent(MainActivity.MAIN_ACTIVITY_XMPP_MSG));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment messages = tap(R.id.rbMessage);
        assertEquals(0, ((ListView) messages.getView().findViewById(R.id.lv_msg_target)).getAdapter().getCount());
        assertEquals(View.VISIBLE, ((MessageFragment) messages).empty_error_layout.getVisibility());
    }

    @Test
    public void deletingTheLastConversationEmptiesTheMessagesList() throws Exception {
        com.meltavik.leliao.study.StudyTestHelp.waitFor(() -> Config.student != null);
        // DBHelper.instance is static, so it is cleared before this test's getInstance call.
        DBHelper.instance = null;
        // A stored conversation for the signed-in student's user id and one teacher is the single
        // row the messages tab then lists.
        Collection talk = new Collection();
        talk.setUserId(String.valueOf(Config.student.getUser_id()));
        talk.setTeacher_user_id("2001");
        talk.setTeacherName("Liam Brown");
        DBHelper.getInstance(app).insertCollection(talk);
        Fragment messages = tap(R.id.rbMessage);
        ListView list = messages.getView().findViewById(R.id.lv_msg_target);
        assertEquals(1, list.getAdapter().getCount());
        // Each row's second child is its swipe menu, and that menu's first button deletes the
        // conversation.
        ViewGroup swipeMenu = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        swipeMenu.getChildAt(0).performClick(); // delete
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void signingOutClearsTheSessionAndOpensLogin() {
        // A non-null student lets the test see sign-out clear it.
        Config.student = new Student();
        // Request code 104 starts MainActivity again. That intent is fed back to the running
        // screen through newIntent, which signs out: the token is emptied, the student is cleared,
        // login opens and the screen finishes.
        MainActivity.start(main, 104);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals("", SPUtil.get(app, "access_token", ""));
        assertNull(Config.student);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void confirmingTheOtherDeviceNoticeSignsOut() {
        Config.student = new Student();
        // Confirming the notice on its own screen must also finish the main screen built in setUp.
        GlobalDialogActivity notice = Robolectric.buildActivity(GlobalDialogActivity.class).setup().get();
        notice.findViewById(R.id.custom_dialog_ok).performClick();
        assertEquals("", SPUtil.get(app, "access_token", ""));
        assertNull(Config.student);
        assertEquals(LoginActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
