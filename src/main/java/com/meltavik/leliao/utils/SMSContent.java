/*
 * Copies a code from SMS into a field: on each inbox change it reads the newest message body and
 * puts its first run of four to six digits into the EditText, leaving the field as it was when
 * there is none.
 */
package com.meltavik.leliao.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Watches the SMS inbox and puts the digits of the newest message's code into the field. */
public class SMSContent extends ContentObserver {
    private final Activity activity;
    private final EditText et;

    public SMSContent(Activity activity, Handler handler, EditText et) {
        super(handler);
        this.activity = activity;
        this.et = et;
    }

    /**
     * Called on the thread of the Handler given to the constructor; since it calls setText, that
     * Handler must run on the main looper.
     */
    @Override
    public void onChange(boolean selfChange) {
        Cursor c = null;
        try {
            c = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"body"}, null, null, "date desc");
            if (c != null && c.moveToFirst()) {
                // find() takes the first greedy match, so "Code 4821, 5 min" gives 4821 and
                // "123456789" gives 123456.
                Matcher m = Pattern.compile("\\d{4,6}").matcher(c.getString(0));
                if (m.find()) {
                    et.setText(m.group());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
