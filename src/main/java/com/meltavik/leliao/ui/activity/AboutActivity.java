/*
 * Shows the about screen. onCreate inflates about_activity into the base layout and wraps the
 * resulting content view in a ViewHolder, whose constructor binds tv_version. initView then sets
 * the title and the version text through that holder. The holder must therefore exist before
 * initView runs.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.CommonUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {
    private ViewHolder mHolder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.about_activity);
        mHolder = new ViewHolder(mContent);
        initView();
    }

    private void initView() {
        setTitle("关于示例");
        // The prefix chosen by CommonUtils.isDebug marks a test build or a release build; both
        // branches append the same version name.
        if (CommonUtils.isDebug) {
            mHolder.tv_version.setText("测试"+ CommonUtils.getVersionName(mContext));
        } else {
            mHolder.tv_version.setText("正式"+ CommonUtils.getVersionName(mContext));
        }
    }

    /**
     * ButterKnife.bind(this, view) needs the passed view to contain R.id.tv_version, because the
     * binder looks it up as a required view.
     */
    class ViewHolder {
        @Bind(R.id.tv_version) TextView tv_version;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
