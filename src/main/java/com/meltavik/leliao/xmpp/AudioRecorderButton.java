/*
 * Push-to-talk button: a touch down stops any playing voice and starts an AMR recording into the
 * audio cache directory, moves switch between the release-to-send and release-to-cancel prompts,
 * and the lift either hands the file and its length in seconds to the listener or deletes it.
 * mFile, mRecorder, mStartTime and isCancel are shared between the touch handler and start, stop
 * and delete, and only hold meaning between one down and its up.
 */
package com.meltavik.leliao.xmpp;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.ToastUtil;

import java.io.File;

/**
 * Press to talk: records while held and hands the file to the listener on release. Sliding up
 * cancels; a press under a second is dropped. Playing voice stops while recording.
 */
public class AudioRecorderButton extends Button {
    /**
     * Counted in pixels above the button's top edge: event Y is relative to the view, so a Y below
     * -50 means the finger slid more than 50 px up.
     */
    private static final int CANCEL_DISTANCE = 50;
    private AudioFinishRecorderListener mListener;
    private ChatAdapter mAdapter;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private boolean isCancel;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.chat_press_talk);
    }

    public void setOnAudioFinishRecorderListener(AudioFinishRecorderListener listener, ChatAdapter adapter) {
        mListener = listener;
        mAdapter = adapter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MediaManager.release();
                if (mAdapter != null) {
                    mAdapter.resetPlayingAnimation();
                }
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                isCancel = event.getY() < -CANCEL_DISTANCE;
                setText(isCancel ? R.string.chat_release_cancel : R.string.chat_release_end);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Measured before stop(): a press of 800 ms gives 0.8 and is rejected as too
                // short, while 1500 ms gives 1.5 and is sent.
                float seconds = (SystemClock.uptimeMillis() - mStartTime) / 1000f;
                stop();
                setText(R.string.chat_press_talk);
                // mFile is null when start() could not create the file or the recorder, so nothing
                // is sent; a system ACTION_CANCEL always discards the recording.
                if (mFile == null || isCancel || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    delete();
                } else if (seconds < 1) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.chat_record_too_short));
                    delete();
                } else if (mListener != null) {
                    mListener.onFinish(seconds, mFile.getAbsolutePath());
                }
                break;
        }
        // Returning true keeps the MOVE and UP events of this gesture coming to this view.
        return true;
    }

    private void start() {
        isCancel = false;
        mStartTime = SystemClock.uptimeMillis();
        setText(R.string.chat_release_end);
        mFile = ImageUtil.getFile(System.currentTimeMillis() + Config.CHAT_AUDIO_SUFFIX, Config.CACHE_AUDIO_DIR);
        if (mFile == null) {
            return;
        }
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            mFile = null;
        }
    }

    private void stop() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void delete() {
        if (mFile != null) {
            mFile.delete();
            mFile = null;
        }
    }
}
