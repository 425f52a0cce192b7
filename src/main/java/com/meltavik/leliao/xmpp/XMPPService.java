/*
 * Keeps the app's XMPP session and turns incoming messages into stored chats and notifications.
 * onStartCommand passes the event extra to onEvent on the shared instance, and sign-in, sign-out
 * and sending all run on one single-thread executor, one at a time in the order requested. Smack
 * calls back on its own threads: ConnectionListener broadcasts connection changes, and onMessage
 * parses each JSON body, writes it through DBHelper and then either broadcasts it to the open chat
 * or posts a notification.
 */
package com.meltavik.leliao.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.model.AudioBody;
import com.meltavik.leliao.model.Collection;
import com.meltavik.leliao.model.PicBody;
import com.meltavik.leliao.model.RequestBody;
import com.meltavik.leliao.model.XMPP;
import com.meltavik.leliao.ui.activity.GlobalDialogActivity;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.customview.floatview.FloatView;
import com.meltavik.library.tencentAV.Logger;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat connection (Smack over TCP to the server of res/values xmpp_host/xmpp_port). Started with the
 * int extra "event": 0 sign in, -1 sign out, 1 show the call's float view, 2 remove it. State lives in
 * one instance (getInstance()); the system's service objects hand their commands to it.
 */
public class XMPPService extends Service {
    /**
     * The object that holds the connection and float view; service objects created by the system
     * forward to it rather than keeping state.
     */
    private static XMPPService instance;
    /**
     * True until a login succeeds, and set back to true on sign-out.
     */
    public static boolean isFirstLogin = true;
    /**
     * Call-signalling messages (typeid 1) are forwarded only while this is true; otherwise they
     * are dropped.
     */
    public static boolean isWaitCallXMPP = false;
    /**
     * Created once by login() and reused for reconnects; null before the first sign-in and after
     * sign-out.
     */
    public XMPPTCPConnection mConnection;
    public FloatView imageView;
    /**
     * Event 1 creates the float view regardless, but only makes it visible while this is true.
     */
    public boolean isAllowShowFloatView = true;
    /**
     * One thread for login, logout and sending, so a send queued after a login runs only once that
     * login has finished or failed.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized XMPPService getInstance() {
        if (instance == null) {
            instance = new XMPPService();
        }
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts a START_STICKY service with a null Intent after killing it; that is
        // treated as event 0, so the session signs in again.
        getInstance().onEvent(intent == null ? 0 : intent.getIntExtra("event", 0));
        return START_STICKY;
    }

    private Context app() {
        return LeLiaoApp.getsInstance();
    }

    private void onEvent(int event) {
        switch (event) {
            case 0:
                // Login blocks on the network, so it is queued on the worker rather than run on
                // the calling thread.
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        login();
                    }
                });
                break;
            case -1:
                // The disconnect is queued on the worker, while the notifications are cancelled at
                // once on the calling thread, possibly before the disconnect has run.
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mConnection != null) {
                            mConnection.disconnect();
                            mConnection = null;
                        }
                        XMPPUtils.login_smack = false;
                        isFirstLogin = true;
                    }
                });
                ((NotificationManager) app().getSystemService(NOTIFICATION_SERVICE)).cancelAll();
                break;
            case 1:
                // The float view is built once and reused until event 2 removes it.
                if (imageView == null) {
                    imageView = new FloatView(app());
                }
                if (isAllowShowFloatView) {
                    imageView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (imageView != null) {
                    // Nulled after removal so the next event 1 builds a fresh view.
                    imageView.removeFloatView();
                    imageView = null;
                }
                break;
        }
    }

    /** Runs on the worker thread. */
    private void login() {
        // Nothing to do without a signed-in student or when already authenticated, so repeated
        // event 0 commands are harmless.
        if (Config.student == null || (mConnection != null && mConnection.isAuthenticated())) {
            return;
        }
        try {
            // Listeners and automatic reconnection are attached only when the connection is first
            // built, so they are never registered twice.
            if (mConnection == null) {
                XMPPTCPConnectionConfiguration conf = XMPPTCPConnectionConfiguration.builder()
                        .setUsernameAndPassword(Config.student.getUser_id(), Config.student.getTls_sign())
                        .setServiceName("im.example")
                        .setHost(app().getString(R.string.xmpp_host))
                        .setPort(app().getResources().getInteger(R.integer.xmpp_port))
                        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                        .build();
                mConnection = new XMPPTCPConnection(conf);
                mConnection.addConnectionListener(new ConnectionListener());
                // In arrival order, so a burst of messages is stored as it was sent.
                mConnection.addSyncStanzaListener(new StanzaListener() {
                    @Override
                    public void processPacket(Stanza stanza) {
                        onMessage((Message) stanza);
                    }
                }, StanzaTypeFilter.MESSAGE);
                ReconnectionManager.getInstanceFor(mConnection).enableAutomaticReconnection();
            }
            // connect() is skipped when the connection is still open, as after an earlier attempt
            // that connected but failed to log in.
            if (!mConnection.isConnected()) {
                mConnection.connect();
            }
            mConnection.login();
            // Only reached when connect and login both return; any exception leaves isFirstLogin
            // unchanged and tells listeners the session is down.
            isFirstLogin = false;
        } catch (Exception e) {
            Logger.e("xmpp login: " + e);
            app().sendBroadcast(new Intent("xmpp_disconnected"));
        }
    }

