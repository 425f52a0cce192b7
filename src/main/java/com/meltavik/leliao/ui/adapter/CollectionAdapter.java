/*
 * Lists Collection entries as message target rows built from item_msg_target, showing an avatar,
 * name, last message, time and unread badge. The ViewHolder binds its views with ButterKnife and
 * sets itself as the row tag, which getView reads back when a row is recycled. refreshAdapter
 * swaps in a new list and triggers a redraw.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.Collection;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {

	private List<Collection> mList = new ArrayList<Collection>();
	private Context context;
	
	public CollectionAdapter(Context context,List<Collection> list) {
		super();
		this.context = context;
		// A null list keeps the empty default, so getCount returns 0 instead of reading null.
		if(list != null){
			this.mList = list;
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_msg_target, null);
			// the holder stores itself as the view's tag
			mHolder = new ViewHolder(convertView);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		Collection c = mList.get(position);
		// system notices use the built-in logo instead of a teacher avatar
		if(c.getTeacher_user_id().equals("notice")){
			mHolder.iv_avatar.setImageResource(R.drawable.system_msg_logo);
		}else{
			ImageUtil.loadImage(c.getTeacherAvatar(),mHolder.iv_avatar,R.drawable.default_teacher_avatar);
		}
		mHolder.tv_name.setText(c.getTeacherName());
		mHolder.tv_lastMsg.setText(c.getLastMessage());
		mHolder.tv_time.setText(CommonUtils.showTimeType(c.getTime(), false));
		// Any count above zero shows the badge. Counts from 1 to 99 are shown as the number, and
		// 100 or more as 99+, so 100 shows 99+. INVISIBLE rather than GONE keeps the badge's space
		// so the row layout does not shift.
		if (c.getUnreadNum() > 0) {
			mHolder.unReadNum.setVisibility(View.VISIBLE);
			if (c.getUnreadNum() < 100) {
				mHolder.unReadNum.setText(c.getUnreadNum() + "");
			} else {
				mHolder.unReadNum.setText("99+");
			}
		}else{
			mHolder.unReadNum.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	public void refreshAdapter(List<Collection> list) {

		// The new list reference replaces the old one, and notifyDataSetChanged makes the view
		// rebuild its visible rows.
		this.mList = list;
		this.notifyDataSetChanged();
	}

	class ViewHolder {

		@Bind(R.id.iv_target_avatar)
        PorterShapeImageView iv_avatar;
		@Bind(R.id.tv_target_name)
        TextView tv_name;
		@Bind(R.id.tv_time)
        TextView tv_time;
		@Bind(R.id.tv_lastMsg)
        TextView tv_lastMsg;
		@Bind(R.id.message_fragment_unread_num_tv)
		TextView unReadNum;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			view.setTag(this);
		}
	}
	
}
