package com.meltavik.leliao.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The like button of a live class: it takes one like at a time and bounces when one was sent. */
public class SendWaterView extends TextView {
    private boolean sendWaterIsSuccess = true;

    public SendWaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** False while a like is on its way. */
    public boolean canSend() {
        return sendWaterIsSuccess;
    }

    public void setSendWaterIsSuccess(boolean success) {
        this.sendWaterIsSuccess = success;
    }

    public void start() {
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
