/*
 * Shows an ongoing call as a small draggable overlay window, with a call-time label for audio or a
 * video preview for video. init builds both layouts, creates the overlay window params and adds
 * the view to the WindowManager hidden. setCallData must supply the peer and call objects before
 * showVideoRender runs, because it reads teacher.user_id; setFloatVisible and setVideoModel both
 * reach it. Touches move the window with the finger through updateWindowPosition, and on release
 * snapToEdge slides it to the nearer side. onFloatClick stops the call through FloatWindowService
 * and reopens CallActivity with the stored data.
 */
package com.meltavik.leliao.customview.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.constant.AVChatControl;
import com.meltavik.leliao.ui.activity.call.CallActivity;
import com.meltavik.leliao.ui.service.FloatWindowService;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliao.util.DensityUtil;
import com.meltavik.leliaolib.entity.CheckCallData;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;

/**
 * Acts as its own FloatViewListener, so init hands this view to the gesture listener as its
 * target, and onFloatClick below is the handler.
 */
public class CallFloatView extends RelativeLayout implements View.OnTouchListener,
        FloatViewListener {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private GestureDetector gestureDetector;
    /**
     * Latest pointer position in screen coordinates, refreshed on every touch event before the
     * action is examined.
     */
    private float rawX;
    private float rawY;
    /**
     * Pointer offset inside the view, captured on ACTION_DOWN and kept for the whole drag so the
     * view keeps the same spot under the finger.
     */
    private float touchX;
    private float touchY;
    /**
     * Screen size in pixels taken in init and swapped by onConfigurationChanged; the drag and snap
     * arithmetic measures from the screen centre with these.
     */
    private int screenWidth;
    private int screenHeight;
    private int viewWidth;
    private int viewHeight;
    /**
     * Half of this is subtracted from y in updateWindowPosition.
     */
    private int statusBarHeight = 0;

    /**
     * Stored by setCallData and passed on unchanged to CallActivity in onFloatClick; callType also
     * picks the layout in initViews and whether setFloatVisible shows video.
     */
    TeacherEntity teacher;
    AVChatControl callType;
    AVChatData avChatData;
    CheckCallData checkCallData;

    private LinearLayout previewLayout;
    private ImageView coverImage;
    private AVChatVideoRender videoRender;

    TextView callTimeView;
    private FrameLayout videoLayout;

    private Context context;

    public CallFloatView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Both layouts are inflated on every call, but only one is attached; the other stays ready for
     * setAudioModel or setVideoModel.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        videoLayout = (FrameLayout) inflater.inflate(R.layout.float_view_call, null);
        callTimeView = (TextView) inflater.inflate(R.layout.float_call_audio_layout, null);
        removeAllViews();
        if (callType == AVChatControl.AUDIO) {
            this.addView(callTimeView);
        } else {
            this.addView(videoLayout);
        }

        // Looked up in the video layout in either mode, so setCoverVisible and showVideoRender
        // work after a switch from audio to video.
        coverImage = (ImageView) videoLayout.findViewById(R.id.ivFloatPeerCloseCamera);
        previewLayout = (LinearLayout) videoLayout.findViewById(R.id.large_size_preview);
    }

    /**
     * With CENTER gravity, x and y are offsets of the window centre from the screen centre. The
     * finger's offset from centre, minus its offset inside the view, plus half the view, gives
     * that centre. Example: screenWidth 1080, rawX 800, touchX 35, viewWidth 140 gives 800 - 540 -
     * 35 + 70 = 295.
     */
    private void updateWindowPosition() {
        layoutParams.x = (int) rawX - screenWidth / 2 - (int) touchX + viewWidth / 2;
        layoutParams.y = (int) rawY - screenHeight / 2 - (int) touchY + viewHeight / 2 - statusBarHeight / 2;
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Steps x by 5 px toward the nearer side, right when x is positive and left otherwise (x = 0
     * goes left), updating the window each step. It stops once x reaches within 5 px of half the
     * screen width. Example: screenWidth 1080 and x 300 climbs to 535 and stops.
     */
    private void snapToEdge() {
        while (true) {
            if ((layoutParams.x > 0 || layoutParams.x <= -screenWidth / 2 + 5)
                    && (layoutParams.x <= 0 || layoutParams.x >= screenWidth / 2 - 5))
                break;
            if (layoutParams.x > 0 && layoutParams.x < screenWidth / 2 - 5) {
                layoutParams.x += 5;
                windowManager.updateViewLayout(this, layoutParams);
            } else {
                layoutParams.x -= 5;
                windowManager.updateViewLayout(this, layoutParams);
            }
        }

    }

    /**
     * Run from the constructor while callType is still null, so initViews attaches the video
     * layout at that point.
     */
    public void init() {
        setVisibility(View.GONE);

        initViews();

        statusBarHeight = DensityUtil.getStatusBarHeight(getContext());

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = DensityUtil.getScreenWidth(context);
        screenHeight = DensityUtil.getScreenHeight(context);
        // The 70 by 120 dp size becomes both the window size and the viewWidth and viewHeight used
        // by the drag arithmetic.
        viewWidth = DensityUtil.dip2px(context, 70);
        viewHeight = DensityUtil.dip2px(context, 120);
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // TYPE_APPLICATION_OVERLAY from API 26 (O) on, TYPE_TOAST from API 23 (M), TYPE_PHONE below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGB_565;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;

        // CENTER gravity makes x and y offsets from the screen centre, which is what
        // updateWindowPosition and snapToEdge compute.
        layoutParams.gravity = Gravity.CENTER;
        // Starts a full screen width to the right of centre, vertically centred.
        layoutParams.x = screenWidth;
        layoutParams.y = 0;

        FloatGestureListener gestureListener = new FloatGestureListener();
        // Routes gesture callbacks to this view's FloatViewListener methods.
        gestureListener.setTarget(this);
        gestureDetector = new GestureDetector(context, gestureListener);

        setOnTouchListener(this);
        // Once added to the window manager, the view has a parent, so a repeated init skips a
        // second add.
        if (getParent() == null) {
            windowManager.addView(this, layoutParams);
        }
        // Created once here and reused by every showVideoRender call.
        videoRender = new AVChatVideoRender(context);
    }

    /**
     * Only stores the values and does not rebuild the layout; use setAudioModel or setVideoModel
     * to change what is shown.
     */
    public void setCallData(TeacherEntity teacher, AVChatControl callType, AVChatData avChatData, CheckCallData checkCallData) {
        this.teacher = teacher;
        this.callType = callType;
        this.avChatData = avChatData;
        this.checkCallData = checkCallData;
    }

    public void setFloatVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            // In these three call states, the window only becomes visible and no video render is
            // attached.
            if (callType == AVChatControl.REMOTE_CAMERA_OFF || callType == AVChatControl.SWITCH_VIDEO_TO_AUDIO || callType == AVChatControl.AUDIO) {
                return;
            }
            showVideoRender();
        }
    }

    public void showVideoRender() {
        setAudioSpeaker();
        // Binds the peer's video stream to the shared render; needs setCallData to have set
        // teacher first.
        AVChatManager.getInstance().setupVideoRender(teacher.user_id, videoRender, false, 1);
        // A view can have only one parent, so the render is detached from any earlier container
        // before being added to previewLayout again.
        if (videoRender.getParent() != null) {
            ((ViewGroup) videoRender.getParent()).removeView(videoRender);
        }

        videoRender.setBackgroundColor(Color.parseColor("#22000000"));
        previewLayout.addView(videoRender);
        videoRender.setZOrderMediaOverlay(false);
    }

    /**
     * Pairs with the addView in init; called on a view that is not attached, the window manager
     * would have nothing to remove.
     */
    public void removeFromWindow() {
        windowManager.removeView(this);
    }


    @Override
    public void onFloatClick() {
        // The overlay's call is stopped first, and CallActivity is then started with the stored
        // teacher, call type and call data.
        FloatWindowService.getInstance().stopCall();
        CallActivity.startCallFromRequest(context, teacher, callType, true, avChatData, 0,checkCallData);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation 2 is landscape. The width and height are swapped without a temporary so that
        // width is the larger side in landscape and the smaller otherwise. Example: 1080 by 1920
        // becomes width 3000, then height 1080, then width 1920.
        if (newConfig.orientation == 2) {
            if (screenHeight > screenWidth) {
                screenWidth = screenWidth + screenHeight;
                screenHeight = screenWidth - screenHeight;
                screenWidth = screenWidth - screenHeight;
            }
        } else if (screenWidth > screenHeight) {
            screenWidth = screenWidth + screenHeight;
            screenHeight = screenWidth - screenHeight;
            screenWidth = screenWidth - screenHeight;
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every event is also fed to the gesture detector, so taps are recognised while drags still
     * move the window.
     */
    public boolean onTouch(View v, MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            // Records only the grab offset; the window moves on later MOVE and UP events.
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                updateWindowPosition();
                snapToEdge();
                break;
        }

        // Returning the detector's result lets a tap reach the listener without a separate click
        // handler.
        return gestureDetector.onTouchEvent(event);
    }

    public void setAudioModel() {
        removeAllViews();
        addView(callTimeView);
    }

    public void setAudioSpeaker() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With a wired headset plugged in, audio output is left as it is; otherwise the speaker is
        // turned on.
        if (audioManager.isWiredHeadsetOn()) {
            return;
        }
        AVChatManager.getInstance().setSpeaker(true);
    }

    /**
     * DateUtil formats the value for the label; the label is only on screen in audio mode.
     */
    public void setCallTime(int duration) {
        callTimeView.setText(DateUtil.formatDuration(duration));
    }

    /**
     * Changes only the field; the attached layout stays until setAudioModel, setVideoModel or init
     * runs.
     */
    public void setCallType(AVChatControl callType) {
        this.callType = callType;
    }

    public void setCoverVisible(boolean visible) {
        int flag = visible ?  View.VISIBLE :  View.GONE;
        // Visibility is changed only when it differs from the current value.
        if (coverImage.getVisibility() != flag) {
            coverImage.setVisibility(flag);
        }
    }

    /**
     * Reattaches the video layout and rebinds the render, so teacher must already be set.
     */
    public  void setVideoModel(){
        removeAllViews();
        addView(videoLayout);
        showVideoRender();
    }


}
