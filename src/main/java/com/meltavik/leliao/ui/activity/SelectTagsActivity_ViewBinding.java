/*
 * Extends the base activity binding for SelectTagsActivity. It stores the ll_root_tags
 * LinearLayout in the activity and sends debounced taps on the title-right view to
 * onButterKnifeClick. unbind runs the base unbind before clearing both.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class SelectTagsActivity_ViewBinding<T extends SelectTagsActivity> extends BaseActivity_ViewBinding<T> {
  private View viewTitleRight;

  public SelectTagsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ll_root_tags = Utils.findRequiredViewAsType(source, R.id.ll_root_tags, "field 'll_root_tags'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterKnifeClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the field can still be cleared on this reference.
    SelectTagsActivity target = (SelectTagsActivity) this.target;
    super.unbind();

    target.ll_root_tags = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
