/*
 * Shows one tab per title in a row and keeps the selection marked. setTabItemTitles rebuilds the
 * row, and every tap goes through selectTab. selectTab colours the chosen tab and greys the rest,
 * then tells the listener. That happens even when the tab was already selected or the call came
 * from code. Setting titles selects nothing.
 */
package com.meltavik.leliao.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of text tabs; selecting one (by tap or by selectTab) marks it and tells the listener.
 */
public class CourseTab extends LinearLayout {
    private TabClickListener tabClickListener;

    public CourseTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // The anonymous listener needs a final copy of the loop index.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 20, 0, 20);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds for children added by setTabItemTitles, which are all TextViews.
            TextView tv = (TextView) getChildAt(i);
            tv.setSelected(i == position);
            tv.setTextColor(i == position ? Color.parseColor("#2BB673") : Color.DKGRAY);
        }
        // A position outside the tabs marks none but still reaches the listener.
        if (tabClickListener != null) tabClickListener.onTabSelected(position);
    }

    public interface TabClickListener {
        void onTabSelected(int position);
    }
}
