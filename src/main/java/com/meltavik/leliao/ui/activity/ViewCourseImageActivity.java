/*
 * Full-screen browser for a list of image URLs passed in the intent, with a row of dot indicators
 * under a ViewPager. initViews() reads the list and hands off to initIndicators(). That method
 * closes the screen when the list is empty, and otherwise sets up the pager before adding one dot
 * per image. Page changes come back through onPageSelected(), which highlights the matching dot.
 * Tapping the hide icon or the root view closes the screen.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.imagebrowser.ImageBrowserAdapter;
import com.meltavik.leliao.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */

public class ViewCourseImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Looked up with findViewById in initViewPager() instead of being bound like
     * llIndicatorLayout.
     */
    private ViewPager viewPager;
    private ArrayList<String> imageUrls;
    /**
     * One dot per URL, in the same order as the pager's pages. onPageSelected() relies on index i
     * matching page i.
     */
    private List<ImageView> indicatorViews;

    @BindView(R.id.llIndicatorLayout)
    LinearLayout llIndicatorLayout;


    /**
     * The extra key must match the one initViews() reads.
     */
    public static void start(Context context, ArrayList<String> images) {
        Intent intent = new Intent(context, ViewCourseImageActivity.class);
        intent.putStringArrayListExtra("KEY_COURSE_IMAGES", images);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_view_course_image;
    }

    @Override
    protected void initViews() {
        imageUrls = getIntent().getStringArrayListExtra("KEY_COURSE_IMAGES");
        initIndicators();
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    private void initViewPager() {
        // The view is looked up only on the first call.
        if (viewPager == null) {
            viewPager = (ViewPager) findViewById(R.id.courseTeacherViewpager);
        }
        // Sets 120 dp between neighbouring pages, converted to pixels for this screen.
        viewPager.setPageMargin(DensityUtil.dip2px(context, 120.0F));
        // Runs on the first layout pass, once sizes are known (setting the layout params asks for
        // another pass). It trims one side so the pager keeps a 9:16 width-to-height shape.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = viewPager.getHeight();
                int width = viewPager.getWidth();
                // 图片按照16比9进行切割
                int tempHeight = width / 9 * 16;
                int tempWidth = height / 16 * 9;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                // Integer division is used here. For a 1080 by 1600 pager, 120 > 100, so the width
                // becomes 1600 / 16 * 9 = 900. For 900 by 1800, 100 > 112 is false, so the height
                // becomes 900 / 9 * 16 = 1600.
                if (width / 9 > height / 16) {
                    layoutParams.width = tempWidth;
                } else {
                    layoutParams.height = tempHeight;
                }
                viewPager.setLayoutParams(layoutParams);
            }
        });
        ImageBrowserAdapter adapter = new ImageBrowserAdapter(imageUrls, context);
        viewPager.setAdapter(adapter);
        adapter.setClickable(false);
        // Registers this activity so onPageSelected() keeps the dots in step with the visible
        // page.
        viewPager.addOnPageChangeListener(this);
    }

    private void initIndicators() {
        // An empty list closes the screen before the pager or any dot is set up.
        if (imageUrls.size() == 0) {
            finish();
            return;
        }
        // 图片过多时缩小指示器间距
        int margin = 10;
        // For example, 15 images give a 5 dp gap and 14 images give 10 dp.
        if (imageUrls.size() >= 15) {
            margin = 5;
        }
        initViewPager();
        indicatorViews = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView indicatorView = new ImageView(context);
            indicatorView.setImageResource(R.drawable.indicate_normal);
            // The first dot starts selected to match the pager's starting page 0, and it has no
            // left margin. Every later dot gets the left margin chosen above.
            if (i == 0) {
                indicatorView.setImageResource(R.drawable.indicate_seclected);
                llIndicatorLayout.addView(indicatorView);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil.dip2px(context, margin), 0, 0, 0);
                indicatorView.setLayoutParams(layoutParams);
                indicatorView.setImageResource(R.drawable.indicate_normal);
                llIndicatorLayout.addView(indicatorView);
            }
            indicatorViews.add(indicatorView);
        }

    }


    @OnClick({R.id.ivHideImage, R.id.rootView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHideImage:
                finish();
                break;
            case R.id.rootView:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (indicatorViews.size() == 0) {
            return;
        }
        // Every dot is reset on each change so only one stays highlighted. For example, at
        // position 2 of 4, dot 2 shows the selected image and dots 0, 1 and 3 show the normal one.
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == position)
                indicatorViews.get(i).setImageResource(R.drawable.indicate_seclected);
            else
                indicatorViews.get(i).setImageResource(R.drawable.indicate_normal);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
