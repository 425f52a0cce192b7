/*
 * Binds LiveCommentActivity's three rating bars, their labels, the comment label and box, and the
 * submit view, and routes debounced taps on submit to the target's submit method. Unlike the other
 * bindings in this package, it implements Unbinder directly and holds the target itself. unbind
 * nulls every bound field, removes the submit listener and then clears target, so the binding
 * cannot be unbound twice.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class LiveCommentActivity_ViewBinding<T extends LiveCommentActivity> implements Unbinder {
  protected T target;

  private View tvLiveSubmitView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public LiveCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rbLiveR = Utils.findRequiredViewAsType(source, R.id.rbLiveR, "field 'rbLiveR'", RatingBar.class);
    target.tvLiveR = Utils.findRequiredViewAsType(source, R.id.tvLiveR, "field 'tvLiveR'", TextView.class);
    target.rbCourseR = Utils.findRequiredViewAsType(source, R.id.rbCourseR, "field 'rbCourseR'", RatingBar.class);
    target.tvCourseR = Utils.findRequiredViewAsType(source, R.id.tvCourseR, "field 'tvCourseR'", TextView.class);
    target.rbTeaR = Utils.findRequiredViewAsType(source, R.id.rbTeaR, "field 'rbTeaR'", RatingBar.class);
    target.tvTeaR = Utils.findRequiredViewAsType(source, R.id.tvTeaR, "field 'tvTeaR'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.etCommentContent, "field 'etCommentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLiveSubmit, "field 'tvLiveSubmit' and method 'submit'");
    target.tvLiveSubmit = Utils.castView(view, R.id.tvLiveSubmit, "field 'tvLiveSubmit'", TextView.class);
    tvLiveSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbLiveR = null;
    target.tvLiveR = null;
    target.rbCourseR = null;
    target.tvCourseR = null;
    target.rbTeaR = null;
    target.tvTeaR = null;
    target.tvCommentContent = null;
    target.etCommentContent = null;
    target.tvLiveSubmit = null;

    // Clearing the listener drops the anonymous listener's hold on the activity, which it captured
    // through target.
    tvLiveSubmitView.setOnClickListener(null);
    tvLiveSubmitView = null;

    this.target = null;
  }
}
