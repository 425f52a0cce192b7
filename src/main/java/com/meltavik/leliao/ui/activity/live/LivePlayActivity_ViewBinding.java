/*
 * Binds the activity's ivPic image view and liveContainer frame on top of the base activity
 * bindings, and clears both fields again on unbind.
 */
package com.meltavik.leliao.ui.activity.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.BaseActivity_ViewBinding;

public class LivePlayActivity_ViewBinding<T extends LivePlayActivity> extends BaseActivity_ViewBinding<T> {
    public LivePlayActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the layout has no view with this id or the view is not
        // of the given class, so both views must exist.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.liveContainer = Utils.findRequiredViewAsType(source, R.id.liveContainer, "field 'liveContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind so the subclass fields are cleared on the same target the
        // base class unbinds.
        T target = this.target;
        super.unbind();

        target.ivPic = null;
        target.liveContainer = null;
    }
}
