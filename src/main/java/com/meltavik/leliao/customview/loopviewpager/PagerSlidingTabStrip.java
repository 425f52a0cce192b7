/*
 * Builds one equal-width TextView per page title of the pager's adapter and colours the tab of the
 * current page. setViewPager reads the adapter's count and titles once, so it must run after the
 * pager has its adapter, and it must run again after the titles change. The strip registers no
 * page-change listener, so a page change by swipe recolours the tabs only when a caller calls
 * setCurrentColor.
 */
package com.meltavik.leliao.customview.loopviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavik.leliao.R;

/** A row of tabs, one per page title of a pager; a tap selects that page, the current one is coloured. */
public class PagerSlidingTabStrip extends LinearLayout {
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager pager) {
        this.pager = pager;
        // Clearing first makes a repeated call rebuild the row instead of appending a second set
        // of tabs.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the loop never runs, leaving an empty strip.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // The listener needs a final copy of i, because the loop variable changes after the
            // listener is created.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                    setCurrentColor(page);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row: four pages give
            // four quarter-width tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the page the pager already shows, so the strip is right before any tap.
        setCurrentColor(pager.getCurrentItem());
    }

    public void setCurrentColor(int position) {
        // A position matching no tab, such as -1, leaves every tab in the normal colour; each
        // child must be a TextView for the cast to hold.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.title_tabb_text_selected : R.color.title_tabb_text_normal));
        }
    }
}
