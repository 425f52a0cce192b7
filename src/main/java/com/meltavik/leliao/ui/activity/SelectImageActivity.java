/*
 * Dialog-style activity, started for a result, that offers take photo, choose photo or cancel.
 * Take photo first asks for camera permission and, only when it is granted, returns RESULT_OK with
 * extra "image" set to "takephoto". Choose photo returns "choosephoto" at once. Cancel, or a touch
 * that reaches the activity itself, finishes without setting a result.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.util.PermissionUtil;
import com.meltavik.leliao.util.acp.PermissionCallback;

import java.util.List;

public class SelectImageActivity extends BaseDialogActivity {
    /**
     * context must be an Activity because the caller receives the choice in its onActivityResult
     * under requestCode.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, SelectImageActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_select_image;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }

    void requestTakePhoto() {
        PermissionUtil.requestCamera(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                setResult(RESULT_OK, new Intent().putExtra("image","takephoto"));
                finish();
            }

            // On denial nothing happens, and the screen stays open so another option can be
            // picked.
            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    @OnClick({R.id.tv_take_photo, R.id.tv_choose_photo, R.id.tv_cancel})
    public void onButterKnifeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_take_photo:
                requestTakePhoto();
                break;
            case R.id.tv_choose_photo:
                setResult(RESULT_OK, new Intent().putExtra("image","choosephoto"));
                finish();
                break;
        }
    }

    /**
     * Finishes on the first touch event that no child view consumed, such as a tap outside the
     * options, and reports the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
