/*
 * Binds ChangeLevelActivity's three level buttons and their group to views in the source view.
 * Clicks on the cancel button are routed to onButterKnifeClick through a debouncing listener.
 * unbind nulls those fields, detaches the click listener and clears the target, so calling it
 * twice throws IllegalStateException.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class ChangeLevelActivity_ViewBinding<T extends ChangeLevelActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can remove the listener set on the cancel button.
	 */
	private View cancelView;

	public ChangeLevelActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is missing or the view is not of the requested type.
		target.rbPrimary = Utils.findRequiredViewAsType(source, R.id.rb_primary, "field 'rbPrimary'", RadioButton.class);
		target.rbMedium = Utils.findRequiredViewAsType(source, R.id.rb_medium, "field 'rbMedium'", RadioButton.class);
		target.rbSenior = Utils.findRequiredViewAsType(source, R.id.rb_senior, "field 'rbSenior'", RadioButton.class);
		target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rg_level, "field 'rgLevel'", RadioGroup.class);
		view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onButterKnifeClick'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButterKnifeClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rbPrimary = null;
		target.rbMedium = null;
		target.rbSenior = null;
		target.rgLevel = null;

		cancelView.setOnClickListener(null);
		cancelView = null;

		this.target = null;
	}
}
