/*
 * Plays a live class stream in a JSVideoView and overlays its state: a loading or error panel
 * inside buffering_prompt, a like ("water") counter and an online-person counter. initViews reads
 * the LiveEntity from the fragment arguments and starts playback from setting.pull_url. When
 * settings exist, it also asks the presenter to set up the live and registers messageObserver on
 * the chat room. Player callbacks switch the panel and set isPrepared; chat room attachments
 * change the counters, pass course page changes to the host activity and can trigger the
 * end-of-class check. onDestroy unregisters the observer, releases the player and leaves the room,
 * and it posts a LiveExitEvent with the watched seconds unless onLiveEnd already ran.
 */
package com.meltavik.leliao.ui.activity.live;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.SendWaterView;
import com.meltavik.leliao.ui.activity.LiveCommentActivity;
import com.meltavik.leliao.ui.activity.WebActivity;
import com.meltavik.leliao.ui.view.LivePlayView;
import com.meltavik.leliao.ui.fragment.BaseFragment;
import com.meltavik.leliao.ui.presenter.LivePlayPresenter;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliao.util.LoadingHelper;
import com.meltavik.leliao.util.Logger;
import com.meltavik.leliao.util.event.LiveExitEvent;
import com.meltavik.leliaolib.entity.LiveEndEntity;
import com.meltavik.leliaolib.entity.LiveEntity;
import com.meltavik.leliaolib.util.EventBus;
import com.meltavik.ntclib.common.util.system.NetworkUtil;
import com.meltavik.ntclib.session.extension.CourseWareAttachment;
import com.meltavik.ntclib.session.extension.LivePlayEndAttachment;
import com.meltavik.ntclib.session.extension.SendWaterAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * initPlayer registers this instance as each of the six player listeners, and initViews registers
 * it as the presenter's view, so both the player and the presenter call back into this one object.
 */
