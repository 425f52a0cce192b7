/*
 * Binds each PackageRecordEntity into an item_package_record row: teacher name, time and minutes
 * used.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;

import com.meltavik.leliao.R;
import com.meltavik.leliaolib.entity.PackageRecordEntity;

import java.util.List;

/** A package's usage: the call's teacher, its time and the minutes it used. */
public class PackageRecordAdapter extends AdapterCallbacks<PackageRecordEntity> {

    public PackageRecordAdapter(Context context, List<PackageRecordEntity> records) {
        super(context, R.layout.item_package_record, records);
    }

    @Override
    protected void bind(Holder holder, PackageRecordEntity item, int position) {
        // The name is empty unless both chatroom and its teacher exist.
        holder.setText(R.id.tvTeacherName, item.getChatroom() != null && item.getChatroom().teacher != null ? item.getChatroom().teacher.realname : "");
        holder.setText(R.id.tvRecordTime, item.getCreated_at());
        // For an integer expend time, adding 59 before dividing by 60 rounds up: 61 gives 2, 60
        // gives 1 and 0 gives 0.
        holder.setText(R.id.tvExpendTime, context.getString(R.string.package_expend_minutes, (item.getExpend_time() + 59) / 60));
    }
}
