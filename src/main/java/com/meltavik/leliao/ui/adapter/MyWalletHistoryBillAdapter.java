/*
 * Renders a wallet history as ListView rows, one per RechargeHistory. getView reuses rows through
 * a ButterKnife-bound ViewHolder, trims the date, attaches an avatar click handler, and passes the
 * row to initBillTypeAccount. That method picks the label, signed amount, colour, name and avatar
 * from the record's type code: 1, 2 or 3. Type 1 rows read the static Config.student, so it must
 * be set before such rows are bound. refreshAdapter swaps in a new list and triggers a redraw.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.model.RechargeHistory;
import com.meltavik.leliao.ui.activity.StudentInfoActivity;
import com.meltavik.leliao.ui.activity.TeacherInfoActivity;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MyWalletHistoryBillAdapter extends BaseAdapter {

	/**
	 * The empty list is replaced by the constructor's argument, so the adapter works on the
	 * caller's list object.
	 */
	private List<RechargeHistory> mList = new ArrayList<>();
	private Context mContext;
	private LayoutInflater mInflater;

	public MyWalletHistoryBillAdapter(List<RechargeHistory> list, Context context) {
		super();
		mList = list;
		mContext = context;
		mInflater = LayoutInflater.from(context);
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
	public View getView(final int position,  View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.history_bill_item, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		final RechargeHistory hb = mList.get(position);
		// Drops the last three characters of created_at, so a 19-character timestamp keeps its
		// first 16. A value shorter than three characters throws StringIndexOutOfBoundsException.
		mHolder.bill_date.setText(hb.getCreated_at().substring(0, hb.getCreated_at().length() - 3));
		// A new listener is set on every bind, replacing the one left by the row's previous item,
		// so a recycled avatar acts on its current record.
		mHolder.iv_avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 3 rows ignore taps. Type 2 opens the teacher profile only when a teacher is
				// attached, type 1 opens the student profile, and any other code does nothing.
				if (hb.getType() != 3) {
					if (hb.getType() == 2) {
						// Unlike the checks on hb, this reads mList when the click happens, so it
						// sees whichever list refreshAdapter last installed.
						if (mList.get(position).getTeacher() != null) {
							mContext.startActivity(new Intent(mContext, TeacherInfoActivity.class)
									.putExtra("tag", "get_teacherInfo").putExtra(
											"teacher_id", mList.get(position).getTeacher().getId()));
						}
					} else if (hb.getType() == 1) {
						mContext.startActivity(new Intent(mContext, StudentInfoActivity.class));
					}
				}
			}
		});
		initBillTypeAccount(mHolder.bill_type, mHolder, hb);
		return convertView;
	}

	/**
	 * Replaces the list reference without copying and notifies the view so visible rows are
	 * rebound.
	 */
	public void refreshAdapter(List<RechargeHistory> list) {
		mList = list;
		notifyDataSetChanged();
	}

	/**
	 * Each case sets the label, amount, name and avatar, so a recycled row keeps no values from
	 * another type. A type outside 1 to 3 sets none of them, leaving what the recycled row last
	 * showed.
	 */
	private void initBillTypeAccount(TextView tvType, ViewHolder mHolder, RechargeHistory hb) {
		switch (hb.getType()) {
		case 1:// 充值
			tvType.setText("充值");
			// Income gets a plus sign: an income of 50 reads "+￥50". The name and avatar are the
			// current student's.
			mHolder.bill_account_tv.setText("+￥" + hb.getIncome());
			mHolder.bill_account_tv.setTextColor(mContext.getResources().getColor(
					R.color.tv_mywallet_recharge));
			mHolder.tv_name.setText(Config.student.getEnname());
			ImageUtil.loadImage(Config.student.getAvatar(), mHolder.iv_avatar,
					R.drawable.default_teacher_avatar);
			break;
		case 2:// 消费
			tvType.setText("消费");
			// Spending uses expend with a minus sign: 30 reads "-￥30".
			mHolder.bill_account_tv.setText("-￥" + hb.getExpend());
			mHolder.bill_account_tv.setTextColor(mContext.getResources().getColor(
					R.color.tv_mywallet_cast));
			if (hb.getTeacher() != null) {
				mHolder.tv_name.setText(hb.getTeacher().getRealname());
				ImageUtil.loadImage(hb.getTeacher().getAvatar(), mHolder.iv_avatar,
						R.drawable.default_teacher_avatar);
			} else {
				// Without a teacher the name is blanked so a recycled row shows no earlier
				// teacher.
				mHolder.tv_name.setText("");
				ImageUtil.loadImage(null, mHolder.iv_avatar, R.drawable.default_teacher_avatar);
			}
			break;
		case 3:// 红包
			tvType.setText("红包");
			mHolder.bill_account_tv.setText("+￥" + hb.getIncome());
			mHolder.bill_account_tv.setTextColor(mContext.getResources().getColor(
					R.color.tv_mywallet_recharge));
			mHolder.tv_name.setText("红包");
			// The hongbao_icon drawable is passed as the fallback in place of a remote avatar.
			ImageUtil.loadImage(null, mHolder.iv_avatar, R.drawable.hongbao_icon);
			break;
		}

	}

	/**
	 * ButterKnife.bind in the constructor fills these package-visible fields through
	 * MyWalletHistoryBillAdapter$ViewHolder$$ViewBinder, which assigns them directly.
	 */
	class ViewHolder {
		@Bind(R.id.history_bill_item_avatar)  PorterShapeImageView iv_avatar;
		@Bind(R.id.history_bill_item_bill_account) TextView bill_account_tv;
		@Bind(R.id.history_bill_item_bill_type)  TextView bill_type;
		@Bind(R.id.history_bill_item_date)  TextView bill_date;
		@Bind(R.id.history_bill_item_name)  TextView tv_name;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
