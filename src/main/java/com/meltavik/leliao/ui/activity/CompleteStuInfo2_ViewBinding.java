/*
 * Finds CompleteStuInfo2's grade, tag and commit views in the layout and assigns them to its
 * fields. Clicks on the two grade rows and on the commit button go to onBufferKnifeClick, and item
 * taps on both grade lists go to onItemClick. unbind nulls every field and removes each listener
 * set here.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class CompleteStuInfo2_ViewBinding<T extends CompleteStuInfo2> extends BaseActivity_ViewBinding<T> {
  /**
   * The raw views are held so unbind can detach their listeners after the target fields are
   * nulled.
   */
  private View llGrade1View;

  private View lvGrade1View;

  private View llGrade2View;

  private View lvGrade2View;

  private View btnCommitView;

  public CompleteStuInfo2_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvGrade1 = Utils.findRequiredViewAsType(source, R.id.tv_grade1, "field 'tvGrade1'", TextView.class);
    // The description names both the field and the method, and appears in the error raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_grade1, "field 'llGrade1' and method 'onBufferKnifeClick'");
    target.llGrade1 = Utils.castView(view, R.id.ll_grade1, "field 'llGrade1'", LinearLayout.class);
    llGrade1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBufferKnifeClick(v);
      }
    });
    // The grade lists get an item click listener rather than a plain click listener, forwarding
    // position and id.
    view = Utils.findRequiredView(source, R.id.lv_grade1, "field 'lvGrade1' and method 'onItemClick'");
    target.lvGrade1 = Utils.castView(view, R.id.lv_grade1, "field 'lvGrade1'", ListView.class);
    lvGrade1View = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The parent is passed through because the target tells the two lists apart by its id.
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.tvGrade2 = Utils.findRequiredViewAsType(source, R.id.tv_grade2, "field 'tvGrade2'", TextView.class);
    // Same row handler as the first grade row; the target switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_grade2, "field 'llGrade2' and method 'onBufferKnifeClick'");
    target.llGrade2 = Utils.castView(view, R.id.ll_grade2, "field 'llGrade2'", LinearLayout.class);
    llGrade2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBufferKnifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_grade2, "field 'lvGrade2' and method 'onItemClick'");
    target.lvGrade2 = Utils.castView(view, R.id.lv_grade2, "field 'lvGrade2'", ListView.class);
    lvGrade2View = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    // Bound as a field only; refreshTagViews fills it with tag groups.
    target.ll_root_tags = Utils.findRequiredViewAsType(source, R.id.ll_root_tags, "field 'll_root_tags'", LinearLayout.class);
    // btn_commit has no target field, so btnCommitView is the only reference used to detach it.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onBufferKnifeClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBufferKnifeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, which may clear this.target.
    T target = this.target;
    super.unbind();

    target.tvGrade1 = null;
    target.llGrade1 = null;
    target.lvGrade1 = null;
    target.tvGrade2 = null;
    target.llGrade2 = null;
    target.lvGrade2 = null;
    target.ll_root_tags = null;

    llGrade1View.setOnClickListener(null);
    llGrade1View = null;
    ((AdapterView<?>) lvGrade1View).setOnItemClickListener(null);
    lvGrade1View = null;
    llGrade2View.setOnClickListener(null);
    llGrade2View = null;
    ((AdapterView<?>) lvGrade2View).setOnItemClickListener(null);
    lvGrade2View = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
