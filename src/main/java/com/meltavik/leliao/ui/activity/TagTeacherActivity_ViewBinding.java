/*
 * Binds the llRecycleContent layout onto the activity on top of the parent binding's views. It
 * clears that field again on unbind.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class TagTeacherActivity_ViewBinding<T extends TagTeacherActivity> extends BaseTitleRecycleActivity_ViewBinding<T> {
    public TagTeacherActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.llRecycleContent = Utils.findRequiredViewAsType(source, R.id.llRecycleContent, "field 'llRecycleContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind() runs, so its field below can still be cleared
        // after the parent's unbind.
        T target = this.target;
        super.unbind();

        target.llRecycleContent = null;
    }
}
