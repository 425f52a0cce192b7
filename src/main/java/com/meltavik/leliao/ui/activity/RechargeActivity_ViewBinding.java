/*
 * Adds the recharge screen's refreshable list and a debounced click on the title bar's right view
 * to the base bindings; the click calls onButterKit with the clicked view. Unbind clears the list
 * field, removes the listener and drops the stored view. The view is kept in view1 only so unbind
 * can reach it.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class  RechargeActivity_ViewBinding<T extends RechargeActivity> extends BaseActivity_ViewBinding<T> {
    private View view1;

    public RechargeActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Throws if the layout lacks recyclerView or the view is not a RefreshRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);

        view1 = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterKit'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKit(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T t = target;

        super.unbind();

        t.recyclerView                                 = null;

        view1.setOnClickListener(null);
        view1 = null;
    }
}
