/*
 * Draws a single anti-aliased ring, a 4-pixel stroke in translucent white, centred in the view.
 */
package com.meltavik.leliao.ui.customview.waveView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The ring shown on the call screen while the teacher's phone rings. */
public class CircleWaveView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(0x88FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side minus the stroke width, so the stroke, centred on
        // the path, stays inside the view. A 200x200 view gets a ring of radius 96.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 4, mPaint);
    }
}
