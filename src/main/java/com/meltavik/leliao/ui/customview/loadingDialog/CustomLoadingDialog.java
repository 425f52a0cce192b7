/*
 * Shows a dialog in the normal_dialog style whose only content is an indeterminate ProgressBar.
 */
package com.meltavik.leliao.ui.customview.loadingDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import com.meltavik.leliao.R;

/**
 * The loading dialog: a spinning progress indicator without title.
 */
public class CustomLoadingDialog extends Dialog {

    public CustomLoadingDialog(Context context) {
        super(context, R.style.normal_dialog);
        // This must run before setContentView, because the platform rejects window feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