    private class ConnectionListener extends AbstractConnectionListener {
        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            // Also runs after an automatic reconnection, so the flags and the xmpp_connected
            // broadcast are restored each time the session authenticates.
            XMPPUtils.login_smack = true;
            XMPPUtils.mSelfIdentifier = Config.student == null ? "" : Config.student.getUser_id();
            app().sendBroadcast(new Intent("xmpp_connected"));
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            XMPPUtils.login_smack = false;
            app().sendBroadcast(new Intent("xmpp_disconnected"));
            // The same account signed in elsewhere: the server closes this stream with a conflict.
            if (e instanceof XMPPException.StreamErrorException
                    && ((XMPPException.StreamErrorException) e).getStreamError().getCondition() == StreamError.Condition.conflict) {
                // Without this the reconnection manager would sign in again and take the account
                // back from the other device.
                ReconnectionManager.getInstanceFor(mConnection).disableAutomaticReconnection();
                app().sendBroadcast(new Intent("Replaced by new connection"));
                // During a call the dialog is not opened; the broadcasts above are still sent.
                if (!Config.isCalling) {
                    app().startActivity(new Intent(app(), GlobalDialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }

        @Override
        public void reconnectionFailed(Exception e) {
            if (Config.isCalling) {
                app().sendBroadcast(new Intent("com.tencent.avsdk.XMPP_CONNECTION_TIMEOUT"));
            }
        }
    }

    /**
     * Sends on the worker thread; the callback (may be null) runs on the main thread.
     */
    public void sendMsg(final Message message, final SendMessageCallback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Stays false when there is no authenticated connection: the message is not
                // queued, and the callback reports fail.
                boolean sent = false;
                try {
                    if (mConnection != null && mConnection.isAuthenticated()) {
                        mConnection.sendStanza(message);
                        sent = true;
                    }
                } catch (Exception e) {
                    Logger.e("xmpp send: " + e);
                }
                if (callback != null) {
                    final boolean ok = sent;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ok) {
                                callback.success();
                            } else {
                                callback.fail();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * typeid 1 is call signalling, handed to the waiting call screen; 2 text, 3 picture and 4 voice are
     * stored as received messages of the sender's conversation.
     */
    private void onMessage(Message msg) {
        // Called on Smack's listener thread once per message stanza, in arrival order; bodiless,
        // error and signed-out cases are dropped before parsing.
        if (msg.getBody() == null || msg.getType() == Message.Type.error || Config.student == null) {
            return;
        }
        // The body is a JSON object whose integer typeid chooses the path, e.g.
        // {"typeid":2,"body":"hi"} is a text message.
        JsonObject o = new JsonParser().parse(msg.getBody()).getAsJsonObject();
        int typeid = o.get("typeid").getAsInt();
        if (typeid == 1) {
            // Call requests are only delivered to a screen that set isWaitCallXMPP, and are never
            // stored in the database.
            if (isWaitCallXMPP) {
                XMPP<RequestBody> request = gson.fromJson(o, new TypeToken<XMPP<RequestBody>>() {
                }.getType());
                app().sendBroadcast(new Intent(XMPPUtils.ACTION_RECEIVE_XMPP_REQUEST)
                        .putExtra(XMPPUtils.ACTION_RECEIVE_XMPP_REQUEST, request));
            }
            return;
        }
        String from = XMPPUtils.getIdFromAddress(msg.getFrom());
        // True only when the chat screen is in front and showing this same sender; then the
        // message goes to that screen instead of a notification.
        boolean inFront = XMPPUtils.chat_activity_is_front && from.equals(ChatActivity.teacher_user_id);
        ChatItem ct = new ChatItem();
        ct.setUserId(Config.student.getUser_id());
        ct.setTeacher_user_id(from);
        ct.setFrom_add(msg.getFrom());
        ct.setTo_add(msg.getTo());
        ct.setTime(o.has("timestamp") ? o.get("timestamp").getAsLong() : System.currentTimeMillis());
        ct.setSendStatus(XMPPUtils.SENT);
        ct.setIsPlayed(1);
        ct.setReadStatus(inFront ? 0 : 1);
        String last;
        if (typeid == 3) {
            PicBody pic = gson.fromJson(o.get("body"), PicBody.class);
            ct.setType(XMPPUtils.PICTURE_RECEIVER);
            ct.setImg_origin_url(pic.getOrigin_url());
            ct.setThumb_url(pic.getThumb_url());
            last = "[图片]";
        } else if (typeid == 4) {
            AudioBody audio = gson.fromJson(o.get("body"), AudioBody.class);
            ct.setType(XMPPUtils.VOICE_RECEIVER);
            ct.setAudio_origin_url(audio.getOrigin_url());
            ct.setDuration(audio.getDuration());
            last = "[语音]";
        } else {
            ct.setType(XMPPUtils.TXT_RECEIVER);
            ct.setMessage(o.get("body").getAsString());
            last = ct.getMessage();
        }
        DBHelper db = DBHelper.getInstance(app());
        ct.setId(db.insertMsgInfo(ct));
        Collection c = new Collection();
        c.setUserId(Config.student.getUser_id());
        c.setTeacher_user_id(from);
        // Missing sender details fall back to the sender id as name, an empty avatar and
        // is_teacher 1.
        c.setTeacherName(o.has("realname") ? o.get("realname").getAsString() : from);
        c.setTeacherAvatar(o.has("avatar") ? o.get("avatar").getAsString() : "");
        c.setIs_teacher(o.has("is_teacher") ? o.get("is_teacher").getAsInt() : 1);
        c.setTime(ct.getTime());
        c.setLastMessage(last);
        db.updateCollection(c);
        // The unread count is recomputed from the stored messages rather than incremented, and
        // this runs after the insert above.
        db.updateCollectionUnreadCount(db.getUnReadMsgNumByTeacherId(from), from);

        if (inFront) {
            app().sendBroadcast(new Intent("show_message_chat_activity").putExtra("show_message_chat_activity", ct));
        } else {
            showMsgNotification(c);
        }
        if (Config.isCalling) {
            app().sendBroadcast(new Intent(XMPPUtils.CALL_ACTIVITY_REMIND_XMPP));
        }
        app().sendBroadcast(new Intent(MainActivity.MAIN_ACTIVITY_XMPP_MSG));
    }

    private void showMsgNotification(Collection c) {
        Intent intent = new Intent(app(), ChatActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("teacher_user_id", c.getTeacher_user_id())
                .putExtra("realname", c.getTeacherName())
                .putExtra("avatar", c.getTeacherAvatar())
                .putExtra("is_teacher", c.getIs_teacher());
        // One notification per sender: "notice" maps to 1 and any other sender id must be numeric,
        // e.g. "1024" gives 1024, so a newer message replaces the older one from that sender.
        int id = c.getTeacher_user_id().equals("notice") ? 1 : Integer.parseInt(c.getTeacher_user_id());
        notify(id, c.getTeacherName(), c.getLastMessage(), intent, false);
    }

    /** The ongoing call; tapping it brings the call screen back. */
    public void showCallNotification() {
        Intent intent = new Intent().setClassName(app(), "com.meltavik.leliao.av.CallActivity")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Fixed id, so a later call replaces this notification and clearNotification with the same
        // id removes it.
        notify(Config.CALL_NOTIFICATION_ID, Config.teacher == null ? "" : Config.teacher.getRealname(),
                app().getString(R.string.chat_calling_notification), intent, true);
    }

    private void notify(int id, String title, String text, Intent intent, boolean ongoing) {
        NotificationManager nm = (NotificationManager) app().getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder b = new Notification.Builder(app());
        // Channels exist from Android 8.0; creating the same "chat" channel again on each
        // notification is allowed and leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("chat", app().getString(R.string.message), NotificationManager.IMPORTANCE_DEFAULT));
            b.setChannelId("chat");
        }
        // Ongoing notifications (the call) cannot be swiped away and stay after a tap; others
        // disappear when tapped. The notification id doubles as the request code, so each sender
        // gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras to the latest
        // message.
        b.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(text).setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .setContentIntent(PendingIntent.getActivity(app(), id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        nm.notify(id, b.build());
    }

    /**
     * Pass the id used by notify: a sender's numeric id, 1 for notice, or
     * Config.CALL_NOTIFICATION_ID.
     */
    public void clearNotification(int id) {
        ((NotificationManager) app().getSystemService(NOTIFICATION_SERVICE)).cancel(id);
    }
}
