/*
 * Binds each StudentCardEntity into an item_student_card row.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;

import com.meltavik.leliao.R;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliaolib.entity.StudentCardEntity;

import java.util.List;

/** The student's chat cards: title, balance and the day each runs out. */
public class CardAdapter extends AdapterCallbacks<StudentCardEntity> {

    public CardAdapter(Context context, List<StudentCardEntity> cards) {
        super(context, R.layout.item_student_card, cards);
    }

    @Override
    protected void bind(Holder holder, StudentCardEntity item, int position) {
        // A card with no chatcard shows an empty title instead of failing.
        holder.setText(R.id.tvCardTitle, item.chatcard == null ? "" : item.chatcard.title);
        holder.setText(R.id.tvCardBalance, item.balance + "");
        // The end_at value goes through DateUtil.format with a year年month月day日 pattern, after the
        // 有效期至 ("valid until") prefix.
        holder.setText(R.id.tvExpireTime, "有效期至" + DateUtil.format(item.end_at, "yyyy年MM月dd日"));
    }
}
