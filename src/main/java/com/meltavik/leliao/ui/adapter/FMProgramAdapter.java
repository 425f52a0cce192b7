/*
 * Lists FMProgram entries as rows of item_fm_program showing title, audio duration, play count and
 * publish time. getView inflates a row and looks up its four text views only for new rows, parking
 * them in a ViewHolder on the row tag. It then fills them from the entry at the given position.
 * getCount and getItem read the same list that was passed to the constructor.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliaolib.entity.FMProgram;

import java.util.ArrayList;

public class FMProgramAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FMProgram> fmPrograms;

    public FMProgramAdapter(Context context,ArrayList<FMProgram>fmPrograms){
        this.context = context;
        this.fmPrograms = fmPrograms;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_fm_program,null);
            viewHolder.fmProgramName = (TextView) convertView.findViewById(R.id.tv_fm_program_name);
            viewHolder.duration = (TextView) convertView.findViewById(R.id.tv_fm_program_duration);
            viewHolder.playCount = (TextView) convertView.findViewById(R.id.tv_fm_program_play_count);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_fm_program_time);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FMProgram fmProgram = fmPrograms.get(position);
        viewHolder.fmProgramName.setText(fmProgram.getTitle());
        // The duration is shown as its raw value with no formatting, turned into text by
        // concatenation.
        viewHolder.duration.setText(fmProgram.getAudio_duration()+"");
        // The count is followed by the word for plays, so a count of 120 is shown as 120播放.
        viewHolder.playCount.setText(fmProgram.getViews()+"播放");
        viewHolder.time.setText(fmProgram.getPublish_at());
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return fmPrograms.get(position);
    }

    @Override
    public int getCount() {
        return fmPrograms.size();
    }

     class ViewHolder{
         TextView fmProgramName;
         TextView duration;
         TextView playCount;
         TextView time;
    }
}
