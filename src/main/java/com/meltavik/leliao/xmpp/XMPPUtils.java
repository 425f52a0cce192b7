package com.meltavik.leliao.xmpp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.model.AudioBody;
import com.meltavik.leliao.model.PicBody;
import com.meltavik.leliao.model.RequestBody;
import com.meltavik.leliao.model.XMPP;
import com.meltavik.leliao.model.XMPPText;

import org.jivesoftware.smack.packet.Message;

@SuppressWarnings({ "unused", "unchecked" })
public class XMPPUtils {
    // Equals 15000.
    public static final int MAX_TIMEOUT = 15 * 1000;
    /**
     * Identifiers of the two parties of the current conversation
     */
    public static String mRecvIdentifier = "";// Save I with whom to communicate
    public static String mSelfIdentifier = "";// Save this to communicate with myself
    public static boolean chat_activity_is_front = false;// Whether the page with teacher is in front desk
    public static boolean call_activity_is_front = false;// Whether the calling page is in front
    public static boolean main_activity_is_front = true;// Whether the home page is in front
    public static boolean comment_chat_teacher_success = false;// Is the rating of the chat successful?
    public static boolean isFirstCall = true;// Is it the first incoming call?
    public static boolean login_smack = false;
    // Codes 1xx come from the student side, 2xx from the teacher side and 3xx are presence
    // reminders. getBodyMessage puts the chosen code into the body's cmd field.
    public static final int STUDENT_REQUEST_VIDEO = 100;// Call a lesson, take a class
    public static final int STUDENT_OFF_TEACHER_NOT_RECEIVER = 101;// Student off-line, teacher did not receive
    public static final int STUDENT_EXITROOM_CALL_FINISH = 102;// Student quit, class ended
    public static final int STUDENT_ENTER_ROOM = 103;// Student will enter the ring room during the call
    public static final int STUDENT_OFFHOOK = 105;// Student hang-up
    public static final int TEACHER_ALLOW_CALL_REQUEST = 200;// Teachers agree to class
    public static final int TEACHER_REFUSE_CALL_REQUEST = 201;// Refused to take a class
    public static final int TEACHER_EXITROOM_CALL_FINISH = 202;// Teacher quit room, class ended
    public static final int TEACHER_MIC_CAMERA_HAVE_PROBLEM = 203;// Teacher's microphone or camera has problems

    public static final int TEACHER_ONLNE = 300;// Remind the teacher to be online
    public static final int TEACHER_BUSY = 301;// Remind the teacher that he or she is busy.
    public static final int TEACHER_OFFLINE = 302;// Remind teachers not to be online
    public static final int CALLING_SEND_XMPP_PER_30 = 303;// During the calling period, an XMPP message of type 303 is sent every 30 seconds.

    // Special Server Credit Decision
    public static final String REQUEST_TEACHER_OFFLINE = "50200";// Teachers can't listen online.
    // These server codes are strings, so compare them with equals, not ==.
    public static final String REQUEST_TEACHER_BUSY = "50201";// Teachers are busy and have no time to listen to their classes.
    public static final String REQUEST_CREDIT_LOW = "50202";//Credit points are not enough
    public static final String REQUEST_NO_TEACHER = "50101";// No teachers online

    public static final int SERVER_EXCEPTION_SETTLED = 405;// Server anomaly settlement
    public static final int TEACHER_EXCEPTION = 404;// Teacher-side exception stops evaluation
    public static final String ACTION_RECEIVE_XMPP_REQUEST = "ACTION_RECEIVE_XMPP_REQUEST";// Filter XMPP Broadcast Message Operation
    public static final String CALL_ACTIVITY_REMIND_XMPP = "remind_msg";



    public static final String CHAT_ID = "chat_id";// cid
    public static final String ROOM_ID = "room_id";// tencent roomid
    public static final String PRICE = "price";// class fee
    public static final String LEFT_TIME = "left_time";// Remaining call times
    public static final String REMIND_SWITCH = "remind_switch";// Open/close free sending
    public static final String PUSH_SWITCH = "push_switch"; // Open/close push and send notice
    public static final String VISIBLE_SWITCH = "visible_switch";// online display
    public static final String VOLLEY_END_CHAT_ROOM_TAG = "end_chat_room";//After the end of chat room class, the volley cancelled the tag string.
    public static final int MSG_CREATE_ROOM_TIMEOUT = 1;
    // SENDFAIL and SENDING derive from SENT, giving 1, 2 and 3. Changing SENT shifts all three.
    public static final int SENT = 1; // Successfully sent (or successfully received)
    public static final int SENDFAIL = SENT + 1; // Send failure (or receive failure,click to resend)
    public static final int SENDING = SENT + 2; //Sending

    // Even values are outgoing and odd values incoming. Each receive code is its send code plus
    // one.
    public static final int TXT_SEND = 0;
    public static final int TXT_RECEIVER = 1;
    public static final int VOICE_SEND = 2;
    public static final int VOICE_RECEIVER = 3;
    public static final int PICTURE_SEND = 4;
    public static final int PICTURE_RECEIVER = 5;

