/*
 * Drives the live tab of a signed-in student end to end against a local backend. liveTab seeds the
 * new-student balance, signs in, builds MainActivity and waits for the chosen day's list, and each
 * test then clicks a row and follows the activities it starts. The server is set inside liveTab
 * and stopped after each test, and opened collects started intents until at least one appears.
 * Paying is checked through the stored balance, and watching is driven through the play screen's
 * chat room. Rating ends at the backend's stored live comments.
 */
package com.meltavik.leliao;

import static com.meltavik.leliao.study.StudyTestHelp.text;
import static com.meltavik.leliao.study.StudyTestHelp.server;
import static com.meltavik.leliao.study.StudyTestHelp.signedInStudent;
import static com.meltavik.leliao.study.StudyTestHelp.started;
import static com.meltavik.leliao.study.StudyTestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.ui.activity.LiveCommentActivity;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.RechargeActivity;
import com.meltavik.leliao.ui.activity.WebActivity;
import com.meltavik.leliao.ui.activity.common.ShareActivity;
import com.meltavik.leliao.ui.activity.live.LiveDetailActivity;
import com.meltavik.leliao.ui.activity.live.LiveJSPlayFragment;
import com.meltavik.leliao.ui.activity.live.LivePlayActivity;
import com.meltavik.leliao.ui.adapter.FragmentAdapter;
import com.meltavik.ntclib.session.extension.LivePlayEndAttachment;
import com.meltavik.ntclib.session.extension.SendWaterAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The live tab: today's classes, paying for one, a class's countdown, watching one and rating it. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Phone number of the signed-in student. server.student(PHONE) reads that student's record,
     * such as chat_balance after a purchase.
     */
    private static final String PHONE = "13900000021";
    private BackendServer server;
    /**
     * Kept so a test can pause and resume the main screen, as the spinner test does.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @After
    public void stop() {
        server.stop();
    }

    /** A signed-in student with that balance on the live tab, which shows the given day's classes. */
    private RecyclerView liveTab(double balance, int day, int rows) throws Exception {
        // The balance is passed as a string, so 20.0 becomes "20.0". The student signed in next
        // starts with it, as the paying test shows when 20 drops to 5.
        server = server("new_student_chat_balance", String.valueOf(balance));
        signedInStudent(server, PHONE, 0);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        ViewPager tabs = main.findViewById(R.id.viewPager);
        // Page 0 of the main pager is the live tab. Its fragment's view holds a second ViewPager
        // with one page per day.
        final ViewPager days = ((FragmentAdapter) tabs.getAdapter()).getItem(0).getView().findViewById(R.id.viewPager);
        // The day pages are waited for until the adapter reports three of them. After that, day
        // must be 0, 1 or 2.
        waitFor(() -> days.getAdapter().getCount() == 3);
        days.setCurrentItem(day);
        // Idling the main looper lets the page change run before the day's view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The day's page is taken as the pager's child at the same index as the day.
        final RecyclerView list = ((RefreshRecyclerView) days.getChildAt(day).findViewById(R.id.recyclerView)).getRecycler();
        // Rows load from the backend, so the wait ends only when exactly rows items are laid out:
        // 2 for today and 1 for the other days used here.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    /** Waits until from has started an activity of that class; the intents started. */
    private static List<Intent> opened(Activity from, Class<?> cls) throws InterruptedException {
        List<Intent> out = new ArrayList<>();
        // addAll returns true once started yields any intent, which ends the wait. On a later poll
        // that adds nothing, the isEmpty check still keeps the condition true.
        waitFor(() -> out.addAll(started(from, cls)) || !out.isEmpty());
        return out;
    }

    @Test
    public void theLiveTabListsTodaysClasses() throws Exception {
        RecyclerView list = liveTab(0, 0, 2);
        assertEquals("今天", ((TextView) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getText().toString());
        assertEquals("Animals Around Us", text(list.getChildAt(0), R.id.tvLiveTitle));
        assertEquals("进入直播", text(list.getChildAt(0), R.id.btnStartLive));
        assertEquals("Colours and Shapes", text(list.getChildAt(1), R.id.tvLiveTitle));
        assertEquals("报名", text(list.getChildAt(1), R.id.btnStartLive));
    }

    @Test
    public void payingForAStartedClassTakesItsPriceAndOpensIt() throws Exception {
        // A balance of 20 is set against the second row, a class still to sign up for. The confirm
        // button pays and opens the player, and the stored balance drops to 5, so that class costs
        // 15.
        RecyclerView list = liveTab(20, 0, 2);
        list.getChildAt(1).findViewById(R.id.btnStartLive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        assertEquals(1, opened(main, LivePlayActivity.class).size());
        assertEquals(5.0, ((Number) server.student(PHONE).get("chat_balance")).doubleValue(), 0);
    }

    @Test
    public void leavingWhileAClassOpensStopsItsSpinner() throws Exception {
        RecyclerView list = liveTab(0, 0, 2);
        // The first row's enter button shows a spinner dialog while the class opens. Pausing must
        // dismiss it, and resuming must not show it again.
        list.getChildAt(0).findViewById(R.id.btnStartLive).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        mainScreen.pause();
        waitFor(() -> !spinner.isShowing());
        mainScreen.resume();
        assertFalse(spinner.isShowing());
    }

    @Test
    public void turningTheScreenKeepsOnePlayer() throws Exception {
        RecyclerView list = liveTab(0, 0, 2);
        list.getChildAt(0).findViewById(R.id.btnStartLive).performClick();
        ActivityController<LivePlayActivity> play = Robolectric.buildActivity(LivePlayActivity.class,
                opened(main, LivePlayActivity.class).get(0)).setup();
        // recreate tears the player screen down and rebuilds it, restoring its fragments. The
        // count checks that no second player fragment is added next to the restored one.
        play.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, play.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveJSPlayFragment).count());
    }

    @Test
    public void sharingAClassWithAFreeSeatSignsUpForIt() throws Exception {
        RecyclerView list = liveTab(0, 2, 1); // Weather Words: 20 yuan, or free for a share
        // Day 2's single row is opened from its button. Sharing then turns that row's label into
        // the signed-up text without any payment.
        list.getChildAt(0).findViewById(R.id.btnStartLive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogLeft).performClick(); // 分享免费听
        assertEquals(1, opened(main, ShareActivity.class).size());
        waitFor(() -> "已报名".equals(text(list.getChildAt(0), R.id.btnStartLive)));
        assertEquals("已报名", text(list.getChildAt(0), R.id.btnStartLive));
    }

    @Test
    public void tooLittleBalanceOffersTheTopUp() throws Exception {
        // Ten is below the second row's price of 15, traced in the paying test. So confirming
        // opens the top-up screen instead, and the stored balance stays 10.
        RecyclerView list = liveTab(10, 0, 2);
        list.getChildAt(1).findViewById(R.id.btnStartLive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        assertEquals(1, opened(main, RechargeActivity.class).size());
        assertEquals(10.0, ((Number) server.student(PHONE).get("chat_balance")).doubleValue(), 0);
    }

    @Test
    public void aClassOfTomorrowCountsDownToItsStart() throws Exception {
        RecyclerView list = liveTab(0, 1, 1);
        // The row itself, not its button, opens the detail screen. Its countdown must show hours,
        // minutes and seconds as two digits each, for example 距离开课还有 05:30:00.
        list.getChildAt(0).performClick();
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class,
                started(main, LiveDetailActivity.class).get(0)).setup().get();
        assertEquals("My Family", text(detail.getWindow().getDecorView(), R.id.tvCourseEnName));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tvCountDownTime).matches("距离开课还有 \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void watchingAClassLikingItAndRatingItAtItsEnd() throws Exception {
        RecyclerView list = liveTab(0, 0, 2);
        list.getChildAt(0).findViewById(R.id.btnStartLive).performClick();
        LivePlayActivity screen = Robolectric.buildActivity(LivePlayActivity.class, opened(main, LivePlayActivity.class).get(0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.buffering_prompt).getVisibility()); // the player is prepared
        assertEquals("Animals Around Us", ((TextView) screen.findViewById(R.id.tvTitleTitle)).getText().toString()); // its title bar

        // Each like is sent as a SendWaterAttachment message to room live-1, and the like count
        // rises to 13. The second click is held back, so the room's history holds exactly one
        // message.
        screen.findViewById(R.id.sendWater).performClick();
        final TextView likes = screen.findViewById(R.id.tvWaterNumber);
        waitFor(() -> "13".equals(likes.getText().toString()));
        screen.findViewById(R.id.sendWater).performClick(); // a second like within 20 s is held back
        ChatRoomService room = NIMClient.getService(ChatRoomService.class);
        List<ChatRoomMessage> sent = room.pullMessageHistory("live-1", 0, 10);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getAttachment() instanceof SendWaterAttachment);

        // A custom message from the teacher account carrying LivePlayEndAttachment ends the class,
        // which must finish the play screen.
        ChatRoomMessage end = ChatRoomMessageBuilder.createChatRoomCustomMessage("live-1", new LivePlayEndAttachment());
        end.setFromAccount("teacher");
        room.sendMessage(end, false);
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Intent rate = shadowOf(screen).getNextStartedActivity(); // the newest first: the rating, over the end page
        // The second intent taken is the end page, a WebActivity.
        assertEquals(WebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The rating intent builds the comment screen. Five stars and a text are submitted, and
        // the backend stores them as teacher_score 5 and content.
        LiveCommentActivity comment = Robolectric.buildActivity(LiveCommentActivity.class, rate).setup().get();
        ((RatingBar) comment.findViewById(R.id.rbTeaR)).setRating(5);
        ((EditText) comment.findViewById(R.id.etCommentContent)).setText("Great class");
        comment.findViewById(R.id.tvLiveSubmit).performClick();
        waitFor(() -> server.liveComments().size() == 1);
        Map<String, Object> kept = server.liveComments().get(0);
        assertEquals("Great class", kept.get("content"));
        assertEquals(5, ((Number) kept.get("teacher_score")).intValue());
    }
}
