/*
 * End-to-end tests of chat between a student and a teacher. Before each test, setup starts a local
 * backend, points the app at it, signs a seeded student in and loads the profile, starts the app's
 * XMPP service and waits until it is authenticated. It then logs a separate Smack client in as the
 * teacher. That client's listener collects the messages it receives in teacherInbox, and
 * teacherSays sends replies in the app's JSON format, so each test drives real screens and checks
 * traffic in both directions. After each test the teacher disconnects, the service is told to stop
 * and awaited, and the backend stops. The chat server itself is started once per class by a
 * script.
 */
package com.meltavik.leliao;

import static org.junit.Assert.assertArrayEquals;
import static com.meltavik.leliao.study.StudyTestHelp.await;
import static com.meltavik.leliao.study.StudyTestHelp.signedInStudent;
import static com.meltavik.leliao.study.StudyTestHelp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.customview.UnreadRadioButton;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.TeacherInfoActivity;
import com.meltavik.leliao.xmpp.ChatActivity;
import com.meltavik.leliao.xmpp.ChatItem;
import com.meltavik.leliao.xmpp.XMPPService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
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
import org.robolectric.shadows.ShadowNetworkInfo;

/** Chat with a teacher over the local prosody: the teacher is a Smack client signed in here. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String PHONE = "13800000017";
    private static final String TEACHER = "1001"; // user_id of teacher 1 in the seed
    private BackendServer server;
    private Application app;
    private XMPPTCPConnection teacher;
    /**
     * The Smack listener fills this queue on its own thread and the test thread drains it; a
     * blocking queue lets the two share it, and its poll with a timeout can check that nothing
     * arrived.
     */
    private final BlockingQueue<Message> teacherInbox = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startProsody() throws Exception {
        // Runs the start script, with its output shown in the test log, and fails the whole class
        // unless the script exits with status 0.
        assertEquals(0, new ProcessBuilder("bash", "stubs/prosody/start.sh").inheritIO().start().waitFor());
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app's host is built from port() rather than from the argument, so the app calls
        // whatever port the server reports.
        server = BackendServer.start(0);
        Config.setHost("http://127.0.0.1:" + server.port());
        // Gives the shadow connectivity manager a connected Wi-Fi network, so the app sees an
        // active network during the test.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        signedInStudent(server, PHONE, 0);
        // Loads the signed-in student's profile through the app's own API and keeps it in
        // Config.student; later steps read its user id from there.
        Result<Student> me = await(cb -> ProfileApi.getInstance(app).getStudentInfo(ProfileApi.GET_STUDENT_INFO, cb));
        Config.student = me.data;
        // Clears the static database helper left by an earlier test in the same JVM.
        DBHelper.instance = null;

        // The main screen signs in to the chat server once the student is known.
        Robolectric.buildService(XMPPService.class, new Intent().putExtra("event", 0)).create().startCommand(0, 1);
        // The condition yields null rather than false while the service has no connection or is
        // not yet authenticated, and until keeps waiting on null.
        until(() -> XMPPService.getInstance().mConnection != null && XMPPService.getInstance().mConnection.isAuthenticated() ? true : null);

        // The teacher's password comes from the backend's XMPP account map, keyed by the teacher's
        // user id. Host and port are read from the app's own resources, and security is disabled
        // to match the local server.
        teacher = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(TEACHER, server.xmppAccounts().get(TEACHER))
                .setServiceName("im.example").setHost(app.getString(R.string.xmpp_host))
                .setPort(app.getResources().getInteger(R.integer.xmpp_port))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        teacher.addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza stanza) {
                if (stanza.getExtension("delay", "urn:xmpp:delay") == null) { // not one kept from an earlier run
                    teacherInbox.add((Message) stanza);
                }
            }
        }, StanzaTypeFilter.MESSAGE);
        // The listener is added before connect and login, so no message sent to the teacher can
        // arrive before it is in place.
        teacher.connect();
        teacher.login();
    }

    @After
    public void stop() throws Exception {
        // The teacher disconnects first. Event -1 then tells the app's service to sign out, and
        // the wait ends only once its connection is cleared, so the next test's setup starts from
        // no app connection.
        teacher.disconnect();
        Robolectric.buildService(XMPPService.class, new Intent().putExtra("event", -1)).create().startCommand(0, 2);
        until(() -> XMPPService.getInstance().mConnection == null ? true : null);
        server.stop();
    }

    @Test
    public void textReachesTheTeacherAndTheReplyIsShownAndCountedUnread() throws Exception {
        ActivityController<ChatActivity> chat = openChatFromTeacherPage();
        ChatActivity screen = chat.get();
        ((EditText) screen.findViewById(R.id.et_send_message)).setText("Hello teacher");
        screen.findViewById(R.id.btn_send).performClick();

        // poll returns null while the inbox is empty, so until waits until the teacher's client
        // has received the student's message.
        Message got = until(teacherInbox::poll);
        // The sender's full address carries a resource after the bare id, so only its start is
        // compared with the student's user id.
        assertTrue(got.getFrom().startsWith(Config.student.getUser_id() + "@im.example"));
        // The body is the app's JSON envelope, not the raw text, so the test looks for the quoted
        // body field inside it.
        assertTrue(got.getBody().contains("\"body\":\"Hello teacher\""));

        // The reply shows in the open chat.
        ListView list = screen.findViewById(R.id.chat_activity_listView);
        teacherSays("Hi, how are you?");
        // Two rows are expected: the student's own text at position 0 and the teacher's reply at
        // position 1.
        until(() -> list.getAdapter().getCount() == 2 ? true : null);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Hi, how are you?", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());

        // With the chat closed, the next one waits in the Messages tab, counted unread on its badge.
        chat.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        teacherSays("Are you there?");
        UnreadRadioButton tab = main.findViewById(R.id.rbMessage);
        // The badge rises only when the message comes in over the service's connection, so it is
        // awaited before the tab is opened.
        until(() -> tab.getUnreadNum() == 1 ? true : null);
        tab.performClick();
        // Idling the main looper lets the tab switch and the conversation list's loading run
        // before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView conversations = main.findViewById(R.id.lv_msg_target);
        assertEquals(1, conversations.getAdapter().getCount());
        View conversation = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("Emma Wilson", ((TextView) conversation.findViewById(R.id.tv_target_name)).getText().toString());
        assertEquals("Are you there?", ((TextView) conversation.findViewById(R.id.tv_lastMsg)).getText().toString());
        TextView unread = conversation.findViewById(R.id.message_fragment_unread_num_tv);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        // Opening the conversation clears the count.
        conversations.performItemClick(conversation, 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TEACHER, opened.getStringExtra("teacher_user_id"));
        assertEquals(0, DBHelper.getInstance(app).getUnReadMsgNumByTeacherId(TEACHER));
        View after = conversations.getAdapter().getView(0, null, conversations);
        assertEquals(View.INVISIBLE, after.findViewById(R.id.message_fragment_unread_num_tv).getVisibility());
    }

    @Test
    public void aBurstOfMessagesIsListedInTheOrderSent() throws Exception {
        // Five messages are sent back to back. The wait is on the stored count rather than the
        // screen, so all five are saved before the chat opens and loads them.
        for (int i = 1; i <= 5; i++) teacherSays(String.valueOf(i));
        until(() -> DBHelper.getInstance(app).getMsgCount(TEACHER) == 5 ? true : null);
        ListView list = openChatFromTeacherPage().get().findViewById(R.id.chat_activity_listView);
        List<String> shown = new ArrayList<>();
        // getView with a null convert view builds every row fresh, so each position can be read
        // without a layout pass.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_chatcontent)).getText().toString());
        }
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), shown);
    }

    @Test
    public void anEmptyTextCannotBeSent() throws Exception {
        ChatActivity screen = openChatFromTeacherPage().get();
        EditText input = screen.findViewById(R.id.et_send_message);
        // With empty input the send button is gone; typing one character shows it, clearing hides
        // it again, and the picture button stays visible.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_send).getVisibility());
        input.setText("x");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_send).getVisibility());
        input.setText("");
        assertEquals(View.GONE, screen.findViewById(R.id.btn_send).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chat_send_picture_btn).getVisibility());
        // Idling runs anything the text changes posted, and the one-second poll then confirms that
        // no message reached the teacher.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(teacherInbox.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void aPictureIsUploadedAndSentToTheTeacher() throws Exception {
        // A temporary file holding seven known bytes is the picture the gallery hands back; the
        // same bytes are compared after the download below.
        File picture = File.createTempFile("photo", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        // Gallery.path is static and is read on every query, so it is set before the provider is
        // registered under the test authority.
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "chat.test.gallery");

        ChatActivity screen = openChatFromTeacherPage().get();
        screen.findViewById(R.id.chat_send_picture_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker Intent that the button started is answered with RESULT_OK and a content URI
        // on the test authority, so looking up the picked image goes to Gallery.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://chat.test.gallery/1")));

        Message got = until(teacherInbox::poll);
        JsonObject body = JsonParser.parseString(got.getBody()).getAsJsonObject();
        // A picture message carries typeid 3, while the text messages built by teacherSays carry
        // 2.
        assertEquals(3, body.get("typeid").getAsInt());
        String url = body.getAsJsonObject("body").get("origin_url").getAsString();
        // Downloading origin_url and comparing every byte shows that the upload itself reached the
        // backend, not just that a URL was sent.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void aMessageGoesToTheTeacherWhoseChatIsBackInFront() throws Exception {
        // The first chat is stopped while a chat with teacher 1002 opens and pauses. The first
        // chat is then brought back to the front before the second is destroyed. Only teacher
        // 1001's client is listening, so the text arriving at all shows it went to the chat in
        // front.
        ActivityController<ChatActivity> first = openChatFromTeacherPage();
        first.pause().stop();
        ActivityController<ChatActivity> second = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("teacher_user_id", "1002").putExtra("is_teacher", 1)).setup();
        second.pause();
        first.restart().resume();
        second.stop().destroy();
        ((EditText) first.get().findViewById(R.id.et_send_message)).setText("Back to you");
        first.get().findViewById(R.id.btn_send).performClick();
        assertTrue(until(teacherInbox::poll).getBody().contains("Back to you"));
    }

    @Test
    public void pagingUpShowsEachOlderMessageOnce() throws Exception {
        // Forty-eight messages are stored straight in the database for this teacher, so the chat
        // opens with older history for paging to load.
        for (int i = 0; i < 48; i++) {
            ChatItem c = new ChatItem();
            c.setUserId(Config.student.getUser_id());
            c.setTeacher_user_id(TEACHER);
            c.setType(1);
            c.setMessage("m" + i);
            c.setTime(System.currentTimeMillis());
            DBHelper.getInstance(app).insertMsgInfo(c);
        }
        ListView list = openChatFromTeacherPage().get().findViewById(R.id.chat_activity_listView);
        AbsListView.OnScrollListener top = shadowOf(list).getOnScrollListener();
        // Each round reports the first visible item as 0 and then an idle scroll state, which asks
        // for older messages. A final count of 48 shows that every stored message is listed
        // exactly once, with no repeats from the second round.
        for (int i = 0; i < 2; i++) {
            top.onScroll(list, 0, 10, list.getCount());
            top.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        assertEquals(48, list.getAdapter().getCount());
    }

    /** The gallery the picture is picked from. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the picture test sets
         * it before registering the provider.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        /**
         * Every URI gets the same one-row cursor with only the DATA column, whatever projection,
         * selection or order is asked for.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Opens teacher 1's info page, waits until its load fills Config.teacher, then taps send
     * message. The chat is built from the Intent the page started, so it gets the extras the app
     * sets.
     */
    private ActivityController<ChatActivity> openChatFromTeacherPage() throws Exception {
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class,
                new Intent(app, TeacherInfoActivity.class).putExtra("tag", "get_teacherInfo").putExtra("teacher_id", "1")).setup().get();
        until(() -> Config.teacher);
        page.findViewById(R.id.teacher_info_send_msg).performClick();
        Intent intent = until(() -> shadowOf(page).getNextStartedActivity());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** A text from the teacher's own client, in the app's JSON message format. */
    private void teacherSays(String text) throws Exception {
        // Addressed to the student's bare chat id. The body is built by joining strings, so text
        // must not contain quotes or backslashes that would break the JSON.
        Message m = new Message(Config.student.getUser_id() + "@im.example", Message.Type.chat);
        m.setBody("{\"typeid\":2,\"id\":0,\"is_teacher\":1,\"avatar\":\"\",\"realname\":\"Emma Wilson\",\"timestamp\":"
                + System.currentTimeMillis() + ",\"body\":\"" + text + "\"}");
        teacher.sendStanza(m);
    }
}
