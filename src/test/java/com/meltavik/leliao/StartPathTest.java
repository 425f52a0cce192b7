/*
 * Checks where SplashActivity sends the user for three kinds of stored state, plus one check of
 * login-form validation. splashLeadsTo builds the splash, runs two seconds of main-looper time and
 * returns the intent it started, which each case compares with an expected activity class. The
 * stored state is set before the splash is built: nothing for a first run, an expired token plus
 * guide_shown for a later run, and a student signed in through StudyTestHelp for a valid login.
 */
package com.meltavik.leliao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.meltavik.backend.BackendServer;

import com.meltavik.leliao.ui.activity.GuideActivity;
import com.meltavik.leliao.ui.activity.LoginActivity;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.SplashActivity;
import com.meltavik.leliao.model.OAuthInfo;
import com.meltavik.leliao.study.StudyTestHelp;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.SPUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private Intent splashLeadsTo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of simulated time for the splash's delayed work. If nothing was started the
        // result is null, and the callers then fail on getComponent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideWhoseStartButtonLeadsToLogin() {
        Intent next = splashLeadsTo();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.guideViewpager);
        // The start button is tapped on the last guide page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.tvGuideStart).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunWithAnExpiredLoginGoesToLogin() {
        // An OAuthInfo with only its access token set is saved through AccountUtils as the stored
        // login.
        OAuthInfo expired = new OAuthInfo();
        expired.access_token = "expired";
        AccountUtils.getInstance(RuntimeEnvironment.getApplication()).saveOAuthInfo(expired);
        // Both later-run cases set guide_shown, and neither of them expects GuideActivity.
        SPUtil.put(RuntimeEnvironment.getApplication(), "guide_shown", true);
        assertEquals(LoginActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }

    @Test
    public void aStartWithAValidStoredLoginGoesToMain() throws Exception {
        BackendServer server = StudyTestHelp.server();
        try {
            // Signs a student in against the started server, so the stored login is one the server
            // knows.
            StudyTestHelp.signedInStudent(server, "13800000017", 0);
            SPUtil.put(RuntimeEnvironment.getApplication(), "guide_shown", true);
            assertEquals(MainActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void loginWithEmptyPhoneShowsTheError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping login with the phone field empty must set the field's error to the
        // phone_can_not_be_null text. String.valueOf turns a null error into "null", which then
        // fails the comparison.
        login.findViewById(R.id.btn_login).performClick();
        EditText phone = login.findViewById(R.id.login_et_userName);
        assertEquals(login.getString(R.string.phone_can_not_be_null), String.valueOf(phone.getError()));
    }
}
