/*
 * Shows recharge options as ListView rows, each giving the option's title and the wallet gift it
 * adds. Rows are recycled through a ButterKnife ViewHolder kept in the view's tag.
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
import com.meltavik.leliao.model.RechargeOption;

import java.util.List;

public class RechargeGiftAdapter extends BaseAdapter {
    /**
     * Held by reference with package access and never replaced here, so edits to it appear only
     * after the owner calls notifyDataSetChanged.
     */
    List<RechargeOption> rechargeOptions;
    Context mContext;
    LayoutInflater mInflater;
    public RechargeGiftAdapter(Context context,List<RechargeOption> rechargeOptions) {
        this.rechargeOptions=rechargeOptions;
        mContext=context;
        mInflater= LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return rechargeOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return rechargeOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.recharge_gift_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        RechargeOption option=rechargeOptions.get(position);
        // Appending "" turns the title into its string form whatever its type; a null title shows
        // as "null".
        holder.tv.setText(option.getTitle()+"");
        // The gift amount is inserted unformatted: a gift of 50 yields "送50元".
        holder.tv_gift.setText("送"+option.getWallet_gift()+"元");
        return convertView;
    }
    class ViewHolder{
        @Bind(R.id.screening_item) TextView tv;
        @Bind(R.id.tv_gift) TextView tv_gift;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
