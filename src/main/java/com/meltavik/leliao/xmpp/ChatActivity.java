/*
 * Runs one chat conversation between the signed-in user and one partner, stored in a local
 * database and shown in a list. onCreate reads the intent extras and sets up the layout and theme,
 * then initView marks the conversation read, loads its newest page of messages and installs the
 * listeners. Outgoing text, voice and image messages all go the same way: a shared field is filled
 * in, setChatItem and setCollection read it, the item is inserted into the database, the
 * conversation summary is updated, and the item is appended to mList before the adapter refreshes.
 * Incoming messages arrive through a broadcast receiver, and a call button chains getTeacherInfo,
 * then requestChatRoom, then CallActivity.
 */
package com.meltavik.leliao.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.av.CallActivity;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.model.Collection;
import com.meltavik.leliao.model.RequestChatRoom;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.ui.activity.BaseActivity;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {
    private ChatAdapter mAdapter;
    private Context mContext;
    private List<ChatItem> mList = new ArrayList<ChatItem>();
    /**
     * Static, so it holds the id of whichever conversation was most recently opened or resumed,
     * across all instances of this screen.
     */
    public static String teacher_user_id = "";
    private boolean pressTalkIsShow = false;
    /**
     * Request code for the gallery picker; onActivityResult only handles results that carry it.
     */
    private final int RESULT_LOAD_IMAGE = 272;
    private MessageReceiver messageReceiver;
    private DBHelper db;
    private String student_user_id;
    private String realName = "";
    private String teacher_avatar = "";
    private String content;
    private String audioFilePath;
    private int audioTime;
    private String picturePath;
    private int is_teacher = 1;
    private ViewHolder mHolder;
    //    分页显示聊天消息
    private int pageSize = 20;
    /**
     * Database offset of the oldest loaded message; it moves back by pageSize with each older page
     * and can go negative, which is how the end of history is detected.
     */
    private int firstResult = 0;
    private boolean hasMoreMsg = true;
    /**
     * Number of messages in the first load; older pages are only fetched when this filled a whole
     * page.
     */
    private int firstLoadNum = 0;
    /**
     * Index of the first visible list row, kept up to date by onScroll; -1 until the list reports
     * its first scroll.
     */
    int firstItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the chat is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        onCreateInDifferent();
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    private void onCreateInDifferent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Writes the static field, so this screen's partner id replaces whichever one was
            // stored before.
            teacher_user_id = bundle.getString("teacher_user_id");
            realName = bundle.getString("realname");
            // Bundle.getInt gives 0 when the key is missing, and any value other than 1 hides the
            // call button in initView.
            is_teacher = bundle.getInt("is_teacher");
            teacher_avatar = bundle.getString("avatar");

            /**
             * 背景为透明色
             */
            if (Config.chat_bg_transparent) {
                // setTheme only affects views inflated after it, so it has to come before the
                // content view is set below.
                setTheme(android.R.style.Theme_Translucent_NoTitleBar);
            }
        }
        baseSetContentView(R.layout.chat_activity);
        // The holder binds against the content view that the previous line sets, so it cannot be
        // created any earlier.
        mHolder = new ViewHolder(mContent);

        if (!Config.chat_bg_transparent) {
            mHolder.etSendContent.setTextColor(getResources().getColor(R.color.black));
            mHolder.nullView.setVisibility(View.GONE);
        } else {
            // The translucent mode hides a view owned by the XMPP service, when there is one, and
            // styles the title bar and back button for a see-through background; it also disables
            // the voice mode button.
            if (XMPPService.getInstance().imageView != null)
                XMPPService.getInstance().imageView.setVisibility(View.GONE);
            mHolder.rootLayout.setBackgroundResource(R.drawable.chat_translucent_bg);
            titleLayout.setBackgroundResource(R.drawable.chat_translucent_bg);
            mHolder.btnVoice.setEnabled(false);
            title.setVisibility(View.INVISIBLE);
            baseLine.setVisibility(View.GONE);
            goBackIV.setImageResource(R.drawable.btn_back_white_selector);
        }
    }

    private void initView() {
        setTitle(realName);
        mContext = this;
        db = DBHelper.getInstance(ChatActivity.this);
        registerMessageReceiver();
        initEditText();
        // With no extras, teacher_user_id keeps whatever value the static field already held.
        if (teacher_user_id != null) {
            if (teacher_user_id.equals("notice")) {
                // The notice conversation uses notification id 1; every other conversation uses
                // its partner id as a number, so any other id must parse as an integer or
                // Integer.parseInt throws.
                XMPPService.getInstance().clearNotification(1);
            } else {
                XMPPService.getInstance().clearNotification(Integer.parseInt(teacher_user_id));
            }
            student_user_id = SPUtil.get(mContext, "user_id", "");
            db.updateMsgReadByTeacherId(teacher_user_id);
            db.updateCollectionUnreadCount(0, teacher_user_id);
            // Offset of the newest page: with 45 stored messages and a page size of 20,
            // firstResult is 25, so rows 25 to 44 are loaded.
            firstResult = db.getMsgCount(teacher_user_id) - pageSize;
            mList = db.getMsgListByPage(pageSize, firstResult, teacher_user_id);
            firstLoadNum = mList.size();
            mAdapter = new ChatAdapter(mContext, mList, teacher_avatar, is_teacher);
            mHolder.mListView.setAdapter(mAdapter);
            // Selecting the position after the last row scrolls the list to the newest message.
            mHolder.mListView.setSelection(mAdapter.getCount());
            // The voice listener is handed mAdapter, so this call must come after the adapter is
            // created.
            sendAudio();
            scrollViewAddGlobalListener(mHolder.mListView);
            setOnScrollListener();
            // The call button appears only for a real partner (not the notice feed), only when no
            // call is running, and only when is_teacher is 1.
            if (!teacher_user_id.equals("notice") && !Config.isCalling&&is_teacher==1) {
                callTeacher();
            }
            // Sent after the unread counts are reset so the main screen can show the new state.
            sendBroadcast(new Intent(MainActivity.MAIN_ACTIVITY_XMPP_MSG));
        }
    }

    /**
     * Shows the call button and sets what it does: with no network it shows a toast and stops; on
     * mobile data it asks the user to confirm first; on Wi-Fi it starts getTeacherInfo at once.
     */
    private void callTeacher() {
        mShare.setImageResource(R.drawable.chat_call_botton);
        mShare.setVisibility(View.VISIBLE);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                    ToastUtil.showToast(mContext, getString(R.string.net_is_inAvailable));
                    return;
                }
                if (!AccountUtils.getInstance(mContext).isWIFI()) {
                    DialogHelper.showDialog(mContext, getString(R.string.call_net_tip_title),
                            getString(R.string.net_type_warning), getString(R.string.cancel),
                            getString(R.string.continue_call), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogHelper.dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogHelper.dismissDialog();
                                    getTeacherInfo();
                                }
                            });
                } else {
                    getTeacherInfo();
                }
            }
        });

    }

    /**
     * 获取老师信息
     */
    private void getTeacherInfo() {
        // The back key on the progress dialog cancels the request by its tag. Returning false
        // lets the key still be handled normally.
        DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                LeLiaoApp.getsInstance().cancelPendingRequests("get_visit_teacherInfo");
                DialogHelper.dismissProgressDialog();
                return false;
            }
        });
        // The request tag must match the tag the back key cancels above.
        TeacherApi.getInstance(mContext).getTeacherInfoApi("get_visit_teacherInfo", teacher_user_id, new IApiCallback<Teacher>() {
            @Override
            public void onComplete(Result<Teacher> obj) {
                // On failure the progress dialog is closed here. On success it stays open, and
                // requestChatRoom puts up its own dialog and later closes it.
                if (obj == null || obj.data == null || obj.isError()) {
                    ToastUtil.showToast(mContext, getString(R.string.request_error));
                    DialogHelper.dismissProgressDialog();

                } else {
                    // Kept in the static Config.teacher because requestChatRoom reads the id, name
                    // and user id from there when it builds the call.
                    Config.teacher = obj.data;
                    requestChatRoom();
                }
            }
        });

    }

    /**
     * 请求聊天室
     */
    private void requestChatRoom() {
        DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                LeLiaoApp.getsInstance().cancelPendingRequests("request_chatRoom");
                DialogHelper.dismissProgressDialog();
                return false;
            }
        });
        Logger.e(Config.teacher.getId() + "------");
        // Same tag pattern as getTeacherInfo: the back key cancels this request by the tag
        // request_chatRoom.
        TeacherApi.getInstance(mContext).requestChatRoomApi("request_chatRoom", Config.teacher.getId(), new IApiCallback<RequestChatRoom>() {
            @Override
            public void onComplete(Result<RequestChatRoom> obj) {
                Logger.e(obj.toString());
                // The dialog closes before the result is checked, so it goes away on every
                // outcome.
                DialogHelper.dismissProgressDialog();
                if (obj.data == null || obj.isError()) {// 没有请求到聊天室
                    String err_msg;
                    // Each known error code gets its own message string; any other code falls back
                    // to the general call error message.
                    if (obj.error_code.equals("50200")) {
                        err_msg = getString(R.string.teacher_offline);
                    } else if (obj.error_code.equals("50201")) {
                        err_msg = getString(R.string.teacher_busy);
                    } else if (obj.error_code.equals("50202")) {
                        err_msg = getString(R.string.credit_low);
                    } else if (obj.error_code.equals("50101")) {
                        err_msg = getString(R.string.no_this_teacher);
                    } else {
                        err_msg = getString(R.string.request_call_teacher_exception);
                    }
                    DialogHelper.showDialogNoCancel(mContext, "很抱歉", err_msg, getString(R.string.know_that), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogHelper.dismissDialogNoCancel();
                        }
                    });
                } else {
                    float price = obj.data.getPrice();
                    // room_id comes back as a string and must parse as an integer to go into the
                    // call intent.
                    int roomId = Integer.parseInt(obj.data.room_id);
                    String chat_id = obj.data.getId();
                    int left_time = obj.data.getLeft_time();
                    // A left_time from 1 to 59 only shows the low-credit toast; 0 or any value of
                    // 60 and up starts the call. For example, 45 shows the toast, while 0 or 120
                    // opens CallActivity.
                    if (left_time != 0 && left_time < 60) {// 剩余时长不足一分钟
                        ToastUtil.showToast(mContext, getString(R.string.credit_low));
                    } else {
                        Intent intent = new Intent(mContext, CallActivity.class);
                        intent.putExtra("room_id", roomId);
                        intent.putExtra("chat_id", chat_id);
                        intent.putExtra("price", price);
                        intent.putExtra("left_time", left_time);
                        intent.putExtra("realname", Config.teacher.getRealname());
                        intent.putExtra("teacher_user_id", Config.teacher.getUser_id());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Prepends the next older page of messages. With 45 messages the first load starts at offset
     * 25; the next call loads 20 rows from 5; the next finds -15, so pageSize shrinks to 5 and the
     * offset becomes 0, loading rows 0 to 4; the one after that gets -5, which is <= -5, so
     * hasMoreMsg turns false and the toast is shown.
     */
    private void appendDate() {
        if (hasMoreMsg) {
            try {
                // Pauses half a second on the calling thread before loading.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            firstResult = firstResult - pageSize;
            if (firstResult < 0 && Math.abs(firstResult) < pageSize) {
                pageSize = pageSize - Math.abs(firstResult);
                firstResult = 0;
            }

            if (firstResult <= -pageSize) {
                hasMoreMsg = false;
                ToastUtil.showToast(mContext, "没有更多消息了");
            } else {
                List<ChatItem> addList = db.getMsgListByPage(pageSize, firstResult, teacher_user_id);
                mList.addAll(0, addList);
                mAdapter.refreshAdapter(mList, teacher_avatar);
                // Selecting the last of the prepended rows keeps the message that was at the top
                // in roughly the same place, instead of jumping to the start.
                mHolder.mListView.setSelection(addList.size() - 1);
            }
        }
    }

    private void setOnScrollListener() {
        mHolder.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hides the keyboard.
                hideSoftKeyBoard();
                // Older messages load only when the top row is showing, the scroll has stopped,
                // and the first load was a full page; a conversation shorter than one page never
                // pages.
                if (firstItem == 0 && scrollState == SCROLL_STATE_IDLE && firstLoadNum >= pageSize) {
                    appendDate();
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });
    }

    private void sendAudio() {
        // Runs when a press-to-talk recording ends and stores it as a voice message in the same
        // way sendTextMsg stores text.
        mHolder.btn_press_talk.setOnAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                // The duration is rounded to whole seconds, so 2.6 seconds is stored as 3.
                audioTime = Math.round(seconds);// 秒数
                audioFilePath = filePath;// 音频路径
                // setChatItem(2) reads audioFilePath and audioTime, so both must be set first.
                ChatItem ct = setChatItem(2);
                int id = db.insertMsgInfo(ct);
                // The row id returned by the insert is stored on the item that the list shows.
                ct.setId(id);
                db.updateCollection(setCollection(2));
                mList.add(mList.size(), ct);
                mAdapter.refreshAdapter(mList, teacher_avatar);
                if (mList.size() > 0) {
                    // A new message turns paging back on even after the start of the history was
                    // reached.
                    hasMoreMsg = true;// 当有新消息时，需要改变hasMoreMsg 的值
                    mHolder.mListView.setSelection(mHolder.mListView.getCount() - 1);
                }
            }
        }, mAdapter);
    }

    private void initEditText() {
        mHolder.etSendContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The input bar's background follows focus, active while the field is focused and
                // normal when it is not.
                if (hasFocus) {
                    mHolder.et_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                } else {
                    mHolder.et_layout.setBackgroundResource(R.drawable.input_bar_bg_normal);
                }
            }
        });
        mHolder.etSendContent.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the send button in place of the picture button; clearing
                // the text swaps them back.
                if (!TextUtils.isEmpty(s)) {
                    mHolder.btn_sendPic.setVisibility(View.GONE);
                    mHolder.buttonSend.setVisibility(View.VISIBLE);
                } else {
                    mHolder.btn_sendPic.setVisibility(View.VISIBLE);
                    mHolder.buttonSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sends the text in the input field as a message. toString never returns null, so a message is
     * built on every click; the send button itself is only visible while the field holds text.
     */
    private void sendTextMsg() {
        content = mHolder.etSendContent.getText().toString();
        if (content != null) {
            // setChatItem(0) and setCollection(0) both read the content field set above, so that
            // assignment must come first.
            ChatItem ct = setChatItem(0);
            int id = db.insertMsgInfo(ct);
            ct.setId(id);
            db.updateCollection(setCollection(0));
            mList.add(mList.size(), ct);
            mAdapter.refreshAdapter(mList, teacher_avatar);
            if (mHolder.mListView.getCount() > 0) {
                mHolder.mListView.setSelection(mHolder.mListView.getCount() - 1);
            }
            hasMoreMsg = true;// 当有新消息时，需要改变hasMoreMsg 的值
            // Clearing the field fires onTextChanged, which puts the picture button back.
            mHolder.etSendContent.setText("");
        }
    }


    /**
     * Field views are filled in by the generated binder through ButterKnife.bind in the
     * constructor, and the annotated methods are its click targets.
     */
    public class ViewHolder {
        @Bind(R.id.chat_activity_listView)
        ListView mListView;
        @Bind(R.id.btn_send)
        TextView buttonSend;
        @Bind(R.id.et_send_message)
        EditText etSendContent;
        @Bind(R.id.null_view)
        View nullView;
        @Bind(R.id.chat_send_picture_btn)
        Button btn_sendPic;
        @Bind(R.id.chat_et)
        RelativeLayout et_layout;
        @Bind(R.id.chat_press_talk)
        AudioRecorderButton btn_press_talk;
        @Bind(R.id.btn_set_mode_voice)
        Button btnVoice;
        @Bind(R.id.rootView)
        RelativeLayout rootLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.chat_send_picture_btn)
        void sendImage() {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The chosen image comes back in onActivityResult under RESULT_LOAD_IMAGE.
            startActivityForResult(intent, RESULT_LOAD_IMAGE);
        }

        @OnClick(R.id.btn_set_mode_voice)
        void setKeyBroad() {
            if (!pressTalkIsShow) {
                et_layout.setVisibility(View.GONE);
                btn_press_talk.setVisibility(View.VISIBLE);
                btnVoice.setBackgroundResource(R.drawable.chat_text_borad_selector);
                hideSoftKeyBoard();
                pressTalkIsShow = true;
            } else {
                et_layout.setVisibility(View.VISIBLE);
                btn_press_talk.setVisibility(View.GONE);
                btnVoice.setBackgroundResource(R.drawable.chat_send_voice_selector);
                pressTalkIsShow = false;
                mHolder.etSendContent.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) mHolder.etSendContent
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        @OnClick(R.id.btn_send)
        void send() {
            sendTextMsg();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful gallery pick that returned an intent.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // The MediaStore DATA column gives the file path of the picked image.
            Cursor cursor = managedQuery(selectedImage, filePathColumn, null,
                    null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            int[] screenSize = CommonUtils.getScreenSize(mContext);
            try {
                File file = new File(path);
                FileInputStream fis = new FileInputStream(file);
                int size;
                try {
                    // available() on the newly opened stream is used as the file size, and the
                    // stream is closed before that value is used.
                    size = fis.available();
                } finally {
                    fis.close();
                }
                // The threshold is 2097152 bytes (2 × 1024 × 1024). A 3 MB photo is scaled by
                // ImageUtil to the screen size, while a 1 MB photo is sent as it is.
                if (size >= 2097152) {//当图片大于2M时，将其压缩
                    picturePath = ImageUtil.compressBySize(path, screenSize[0], screenSize[1]);
                } else {
                    picturePath = path;
                }
                // Nothing is sent when there is no path, for example when compression gave back
                // null.
                if (picturePath != null) {
                    ChatItem ct = setChatItem(4);
                    // Cleared once setChatItem has copied the path into the item; setCollection(4)
                    // does not need it.
                    picturePath = null;
                    int id = db.insertMsgInfo(ct);
                    ct.setId(id);
                    db.updateCollection(setCollection(4));
                    sendBroadcast(new Intent(MainActivity.MAIN_ACTIVITY_XMPP_MSG));
                    mList.add(mList.size(), ct);
                    mAdapter.refreshAdapter(mList, teacher_avatar);
                    hasMoreMsg = true;// 当有新消息时，需要改变hasMoreMsg 的值
                    if (mHolder.mListView.getCount() > 0) {
                        mHolder.mListView.setSelection(mHolder.mListView.getCount() - 1);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the conversation summary row with its unread count reset to 0. The preview text
     * depends on the flag: the typed content for 0, a voice label for 2, an image label for 4; any
     * other flag leaves it unset.
     */
    public Collection setCollection(int flag) {
        Collection c = new Collection();
        c.setUserId(student_user_id);

        c.setUnreadNum(0);
        c.setIs_teacher(is_teacher);
        c.setTime(System.currentTimeMillis());
        c.setTeacherName(realName);
        c.setTeacherAvatar(teacher_avatar);
        c.setTeacher_user_id(teacher_user_id);
        switch (flag) {
            case 0:
                c.setLastMessage(content);
                break;
            case 2:
                c.setLastMessage("[语音]");
                break;
            case 4:
                c.setLastMessage("[图片]");
                break;
            default:
                break;
        }
        return c;
    }

    /**
     * Builds an outgoing message with flag 0 for text, 2 for voice or 4 for image, taking its data
     * from content, audioFilePath with audioTime, or picturePath. Each item starts with read
     * status 0, send status -1 and the current time, and its to and from addresses are made by
     * adding the chat domain to the partner and user ids.
     */
    public ChatItem setChatItem(int flag) {
        ChatItem ct = new ChatItem();
        ct.setReadStatus(0);
        ct.setTo_add(teacher_user_id + "@im.example");
        ct.setFrom_add(student_user_id + "@im.example");
        ct.setTeacher_user_id(teacher_user_id);
        ct.setIsPlayed(0);
        ct.setUserId(student_user_id);
        ct.setSendStatus(-1);
        ct.setTime(System.currentTimeMillis());
        switch (flag) {
            case 0:
                ct.setMessage(content);
                ct.setType(0);
                break;
            case 2:
                ct.setType(2);
                ct.setLocal_audio_url(audioFilePath);
                ct.setDuration(audioTime);
                break;
            case 4:
                ct.setLocal_img_url(picturePath);
                ct.setType(4);
                break;
            default:
                break;
        }
        return ct;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This flag is true only between onResume and onPause.
        XMPPUtils.chat_activity_is_front = true;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The static id may have been changed by another instance of this screen, so the id
            // from this screen's own intent is set again.
            teacher_user_id = bundle.getString("teacher_user_id");
        }
        MediaManager.onResume();
        if (!Config.chat_bg_transparent) {
            mHolder.rootLayout.setBackgroundColor(0xffffffff);
        } else {
            mHolder.rootLayout.setBackgroundResource(R.drawable.chat_translucent_bg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.onPause();
        XMPPUtils.chat_activity_is_front = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The media player is released only when no call is running.
        if (!Config.isCalling) {
            MediaManager.release();
        }
        unRegisterReceiver();
        // Lets the main screen refresh once this chat closes.
        sendBroadcast(new Intent(MainActivity.MAIN_ACTIVITY_XMPP_MSG));
    }


    /**
     * Checks for null because the receiver is only created in initView.
     */
    public void unRegisterReceiver() {
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    /**
     * Listens for two actions: a new message to show in this chat, and a finished call that closes
     * this screen.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("show_message_chat_activity");
        intentFilter.addAction("call_finish_chat_activity");
        registerReceiver(messageReceiver, intentFilter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The item carried in the extra is appended as it is; it is not written to the
            // database here.
            if (action.equals("show_message_chat_activity")) {
                hasMoreMsg = true;// 当有新消息时，需要改变hasMoreMsg 的值
                ChatItem ct = (ChatItem) intent.getSerializableExtra("show_message_chat_activity");
                mList.add(mList.size(), ct);
                mAdapter.refreshAdapter(mList, teacher_avatar);
                if (mHolder.mListView.getCount() > 0) {
                    mHolder.mListView.setSelection(mHolder.mListView.getCount() - 1);
                }
            } else if (action.equals("call_finish_chat_activity")) {
                // Closes the chat when the call-finished broadcast arrives.
                finish();
            }
        }
    }


}
