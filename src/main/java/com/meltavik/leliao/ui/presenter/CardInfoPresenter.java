/*
 * Fetches one page of a chat card's spending records per call and reports the result to the
 * attached CardInfoView. The caller picks the page and the view collects the rows. Answers that
 * arrive after detachView are dropped.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.CardInfoView;
import com.meltavik.leliaolib.entity.CardChatRecordEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import javax.inject.Inject;

/** Pages of a chat card's spending records. */
public class CardInfoPresenter {
    private final Context context;
    private CardInfoView view;

    @Inject
    public CardInfoPresenter(Context context) {
        this.context = context;
    }

    public void attachView(CardInfoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * With first set, the loading view is shown before the request, for the opening load only.
     */
    public void getCardRecords(boolean first, int cardId, final int page) {
        if (first) view.showLoading();
        PayApi.getInstance(context).getCardRecords(cardId, page, new IApiCallback<PageData<CardChatRecordEntity>>() {
            @Override
            public void onComplete(Result<PageData<CardChatRecordEntity>> result) {
                if (view == null) return;
                // The hide-loading and load-complete callbacks run on every answer, an error
                // included, before the result is sorted.
                view.hideLoading();
                view.onLoadComplete();
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                } else if (result.data.data.isEmpty()) {
                    // An empty first page means the card has no records; an empty later page means
                    // there are no more to load.
                    if (page == 1) view.showEmpty();
                    else view.onNoMoreData();
                } else {
                    view.hideEmpty();
                    view.onRecordsLoaded(result.data.data);
                }
            }
        });
    }
}
