/*
 * Binds the reset form's three password inputs, old, new and repeated, and sends debounced clicks
 * on the reset button to onButterKnifeClick with the button. The button is not stored as a field
 * on the activity. view1 holds it only so unbind can remove its listener after the three inputs
 * have been cleared.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class  ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> extends BaseActivity_ViewBinding<T> {
    private View view1;

    public ResetPwdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
        target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
        target.et_re_pwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'et_re_pwd'", EditText.class);

        // Throws if the layout has no btn_reset; the quoted text names the method the view serves.
        view1 = Utils.findRequiredView(source, R.id.btn_reset, "method 'onButterKnifeClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterKnifeClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T t = target;

        super.unbind();

        t.et_old_pwd                   = null;
        t.et_new_pwd                   = null;
        t.et_re_pwd                    = null;

        view1.setOnClickListener(null);
        view1 = null;
    }
}
