package com.meltavik.leliao;

import android.widget.TextView;

import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.ui.customview.DragLayout;

/** App-wide settings and the state the OLD screens share. */
public class Config {
    /** Server addresses: set at start from the setting res/values/config.xml (api_host). */
    public static String API_HOST;
    public static String API_OAUTH_HOST;
    public static String client_id = "1";
    public static String client_secret = "leliao-android";
    public static String access_token;
    public static long server_time;

    public static Student student;
    public static Teacher teacher;
    public static java.util.List<Children> studyTags;
    public static java.util.List<com.meltavik.leliao.model.AllTags> allTags;
    public static String uploadAvatar;
    public static boolean updateUserInfoSuccess;
    public static boolean findNewVersion;
    public static boolean isCalling;
    public static boolean callActivityIsVisible;
    public static boolean chat_bg_transparent;
    public static boolean isCommentSuccess;
    public static boolean isAllowRecordVideo;
    public static boolean isPressInstallAPK;
    public static boolean rechargeSuccess;
    public static TextView tv_chat_balance;
    /** The main screen's side drawer, which OLD fragments open and fill. */
    public static DragLayout mDragLayout;

    public static final String VIEW_IMAGE_STRING = "view_image";
    // Below every user id: a chat notification takes its teacher's user id as its id.
    public static final int CALL_NOTIFICATION_ID = -1;
    public static final String APK_SUFFIX = ".apk";
    public static final String DOWNLOAD_DIR = "/leliao/download/";
    public static final String IMAGE_DIR = "/leliao/image/";
    public static final String CACHE_AUDIO_DIR = "/leliao/audio/";
    public static final String CHAT_AUDIO_SUFFIX = ".amr";

    /** Web pages, under API_HOST once it is set. */
    public static String usage;
    public static String recharge_state;
    public static String checkin;

    /** Points every server address at the given host, e.g. http://127.0.0.1:8091. */
    public static void setHost(String host) {
        API_HOST = host;
        API_OAUTH_HOST = host;
        usage = host + "/web/client/usage";
        recharge_state = host + "/web/client/recharge";
        checkin = host + "/web/lechat/checkin";
        com.meltavik.leliaolib.ApiConfig.BASE_URL = host;
    }
}