public class LiveJSPlayFragment extends BaseFragment implements VideoListeners.SeekCompleteListener,
        VideoListeners.BufferingUpdateListener,
        VideoListeners.CompletionListener,
        VideoListeners.ErrorListener,
        VideoListeners.InfoListener,
        VideoListeners.PreparedListener, LivePlayView {

    @BindView(R.id.tvWaterNumber)
    TextView tvWaterNumber;

    @BindView(R.id.tvOnlinePerson)
    TextView tvOnlinePerson;

    @BindView(R.id.sendWater)
    SendWaterView sendWater;

    @BindView(R.id.buffering_prompt)
    LinearLayout buffering_prompt;

    @BindView(R.id.ivLiveBg)
    ImageView ivLiveBg;
    /**
     * Both counters start at zero. initData seeds waterCount with liveEntity.likes.
     * onOnlineCountChanged overwrites onlineCount, and chat room member notifications step it up
     * or down.
     */
    AtomicInteger waterCount = new AtomicInteger();
    AtomicInteger onlineCount = new AtomicInteger();

    @BindView(R.id.jsVideoView)
    JSVideoView jsVideoView;

    /**
     * Taken when the fragment object is created. checkLiveEnd uses it to advance server_time by
     * the local time that has passed, and onDestroy uses it for the watched duration.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Set when a LivePlayEndAttachment arrives, which makes checkLiveEnd end the live whatever the
     * clock says.
     */
    AtomicBoolean playEnded = new AtomicBoolean(false);

    View loadingView;
    View errorView;
    /**
     * Stays false until the player reports prepared, buffering end or code 50001;
     * updateBufferingBackground uses it to pick the panel background.
     */
    boolean isPrepared;
    LiveEntity liveEntity;
    String userAccount;

    /**
     * Set only by onLiveEnd; when it is true, onDestroy skips posting LiveExitEvent.
     */
    boolean liveEnded;
    /**
     * Cast from the context in onAttach, so the hosting activity must implement LivePlayCallback
     * or attaching throws ClassCastException.
     */
    LivePlayCallback host;
    LoadingHelper loadingDialog;

    @Inject
    LivePlayPresenter presenter;

    @Inject
    UserSession accountManager;

    /**
     * Stores the entity as a Parcelable under the key liveEntity, which initViews reads back, so
     * the fragment should be created through this factory.
     */
    public static LiveJSPlayFragment newInstance(LiveEntity liveEntity) {
        LiveJSPlayFragment fragment = new LiveJSPlayFragment();
        Bundle args = new Bundle();
        args.putParcelable("liveEntity", liveEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // Attached first so that callbacks the presenter makes during initData reach this view.
        presenter.attachView(this);
        Bundle bundle = getArguments();
        // The bundle needs LiveEntity's class loader to unparcel the entity.
        bundle.setClassLoader(LiveEntity.class.getClassLoader());
        liveEntity = bundle.getParcelable("liveEntity");
        userAccount = accountManager.getAccount();
        // setupViews reads type_id and starts the player. If setting is null, initPlayer reports
        // the failure and finishes the activity, and the check below then skips initData.
        setupViews();
        setupLiveBackground();
        if (liveEntity != null && liveEntity.setting != null) {
            initData();
        }
    }

    public void setupViews() {
        // Type 2 lives push the buffering panel down by the title height, to match the title bar
        // that setupLiveBackground inflates for that type.
        if (liveEntity.type_id == 2) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) buffering_prompt.getLayoutParams();
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.title_height);
            buffering_prompt.setLayoutParams(layoutParams);
        }
        showLoadingView();
        initPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_js_play_fragment;
    }

    /**
     * Shows the starting counts, lets the presenter set up the live, then starts listening for
     * chat room messages; onDestroy removes the same observer.
     */
    private void initData() {
        waterCount.addAndGet(liveEntity.likes);
        refreshWaterNumber();
        refreshOnlineNumber();
        presenter.initLive(liveEntity);
        observeChatRoomMessages(true);
    }

    private void initPlayer() {
        // Each setter hands this fragment to the view, so player events arrive at
        // onBufferingUpdate, onCompletion, onError, onPrepared, onInfo and onSeekComplete.
        jsVideoView.setmBufferingUpdateListener(this);
        jsVideoView.setmCompletionListener(this);
        jsVideoView.setmErrorListener(this);
        jsVideoView.setmPreparedListener(this);
        jsVideoView.setmInfoListener(this);
        jsVideoView.setmSeekCompleteListener(this);

        /**
         * 设定视频源
         */
        if (this.liveEntity != null && this.liveEntity.setting != null) {
            jsVideoView.setVideoURI(this.liveEntity.setting.pull_url);
        } else {
            // Without settings there is no stream URL, so the presenter records the failure and
            // the activity closes before startPlayback is reached.
            presenter.onEnterFailed(context);
            showToast("进入直播失败，请重新进入");
            getActivity().finish();
            return;
        }
        jsVideoView.startPlayback();
    }

    //刷新点赞的数字
    private void refreshWaterNumber() {
        // The null checks let these refreshes run before binding or after unbind has set the views
        // to null.
        if (tvWaterNumber != null && waterCount != null) {
            tvWaterNumber.setText(String.valueOf(waterCount.get()));
        }
    }

    //刷新在线人数
    private void refreshOnlineNumber() {
        if (tvOnlinePerson != null && onlineCount != null) {
            tvOnlinePerson.setText(String.valueOf(onlineCount.get()));
        }
    }

    private void checkLiveEnd() {
        // Estimates the current server time as server_time plus the local time since startTime.
        // For example, server_time 1,000,000 plus 60,000 ms elapsed gives 1,060,000, which is
        // compared against end_at after DateUtil.toMillis.
        long currentLiveTime = (liveEntity.server_time + System.currentTimeMillis() - startTime);
        if (playEnded.get() || currentLiveTime >= DateUtil.toMillis(liveEntity.end_at)) {
            showToast("下课了");
            // The duration passed to the presenter is local milliseconds since the fragment was
            // created, not server time.
            presenter.endLive(System.currentTimeMillis() - startTime, true);
        }
    }

    /**
     * Inflates one error layout and reuses it. Its retry button switches back to the loading view
     * and reloads the player.
     */
    private void showErrorView() {
        Logger.log("LivePlayFragment", "live erroe view");
        updateBufferingBackground();
        if (errorView == null) {
            errorView = LayoutInflater.from(context).inflate(R.layout.live_play_error, null);
            errorView.findViewById(R.id.tvRetryReload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    jsVideoView.reload();
                }
            });
        }
        TextView view = (TextView) errorView.findViewById(R.id.tvErrorInfo);
        // With no network the text is network_connection_fail; otherwise it is teacher_going.
        if (!NetworkUtil.isAvailable(context)) {
            view.setText(getResources().getString(R.string.network_connection_fail));
        } else {
            view.setText(getResources().getString(R.string.teacher_going));
        }
        if (buffering_prompt.getVisibility() == View.GONE) {
            buffering_prompt.setVisibility(View.VISIBLE);
        }
        // buffering_prompt holds exactly one child, either loadingView or errorView, so it is
        // emptied before the new one is added.
        buffering_prompt.removeAllViews();
        buffering_prompt.addView(errorView);
    }

    private void hideBufferingPrompt() {
        if (buffering_prompt.getVisibility() == View.VISIBLE) {
            Logger.log("LivePlayFragment", "show MediaPlay --gone--");
            buffering_prompt.setVisibility(View.GONE);
        }
    }

    private void showLoadingView() {
        Logger.log("LivePlayFragment", "live loading view");
        updateBufferingBackground();
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context).inflate(R.layout.live_play_loading, null);
        }
        if (buffering_prompt.getVisibility() == View.GONE) {
            buffering_prompt.setVisibility(View.VISIBLE);
        }
        buffering_prompt.removeAllViews();
        buffering_prompt.addView(loadingView);
    }

    /**
     * Before the player is first prepared, the panel uses the black color resource; after that, it
     * uses the parsed color string instead.
     */
    private void updateBufferingBackground() {
        if (isPrepared) {
            buffering_prompt.setBackgroundColor(Color.parseColor("#99000000"));
        } else {
            buffering_prompt.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    /**
     * Types 1 and 2 get different background drawables. Only type 2 asks the host to inflate a
     * title into this fragment's vsActivityTitle stub, because for type 1 the activity inflates
     * its own title stub.
     */
    private void setupLiveBackground() {
        if (liveEntity.type_id == 1) {
            ivLiveBg.setBackgroundResource(R.drawable.live_paint_bg);
        } else if (liveEntity.type_id == 2) {
            ivLiveBg.setBackgroundResource(R.drawable.live_bg);
            // The stub is looked up in the fragment's root view, which is checked for null first.
            if (getView() != null) {
                host.setupTitleBar((ViewStub) getView().findViewById(R.id.vsActivityTitle));
            }
        }
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void onCommentClick() {
        LiveCommentActivity.start(context, String.valueOf(liveEntity.id));
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    /**
     * LivePlayActivity calls this when a ShareEvent arrives; it forwards the user id, share type
     * and live id.
     */
    public void reportShare(long userId, int type, long entityId) {
        if (null != presenter) {
            presenter.reportShare(userId, type, entityId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (LivePlayCallback) context;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        Logger.log("LivePlayFragment", "onSeekComplete");
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        Logger.log("LivePlayFragment", "onBufferingUpdate  " + percent);
    }

    @Override
    public void onCompletion(KSYMediaPlayer kSYMediaPlayer) {
        Logger.log("LivePlayFragment", "onCompletion");
        checkLiveEnd();
        showErrorView();
    }

    @Override
    public void onLiveEnd(LiveEndEntity liveEndEntity) {
        liveEnded = true;
        WebActivity.start(context, liveEndEntity);
        LiveCommentActivity.start(context, String.valueOf(liveEntity.id));
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        Logger.log("LivePlayFragment", "onInfo" + what + ", " + extra);
        // Buffering start shows the loading panel. Buffering end and code 50001 both mark the
        // player prepared and hide the panel. Other codes are only logged, and true is returned in
        // every case.
        switch (what) {
            case 50001:
                //加载成功了
                isPrepared = true;
                Logger.log("LivePlayFragment", "onInfo: eload成功 ");
                hideBufferingPrompt();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                //标识缓冲结束
                Logger.log("LivePlayFragment", "onInfo: 标识缓冲结束 ");
                isPrepared = true;
                hideBufferingPrompt();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                //标识缓冲开始
                Logger.log("LivePlayFragment", "onInfo   标识缓冲开始");
                showLoadingView();
                break;
        }
        return true;
    }

    @Override
    public boolean onError(KSYMediaPlayer kSYMediaPlayer, int i, int i1) {
        Logger.log("LivePlayFragment", "Error happened, errorCode = " + i);
        // Shows the error panel; its retry button calls reload on the view.
        showErrorView();
        return false;
    }

    @Override
    public void onOnlineCountChanged(int count) {
        Logger.log("LivePlayFragment", "当前在线人数---" + count);
        // The presenter's count replaces the local value, discarding any steps made from member
        // notifications.
        onlineCount.set(count);
        refreshOnlineNumber();
    }

    @Override
    public void onPrepared(KSYMediaPlayer kSYMediaPlayer) {
        isPrepared = true;
        Logger.log("LivePlayFragment", "onPrepared");
        hideBufferingPrompt();
    }

    @Override
    public void showLoading() {
        // Created on first use. showLoading and hideLoading both call toggle on the same helper,
        // so each showLoading is expected to be matched by one hideLoading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingHelper(context);
        }
        loadingDialog.toggle();
    }

    /**
     * 发送数字消息
     *
     * @param success 是否发送成功
     */
    @Override
    public void onSendWaterResult(boolean success) {
        Logger.log("LivePlayFragment", "送水是否成功----" + success);
        if (success) {
            sendWater.start();
            waterCount.getAndIncrement();
            refreshWaterNumber();
        }
        // Restores the flag that onButtonClick set to false before sending, whether or not the
        // send worked. Only a successful send plays the animation and adds one to the count.
        sendWater.setSendWaterIsSuccess(true);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            this.loadingDialog.toggle();
        }
    }

    @Override
    public void onResume() {
        // Playback resumes here and is paused in onPause.
        jsVideoView.resume();
        super.onResume();
    }

    //送水
    long lastWaterTime;

    @OnClick({R.id.sendWater})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.sendWater:
                if (sendWater.canSend() && presenter.canSendWater.get()) {
                    long sendTime = System.currentTimeMillis();
                    // A send happens only when both the view and the presenter allow it and more
                    // than 20,000 ms have passed since the last accepted send. For example, clicks
                    // at 0 s and 15 s send once, and a third click at 25 s sends again. Math.abs
                    // lets a send through after the clock is set back by more than 20 s.
                    long difference = Math.abs(sendTime - lastWaterTime);
                    if (difference > 20 * 1000L) {
                        sendWater.setSendWaterIsSuccess(false);
                        lastWaterTime = sendTime;
                        presenter.sendWater();
                    }
                }
                break;
        }
    }

    @Override
    public void onStop() {
        Logger.log("NEVideoPlayerActivity onStop");
        super.onStop();
    }

    @Override
    public void onPause() {
        Logger.log("NEVideoPlayerActivity onPause");
        jsVideoView.pause();
        super.onPause();
    }

    /**
     * Handles each batch of incoming chat room messages, choosing the action by attachment type;
     * messages without an attachment are skipped.
     */
    Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (ChatRoomMessage message : messages) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null) {
                    if (attachment instanceof SendWaterAttachment) {
                        if (waterCount != null) {
                            Logger.log("LivePlayFragment", "水来了----");
                            waterCount.getAndIncrement();
                            refreshWaterNumber();
                        }
                    } else if (attachment instanceof CourseWareAttachment) {
                        if (host != null) {
                            CourseWareAttachment ca = (CourseWareAttachment) message.getAttachment();
                            host.onCoursePageChanged(ca.currentPage);
                        }
                    } else if (attachment instanceof ChatRoomNotificationAttachment) {
                        NotificationType nt = ((ChatRoomNotificationAttachment) message.getAttachment()).getType();
                        if (nt == NotificationType.ChatRoomMemberIn) {
                            // Joins by the current user's own account are not counted.
                            if (!message.getFromAccount().equals(userAccount)) {
                                onlineCount.getAndIncrement();
                                Logger.log("LivePlayFragment", "有人进入直播");
                                refreshOnlineNumber();
                            }
                        } else if (nt == NotificationType.ChatRoomMemberExit) {
                            // The count is never lowered below 1 here: at 1, an exit notification
                            // is ignored.
                            if (onlineCount.get() > 1) {
                                onlineCount.decrementAndGet();
                                Logger.log("LivePlayFragment", "有人离开直播");
                                refreshOnlineNumber();
                            }
                        }
                    } else if (attachment instanceof LivePlayEndAttachment) {
                        Logger.log("LivePlayFragment", "直播结束");
                        // The flag is set before checkLiveEnd so the check ends the live even when
                        // end_at is still ahead.
                        playEnded.set(true);
                        checkLiveEnd();
                    }
                } else {
                    continue;
                }
            }
        }
    };

    private void observeChatRoomMessages(boolean register) {
        // true adds the observer and false removes it. initData and onDestroy pass the same
        // messageObserver instance.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
    }

    /**
     * 当activity onDestroy时调用
     */
    @Override
    public void onDestroy() {
        // All teardown runs inside one try, so an exception in an early step skips the later ones,
        // but super.onDestroy still runs.
        try {
            observeChatRoomMessages(false);
            Logger.log("NEVideoPlayerActivity onDestroy---");
            if (jsVideoView != null) {
                jsVideoView.release();
            }
            if (liveEntity != null && liveEntity.setting != null) {
                NIMClient.getService(ChatRoomService.class).exitChatRoom(liveEntity.setting.room_id);
            }
            if (null != presenter) {
                if (!liveEnded) {
                    // The watched time is sent in whole seconds; for example, 125,400 ms elapsed
                    // becomes 125.
                    EventBus.getInstance().post(new LiveExitEvent(presenter.recordId, (System.currentTimeMillis() - startTime) / 1000, presenter.recordType));
                }
                presenter.detachView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (liveEntity != null) {
            // Saved under the same key that the factory uses for the arguments.
            outState.putParcelable("liveEntity", liveEntity);
        }
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }
}
