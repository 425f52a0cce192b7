/*
 * Fills a grid of teachers, one cell per Teacher, with name, avatar, a country flag, an
 * online-state icon, and an option icon with a count. The Flag passed to the constructor chooses
 * the cell mode: MY_TEACHER shows the interaction icon with chat time in hours, while any other
 * flag shows the heart icon with the fan count. getView recycles cells through a ViewHolder kept
 * in the tag and hands the holder to initData, which does the per-teacher filling; refreshAdapter
 * swaps the list and redraws.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherGridViewAdapter extends BaseAdapter {
    private List<Teacher> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Fixed for the adapter's life and compared with equals on every cell, so it must not be null.
     */
    private Flag flag;

    public TeacherGridViewAdapter(Context _context, List<Teacher> _list, Flag flag) {
        this.mContext = _context;
        this.mList = _list;
        this.flag = flag;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teacher_fragment_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every call, even though the choice depends only on flag. ALL_TEACHER and
        // SEARCH_TEACHER get the same heart icon.
        if(flag.equals(Flag.MY_TEACHER)){
            mHolder.option.setImageResource(R.drawable.icon_hudong);
        } else {
            mHolder.option.setImageResource(R.drawable.heart);
        }
        initData(mHolder, position);
        return convertView;
    }


    private void initData(ViewHolder h, int pos) {
        Teacher t = mList.get(pos);
        // A null entry skips all updates, so a recycled cell keeps whatever the previous teacher
        // showed.
        if (t != null) {
            h.teaName.setText(t.getRealname());
            ImageUtil.loadImage(t.getAvatar(), h.teaAvatar, R.drawable.default_teacher_avatar);
            int country = t.getNationality();
            // A null Location hides the flag. Otherwise each listed case sets its drawable and
            // makes the view visible, and any other constant hides it, so every path sets
            // visibility for recycled cells.
            if (Teacher.Location.valueOf(country)==null) {
                h.country.setVisibility(View.GONE);
            } else {
                switch (Teacher.Location.valueOf(country)) {
                    case PHILIPPINES:
                        h.country.setImageResource(R.drawable.philippines);
                        h.country.setVisibility(View.VISIBLE);
                        break;
                    case USA:
                        h.country.setImageResource(R.drawable.usa);
                        h.country.setVisibility(View.VISIBLE);
                        break;
                    case CHINA:
                        h.country.setImageResource(R.drawable.china);
                        h.country.setVisibility(View.VISIBLE);
                        break;
                    case CANADA:
                        h.country.setImageResource(R.drawable.canad);
                        h.country.setVisibility(View.VISIBLE);
                        break;
                    case ENGLISH:
                        h.country.setImageResource(R.drawable.english);
                        h.country.setVisibility(View.VISIBLE);
                        break;
                    case POLAND:
                        h.country.setImageResource(R.drawable.bolan);
                        h.country.setVisibility(View.VISIBLE);
                        break;
                    case AUSTRALIA:
                        h.country.setImageResource(R.drawable.australia);
                        h.country.setVisibility(View.VISIBLE);
                        break;
                    default:
                        h.country.setVisibility(View.GONE);
                        break;
                }
            }


            if (flag.equals(Flag.MY_TEACHER)){
                // Chat time is divided by 3600 and rounded to one decimal: 5400 gives 15 after
                // scaling and rounding, shown as 1.5h, and 4000 gives 11.11 rounded to 11, shown
                // as 1.1h.
                h.optionCount.setText(Math.round(t.getChat_time()/3600f*10)/10f+"h");
            } else {
                // The fan count is turned into text by concatenating it with an empty string.
                h.optionCount.setText(t.getFans()+"");
            }

            int online_flag = t.getOnline_flag();
            // OFFLINE and HIDE share the offline icon. A status matching none of the four leaves
            // the icon that was set for the cell's previous teacher.
            if (online_flag == Teacher.OnLineStatus.OFFLINE.getStatus()) {//下线
                h.teacherState.setImageResource(R.drawable.offline);
            } else if (online_flag == Teacher.OnLineStatus.CALING.getStatus()) {//忙碌
                h.teacherState.setImageResource(R.drawable.busy);
            } else if (online_flag == Teacher.OnLineStatus.FREE.getStatus()) {//空闲
                h.teacherState.setImageResource(R.drawable.available);
            } else if (online_flag == Teacher.OnLineStatus.HIDE.getStatus()) {//隐身
                h.teacherState.setImageResource(R.drawable.offline);
            }
        }
    }

    /**
     * Replaces the list reference and asks the grid to rebind its visible cells from the new list.
     */
    public void refreshAdapter(List<Teacher> list) {
        mList = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.teacher_info_activity_avatar)
        ImageView teaAvatar;

        @Bind(R.id.tv_option_count)
        TextView optionCount;

        @Bind(R.id.teacher_fragment_item_name)
        TextView teaName;

        @Bind(R.id.iv_option)
        ImageView option;

        @Bind(R.id.iv_country)
        ImageView country;

        @Bind(R.id.iv_teacher_state)
        ImageView teacherState;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only MY_TEACHER is tested in this adapter, so the other two values produce identical cells.
     */
    public enum Flag{
        ALL_TEACHER, MY_TEACHER, SEARCH_TEACHER
    }

}
