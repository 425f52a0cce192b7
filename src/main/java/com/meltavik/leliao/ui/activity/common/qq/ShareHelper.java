/*
 * Builds one share Bundle from the scene and sends it through the Tencent SDK, either as a plain
 * QQ share or with the QZone auto-open flag. The helper itself is the result listener and shows a
 * toast on success or on error.
 */
package com.meltavik.leliao.ui.activity.common.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltavik.leliao.ui.activity.common.model.SocialShareScene;
import com.meltavik.leliao.util.ToastUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/** Shares a scene to QQ or QZone through the QQ SDK. */
public class ShareHelper implements IUiListener {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private final Activity activity;
    private final SocialShareScene scene;
    private final Tencent tencent;

    public ShareHelper(Activity activity, SocialShareScene scene, String transaction) {
        this.activity = activity;
        this.scene = scene;
        tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
    }

    /**
     * Fields of the scene may be null; they go into the bundle unchanged.
     */
    private Bundle params() {
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, scene.title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, scene.desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, scene.url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, scene.thumbnail);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, scene.appName);
        return params;
    }

    public void shareToQQ() {
        tencent.shareToQQ(activity, params(), this);
    }

    public void shareToQzone() {
        Bundle params = params();
        // The same bundle as shareToQQ plus the QZone flag, sent through the same shareToQQ call.
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        tencent.shareToQQ(activity, params, this);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its onActivityResult here, or the SDK never calls back
        // onComplete or onError.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object response) {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.show("分享失败");
    }

    /**
     * A cancelled share shows no toast.
     */
    @Override
    public void onCancel() {
    }
}
