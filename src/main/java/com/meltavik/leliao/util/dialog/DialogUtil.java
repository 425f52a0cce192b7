/*
 * Factories for two-button confirm dialogs: a platform AlertDialog or the layout-based
 * CustomDialog, both reporting clicks through DialogCallback and neither shown until the caller
 * calls show.
 */
package com.meltavik.leliao.util.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** Confirm dialogs of the NEW screens. */
public class DialogUtil {

    /**
     * Exactly one method is called per button click; closing the dialog by other means calls
     * neither.
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    public static Dialog createConfirmDialog(Context context, String title, String message, String confirm,
                                             String cancel, boolean cancelable, final DialogCallback callback) {
        // AlertDialog buttons dismiss the dialog by themselves, so the listeners only forward to
        // the callback.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                }).create();
    }

    /**
     * Returns the concrete CustomDialog type so callers can still reach setLeftButtonVisibility.
     */
    public static CustomDialog create(Context context, String title, CharSequence message, String left, String right,
                                      boolean cancelable, DialogCallback callback) {
        return new CustomDialog(context, title, message, left, right, cancelable, callback);
    }
}
