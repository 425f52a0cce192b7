/*
 * Lists one kind of the student's chat cards through the paging of PagedListFragment. The kind
 * passed to newInstance is kept in the arguments and sent with every page request, and a tap hands
 * the tapped card to CardInfoActivity.
 */
package com.meltavik.leliao.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.ui.activity.CardInfoActivity;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.adapter.CardAdapter;
import com.meltavik.leliaolib.entity.StudentCardEntity;
import com.meltavik.leliaolib.entity.base.PageData;

/** A page of MyCardActivity: the student's chat cards of one kind (1 owned, 2 used up, 3 expired); a tap opens the card. */
public class CardListFragment extends PagedListFragment<StudentCardEntity> {

    /**
     * The type goes into the arguments rather than a field, so it survives when the framework
     * recreates the fragment; load reads it back under the key "type" for every page it asks for.
     */
    public static CardListFragment newInstance(int type) {
        CardListFragment fragment = new CardListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int emptyText() {
        return R.string.card_empty;
    }

    @Override
    AdapterCallbacks<StudentCardEntity> newAdapter() {
        return new CardAdapter(context, null);
    }

    @Override
    void load(int page, IApiCallback<PageData<StudentCardEntity>> callback) {
        PayApi.getInstance(context).getStudentCards(getArguments().getInt("type"), page, callback);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        CardInfoActivity.start(context, adapter.getItem(position));
    }
}
