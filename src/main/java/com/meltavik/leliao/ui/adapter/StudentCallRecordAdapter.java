/*
 * Lists a student's past practice calls, one row per CourseRecord. getView binds a new or recycled
 * row through a ButterKnife ViewHolder, then fills the avatar, name, start time, intro, duration
 * and a nationality flag from the record's teacher. The duration comes from the record's start and
 * end times through CommonUtils. The flag comes from mapping the teacher's nationality code to
 * Teacher.Location. refreshAdapter replaces the list reference and triggers a redraw.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.CourseRecord;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;

import java.util.List;

public class StudentCallRecordAdapter extends BaseAdapter {
  private Context context;
  /**
   * Held by reference and replaced wholesale by refreshAdapter.
   */
  private List<CourseRecord> callRecords;

  public StudentCallRecordAdapter(Context context, List<CourseRecord> callRecords) {
    this.context = context;
    this.callRecords = callRecords;
  }

  @Override public Object getItem(int position) {
    return callRecords.get(position);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder mHolder;
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.stu_chat_recode_item, null);
      mHolder = new ViewHolder(convertView);
      convertView.setTag(mHolder);
    } else {
      mHolder = (ViewHolder) convertView.getTag();
    }
    CourseRecord callRecord = callRecords.get(position);
    Teacher teacher = callRecord.getTeacher();
    // Rows are filled from the teacher; rows without one are cleared, as they may be recycled.
    if (teacher != null) {
      ImageUtil.loadImage(callRecord.getTeacher().getAvatar(), mHolder.iv_teacher_avatar,
          R.drawable.default_teacher_avatar);
      mHolder.tv_teacher_name.setText(callRecord.getTeacher().getRealname());
      mHolder.tv_start_time.setText(callRecord.getCreated_at());
      mHolder.tv_teacher_intro.setText(teacher.getIntro());
      // getCallTime's result is divided by 1000 and cast to int before sec_point formats it, so
      // the fraction of a second is dropped: 125500 becomes 125.
      mHolder.tv_chat_during.setText(
          "练习了  " + CommonUtils.sec_point((int) (CommonUtils.getCallTime(callRecord.getEnd_at(),
              callRecord.getStart_at()) / 1000L)));
      // The nationality is a code, and valueOf(int) returns null for one outside 1..7, so the flag
      // is hidden.
      Teacher.Location location = Teacher.Location.valueOf(teacher.getNationality());
      // This check must stay ahead of the switch, because switching on a null enum throws
      // NullPointerException.
      if (location != null) {
        switch (location) {
          case USA:
            // Each flag case sets VISIBLE before the image, because an earlier record shown on
            // this recycled row may have set GONE.
            mHolder.iv_teaher_nagetive.setVisibility(View.VISIBLE);
            mHolder.iv_teaher_nagetive.setImageResource(R.drawable.usa);
            break;
          case PHILIPPINES:
            mHolder.iv_teaher_nagetive.setVisibility(View.VISIBLE);
            mHolder.iv_teaher_nagetive.setImageResource(R.drawable.philippines);
            break;
          case CANADA:
            mHolder.iv_teaher_nagetive.setVisibility(View.VISIBLE);
            mHolder.iv_teaher_nagetive.setImageResource(R.drawable.philippines);
            break;
          case CHINA:
            mHolder.iv_teaher_nagetive.setVisibility(View.VISIBLE);
            mHolder.iv_teaher_nagetive.setImageResource(R.drawable.china);
            break;
          case POLAND:
            mHolder.iv_teaher_nagetive.setVisibility(View.VISIBLE);
            mHolder.iv_teaher_nagetive.setImageResource(R.drawable.bolan);
            break;
          case AUSTRALIA:
            mHolder.iv_teaher_nagetive.setVisibility(View.VISIBLE);
            mHolder.iv_teaher_nagetive.setImageResource(R.drawable.australia);

            break;
          case ENGLISH:
            mHolder.iv_teaher_nagetive.setVisibility(View.VISIBLE);
            mHolder.iv_teaher_nagetive.setImageResource(R.drawable.english);
            break;
          // Catches any Location constant not listed above and removes the flag from the layout
          // rather than leaving a previous row's image.
          default:
            mHolder.iv_teaher_nagetive.setVisibility(View.GONE);
            break;
        }
      } else {
        mHolder.iv_teaher_nagetive.setVisibility(View.GONE);
      }
    } else {
      ImageUtil.loadImage(null, mHolder.iv_teacher_avatar, R.drawable.default_teacher_avatar);
      mHolder.tv_teacher_name.setText("");
      mHolder.tv_start_time.setText("");
      mHolder.tv_teacher_intro.setText("");
      mHolder.tv_chat_during.setText("");
      mHolder.iv_teaher_nagetive.setVisibility(View.GONE);
    }
    return convertView;
  }

  @Override public int getCount() {
    return callRecords.size();
  }

  /**
   * The position doubles as the id, so ids shift when the list changes.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  /**
   * ButterKnife.bind in the constructor assigns these package-visible fields through
   * StudentCallRecordAdapter$ViewHolder$$ViewBinder, so all six are set once construction
   * finishes.
   */
  class ViewHolder {
    @Bind(R.id.tv_start_time) TextView tv_start_time;
    @Bind(R.id.tv_chat_during) TextView tv_chat_during;
    @Bind(R.id.iv_teacher_avatar) PorterShapeImageView iv_teacher_avatar;
    @Bind(R.id.tv_teacher_name) TextView tv_teacher_name;
    @Bind(R.id.iv_teaher_nagetive) ImageView iv_teaher_nagetive;
    @Bind(R.id.tv_teacher_intro) TextView tv_teacher_intro;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Swaps the list reference and calls notifyDataSetChanged, so the ListView asks getCount and
   * getView again for the rows it shows.
   */
  public void refreshAdapter(List<CourseRecord> list) {
    this.callRecords = list;
    notifyDataSetChanged();
  }
}
