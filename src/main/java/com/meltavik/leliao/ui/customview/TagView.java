/*
 * A fixed-size text label that switches between a normal and a selected look and keeps its own
 * checked flag. The screening dialog's click handlers flip it through setChecked and read it back
 * through isChecked. Every setChecked call notifies the optional listener, even when the state
 * does not change.
 */
package com.meltavik.leliao.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.CommonUtils;

public class TagView extends TextView {

    private OnCheckChangeListener listener;

    private boolean isChecked;

    public TagView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors apply this styling after super, so size, padding, colour, gravity and
     * background given as XML attributes are replaced. The dimensions are in dp, converted to
     * pixels by dp2px.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int padding = CommonUtils.dp2px(5, context);
        setPadding(padding, padding, padding, padding);
        setTextColor(Color.parseColor("#5e5e5e"));
        setGravity(Gravity.CENTER);
        setWidth(CommonUtils.dp2px(70, context));
        setHeight(CommonUtils.dp2px(30, context));
        setBackground(context.getResources().getDrawable(R.drawable.screening_item_normal_bg));
    }

    /**
     * Unchecking restores the same grey and the same normal drawable that init sets, so the view
     * returns to its first look.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (checked) {
            setTextColor(getResources().getColor(R.color.tv_tag_selected));
            setBackgroundResource(R.drawable.screening_item_selected_bg);

        } else {
            setTextColor(Color.parseColor("#5e5e5e"));
            setBackgroundResource(R.drawable.screening_item_normal_bg);

        }

        // The listener is notified on every call, including ones that leave the state unchanged.
        if (listener != null) listener.onCheckChanged(checked);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setTagText(String text) {
        setText(text);
    }

    public OnCheckChangeListener getListener() {
        return listener;
    }

    public void setListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean checked);
    }
}
