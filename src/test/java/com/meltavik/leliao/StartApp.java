/*
 * Walks the app from its launcher activity through at most five screens, backed by a local server,
 * and prints the visible texts of each screen. Each pass builds the activity from the intent the
 * previous one started and runs three seconds of main-looper time. It taps the start button when
 * the screen is GuideActivity, then takes the next started intent. The loop ends early when a
 * screen starts nothing, and the server is stopped in finally even if a step throws.
 */
package com.meltavik.leliao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.ui.activity.GuideActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the manifest's launcher activity, as a new user would on a first run, and
 * prints each screen it reaches (README: "Start the app").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0);
        Config.setHost("http://127.0.0.1:" + server.port());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Resolves the manifest's launcher entry for this package. The first match is the one
        // used, and found.get(0) throws if none is declared.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        Intent intent = launch.setClassName(launch.getPackage(), found.get(0).activityInfo.name);
        try {
            for (int screen = 0; screen < 5 && intent != null; screen++) {
                // The component's class name is loaded and checked to be an Activity, and
                // Robolectric then builds it with the same intent so its extras carry over.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                System.out.println("== " + cls.getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
                // Three seconds of simulated time lets delayed work, such as timers, run before
                // the next started intent is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                if (activity instanceof GuideActivity) {
                    ViewPager pager = activity.findViewById(R.id.guideViewpager);
                    // Moves to the last guide page before tapping start, as a user would.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    View start = activity.findViewById(R.id.tvGuideStart);
                    System.out.println("   (tap \"" + ((TextView) start).getText() + "\")");
                    start.performClick();
                }
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Collects, depth-first in child order, the text of each visible TextView, or its hint when
     * the text is empty. A view that is not VISIBLE drops its whole subtree, so a hidden container
     * hides all the labels inside it.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
