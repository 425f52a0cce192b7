/*
 * Connects CallActivity's view fields and click handlers to the inflated layout. bind looks up
 * each required view by its resource id through the Finder, casts it to the field's declared type
 * and stores it on the target. For views with a handler it attaches a listener that forwards the
 * click to the matching activity method. unbind drops the same field references. bind must run
 * after the activity's layout is set, and CallActivity calls it right after setContentView; no
 * bound field is usable before then.
 */
package com.meltavik.leliao.av;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.waveView.CircleWaveView;

// Generated code from Butter Knife. Do not modify!
public class CallActivity$$ViewBinder<T extends CallActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup and cast passes a quoted description naming the field or method, which the
	 * library uses in its error if the id is missing from the layout or the view has the wrong
	 * type; a layout change that drops any of these ids fails here at bind time, not later at
	 * first use.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The local view variable is reused for every lookup, so each listener must be attached
		// before the next findRequiredView call overwrites it.
		view = finder.findRequiredView(source, R.id.call_activity_over_call_time_rl, "field 'overCallTimeLayout'");
		target.overCallTimeLayout = (LinearLayout) finder.castView(view, R.id.call_activity_over_call_time_rl, "field 'overCallTimeLayout'");
		view = finder.findRequiredView(source, R.id.call_activity_over_call_time_tv, "field 'overCallTimeTV'");
		target.overCallTimeTV = (TextView) finder.castView(view, R.id.call_activity_over_call_time_tv, "field 'overCallTimeTV'");
		// nullView is declared as a plain View, so it is stored directly without the castView
		// step.
		view = finder.findRequiredView(source, R.id.call_null_ng, "field 'nullView'");
		target.nullView = view;
		view = finder.findRequiredView(source, R.id.call_surplus_layout, "field 'surplusTimeLayout'");
		target.surplusTimeLayout = (FrameLayout) finder.castView(view, R.id.call_surplus_layout, "field 'surplusTimeLayout'");
		view = finder.findRequiredView(source, R.id.call_activity_dialog_surplus_time_tv, "field 'surplusTimeTV'");
		target.surplusTimeTV = (TextView) finder.castView(view, R.id.call_activity_dialog_surplus_time_tv, "field 'surplusTimeTV'");
		view = finder.findRequiredView(source, R.id.call_activity_timer, "field 'callTimerTV'");
		target.callTimerTV = (TextView) finder.castView(view, R.id.call_activity_timer, "field 'callTimerTV'");
		view = finder.findRequiredView(source, R.id.call_activity_over_type, "field 'overTypeTV'");
		target.overTypeTV = (TextView) finder.castView(view, R.id.call_activity_over_type, "field 'overTypeTV'");
		view = finder.findRequiredView(source, R.id.call_activity_tea_name, "field 'teaName'");
		target.teaName = (TextView) finder.castView(view, R.id.call_activity_tea_name, "field 'teaName'");
		view = finder.findRequiredView(source, R.id.call_activity_circleWaveView, "field 'circleWaveView'");
		target.circleWaveView = (CircleWaveView) finder.castView(view, R.id.call_activity_circleWaveView, "field 'circleWaveView'");
		view = finder.findRequiredView(source, R.id.call_activity_remind_low_rl, "field 'remindTimeLowLayout'");
		target.remindTimeLowLayout = (RelativeLayout) finder.castView(view, R.id.call_activity_remind_low_rl, "field 'remindTimeLowLayout'");
		view = finder.findRequiredView(source, R.id.call_activity_remind_low_sec_tv, "field 'remindTimeLowTV'");
		target.remindTimeLowTV = (TextView) finder.castView(view, R.id.call_activity_remind_low_sec_tv, "field 'remindTimeLowTV'");
		view = finder.findRequiredView(source, R.id.call_wait_time_tv, "field 'wait_timeTV'");
		target.wait_timeTV = (TextView) finder.castView(view, R.id.call_wait_time_tv, "field 'wait_timeTV'");
		// One lookup here serves both a field and a click method: the field is assigned first,
		// then the same view gets the listener.
		view = finder.findRequiredView(source, R.id.call_activity_camera_on_off, "field 'switchCameraLayout' and method 'onOffCamera'");
		target.switchCameraLayout = (LinearLayout) finder.castView(view, R.id.call_activity_camera_on_off, "field 'switchCameraLayout'");
		// The debouncing listener suppresses repeat clicks until the current one has been handled
		// on the main thread, so a quick double tap calls onOffCamera once; target is final so the
		// anonymous class can capture it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onOffCamera();
			}
		});
		view = finder.findRequiredView(source, R.id.call_activity_send_msg, "field 'chatLayout' and method 'sendMessage'");
		target.chatLayout = (LinearLayout) finder.castView(view, R.id.call_activity_send_msg, "field 'chatLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.sendMessage();
			}
		});
		view = finder.findRequiredView(source, R.id.call_activity_money, "field 'moneyIV' and method 'viewSurplusTime'");
		target.moneyIV = (ImageView) finder.castView(view, R.id.call_activity_money, "field 'moneyIV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.viewSurplusTime();
			}
		});
		view = finder.findRequiredView(source, R.id.av_activity_bottombar, "field 'callingBottomBar'");
		target.callingBottomBar = (LinearLayout) finder.castView(view, R.id.av_activity_bottombar, "field 'callingBottomBar'");
		view = finder.findRequiredView(source, R.id.call_activity_onOfCamera_tv, "field 'switchCameraTV'");
		target.switchCameraTV = (TextView) finder.castView(view, R.id.call_activity_onOfCamera_tv, "field 'switchCameraTV'");
		view = finder.findRequiredView(source, R.id.call_activity_wait_info, "field 'callWaitingInfoLayout'");
		target.callWaitingInfoLayout = (RelativeLayout) finder.castView(view, R.id.call_activity_wait_info, "field 'callWaitingInfoLayout'");
		view = finder.findRequiredView(source, R.id.av_activity_calling_wait_all, "field 'callingWaitLayout'");
		target.callingWaitLayout = (LinearLayout) finder.castView(view, R.id.av_activity_calling_wait_all, "field 'callingWaitLayout'");
		view = finder.findRequiredView(source, R.id.call_activity_unread_num_tv, "field 'unReadNumTV'");
		target.unReadNumTV = (TextView) finder.castView(view, R.id.call_activity_unread_num_tv, "field 'unReadNumTV'");
		view = finder.findRequiredView(source, R.id.call_activity_titlebar, "field 'titleBar'");
		target.titleBar = (LinearLayout) finder.castView(view, R.id.call_activity_titlebar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.call_activity_onOff_camera_iv, "field 'switchCameraIV'");
		target.switchCameraIV = (ImageView) finder.castView(view, R.id.call_activity_onOff_camera_iv, "field 'switchCameraIV'");
		view = finder.findRequiredView(source, R.id.call_activity_toggleCamera, "field 'toggleCameraIV' and method 'toggleCamera'");
		target.toggleCameraIV = (ImageView) finder.castView(view, R.id.call_activity_toggleCamera, "field 'toggleCameraIV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.toggleCamera();
			}
		});
		view = finder.findRequiredView(source, R.id.qav_bottombar_enable_user_rend, "field 'buttonRecord'");
		target.buttonRecord = (Button) finder.castView(view, R.id.qav_bottombar_enable_user_rend, "field 'buttonRecord'");
		view = finder.findRequiredView(source, R.id.call_activity_teacher_avatar, "field 'teaAvatar'");
		target.teaAvatar = (ImageView) finder.castView(view, R.id.call_activity_teacher_avatar, "field 'teaAvatar'");
		view = finder.findRequiredView(source, R.id.call_activity_back, "field 'backIV' and method 'backToHide'");
		target.backIV = (ImageView) finder.castView(view, R.id.call_activity_back, "field 'backIV'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.backToHide();
			}
		});
		// These three views are looked up only to attach click handlers; no field keeps them,
		// which is why unbind has no entries for them.
		view = finder.findRequiredView(source, R.id.call_activity_dialog_close, "method 'closeSurplusLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.closeSurplusLayout();
			}
		});
		view = finder.findRequiredView(source, R.id.call_activity_recharge, "method 'recharge'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.recharge();
			}
		});
		// The hang-up handler goes straight to the activity's hangup method; debouncing here keeps
		// one tap from starting exitRoom twice.
		view = finder.findRequiredView(source, R.id.call_activity_hangup, "method 'hangup'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.hangup();
			}
		});
	}

	/**
	 * Clears exactly the 26 fields assigned in bind so the activity stops referencing its views
	 * after teardown; listeners already set on the views are not removed, only the activity's
	 * references are dropped.
	 */
	@Override public void unbind(T target) {
		target.overCallTimeLayout = null;
		target.overCallTimeTV = null;
		target.nullView = null;
		target.surplusTimeLayout = null;
		target.surplusTimeTV = null;
		target.callTimerTV = null;
		target.overTypeTV = null;
		target.teaName = null;
		target.circleWaveView = null;
		target.remindTimeLowLayout = null;
		target.remindTimeLowTV = null;
		target.wait_timeTV = null;
		target.switchCameraLayout = null;
		target.chatLayout = null;
		target.moneyIV = null;
		target.callingBottomBar = null;
		target.switchCameraTV = null;
		target.callWaitingInfoLayout = null;
		target.callingWaitLayout = null;
		target.unReadNumTV = null;
		target.titleBar = null;
		target.switchCameraIV = null;
		target.toggleCameraIV = null;
		target.buttonRecord = null;
		target.teaAvatar = null;
		target.backIV = null;
	}
}
