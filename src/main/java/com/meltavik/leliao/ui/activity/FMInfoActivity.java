package com.meltavik.leliao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.FMProgram;
import com.meltavik.leliao.ui.adapter.FMProgramAdapter;
import com.meltavik.leliao.ui.customview.ExpandableTextView;
import com.meltavik.leliao.ui.customview.TotalHeightListView;
import com.meltavik.leliao.utils.AppManager;

import java.util.ArrayList;

/**
 * 广播节目界面
 *
 */

public class FMInfoActivity extends BaseScrollActivity {
    private ViewHolder mHolder;
    private ArrayList<FMProgram> fmPrograms;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.fm_info_activity);
        mHolder = new ViewHolder(mContentView);
        AppManager.getAppManager().addActivity(this);
        getData();
        toTop(mHolder.backGroundView);
        initView();
    }

    private void getData() {
        fmPrograms = new ArrayList<>();
        for(int i=0;i<8;i++){
            fmPrograms.add(new FMProgram("name"+i,20151123L,144324234234L,278,"title"));
        }
    }

    private void initView() {
        setTitle("电台名称");
        //课程简介
        mHolder.etv_detial.setText("wjfowfjiow awoejfi owjgioq fjgojro awejfioa awe faw fawjf wjfowfjiow awoejfi owjgioq fjgojro awejfioa awe faw fawjf wjfowfjiow awoejfi owjgioq fjgojro awejfioa awe faw fawjf wjfowfjiow awoejfi owjgioq fjgojro awejfioa awe faw fawjf ");
        //节目单
        mHolder.fmProgramList.setAdapter(new FMProgramAdapter(this,fmPrograms));
        getProgramInfo();
    }
    private void getProgramInfo() {
        mHolder.fmProgramList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FMInfoActivity.this,FMProgramInfoActivity.class);
                startActivity(intent);
            }
        });
    }
    class ViewHolder {
        @Bind(R.id.fm_info_backView)
        ImageView backGroundView;
        @Bind(R.id.micro_course_etv_detail)
        ExpandableTextView etv_detial;
        @Bind(R.id.fm_info_list)
        TotalHeightListView fmProgramList;
        public ViewHolder(View v) {
            ButterKnife.bind(this,v);
        }
    }
    private void toTop(View v){
        //去掉listView顶部滚动到..按钮点击自动滚动到item
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }
}
