package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.LiveApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.LivePlayView;
import com.meltavik.leliaolib.entity.LiveEndEntity;
import com.meltavik.leliaolib.entity.LiveEntity;
import com.meltavik.ntclib.session.extension.SendWaterAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/** Watching a live class: its chat room, viewers, likes, the end and sharing. */
public class LivePlayPresenter {
    /** Record type of a live class in the watch-time report. */
    public static final int RECORD_LIVE = 2;
    private final Context context;
    private LivePlayView view;
    private LiveEntity live;
    /** False while a like is on its way. */
    public final AtomicBoolean canSendWater = new AtomicBoolean(true);
    public long recordId;
    public int recordType = RECORD_LIVE;

    @Inject
    public LivePlayPresenter(Context context) {
        this.context = context;
    }

    public void attachView(LivePlayView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** Enters the class's chat room and reads how many watch. */
    public void initLive(LiveEntity live) {
        this.live = live;
        recordId = live.id;
        if (live.setting == null) return;
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(live.setting.room_id));
        LiveApi.getInstance(context).getViewers(live.id, new IApiCallback<Map<String, Object>>() {
            @Override
            public void onComplete(Result<Map<String, Object>> result) {
                if (view != null && !result.isError() && result.data != null) {
                    view.onOnlineCountChanged(((Number) result.data.get("count")).intValue());
                }
            }
        });
    }

    /** The class could not be played: nothing may be sent for it. */
    public void onEnterFailed(Context context) {
        canSendWater.set(false);
    }

    /** Tells the server the class ended for this student after watchedMillis; its end page follows. */
    public void endLive(long watchedMillis, final boolean showComment) {
        if (live == null) return;
        LiveApi.getInstance(context).end(live.id, watchedMillis / 1000, new IApiCallback<LiveEndEntity>() {
            @Override
            public void onComplete(Result<LiveEndEntity> result) {
                if (view == null) return;
                if (!result.isError() && result.data != null) {
                    view.onLiveEnd(result.data);
                } else if (showComment) {
                    view.onCommentClick();
                }
            }
        });
    }

    public void reportShare(long userId, int platform, long liveId) {
        LiveApi.getInstance(context).share(liveId, platform, new IApiCallback<Object>() {
            @Override
            public void onComplete(Result<Object> result) {
            }
        });
    }

    /** A like: counted by the server, then sent to the chat room for the others to see. */
    public void sendWater() {
        if (live == null || !canSendWater.compareAndSet(true, false)) return;
        LiveApi.getInstance(context).like(live.id, new IApiCallback<Map<String, Object>>() {
            @Override
            public void onComplete(Result<Map<String, Object>> result) {
                boolean ok = !result.isError();
                if (ok && live.setting != null) {
                    NIMClient.getService(ChatRoomService.class).sendMessage(
                            ChatRoomMessageBuilder.createChatRoomCustomMessage(live.setting.room_id, new SendWaterAttachment()), false);
                }
                canSendWater.set(true);
                if (view != null) view.onSendWaterResult(ok);
            }
        });
    }
}
