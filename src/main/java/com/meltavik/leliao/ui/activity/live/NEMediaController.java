/*
 * A FrameLayout that stores playback control settings (player control, anchor view, animation
 * style, file name, instant-seek flag and show/hide listeners) through plain setters. The two
 * constructors differ: the code-only constructor calls init after binding the context, while the
 * XML constructor marks itself as the container and sets initialized. Because of that, only an
 * XML-built instance has a non-null containerView, so only it attaches children in
 * onFinishInflate. setMediaPlayer is the one setter that goes on to refresh the media state after
 * storing its value.
 */
package com.meltavik.leliao.ui.activity.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NEMediaController extends FrameLayout {

    private Context context;
    private boolean instantSeeking = true;
    private MediaPlayerControl mediaPlayer;
    private View anchorView;
    private int animationStyle;
    private String fileName;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    // set when the controller is inflated from XML
    private boolean initialized = false;
    private boolean isShowing = false;
    private boolean isDragging = false;
    private boolean isPrepared = false;
    private int mode = 1;
    private View containerView;

    public NEMediaController(Context context) {
        super(context);
        // initialized is still false during construction and bindContext always returns true, so
        // init runs every time this constructor is used.
        if (!initialized && bindContext(context)) {
            init();
        }
    }

    public NEMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting containerView to this is what lets onFinishInflate attach children; code-built
        // instances leave it null and skip that step.
        containerView = this;
        initialized = true;
        bindContext(context);
    }

    private void init() {

    }

    private void attachChildren(View containerView) {
    }

    /**
     * 绑定到上下文
     */
    private boolean bindContext(Context context) {
        this.context = context;
        return true;
    }

    private void refreshMediaState() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();// 移除窗体

    }

    @Override
    public void onFinishInflate() {
        if (containerView != null) {
            attachChildren(containerView);
        }
    }

    /**
     * 设置锚点视图
     */
    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    /**
     * 设置动画类型
     */
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /**
     * 设置视频文件名
     */
    public void setFileName(String name) {
        this.fileName = name;
    }

    /**
     * 设置播放拖动时轴是否动态跟踪位置
     */
    public void setInstantSeeking(boolean seekWhenDragging) {
        this.instantSeeking = seekWhenDragging;
    }

    /**
     * 设置媒体播放器控制器状态
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        // The player is stored before refreshMediaState runs, so the refresh sees the new player.
        this.mediaPlayer = player;
        refreshMediaState();
    }

    /**
     * 设置隐藏监听器
     */

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    /**
     * 设置显示监听器
     */

    public void setOnShownListener(OnShownListener l) {
        onShownListener = l;
    }


    public interface OnShownListener {
    }

    public interface OnHiddenListener {
    }

    public interface MediaPlayerControl {
    }
}
