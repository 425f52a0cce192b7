/*
 * Wires the four share buttons of a ShareActivity to its onButterClick method and can later detach
 * them. The constructor looks up each view by id, keeps a reference to it and installs a
 * debouncing listener that forwards the click. unbind clears those listeners and references and
 * may be called only once.
 */
package com.meltavik.leliao.ui.activity.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
    protected T target;

    private View qqButton;
    private View qzoneButton;
    private View weixinButton;
    private View weixinFriendButton;

    public ShareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so the layout must contain
        // all four buttons; the string only appears in that error message.
        view = Utils.findRequiredView(source, R.id.tvShareQQ, "method 'onButterClick'");
        qqButton = view;
        // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
        // handled, so a quick double tap cannot start two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareQzone, "method 'onButterClick'");
        qzoneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareWeiXin, "method 'onButterClick'");
        weixinButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareWeiXinFriend, "method 'onButterClick'");
        weixinFriendButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButterClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        qqButton.setOnClickListener(null);
        qqButton = null;

        qzoneButton.setOnClickListener(null);
        qzoneButton = null;

        weixinButton.setOnClickListener(null);
        weixinButton = null;

        weixinFriendButton.setOnClickListener(null);
        weixinFriendButton = null;

        target = null;
    }
}
