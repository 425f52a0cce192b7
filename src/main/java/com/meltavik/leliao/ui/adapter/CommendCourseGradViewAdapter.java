/*
 * Serves MyCourse items to a grid of recommended course cells inflated from item_commend_course.
 * For new cells, getView creates a ViewHolder holding the title and image views and stores it in
 * the tag. Recycled cells reuse that holder, and each bind writes only the course title.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.MyCourse;

import java.util.ArrayList;

public class CommendCourseGradViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MyCourse> courses;

    public CommendCourseGradViewAdapter(Context context,ArrayList<MyCourse>courses){
        this.context = context;
        // The same list object is read by getCount and getView, so changes the caller makes to it
        // reach the grid once the adapter redraws.
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // convertView is null only when the grid has no spare cell to hand back, so the view
        // lookups run once per created cell.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_commend_course,null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_course_title);
            viewHolder.courseImage = (ImageView) convertView.findViewById(R.id.iv_course_image);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyCourse course = courses.get(position);
        viewHolder.title.setText(course.getTitle());
        return convertView;
    }

    class ViewHolder{
        TextView title;
        ImageView courseImage;
    }
}
