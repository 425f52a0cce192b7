/*
 * Extends the base screen's bindings by routing clicks on the title's right-hand text to
 * CardInfoActivity.onClick through a debouncing listener. On unbind it clears the base bindings
 * first, then removes that listener and drops the view reference.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class CardInfoActivity_ViewBinding<T extends CardInfoActivity> extends
		BaseTitleLoadRecyclerActivity_ViewBinding<T> {
	private View titleRightView;

	public CardInfoActivity_ViewBinding(final T target, View source) {
		super(target, source);

		View view;
		view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
		titleRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		super.unbind();
		titleRightView.setOnClickListener(null);
		titleRightView = null;
	}
}
