/*
 * Adds the required llRecycleContent container, which CardCourseActivity passes to its StateView,
 * on top of the list-screen bindings.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class CardCourseActivity_ViewBinding<T extends CardCourseActivity> extends BaseTitleRecycleActivity_ViewBinding<T> {
  public CardCourseActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.llRecycleContent = Utils.findRequiredViewAsType(source, R.id.llRecycleContent, "field 'llRecycleContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, because that call sets this.target to null.
    T target = this.target;

    super.unbind();

    target.llRecycleContent = null;
  }
}
