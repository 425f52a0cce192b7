package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.LiveEntity;
import com.meltavik.leliaolib.entity.StudentEntity;

/** One day's list of live classes: sign-up, payment and entering. */
public interface LiveListView extends RefreshView, MessageView {
    void onStudentUpdated(StudentEntity entity);

    /** After a sign-up, a payment or a share: the days' classes are loaded again, as the server now has them. */
    void reloadLives();

    /** code 50512: the balance is too low for the price. */
    void onRechargeRequired(int code);

    /** Opens the class: its detail, or the player once it has been entered. */
    void onItemClick(LiveEntity item, String clickType);

    /** A spinner while a class is being entered. */
    void startMonitor();

    void stopMonitor();
}
