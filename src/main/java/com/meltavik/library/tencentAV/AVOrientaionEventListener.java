/*
 * Turns device orientation readings into a video rotation of 0, 90, 180 or 270 degrees. One shared
 * instance owns an OrientationEventListener subclass. registerOrientationListener creates it, and
 * the start and stop methods enable and disable it. Each reading that moves far enough goes to the
 * shared QavsdkControl and to the screen callback set through the two setters. AVLibConfig.init
 * must run before the first getInstance, because the control is read once when the instance is
 * built.
 */
package com.meltavik.library.tencentAV;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.meltavik.library.tencentAV.control.QavsdkControl;
import com.tencent.av.utils.PhoneStatusTools;

public class AVOrientaionEventListener {
    private OrientationEventListener mOrientationEventListener = null;// Screen direction listener
    private static AVOrientaionEventListener mInstance = null;//Single module instance
    public TencentAVCallback.IVerticalScreen iVerticalScreen;// Vertical screen callback
    public TencentAVCallback.IHorizontalScreen iHorizontalScreen;// Horizontal screen callback
    int mRotationAngle = 0;
    /**
     * Read once at construction; if AVLibConfig has no control yet, this stays null and rotations
     * only update mRotationAngle.
     */
    QavsdkControl mQavsdkControl = AVLibConfig.getQavsdkControl();
    private Context context;

    private AVOrientaionEventListener(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their Context and return the first instance.
     */
    public static AVOrientaionEventListener getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AVOrientaionEventListener(context);
        }
        return mInstance;
    }

    /**
     * startOrientationListener does nothing until this has created the listener; repeated calls
     * keep the first one.
     */
    public void registerOrientationListener() {
        if (mOrientationEventListener == null)
            mOrientationEventListener = new VideoOrientationEventListener(context, SensorManager.SENSOR_DELAY_UI);
    }

    public void startOrientationListener() {
        if (mOrientationEventListener != null)
            mOrientationEventListener.enable();
    }

    public void stopOrientationListener() {
        if (mOrientationEventListener != null)
            mOrientationEventListener.disable();
    }

    /**
     * OpenGLES Rotation Listener
     */
    class VideoOrientationEventListener extends OrientationEventListener {
        boolean mbIsTablet = false;// Is the tablet
        int mLastOrientation = -25;//Last Orientation

        public VideoOrientationEventListener(Context context, int rate) {
            super(context, rate);
            mbIsTablet = PhoneStatusTools.isTablet(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Unknown readings only store -1, which the next known reading resets to 0, so it is
            // compared against 0.
            if (orientation == ORIENTATION_UNKNOWN) {
                if (mLastOrientation != orientation) {
                }
                mLastOrientation = orientation;
            } else {
                if (mLastOrientation < 0) {
                    mLastOrientation = 0;
                }
                // Readings within 19 degrees of the stored angle are dropped, e.g. stored 0 and
                // reading 15 gives diff 15 and returns; on tablets the stored value is already
                // shifted while the new reading is raw.
                int diff = orientation - mLastOrientation;
                if (diff < 20 && diff > -20) {
                    return;
                }

                // Tablet readings are shifted back 90 degrees with wraparound, e.g. 30 becomes -60
                // and then 300.
                if (mbIsTablet)
                {
                    // On tablets the reported orientation is shifted back by 90 degrees
                    orientation -= 90;
                    if (orientation < 0)
                        orientation += 360;
                }
                mLastOrientation = orientation;

                // 必须大于等于45, 确保 非aPad横屏
                if (orientation <= 314 && orientation >= 45) {
                    // Bands: 45–134 maps to 90, 135–224 to 180 and 225–314 to 270, while 0–44 and
                    // 315–359 fall to the last branch and map to 0.
                    if ((orientation > 44) && (orientation < 135)) {
                        // 横屏
                        if (mQavsdkControl != null) {
                            // Callbacks fire only when the control exists; 90 and 270 go to the
                            // horizontal callback, 0 and 180 to the vertical one.
                            mQavsdkControl.setRotation(90);
                            if (iHorizontalScreen != null)
                                iHorizontalScreen.hideEditLayout(90);
                        }
                        // Set even when the control is null, so it holds the last band chosen.
                        mRotationAngle = 90;
                    } else if ((orientation > 134) && (orientation < 225)) {
                        // 竖屏
                        if (mQavsdkControl != null) {
                            mQavsdkControl.setRotation(180);
                            if (iVerticalScreen != null)
                                iVerticalScreen.showEditLayout(180);
                        }
                        mRotationAngle = 180;
                    } else {
                        // 横屏
                        if (mQavsdkControl != null) {
                            mQavsdkControl.setRotation(270);
                            if (iHorizontalScreen != null)
                                iHorizontalScreen.hideEditLayout(270);
                        }
                        mRotationAngle = 270;
                    }
                } else {
                    // 竖屏
                    if (mQavsdkControl != null) {
                        mQavsdkControl.setRotation(0);
                        if (iVerticalScreen != null)
                            iVerticalScreen.showEditLayout(0);
                    }
                    mRotationAngle = 0;
                }
            }
        }
    }

    /**
     * 竖屏
     */
    public void setiVerticalScreen(TencentAVCallback.IVerticalScreen iReflashData) {
        this.iVerticalScreen = iReflashData;
    }

    /**
     * 横屏
     */
    public void setiHorizontalScreen(TencentAVCallback.IHorizontalScreen iReflashData) {
        this.iHorizontalScreen = iReflashData;
    }
}
