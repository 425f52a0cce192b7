package com.meltavik.leliao.ui.customview.floatview;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meltavik.leliao.av.CallActivity;

/** A tap on the floating icon of a minimised call brings the call screen back (CallActivity.onNewIntent). */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Context mContext;

    public GestureListener(Context context) {
        mContext = context;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mContext.startActivity(new Intent(mContext, CallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        return true;
    }
}
