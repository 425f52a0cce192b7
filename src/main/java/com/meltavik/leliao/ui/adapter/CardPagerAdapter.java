/*
 * Serves a fixed fragment list through FragmentAdapter and registers itself on the pager in the
 * constructor, so each page event reaches one CardPageListener set later. A selection fires
 * onPageSelected and then onPageChanged with the same position; scroll-state changes are not
 * passed on.
 */
package com.meltavik.leliao.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.meltavik.leliao.ui.fragment.BaseFragment;

import java.util.List;

/** The pages of a tabbed screen; it tells its listener which page the pager turned to. */
public class CardPagerAdapter extends FragmentAdapter implements ViewPager.OnPageChangeListener {

    public interface CardPageListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        /** The tab strip follows the pager. */
        void onPageChanged(int position);
    }

    private CardPageListener listener;

    public CardPagerAdapter(FragmentManager fm, ViewPager viewPager, List<BaseFragment> fragments) {
        super(fm, fragments);
        viewPager.addOnPageChangeListener(this);
    }

    public void setCardPageListener(CardPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Events that arrive before setCardPageListener, or while the listener is null, are
        // dropped.
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelected(position);
            // Both hooks get the same index, onPageSelected first; turning to the third page calls
            // each with 2.
            listener.onPageChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
