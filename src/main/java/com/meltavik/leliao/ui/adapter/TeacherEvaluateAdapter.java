/*
 * Fills a list of teacher comments, one row per TeacherComment, with the student's avatar, English
 * name, comment time, comment text, course duration and learn rating. getView reuses rows by
 * keeping a ViewHolder in each row's tag, reads the comment and its Chatroom, and wires the avatar
 * to open StudentInfoActivity for that student. refreshAdapter swaps the whole list and asks the
 * list view to redraw.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.Chatroom;
import com.meltavik.leliao.model.TeacherComment;
import com.meltavik.leliao.ui.activity.StudentInfoActivity;
import com.meltavik.leliao.ui.customview.TotalHeightTextView;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherEvaluateAdapter extends BaseAdapter {

    /**
     * After the constructor or refreshAdapter runs, this holds the caller's list itself, not a
     * copy. A null list makes getCount throw.
     */
    private List<TeacherComment> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;


    public TeacherEvaluateAdapter(Context _context, List<TeacherComment> _mList) {
        this.mContext = _context;
        this.mList = _mList;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder is stored as the tag. A recycled row gets its holder back from that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_teacher_evaluate, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeacherComment teacherComment = mList.get(position);

        // The chatroom and its student are read without checks, so a comment missing either one
        // throws here.
        final Chatroom chatroom = teacherComment.getChatroom();
        ImageUtil.loadImage(chatroom.getStudent().getAvatar(), holder.iv_stu_avatar, R.drawable.stu_default_ava);
        holder.tv_stu_name.setText(chatroom.getStudent().getEnname());
        holder.tv_comment_time.setText(CommonUtils.showTimeType(CommonUtils.date_time2Mils(teacherComment.getCreated_at()), true));
        holder.tv_content.setText(teacherComment.getContent());

        // The getCallTime result is divided by 1000 with truncation before sec_point formats it;
        // for example, 125400 becomes 125.
        holder.tv_course_time.setText(CommonUtils.sec_point((int) (CommonUtils.getCallTime(chatroom.getEnd_at(), chatroom.getStart_at()) / 1000)));
        holder.tv_score.setText(teacherComment.getLearn_rating() + "分");
        // A new listener replaces the old one on every bind. It captures this position's chatroom,
        // so a recycled row opens the student it currently shows.
        holder.iv_stu_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_id = chatroom.getStudent().getUser_id();
                Intent intent = new Intent(mContext, StudentInfoActivity.class);
                intent.putExtra("user_id", user_id);
                mContext.startActivity(intent);
            }
        });

        // Only the last row gets a 60dp bottom padding. The else branch resets it to 0 because a
        // recycled view may still carry the last row's padding.
        if ((mList.size() - 1) == position) {
            // 设置padding数值是根据Item的padding值设置
            holder.ll.setPadding(CommonUtils.dp2px(10, mContext), CommonUtils.dp2px(5, mContext), CommonUtils.dp2px(5, mContext), CommonUtils.dp2px(60, mContext));
        } else {
            holder.ll.setPadding(CommonUtils.dp2px(10, mContext), CommonUtils.dp2px(5, mContext), CommonUtils.dp2px(5, mContext), CommonUtils.dp2px(0, mContext));
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void refreshAdapter(List<TeacherComment> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.teacher_comment_item_tv_score)
        TextView tv_score;

        @Bind(R.id.teacher_comment_item_tv_content)
        TotalHeightTextView tv_content;

        @Bind(R.id.teacher_comment_item_tv_student_name)
        TextView tv_stu_name;

        @Bind(R.id.teacher_comment_item_tv_course_time)
        TextView tv_course_time;

        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;

        @Bind(R.id.iv_stu_avatar)
        PorterShapeImageView iv_stu_avatar;

        LinearLayout ll_recode;

        @Bind(R.id.ll)
        LinearLayout ll;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
