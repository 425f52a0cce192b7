/*
 * Fills the wallet screen's content container and refreshable list from the layout on top of the
 * base bindings. Unbind clears both references again, so the activity no longer holds those views.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class  MyWalletActivity_ViewBinding<T extends MyWalletActivity> extends BaseActivity_ViewBinding<T> {

    public MyWalletActivity_ViewBinding(T t, View source) {
        super(t, source);

        // Each lookup throws when the id is missing or the view is of another type, so the layout
        // must contain both views.
        t.llRecycleContent = Utils.findRequiredViewAsType(source, R.id.llRecycleContent, "field 'llRecycleContent'", LinearLayout.class);
        t.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        T t = target;

        super.unbind();

        t.llRecycleContent                             = null;
        t.recyclerView                                 = null;
    }
}
