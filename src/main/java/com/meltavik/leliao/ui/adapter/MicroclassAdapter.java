/*
 * Renders Microclass entries as a vertical timeline of item_micro_class rows, each with a number,
 * title, call button and connector lines above and below. getView reuses a ViewHolder kept on the
 * row tag and hides the top connector on the first row and the bottom connector on the last. It
 * then fills in the number and title and attaches a click listener that shows a short toast.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.Microclass;

import java.util.ArrayList;

public class MicroclassAdapter extends BaseAdapter {

    private ArrayList<Microclass> microclasses = new ArrayList<>();
    private Context context;

    public MicroclassAdapter(Context context,ArrayList<Microclass> microclasses){
        this.microclasses = microclasses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return microclasses.size();
    }

    @Override
    public Object getItem(int position) {
        return microclasses.get(position);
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
            convertView = View.inflate(context, R.layout.item_micro_class,null);
            viewHolder.classNo = (TextView) convertView.findViewById(R.id.tv_micro_class_no);
            viewHolder.classTitle = (TextView) convertView.findViewById(R.id.class_title);
            viewHolder.classCall = (TextView) convertView.findViewById(R.id.class_call);
            viewHolder.top = convertView.findViewById(R.id.top);
            viewHolder.bottom = convertView.findViewById(R.id.bottom);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // hide the connector line above the first item and below the last one
        if (position == 0){
            viewHolder.top.setVisibility(View.GONE);
        }else {
            viewHolder.top.setVisibility(View.VISIBLE);
        }
        // With a single item, position 0 is also size minus 1, so both connectors are hidden. Each
        // branch sets visibility explicitly because a recycled row keeps its previous state.
        if (position == microclasses.size()-1){
            viewHolder.bottom.setVisibility(View.GONE);
        }else {
            viewHolder.bottom.setVisibility(View.VISIBLE);
        }

        Microclass microclass = microclasses.get(position);
        viewHolder.classNo.setText(microclass.getClassNo());
        viewHolder.classTitle.setText(microclass.getClassTitle());

        // A new listener is set on every bind, replacing the one a recycled row already held. It
        // captures the adapter's context for the toast.
        viewHolder.classCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"打电话",Toast.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView classNo;
        TextView classTitle;
        TextView classCall;
        View top;
        View bottom;
    }
}
