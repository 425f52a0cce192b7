/*
 * Plays one video stream on a SurfaceView through a KSYMediaPlayer and sizes the view to the
 * video's aspect ratio. setVideoURI stores the address, and openVideo builds a new player,
 * attaches the surface if one exists, wires internal player listeners and starts asynchronous
 * preparation. onPrepared then records the video size, requests a layout and starts playback. The
 * surface callback attaches or detaches the display as the surface comes and goes, so the player
 * and the surface can be created in either order. Outside listeners set through the setm methods
 * are read only when a player event fires, so they may be set before or after opening.
 */
package com.meltavik.leliao.ui.activity.live;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.meltavik.leliao.ui.activity.live.VideoListeners.BufferingUpdateListener;
import com.meltavik.leliao.ui.activity.live.VideoListeners.CompletionListener;
import com.meltavik.leliao.ui.activity.live.VideoListeners.ErrorListener;
import com.meltavik.leliao.ui.activity.live.VideoListeners.InfoListener;
import com.meltavik.leliao.ui.activity.live.VideoListeners.PreparedListener;
import com.meltavik.leliao.ui.activity.live.VideoListeners.SeekCompleteListener;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JSVideoView extends SurfaceView {

    /**
     * Native video size in pixels, 0 until onPrepared runs; onMeasure and setVideoScalingMode skip
     * aspect fitting while either is 0.
     */
    private int videoWidth;
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Sample aspect ratio from the last size-change event; while either part is 0, the pixel shape
     * is not applied to the ratio.
     */
    private int sarNum;
    private int sarDen;


    /**
     * Set on surfaceCreated and kept afterwards, so openVideo can attach a surface that was
     * created before the player.
     */
    private SurfaceHolder surfaceHolder = null;
    private KSYMediaPlayer mediaPlayer = null;

    /**
     * Last mode passed to setVideoScalingMode; it starts at 1, the keep-aspect fit.
     */
    private int scalingMode = 1;


    private boolean paused = false;
    private long startPosition;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private BufferingUpdateListener bufferingUpdateListener;
    private InfoListener infoListener;
    private String uri;
    private SeekCompleteListener seekCompleteListener;


    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

            // The player is neither paused nor released here; surfaceCreated attaches it to the
            // next surface.
            if (mediaPlayer != null)
                mediaPlayer.setDisplay(null);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            surfaceHolder = holder;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {

            // Sets the player's own scaling mode, not the view's setVideoScalingMode, so layout
            // params are untouched when the surface changes.
            if (mediaPlayer != null)
                mediaPlayer.setVideoScalingMode(1);
        }
    };


    /**
     * Shared by all constructors: it resets sizes and state and registers the surface callback
     * before any surface exists.
     */
    private void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        this.sarDen = 0;
        this.sarNum = 0;
        getHolder().addCallback(surfaceCallback);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = IDLE_STATE;
        targetState = IDLE_STATE;
    }

    /**
     * States run IDLE, INITIALIZED, PREPARING, PREPARED, STARTED; openVideo moves through the
     * first three, and onPrepared plus startPlayback reach the last two, while targetState records
     * where playback is headed.
     */
    private static final int IDLE_STATE = 0;
    private static final int INITIALIZED_STATE = 1;
    private static final int PREPARING_STATE = 2;
    private static final int PREPARED_STATE = 3;
    private boolean isPrepared;
    private static final int STARTED_STATE = 4;
    private int currentState = IDLE_STATE;
    private int targetState = IDLE_STATE;


    public JSVideoView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initVideoView();
    }

    public JSVideoView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initVideoView();
    }

    public JSVideoView(Context context) {

        super(context);
        initVideoView();
    }

    /**
     * Records STARTED as the target even without a player, while currentState changes only when
     * start is actually called.
     */
    public void startPlayback() {

        if (mediaPlayer != null) {

            mediaPlayer.start();

            currentState = STARTED_STATE;
        }
        targetState = STARTED_STATE;
    }

    public void openVideo() {

        if (uri == null)
            return;

        // Any previous player is reset and released first, so each call begins with a fresh player
        // and drops the old stream.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {

            // uri is non-null here because of the early return above, so the builder always runs.
            mediaPlayer = null != uri ? new KSYMediaPlayer.Builder(getContext()).build() : null;
            mediaPlayer.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);
            if (surfaceHolder != null)
                mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnPreparedListener(this.onPreparedListener);
            this.isPrepared = false;
            mediaPlayer.setOnVideoSizeChangedListener(this.onVideoSizeChangedListener);
            mediaPlayer.setOnCompletionListener(this.onCompletionListener);
            mediaPlayer.setOnErrorListener(this.onErrorListener);
            mediaPlayer.setOnBufferingUpdateListener(this.onBufferingUpdateListener);
            mediaPlayer.setOnInfoListener(this.onInfoListener);
            mediaPlayer.setOnSeekCompleteListener(this.onSeekCompleteListener);

            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setBufferTimeMax(3.0F);
            mediaPlayer.setTimeout(5, 15);

            // An IOException from setDataSource is only printed and execution continues to
            // prepareAsync; other exceptions in this block are logged by the outer catch.
            try {
                mediaPlayer.setDataSource(uri.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // INITIALIZED is set just before prepareAsync and replaced by PREPARING right after;
            // the player then reports back through onPrepared.
            this.currentState = INITIALIZED_STATE;
            targetState = PREPARING_STATE;
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            this.currentState = PREPARING_STATE;

        } catch (Exception e) {
            Log.e("JSVideoView", "Unable to open content: " + uri, e);
        }
    }

    /**
     * resume and pause act only on an existing player; after release both do nothing until
     * openVideo builds a new one.
     */
    public void resume() {

        if (mediaPlayer != null) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public void reload() {

        if (mediaPlayer != null) {
            mediaPlayer.reload(uri, true);
        }
    }

    public void release() {

        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize uses the video size only for an UNSPECIFIED spec; otherwise it takes the
        // size the spec gives.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Shrinks one side so the video keeps its ratio inside the box. Example: a 1920x1080 video
        // in a 1080x1920 box gives 1920*1920 > 1080*1080, so height = 1080*1080/1920 = 607 and the
        // result is 1080x607.
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > videoHeight * width) {
                height = videoHeight * width / videoWidth;
            } else if (videoWidth * height < videoHeight * width) {
                width = videoWidth * height / videoHeight;
            }
        }
        setMeasuredDimension(width, height);

    }

    /**
     * Sets layout params from the real screen size and the video ratio. Mode 0 keeps the native
     * size when the video fits the screen, 1 fits inside keeping the ratio, 2 stretches to the
     * screen, and 3 or any other value fills the screen and overflows on one side.
     */
    public void setVideoScalingMode(int scalingMode) {

        ViewGroup.LayoutParams lp = getLayoutParams();
        Rect rect = new Rect();
        // rect.top is subtracted from the screen height below; for example, 72 px on a 1920 px
        // display leaves 1848.
        getWindowVisibleDisplayFrame(rect);
        int realScreenWidth;
        int realScreenHeight;
        Display display = ((WindowManager) (getContext()
                .getSystemService(Context.WINDOW_SERVICE)))
                .getDefaultDisplay();
        // API 17 and up read the full display size; older versions call getRawWidth and
        // getRawHeight through reflection, fall back to resource metrics if those methods do not
        // exist, and leave the height at 0 on other reflection errors.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            realScreenWidth = realDisplayMetrics.widthPixels;
            realScreenHeight = realDisplayMetrics.heightPixels - rect.top;
        } else {
            realScreenWidth = 0;
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                Method mGetRawH = Display.class.getMethod("getRawHeight");

                realScreenWidth = (Integer) mGetRawW.invoke(display);
                realScreenHeight = (Integer) mGetRawH.invoke(display) - rect.top;
            } catch (NoSuchMethodException e) {

                DisplayMetrics dm = getContext().getResources()
                        .getDisplayMetrics();
                realScreenWidth = dm.widthPixels;
                realScreenHeight = dm.heightPixels - rect.top;
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                realScreenHeight = 0;
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                realScreenHeight = 0;
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                realScreenHeight = 0;
                e.printStackTrace();
            }
        }

        float screenWidth = realScreenWidth;
        float screenHeight = realScreenHeight;
        float screenRatio = screenWidth / screenHeight;


        if (videoWidth > 0 && videoHeight > 0) {
            // SAR corrects for non-square pixels: 720x576 with SAR 16:15 gives 1.25*16/15 = 1.333.
            float videoRatio = videoWidth / (float) videoHeight;
            if (sarNum > 0 && sarDen > 0)
                videoRatio = videoRatio * sarNum / sarDen;
            surfaceHeight = videoHeight;
            surfaceWidth = videoWidth;

            // Mode 0 applies only when the video is smaller than the screen both ways; a larger
            // video fails every test below and reaches the final else, which fills like mode 3.
            if (0 == scalingMode
                    && surfaceWidth < screenWidth
                    && surfaceHeight < screenHeight) {

                lp.width = (int) (videoHeight * videoRatio);
                lp.height = videoHeight;

            } else if (1 == scalingMode) {

                // Example: a 1080x1848 area (ratio 0.584) with a 1280x720 video (ratio 1.778); the
                // video is wider, so the view becomes 1080 wide and 1080/1.778 = 607 high.
                if (screenRatio < videoRatio) {

                    lp.width = realScreenWidth;
                    lp.height = (int) (realScreenWidth / videoRatio);

                } else {

                    lp.width = (int) (realScreenHeight * videoRatio);
                    lp.height = realScreenHeight;
                }

            } else if (2 == scalingMode) {
                lp.width = realScreenWidth;
                lp.height = realScreenHeight;
            } else if (3 == scalingMode) {
                // The reverse of mode 1: with the same numbers the view becomes 1848*1.778 = 3285
                // wide and 1848 high, overflowing sideways.
                if (screenRatio < videoRatio) {
                    lp.width = (int) (realScreenHeight * videoRatio);
                    lp.height = realScreenHeight;
                } else {
                    lp.width = realScreenWidth;
                    lp.height = (int) (realScreenWidth / videoRatio);
                }
            } else {
                if (screenRatio < videoRatio) {
                    lp.width = (int) (realScreenHeight * videoRatio);
                    lp.height = realScreenHeight;
                } else {
                    lp.width = realScreenWidth;
                    lp.height = (int) (realScreenWidth / videoRatio);
                }
            }

            setLayoutParams(lp);
            // The buffer stays at the native video size; the layout params above decide how large
            // it is drawn.
            getHolder().setFixedSize(surfaceWidth, surfaceHeight);

        }
        // Stored even when the video size is still unknown, in which case the layout is left
        // unchanged.
        this.scalingMode = scalingMode;
    }

    public void setVideoURI(String uri) {

        this.uri = uri;
        // The new address is opened at once; requestLayout and invalidate let onMeasure work from
        // the current size values.
        startPosition = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    PreparedListener preparedListener;

    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            currentState = PREPARED_STATE;
            targetState = STARTED_STATE;
            isPrepared = true;
            // The outside listener is called before videoWidth and videoHeight are read, so during
            // that call they still hold the previous values.
            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // requestLayout lets onMeasure refit the view to the new size, and playback then
            // starts without waiting for a call from outside.
            requestLayout();
            if (mediaPlayer != null) {
                mediaPlayer.setVideoScalingMode(1);
            }
            startPlayback();
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                       int sarNum, int sarDen) {
            JSVideoView.this.sarNum = sarNum;
            JSVideoView.this.sarDen = sarDen;
            // Sizes are updated only once they are already known, so the first size comes from
            // onPrepared; no layout is requested, so a change takes effect at the next measure.
            if (videoWidth > 0 && videoHeight > 0)
                if (width != videoWidth || height != videoHeight) {
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                }
        }
    };
    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(IMediaPlayer mp) {

            if (completionListener != null)
                completionListener.onCompletion(mediaPlayer);
        }
    };
    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {

            // Returns true, marking the error as handled, only when an outside listener exists and
            // itself returns true.
            return errorListener != null
                    && errorListener.onError(mediaPlayer, what, extra);
        }
    };
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {

            if (bufferingUpdateListener != null)
                bufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    };

    /**
     * The setm methods only store the outside listener; the internal listener looks it up when an
     * event fires, so replacing it needs no new player.
     */
    public void setmBufferingUpdateListener(BufferingUpdateListener l) {

        this.bufferingUpdateListener = l;
    }

    public void setmCompletionListener(CompletionListener l) {

        this.completionListener = l;
    }

    public void setmErrorListener(ErrorListener l) {

        this.errorListener = l;
    }

    public void setmPreparedListener(PreparedListener l) {

        this.preparedListener = l;
    }

    public void setmSeekCompleteListener(SeekCompleteListener seekCompleteListener) {

        this.seekCompleteListener = seekCompleteListener;
    }

    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

            Log.e("JSVideoView", "onSeekComplete...............");

            if (seekCompleteListener != null) {

                seekCompleteListener.onSeekComplete(iMediaPlayer);
            }
        }
    };

    public void setmInfoListener(InfoListener l) {

        this.infoListener = l;
    }

    public IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {


            if (infoListener != null) {
                infoListener.onInfo(mp, what, extra);
            }
            // Always false, whatever the outside listener does.
            return false;
        }
    };
}
