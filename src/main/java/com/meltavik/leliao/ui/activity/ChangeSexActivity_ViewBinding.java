/*
 * Binds ChangeSexActivity's two sex buttons and their group to views in the source view. Clicks on
 * both the cancel and confirm views are routed to the same onButterKnifeClick method through
 * debouncing listeners. Both views are kept so unbind can remove their listeners after nulling the
 * target's fields. unbind also clears the target, so a second call throws IllegalStateException.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class ChangeSexActivity_ViewBinding<T extends ChangeSexActivity> implements Unbinder {
	protected T target;

	private View cancelView;

	private View confirmView;

	public ChangeSexActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.rbGirl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'rbGirl'", RadioButton.class);
		target.rbBoy = Utils.findRequiredViewAsType(source, R.id.rb_boy, "field 'rbBoy'", RadioButton.class);
		target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
		// The local view is reused for each clickable view, and the field assignment after each
		// lookup keeps that view so unbind can reach it.
		view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onButterKnifeClick'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButterKnifeClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onButterKnifeClick'");
		confirmView = view;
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

		target.rbGirl = null;
		target.rbBoy = null;
		target.rgSex = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;

		this.target = null;
	}
}
