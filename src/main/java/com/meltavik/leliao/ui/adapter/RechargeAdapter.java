/*
 * Replaces the row view, reading the inherited mInflater and rechargeOptions; position indexes
 * rechargeOptions directly.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.RechargeOption;

import java.util.ArrayList;

/**
 * Lists the recharge options without a gift; each row shows the option title.
 */
public class RechargeAdapter extends RechargeGiftAdapter {

    public RechargeAdapter(Context context, ArrayList<RechargeOption> rechargeOptions) {
        super(context, rechargeOptions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; recharge_item is inflated only when none is passed in.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.recharge_item, null);
        }
        ((TextView) convertView.findViewById(R.id.screening_item)).setText(rechargeOptions.get(position).getTitle());
        return convertView;
    }
}