    /**
     * Generate XMPP messages
     *
     * @param type    xmpp message type
     */
    public static Message getBodyMessage(String user_id, String tea_id, String room_id, String chat_id, int type) {
        // The message is addressed to user_id, while tea_id only goes into the body's to_uid, so
        // the two may differ.
        Gson gson = new Gson();
        Message msg = new Message();
        msg.setType(Message.Type.chat);
        XMPP send_xmpp = new XMPP();
        RequestBody body = new RequestBody();
        body.setCmd(type);
        body.setChat_id(chat_id);
        body.setRoom_id(room_id);
        body.setTo_uid(tea_id);
        // typeid 1 is used only here. Text, picture and audio payloads use 2, 3 and 4.
        send_xmpp.setTypeid(1);
        send_xmpp.setId(1);
        // Without a student in Config, the avatar, name and sender address stay unset, and the
        // message is still returned.
        if (Config.student != null) {
            send_xmpp.setAvatar(Config.student.getAvatar());
            send_xmpp.setRealname(Config.student.getEnname());
            msg.setFrom(Config.student.getUser_id() + "@im.example");
        }
        // Stamped at build time, unlike the chat payloads, which copy the ChatItem's time.
        send_xmpp.setTimestamp(System.currentTimeMillis());
        send_xmpp.setBody(body);
        String xmpp_string = gson.toJson(send_xmpp);
        msg.setBody(xmpp_string);
        // Both addresses get the same domain appended, and getIdFromAddress strips it back off.
        msg.setTo(user_id + "@im.example");
        return msg;
    }

    // Returns only the JSON text, not a Message. id is 0 here but 1 for command, audio and picture
    // payloads.
    public static String getJsonText(ChatItem ct) {
        Gson gson = new Gson();
        XMPPText send_xmpp = new XMPPText();
        send_xmpp.setTypeid(2);
        send_xmpp.setId(0);
        send_xmpp.setIs_teacher(0);
        if (Config.student != null) {
            send_xmpp.setAvatar(Config.student.getAvatar());
            send_xmpp.setRealname(Config.student.getEnname());
        }
        send_xmpp.setTimestamp(ct.getTime());
        send_xmpp.setBody(ct.getMessage());
        String xmpp_string = gson.toJson(send_xmpp);
        return xmpp_string;
    }

    // Addresses are taken from the ChatItem as they are, with no domain appended and no message
    // type set.
    public static Message getAudioMessage(ChatItem ct) {
        String audioXMPPString = getJsonAudio(ct);
        Message msg = new Message();
        msg.setBody(audioXMPPString);
        msg.setTo(ct.getTo_add());
        msg.setFrom(ct.getFrom_add());
        return msg;
    }

    // typeid 4 marks audio. is_teacher is always 0 for these payloads.
    public static String getJsonAudio(ChatItem ct) {
        XMPP<AudioBody> send_xmpp = new XMPP<AudioBody>();
        AudioBody body = new AudioBody();
        body.setOrigin_url(ct.getAudio_origin_url());
        body.setDuration(ct.getDuration());
        send_xmpp.setId(1);
        if (Config.student != null) {
            send_xmpp.setAvatar(Config.student.getAvatar());
            send_xmpp.setRealname(Config.student.getEnname());
        }
        send_xmpp.setIs_teacher(0);
        send_xmpp.setBody(body);
        send_xmpp.setTimestamp(ct.getTime());
        send_xmpp.setTypeid(4);
        Gson gson = new Gson();
        String jsonXMPPString = gson.toJson(send_xmpp);
        return jsonXMPPString;
    }

    // typeid 3 marks a picture. The body carries both the original and the thumbnail URL.
    public static String getJsonPic(ChatItem ct) {
        XMPP<PicBody> send_xmpp = new XMPP<PicBody>();
        PicBody body = new PicBody();
        body.setOrigin_url(ct.getImg_origin_url());
        body.setThumb_url(ct.getThumb_url());
        send_xmpp.setId(1);
        send_xmpp.setIs_teacher(0);
        send_xmpp.setBody(body);
        if (Config.student != null) {
            send_xmpp.setAvatar(Config.student.getAvatar());
            send_xmpp.setRealname(Config.student.getEnname());
        }
        send_xmpp.setTimestamp(ct.getTime());
        send_xmpp.setTypeid(3);
        Gson gson = new Gson();
        String jsonXMPPString = gson.toJson(send_xmpp);
        return jsonXMPPString;
    }

    // Addresses are taken from the ChatItem as they are, with no domain appended and no message
    // type set.
    public static Message getPicMessage(ChatItem ct) {
        String jsonXMPPString = getJsonPic(ct);
        Message msg = new Message();
        msg.setBody(jsonXMPPString);
        msg.setTo(ct.getTo_add());
        msg.setFrom(ct.getFrom_add());
        return msg;
    }

    /**
     * Get uid from xmpp address
     */
    public static String getIdFromAddress(String mensajeFrom) {
        String in_from_certain = "";
        if (TextUtils.isEmpty(mensajeFrom)) {
            in_from_certain = "";
        } else {
            String[] sCuttingArray = mensajeFrom.split("@");
            if (sCuttingArray.length > 1) {
                in_from_certain = sCuttingArray[0];
            } else {
                in_from_certain = "";
            }
        }
        return in_from_certain;
    }
}
