/*
 * Runs a whole paid call under Robolectric, with an XMPP server started once per class, a
 * BackendServer seeded from call-seed.json and a Smack connection that acts as the teacher. The
 * student calls from a teacher page, and the test answers as the teacher through the backend's
 * avchat relay. It then uses the in-call chat, minimises to the floating icon, forces a 61 s timer
 * tick and hangs up. Finally it checks the billed room, the balance and the teacher's hang-up
 * signal, rates the call and finds it in the records. Two shorter tests cover a low balance and a
 * teacher who went offline.
 */
package com.meltavik.leliao;

import static com.meltavik.leliao.study.StudyTestHelp.await;
import static com.meltavik.leliao.study.StudyTestHelp.signedInStudent;
import static com.meltavik.leliao.study.StudyTestHelp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.av.AvManager;
import com.meltavik.leliao.av.CallActivity;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.ui.activity.CourseCommentActivity;
import com.meltavik.leliao.ui.activity.CourseRecordActivity;
import com.meltavik.leliao.ui.customview.floatview.FloatView;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;
import com.meltavik.leliao.ui.activity.TeacherInfoActivity;
import com.meltavik.leliao.xmpp.ChatActivity;
import com.meltavik.leliao.xmpp.XMPPService;
import com.meltavik.leliao.xmpp.XMPPUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A paid video call with a teacher, from the teacher's page to the rating and the records. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private static final String PHONE = "13800000008";
    private BackendServer server;
    private Application app;
    private XMPPTCPConnection teacher;

    @BeforeClass
    public static void startProsody() throws Exception {
        // Runs the server's start script once for the class; a non-zero exit fails the class
        // before any test runs.
        assertEquals(0, new ProcessBuilder("bash", "stubs/prosody/start.sh").inheritIO().start().waitFor());
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0, new File(getClass().getResource("/call-seed.json").toURI()).getPath());
        Config.setHost("http://127.0.0.1:" + server.port());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A connected Wi-Fi network is faked so network checks in the app see a connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Signs PHONE in and loads the profile into Config.student. The teacher and calling fields
        // are reset because Config is static and would carry values over from the previous test.
        signedInStudent(server, PHONE, 0);
        Result<Student> me = await(cb -> ProfileApi.getInstance(app).getStudentInfo(ProfileApi.GET_STUDENT_INFO, cb));
        Config.student = me.data;
        Config.teacher = null;
        Config.isCalling = false;
    }

    @After
    public void stop() throws Exception {
        if (teacher != null) {
            teacher.disconnect();
            // Sends the app's XMPP service event -1 and waits until its connection is gone, so the
            // next test's service starts without one.
            Robolectric.buildService(XMPPService.class, new Intent().putExtra("event", -1)).create().startCommand(0, 2);
            until(() -> XMPPService.getInstance().mConnection == null ? true : null);
        }
        server.stop();
    }

    @Test
    public void callIsBilledByTheMinuteAndRated() throws Exception {
        // What the main screen has running while its teacher list is shown.
        Robolectric.buildService(XMPPService.class, new Intent().putExtra("event", 0)).create().startCommand(0, 1);
        // Waits until the app's XMPP connection exists and is authenticated. until keeps polling
        // while the lambda returns null.
        until(() -> XMPPService.getInstance().mConnection != null && XMPPService.getInstance().mConnection.isAuthenticated() ? true : null);
        AvManager.getInstance(app).registerTencentReceiver();
        Config.tv_chat_balance = new TextView(app);
        // The teacher's own XMPP client: the backend's call relay ("avchat") hands it the call.
        final BlockingQueue<org.jivesoftware.smack.packet.Message> teacherInbox = new LinkedBlockingQueue<>();
        teacher = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword("1001", server.xmppAccounts().get("1001")).setServiceName("im.example")
                .setHost(app.getString(R.string.xmpp_host)).setPort(app.getResources().getInteger(R.integer.xmpp_port))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // Messages with a delay extension are replayed stored messages. Leaving them out keeps old
        // call signals from earlier tests out of the inbox.
        teacher.addAsyncStanzaListener(stanza -> {
            if (stanza.getExtension("delay", "urn:xmpp:delay") == null) teacherInbox.add((org.jivesoftware.smack.packet.Message) stanza);
        }, StanzaTypeFilter.MESSAGE);
        teacher.connect();
        teacher.login();

        TeacherInfoActivity page = teacherPage("1");
        page.findViewById(R.id.teacher_info_call_teacher).performClick();
        // started gives null until the call screen's intent appears, so until keeps polling. The
        // intent is then used to build CallActivity with the app's own extras.
        Intent callIntent = until(() -> started(page, CallActivity.class));
        ActivityController<CallActivity> callScreen = Robolectric.buildActivity(CallActivity.class, callIntent).setup();
        CallActivity call = callScreen.get();

        String chatId = callIntent.getStringExtra("chat_id");
        // Waits for cmd 100 from the relay and checks that it names teacher 1001 and this call's
        // chat_id.
        org.jivesoftware.smack.packet.Message request = signal(teacherInbox, 100);
        assertTrue(request.getFrom(), request.getFrom().startsWith("avchat@im.example/"));
        assertTrue(request.getBody(), request.getBody().contains("\"to_uid\":\"1001\"") && request.getBody().contains("\"chat_id\":\"" + chatId + "\""));
        // The teacher answers with the allow command. from is cleared so the XMPP server sets the
        // teacher's own address on the stanza.
        org.jivesoftware.smack.packet.Message answer = XMPPUtils.getBodyMessage("avchat", Config.student.getUser_id(), "", chatId, XMPPUtils.TEACHER_ALLOW_CALL_REQUEST);
        answer.setFrom(null);
        teacher.sendStanza(answer);
        // The send-message button becoming visible is taken as the sign that the call was
        // accepted.
        until(() -> call.findViewById(R.id.call_activity_send_msg).getVisibility() == View.VISIBLE ? true : null);

        // The in-call chat opens the chat with this teacher over the video.
        call.findViewById(R.id.call_activity_send_msg).performClick();
        assertEquals("1001", started(call, ChatActivity.class).getStringExtra("teacher_user_id"));
        assertTrue(Config.chat_bg_transparent);
        // The call's notification stays, to bring the call back.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(Config.CALL_NOTIFICATION_ID));

        // Minimised, the call goes on behind its floating icon; a tap on the icon restores it.
        call.findViewById(R.id.call_activity_back).performClick();
        assertFalse(Config.callActivityIsVisible);
        // Robolectric does not run started services on its own, so each queued XMPP service intent
        // with event 1 is run by hand; that run is what shows the floating icon checked next.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getIntExtra("event", 0) == 1) Robolectric.buildService(XMPPService.class, i).create().startCommand(0, 3);
        }
        FloatView icon = XMPPService.getInstance().imageView;
        assertEquals(View.VISIBLE, icon.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point, expected to count as a tap that reopens
        // the call.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), back.getComponent().getClassName());
        // Delivers the intent to the existing call activity instead of building a second one.
        callScreen.newIntent(back);
        assertTrue(Config.callActivityIsVisible);

        // The call timer's tick after 61 s, then the student hangs up.
        Field f = CallActivity.class.getDeclaredField("handler");
        // The private handler is reached by reflection and given what 0 with arg1 61000, which
        // this test uses as the tick after 61 s.
        f.setAccessible(true);
        ((Handler) f.get(call)).handleMessage(Message.obtain(null, 0, 61000, 0));
        call.findViewById(R.id.call_activity_hangup).performClick();

        // Polls the student's first chat room until its status is 2, then checks the time, the fee
        // and the balance left.
        Map<String, Object> room = until(() -> {
            Map<String, Object> r = server.chatrooms(PHONE).get(0);
            return ((Number) r.get("status")).intValue() == 2 ? r : null;
        });
        // chat_time is the 61 s from the tick. The 2.0 fee against the balance of 10 leaves 8.0.
        assertEquals(61, ((Number) room.get("chat_time")).intValue());
        assertEquals(2.0, ((Number) room.get("total_fee")).doubleValue(), 0.001);
        assertEquals(8.0, ((Number) server.student(PHONE).get("chat_balance")).doubleValue(), 0.001);
        // cmd 102 must reach the teacher within 10 s of the previous message.
        assertTrue("the teacher got no hang-up", signal(teacherInbox, 102) != null);

        // Runs the main looper 3 s ahead so the rating screen, which is not started at once, can
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent rateIntent = until(() -> started(call, CourseCommentActivity.class));
        CourseCommentActivity rate = Robolectric.buildActivity(CourseCommentActivity.class, rateIntent).setup().get();
        until(() -> rate.findViewById(R.id.course_comment_comment_content_et).getVisibility() == View.VISIBLE ? true : null);
        ((RatingBar) rate.findViewById(R.id.course_comment_call_quality_rb)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.course_comment_course_score_rb)).setRating(5);
        ((EditText) rate.findViewById(R.id.course_comment_comment_content_et)).setText("Great lesson");
        rate.findViewById(R.id.course_comment_commit_tv).performClick();
        // The rating screen finishing is taken as the sign that the rating was saved.
        until(() -> rate.isFinishing() ? true : null);

        // The records list shows the call as rated; its row opens the comment.
        CourseRecordActivity records = Robolectric.buildActivity(CourseRecordActivity.class).setup().get();
        ListView list = (ListView) ((PullToRefreshLayout) records.findViewById(R.id.refresh_view)).getPullableView();
        // One row, for the one call made in this test.
        until(() -> list.getAdapter().getCount() == 1 ? true : null);
        View row = list.getAdapter().getView(0, null, list);
        // The fee is shown with one decimal followed by a currency character. The hidden
        // no-comment flag means the row counts as rated.
        assertEquals("2.0元", ((TextView) row.findViewById(R.id.course_record_consumption_amount)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.course_record_no_comment_flag_tv).getVisibility());
        list.performItemClick(row, 0, 0);
        CourseCommentActivity seen = Robolectric.buildActivity(CourseCommentActivity.class, started(records, CourseCommentActivity.class)).setup().get();
        until(() -> "Great lesson".equals(((TextView) seen.findViewById(R.id.course_comment_content_tv)).getText().toString()) ? true : null);
    }

    @Test
    public void callWithTooLittleBalanceShowsTheLowCreditMessage() throws Exception {
        TeacherInfoActivity page = teacherPage("2"); // 20 a minute, the balance is 10
        page.findViewById(R.id.teacher_info_call_teacher).performClick();
        // Polls until a dialog exists, then reads its message view. The message must be
        // credit_low, no chat room may be created and no call screen started.
        TextView msg = until(() -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message));
        assertEquals(page.getString(R.string.credit_low), msg.getText().toString());
        assertTrue(server.chatrooms(PHONE).isEmpty());
        assertEquals(null, started(page, CallActivity.class));
    }

    @Test
    public void callingATeacherWhoWentOfflineShowsTheOfflineMessage() throws Exception {
        TeacherInfoActivity page = teacherPage("1");
        // The status changes after the page has loaded, so the click itself must still find the
        // teacher offline.
        server.teacherStatus(1, 0); // the teacher signs off while the page is open
        page.findViewById(R.id.teacher_info_call_teacher).performClick();
        TextView msg = until(() -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message));
        assertEquals(page.getString(R.string.teacher_offline), msg.getText().toString());
        assertTrue(server.chatrooms(PHONE).isEmpty());
    }

    private TeacherInfoActivity teacherPage(String teacherId) throws Exception {
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class,
                new Intent(app, TeacherInfoActivity.class).putExtra("tag", "get_teacherInfo").putExtra("teacher_id", teacherId)).setup().get();
        // Returns once Config.teacher is non-null, which happens when the page has loaded its
        // teacher data.
        until(() -> Config.teacher);
        return page;
    }

    /** The next call signal with that cmd the teacher got, or null after 10 s without one. */
    private static org.jivesoftware.smack.packet.Message signal(BlockingQueue<org.jivesoftware.smack.packet.Message> inbox, int cmd)
            throws InterruptedException {
        org.jivesoftware.smack.packet.Message m;
        // Skips other commands. The match includes the trailing comma, so looking for 100 cannot
        // match a cmd such as 1000.
        do {
            m = inbox.poll(10, TimeUnit.SECONDS);
        } while (m != null && !m.getBody().contains("\"cmd\":" + cmd + ","));
        return m;
    }

    /** The next screen of that class the activity started (first-run guides are passed over), or null. */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        // Each getNextStartedActivity call takes the intent off the queue, so screens that do not
        // match are consumed and a second call for the same screen finds nothing.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }
}
