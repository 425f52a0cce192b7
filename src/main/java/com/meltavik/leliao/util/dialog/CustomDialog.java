/*
 * A dialog built from a fixed layout: the title, message and button texts come from the
 * constructor, and each button click is routed to the DialogCallback.
 */
package com.meltavik.leliao.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltavik.leliao.R;

/** A dialog with a title, a message and a left and a right button. */
public class CustomDialog extends Dialog {
    /**
     * Kept as a field so that setLeftButtonVisibility can hide it after construction, for example
     * to leave a single button.
     */
    private final TextView left;

    public CustomDialog(Context context, String title, CharSequence message, String leftText, String rightText,
                        boolean cancelable, final DialogUtil.DialogCallback callback) {
        super(context);
        // The layout must be set before the findViewById calls below, since they look views up
        // inside it.
        setContentView(R.layout.dialog_custom);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) findViewById(R.id.tvDialogMessage)).setText(message);
        left = (TextView) findViewById(R.id.tvDialogLeft);
        TextView right = (TextView) findViewById(R.id.tvDialogRight);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so a click always dismisses it
                // whatever the callback does.
                dismiss();
                callback.onCancel();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The right button is the confirm action; the left one reports onCancel.
                callback.onConfirm();
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setLeftButtonVisibility(int visibility) {
        left.setVisibility(visibility);
    }
}
