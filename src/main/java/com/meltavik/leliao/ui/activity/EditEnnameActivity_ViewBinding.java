/*
 * Binds the English-name edit field and routes taps on the title bar's right control to
 * onButterKnifeClick. The base binding is set up first and torn down first.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.ClearEditText;

public class EditEnnameActivity_ViewBinding<T extends EditEnnameActivity> extends BaseActivity_ViewBinding<T> {
  private View searchView;

  public EditEnnameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.etEnname = Utils.findRequiredViewAsType(source, R.id.et_enname, "field 'etEnname'", ClearEditText.class);
    View view;
    // The tapped view is passed on, so the activity's switch can pick the action by its id.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterKnifeClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind() runs, so the clearing below uses this reference
    // whatever the base call does.
    T target = this.target;
    super.unbind();

    target.etEnname = null;

    // Detaching the listener lets go of the anonymous class that holds the activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
