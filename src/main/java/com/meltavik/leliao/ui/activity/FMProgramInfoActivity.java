/*
 * Shows one programme's title with a play/pause button and makes that programme the one being
 * played. Playback state lives in static fields of FmPlaybackState, shared with the rest of the
 * app, and commands go to FmService as numeric events. onCreate first switches playback to this
 * programme if needed, then builds the bottom bar. The button label follows programState when it
 * is drawn and is then updated by broadcasts received while the screen exists.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.receiver.FMBroadcastReceiver;
import com.meltavik.leliao.ui.service.FmService;
import com.meltavik.leliaolib.FmPlaybackState;
import com.meltavik.leliaolib.entity.FMProgram;

/**
 * 节目详情界面
 *
 */

public class FMProgramInfoActivity extends BaseScrollActivity {
    private ViewHolder mHolder;
    private FMProgram program;
    private TextView playView;

    /**
     * Its callbacks ignore fromPage and programId, so a start or pause broadcast for any programme
     * changes this screen's label.
     */
    private final FMBroadcastReceiver receiver = new FMBroadcastReceiver() {
        @Override
        public void onProgramStart(String fromPage, long programId) {
            playView.setText("暂停");
        }

        @Override
        public void onProgramPause(String fromPage, long programId) {
            playView.setText("播放");
        }
    };

    public static void start(Context context, FMProgram program) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // Activity.
        context.startActivity(new Intent(context, FMProgramInfoActivity.class).putExtra("program", program)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        program = getIntent().getParcelableExtra("program");
        baseSetContentView(R.layout.program_info_activity);
        mHolder = new ViewHolder(mContentView);
        getData();
        initView();
    }

    // A programme other than the current one starts playing; the current one is left as it is.
    private void getData() {
        // The test compares ids, so a different FMProgram instance with the same id counts as
        // already playing.
        if (FmPlaybackState.currentProgram == null || FmPlaybackState.currentProgram.getId() != program.getId()) {
            FmPlaybackState.currentProgram = program;
            FmPlaybackState.programState = 1;
            FmService.sendEvent(this, 3);
        }
    }

    private void initView() {
        setTitle("节目详情");
        View bottom = View.inflate(this, R.layout.play_video_bottom, null);
        ((ViewGroup) mContentView).addView(bottom);
        ((TextView) mContentView.findViewById(R.id.tv_fm_program_title)).setText(program.getTitle());
        playView = (TextView) bottom.findViewById(R.id.tv_fm_play);
        // programState 2 shows "播放"; every other value, including the 1 set in getData, shows
        // "暂停".
        playView.setText(FmPlaybackState.programState == 2 ? "播放" : "暂停");
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the state is 1 the click only sends event 12 and leaves the label to the
                // receiver's pause callback; otherwise the state and label switch at once, before
                // any broadcast arrives.
                if (FmPlaybackState.programState == 1) {
                    FmService.sendEvent(FMProgramInfoActivity.this, 12);
                } else {
                    FmPlaybackState.programState = 1;
                    FmService.sendEvent(FMProgramInfoActivity.this, 6);
                    playView.setText("暂停");
                }
            }
        });
        IntentFilter filter = new IntentFilter("FM_PROGRAM_STATPLAY");
        filter.addAction("FM_PROGRAM_PAUSE");
        // From API 33 a runtime receiver must say whether it is exported; older versions get a
        // permission built from the package name, which a sender must hold for delivery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        mShare.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initView; without it the finished activity's receiver would
        // stay registered and leak.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    class ViewHolder {
        public ViewHolder(View v) {
            ButterKnife.bind(this,v);
        }
    }
}
