/*
 * Binds the fragment's view fields and the sendWater click to views in the inflated layout, and
 * clears them all again on unbind.
 */
package com.meltavik.leliao.ui.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.SendWaterView;
import com.meltavik.leliao.ui.fragment.BaseFragment_ViewBinding;

public class LiveJSPlayFragment_ViewBinding<T extends LiveJSPlayFragment> extends BaseFragment_ViewBinding<T> {
  private View sendWaterView;

  public LiveJSPlayFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.tvWaterNumber = Utils.findRequiredViewAsType(source, R.id.tvWaterNumber, "field 'tvWaterNumber'", TextView.class);
    target.tvOnlinePerson = Utils.findRequiredViewAsType(source, R.id.tvOnlinePerson, "field 'tvOnlinePerson'", TextView.class);
    // sendWater is looked up once and used for both the field and the click listener. The view is
    // also kept in sendWaterView so unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.sendWater, "field 'sendWater' and method 'onButtonClick'");
    target.sendWater = Utils.castView(view, R.id.sendWater, "field 'sendWater'", SendWaterView.class);
    sendWaterView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onButtonClick, on top of
    // the fragment's 20 second gap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.buffering_prompt = Utils.findRequiredViewAsType(source, R.id.buffering_prompt, "field 'buffering_prompt'", LinearLayout.class);
    target.ivLiveBg = Utils.findRequiredViewAsType(source, R.id.ivLiveBg, "field 'ivLiveBg'", ImageView.class);
    target.jsVideoView = Utils.findRequiredViewAsType(source, R.id.jsVideoView, "field 'jsVideoView'", JSVideoView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind runs, so the fields below can still be
    // cleared afterwards.
    LiveJSPlayFragment target = this.target;
    super.unbind();

    // Because these fields become null, the fragment's refresh methods check for null views.
    target.tvWaterNumber = null;
    target.tvOnlinePerson = null;
    target.sendWater = null;
    target.buffering_prompt = null;
    target.ivLiveBg = null;
    target.jsVideoView = null;

    sendWaterView.setOnClickListener(null);
    sendWaterView = null;
  }
}
