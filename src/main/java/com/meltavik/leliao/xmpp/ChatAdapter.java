/*
 * Binds a list of chat items to six row layouts (sent and received text, voice and picture) and
 * starts sending outgoing items from inside the binding pass. Each item's numeric type picks the
 * layout, and its send status decides what the row does: 1 is sent, 2 is failed and offers a retry
 * tap, 3 is in flight, and any other value makes the row start sending when it is bound. Pictures
 * and voice are uploaded first. The message then goes out over the XMPP service, or through the
 * system-message API for the "notice" conversation. Each result is written to both the in-memory
 * item and the database, then notifyDataSetChanged rebinds the rows. Voice playback shares one
 * animated icon, and a long press on text rows offers delete and copy.
 */
package com.meltavik.leliao.xmpp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.DownloadApi;
import com.meltavik.leliao.api.SystemMsgApi;
import com.meltavik.leliao.api.UploadApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.model.AudioBody;
import com.meltavik.leliao.model.PicBody;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.activity.StudentInfoActivity;
import com.meltavik.leliao.ui.activity.TeacherInfoActivity;
import com.meltavik.leliao.ui.activity.ViewImageActivity;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.FileUtil;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

/**
 * The adapter keeps the caller's list by reference and changes it in place (send status, URLs,
 * played flag, removal), so the caller sees those changes too.
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor and by refreshAdapter; listeners and network callbacks look
     * items up here by the position captured when the row was bound.
     */
    private List<ChatItem> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Decides which profile screen a tap on the peer's avatar opens: 0 opens the student screen, 1
     * the teacher screen, any other value opens nothing.
     */
    private int is_teacher = 1;
    private DBHelper db;
    private String teacher_avatar;
    /**
     * Play icon of the voice row whose animation is running, or null; its tag holds that row's
     * list position so the next play or resetPlayingAnimation can return it to its still image.
     */
    private ImageView audioView;
    /**
     * Size limits in pixels, computed once in the constructor from the screen size and not updated
     * afterwards.
     */
    private int mMaxVoiceItemWidth;
    private int mMinVoiceItemWidth;
    private int mMaxTextItemWidth;
    private int mMinTextItemWidth;
    private int mMaxPicItemWidth;
    private int mMinPictItemWidth;
    private int mMaxPicItemHeight;
    private int mMinPicItemHeight;


    public ChatAdapter(Context context, List<ChatItem> list, String teacher_avatar, int is_teacher) {
        this.mContext = context;
        this.mList = list;
        this.is_teacher = is_teacher;
        this.db = DBHelper.getInstance(context);
        this.teacher_avatar = teacher_avatar;
        mInflater = LayoutInflater.from(mContext);
        int widthScreen = (CommonUtils.getScreenSize(mContext)[0]);
        int heightScreen = (CommonUtils.getScreenSize(mContext)[1]);
        // With a 1080-pixel-wide screen: voice rows 270 to 648, text rows 162 to 648, pictures 216
        // to 756 wide.
        mMaxVoiceItemWidth = (int) (widthScreen * 0.60f);
        mMinVoiceItemWidth = (int) (widthScreen * 0.25f);
        mMaxTextItemWidth = (int) (widthScreen * 0.60f);
        mMinTextItemWidth = (int) (widthScreen * 0.15f);
        mMaxPicItemWidth = (int) (widthScreen * 0.70f);
        mMinPictItemWidth = (int) (widthScreen * 0.20f);
        mMaxPicItemHeight = (int) (heightScreen * 0.50f);
        // The minimum picture height is taken from screen width, not height, so it equals the
        // minimum text width.
        mMinPicItemHeight = (int) (widthScreen * 0.15f);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an item is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Types 0 to 5 map to themselves, so the view type equals the item type; any other type
        // gives -1, which is outside the six types reported by getViewTypeCount.
        int type = mList.get(position).getType();

        int v;
        switch (type) {
            case 0:
                v = 0;
                break;
            case 1:
                v = 1;
                break;
            case 2:
                v = 2;
                break;
            case 3:
                v = 3;
                break;
            case 4:
                v = 4;
                break;
            case 5:
                v = 5;
                break;
            default:
                v = -1;

        }
        return v;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of layouts inflated in getView; ListView hands a recycled row only
        // to an item of the same view type, which is what lets a cached holder be reused for that
        // type.
        return 6;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Views are looked up once per inflated row and cached in the view tag; on reuse only
        // initData runs.
        ViewHolder h = null;
        if (convertView == null) {
            h = new ViewHolder();
            int messageType = getItemViewType(position);

            if (messageType == 0) {
                // Avatars are set only when a row is inflated, so a recycled row keeps the avatar
                // it was created with.
                convertView = mInflater.inflate(R.layout.row_sent_message, null);
                h.iv_send_fail = (ImageView) convertView.findViewById(R.id.msg_send_fail);
                h.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
                h.tv_msg = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                h.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                h.tv_time = (TextView) convertView.findViewById(R.id.timestamp);
                ImageUtil.loadImage(Config.student.getAvatar(), h.iv_avatar, R.drawable.default_teacher_avatar);

            } else if (messageType == 1) {
                convertView = mInflater.inflate(R.layout.row_received_message, null);
                h.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
                h.tv_msg = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                h.tv_time = (TextView) convertView.findViewById(R.id.timestamp);
                // Rows in the "notice" conversation get the bundled system logo instead of the
                // peer's avatar.
                if (mList.get(position).getTeacher_user_id().equals("notice")) {
                    h.iv_avatar.setImageResource(R.drawable.system_msg_logo);
                } else {
                    ImageUtil.loadImage(teacher_avatar, h.iv_avatar, R.drawable.default_teacher_avatar);
                }
            } else if (messageType == 2) {
                convertView = mInflater.inflate(R.layout.row_sent_voice, null);
                h.play_voice_iv = (ImageView) convertView.findViewById(R.id.play_audio_iv);
                h.iv_send_fail = (ImageView) convertView.findViewById(R.id.msg_send_fail);
                h.rl_audio = (RelativeLayout) convertView.findViewById(R.id.rl_voice);
                h.audio_length = (TextView) convertView.findViewById(R.id.tv_length);
                h.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
                h.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                h.tv_time = (TextView) convertView.findViewById(R.id.timestamp);
                ImageUtil.loadImage(Config.student.getAvatar(), h.iv_avatar, R.drawable.default_teacher_avatar);

            } else if (messageType == 3) {
                convertView = mInflater.inflate(R.layout.row_received_voice, null);
                // Only received voice rows have the unread dot, so unReadFlag stays null for every
                // other holder.
                h.unReadFlag = (ImageView) convertView.findViewById(R.id.chat_audio_unread_flag_iv);
                h.play_voice_iv = (ImageView) convertView.findViewById(R.id.play_audio_iv);
                h.rl_audio = (RelativeLayout) convertView.findViewById(R.id.rl_voice);
                h.audio_length = (TextView) convertView.findViewById(R.id.tv_length);
                h.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
                h.tv_time = (TextView) convertView.findViewById(R.id.timestamp);
                if (mList.get(position).getTeacher_user_id().equals("notice")) {
                    h.iv_avatar.setImageResource(R.drawable.system_msg_logo);
                } else {
                    ImageUtil.loadImage(teacher_avatar, h.iv_avatar, R.drawable.default_teacher_avatar);
                }

            } else if (messageType == 4) {
                convertView = mInflater.inflate(R.layout.row_sent_picture, null);
                h.iv_send_fail = (ImageView) convertView.findViewById(R.id.msg_send_fail);
                h.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
                h.iv_image = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
                h.tv_time = (TextView) convertView.findViewById(R.id.timestamp);
                h.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                ImageUtil.loadImage(Config.student.getAvatar(), h.iv_avatar, R.drawable.default_teacher_avatar);

            } else if (messageType == 5) {
                convertView = mInflater.inflate(R.layout.row_received_picture, null);
                h.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
                h.tv_time = (TextView) convertView.findViewById(R.id.timestamp);
                h.iv_image = (ImageView) convertView.findViewById(R.id.iv_sendPicture);

                if (mList.get(position).getTeacher_user_id().equals("notice")) {
                    h.iv_avatar.setImageResource(R.drawable.system_msg_logo);
                } else {
                    ImageUtil.loadImage(teacher_avatar, h.iv_avatar, R.drawable.default_teacher_avatar);
                }
            }
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        // Runs on every bind, new or recycled, so all per-item state (text, visibility, listeners)
        // has to be set again in initData.
        initData(h, position);
        return convertView;
    }


    private void initData(final ViewHolder h, final int pos) {

        final ChatItem ct = mList.get(pos);

        if (pos == 0) {
            //第一条始终显示消息显示时间
            h.tv_time.setText(CommonUtils.showTimeType(ct.getTime(), false));
            h.tv_time.setVisibility(View.VISIBLE);
        } else {
            //如果和前面一条消息接近
            ChatItem ct_pre = mList.get(pos - 1);
            // The time label is hidden when isCloseEnough judges this item's time near the
            // previous one's. A quick run of messages therefore shows one time, above the first
            // message of the run.
            if (ct_pre != null && CommonUtils.isCloseEnough(ct.getTime(), ct_pre.getTime())) {
                h.tv_time.setVisibility(View.GONE);
            } else {
                h.tv_time.setVisibility(View.VISIBLE);
                h.tv_time.setText(CommonUtils.showTimeType(ct.getTime(), false));
            }
        }
        // Received text: a long press offers delete and copy, and an avatar tap opens the peer's
        // profile. No send-status handling, because only outgoing types carry a status.
        if (ct.getType() == 1) {
            editMsg(h, pos);
            h.tv_msg.setMinWidth(mMinTextItemWidth);
            h.tv_msg.setMaxWidth(mMaxTextItemWidth);
            h.tv_msg.setText(ct.getMessage());
            viewTeacherInfo(h, ct);

        } else if (ct.getType() == 0) {
            // Sent text: besides the same delete and copy, handleTextMessage sets the spinner and
            // failure icon and may start the send.
            editMsg(h, pos);
            viewStudentInfo(pos, h);
            h.tv_msg.setMinWidth(mMinTextItemWidth);
            h.tv_msg.setMaxWidth(mMaxTextItemWidth);
            h.tv_msg.setText(ct.getMessage());
            handleTextMessage(h, pos);

        } else if (ct.getType() == 2) {
            // Sent voice: a click plays the clip, the row width follows duration, and
            // handleAudioMessage may start the upload.
            playAudio(h, pos);
            setAudioItemWidth(h, pos);
            h.audio_length.setText(ct.getDuration() + "\"");
            handleAudioMessage(h, pos);
            viewStudentInfo(pos, h);

        } else if (ct.getType() == 3) {
            // A played value of 0 means already heard. playAudio sets it to 0 on tap, and any
            // other value shows the unread dot.
            if (ct.getPlayed() == 0)
                h.unReadFlag.setVisibility(View.GONE);
            else
                h.unReadFlag.setVisibility(View.VISIBLE);

            playAudio(h, pos);
            setAudioItemWidth(h, pos);
            h.audio_length.setText(ct.getDuration() + "\"");
            viewTeacherInfo(h, ct);

        } else if (ct.getType() == 4) {

            viewImage(h, ct);
            viewStudentInfo(pos, h);
            h.iv_image.setMaxWidth(mMaxPicItemWidth);
            h.iv_image.setMinimumWidth(mMinPictItemWidth);
            h.iv_image.setMaxHeight(mMaxPicItemHeight);
            h.iv_image.setMinimumHeight(mMinPicItemHeight);

            // Until the picture has been sent (status 1) there is no server thumbnail, so a
            // thumbnail is decoded from the local file. With no local path the error image is
            // shown; if decoding returns null, the view keeps its previous bitmap.
            if (ct.getSendStatus() != 1) {
                if (TextUtils.isEmpty(ct.getLocal_img_url())) {
                    h.iv_image.setImageResource(R.drawable.chat_error_msg);
                } else {
                    Bitmap bitmap = ImageUtil.getImageThumbnail(h.iv_image, ct.getLocal_img_url());
                    if (bitmap != null) {
                        h.iv_image.setImageBitmap(bitmap);
                    }
                }
            } else {
                ImageUtil.loadImage(ct.getThumb_url(), R.drawable.chat_error_msg, h.iv_image);
            }

            handlePicMessage(h, pos);
        } else if (ct.getType() == 5) {

            // Received pictures bind only when the thumbnail URL is non-empty and not the literal
            // string "null". Otherwise no image, size limit or listener is set, so a recycled row
            // keeps what it last showed.
            if (!TextUtils.isEmpty(ct.getThumb_url()) && !ct.getThumb_url().equals("null")) {
                viewImage(h, ct);
                h.iv_image.setMaxWidth(mMaxPicItemWidth);
                h.iv_image.setMinimumWidth(mMinPictItemWidth);
                h.iv_image.setMaxHeight(mMaxPicItemHeight);
                h.iv_image.setMinimumHeight(mMinPicItemHeight);
                viewTeacherInfo(h, ct);
                ImageUtil.loadImage(ct.getThumb_url(), h.iv_image , R.drawable.chat_error_msg);
            }
        }
    }

    /**
     * Used instead of XMPP for the "notice" conversation. Status 3 is saved in memory and the
     * database before the request, so a rebind during the request does not start a second send.
     * The callback sets 1 on success, or 2 on a null or error result, then rebinds.
     */
    private void handleSystemMsg(String msg, final int pos) {

        final ChatItem ct = mList.get(pos);

        mList.get(pos).setSendStatus(3);
        db.updateMsgInfo(ct.getId(), 3);

        SystemMsgApi.getInstance(mContext).sendSystemApi(msg, new IApiCallback<Result>() {
            @Override
            public void onComplete(Result<Result> obj) {
                Logger.e(String.valueOf(obj));
                if (obj == null || obj.isError()) {
                    mList.get(pos).setSendStatus(2);
                    db.updateMsgInfo(ct.getId(), 2);
                    notifyDataSetChanged();
                } else {
                    mList.get(pos).setSendStatus(1);
                    db.updateMsgInfo(ct.getId(), 1);
                    notifyDataSetChanged();
                    Logger.e("系统消息发送成功");
                }
            }
        });
    }

    private void viewImage(ViewHolder h, final ChatItem ct) {

        h.iv_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String bigImageUrl;
                if (!TextUtils.isEmpty(ct.getLocal_img_url())) {

                    boolean isExists = FileUtil.fileIsExists(ct.getLocal_img_url());

                    if (isExists)
                        bigImageUrl = "file://" + ct.getLocal_img_url();
                    else
                        bigImageUrl = ct.getImg_origin_url();

                } else {
                    bigImageUrl = ct.getImg_origin_url();
                }
                mContext.startActivity(new Intent(mContext, ViewImageActivity.class).putExtra(Config.VIEW_IMAGE_STRING, bigImageUrl));
            }
        });
    }

    /**
     * Attached only to text rows. The delete and copy handlers act on the item and position
     * captured at bind time.
     */
    private void editMsg(ViewHolder h, final int pos) {

        final ChatItem ct = mList.get(pos);

        h.tv_msg.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(final View v) {
                DialogHelper.showPopupWindow(mContext, v, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is deleted from the database first, then the conversation
                        // summary is brought in line with what will become the last message.
                        db.deleteMsgById(ct.getId());

                        // With three items, deleting position 2 makes position 1 the last one, so
                        // its text, or "[图片]" for a picture or "[语音]" for voice, becomes the
                        // conversation's last message. The text case keys that update by the new
                        // last item's peer id, the other cases by the deleted item's. Deleting a
                        // non-last item leaves the summary alone, and deleting the only item
                        // removes the conversation entry.
                        if (mList.size() > 1) {
                            //删除的消息刚好处于最后一条
                            if ((mList.size() - 1) == pos) {
                                ChatItem last = mList.get(pos - 1);

                                if (last.getType() == 1 || last.getType() == 0) {
                                    db.updateCollectionLastMsg(last.getMessage(), last.getTeacher_user_id());
                                } else if (last.getType() == 5 || last.getType() == 4) {
                                    db.updateCollectionLastMsg("[图片]", ct.getTeacher_user_id());
                                } else if (last.getType() == 3 || last.getType() == 2) {
                                    db.updateCollectionLastMsg("[语音]", ct.getTeacher_user_id());
                                }
                            }
                        } else {

                            db.deleteCollection(ct.getTeacher_user_id());
                        }
                        // Removal shifts later positions down by one. Listeners bound earlier keep
                        // their old positions until notifyDataSetChanged rebinds the rows.
                        mList.remove(pos);
                        notifyDataSetChanged();
                        DialogHelper.dimissPopupWindow();


                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.copy(ct.getMessage(), mContext);
                        ToastUtil.showToast(mContext, mContext.getString(R.string.already_copy));
                        DialogHelper.dimissPopupWindow();
                    }
                });
                return true;
            }
        });
    }

    /**
     * Bound only for voice rows (types 2 and 3). The click handler takes the position captured at
     * bind time.
     */
    private void playAudio(final ViewHolder h, int position) {

        h.rl_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is refused while Config.isCalling is set, with only a toast shown.
                if (Config.isCalling) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.calling_can_not_play_audio));
                    return;
                }

                final ChatItem ct = mList.get(position);
                // Tapping a received voice marks it played in the database and in memory (0 is the
                // value initData reads as played), then rebinds so the unread dot disappears.
                if (ct.getType() == 3) {
                    //标记语音已播放
                    db.updateAudioReadFlagById(ct.getId());
                    mList.get(position).setIsPlayed(0);
                    notifyDataSetChanged();
                }

                // Only one icon animates at a time. The previous icon, found through its position
                // tag, is returned to its still frame before this row's icon takes over.
                if (audioView != null) {
                    int pos = (Integer) audioView.getTag();
                    resetAudioBackground(mList.get(pos));
                    audioView = null;
                }

                audioView = (ImageView) view.findViewById(R.id.play_audio_iv);
                audioView.setTag(position);
                // The chosen background must be an animation drawable for the AnimationDrawable
                // cast below to work. Type 3 uses the incoming animation and type 2 the outgoing
                // one.
                if (ct.getType() == 3)
                    audioView.setBackgroundResource(R.drawable.play_audio_anim_from); // 播放动画
                else if (ct.getType() == 2)
                    audioView.setBackgroundResource(R.drawable.play_audio_anim_to); // 播放动画

                AnimationDrawable playAudio_anim = (AnimationDrawable) audioView.getBackground();
                playAudio_anim.start();

                String voicePath;
                // The cached file is used when its path is set and the file exists. Otherwise the
                // clip streams from the original URL, and a download starts so a later tap can
                // play the cached copy.
                boolean isAudioCached = FileUtil.fileIsExists(ct.getLocal_audio_url());

                if (TextUtils.isEmpty(ct.getLocal_audio_url()) || !isAudioCached) {
                    voicePath = ct.getAudio_origin_url();
                    cacheAudio(ct, position);
                } else {
                    voicePath = ct.getLocal_audio_url();
                }

                // The network check applies even when a cached local file was chosen: with no
                // network the icon is reset and nothing plays.
                if (!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.net_is_inAvailable));
                    resetAudioBackground(ct);
                } else {
                    // The completion listener returns the icon to its still image once
                    // MediaManager finishes the clip.
                    MediaManager.playAudio(voicePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            resetAudioBackground(ct);
                        }
                    });
                }
            }
        });
    }


    /**
     * Lets code outside the adapter reset the animating icon to its still image. audioView itself
     * stays set.
     */
    public void resetPlayingAnimation() {
        if (audioView != null) {
            int pos = (Integer) audioView.getTag();
            resetAudioBackground(mList.get(pos));
        }
    }


    /**
     * Works on the shared audioView, so callers must make sure it is not null. from3 and to3 are
     * the still images for incoming and outgoing clips.
     */
    private void resetAudioBackground(ChatItem ct) {
        if (ct.getType() == 3)
            audioView.setBackgroundResource(R.drawable.from3);
        else if (ct.getType() == 2)
            audioView.setBackgroundResource(R.drawable.to3);
    }


    /**
     * Width grows linearly with duration: the minimum plus one eightieth of the maximum per unit.
     * With a 1080-pixel screen (min 270, max 648), a 10-unit clip gives 270 + 8.1 × 10 = 351. An
     * 80-unit clip gives 270 + 648 = 918, since the result is not capped at the maximum.
     */
    private void setAudioItemWidth(ViewHolder h, int pos) {

        ViewGroup.LayoutParams lp = h.rl_audio.getLayoutParams();
        float minWidth = mMinVoiceItemWidth;
        float maxWidth = mMaxVoiceItemWidth / 80f;
        lp.width = (int) (minWidth + maxWidth * mList.get(pos).getDuration());

    }


    /**
     * Status 1 leaves both indicators hidden, and 3 (upload or send in flight) does the same.
     * Status 2 shows the failure icon, and any other value shows the spinner and starts the
     * upload.
     */
    public synchronized void handleAudioMessage(final ViewHolder h, final int pos) {

        final ChatItem message = mList.get(pos);

        if (message.getType() == 2) {
            h.progressBar.setVisibility(View.GONE);
            h.iv_send_fail.setVisibility(View.GONE);
            if (1 != message.getSendStatus()) {
                //失败、补发(点击重试)
                if (2 == message.getSendStatus()) {
                    h.iv_send_fail.setVisibility(View.VISIBLE);
                    h.progressBar.setVisibility(View.GONE);
                    // Retry sets status -1 and rebinds; the rebind then reaches the send branch
                    // below. With no network the tap only keeps the failure icon visible.
                    h.iv_send_fail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                                h.iv_send_fail.setVisibility(View.VISIBLE);
                                h.progressBar.setVisibility(View.GONE);

                            } else {
                                mList.get(pos).setSendStatus(-1);
                                notifyDataSetChanged();
                            }
                        }
                    });

                } else if (3 != message.getSendStatus()) {

                    //发送中
                    h.progressBar.setVisibility(View.VISIBLE);
                    h.iv_send_fail.setVisibility(View.GONE);

                    // requestVoice sets status 3 before uploading, so binds during the request do
                    // not start another upload.
                    requestVoice(pos);
                }
            }
        }
    }

    /**
     * Downloads the original clip. On success the local path is saved to the database and the item
     * so playAudio uses the file next time. Failures are only logged, and the clip streams again
     * on the next tap.
     */
    private void cacheAudio(final ChatItem ct, final int pos) {
        if (!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.net_is_inAvailable));
            return;
        }

        DownloadApi.getInstance(mContext).cacheAudioApi(ct.getAudio_origin_url(), ct.getId(), new DownloadApi.CacheAudioCallback() {
            @Override
            public void onSuccess(String filePath) {
                Logger.e(filePath + "---缓存成功");
                db.updateAudioLocalUrl(ct.getId(), filePath);
                mList.get(pos).setLocal_audio_url(filePath);
                notifyDataSetChanged();
            }

            @Override
            public void onFail(String errMsg) {
                Logger.e(errMsg);
            }
        });
    }


    /**
     * Same status rules as handleAudioMessage, applied to sent text. A retry on failure sets -1
     * and rebinds to reach the send branch.
     */
    private synchronized void handleTextMessage(final ViewHolder h, final int pos) {
        final ChatItem message = mList.get(pos);

        if (message.getType() == 0) {

            h.progressBar.setVisibility(View.GONE);
            h.iv_send_fail.setVisibility(View.GONE);

            if (1 != message.getSendStatus()) {
                //失败、补发(点击重试)
                if (2 == message.getSendStatus()) {
                    h.iv_send_fail.setVisibility(View.VISIBLE);
                    h.iv_send_fail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                                h.iv_send_fail.setVisibility(View.VISIBLE);
                                h.progressBar.setVisibility(View.GONE);

                            } else {
                                mList.get(pos).setSendStatus(-1);
                                notifyDataSetChanged();
                            }
                        }
                    });

                }
                //发送中
                else if (3 != message.getSendStatus()) {

                    h.progressBar.setVisibility(View.VISIBLE);
                    h.iv_send_fail.setVisibility(View.GONE);
                    // The "notice" conversation sends the item's JSON text through the
                    // system-message API; every other conversation goes over XMPP.
                    if (mList.get(pos).getTeacher_user_id().equals("notice"))
                        handleSystemMsg(XMPPUtils.getJsonText(mList.get(pos)), pos);
                    else
                        sendMessage(pos);
                }
            }
        }
    }

    /**
     * Wraps the item's JSON text in a Smack Message addressed with the to and from addresses
     * stored on the item.
     */
    public void sendMessage(int pos) {

        ChatItem ct = mList.get(pos);
        String jsonMsg = XMPPUtils.getJsonText(ct);
        final Message message = new Message();
        message.setBody(jsonMsg);
        message.setTo(ct.getTo_add());
        message.setFrom(ct.getFrom_add());
        sendAllTypeMessage(pos, message);
    }

    /**
     * Same status rules for sent pictures; the send branch uploads the image before any message
     * goes out.
     */
    public void handlePicMessage(ViewHolder h, final int pos) {

        final ChatItem message = mList.get(pos);

        if (message.getType() == 4) {
            h.progressBar.setVisibility(View.GONE);
            h.iv_send_fail.setVisibility(View.GONE);
            if (1 != message.getSendStatus()) {
                //失败、补发(点击重试)
                if (2 == message.getSendStatus()) {
                    h.iv_send_fail.setVisibility(View.VISIBLE);
                    h.iv_send_fail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                                h.iv_send_fail.setVisibility(View.VISIBLE);
                                h.progressBar.setVisibility(View.GONE);

                            } else {
                                mList.get(pos).setSendStatus(-1);
                                notifyDataSetChanged();
                            }
                        }
                    });

                } else if (3 != message.getSendStatus()) {
                    //发送中
                    h.progressBar.setVisibility(View.VISIBLE);
                    h.iv_send_fail.setVisibility(View.GONE);
                    sendPicMessage(pos);
                }
            }
        }
    }
    /**
     * Uploads only when a local image path exists. Without one the status is left unchanged, so
     * every bind calls back here and again does nothing.
     */
    public void sendPicMessage(final int pos) {

        final ChatItem ct = mList.get(pos);
        if (!TextUtils.isEmpty(ct.getLocal_img_url())) {
            requestPic(pos);
        }

    }

    /**
     * Status 3 is saved before sending, without a rebind here. The callbacks set 1 or 2 and
     * rebind; they look the item up by the captured position, so they update whatever item sits at
     * that index when the send completes.
     */
    private void sendAllTypeMessage(final int pos, final Message message) {

        mList.get(pos).setSendStatus(3);
        db.updateMsgInfo(mList.get(pos).getId(), 3);
        XMPPService.getInstance().sendMsg(message, new SendMessageCallback() {
            @Override
            public void success() {
                mList.get(pos).setSendStatus(1);
                db.updateMsgInfo(mList.get(pos).getId(), 1);
                notifyDataSetChanged();
            }

            @Override
            public void fail() {
                mList.get(pos).setSendStatus(2);
                db.updateMsgInfo(mList.get(pos).getId(), 2);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Status 3 is saved and rows rebind at once. Rebinding with status 3 skips the send branch, so
     * the upload is not repeated.
     */
    public void requestPic(final int pos) {
        final ChatItem ct = mList.get(pos);
        mList.get(pos).setSendStatus(3);
        db.updateMsgInfo(mList.get(pos).getId(), 3);
        notifyDataSetChanged();
        UploadApi.getInstance(mContext).sendPicApi(new File(ct.getLocal_img_url()), new IApiCallback<PicBody>() {

            @Override
            public void onComplete(Result<PicBody> obj) {
                // The returned original and thumbnail URLs are stored on the item before
                // getPicMessage is called with it, and are also saved to the database so a reload
                // still shows the sent picture.
                if (obj.data != null && !obj.isError()) {
                    Logger.e(obj.toString());
                    String img_origin_url = obj.data.getOrigin_url();
                    String thumb_url = obj.data.getThumb_url();
                    mList.get(pos).setThumb_url(thumb_url);
                    mList.get(pos).setImg_origin_url(img_origin_url);
                    Message message = XMPPUtils.getPicMessage(mList.get(pos));
                    db.updateMsgUrlById(mList.get(pos).getId(), img_origin_url, thumb_url);
                    if (ct.getTeacher_user_id().equals("notice")) {
                        handleSystemMsg(XMPPUtils.getJsonPic(ct), pos);
                    } else {
                        sendAllTypeMessage(pos, message);
                    }
                } else { //图片上传失败
                    // A failed or errored upload marks the item failed, so the row shows the retry
                    // icon.
                    mList.get(pos).setSendStatus(2);
                    db.updateMsgInfo(mList.get(pos).getId(), 2);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Unlike requestPic, this does not rebind before uploading; the row updates only when the
     * callback finishes.
     */
    public void requestVoice(final int pos) {
        final ChatItem ct = mList.get(pos);
        mList.get(pos).setSendStatus(3);
        db.updateMsgInfo(mList.get(pos).getId(), 3);
        UploadApi.getInstance(mContext).sendAudioApi(new File(ct.getLocal_audio_url()), ct.getDuration(), new IApiCallback<AudioBody>() {

            @Override
            public void onComplete(Result<AudioBody> obj) {

                if (obj == null || obj.isError()) {

                    mList.get(pos).setSendStatus(2);
                    db.updateMsgInfo(mList.get(pos).getId(), 2);
                    notifyDataSetChanged();
                } else {
                    Logger.e(obj.toString());
                    //语音上传成功!
                    String audioFilePath = obj.data.getOrigin_url();
                    int duration = obj.data.getDuration();
                    mList.get(pos).setAudio_origin_url(audioFilePath);
                    mList.get(pos).setDuration(duration);
                    db.updateMsgAudioOriginUrl(mList.get(pos).getId(), audioFilePath);

                    Message message = XMPPUtils.getAudioMessage(ct);
                    if (ct.getTeacher_user_id().equals("notice")) {
                        handleSystemMsg(XMPPUtils.getJsonAudio(ct), pos);
                    } else {
                        sendAllTypeMessage(pos, message);
                    }
                }
            }
        });
    }

    /**
     * The user's own avatar always opens StudentInfoActivity, with no extras.
     */
    public void viewStudentInfo(final int pos, ViewHolder h) {
        h.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, StudentInfoActivity.class));
            }
        });
    }

    /**
     * No profile opens for the "notice" conversation. Otherwise is_teacher picks the screen, and
     * the peer id from the item is passed as the extra that screen reads.
     */
    private void viewTeacherInfo(ViewHolder h, final ChatItem ct) {
        h.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"notice".equals(ct.getTeacher_user_id())) {
                    if (is_teacher == 0) {
                        mContext.startActivity(new Intent(mContext, StudentInfoActivity.class).putExtra("user_id", ct.getTeacher_user_id()));
                    } else if (is_teacher == 1) {
                        mContext.startActivity(new Intent(mContext, TeacherInfoActivity.class).putExtra("teacher_id", ct.getTeacher_user_id()).putExtra("tag", "get_visit_teacherInfo"));
                    }
                }
            }
        });
    }

    /**
     * Swaps in a new list by reference and rebinds. Avatars already set on existing rows stay
     * until those rows are inflated again.
     */
    public void refreshAdapter(List<ChatItem> list, String teacher_avatar) {
        this.mList = list;
        this.teacher_avatar = teacher_avatar;
        notifyDataSetChanged();
    }

    /**
     * Only the fields present in the row's layout are filled; the rest stay null, so each bind
     * path touches only the fields for its own type.
     */
    private static class ViewHolder {
        TextView tv_msg, tv_time, audio_length;

        ImageView iv_send_fail, iv_avatar, play_voice_iv, iv_image, unReadFlag;

        RelativeLayout rl_audio;

        ProgressBar progressBar;
    }
}
