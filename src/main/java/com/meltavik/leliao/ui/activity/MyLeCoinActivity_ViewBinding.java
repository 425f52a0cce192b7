/*
 * Binds MyLeCoinActivity's view fields from a layout root and sends taps on the two tab containers
 * to onButterClick. The constructor looks up each required view and keeps the two clickable tab
 * views in its own fields, so that unbind can later detach their listeners. unbind reverses the
 * setup: after the base unbind it sets each target field to null and clears both click listeners.
 */
package com.meltavik.leliao.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class MyLeCoinActivity_ViewBinding<T extends MyLeCoinActivity> extends BaseActivity_ViewBinding<T> {
    private View coinTabView;
    private View taskTabView;

    public MyLeCoinActivity_ViewBinding(final T t, View view) {
        super(t, view);
        t.tvMyCoin = Utils.findRequiredViewAsType(view, R.id.tvMyCoin, "field 'tvMyCoin'", TextView.class);
        t.tvMyCoinCount = Utils.findRequiredViewAsType(view, R.id.tvMyCoinCount, "field 'tvMyCoinCount'", TextView.class);
        // The description string names both the field and the click method, so the failure for a
        // missing rlMyCoin in the layout says which binding needed it.
        View coinTab = Utils.findRequiredView(view, R.id.rlMyCoin, "field 'rlMyCoin' and method 'onButterClick'");
        t.rlMyCoin = Utils.castView(coinTab, R.id.rlMyCoin, "field 'rlMyCoin'", RelativeLayout.class);
        this.coinTabView = coinTab;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // reaches onButterClick once.
        coinTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onButterClick(view);
            }
        });
        t.tvMyTask = Utils.findRequiredViewAsType(view, R.id.tvMyTask, "field 'tvMyTask'", TextView.class);
        t.tvFinishTaskCount = Utils.findRequiredViewAsType(view, R.id.tvFinishTaskCount, "field 'tvFinishTaskCount'", TextView.class);
        t.tvTotalTaskCount = Utils.findRequiredViewAsType(view, R.id.tvTotalTaskCount, "field 'tvTotalTaskCount'", TextView.class);
        View taskTab = Utils.findRequiredView(view, R.id.rlMyTask, "field 'rlMyTask' and method 'onButterClick'");
        t.rlMyTask = Utils.castView(taskTab, R.id.rlMyTask, "field 'rlMyTask'", RelativeLayout.class);
        this.taskTabView = taskTab;
        taskTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onButterClick(view);
            }
        });
        t.vpCoin = Utils.findRequiredViewAsType(view, R.id.vpCoin, "field 'vpCoin'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind() runs, so the clearing below does not
        // depend on what the base unbind leaves in this.target.
        MyLeCoinActivity myLeCoinActivity = (MyLeCoinActivity) this.target;
        super.unbind();
        myLeCoinActivity.tvMyCoin = null;
        myLeCoinActivity.tvMyCoinCount = null;
        myLeCoinActivity.rlMyCoin = null;
        myLeCoinActivity.tvMyTask = null;
        myLeCoinActivity.tvFinishTaskCount = null;
        myLeCoinActivity.tvTotalTaskCount = null;
        myLeCoinActivity.rlMyTask = null;
        myLeCoinActivity.vpCoin = null;
        // The listener is removed before the field is set to null because the view reference is
        // needed for the call; once removed, the tab view no longer points back at the activity.
        this.coinTabView.setOnClickListener(null);
        this.coinTabView = null;
        this.taskTabView.setOnClickListener(null);
        this.taskTabView = null;
    }
}
