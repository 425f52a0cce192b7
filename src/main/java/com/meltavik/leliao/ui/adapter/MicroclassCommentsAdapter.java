/*
 * Supplies ListView rows for a list of MicroClassComment entries. Each row is inflated from
 * item_mirco_comment once, its child views are cached in a ViewHolder stored as the row's tag, and
 * each getView call refills them from the comment at that position. The adapter reads the caller's
 * list directly and offers no method to swap it, so edits to that list appear only after the
 * owning list view is told to redraw.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.MicroClassComment;
import com.meltavik.leliao.ui.customview.CircleImageView;
import com.meltavik.leliao.ui.customview.ExpandableTextView;

import java.util.ArrayList;

public class MicroclassCommentsAdapter extends BaseAdapter {

	/**
	 * Shared with the caller, not copied; getCount and getView read it on every call.
	 */
	private ArrayList<MicroClassComment> microClassComments;
	private Context context;

	public MicroclassCommentsAdapter(ArrayList<MicroClassComment> microClassComments, Context context) {
		super();
		this.microClassComments = microClassComments;
		this.context = context;
	}

	@Override
	public int getCount() {
		return microClassComments.size();
	}

	@Override
	public Object getItem(int position) {
		return microClassComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A null convertView means no recycled row is available, so the views are looked up once
		// here and kept in the tag for later reuse.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = View.inflate(context,R.layout.item_mirco_comment, null);
			mHolder.classNo = (TextView) convertView.findViewById(R.id.tv_class_no);
			mHolder.commentAvatar = (CircleImageView) convertView
					.findViewById(R.id.civ_comment_avatar);
			mHolder.commentContent = (ExpandableTextView) convertView
					.findViewById(R.id.commen_content);
			mHolder.commentName = (TextView) convertView.findViewById(R.id.tv_comment_name);
			mHolder.commentSoundTime = (TextView) convertView
					.findViewById(R.id.tv_comment_sond_time);
			mHolder.commentTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
			mHolder.rbar = (RatingBar) convertView.findViewById(R.id.rb_comment);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Every displayed field is set again on each call, so a recycled row keeps no text or
		// rating from the comment it showed before.
		MicroClassComment microClassComment = microClassComments.get(position);
		mHolder.classNo.setText(microClassComment.getClassNo());
		mHolder.commentName.setText(microClassComment.getName());
		mHolder.rbar.setRating(microClassComment.getRatingCount());
		mHolder.commentTime.setText(microClassComment.getCommentTime());
		// Appending "" turns the sound time into its string form, so setText receives text; a bare
		// int would instead select the setText(int) overload that reads it as a string resource
		// id.
		mHolder.commentSoundTime.setText(microClassComment.getSountTime()+"");
		mHolder.commentContent.setText(microClassComment.getContent());
		// Every row gets the same default_teacher_avatar drawable; nothing from the comment
		// chooses the image.
		mHolder.commentAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_teacher_avatar));
		return convertView;
	}

	/**
	 * Caches the row's child views, found once at inflation, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		CircleImageView commentAvatar;
		TextView commentName;
		TextView classNo;
		TextView commentTime;
		RatingBar rbar;
		TextView commentSoundTime;
		ExpandableTextView commentContent;
	}

}
