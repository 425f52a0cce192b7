/*
 * Shows a bottom-anchored panel that offers QQ, QZone and two WeChat share targets for a
 * SocialShareScene and an optional transaction string, both taken from the launching Intent. A tap
 * first checks that the matching client app is installed. When the transaction names
 * ActivityPresenter, it then posts a ShareEvent whose type, 1 to 4, identifies the chosen target.
 * QQ and QZone shares go through a ShareHelper and keep this activity open until onActivityResult
 * hands the result back. WeChat shares are passed on to WXCallbackActivity.start, and the panel
 * closes at once.
 */
package com.meltavik.leliao.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.common.qq.ShareHelper;
import com.meltavik.leliao.ui.activity.common.model.SocialShareScene;
import com.meltavik.leliao.ui.presenter.ActivityPresenter;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.leliao.util.event.ShareEvent;
import com.meltavik.leliaolib.util.EventBus;

/**
 * 描述: 分享
 */
public class ShareActivity extends Activity {
    SocialShareScene shareScene;
    String transaction;
    ShareHelper shareHelper;

    /**
     * The context must be an Activity: it is cast after startActivity to set the slide-in
     * animation, so any other Context throws ClassCastException after the launch has already been
     * requested.
     */
    public static void start(Context context, SocialShareScene shareScene) {

        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("share", shareScene);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.share_snack_in, 0);
    }

    /**
     * Same as the two-argument start, but also carries a transaction string that decides whether
     * ShareEvents are posted and is forwarded to the share helpers.
     */
    public static void start(Context context, SocialShareScene shareScene, String transaction) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("share", shareScene);
        intent.putExtra("transaction", transaction);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.share_snack_in, 0);
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish so the panel leaves with the slide-out animation, pairing with
        // the share_snack_in animation set in start.
        overridePendingTransition(0, R.anim.share_snack_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request codes of the QQ / QZone share results
        if (shareHelper != null) {
            // shareHelper is non-null only after a QQ or QZone tap, so results from anything else
            // are ignored; once a result is forwarded, the panel closes.
            if (requestCode == 10104 || requestCode == 10103) {
                shareHelper.handleActivityResult(requestCode, resultCode, data);
                finish();
            }
        }
    }

    @OnClick({R.id.tvShareQQ, R.id.tvShareQzone, R.id.tvShareWeiXin, R.id.tvShareWeiXinFriend})
    public void onButterClick(View v) {
        switch (v.getId()) {
            case R.id.tvShareQQ:
                // A missing client closes the panel before any event is posted, so listeners only
                // hear about targets whose client is installed.
                if (!ShareAppUtil.isQQInstalled(ShareActivity.this)) {
                    ToastUtil.show("请安装QQ客户端");
                    finish();
                    return;
                }
                // The event is posted before sharing begins, and only for transactions containing
                // the simple name of ActivityPresenter; a null or empty transaction posts nothing.
                if (!TextUtils.isEmpty(transaction) && transaction.contains(ActivityPresenter.class.getSimpleName())) {
                    EventBus.getDefault().post(new ShareEvent(1, transaction));
                }
                // A new helper is made for each tap and kept in the field so onActivityResult can
                // route the QQ result back to it; that is why this branch does not finish.
                shareHelper = new ShareHelper(this, shareScene, transaction);
                shareHelper.shareToQQ();
                break;
            case R.id.tvShareQzone:
                if (!ShareAppUtil.isQQInstalled(ShareActivity.this)) {
                    ToastUtil.show("请安装QQ客户端");
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(transaction) && transaction.contains(ActivityPresenter.class.getSimpleName())) {
                    EventBus.getDefault().post(new ShareEvent(2, transaction));
                }
                shareHelper = new ShareHelper(this, shareScene, transaction);
                shareHelper.shareToQzone();
                break;
            case R.id.tvShareWeiXin:
                if (!ShareAppUtil.isWeixinInstalled(this)) {
                    ToastUtil.show("请安装微信客户端");
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(transaction) && transaction.contains(ActivityPresenter.class.getSimpleName())) {
                    EventBus.getDefault().post(new ShareEvent(3, transaction));
                }
                // The WeChat reply is handled by the started activity, so this panel finishes
                // right away; the false and true flags select the two WeChat targets.
                WXCallbackActivity.start(this, shareScene, false, transaction);
                finish();
                break;
            case R.id.tvShareWeiXinFriend:
                if (!ShareAppUtil.isWeixinInstalled(this)) {
                    ToastUtil.show("请安装微信客户端");
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(transaction) && transaction.contains(ActivityPresenter.class.getSimpleName())) {
                    EventBus.getDefault().post(new ShareEvent(4, transaction));
                }
                WXCallbackActivity.start(this, shareScene, true, transaction);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // Either extra may be absent, leaving shareScene or transaction null; both are passed on
        // unchanged to the share paths.
        shareScene = getIntent().getParcelableExtra("share");
        transaction = getIntent().getStringExtra("transaction");
        // Pins the window to the bottom edge, so the activity shows as a panel over the caller.
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
