package com.meltavik.leliao.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

/**
 * 节目详情界面
 *
 */

public class FMProgramInfoActivity extends BaseScrollActivity {
    private ViewHolder mHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.program_info_activity);
        mHolder = new ViewHolder(mContentView);
        getData();
        initView();
    }

    private void getData() {

    }

    private void initView() {
        setTitle("节目详情");
        View.inflate(this, R.layout.play_video_bottom, null);
        mShare.setVisibility(View.GONE);
    }

    class ViewHolder {
        public ViewHolder(View v) {
            ButterKnife.bind(this,v);
        }
    }
}
