/*
 * Holds the adapter, layout manager, mode, listeners, header views and decorations in fields.
 * into() (or its aliases attachTo and bindTo) wraps the adapter in a HeaderAdapter and applies
 * everything to a RefreshRecyclerView. setAdapter or one of its aliases must come before into(),
 * because the HeaderAdapter constructor registers an observer on the adapter. After into(),
 * setMode, setListener, addItemDecoration and addHeader forward their change to the bound view or
 * wrapper. The headers list is shared live by the wrapper and the grid span lookup, so adding a
 * header later shifts every row position.
 */
package com.meltavik.leliao.customview.recyclerview.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.customview.recyclerview.adapter.base.OnItemClickListener;
import com.meltavik.leliao.customview.recyclerview.listener.OnItemLongClickListener;
import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a RefreshRecyclerView: adapter and layout manager, header rows, mode, refresh and row-click
 * listeners. Each setter returns the manager, the last call puts it into the list.
 */
public class RecyclerManager2 {
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerMode mode = RecyclerMode.NONE;
    private OnRefreshListener refreshListener;
    private OnItemClickListener itemClickListener;
    private final List<View> headers = new ArrayList<>();
    private final List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
    private RefreshRecyclerView recyclerView;
    /**
     * Stays null until into() runs; addHeader checks for null before notifying it.
     */
    private HeaderAdapter wrapper;

    public RecyclerManager2 setAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * setup, create and with all only call setAdapter.
     */
    public RecyclerManager2 setup(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return setAdapter(adapter, layoutManager);
    }

    public RecyclerManager2 create(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return setAdapter(adapter, layoutManager);
    }

    public RecyclerManager2 with(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return setAdapter(adapter, layoutManager);
    }

    public RecyclerManager2 setMode(RecyclerMode mode) {
        this.mode = mode;
        // Before into() the value is only stored, and into() applies it.
        if (recyclerView != null) recyclerView.setMode(mode);
        return this;
    }

    public RecyclerManager2 setListener(OnRefreshListener listener) {
        refreshListener = listener;
        if (recyclerView != null) recyclerView.setOnRefreshListener(listener);
        return this;
    }

    public RecyclerManager2 setOnRefreshListener(OnRefreshListener listener) {
        return setListener(listener);
    }

    /**
     * Like setOnRefreshLoadListener and setOnItemLongClickListener below, this replaces the single
     * refresh listener.
     */
    public RecyclerManager2 setOnRefreshLoadMoreListener(OnRefreshListener listener) {
        return setListener(listener);
    }

    public RecyclerManager2 setOnItemClickListener(OnItemClickListener listener) {
        // The listener is read in onBindViewHolder, so only rows bound after this call get the
        // click handler.
        itemClickListener = listener;
        return this;
    }

    public RecyclerManager2 addHeader(View header) {
        headers.add(header);
        // Any position at or above the new header count now maps to a different row, so the whole
        // list is refreshed.
        if (wrapper != null) wrapper.notifyDataSetChanged();
        return this;
    }

    public RecyclerManager2 addHeaderView(View header) {
        return addHeader(header);
    }

    public RecyclerManager2 addItemDecoration(RecyclerView.ItemDecoration decoration) {
        decorations.add(decoration);
        // Before into() the decoration is only kept, and into() adds the whole list.
        if (recyclerView != null) recyclerView.addItemDecoration(decoration);
        return this;
    }

    public RecyclerManager2 into(RefreshRecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        // Each call builds a new wrapper, whose constructor registers another observer on the
        // adapter.
        wrapper = new HeaderAdapter();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows take the whole row and item rows take one cell: with 3 spans and
                    // 2 headers, positions 0 and 1 return 3 and position 2 returns 1.
                    return position < headers.size() ? grid.getSpanCount() : 1;
                }
            });
        }
        // The layout manager is set before the adapter, and mode and listener are applied after
        // it.
        recyclerView.getRecycler().setLayoutManager(layoutManager);
        recyclerView.getRecycler().setAdapter(wrapper);
        recyclerView.setMode(mode);
        recyclerView.setOnRefreshListener(refreshListener);
        for (RecyclerView.ItemDecoration d : decorations) recyclerView.addItemDecoration(d);
        return this;
    }

    public RecyclerManager2 attachTo(RefreshRecyclerView recyclerView, Context context) {
        return into(recyclerView, context);
    }

    public RecyclerManager2 bindTo(RefreshRecyclerView recyclerView, Context context) {
        return into(recyclerView, context);
    }

    public RecyclerManager2 setOnRefreshLoadListener(OnRefreshListener listener) {
        return setListener(listener);
    }

    /**
     * OnItemLongClickListener extends OnRefreshListener, so this stores the listener as the
     * refresh listener.
     */
    public RecyclerManager2 setOnItemLongClickListener(OnItemLongClickListener listener) {
        return setListener(listener);
    }

    /** The header rows, then the adapter's rows. */
    private class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Header i gets view type Integer.MIN_VALUE + i, so the wrapped adapter's own view types
         * must stay out of that range.
         */
        private static final int HEADER_TYPE = Integer.MIN_VALUE;

        HeaderAdapter() {
            // Every change from the wrapped adapter becomes a full refresh, so no position has to
            // be shifted by the header count.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // With 2 headers, position 1 gets type MIN_VALUE + 1 and position 5 gets the adapter's
            // type for its position 3.
            return position < headers.size() ? HEADER_TYPE + position : adapter.getItemViewType(position - headers.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                // The header view itself becomes the itemView; the anonymous subclass is needed
                // because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(headers.get(viewType - HEADER_TYPE)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Header rows carry no data, so there is nothing to bind.
            if (position < headers.size()) return;
            adapter.onBindViewHolder(holder, position - headers.size());
            if (itemClickListener != null) {
                // Each bind sets a new listener, replacing the one from the holder's last bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, so it is
                        // still right after rows move. With 2 headers, a tap on position 7 reports
                        // 5.
                        itemClickListener.onItemClick(holder, holder.getAdapterPosition() - headers.size());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Header rows count toward the total, so the wrapper reports more rows than the
            // adapter alone.
            return headers.size() + adapter.getItemCount();
        }
    }
}
