/*
 * Shows one radio station taken from the launch intent, with its title, its description and a list
 * of its programmes, and opens a programme's detail screen when a row is tapped. onCreate reads
 * the station, builds the view holder, starts the programme request, moves focus to the top image
 * and then sets up the views. The adapter wraps the activity's own fmPrograms list, so the request
 * callback only has to append to that list and ask the adapter to redraw.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.api.FmApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.adapter.FMProgramAdapter;
import com.meltavik.leliao.ui.customview.ExpandableTextView;
import com.meltavik.leliao.ui.customview.TotalHeightListView;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliaolib.entity.FM;
import com.meltavik.leliaolib.entity.FMProgram;
import com.meltavik.leliaolib.entity.base.PageData;

import java.util.ArrayList;

/**
 * 广播节目界面
 *
 */

public class FMInfoActivity extends BaseScrollActivity {
    private ViewHolder mHolder;
    private ArrayList<FMProgram> fmPrograms = new ArrayList<>();
    private FM fm;

    /**
     * Puts the station under the "fm" extra, the same key onCreate reads back, so FM has to travel
     * as a Parcelable.
     */
    public static void start(Context context, FM fm) {
        context.startActivity(new Intent(context, FMInfoActivity.class).putExtra("fm", fm));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getIntent().getParcelableExtra("fm");
        baseSetContentView(R.layout.fm_info_activity);
        mHolder = new ViewHolder(mContentView);
        AppManager.getAppManager().addActivity(this);
        getData();
        toTop(mHolder.backGroundView);
        initView();
    }

    private void getData() {
        // Only page 1 is requested; on an error or a null data object nothing is added and the
        // list stays empty.
        FmApi.getInstance(this).getPrograms(fm.getId(), 1, new IApiCallback<PageData<FMProgram>>() {
            @Override
            public void onComplete(Result<PageData<FMProgram>> result) {
                if (!result.isError() && result.data != null) {
                    // Appends result.data.data to the same list the adapter was built on; the cast
                    // relies on the FMProgramAdapter set in initView being the list's adapter.
                    fmPrograms.addAll(result.data.data);
                    ((FMProgramAdapter) mHolder.fmProgramList.getAdapter()).notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        setTitle(fm.getTitle());
        //课程简介
        mHolder.etv_detial.setText(fm.getDescription());
        //节目单
        mHolder.fmProgramList.setAdapter(new FMProgramAdapter(this,fmPrograms));
        // Installs the row click handler after the adapter is set, so taps always index into the
        // list the adapter shows.
        getProgramInfo();
    }
    private void getProgramInfo() {
        mHolder.fmProgramList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into fmPrograms, which lines up with the adapter's
                // rows because both use the same list.
                FMProgramInfoActivity.start(FMInfoActivity.this, fmPrograms.get(position));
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
