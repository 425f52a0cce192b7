/*
 * Shows one member card's balance, expiry and title in a list header above a paged list of that
 * card's spending records, which the presenter loads. initViews reads the card from the start
 * intent, builds the adapter and list manager, attaches the presenter, adds the header and
 * requests page 1. Nothing is set up when no card is passed. The page field is shared by refresh,
 * load-more and onRecordsLoaded: refresh resets it to 1, and each delivered page either replaces
 * rows (page 1) or appends them, then advances it.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.listener.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager2;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.CardChatRecordAdapter;
import com.meltavik.leliao.ui.presenter.CardInfoPresenter;
import com.meltavik.leliao.ui.view.CardInfoView;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliaolib.ApiConfig;
import com.meltavik.leliaolib.entity.CardChatRecordEntity;
import com.meltavik.leliaolib.entity.StudentCardEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CardInfoActivity extends BaseTitleLoadRecyclerActivity implements OnItemClickListener, CardInfoView {

    @Inject
    CardInfoPresenter presenter;
    RecyclerManager2 recyclerManager2;
    /**
     * 会员卡
     */
    private StudentCardEntity cardEntity;
    private HeadViewHolder headHolder;
    private View headView;
    private int page;

    /**
     * Passes the card as a parcelable extra under the key that initViews reads back.
     */
    public static void start(Context context, StudentCardEntity entity) {
        context.startActivity(new Intent(context, CardInfoActivity.class).putExtra("cardEntity", entity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_title_recycleview;
    }

    @Override
    protected void initViews() {
        tvTitleRight.setText("使用说明");
        // Without a card every later step is skipped, so the header and list stay empty and the
        // help link does nothing.
        cardEntity = getIntent().getParcelableExtra("cardEntity");
        if (cardEntity != null) {
            tvTitleTitle.setText("消费明细");
            adapter = new CardChatRecordAdapter(context, new ArrayList<CardChatRecordEntity>());
            recyclerManager2 = new RecyclerManager().create(adapter, new LinearLayoutManager(context));
            recyclerManager2.setMode(RecyclerMode.BOTH)
                    .setListener(this).into(recyclerView, context);
            presenter.attachView(this);
            // Inflated with the list as parent but not attached, so it gets the list's layout
            // params while the manager decides where it goes.
            headView = LayoutInflater.from(context).inflate(R.layout.act_my_card_head, recyclerView, false);
            recyclerManager2.addHeaderView(headView);
            // headHolder must exist before showCardInfo and before any showEmpty or hideEmpty
            // callback, since both dereference it.
            headHolder = new HeadViewHolder(headView);
            showCardInfo(cardEntity);
            page = 1;
            loadRecords(true);
        }
    }

    private void showCardInfo(StudentCardEntity entity) {
        headHolder.tvCardBalance.setText(entity.balance + "");
        headHolder.tvExpireTime.setText("有效期至" + DateUtil.format(entity.end_at, "yyyy年MM月dd日"));
        headHolder.tvCardTitle.setText(cardEntity.chatcard.title + "卡余额(元)");
    }

    /**
     * isFirst is true only for the load started in initViews; refresh and load-more pass false.
     */
    private void loadRecords(boolean isFirst) {
        //获取会员卡消费记录
        presenter.getCardRecords(isFirst, cardEntity.id, page);
    }

    @Override
    public void onRecordsLoaded(List<CardChatRecordEntity> t1) {
        // Example: after a refresh page is 1, so the rows replace the list and page becomes 2; the
        // next load-more requests page 2, appends, and page becomes 3.
        if (page == 1) {
            adapter.setData(t1);
        } else {
            adapter.addData(t1);
        }
        page++;
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadRecords(false);
    }

    @Override
    public void onLoadMore() {
        // Requests the page already advanced by the last delivered result.
        loadRecords(false);
    }

    @Override
    public void onLoadComplete() {
        recyclerView.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.tvTitleRight)
    public void onClick(View view) {
        if (cardEntity!=null) {
            WebActivity.start(context, ApiConfig.BASE_URL + "//web/course/chardcards/" + cardEntity.chatcard.id);
        }
    }

    @Override
    public void showEmpty() {
        // The empty hint sits inside the header, so it appears below the card info rather than
        // replacing it.
        headHolder.tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        headHolder.tvEmpty.setVisibility(View.GONE);
    }

    class HeadViewHolder {
        @BindView(R.id.tvCardBalance)
        TextView tvCardBalance;
        @BindView(R.id.tvExpireTime)
        TextView tvExpireTime;
        @BindView(R.id.tvCardTitle)
        TextView tvCardTitle;
        @BindView(R.id.tvEmpty)
        TextView tvEmpty;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
