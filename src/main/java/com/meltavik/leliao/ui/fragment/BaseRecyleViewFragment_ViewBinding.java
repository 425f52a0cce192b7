/*
 * Binds the list fragment's recycler view, content container and back-to-top button, all of them
 * optional, and routes taps on the button to goTop through a debouncing listener. Unbind clears
 * the three fields and removes that listener.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class BaseRecyleViewFragment_ViewBinding<T extends BaseRecyleViewFragment> extends BaseFragment_ViewBinding<T> {
    private View topButtonView;

    public BaseRecyleViewFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
        target.rlRecycleViewContent = Utils.findOptionalViewAsType(source, R.id.rlRecycleViewContent, "field 'rlRecycleViewContent'", ViewGroup.class);
        // A plain findViewById is used so that a missing button gives null; the cast passes the
        // null through, and the click wiring below is skipped.
        View view = source.findViewById(R.id.iv_top);
        target.btnTop = Utils.castView(view, R.id.iv_top, "field 'btnTop'", Button.class);
        if (view != null) {
            // Kept so unbind can remove the listener even after btnTop has been nulled.
            topButtonView = view;
            // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not
            // scroll to the top twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.goTop();
                }
            });
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
        target.rlRecycleViewContent = null;
        target.btnTop = null;

        // Guarded because the button is optional; topButtonView stays null when the layout lacks
        // it.
        if (topButtonView != null) {
            topButtonView.setOnClickListener(null);
            topButtonView = null;
        }
    }
}
