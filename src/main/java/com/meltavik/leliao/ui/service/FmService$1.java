package com.meltavik.leliao.ui.service;

import com.meltavik.leliao.customview.floatview.FloatViewListener;
import com.meltavik.leliao.ui.activity.FMProgramInfoActivity;
import com.meltavik.leliaolib.FmPlaybackState;

/**
 * A click opens the current program's detail page, or removes the view when no program is set.
 */
class FmService$1 implements FloatViewListener {
    final FmService this$0;

    FmService$1(FmService service) {
        this.this$0 = service;
    }

    @Override
    public void onFloatViewClick() {
        if(FmPlaybackState.currentProgram == null) {        //防止服务未正常销毁
            this.this$0.hideFloatView();
        } else {
            FMProgramInfoActivity.start(FmService.instance, FmPlaybackState.currentProgram);
        }

    }
}
