/*
 * Shows a circular image as a floating overlay window that the user can drag, and when released it
 * slides sideways to the nearer screen edge. Construction sets up the shared window parameters and
 * adds the view to the window manager, hidden. Touch input moves the window by rewriting
 * layoutParams.x/y as offsets from the screen centre, then passes each event to a GestureDetector.
 * The cached screen width and height are swapped on orientation changes so this centre-based math
 * stays correct.
 */
package com.meltavik.leliao.ui.customview.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.CircleImageView;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;

public class FloatView extends CircleImageView implements View.OnTouchListener{
    /**
     * These defaults are replaced with 58dp in createFloatViews before any layout uses them.
     */
    private int viewWidth = 87;
    private int viewHeight = 87;
    private int statusBarHeight = 0;
    /**
     * Layout Params.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Object that allows us to place new Views on screen.
     */
    private WindowManager windowManager;

    /**
     * Gesture Detector to handle touch events.
     */
    private GestureDetector gestureDetector;

    /**
     * Width and Height of screen.
     */
    private int width;
    private int height;

    /**
     * Touch Location.
     */
    private float x;
    private float y;
    private float rawX;
    private float rawY;


    public FloatView(Context context) {
        super(context);
        createFloatViews();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The finger's offset inside the view, taken at ACTION_DOWN, is subtracted in
                // updatePosition so the view does not jump under the finger.
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                updatePosition();
                autoMove();
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
        }
        // Whether the event counts as consumed depends only on the gesture detector.
        return gestureDetector.onTouchEvent(event);
    }

    public void createFloatViews() {
        viewWidth= CommonUtils.dp2px(58,getContext());//图标大小
        viewHeight=CommonUtils.dp2px(58,getContext());
        statusBarHeight = CommonUtils.getStatusBarHeight(getContext());

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        // This params object belongs to the app instance and is changed in place here.
        layoutParams = LeLiaoApp.getsInstance().getWindowManagerLayoutParams();
        // TYPE_APPLICATION_OVERLAY from API 26 on, TYPE_TOAST below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Touches outside the view still reach the windows behind it, and the overlay never takes
        // input focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = CommonUtils.getScreenSize(getContext())[0];
        layoutParams.y = 0;

        gestureDetector = new GestureDetector(getContext(), new GestureListener(getContext()));

        setMaxHeight(CommonUtils.dp2px(45, getContext()));
        setMaxWidth(CommonUtils.dp2px(45, getContext()));
        // The view starts hidden, so callers must make it visible themselves.
        setVisibility(View.GONE);
        setOnTouchListener(this);

        // Adding the view only when it has no parent keeps it from being added to the window
        // manager twice.
        if(getParent() == null) {
            windowManager.addView(this, layoutParams);
        }
        if(Config.teacher == null){
            setImageResource(R.drawable.app_logo);
        }else{
            ImageUtil.loadImage(Config.teacher.getAvatar(),this,R.drawable.app_logo);
        }
    }

    public void removeFloatView(){
        windowManager.removeView(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (height > width) {
                // Swaps the two values without a temporary, e.g. 1080/1920 becomes 3000/1920, then
                // 3000/1080, then 1920/1080.
                width = width + height;
                height = width - height;
                width = width - height;
            }
        } else {
            if (width > height) {
                width = width + height;
                height = width - height;
                width = width - height;
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    private void updatePosition() {
        // With CENTER gravity, x = 0 centres the view, e.g. rawX 540 on a 1080-wide screen touched
        // at the view's middle (x = viewWidth/2) gives 0.
        layoutParams.x = (int) rawX - width / 2 - (int) x+viewWidth/2;
        // rawY includes the status bar, so half its height is taken off to keep the centre-based y
        // in line.
        layoutParams.y = (int) rawY - height / 2 - (int) y+viewHeight/2-statusBarHeight/2;
        windowManager.updateViewLayout(this, layoutParams);
    }

    private void autoMove() {
        // Positions at or left of centre step left by 5px, e.g. on a 1080-wide screen -100 stops
        // at -535; a positive x skips this loop.
        while (true) {
            if (layoutParams.x > 0 || layoutParams.x <= -width / 2 + 5) {
                break;
            }
            layoutParams.x = layoutParams.x - 5;
            windowManager.updateViewLayout(this, layoutParams);
        }

        while (true) {
            // Positive positions step right by 5px, e.g. 100 stops at 535; one left of centre
            // returns at once.
            if (layoutParams.x <= 0 || layoutParams.x >= width / 2 - 5) {
                return;
            }
            layoutParams.x = layoutParams.x + 5;
            windowManager.updateViewLayout(this, layoutParams);
        }
    }
}
