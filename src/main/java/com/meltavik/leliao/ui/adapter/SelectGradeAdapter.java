/*
 * Adapts a list of grade strings for a list or spinner: the count and items come straight from the
 * list, the id is the position, and each row is an item_select_grade view showing the grade at
 * that position.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavik.leliao.R;

import java.util.List;

/** Rows of grade names for the grade pickers. */
public class SelectGradeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> grades;

    public SelectGradeAdapter(Context context, List<String> grades) {
        mContext = context;
        this.grades = grades;
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a null convertView is inflated, with attachToRoot false because the list adds
            // the row itself. The text is then set on the row's root, so that layout's root must
            // be a TextView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_grade, parent, false);
        }
        ((TextView) convertView).setText(grades.get(position));
        return convertView;
    }
}
