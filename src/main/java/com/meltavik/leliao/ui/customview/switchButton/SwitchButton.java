package com.meltavik.leliao.ui.customview.switchButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Toggle switch of the settings screen: the platform Switch, which animates its thumb itself.
 */
public class SwitchButton extends Switch {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDuration(int duration) {
    }
}
