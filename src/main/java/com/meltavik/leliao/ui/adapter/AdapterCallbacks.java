/*
 * Turns one list into RecyclerView rows of a single layout: onCreateViewHolder inflates the layout
 * passed in, the subclass's bind fills each row from its item, and an optional listener hears row
 * taps. Null lists become an empty ArrayList, so data is never null.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Base of the NEW list adapters: rows of one layout over a list, with a row-click callback. */
public abstract class AdapterCallbacks<T> extends RecyclerView.Adapter<AdapterCallbacks.Holder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context context;
    private final int layoutId;
    protected List<T> data;
    private ItemClickListener itemClickListener;

    public AdapterCallbacks(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        // A non-null list is kept as is, not copied, so addData writes into the caller's own list.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void bind(Holder holder, T item, int position);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        bind(holder, data.get(position), position);
        // The click listener is attached only when one is set at bind time, so a listener set
        // later reaches only rows bound after it.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so moves since binding count; it is
                    // NO_POSITION for a row being removed.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int id) {
            // Looks the view up on every call; asking for the wrong V type fails with
            // ClassCastException at the caller.
            return (V) itemView.findViewById(id);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) get(id)).setText(text);
        }
    }
}
