/*
 * A title-less dialog whose only content is a ProgressBar, used as a blocking spinner.
 */
package com.meltavik.leliao.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/** A small modal spinner. */
public class LoadingHelper extends Dialog {

    public LoadingHelper(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // Touches outside do not close it; setCancelable is left at the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog when hidden and dismisses it when showing, so paired calls must stay
     * balanced.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
