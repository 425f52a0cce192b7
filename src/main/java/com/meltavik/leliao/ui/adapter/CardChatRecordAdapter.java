/*
 * Binds each CardChatRecordEntity into an item_card_record row through the AdapterCallbacks bind
 * hook.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;

import com.meltavik.leliao.R;
import com.meltavik.leliaolib.entity.CardChatRecordEntity;

import java.util.List;
import java.util.Locale;

/** A chat card's spending: the call's teacher, its time and what it cost the card. */
public class CardChatRecordAdapter extends AdapterCallbacks<CardChatRecordEntity> {

    public CardChatRecordAdapter(Context context, List<CardChatRecordEntity> records) {
        super(context, R.layout.item_card_record, records);
    }

    @Override
    protected void bind(Holder holder, CardChatRecordEntity item, int position) {
        // The name is empty unless both chatroom and its teacher are present.
        holder.setText(R.id.tvTeacherName, item.chatroom != null && item.chatroom.teacher != null ? item.chatroom.teacher.realname : "");
        holder.setText(R.id.tvRecordTime, item.created_at);
        // Locale.ROOT keeps a dot as the decimal mark on any device; a total_fee of 12.5 shows as
        // -12.50.
        holder.setText(R.id.tvRecordFee, String.format(Locale.ROOT, "-%.2f", item.total_fee));
    }
}
