/*
 * Binds each LiveEntity into an item_live row and sends taps to a LiveCallback. On every bind it
 * works out two flags, whether the class is running now and whether it must be paid for, and those
 * choose the time text, the share icon, the button text, the button tag and what a button tap
 * does. The flags are fixed at bind time, so a row keeps its state until it is bound again.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.callback.LiveCallback;
import com.meltavik.leliao.ui.fragment.LiveHomeFragment;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliaolib.entity.LiveEntity;

import java.util.List;

/**
 * The classes of one day. The button of a row pays for a paid class, signs up for a free one, enters a
 * started one (tag "CLICK_LIVE_PLAY"); a tap on the row opens the class's detail.
 */
public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.Holder> {
    private final Context context;
    private final LiveCallback callback;
    private List<LiveEntity> data;

    public LiveListAdapter(Context context, List<LiveEntity> data, LiveCallback callback) {
        this.context = context;
        this.data = data;
        this.callback = callback;
    }

    public void setData(List<LiveEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final LiveEntity item = data.get(position);
        // A positive LiveHomeFragment.timeOffset is used as the current time instead of the device
        // clock.
        long now = LiveHomeFragment.timeOffset > 0 ? LiveHomeFragment.timeOffset : System.currentTimeMillis();
        // Running means start_at <= now < end_at, so at the exact end time the class no longer
        // counts as started.
        final boolean started = now >= DateUtil.toMillis(item.start_at) && now < DateUtil.toMillis(item.end_at);
        // Only a class not signed up for (is_signup != 1) that has a positive price must be paid.
        final boolean mustPay = item.is_signup != 1 && item.price > 0;
        holder.tvTitle.setText(item.title);
        holder.tvSummary.setText(item.summary);
        // A null or short start_at is shown as is; otherwise characters 11 to 15 of start and end
        // are joined, which for a yyyy-MM-dd HH:mm... layout reads HH:mm-HH:mm.
        holder.tvTime.setText(item.start_at == null || item.start_at.length() < 16 ? item.start_at
                : item.start_at.substring(11, 16) + "-" + item.end_at.substring(11, 16));
        holder.tvPrice.setText(item.price > 0 ? "¥" + item.price : context.getString(R.string.live_free));
        Glide.with(context).load(item.cover).placeholder(R.mipmap.live_default).into(holder.ivCover);
        holder.ivShareFree.setVisibility(mustPay && item.free_flag == 1 ? View.VISIBLE : View.GONE);
        // The tag goes to onPayClick, so a paid class that is already running is reported with
        // CLICK_LIVE_PLAY.
        holder.btnStartLive.setTag(started ? "CLICK_LIVE_PLAY" : "CLICK_DETAIL");
        holder.btnStartLive.setText(mustPay ? R.string.signup_live : started ? R.string.live_enter
                : item.is_signup == 1 ? R.string.live_signed_up : R.string.live_free_signup);
        holder.btnStartLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment is checked first: price 30, is_signup 0 and running calls
                // onPayClick(item, "CLICK_LIVE_PLAY"), not onClick. A free class not signed up
                // asks requestEnter with the current adapter position; a signed-up class not yet
                // running opens its detail.
                if (mustPay) {
                    callback.onPayClick(item, (String) v.getTag());
                } else if (started) {
                    callback.onClick(item, v);
                } else if (item.is_signup != 1) {
                    callback.requestEnter(holder.getAdapterPosition(), item);
                } else {
                    callback.onItemClick(item, "CLICK_DETAIL");
                }
            }
        });
        holder.ivShareFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(item, v);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(item, "CLICK_DETAIL");
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivCover, ivShareFree;
        final TextView tvTitle, tvSummary, tvTime, tvPrice, btnStartLive;

        Holder(View v) {
            super(v);
            ivCover = (ImageView) v.findViewById(R.id.ivLiveCover);
            ivShareFree = (ImageView) v.findViewById(R.id.ivShareFree);
            tvTitle = (TextView) v.findViewById(R.id.tvLiveTitle);
            tvSummary = (TextView) v.findViewById(R.id.tvLiveSummary);
            tvTime = (TextView) v.findViewById(R.id.tvLiveTime);
            tvPrice = (TextView) v.findViewById(R.id.tvLivePrice);
            btnStartLive = (TextView) v.findViewById(R.id.btnStartLive);
        }
    }
}
