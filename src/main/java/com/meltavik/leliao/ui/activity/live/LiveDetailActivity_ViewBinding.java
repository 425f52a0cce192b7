/*
 * Connects LiveDetailActivity to its inflated layout. The constructor looks up each required view
 * by id and stores it in the matching activity field. It also routes clicks on the share and retry
 * buttons to onButterClick through debouncing listeners. unbind undoes this by nulling the fields
 * and removing both listeners, which is why updateCountDown in the activity checks for null.
 */
package com.meltavik.leliao.ui.activity.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.live.ClipViewPager;
import com.meltavik.leliao.customview.loopviewpager.CircleIndicator;
import com.meltavik.leliao.ui.activity.BaseActivity_ViewBinding;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so that unbind can remove the listeners it set.
     */
    private View viewTitleRight;
    private View viewRetryReload;

    public LiveDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup is required; the description string names the field in the error raised when
        // the id is missing or has the wrong type.
        target.tvCourseEnName = Utils.findRequiredViewAsType(source, R.id.tvCourseEnName, "field 'tvCourseEnName'", TextView.class);
        target.tvCourseZhName = Utils.findRequiredViewAsType(source, R.id.tvCourseZhName, "field 'tvCourseZhName'", TextView.class);
        target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
        target.inLiveTitle = Utils.findRequiredViewAsType(source, R.id.inLiveTitle, "field 'inLiveTitle'", RelativeLayout.class);
        target.rlLiveBook = Utils.findRequiredViewAsType(source, R.id.rlLiveBook, "field 'rlLiveBook'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ClipViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleLive, "field 'circleIndicator'", CircleIndicator.class);
        target.llEnterLiveFail = Utils.findRequiredViewAsType(source, R.id.llEnterLiveFail, "field 'llEnterLiveFail'", LinearLayout.class);
        viewTitleRight = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterClick'");
        // Debouncing ignores a click that arrives right after another, so a quick double tap does
        // not open two share screens or send two retries.
        viewTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButterClick(view);
            }
        });
        viewRetryReload = Utils.findRequiredView(source, R.id.tvRetryReload, "method 'onButterClick'");
        viewRetryReload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButterClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the base unbind runs, so the fields below can
        // still be cleared through it.
        T target = this.target;
        super.unbind();

        target.tvCourseEnName = null;
        target.tvCourseZhName = null;
        target.tvCountDownTime = null;
        target.inLiveTitle = null;
        target.rlLiveBook = null;
        target.viewPager = null;
        target.circleIndicator = null;
        target.llEnterLiveFail = null;

        // Listeners are removed before the view references are dropped, so the buttons no longer
        // hold the activity.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewRetryReload.setOnClickListener(null);
        viewRetryReload = null;
    }
}
