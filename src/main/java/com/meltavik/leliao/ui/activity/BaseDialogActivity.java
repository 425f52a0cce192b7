/*
 * Base for activities shown as dialogs. onCreate builds the dependency component, sets the layout,
 * makes the window full width with height fitted to its content, binds views, then runs initData
 * and initView. Messages are shown as toasts.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import butterknife.ButterKnife;

import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.di.component.ActivityComponent;
import com.meltavik.leliao.di.component.ComponentBuilder;
import com.meltavik.leliao.di.module.ActivityModule;
import com.meltavik.leliao.ui.view.MessageView;
import com.meltavik.leliao.util.ToastUtil;

/**
 * 弹窗样式Activity的基类
 */
public abstract class BaseDialogActivity extends Activity implements MessageView {
    protected ActivityComponent component;

    protected Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The component is built before the subclass hooks run, so initData and initView can use
        // it. The cast requires the app's Application class to be LeLiaoApp.
        component = ComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(((LeLiaoApp) getApplication()).getAppComponent())
                .build();
        setContentView(getLayoutId());
        // This must follow setContentView so the window's content is in place when its size is
        // applied.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding comes after setContentView because the views must exist before they can be
        // looked up.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    public abstract void initData();

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }
}
