package com.meltavik.leliao.ui.callback;

import com.meltavik.leliao.customview.recyclerview.listener.OnItemViewClickListener;
import com.meltavik.leliaolib.entity.LiveEntity;

/** What a row of the live list asks its screen to do. */
public interface LiveCallback extends OnItemViewClickListener {
    /** Free sign-up. */
    void requestEnter(int clickPosition, LiveEntity item);

    /** A paid class: ask to pay; type is the click that follows the payment. */
    void onPayClick(LiveEntity item, String type);

    void onItemClick(LiveEntity item, String clickType);
}
