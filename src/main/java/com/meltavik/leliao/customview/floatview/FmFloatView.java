/*
 * Shows a round, draggable overlay for audio playback, with an avatar image and a playing
 * indicator. The constructor runs init, which inflates the layout, sizes the window to 70 by 70 dp
 * and adds it to the WindowManager hidden. When a FloatViewListener is given, init also wires the
 * gesture detector to it. Touch events drag the window and snap it to the nearer side on release,
 * while callers set visibility, swap the avatar and show or hide the indicator. dismiss removes
 * the window.
 */
package com.meltavik.leliao.customview.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavik.leliao.R;
import com.meltavik.leliao.util.DensityUtil;
import com.meltavik.leliao.util.ImageLoader;
import com.meltavik.leliao.util.ScreenUtil;

public class FmFloatView extends RelativeLayout implements View.OnTouchListener {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private GestureDetector gestureDetector;

    private float rawX;
    private float rawY;
    private float touchX;
    private float touchY;
    private int screenWidth;
    private int screenHeight;
    /**
     * These starting values are replaced in init by 70 dp before any drag arithmetic uses them.
     */
    private int viewWidth = 87;
    private int viewHeight = 87;
    private int statusBarHeight = 0;

    private ImageView avatarView,animView;

    private Context context;
    private RelativeLayout layout;
    /**
     * Shown at init and by showDefaultAvatar, and handed to ImageLoader along with each avatar
     * URL.
     */
    private int defaultAvatarRes ;

    public FmFloatView(Context context) {
        // With a null listener, the gesture listener gets no target.
        this(context,null);
    }

    public FmFloatView(Context context,FloatViewListener listener ) {
        super(context);
        this.context = context;
        defaultAvatarRes = R.mipmap.def_fm_cover;
        init(listener);

    }

    /**
     * Window centre offset from the screen centre. Example: screenHeight 1920, rawY 1000, touchY
     * 20, viewHeight 210, statusBarHeight 72 gives 1000 - 960 - 20 + 105 - 36 = 89.
     */
    private void updateWindowPosition() {
        layoutParams.x = (int) rawX - screenWidth / 2 - (int) touchX + viewWidth / 2;
        layoutParams.y = (int) rawY - screenHeight / 2 - (int) touchY + viewHeight / 2 - statusBarHeight / 2;
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Moves 5 px per step toward the side given by the sign of x, with a window update each step,
     * until x is within 5 px of half the screen width.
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

    public void init(FloatViewListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        layout = (RelativeLayout) inflater.inflate(R.layout.float_view_fm, null);

        this.removeAllViews();
        this.addView(layout);

        avatarView = (ImageView) layout.findViewById(R.id.iv_avatar);
        animView = (ImageView) layout.findViewById(R.id.iv_anim);

        // The window size and the drag arithmetic both use this 70 dp size.
        viewWidth = DensityUtil.dip2px(context, 70);
        viewHeight = DensityUtil.dip2px(context, 70);

        statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        // Screen size comes from the default display's metrics, in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is used from API 26 on, TYPE_TOAST below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams.format = 1;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;

        // With CENTER gravity, x and y are offsets from the screen centre; x starts at the first
        // value from ScreenUtil.getScreenSize, to the right of centre.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = ScreenUtil.getScreenSize(getContext())[0];
        layoutParams.y = 0;

        FloatGestureListener gestureListener = new FloatGestureListener();
        // Without a listener, the gesture listener is still created and fed events but has no
        // target set.
        if (listener != null) {
            gestureListener.setTarget(listener);
        }
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        // Starts hidden; callers make it visible with setVisibility.
        setVisibility(View.GONE);
        setOnTouchListener(this);
        // Adds the view only while it has no parent, so a repeated init does not add it again.
        if (getParent() == null) {
            windowManager.addView(this, layoutParams);
        }

        avatarView.setImageResource(defaultAvatarRes);
    }

    /**
     * Orientation 2 is landscape. Width and height are swapped by addition and subtraction so that
     * width is the larger side in landscape and the smaller otherwise.
     */
    public void onConfigurationChanged(Configuration newConfig) {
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
     * DOWN records the grab offset, MOVE follows the finger, and UP moves to the final point and
     * then snaps to the edge.
     */
    public boolean onTouch(View v, MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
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

        // The detector sees every event, including the DOWN it needs to recognise taps.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The URL is loaded through ImageLoader, with the default resource passed alongside it.
     */
    public void setAvatar(String avatar) {
        ImageLoader.loadImage(context,avatar,avatarView,defaultAvatarRes,false);
    }

    public void showDefaultAvatar() {
        avatarView.setImageResource(defaultAvatarRes);
    }

    /**
     * The indicator image is shown while playing and hidden by showPaused.
     */
    public void showPlaying() {
        animView.setVisibility(View.VISIBLE);
    }

    public void showPaused() {
        animView.setVisibility(View.GONE);
    }

    /**
     * Undoes the addView in init.
     */
    public void dismiss() {
        windowManager.removeView(this);
    }

}
