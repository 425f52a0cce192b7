/*
 * Builds one dot per guide image and feeds the images to a pager. On every page change it marks
 * the matching dot selected and shows the start button only on the last page. The start click
 * records the guide as seen in shared preferences, opens login and closes this screen.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.SPUtil;

/** Shown on the first run only: a few pages with a dot each; the start button leads to login. */
public class GuideActivity extends BaseActivity {
    /**
     * The splash screen reads this same key, with default false, to decide whether to show the
     * guide.
     */
    static final String SP_GUIDE_SHOWN = "guide_shown";
    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @BindView(R.id.guideViewpager) ViewPager mViewPager;
    @BindView(R.id.llPoint) LinearLayout llPoint;
    @BindView(R.id.tvGuideStart) TextView tvGuideStart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        // The dot count comes from PAGES, so dot i always matches page i in showPage.
        for (int i = 0; i < PAGES.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.guide_point);
            dot.setPadding(8, 0, 8, 0);
            llPoint.addView(dot);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity comparison is
                // enough to match views to items.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The listener fires only on a change, so the first page's dot and button are set here by
        // hand.
        showPage(0);
    }

    private void showPage(int position) {
        for (int i = 0; i < llPoint.getChildCount(); i++) {
            llPoint.getChildAt(i).setSelected(i == position);
        }
        // With three pages only position 2 shows the button; INVISIBLE keeps its space so the
        // layout does not shift.
        tvGuideStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void onClick() {
        SPUtil.put(this, SP_GUIDE_SHOWN, true);
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing keeps the guide off the back stack once login is open.
        finish();
    }
}
