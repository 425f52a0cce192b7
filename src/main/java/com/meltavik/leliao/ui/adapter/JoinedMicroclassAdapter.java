/*
 * Supplies MyCourse entries for a list of joined courses, each row built from item_my_course with
 * a title, teacher avatar, teacher name and progress text. New rows get their five views looked up
 * once into a ViewHolder stored as the tag, and recycled rows take the holder back from the tag.
 * Each bind sets the title, teacher name and progress, and sets the avatar to the app launcher
 * drawable.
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
import com.meltavik.leliao.ui.customview.CircleImageView;

import java.util.ArrayList;

public class JoinedMicroclassAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MyCourse> myCourses;

    public JoinedMicroclassAdapter(Context context,ArrayList<MyCourse>myCourses){
        this.context = context;
        this.myCourses = myCourses;
    }

    @Override
    public int getCount() {
        return myCourses.size();
    }

    @Override
    public Object getItem(int position) {
        return myCourses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // The holder is created and filled before setTag, so any row handed back later already
        // carries a complete holder.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_my_course,null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_course_title);
            viewHolder.courseImage = (ImageView) convertView.findViewById(R.id.iv_course_image);
            viewHolder.teacherAvatar = (CircleImageView) convertView.findViewById(R.id.civ_course_teacher_avatar);
            viewHolder.teacherName = (TextView) convertView.findViewById(R.id.tv_course_teacher_name);
            viewHolder.coursePro = (TextView) convertView.findViewById(R.id.tv_course_detail);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyCourse myCourse = myCourses.get(position);
        viewHolder.title.setText(myCourse.getTitle());
        // The drawable is resolved through the context's resources on every bind, giving every row
        // the same launcher image.
        viewHolder.teacherAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher));
        viewHolder.teacherName.setText(myCourse.getTeacherName());
        viewHolder.coursePro.setText(myCourse.getProgress());

        return convertView;
    }

    class ViewHolder{
        TextView title;
        ImageView courseImage;
        CircleImageView teacherAvatar;
        TextView teacherName;
        TextView coursePro;


    }

}
