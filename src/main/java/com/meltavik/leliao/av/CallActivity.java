/*
 * Runs the student side of an audio/video call with a teacher. On create it reads the call
 * parameters from the intent, sends a call request over XMPP, starts a wait countdown and wait
 * music, and listens both for XMPP command replies and for broadcasts. When the teacher accepts,
 * login starts the AV context if needed, enterRoom joins the room, and the camera callback
 * registered in initCamera starts the call timer; its handler messages refresh the elapsed time,
 * show low-balance warnings and send a periodic XMPP status message. The call ends through
 * exitRoom, callEnd, netWorkHangup or hangupXMPPDisconect, with isFinishing stopping several of
 * these from running twice, and onDestroy releases timers, receiver and AV resources. Static
 * Config flags such as isCalling and callActivityIsVisible carry the call state to other
 * components.
 */
package com.meltavik.leliao.av;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.model.CourseRecord;
import com.meltavik.leliao.model.RequestBody;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.model.XMPP;
import com.meltavik.leliao.ui.activity.CourseCommentActivity;
import com.meltavik.leliao.ui.activity.GlobalDialogActivity;
import com.meltavik.leliao.ui.activity.RechargeActivity;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.waveView.CircleWaveView;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.TimerUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.leliao.xmpp.ChatActivity;
import com.meltavik.leliao.xmpp.MediaManager;
import com.meltavik.leliao.xmpp.XMPPService;
import com.meltavik.leliao.xmpp.XMPPUtils;
import com.meltavik.library.tencentAV.AVLibConfig;
import com.meltavik.library.tencentAV.AVOrientaionEventListener;
import com.meltavik.library.tencentAV.Logger;
import com.meltavik.library.tencentAV.MultiVideoMembersControlUI;
import com.meltavik.library.tencentAV.TencentAVCallback;
import com.meltavik.library.tencentAV.Util;
import com.meltavik.library.tencentAV.control.CreateRoomHandler;
import com.meltavik.library.tencentAV.control.QavsdkControl;
import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;
import com.tencent.av.sdk.AVAudioCtrl;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CallActivity extends Activity {
	@Bind(R.id.call_activity_over_call_time_rl)
	LinearLayout overCallTimeLayout;
	@Bind(R.id.call_activity_over_call_time_tv)
	TextView overCallTimeTV;
	@Bind(R.id.call_null_ng)
	View nullView;
	@Bind(R.id.call_surplus_layout)
	FrameLayout surplusTimeLayout;
	@Bind(R.id.call_activity_dialog_surplus_time_tv)
	TextView surplusTimeTV;

	@Bind(R.id.call_activity_timer)
	TextView callTimerTV;
	@Bind(R.id.call_activity_over_type)
	TextView overTypeTV;
	@Bind(R.id.call_activity_tea_name)
	TextView teaName;

	@Bind(R.id.call_activity_circleWaveView)
	CircleWaveView circleWaveView;
	@Bind(R.id.call_activity_remind_low_rl)
	RelativeLayout remindTimeLowLayout;
	@Bind(R.id.call_activity_remind_low_sec_tv)
	TextView remindTimeLowTV;
	@Bind(R.id.call_wait_time_tv)
	TextView wait_timeTV;
	@Bind(R.id.call_activity_camera_on_off)
	LinearLayout switchCameraLayout;
	@Bind(R.id.call_activity_send_msg)
	LinearLayout chatLayout;
	@Bind(R.id.call_activity_money)
	ImageView moneyIV;

	@Bind(R.id.av_activity_bottombar)
	LinearLayout callingBottomBar;
	@Bind(R.id.call_activity_onOfCamera_tv)
	TextView switchCameraTV;
	@Bind(R.id.call_activity_wait_info)
	RelativeLayout callWaitingInfoLayout;
	@Bind(R.id.av_activity_calling_wait_all)
	LinearLayout callingWaitLayout;
	@Bind(R.id.call_activity_unread_num_tv)
	TextView unReadNumTV;
	@Bind(R.id.call_activity_titlebar)
	LinearLayout titleBar;
	@Bind(R.id.call_activity_onOff_camera_iv)
	ImageView switchCameraIV;
	@Bind(R.id.call_activity_toggleCamera)
	ImageView toggleCameraIV;
	@Bind(R.id.qav_bottombar_enable_user_rend)
	Button buttonRecord;//开始录制

	@Bind(R.id.call_activity_teacher_avatar)
	ImageView teaAvatar;
	@Bind(R.id.call_activity_back)
	ImageView backIV;

	private QavsdkControl mQavsdkControl;
	private XMPPReceiver xmppReceiver;
	/**
	 * Taken by the first end path that checks it (network loss on a tick, teacher exit, XMPP
	 * timeout, commands 404 and 405) so that those end sequences do not start a second time.
	 */
	private boolean isFinishing = false;
	/**
	 * Remaining paid seconds, read from an int extra and compared with calling_time / 1000; zero
	 * turns the low-balance reminder off, and onResume replaces it after a recharge.
	 */
	private float left_time = 0F;
	private int roomId = 0;
	private String teacherName;
	private boolean isRecording = false;
	/**
	 * Makes the call timer, countdown cancel and recording start only on the first successful
	 * camera callback.
	 */
	private boolean isFirstTimer = true;
	/**
	 * Elapsed call time in milliseconds, copied from the refresh message's arg1; divided by 1000
	 * wherever seconds are needed.
	 */
	private int calling_time = 0;
	private Context ctx;
	private String chat_id = "";
	private DBHelper db = null;
	/**
	 * Becomes true when the room-entered callback fires; exitRoom and cancelTimerTask branch on
	 * it, and the end paths reset it.
	 */
	private boolean isConnected = false;
	private CountDownTimer mCallingCountDownTimer = null;
	/**
	 * Lets onResume skip restoring the in-call controls on the first resume right after onCreate.
	 */
	private boolean isFirstStart = true;
	private int mOnOffCameraErrorCode = 0;
	private int mSwitchCameraErrorCode = 0;
	private String teacher_user_id;
	private boolean teacher_is_visible = true;
	private boolean student_is_visible = true;
	private boolean isShowRemindTime = false;
	/**
	 * Set by recharge; onResume keeps refetching the balance on each resume until the server
	 * returns pay_flag 0.
	 */
	private boolean pressRechargeButton = false;
	/**
	 * Prefix of the timer text; XMPPReceiver swaps it when the XMPP connection drops or returns.
	 */
	private String CALLING_TIMER_TEXT = "通话中 ";
	/**
	 * Zero marks a free call: no low-balance reminder or forced hang-up, a fixed label in the
	 * balance panel, and the periodic status message is always sent.
	 */
	private float price;

	/**
	 * Main-thread handler fed by TimerUtil's refresh and periodic tasks and by the delayed
	 * CALLING_TIMER_OVER that each end path posts to finish the screen.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case TimerUtil.CALLING_TIMER_REFRESH_TIME:
					// Network loss with an active AV control hangs up once; otherwise arg1 carries
					// elapsed milliseconds, e.g. 125000 is shown through miles_HMS after the
					// prefix.
					if (!AccountUtils.getInstance(ctx).isNetworkAvailable() && mQavsdkControl != null) {
						if (!isFinishing) {
							isFinishing = true;
							netWorkHangup();
						}
					} else {
						calling_time = msg.arg1;
						callTimerTV.setText(CALLING_TIMER_TEXT + CommonUtils.miles_HMS(calling_time));
						handleRemindByLeftTime();
					}
					break;
				case TimerUtil.CALLING_TIMER_SAVE_MINUTE:
					// Integer division: left_time 300 and calling_time 125400 give 300 - 125 =
					// 175, so the message is sent; once left reaches 0 it is sent only for a free
					// call.
					int left = (int) (left_time - calling_time / 1000);
					if (left > 0 || price==0) {
						XMPPService.getInstance().sendMsg(XMPPUtils.getBodyMessage("avchat", teacher_user_id, roomId + "", chat_id, XMPPUtils.CALLING_SEND_XMPP_PER_30), null);
					}
					break;
				case TimerUtil.CALLING_TIMER_OVER:
					finish();
					break;
			}
		}
	};

	/**
	 * Toggles the balance panel; a second tap hides it. Uses float division, so left_time 300 and
	 * calling_time 125400 give (int) 174.6 = 174, which falls in the 120 to 180 band; 61 to 120
	 * and 60 or less (including negatives) get their own labels, and more than 180 is shown
	 * through secToHMS.
	 */
	@OnClick(R.id.call_activity_money)
	void viewSurplusTime() {
		if (isShowRemindTime) {
			isShowRemindTime = false;
			surplusTimeLayout.setVisibility(View.GONE);
			return;
		}
		isShowRemindTime = true;

		if (Config.student != null) {
			surplusTimeLayout.setVisibility(View.VISIBLE);
			if (price == 0F) {
				surplusTimeTV.setText("通话免费");
				return;
			}

			int left = (int) (left_time - calling_time / 1000F);
			if (left <= 180 && left > 120) {
				surplusTimeTV.setText("不足三分钟");
			} else if (left <= 120 && left > 60) {
				surplusTimeTV.setText("不足两分钟");
			} else if (left <= 60) {
				surplusTimeTV.setText("不足一分钟");
			} else {
				surplusTimeTV.setText(CommonUtils.secToHMS(left));
			}
		}
	}

	@OnClick(R.id.call_activity_dialog_close)
	void closeSurplusLayout() {
		isShowRemindTime = false;
		surplusTimeLayout.setVisibility(View.GONE);
	}

	/**
	 * The call keeps running while the recharge screen is open; the flag makes onResume refetch
	 * the remaining time on return.
	 */
	@OnClick(R.id.call_activity_recharge)
	void recharge() {
		pressRechargeButton = true;
		startActivity(new Intent(ctx, RechargeActivity.class));
	}

	/**
	 * User hang-up calls exitRoom directly, without the isFinishing check the other end paths use.
	 */
	@OnClick(R.id.call_activity_hangup)
	void hangup() {
		exitRoom(getString(R.string.calling_over));
	}

	@OnClick(R.id.call_activity_camera_on_off)
	void onOffCamera() {
		setOnOffCamera();
	}

	/**
	 * Acts only when recording is allowed and running; isRecording is cleared only in the success
	 * callback, and an error leaves state and button text unchanged.
	 */
	private void stopRecordVideo() {
		if (Config.isAllowRecordVideo) {
			if (isRecording) {
				AvManager.getInstance(ctx).stopRecordVideo(roomId, roomId, new TIMValueCallBack() {
					@Override
					public void onError(int errorCode, String errorMessage) {
					}

					@Override
					public void onSuccess(Object result) {
						isRecording = false;
						buttonRecord.setText(R.string.stop_recording_video);
					}
				});
			}
		}
	}

	/**
	 * The recording file name combines teacherName and chat_id; isRecording is set only once the
	 * start succeeds.
	 */
	private void startRecordVideo() {
		if (Config.isAllowRecordVideo) {
			final TIMAvManager.RecordParam recordParam = TIMAvManager.getInstance().new RecordParam();
			recordParam.setFilename("android录制-" + teacherName + "-chat_id-" + chat_id);
			recordParam.setWaterMark(true);
			AvManager.getInstance(ctx).startRecordVideo(roomId, roomId, recordParam, new TIMCallBack() {
				@Override
				public void onError(int errorCode, String errorMessage) {
					isRecording = false;
					Logger.e("开始录制，错误码" + errorCode + "---" + errorMessage);
				}

				@Override
				public void onSuccess() {
					Logger.e("开始录制");
					Logger.e(recordParam.filename());
					buttonRecord.setText(R.string.start_recording_video);
					isRecording = true;
				}
			});
		}
	}

	/**
	 * Opens the chat screen for Config.teacher and hides the back button; the teacher's user id
	 * must be numeric because it is parsed into the notification id that gets cleared.
	 */
	@OnClick(R.id.call_activity_send_msg)
	void sendMessage() {
		if (Config.teacher != null) {
			Intent intent = new Intent(ctx, ChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("teacher_user_id", Config.teacher.getUser_id());
			bundle.putString("realname", Config.teacher.getRealname());
			bundle.putString("avatar", Config.teacher.getAvatar());
			bundle.putInt("is_teacher", 1);
			Config.chat_bg_transparent = true;
			intent.putExtras(bundle);
			startActivity(intent);
			backIV.setVisibility(View.INVISIBLE);
			XMPPService.getInstance().clearNotification(Integer.parseInt(Config.teacher.getUser_id()));
		}
	}

	/**
	 * A non-zero result clears the control's switch-in-progress flag so a later switch can start;
	 * the switch icon is then refreshed from the camera state.
	 */
	@OnClick(R.id.call_activity_toggleCamera)
	void toggleCamera() {
		AvManager.getInstance(ctx).switchCamera(new TencentAVCallback.ISwitchCameraCallback() {
			@Override
			public void ISwitchCameraComplete(int code) {
				mSwitchCameraErrorCode = code;

				if (mSwitchCameraErrorCode != 0) {
					mQavsdkControl.setIsInSwitchCamera(false);
				}

				refreshCameraUI();
			}
		});
	}

	/**
	 * Hides the window without finishing, so the call keeps running; onNewIntent or a "setVisible"
	 * broadcast shows it again.
	 */
	@OnClick(R.id.call_activity_back)
	void backToHide() {
		Config.callActivityIsVisible = false;
		setVisible(false);
	}

	/**
	 * Relaunching the running activity brings the hidden call window back and marks it visible.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		setVisible(true);
		Config.callActivityIsVisible = true;
		XMPPService.getInstance().isAllowShowFloatView = true;
		super.onNewIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on for as long as this window is shown.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.av_activity);
		// Must precede initView, which writes to bound views such as teaName and teaAvatar.
		ButterKnife.bind(this);
		AppManager.getAppManager().addActivity(this);
		initView();
	}

	/**
	 * Order matters: intent data first because every later step uses roomId and chat_id, ctx
	 * before DBHelper and the AV calls, and mQavsdkControl before initCamera, whose callback uses
	 * it. The call request (command 100) is sent before the reply callback and receiver are
	 * registered.
	 */
	private void initView() {
		getIntentData();
		ctx = this;
		db = DBHelper.getInstance(ctx);
		initData();
		mQavsdkControl = AVLibConfig.getQavsdkControl();
		initCamera();
		sendRequestMsg("avchat", 100, roomId + "", chat_id);
		registerRequestXMPPCallback();
		registerXMPPReceiver();
		// The wait countdown writes to wait_timeTV and is cancelled on refusal, when the call
		// starts or in onDestroy.
		mCallingCountDownTimer = TimerUtil.callingCountDownTimer(ctx, wait_timeTV, chat_id, roomId);
		mCallingCountDownTimer.start();
		adminSubWindow(1);
		XMPPService.getInstance().showCallNotification();
		AVOrientaionEventListener.getInstance(ctx).registerOrientationListener();
		Config.isCalling = true;
		Config.callActivityIsVisible = true;
		playWaitMusic();
	}

	/**
	 * Releases any playing audio first, then plays the wait clip; when it finishes, the wave
	 * animation is hidden and a second clip plays. Acceptance calls MediaManager.release, which
	 * cuts the chain short.
	 */
	private void playWaitMusic() {
		MediaManager.release();
		MediaManager.playAudio(ctx, R.raw.calling_wait_music, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				circleWaveView.setVisibility(View.GONE);
				MediaManager.release();
				MediaManager.playAudio(ctx, R.raw.nobody_receiver_music, new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						MediaManager.release();
					}
				});
			}
		});
	}

	/**
	 * The receiver registered here is unregistered in onDestroy.
	 */
	private void registerXMPPReceiver() {
		xmppReceiver = new XMPPReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("remind_msg");
		intentFilter.addAction("hangup_home5");
		intentFilter.addAction("setVisible");
		intentFilter.addAction("Replaced by new connection");
		intentFilter.addAction("com.tencent.avsdk.TEACHER_CLOSE_CAMERA");
		intentFilter.addAction("com.tencent.avsdk.TEACHER_OPEN_CAMERA");
		intentFilter.addAction("xmpp_connected");
		intentFilter.addAction("xmpp_disconnected");
		intentFilter.addAction("com.tencent.avsdk.XMPP_CONNECTION_TIMEOUT");
		intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
		registerReceiver(xmppReceiver, intentFilter);
	}

	class XMPPReceiver extends BroadcastReceiver {
		/**
		 * action must be non-null, since equals is called on it. On ringing during a call without
		 * Wi-Fi it runs netWorkHangup; off-hook during a call sends STUDENT_OFFHOOK to the
		 * teacher.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("remind_msg")) {
				refreshUnReadFlag();
			} else if (action.equals("xmpp_disconnected")) {
				CALLING_TIMER_TEXT = "通话 ";
			} else if (action.equals("xmpp_connected")) {
				CALLING_TIMER_TEXT = "通话中 ";
			} else if (action.equals("hangup_home5")) {
				exitRoom(getString(R.string.calling_over));
			} else if (action.equals("setVisible")) {
				setVisible(true);
				Config.callActivityIsVisible = true;
			} else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
				TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
				switch (tm.getCallState()) {
					case TelephonyManager.CALL_STATE_RINGING://呼叫
						if (Config.isCalling) {
							if (!AccountUtils.getInstance(ctx).isWIFI()) {//网络原因造成的挂断
								netWorkHangup();
							}
						}
						break;
					case TelephonyManager.CALL_STATE_OFFHOOK: //接听或拨打//来电话
						if (Config.isCalling) {
							XMPPService.getInstance().sendMsg(XMPPUtils.getBodyMessage("avchat", teacher_user_id, roomId + "", chat_id, XMPPUtils.STUDENT_OFFHOOK), null);
						}
						break;
					case TelephonyManager.CALL_STATE_IDLE://空闲
						break;
				}
			} else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {//去电话

			} else if (action.equals("com.tencent.avsdk.TEACHER_CLOSE_CAMERA")) {
				showOrHideGLVideo(false, intent);
			} else if (action.equals("com.tencent.avsdk.TEACHER_OPEN_CAMERA")) {
				showOrHideGLVideo(true, intent);
			} else if (action.equals("com.tencent.avsdk.XMPP_CONNECTION_TIMEOUT")) {
				if (!isFinishing) {
					isFinishing = true;
					exitRoom(getString(R.string.net_is_not_well_hangup));
				}
			} else if (action.equals("Replaced by new connection")) {
				XMPPService.getInstance().clearNotification(Config.CALL_NOTIFICATION_ID);
				startActivity(new Intent(ctx, GlobalDialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				hangupXMPPDisconect();
			}
		}
	}

	/**
	 * Missing int and float extras default to 0, so a missing room_id makes enterRoom do nothing;
	 * string extras may be null.
	 */
	private void getIntentData() {
		left_time = getIntent().getIntExtra("left_time", 0);
		roomId = getIntent().getIntExtra("room_id", 0);
		chat_id = getIntent().getStringExtra("chat_id");
		teacherName = getIntent().getStringExtra("realname");
		teacher_user_id = getIntent().getStringExtra("teacher_user_id");
		price = getIntent().getFloatExtra("price", 0F);
	}

	/**
	 * Requires Config.student to be set, since its user id is read without a null check.
	 */
	private void initData() {
		MultiVideoMembersControlUI.user_id = Config.student.getUser_id();
		teaName.setText(teacherName);

		if (Config.teacher != null) {
			ImageUtil.loadImage(Config.teacher.getAvatar(), teaAvatar, R.drawable.default_teacher_avatar);
		}
	}

	public void sendRequestMsg(String to, int cmd, String roomId, String chat_id) {
		org.jivesoftware.smack.packet.Message message = XMPPUtils.getBodyMessage(to, teacher_user_id, roomId, chat_id, cmd);
		XMPPService.getInstance().sendMsg(message, null);
	}

	/**
	 * Except for the isFinishing step of 405, each command acts only when its chat id matches this
	 * call's chat_id, so replies meant for other calls are ignored; isWaitCallXMPP is cleared
	 * again in onDestroy.
	 */
	private void registerRequestXMPPCallback() {
		XMPPService.isWaitCallXMPP = true;
		AvManager.getInstance(ctx).receiveXMPPRequest(new TencentAVClient.IReceiverCallXMPPCallback<RequestBody>() {
			@Override
			public void receiver(XMPP<RequestBody> msg) {
				Logger.e(msg.toString());
				int cmd = msg.getBody().getCmd();
				String chatId = msg.getBody().getChat_id();
				switch (cmd) {
					case XMPPUtils.TEACHER_ALLOW_CALL_REQUEST:
						if (chatId.equals(chat_id)) {
							MediaManager.release();
							login();
						}
						break;
					// On refusal the countdown stops, the refusal text is shown, and the screen
					// finishes only after the hang-up clip completes.
					case XMPPUtils.TEACHER_REFUSE_CALL_REQUEST:
						if (chatId.equals(chat_id)) {
							Config.isCalling = false;
							MediaManager.release();
							adminSubWindow(2);
							mCallingCountDownTimer.cancel();
							wait_timeTV.setText(getString(R.string.teacher_refuse_request));
							MediaManager.playAudio(ctx, R.raw.teacher_hungup_music, new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									XMPPService.getInstance().clearNotification(Config.CALL_NOTIFICATION_ID);
									finish();
								}
							});
						}
						break;
					case XMPPUtils.TEACHER_EXITROOM_CALL_FINISH:
						if (chatId.equals(chat_id) && !isFinishing) {
							isFinishing = true;
							exitRoom(getString(R.string.teacher_huangup));
						}
						break;
					case XMPPUtils.TEACHER_MIC_CAMERA_HAVE_PROBLEM://检测到老师没有打开麦克风
						if (chatId.equals(chat_id)) {
							Config.isCalling = false;
							MediaManager.release();
							ToastUtil.showToast(ctx, getString(R.string.teacher_mic_have_problem));
							finish();
						}
						break;
					case 404:
						if (chatId.equals(chat_id) && !isFinishing) {
							isFinishing = true;
							if (Config.isCalling) {
								exitRoom(getString(R.string.teacher_exception_hangup));
							}
						}
						break;
					// Any 405 takes isFinishing even for another chat id; callEnd runs only for
					// this chat while the call is active, and isCalling is cleared in every case.
					case 405:
						if (!isFinishing) {
							isFinishing = true;
							if (Config.isCalling && chatId.equals(chat_id)) {
								callEnd();
							}
						}
						Config.isCalling = false;
						break;
				}
			}
		});
	}

	/**
	 * After the first resume, restores the controls onPause hid; the switch and back buttons
	 * return only when the camera is enabled and the room is connected.
	 */
	@Override
	public void onResume() {
		super.onResume();
		XMPPUtils.call_activity_is_front = true;
		if (!isFirstStart) {
			if (mQavsdkControl != null) {
				if (mQavsdkControl.getIsEnableCamera()) {
					if (isConnected) {
						toggleCameraIV.setVisibility(View.VISIBLE);
						AVOrientaionEventListener.getInstance(ctx).startOrientationListener();
						backIV.setVisibility(View.VISIBLE);
					}
				}
			}
			callingBottomBar.setVisibility(View.VISIBLE);
			titleBar.setVisibility(View.VISIBLE);
			callTimerTV.setVisibility(View.VISIBLE);
			moneyIV.setVisibility(View.VISIBLE);
		}
		refreshUnReadFlag();
		isFirstStart = false;
		if (pressRechargeButton) {
			TeacherApi.getInstance(ctx).endRefreshLeftTimeApi("end_chat_room", chat_id, new IApiCallback<CourseRecord>() {
				@Override
				public void onComplete(Result<CourseRecord> obj) {
					if (obj != null && !obj.isError()) {
						if (obj.data != null) {
							if (obj.data.getPay_flag() == 0) {
								left_time = obj.data.getLeft_time();
								// Rounds down to a whole minute, e.g. 437 becomes 437 - 17 = 420.
								left_time -= left_time % 60F;
								pressRechargeButton = false;
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Hides the in-call controls and stops orientation tracking; onResume restores them.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		callingBottomBar.setVisibility(View.INVISIBLE);
		toggleCameraIV.setVisibility(View.GONE);
		moneyIV.setVisibility(View.INVISIBLE);
		XMPPUtils.call_activity_is_front = false;
		AVOrientaionEventListener.getInstance(ctx).stopOrientationListener();
	}

	/**
	 * super is not called, so back only hides the window and never closes the activity.
	 */
	@Override
	public void onBackPressed() {
		if (Config.callActivityIsVisible) {
			setVisible(false);
			Config.callActivityIsVisible = false;
		}
	}

	/**
	 * Ends by clearing the global call flags, stopping both timer tasks and the countdown,
	 * destroying and dropping the AV control, unregistering the receiver and stopping the AV
	 * context.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.closeDB();
		AVOrientaionEventListener.getInstance(ctx).stopOrientationListener();
		XMPPService.getInstance().clearNotification(Config.CALL_NOTIFICATION_ID);
		if (XMPPService.getInstance().imageView != null) {
			XMPPService.getInstance().imageView.removeFloatView();
			XMPPService.getInstance().imageView = null;
		}
		Config.isCalling = false;
		Config.callActivityIsVisible = false;
		XMPPService.isWaitCallXMPP = false;
		ButterKnife.unbind(this);
		TimerUtil.cancelRefreshTask();
		TimerUtil.cancelSendXMPPTask_30s();
		mCallingCountDownTimer.cancel();
		mQavsdkControl.onDestroy();
		mQavsdkControl = null;
		XMPPUtils.call_activity_is_front = false;
		if (xmppReceiver != null) {
			unregisterReceiver(xmppReceiver);
		}
		AvManager.getInstance(ctx).stopContext();
	}

	/**
	 * Shared teardown runs first: cancelTimerTask shows the final duration while isConnected is
	 * still true. The connected branch notifies teacher and server and may open the comment
	 * screen; otherwise it sends STUDENT_OFF_TEACHER_NOT_RECEIVER and finishes at once.
	 */
	private void exitRoom(String finishText) {
		Config.isCalling = false;
		sendBroadcast(new Intent("call_finish_chat_activity"));
		circleWaveView.setVisibility(View.GONE);
		adminSubWindow(2);
		callingBottomBar.setVisibility(View.INVISIBLE);
		cancelTimerTask();
		MediaManager.release();
		AVOrientaionEventListener.getInstance(ctx).stopOrientationListener();
		XMPPService.getInstance().clearNotification(Config.CALL_NOTIFICATION_ID);
		if (isConnected) {
			stopRecordVideo();
			overTypeTV.setText(finishText);
			// A key press on the progress dialog closes the screen only when there is no network.
			DialogHelper.showProgressDialog(this, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (!Util.isNetworkAvailable(ctx)) {
						DialogHelper.dismissProgressDialog();
						if (mQavsdkControl != null) {
							mQavsdkControl.onDestroy();
						}
						finish();
					}
					return false;
				}
			});
			XMPPService.getInstance().sendMsg(XMPPUtils.getBodyMessage("avchat", teacher_user_id, roomId + "", chat_id, XMPPUtils.STUDENT_EXITROOM_CALL_FINISH), null);
			// Duration is sent in whole seconds; 59999 ms gives 59 and fails the 60000 ms check,
			// so callEnd runs and no comment screen appears.
			TeacherApi.getInstance(ctx).endChatRoomApi("end_chat_room", (calling_time / 1000), chat_id, new IApiCallback<CourseRecord>() {
				@Override
				public void onComplete(Result<CourseRecord> obj) {
					if (!obj.isError() && obj.data != null) {
						Logger.e(obj.toString());
						if (calling_time >= 60 * 1000) {//只有打了60秒及其以上，才能评论
							// The course record is fetched 3 seconds after the server accepts the
							// end request.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									TeacherApi.getInstance(ctx).getCourseRecordInfo("get_course_info", chat_id, new IApiCallback<CourseRecord>() {
										@Override
										public void onComplete(final Result<CourseRecord> obj) {
											if (!obj.isError() && obj.data != null) {
												if (mQavsdkControl.getAVContext() != null) {
													AvManager.getInstance(ctx).exitRoom(new TencentAVCallback.ICloseRoomComplete() {
														@Override
														public void OnCloseRoomComplete() {
															getStudentInfo(obj.data);
															isConnected = false;
														}
													});
												} else {
													isConnected = false;
													getStudentInfo(obj.data);
												}
											} else {
												callEnd();
											}
										}
									});
								}
							}, 3000);
						} else {
							callEnd();
						}
					} else {
						callEnd();
					}
				}
			});
		} else {
			Logger.e("未接通学生挂断，发送的消息");
			XMPPService.getInstance().sendMsg(XMPPUtils.getBodyMessage("avchat", teacher_user_id, roomId + "", chat_id, XMPPUtils.STUDENT_OFF_TEACHER_NOT_RECEIVER), null);
			mQavsdkControl.onDestroy();
			finish();
		}
		// Analytics runs on both branches: 9999 ms is 9 s and counts as short; 10000 ms or more
		// counts as long.
		Map<String, String> params = new HashMap<>();
		params.put("call", "call");
		if (calling_time / 1000 >= 10) {
			MobclickAgent.onEventValue(this, "long_call", params, calling_time);
		} else {
			MobclickAgent.onEventValue(this, "short_call", params, calling_time);
		}
	}

	/**
	 * Leaves the AV room, then dismisses the progress dialog, destroys the control and finishes
	 * one second later through the handler.
	 */
	private void callEnd() {
		AvManager.getInstance(ctx).exitRoom(new TencentAVCallback.ICloseRoomComplete() {
			@Override
			public void OnCloseRoomComplete() {
				DialogHelper.dismissProgressDialog();
				isConnected = false;
				if (mQavsdkControl != null) {
					mQavsdkControl.onDestroy();
				}
				handler.sendEmptyMessageDelayed(TimerUtil.CALLING_TIMER_OVER, 1000);
			}
		});
	}

	/**
	 * Passes the value to XMPPService as the "event" extra; the code sends 1 when the call starts
	 * and 2 when it ends.
	 */
	private void adminSubWindow(int value) {
		Intent mServiceIntent = new Intent(ctx, XMPPService.class);
		mServiceIntent.putExtra("event", value);
		ctx.startService(mServiceIntent);
	}

	/**
	 * With no network the screen finishes after one second. Otherwise the student profile and
	 * balance label are refreshed (Config.tv_chat_balance must be set), and a record with comment
	 * id 0 opens the comment screen carrying the call time in milliseconds and chat_id. Every path
	 * finishes after one second.
	 */
	private void getStudentInfo(final CourseRecord courseRecord) {
		if (!AccountUtils.getInstance(ctx).isNetworkAvailable()) {
			DialogHelper.dismissProgressDialog();
			handler.sendEmptyMessageDelayed(TimerUtil.CALLING_TIMER_OVER, 1000);
		} else {
			ProfileApi.getInstance(ctx).getStudentInfo(ProfileApi.GET_STUDENT_INFO, new IApiCallback<Student>() {
				@Override
				public void onComplete(Result<Student> obj) {
					DialogHelper.dismissProgressDialog();
					if (obj.data != null && !obj.isError()) {
						Config.student = obj.data;
						Config.tv_chat_balance.setText("￥" + Config.student.getChat_balance());
						if (courseRecord.getChatroom_comment_id() == 0) {
							courseRecord.setCallTime(calling_time);
							courseRecord.setId(chat_id);
							startActivity(new Intent(ctx, CourseCommentActivity.class).putExtra("course_record", courseRecord));
						}
						handler.sendEmptyMessageDelayed(TimerUtil.CALLING_TIMER_OVER, 1000);
					} else {
						handler.sendEmptyMessageDelayed(TimerUtil.CALLING_TIMER_OVER, 1000);
					}
				}
			});
		}
	}

	/**
	 * The button stays disabled until initCamera's callback re-enables it. Label and icon are
	 * picked from the state read before toggling, and a non-zero toggle result clears the
	 * in-progress flag.
	 */
	private void setOnOffCamera() {
		switchCameraLayout.setEnabled(false);
		boolean isEnable = mQavsdkControl.getIsEnableCamera();

		if (isEnable) {
			switchCameraTV.setText(getResources().getString(R.string.audio_open_camera_acc_txt));
			switchCameraIV.setImageResource(R.drawable.call_activity_open_camera);
		} else {
			switchCameraTV.setText(getResources().getString(R.string.audio_close_camera_acc_txt));
			switchCameraIV.setImageResource(R.drawable.call_activity_close_camera);
		}

		mOnOffCameraErrorCode = mQavsdkControl.toggleEnableCamera();

		refreshCameraUI();

		if (mOnOffCameraErrorCode != 0) {
			mQavsdkControl.setIsInOnOffCamera(false);

			refreshCameraUI();
		}
		initCamera();
	}

	/**
	 * On code 0 the first time, it fades out the wait layout, starts the call timer, cancels the
	 * countdown and closes the chat screen. Every successful result shows the in-call controls and
	 * sets this user's id and local video flag on the control. It is called again after each
	 * camera toggle.
	 */
	private void initCamera() {
		AvManager.getInstance(ctx).setOnOffCamera(new TencentAVCallback.ISetOnOffCameraCallback() {
			@Override
			public void ISetOnOffCameraComplete(boolean isEnable, int code) {
				switchCameraLayout.setEnabled(true);
				refreshCameraUI();
				mOnOffCameraErrorCode = code;
				if (mOnOffCameraErrorCode == 0) {
					if (mQavsdkControl.getIsEnableCamera()) {
						callingWaitLayout.setVisibility(View.GONE);
					}
					if (isFirstTimer) {
						callingWaitLayout.startAnimation(fadeAnimation(false));
						startTimerCallTime();
						mCallingCountDownTimer.cancel();
						isFirstTimer = false;
						sendBroadcast(new Intent("call_finish_chat_activity"));//接收到通话开始的广播后，把聊天界面finish掉
					}
					callingBottomBar.setVisibility(View.VISIBLE);
					callWaitingInfoLayout.setVisibility(View.GONE);
					switchCameraLayout.setVisibility(View.VISIBLE);
					chatLayout.setVisibility(View.VISIBLE);
					mQavsdkControl.setSelfId(XMPPUtils.mSelfIdentifier);
					mQavsdkControl.setLocalHasVideo(isEnable, XMPPUtils.mSelfIdentifier);
				}
			}
		});
	}

	/**
	 * Requires an AV context, since its audio control is used without a null check; turns on
	 * speaker and mic and starts orientation tracking, which drives the bar hiding set up here.
	 */
	private void startTimerCallTime() {
		callTimerTV.setVisibility(View.VISIBLE);
		TimerUtil.refreshCallingTimeTimer(handler);
		TimerUtil.sendXMPPTask_30s(handler);
		AVAudioCtrl avAudioCtrl = mQavsdkControl.getAVContext().getAudioCtrl();
		avAudioCtrl.setAudioOutputMode(4102);
		avAudioCtrl.enableSpeaker(true);
		avAudioCtrl.enableMic(true);
		AVOrientaionEventListener.getInstance(ctx).registerOrientationListener();
		AVOrientaionEventListener.getInstance(ctx).startOrientationListener();
		setShowOrHideEditLayoutListener();
		startRecordVideo();
	}

	/**
	 * The camera-switch icon appears only while the camera is enabled.
	 */
	private void refreshCameraUI() {
		boolean isEnable = mQavsdkControl.getIsEnableCamera();

		if (isEnable) {
			toggleCameraIV.setVisibility(View.VISIBLE);
		} else {
			toggleCameraIV.setVisibility(View.GONE);
		}
	}

	/**
	 * A missing student finishes the screen. A new AV context is started only if none exists; if
	 * creation fails, exitRoom runs its not-connected branch.
	 */
	public void login() {
		if (Config.student == null) {
			finish();
			return;
		}
		if (mQavsdkControl.getAVContext() == null) {
			AvManager.getInstance(ctx).startContext(Config.student.getUser_id(), Config.student.getTls_sign(), new TencentAVCallback.ICreateContextCallback() {
				@Override
				public void OnStartContextComplete(int loginCode) {
					circleWaveView.setVisibility(View.GONE);
					if (mQavsdkControl.getAVContext() == null) {
						ToastUtil.showToast(ctx, "视频请求初始化失败，请稍候重试");
						exitRoom(getString(R.string.calling_over));
					} else {
						enterRoom(roomId);
					}
				}
			});
		} else {
			enterRoom(roomId);
		}
	}

	/**
	 * Room id 0 does nothing. On entry it clears any pending room timeout, tells the teacher
	 * STUDENT_ENTER_ROOM, posts a new 15 s timeout and attaches the video views.
	 */
	private void enterRoom(final int room_id) {
		if (room_id != 0) {
			AvManager.getInstance(ctx).enterRoom(room_id, new TencentAVCallback.ICreateRoomCallback() {
				@Override
				public void OnCreateRoomComplete(int resultCode) {
					CreateRoomHandler.getInstance().removeMessages(AVLibConfig.MSG_CREATE_ROOM_TIMEOUT);
					isConnected = true;
					XMPPService.getInstance().sendMsg(XMPPUtils.getBodyMessage("avchat", teacher_user_id, room_id + "", chat_id, XMPPUtils.STUDENT_ENTER_ROOM), null);
					XMPPUtils.isFirstCall = false;
					CreateRoomHandler.getInstance().sendEmptyMessageDelayed(AVLibConfig.MSG_CREATE_ROOM_TIMEOUT, 15 * 1000);
					if (mQavsdkControl.getAVContext() != null) {
						mQavsdkControl.setNetType(Util.getNetWorkType(ctx));
						mQavsdkControl.onCreate(getApplication(), R.id.av_video_layer_ui, R.id.qav_gaudio_gridlayout, R.id.av_video_glview, findViewById(android.R.id.content));
					} else {
						finish();
					}
				}
			});
		}
	}

	/**
	 * Loads a new Animation instance on each call, so every caller can attach its own listener.
	 */
	public Animation fadeAnimation(boolean isFadeIn) {
		Animation animation;
		if (isFadeIn) {
			animation = AnimationUtils.loadAnimation(ctx, R.anim.alpha_in);
		} else {
			animation = AnimationUtils.loadAnimation(ctx, R.anim.alpha_out);
		}
		return animation;
	}

	/**
	 * Skipped when left_time is 0 or the call is free. For example, left_time 600 and calling_time
	 * 421000 give 600 - 421 = 179, which shows "179s". At 0 or below the banner is hidden and the
	 * call ends with the low-balance text.
	 */
	private void handleRemindByLeftTime() {
		int left = (int) (left_time - calling_time / 1000);
		if (left_time == 0F) {
			return;
		} else if (price==0){
			return;
		}

		if (left <= 180) {
			remindTimeLowLayout.setVisibility(View.VISIBLE);
			remindTimeLowTV.setText(left + "s");

			if (left <= 0) {
				remindTimeLowLayout.setVisibility(View.GONE);
				exitRoom(getString(R.string.credit_low_hangup));
			}
		} else {
			remindTimeLowLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Local teardown only: it does not notify the teacher or the server, then finishes one second
	 * later.
	 */
	private void netWorkHangup() {
		XMPPService.getInstance().clearNotification(Config.CALL_NOTIFICATION_ID);
		mQavsdkControl.exitRoom();
		mQavsdkControl.onDestroy();
		cancelTimerTask();
		overTypeTV.setText(R.string.net_is_not_well_hangup);
		adminSubWindow(2);
		handler.sendEmptyMessageDelayed(TimerUtil.CALLING_TIMER_OVER, 1000);
	}

	/**
	 * Stops both TimerUtil tasks; the final duration is shown only after a connected call, and the
	 * wait layout returns as the backdrop for the end text.
	 */
	private void cancelTimerTask() {
		TimerUtil.cancelSendXMPPTask_30s();
		TimerUtil.cancelRefreshTask();
		if (isConnected) {
			overCallTimeLayout.setVisibility(View.VISIBLE);
			overCallTimeTV.setText(CommonUtils.formatCallTime(calling_time));
		}
		callingWaitLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Acts only when connected: it reports the duration, then either leaves the room and finishes,
	 * or on a server error falls back to callEnd.
	 */
	private void hangupXMPPDisconect() {//用户手机连接XMPP失败或被踢下线
		if (isConnected) {
			TeacherApi.getInstance(ctx).endChatRoomApi("end_chat_room", (calling_time / 1000), chat_id, new IApiCallback<CourseRecord>() {
				@Override
				public void onComplete(Result<CourseRecord> obj) {
					if (!obj.isError() && obj.data != null) {
						Logger.e(obj.toString());
						AvManager.getInstance(ctx).exitRoom(new TencentAVCallback.ICloseRoomComplete() {
							@Override
							public void OnCloseRoomComplete() {
								cancelTimerTask();
								mQavsdkControl.onDestroy();
								isConnected = false;
								Config.isCalling = false;
								adminSubWindow(2);
								finish();
							}
						});
					} else {
						cancelTimerTask();
						Config.isCalling = false;
						adminSubWindow(2);
						callEnd();
					}
				}
			});
		}
	}

	/**
	 * The user id is read from the extra whose key equals the action. A teacher match toggles
	 * video target 1; a student match records the student flag only. With both hidden the GL video
	 * is hidden behind the background; otherwise a fade-out shows it.
	 */
	private void showOrHideGLVideo(final boolean type, Intent intent) {
		if (teacher_user_id.equals(intent.getStringExtra(intent.getAction()))) {
			mQavsdkControl.setTargetIndex(1, type);
			teacher_is_visible = type;
		} else if (Config.student.getUser_id().equals(intent.getStringExtra(intent.getAction()))) {
			student_is_visible = type;
		}

		if (!student_is_visible && !teacher_is_visible) {
			mQavsdkControl.hideGLVideo();
			nullView.setBackgroundResource(R.drawable.call_activity_bg);
		} else {
			Animation animation = fadeAnimation(false);
			nullView.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mQavsdkControl.showGLVideo();
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					nullView.setBackgroundResource(R.drawable.call_video_transparent_bg);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}
	}

	/**
	 * Also writes the count back to the collection table; the badge is capped, so 150 shows "99+".
	 */
	private void refreshUnReadFlag() {
		if (Config.teacher != null) {
			int unRendCount = db.getUnReadMsgNumByTeacherId(Config.teacher.getUser_id());
			db.updateCollectionUnreadCount(unRendCount, Config.teacher.getUser_id());
			if (unRendCount == 0) {
				unReadNumTV.setVisibility(View.GONE);
			} else {
				unReadNumTV.setVisibility(View.VISIBLE);
				if (unRendCount > 99) {
					unReadNumTV.setText("99+");
				} else {
					unReadNumTV.setText("" + unRendCount);
				}
			}
		}
	}

	/**
	 * In landscape the timer is rotated by 360 - angle and both bars are hidden; in portrait they
	 * return. The null checks guard callbacks that arrive after unbind.
	 */
	private void setShowOrHideEditLayoutListener() {
		AVOrientaionEventListener.getInstance(ctx).setiHorizontalScreen(new TencentAVCallback.IHorizontalScreen() {
			@Override
			public void hideEditLayout(float angle) {
				if (callingBottomBar != null && titleBar != null) {
					callTimerTV.setRotation(360F - angle);
					callingBottomBar.setVisibility(View.INVISIBLE);
					titleBar.setVisibility(View.INVISIBLE);
				}
			}
		});
		AVOrientaionEventListener.getInstance(ctx).setiVerticalScreen(new TencentAVCallback.IVerticalScreen() {
			@Override
			public void showEditLayout(float angle) {
				if (callingBottomBar != null && titleBar != null) {
					callTimerTV.setRotation(angle);
					callingBottomBar.setVisibility(View.VISIBLE);
					titleBar.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
