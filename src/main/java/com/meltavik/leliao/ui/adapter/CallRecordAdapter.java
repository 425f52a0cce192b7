/*
 * Feeds a list of CourseRecord entries into an AdapterView, one row per record inflated from
 * course_record_item and recycled through a ViewHolder kept as the row's tag. getView shows the
 * fee and a no-comment flag, plus teacher details when a teacher is present. refreshAdapter swaps
 * in a new list and asks the view to redraw. The list is held by reference, so the caller's list
 * object is the one read on every call.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.CourseRecord;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CallRecordAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor always overwrites this default, so getCount reads whatever list was passed
     * in.
     */
    private List<CourseRecord> mList= new ArrayList<>();

    public CallRecordAdapter(Context context, List<CourseRecord> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder mHolder;
        // A recycled row already carries its holder in the tag, so inflation and the view lookup
        // happen only for new rows.
        if(convertView == null){
            convertView = mInflater.inflate(com.meltavik.leliao.R.layout.course_record_item, null);
            mHolder= new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }else{
            mHolder= (ViewHolder) convertView.getTag();
        }

        CourseRecord cr= mList.get(position);

        /*  未评论标记  */
        final long callTime = CommonUtils.getCallTime(cr.getEnd_at(), cr.getStart_at());
        // A positive comment id hides the flag. Otherwise the flag shows only when callTime
        // divided by 60000 reaches 1: 59999 gives 0 and hides it, while 60000 gives 1 and shows
        // it.
        if(cr.getChatroom_comment_id()>0){
            mHolder.noCommentFlag.setVisibility(View.GONE);
        }else {
            if(callTime/(1000*60)>=1) {
                mHolder.noCommentFlag.setVisibility(View.VISIBLE);
            }else{
                mHolder.noCommentFlag.setVisibility(View.GONE);
            }
        }

        mHolder.tv_amount.setText(cr.getTotal_fee()+"元");
        // Name, call length, date and avatar are set only when a teacher is attached; otherwise they are cleared.
        if(cr.getTeacher()!=null) {
            /*  老师姓名      */
            mHolder.tv_name.setText(cr.getTeacher().getRealname());
            /*  通话时长      */
            mHolder.tv_call_time.setText(CommonUtils.sec_point(cr.getChat_time()));
            /*  通话时间      */
            mHolder.tv_date.setText(CommonUtils.showTimeType(CommonUtils.date_time2Mils(cr.getEnd_at()), true));
            /*  老师头像      */
            ImageUtil.loadImage(cr.getTeacher().getAvatar(), mHolder.iv_avatar, R.drawable.default_teacher_avatar);
        }else{
            // Clearing each field and loading a null image with the default avatar as fallback
            // keeps a recycled row from showing the previous record's teacher.
            mHolder.tv_name.setText("");
            mHolder.tv_call_time.setText("");
            mHolder.tv_date.setText("");
            ImageUtil.loadImage(null, mHolder.iv_avatar, R.drawable.default_teacher_avatar);
        }
        return convertView;
    }

    /**
     * The list reference is replaced rather than copied, and notifyDataSetChanged makes the
     * AdapterView query getCount and getView again.
     */
    public void refreshAdapter(List<CourseRecord> list){
        this.mList= list;
        this.notifyDataSetChanged();
    }

    class ViewHolder{

        @Bind(R.id.course_record_item_avatar)
        PorterShapeImageView iv_avatar;
        @Bind(R.id.course_record_consumption_amount)
        TextView tv_amount;
        @Bind(R.id.course_record_item_date)
        TextView tv_date;
        @Bind(R.id.course_record_item_name)
        TextView tv_name;
        @Bind(R.id.course_record_talk_time)
        TextView tv_call_time;
        @Bind(R.id.course_record_no_comment_flag_tv)
        TextView noCommentFlag;

        /**
         * ButterKnife.bind fills the annotated fields from the row. getView then stores this
         * holder as the row's tag itself.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
