package com.meltavik.leliao.ui.customview;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a view in a PopupWindow just above an anchor view, centred on it.
 */
public class PopupWindowHelper {

    private PopupWindow popupWindow;
    private View popupView;

    public PopupWindowHelper(View popupView) {
        this.popupView = popupView;
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    /** halfWidth is half the popup's width, so the popup's middle meets the anchor's middle. */
    public void showAsPopUp(View anchor, int halfWidth) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - halfWidth,
                location[1] - popupView.getMeasuredHeight());
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
