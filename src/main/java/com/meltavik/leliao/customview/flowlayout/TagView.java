/*
 * A FrameLayout wrapping one tag child that implements Checkable, adding state_checked to its
 * drawable state while checked so checked-state selectors apply.
 */
package com.meltavik.leliao.customview.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagView extends FrameLayout implements Checkable
{
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean isChecked;
    
    public TagView(Context context)
    {
        super(context);
    }
    
    /**
     * Returns the first child, or null when nothing has been added.
     */
    public View getTagView()
    {
        return getChildAt(0);
    }

    @Override
    public boolean isChecked() {
        return this.isChecked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so the checked state can be merged in.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Drawable state is refreshed only when the value changes.
        if (this.isChecked != checked) {
            this.isChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
    
    
}
