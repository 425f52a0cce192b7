/*
 * Binds the five views of the package header layout onto a PackageRecordActivity.ViewHolder and
 * clears them again on unbind. Unlike the activity bindings it has no base class and keeps its own
 * target, which unbind sets to null after clearing the fields.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class  PackageRecordActivity$ViewHolder_ViewBinding<T extends PackageRecordActivity.ViewHolder> implements Unbinder {
    protected T target;

    public PackageRecordActivity$ViewHolder_ViewBinding(T t, View source) {
        this.target = t;

        // Each lookup throws if the header layout lacks the id or the view has another type, so
        // that layout must contain all five views.
        t.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        t.tvRemainCharacter = Utils.findRequiredViewAsType(source, R.id.tvRemainCharacter, "field 'tvRemainCharacter'", TextView.class);
        t.tvRemainingDays = Utils.findRequiredViewAsType(source, R.id.tvRemainingDays, "field 'tvRemainingDays'", TextView.class);
        t.iv_shadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'iv_shadow'", ImageView.class);
        t.tvValidUntil = Utils.findRequiredViewAsType(source, R.id.tvValidUntil, "field 'tvValidUntil'", TextView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A second unbind finds the target already null and throws instead of doing nothing, so
        // each binding can be unbound only once.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.rlTop                      = null;
        t.tvRemainCharacter          = null;
        t.tvRemainingDays            = null;
        t.iv_shadow                  = null;
        t.tvValidUntil               = null;

        this.target = null;
    }
}
