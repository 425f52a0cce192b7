/*
 * Shows FM channels in a two-column refreshable grid, with the first item of the first page pulled
 * out into a separate header card. initViews wires everything in order: it attaches the presenter,
 * subscribes to radio update events, and builds a hidden header and an empty adapter. It then sets
 * up the recycler with refresh, load-more and item click handlers and an empty layout with a retry
 * action, then calls refresh on the list. The presenter answers through onDataLoaded, which fills
 * the header and adapter and advances pageIndex. onDestroyView undoes the presenter attachment and
 * the event subscription.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.EmptyLayout;
import com.meltavik.leliao.customview.recyclerview.decoration.SpaceItemDecoration;
import com.meltavik.leliao.customview.recyclerview.adapter.base.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager2;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.ui.activity.FMInfoActivity;
import com.meltavik.leliao.ui.adapter.FMHotAdapter;
import com.meltavik.leliao.ui.presenter.FMHotPresenter;
import com.meltavik.leliao.ui.view.FMHotView;
import com.meltavik.leliao.util.DensityUtil;
import com.meltavik.leliao.util.ImageLoader;
import com.meltavik.leliao.util.RadioReadHelper;
import com.meltavik.leliao.util.TimeUtils;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliao.util.event.RadioUpdateEvent;
import com.meltavik.leliaolib.entity.FM;
import com.meltavik.leliaolib.util.AppEventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class FMHotFragment extends BaseRecyleViewFragment implements FMHotView {

    @Inject
    FMHotPresenter presenter;

    @Inject
    RadioReadHelper radioReadHelper;
    @Inject
    UserSession userManager;
    Subscription subscription;

    private View headerView;
    ViewHolder viewHolder;

    FMHotAdapter adapter;

    /**
     * First item of the first page; it stays null until data arrives, which is why header clicks
     * and radio updates check it first.
     */
    FM headerFm;

    /**
     * Next page to request from the presenter; refresh and retry reset it to 1, and onDataLoaded
     * advances it after a non-empty page.
     */
    int pageIndex = 1;
    RecyclerManager2 recyclerManager;
    EmptyLayout emptyLayout;


    public static FMHotFragment newInstance() {
        FMHotFragment view = new FMHotFragment();
        return view;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        subscribeRadioUpdate();
        // The header is inflated once and stays GONE until onDataLoaded makes it visible for a
        // first page.
        headerView = View.inflate(context, R.layout.frag_fm_hot_header, null);
        viewHolder = new ViewHolder(headerView);
        headerView.setVisibility(View.GONE);
        recyclerView.setBackgroundColor(0xfffafafa);
        // The adapter starts with an empty list and takes the current user's id once, here, so a
        // current user must already exist when the views are built.
        adapter = new FMHotAdapter(context, new ArrayList<FM>(), radioReadHelper, userManager.getCurrentUser()
                .getUser_id());
        recyclerManager = new RecyclerManager().with(adapter, new GridLayoutManager(context, 2));
        recyclerManager.setMode(RecyclerMode.BOTH).addHeaderView(headerView).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                presenter.loadData(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Requests pageIndex as it stands, which onDataLoaded has already moved past the
                // last filled page; after page 1 loads with items, this asks for page 2.
                presenter.loadData(pageIndex);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                FMInfoActivity.start(context, adapter.getItem(position));
            }
        }).addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(context, 1), 0, 2, 1)).into(recyclerView, context);
        // The same EmptyLayout is stored as the base class's loadingHelper and kept in emptyLayout
        // for the setup below; its retry button is hidden, although a retry listener is still set.
        loadingHelper = emptyLayout = new EmptyLayout(context, rlRecycleViewContent, recyclerView, 2);
        emptyLayout.setEmptyMessage("这里还什么都没有");
        emptyLayout.setRetryButtonVisible(false);
        emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                presenter.loadData(pageIndex);
            }
        });

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerFm != null) {
                    FMInfoActivity.start(context, headerFm);
                }
            }
        });
        recyclerView.refresh();
    }

    private void subscribeRadioUpdate() {
        // Kept in subscription so onDestroyView() can release it.
        subscription = AppEventBus.getDefault().toObservable(RadioUpdateEvent.class).subscribe(new Action1<RadioUpdateEvent>() {
            @Override
            public void call(RadioUpdateEvent event) {
                // When the updated radio is not the header's latest radio, the first list item
                // whose latest radio matches is redrawn and the search stops there. When it is the
                // header's, only the header's new flag is hidden.
                if (headerFm == null || headerFm.getLast_radio() == null || event.getRadioId() != headerFm.getLast_radio()
                        .getId()) {
                    List<FM> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getLast_radio() != null && list.get(i).getLast_radio()
                                .getId() == event.getRadioId()) {
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    viewHolder.iv_new_flag.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_fm_frag;
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void onDataLoaded(List<FM> result) {
        // on the first page the first item is shown in the header
        if (pageIndex == 1) {
            headerView.setVisibility(View.VISIBLE);
            // remove(0) takes the header item out of result itself, so the first page must hold at
            // least one item, and the adapter receives only the remainder.
            headerFm = result.remove(0);
            bindHeader(headerFm);
            adapter.setData(result);
        } else {
            adapter.addData(result);
        }
        // The check runs on result after that removal. A first page of 10 items leaves 9 and
        // advances to page 2, but a first page of exactly one item leaves 0 and pageIndex stays 1.
        if (result.size() > 0) {
            pageIndex++;
        }
    }

    private void bindHeader(FM fm) {
        viewHolder.fm_item_title.setText(fm.getTitle());
        // Cover preference is the latest radio's non-empty cover, else the FM's own cover, with
        // def_fm_cover as the placeholder in both cases.
        if (fm.getLast_radio() != null && !TextUtils.isEmpty(fm.getLast_radio().getCover())) {
            ImageLoader.display(context, fm.getLast_radio().getCover(), viewHolder.fm_item_bg, R.mipmap
                    .def_fm_cover);
        } else {
            ImageLoader.display(context, fm.getCover(), viewHolder.fm_item_bg, R.mipmap.def_fm_cover);
        }
        if ("1".equals(fm.getChannel())) {
            viewHolder.tv_flag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_flag.setVisibility(View.GONE);
        }
        // The new flag shows only when a latest radio exists, TimeUtils counts its publish time as
        // recent, and the read helper has no read record for it under the current user.
        if (fm.getLast_radio() != null && TimeUtils.isRecent(fm.getLast_radio().getPublish_at())
                && !radioReadHelper.isRead(userManager.getCurrentUser().getUser_id(), fm.getLast_radio().getId())) {
            viewHolder.iv_new_flag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_new_flag.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(context, fm.getTeacher().avatar,
                viewHolder.fm_item_teaAvatar, R.mipmap.def_fm_cover, false);
    }

    /**
     * Holds the header card's subviews, which the constructor binds through the generated binder
     * for this class.
     */
    static class ViewHolder {
        @Bind(R.id.fm_item_bg)
        ImageView fm_item_bg;
        @Bind(R.id.iv_new_flag)
        ImageView iv_new_flag;
        @Bind(R.id.tv_flag)
        TextView tv_flag;
        @Bind(R.id.fm_item_title)
        TextView fm_item_title;
        @Bind(R.id.fm_item_teaAvatar)
        PorterShapeImageView fm_item_teaAvatar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        // Both are undone here, mirroring their setup in initViews, before the base class tears
        // down the view.
        presenter.detachView();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

}
