/*
 * Backs a list of recommended micro classes with one row per string in recommendMics. The strings
 * set the row count and are returned by getItem, but getView never reads them. Each row is an
 * ImageView inflated from recommend_mic_item.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavik.leliao.R;

import java.util.ArrayList;

public class RecommendMicClassAdapter extends BaseAdapter {

	private ArrayList<String> recommendMics;
	private Context context;

	public RecommendMicClassAdapter(Context context,ArrayList<String> recommendMics) {
		super();
		this.recommendMics = recommendMics;
		this.context=context;
	}

	@Override
	public int getCount() {
		return recommendMics.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendMics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A newly inflated row keeps the image from the layout; only a recycled row is given the
		// class1 drawable through its cached holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.recommend_mic_item, null);
			ViewHolder mViewHolder = new ViewHolder();
			mViewHolder.iv_recommend = (ImageView) convertView
					.findViewById(R.id.iv_recommend);
			convertView.setTag(mViewHolder);
		} else {
			ViewHolder mViewHolder = (ViewHolder) convertView.getTag();
			mViewHolder.iv_recommend.setImageDrawable(context.getResources().getDrawable(R.drawable.class1));
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_recommend;

	}

}
