/*
 * A TextView that replaces its measured height with an estimate of line count times line height,
 * keeping the width from normal measuring. The estimate assumes the view's context is an Activity
 * and its parent is a LinearLayout. It also assumes the text spans the screen width minus the
 * parent's left and right padding.
 */
package com.meltavik.leliao.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TotalHeightTextView extends TextView {

    private Context context;

    public TotalHeightTextView(Context context) {
        super(context);
        this.context = context;
    }

    public TotalHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TotalHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            // The estimate is used only after super has built a layout. The estimate is rounded
            // up, then the top and bottom compound paddings are added.
            int height = (int) Math.ceil(getMaxLineHeight(this.getText().toString())) + getCompoundPaddingTop() + getCompoundPaddingBottom();
            int width = getMeasuredWidth();
            setMeasuredDimension(width, height);
        }
    }

    //计算整个textView高度
    private double getMaxLineHeight(String str) {

        float spacingExtra = this.getLineSpacingExtra();//文字间行间距

        // 计算屏幕宽度
        float screenW = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        float paddingLeft = ((LinearLayout) this.getParent()).getPaddingLeft();
        float paddingReft = ((LinearLayout) this.getParent()).getPaddingRight();

        // n is the number of rows the text fills. For example, text 1500 px wide on a 1080 px
        // screen with 40 px padding on each side gives 1500 / 1000 = 1.5.
        float n = getPaint().measureText(str) / (screenW - paddingLeft - paddingReft);

        // Adding 0.4 before the ceiling adds a row when the fraction is 0 or above 0.6. For
        // example, n = 1.5 gives 2, n = 1.7 gives 3 and n = 2.0 gives 3. The newline count is
        // added on top of that.
        int line = (int) Math.ceil(n + 0.4) + getBR(str);//内容区域的总行数

        // Line height is descent minus ascent plus the extra spacing. It is multiplied by the row
        // count.
        double height = ((getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent) + spacingExtra) * line;//计算整个textview的高度

        return height;
    }

    /**
     * Java's split drops trailing empty parts, hence the two branches. "a\nb" splits into 2 parts
     * and gives 1. "a\nb\n" also splits into 2 parts, but it ends with a newline, so it gives 2.
     */
    private int getBR(String str) {

        String chStr = "\n";

        if (str.endsWith(chStr)) {

            return (str.split(chStr).length);
        } else {
            return (str.split(chStr).length - 1);
        }
    }

}
