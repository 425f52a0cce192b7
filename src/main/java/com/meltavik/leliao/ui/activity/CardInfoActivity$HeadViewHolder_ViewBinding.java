/*
 * Binds the four TextViews of a CardInfoActivity header holder to views in a source view and
 * clears them on unbind. unbind drops the target, so a second call throws IllegalStateException.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class CardInfoActivity$HeadViewHolder_ViewBinding<T extends CardInfoActivity.HeadViewHolder> implements
		Unbinder {
	protected T target;

	public CardInfoActivity$HeadViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view is not a TextView, so a header
		// layout lacking any of these four ids fails at bind time.
		target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tvCardBalance, "field 'tvCardBalance'", TextView.class);
		target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tvExpireTime, "field 'tvExpireTime'", TextView.class);
		target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'tvCardTitle'", TextView.class);
		target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvCardBalance = null;
		target.tvExpireTime = null;
		target.tvCardTitle = null;
		target.tvEmpty = null;

		this.target = null;
	}
}
