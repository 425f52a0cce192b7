/*
 * Binds the screening dialog's ViewHolder to its inflated layout. bind looks up the sex grid, the
 * nationality grid and the tag container by id and casts each into the holder's field. It then
 * gives the cancel and OK views debounced click listeners that call the holder's dismissDialog and
 * ok.
 */
package com.meltavik.leliao.ui.customview;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class DialogHelper$ViewHolder$$ViewBinder<T extends DialogHelper.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for each lookup; each cast reads it right after its own
        // findRequiredView call, so the two lines of a pair must stay together.
        View view;
        view = finder.findRequiredView(source, R.id.teacher_gv_screening_sex, "field 'gv_sex'");
        target.gv_sex = finder.castView(view, R.id.teacher_gv_screening_sex, "field 'gv_sex'");
        view = finder.findRequiredView(source, R.id.teacher_screening_gv_nationality, "field 'gv_national'");
        target.gv_national = finder.castView(view, R.id.teacher_screening_gv_nationality, "field 'gv_national'");

        view = finder.findRequiredView(source, R.id.ll_tags, "field 'll_tags'");
        target.ll_tags = finder.castView(view, R.id.ll_tags, "field 'll_tags'");
        view = finder.findRequiredView(source, R.id.screening_dialog_cancel, "method 'dismissDialog'");
        // The debouncing listener keeps a rapid second tap from calling dismissDialog again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.screening_dialog_ok, "method 'ok'");
        // ok dismisses the dialog and hands the selections to the caller, so debouncing also stops
        // a double tap from reporting them twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three view fields are cleared; the click listeners stay on the views until the
        // views themselves are dropped.
        target.gv_sex = null;
        target.gv_national = null;
        target.ll_tags = null;
    }
}
