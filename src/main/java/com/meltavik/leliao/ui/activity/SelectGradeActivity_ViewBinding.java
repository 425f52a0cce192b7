/*
 * Extends the base activity binding for SelectGradeActivity. After the base constructor runs, it
 * binds two grade sections, each made of a TextView, a LinearLayout and a ListView, plus the
 * title-right view. Taps on the layouts and the title-right view go to onBufferKnifeClick. Row
 * taps go to onItemClick with the adapter view, row view, position and id. unbind clears the base
 * bindings first, then these fields and listeners.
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

public class SelectGradeActivity_ViewBinding<T extends SelectGradeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these view fields is held only so unbind can detach the listener set on that view.
   */
  private View viewLlGrade1;

  private View viewLvGrade1;

  private View viewLlGrade2;

  private View viewLvGrade2;

  private View viewTitleRight;

  public SelectGradeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvGrade1 = Utils.findRequiredViewAsType(source, R.id.tv_grade1, "field 'tvGrade1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade1, "field 'llGrade1' and method 'onBufferKnifeClick'");
    target.llGrade1 = Utils.castView(view, R.id.ll_grade1, "field 'llGrade1'", LinearLayout.class);
    viewLlGrade1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBufferKnifeClick(p0);
      }
    });
    // The ListView gets an item-click listener instead of a click listener, and it is not wrapped
    // in a debouncer, so every row tap is delivered.
    view = Utils.findRequiredView(source, R.id.lv_grade1, "field 'lvGrade1' and method 'onItemClick'");
    target.lvGrade1 = Utils.castView(view, R.id.lv_grade1, "field 'lvGrade1'", ListView.class);
    viewLvGrade1 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.tvGrade2 = Utils.findRequiredViewAsType(source, R.id.tv_grade2, "field 'tvGrade2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade2, "field 'llGrade2' and method 'onBufferKnifeClick'");
    target.llGrade2 = Utils.castView(view, R.id.ll_grade2, "field 'llGrade2'", LinearLayout.class);
    viewLlGrade2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBufferKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_grade2, "field 'lvGrade2' and method 'onItemClick'");
    target.lvGrade2 = Utils.castView(view, R.id.lv_grade2, "field 'lvGrade2'", ListView.class);
    viewLvGrade2 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // Only a listener is attached for this id; no activity field is assigned from it here.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onBufferKnifeClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBufferKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are cleared on
    // that reference whatever the base unbind does to this.target.
    SelectGradeActivity target = (SelectGradeActivity) this.target;
    super.unbind();

    target.tvGrade1 = null;
    target.llGrade1 = null;
    target.lvGrade1 = null;
    target.tvGrade2 = null;
    target.llGrade2 = null;
    target.lvGrade2 = null;

    viewLlGrade1.setOnClickListener(null);
    viewLlGrade1 = null;
    ((AdapterView<?>) viewLvGrade1).setOnItemClickListener(null);
    viewLvGrade1 = null;
    viewLlGrade2.setOnClickListener(null);
    viewLlGrade2 = null;
    ((AdapterView<?>) viewLvGrade2).setOnItemClickListener(null);
    viewLvGrade2 = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
