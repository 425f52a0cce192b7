/*
 * Binds the course-teacher screen's list and its container to the activity and routes taps on the
 * title bar's right control to the activity's searchClick. The base binding is set up first in the
 * constructor and torn down first in unbind, and then this class clears its own fields.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class CourseTeacherActivity_ViewBinding<T extends CourseTeacherActivity> extends BaseActivity_ViewBinding<T> {
  private View searchView;

  public CourseTeacherActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Both lookups are required, so the bind fails at once if the layout lacks either id or has a
    // view of the wrong type there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.llRecycleContent = Utils.findRequiredViewAsType(source, R.id.llRecycleContent, "field 'llRecycleContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'searchClick'");
    // The view is kept only so unbind can remove the listener that holds the activity.
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is taken before super.unbind() runs, so the fields below are cleared through
    // this reference whatever the base call does to this.target.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.llRecycleContent = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
