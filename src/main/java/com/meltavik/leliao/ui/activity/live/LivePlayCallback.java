package com.meltavik.leliao.ui.activity.live;

import android.view.ViewStub;

/** What the player fragment asks of the screen that holds it. */
public interface LivePlayCallback {
    void setupTitleBar(ViewStub vsStub);

    /** The teacher turned the courseware to this page. */
    void onCoursePageChanged(int position);
}
