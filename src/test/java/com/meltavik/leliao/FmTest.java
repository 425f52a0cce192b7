/*
 * Robolectric tests of the FM radio screens and playback service against a local backend. The
 * first test opens a station screen for a station parsed from JSON and taps a programme once the
 * list loads. It then feeds the service Intents the screens started into a service it builds
 * itself, checking the media player, the static playback state, the floating view's animation and
 * the play button's label through play and pause. The second test hosts the FM fragment, checks
 * its empty notice, switches to all stations and opens one. waitFor idles the main looper between
 * polls, so both backend replies and main-thread work get to run.
 */
package com.meltavik.leliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.ui.activity.FMInfoActivity;
import com.meltavik.leliao.ui.activity.FMProgramInfoActivity;
import com.meltavik.leliao.ui.fragment.FMFragment;
import com.meltavik.leliao.study.StudyTestHelp;
import com.meltavik.leliao.ui.service.FmService;
import com.meltavik.leliaolib.FmPlaybackState;
import com.meltavik.leliaolib.entity.FM;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FmTest {
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void stationListsItsProgrammesAndPlayingOneRunsTheServiceOnItsAudio() throws Exception {
        server = BackendServer.start(0);
        String host = "http://127.0.0.1:" + server.port();
        Config.setHost(host);
        StudyTestHelp.signedInStudent(server, "13900000131", 0);
        Application app = RuntimeEnvironment.getApplication();
        FM fm = new Gson().fromJson("{\"id\":1,\"title\":\"英语小故事\",\"description\":\"每天一个英文小故事。\"}", FM.class);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FMInfoActivity.start(screen, fm);
        FMInfoActivity station = Robolectric.buildActivity(FMInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView list = (ListView) station.findViewById(R.id.fm_info_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("The Little Red Hen", ((TextView) row.findViewById(R.id.tv_fm_program_name)).getText().toString());
        assertEquals("120播放", ((TextView) row.findViewById(R.id.tv_fm_program_play_count)).getText().toString());

        String audio = host + "/files/fm-11.wav";
        // Registers a 180000 ms (three-minute) media entry with no preparation delay for the
        // programme's audio URL, so the shadow player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(180000, 0));
        list.performItemClick(row, 0, 0);
        FMProgramInfoActivity page = Robolectric.buildActivity(FMProgramInfoActivity.class, shadowOf(station).getNextStartedActivity()).setup().get();
        // Robolectric only records the service start. The test checks that its event is 3, then
        // builds the service from that same Intent.
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(3, play.getIntExtra("event", 0));
        ServiceController<FmService> controller = Robolectric.buildService(FmService.class, play).create().startCommand(0, 1);
        FmService service = controller.get();
        waitFor(() -> service.mediaPlayer != null && shadowOf(service.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(audio), shadowOf(service.mediaPlayer).getDataSource());
        // programState is a static value, checked as 1 while playing and as 2 after the pause.
        assertEquals(1, FmPlaybackState.programState);
        assertEquals(View.VISIBLE, service.floatView.findViewById(R.id.iv_anim).getVisibility());
        TextView playButton = (TextView) page.findViewById(R.id.tv_fm_play);
        assertEquals("暂停", playButton.getText().toString());

        playButton.performClick();
        Intent pause = shadowOf(app).getNextStartedService();
        assertEquals(12, pause.getIntExtra("event", 0));
        // The pause Intent goes straight to the running service with startId 2; idling then lets
        // the screen's button label update.
        service.onStartCommand(pause, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(service.mediaPlayer).getState());
        assertEquals(2, FmPlaybackState.programState);
        assertEquals(View.GONE, service.floatView.findViewById(R.id.iv_anim).getVisibility());
        assertEquals("播放", playButton.getText().toString());
        // Destroys the service this test built.
        controller.destroy();
    }

    @Test
    public void allStationsPageListsTheBackendsStationsAndOpensOne() throws Exception {
        server = BackendServer.start(0);
        Config.setHost("http://127.0.0.1:" + server.port());
        StudyTestHelp.signedInStudent(server, "13900000132", 0);
        // Puts a student with only user id 31 into Config before the fragment is created.
        Config.student = new com.meltavik.leliao.model.Student();
        Config.student.setUser_id("31");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FMFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TextView notice = (TextView) screen.findViewById(R.id.empty_or_error_msg_tv);
        assertEquals("还没有订阅的电台", notice.getText().toString());
        assertTrue(notice.isShown());

        screen.findViewById(R.id.main_title_all_tv).performClick();
        RecyclerView grid = ((com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView) screen.findViewById(R.id.recyclerView)).getRecycler();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Measuring and laying out at a fixed 1080 by 1920 size makes the grid create child views
        // for both items, which getChildAt needs.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("英语小故事", ((TextView) grid.getChildAt(0).findViewById(R.id.fm_item_title)).getText().toString());
        TextView second = (TextView) grid.getChildAt(1).findViewById(R.id.fm_item_title);
        assertEquals("儿歌时间", second.getText().toString());

        grid.getChildAt(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FMInfoActivity.class.getName(), open.getComponent().getClassName());
        // The station is passed as a parcelable extra; the second item carries id 2.
        assertEquals(2, ((FM) open.getParcelableExtra("fm")).getId());
    }

    /**
     * Tries up to 100 times, sleeping 50 ms and idling the main looper each round (about 5 seconds
     * in all). It then asserts the condition, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
