/*
 * Base for activities that set no layout. onCreate builds the dependency component from the app
 * component and then runs initData before initView. Nothing is bound, so subclasses must build or
 * find any views themselves.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.di.component.ActivityComponent;
import com.meltavik.leliao.di.component.ComponentBuilder;
import com.meltavik.leliao.di.module.ActivityModule;
import com.meltavik.leliao.ui.view.MessageView;
import com.meltavik.leliao.util.ToastUtil;

/**
 * 这是一个不设置内容布局的Activity
 */
public abstract class BaseNullContentActivity extends AppCompatActivity implements MessageView {

    protected ActivityComponent component;

    protected Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is set and the component is built before the hooks run, so subclasses can use
        // both inside initData and initView.
        super.onCreate(savedInstanceState);
        context = this;
        component = ComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(((LeLiaoApp) getApplication()).getAppComponent())
                .build();
        initData();
        initView();
    }

    protected abstract void initView();

    public abstract void initData();

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }
}
