/*
 * Shows the call_status_teach_text string as one TextView under a translucent, untitled theme;
 * tapping the text finishes the activity, uncovering the screen beneath it.
 */
package com.meltavik.leliao.ui.activity.courseHelp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltavik.leliao.R;

/**
 * One-time overlay on the teacher list that explains the online-state marks. A tap closes it.
 */
public class CallStatusTeachActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        TextView tv = new TextView(this);
        tv.setText(R.string.call_status_teach_text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setContentView(View) makes the text view fill the window, so a tap anywhere on it closes
        // the overlay.
        setContentView(tv);
    }
}
