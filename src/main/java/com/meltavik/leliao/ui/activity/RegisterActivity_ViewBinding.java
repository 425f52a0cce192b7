/*
 * Connects the registration form to the activity. The title bar and the phone, code and password
 * inputs become fields. Three views, the account text, the agreement radio button and the code
 * text, are also click targets. All three clicks go through debounced listeners to the same
 * onBufferknifeClick, which receives the clicked view and must tell the three apart by id. Those
 * views are kept in view1 to view3 so unbind can remove their listeners after it clears the seven
 * fields.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.PasswordEditText;
import com.meltavik.leliao.customview.PhoneEditText;

public class  RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
    private View view1;
    private View view2;
    private View view3;

    public RegisterActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
        target.etRegPhone = Utils.findRequiredViewAsType(source, R.id.etRegPhone, "field 'etRegPhone'", PhoneEditText.class);
        target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.etVerifCode, "field 'etVerifCode'", EditText.class);
        // One lookup serves both the field and the click: findRequiredView fetches the view,
        // castView checks its type for the field, and the same instance gets the listener.
        View view= Utils.findRequiredView(source, R.id.tvRegisterAccount, "field 'tvRegisterAccount' and method 'onBufferknifeClick'");
        target.tvRegisterAccount = Utils.castView(view, R.id.tvRegisterAccount, "field 'tvRegisterAccount'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBufferknifeClick(p0);
            }
        });
        // Layout id rbRegisterAgree feeds the field rbRegisterAggre, so renaming either one means
        // changing this binding as well.
        View view02 = Utils.findRequiredView(source, R.id.rbRegisterAgree, "field 'rbRegisterAggre' and method 'onBufferknifeClick'");
        target.rbRegisterAggre = Utils.castView(view02, R.id.rbRegisterAgree, "field 'rbRegisterAggre'", RadioButton.class);
        view2 = view02;
        view02.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBufferknifeClick(p0);
            }
        });
        target.etRegPassword = Utils.findRequiredViewAsType(source, R.id.etRegPassword, "field 'etRegPassword'", PasswordEditText.class);
        // The code text follows the same pattern, so a click on it also reaches onBufferknifeClick
        // with that view.
        View view03= Utils.findRequiredView(source, R.id.tvRegisterCode, "field 'tvRegisterCode' and method 'onBufferknifeClick'");
        target.tvRegisterCode = Utils.castView(view03, R.id.tvRegisterCode, "field 'tvRegisterCode'", TextView.class);
        view3 = view03;
        view03.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onBufferknifeClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T t = target;

        super.unbind();

        t.rlCommonTitle                      = null;
        t.etRegPhone                         = null;
        t.etVerifCode                        = null;
        t.tvRegisterAccount                  = null;
        t.rbRegisterAggre                    = null;
        t.etRegPassword                      = null;
        t.tvRegisterCode                     = null;

        // Each listener is cleared before its reference is dropped, so the views no longer call
        // back into the unbound activity.
        view1.setOnClickListener(null);
        view1 = null;

        view2.setOnClickListener(null);
        view2 = null;

        view3.setOnClickListener(null);
        view3 = null;
    }
}
