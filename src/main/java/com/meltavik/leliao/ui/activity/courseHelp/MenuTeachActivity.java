/*
 * Displays the menu_teach_text string as a single TextView under a translucent, untitled theme,
 * and finishes when that text is tapped; it also exposes the public static string
 * SP_MENU_TEACH_FIRST_START.
 */
package com.meltavik.leliao.ui.activity.courseHelp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltavik.leliao.R;

/**
 * One-time overlay on my teachers that points at the menu. A tap closes it.
 */
public class MenuTeachActivity extends Activity {
    public static String SP_MENU_TEACH_FIRST_START = "menu_teach_first_start";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        TextView tv = new TextView(this);
        tv.setText(R.string.menu_teach_text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setContentView(View) makes the view fill the window, so the whole overlay is one tap
        // target.
        setContentView(tv);
    }
}
