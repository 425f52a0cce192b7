/*
 * Binds each StudentPackagesEntity to an item_student_package row through AdapterCallbacks. That
 * class is given the layout and the list and calls bind for each position.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;

import com.meltavik.leliao.R;
import com.meltavik.leliao.util.DateUtil;
import com.meltavik.leliaolib.entity.StudentPackagesEntity;

import java.util.List;

/** The student's packages: name, days left and how long each is valid. */
public class StudentPackageAdapter extends AdapterCallbacks<StudentPackagesEntity> {

    public StudentPackageAdapter(Context context, List<StudentPackagesEntity> packages) {
        super(context, R.layout.item_student_package, packages);
    }

    @Override
    protected void bind(Holder holder, StudentPackagesEntity item, int position) {
        // A package entry whose nested package object is null shows an empty name instead of
        // failing.
        holder.setText(R.id.tvPackageName, item.getPackages() == null ? "" : item.getPackages().name);
        holder.setText(R.id.tvRemainingDays, item.getRemain_days() + "");
        // valid_until gets a single argument: the start and end dates, each formatted as
        // yyyy.MM.dd and joined by a hyphen into one range.
        holder.setText(R.id.tvValidUntil, String.format(context.getString(R.string.valid_until),
                DateUtil.formatStartDate(item.getStart_at(), "yyyy.MM.dd") + "-" + DateUtil.formatEndDate(item.getExpired_at(), "yyyy.MM.dd")));
    }
}
