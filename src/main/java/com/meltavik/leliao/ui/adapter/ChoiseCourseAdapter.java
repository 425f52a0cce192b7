/*
 * Shows ChooseCourse entries as rows of item_choise_course, each with a title, detail text,
 * teacher count and star rating. For a new row, getView inflates it and looks up its four views
 * once, then keeps them in a ViewHolder set as the row's tag. For a recycled row, it reads the
 * holder back from the tag. In both cases it then fills the views from the item at that position.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.ChooseCourse;

import java.util.ArrayList;

public class ChoiseCourseAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ChooseCourse> chooseCourses;

    public ChoiseCourseAdapter(Context context, ArrayList<ChooseCourse>chooseCourses){
        this.context = context;
        this.chooseCourses = chooseCourses;
    }


    @Override
    public int getCount() {
        return chooseCourses.size();
    }

    @Override
    public Object getItem(int position) {
        return chooseCourses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Only new rows pay for inflation and findViewById. Each cast type must match the widget
        // in the layout, or the cast throws.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_choise_course,null);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.tv_course_detail);
            viewHolder.start = (RatingBar) convertView.findViewById(R.id.rb_start_count);
            viewHolder.teacherCount = (TextView) convertView.findViewById(R.id.tv_course_teacher_count);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_course_title);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ChooseCourse chooseCourse = chooseCourses.get(position);
        viewHolder.title.setText(chooseCourse.getTitle());
        viewHolder.detail.setText(chooseCourse.getDetail());
        // Concatenating with an empty string passes text to setText rather than a bare number,
        // which setText would treat as a string resource id.
        viewHolder.teacherCount.setText(chooseCourse.getTeacherCount()+"");
        viewHolder.start.setRating(chooseCourse.getStartCount());

        return convertView;
    }

    class ViewHolder{
        TextView title;
        TextView detail;
        RatingBar start;
        TextView teacherCount;
    }
}
