/*
 * Draws the normal button, then a red circle with the unread count in white at its top right.
 * Setting the count redraws the button.
 */
package com.meltavik.leliao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** A tab button that draws a red badge with the unread count at its top right. */
public class UnreadRadioButton extends RadioButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unreadNum;

    public UnreadRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
        invalidate();
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or negative counts draw no badge.
        if (unreadNum <= 0) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        // At density 2, r is 16, y is 20 and x is half the width plus 28 px. The badge's top sits
        // 2 dp below the view's top.
        float r = 8 * d, x = getWidth() / 2f + 14 * d, y = r + 2 * d;
        paint.setColor(Color.RED);
        canvas.drawCircle(x, y, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(10 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        // Counts above 99 show "99+". The 3.5 dp baseline drop roughly centres the 10 dp text in
        // the circle.
        canvas.drawText(unreadNum > 99 ? "99+" : String.valueOf(unreadNum), x, y + 3.5f * d, paint);
    }
}
