/*
 * Shows one image full-screen in a zoomable PhotoView. The image URL comes from the
 * Config.VIEW_IMAGE_STRING extra and is loaded into the view by ImageUtil, and a tap on the photo
 * closes the screen. The activity registers with AppManager and unbinds its views in onDestroy.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.ImageUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/***
 * 查看头像的大图
 */
public class ViewImageActivity extends Activity {

    @Bind(R.id.photo_image)
    PhotoView photoView;

    private String avatar_url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_activity);
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        ButterKnife.bind(this);
        initPhotoData();

        //单击图片时关闭页面
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // The zoom is reset to 1.0 before finishing, so the view leaves at normal size.
                photoView.setScale(1.0f);
                finish();
            }
        });
    }

    private void initPhotoData() {
        avatar_url = getIntent().getStringExtra(Config.VIEW_IMAGE_STRING);
        // chat_error_msg is what the view holds until the load puts something else there; a null
        // URL from a missing extra is passed to ImageUtil as is.
        photoView.setImageResource(R.drawable.chat_error_msg);
        ImageUtil.loadImage(avatar_url, photoView, R.drawable.default_teacher_avatar);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
