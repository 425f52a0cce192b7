// Stand-in for the QQ SDK (com.tencent.tauth), which can't be had: its "QQ app" takes a share request (kept in
// lastShare, where a test can read it) through AssistActivity, which answers as QQ does, by the sharing
// activity's result (request code 10103, OK). onActivityResultData hands that result to the listener the app
// passes: OK completes, else cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.common.AssistActivity;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;

    /** The last share request the stand-in's QQ took. */
    public static Bundle lastShare;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = new Bundle(params);
        activity.startActivityForResult(new Intent(activity, AssistActivity.class).putExtras(params), REQUEST_QQ_SHARE);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_OK) listener.onComplete(data == null ? new Bundle() : data.getExtras());
        else listener.onCancel();
        return true;
    }
}
