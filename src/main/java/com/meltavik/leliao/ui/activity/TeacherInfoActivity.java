/*
 * Shows one teacher's profile as a pull-to-refresh list: the header holds the teacher's details
 * and the rows are that teacher's comments. initView reads the teacher id and request tag from the
 * intent and calls getTeacherInfo. That method stores the reply in the shared Config.teacher,
 * fills the header through initTeacher and then fetches comment page 1; pulling down repeats this,
 * and pulling up fetches the next page. The header buttons favourite the teacher, open chat, play
 * the audio intro or start a call, which asks the server for a chat room and opens CallActivity
 * once camera permission is granted. Most methods read Config.teacher, so they expect a successful
 * getTeacherInfo first.
 */
package com.meltavik.leliao.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.av.CallActivity;
import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.model.RequestChatRoom;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.model.TeacherComment;
import com.meltavik.leliao.model.TeacherCommentList;
import com.meltavik.leliao.ui.activity.courseHelp.TeacherInfoTeachActivity;
import com.meltavik.leliao.ui.adapter.TeacherEvaluateAdapter;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.ExpandableTextView;
import com.meltavik.leliao.ui.customview.FlowLayout;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;
import com.meltavik.leliao.ui.fragment.AllTeacherFragment;
import com.meltavik.leliao.ui.fragment.MyTeacherFragment;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.PermissionUtils;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.leliao.xmpp.ChatActivity;
import com.meltavik.leliao.xmpp.MediaManager;
import com.meltavik.library.tencentAV.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 老师详情界面
 */
public class TeacherInfoActivity extends BaseScrollActivity {

	private TeacherEvaluateAdapter mAdapter;

	/**
	 * Comment rows shown below the header; getComments replaces this reference on page 1 and
	 * appends to it on later pages, handing it to the adapter each time.
	 */
	private List<TeacherComment> mList = new ArrayList<>();
	private View headView;
	/**
	 * True until the first successful info load; it decides whether getTeacherInfo shows a
	 * blocking progress dialog and whether initTeacher hides the floating call bar.
	 */
	private boolean isFirstLoad = true;
	private PullToRefreshLayout ptrl;
	private ListView listView;

	/**
	 * Last successful chat room reply, kept so onRequestPermissionsResult can open the call after
	 * the user grants camera permission.
	 */
	private Result<RequestChatRoom> obj;
	/**
	 * These tags are passed with each request and used again in onDestroy to cancel whatever is
	 * still pending under them.
	 */
	public static final String VOLLEY_REQUEST_CHAT_ROOM_TAG = "request_chatRoom";
	private final String ADDFAVOURITE = "add_favorite";
	private final String DELETEFAVOURITE = "delete_favorite";
	private ViewHolder mHolder;

	/**
	 * Public and static, so it outlives this screen and is overwritten by each teacher page that
	 * opens.
	 */
	public static String teacher_id;
	/**
	 * Request tag taken from the intent; getTeacherInfo sends with it, and both the loading
	 * dialog's back key and onDestroy cancel by it.
	 */
	private String tag;

	/**
	 * Local copy of the fan count, moved by one after each successful favourite change and written
	 * back to Config.teacher.
	 */
	private int fans = 0;
	/**
	 * Next comment page to request; reset to 1 on refresh and on each info load, and incremented
	 * only after a page that returned rows.
	 */
	private int page = 1;
	/**
	 * True while the audio intro plays; onResume restarts the animation when it is set.
	 */
	private boolean isPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.teacher_info_activity);

        initView();

		// Counts each opening of this screen as an analytics event.
		MobclickAgent.onEvent(this, "teacherInfo_click");
	}

	/** Opens a teacher's page as the teacher lists do; this version of the page reads no flag. */
	public static void start(android.content.Context context, String teacherId, boolean flag) {
		context.startActivity(new Intent(context, TeacherInfoActivity.class).putExtra("teacher_id", teacherId).putExtra("tag", "get_teacherInfo"));
	}

	private void initView() {
		Intent intent = getIntent();

		ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (ListView) ptrl.getPullableView();
		// The header is inflated on its own and added before the adapter is set, so it scrolls
		// with the comments as the list's first item.
		headView = View.inflate(this, R.layout.teacher_info_header, null);
		listView.addHeaderView(headView);

		// The listener runs on a layout pass after onCreate, by which time mHolder has been
		// created below. It removes itself, so the scroll listener is installed once, using the
		// call button's top offset within the header measured after layout.
		headView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				listViewSetOnScrollListener(listView, headView, mHolder.iv_callTeacher.getTop());
			}
		});

		// Binds the header views; every later use of mHolder depends on this.
		mHolder = new ViewHolder(headView);

		mAdapter = new TeacherEvaluateAdapter(this, mList);
		listView.setAdapter(mAdapter);

		setListener();

		if(intent != null) {
			// teacher_id and tag must be set before getTeacherInfo, which sends both.
			teacher_id = intent.getStringExtra("teacher_id");
			tag = intent.getStringExtra("tag");
			getTeacherInfo();
		}
	}

	private void setListener() {
		ptrl.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// A refresh restarts paging and re-enables pull-up in case an empty page had
				// turned it off; getTeacherInfo then reloads the comments from page 1.
				page = 1;
				ptrl.setPullUpEnable(true);
				getTeacherInfo();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				getComments();
			}
		});

		// The floating call bar records its own analytics key, different from the header call
		// button's, before running the same call flow.
		callLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> m = new HashMap<String,String>();
				m.put("calling_click_long_button", "calling_click_long_button");
				MobclickAgent.onEvent(TeacherInfoActivity.this, "calling_click_total", m);
				requestCallTeacher();
			}
		});
	}

	/**
	 * 获取教师的基本信息
     */
	private void getTeacherInfo() {
		// Only the first load blocks the screen with a dialog; later refreshes rely on the pull
		// indicator alone.
		if(isFirstLoad) {
			DialogHelper.showProgressDialog(this, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode != KeyEvent.KEYCODE_BACK) {
						return false;
					}
					// The back key on the dialog cancels the info request and closes the screen.
					LeLiaoApp.getsInstance().cancelPendingRequests(tag);
					DialogHelper.dismissProgressDialog();
					finish();
					return false;
				}
			});
		}

		ptrl.setPullUpEnable(true);
		TeacherApi.getInstance(this).getTeacherInfoApi(tag, teacher_id, new IApiCallback<Teacher>(){
			@Override
			public void onComplete(Result<Teacher> obj) {
				// On success Config.teacher is replaced, so other screens reading it see this
				// teacher. The progress dialog is then closed in getComments' reply. A null
				// teacher, a null reply or an error closes the dialog and ends the refresh here
				// instead.
				if(obj != null && !obj.isError()) {
					Config.teacher = obj.data;
					if(Config.teacher != null) {
						initTeacher();

						// Cleared only after initTeacher, so that call still sees the first-load
						// value and hides the floating bar just once.
						isFirstLoad = false;
						page = 1;

						getComments();
					} else {
						DialogHelper.dismissProgressDialog();
						ptrl.refreshFinish(0);
					}
				} else {
					ToastUtil.showToast(mContext, getString(R.string.net_not_well));
					DialogHelper.dismissProgressDialog();
					ptrl.refreshFinish(0);
				}
			}
		});
	}

	private void initTeacher() {
		setTitle(Config.teacher.getRealname());

		mHolder.teaName.setText(Config.teacher.getRealname());
		ImageUtil.loadImage(Config.teacher.getAvatar(), mHolder.iv_teaAvatar, R.drawable.default_teacher_avatar);

		addCallFloatView();
		// Each online state sets the header call button image together with the floating bar's
		// background, label and icon; HIDE and any unmatched state get the same appointment look.
		if(Config.teacher.getOnline_flag() == Teacher.OnLineStatus.FREE.getStatus()) { // 在线
			mHolder.iv_callTeacher.setImageResource(R.drawable.btn_teacher_call_selector);
			if(isFirstLoad) // 只有第一次进来时设为隐藏
				callLayout.setVisibility(View.GONE);
			callBtn.setBackgroundResource(R.drawable.btn_screen_selector);
			mFloatViewTV.setText("呼叫老师");
			ivPoneIV.setImageResource(R.drawable.call_phone);
		} else if(Config.teacher.getOnline_flag() == Teacher.OnLineStatus.CALING.getStatus()) { // 正在通话
			mFloatViewTV.setText("老师通话中");
			ivPoneIV.setImageResource(R.drawable.call_phone);
			callBtn.setBackgroundResource(R.drawable.btn_red_selector);
			mHolder.iv_callTeacher.setImageResource(R.drawable.btn_teacher_busy_selector);
		} else if(Config.teacher.getOnline_flag() == Teacher.OnLineStatus.HIDE.getStatus()){ // 隐藏
			callBtn.setBackgroundResource(R.drawable.btn_yellow_selector);
			mFloatViewTV.setText("预约老师");
			ivPoneIV.setImageResource(R.drawable.teacher_msg);
			mHolder.iv_callTeacher.setImageResource(R.drawable.btn_teacher_leave_selector);
		} else { // 离线
			callBtn.setBackgroundResource(R.drawable.btn_yellow_selector);
			mFloatViewTV.setText("预约老师");
			ivPoneIV.setImageResource(R.drawable.teacher_msg);
			mHolder.iv_callTeacher.setImageResource(R.drawable.btn_teacher_leave_selector);
		}

		// An unknown nationality code yields null, and any value without a case here leaves the
		// label's previous text.
		int country = Config.teacher.getNationality();
		if(Teacher.Location.valueOf(country) != null) {
			switch (Teacher.Location.valueOf(country)) {
				case USA:
					mHolder.tv_teacherNational.setText("美国");
					break;
				case CHINA:
					mHolder.tv_teacherNational.setText("中国");
					break;
				case CANADA:
					mHolder.tv_teacherNational.setText("加拿大");
					break;
				case ENGLISH:
					mHolder.tv_teacherNational.setText("英国");
					break;
				case AUSTRALIA:
					mHolder.tv_teacherNational.setText("澳大利亚");
					break;
				case PHILIPPINES:
					mHolder.tv_teacherNational.setText("菲律宾");
					break;
				case POLAND:
					mHolder.tv_teacherNational.setText("波兰");
					break;
			}
		}
		mHolder.tv_teacherPrice.setText(Config.teacher.getPrice() + "");

		initTeacherLabel();

		mHolder.mCollection.setChecked(Config.teacher.is_favorited());
		Logger.e(Config.teacher.is_favorited() + "------");
		fans = Config.teacher.getFans();
		mHolder.commentNum.setText("评论(" + Config.teacher.getComments() + ")");
		mHolder.tv_fans.setText(fans + "");
		mHolder.teacherIntro.setText(Config.teacher.getIntro());
		mHolder.tv_teacherScore.setText(Config.teacher.getScore() + "分");

		// Divides by 3600 and keeps two decimals. For example 4000 gives 1.1111, times 100 rounds
		// to 111, so the label shows 1.11, and 5400 shows 1.5. A value of zero or less leaves the
		// label untouched.
		if(Config.teacher.getChat_time() > 0)
			mHolder.tv_teacherTotalTeachTime.setText(Math.round((Config.teacher.getChat_time() / 3600f) * 100) / 100f +"");
		// A new listener is attached on every load; setChecked above does not fire it, because it
		// only reacts to clicks.
		mHolder.mCollection.setOnClickListener(new MyCollectionClickListener());
		// The audio row is shown only when an intro audio address is present.
		if(Config.teacher.getIntro_audio() != null) {
			mHolder.audioTime.setText(CommonUtils.getAudioTime(Config.teacher.getIntro_audio_duration()));
			mHolder.audioLayout.setVisibility(View.VISIBLE);
		} else {
			mHolder.audioLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 老师标签
     */
	private void initTeacherLabel() {
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		final List<Children> tags = Config.teacher.getTags();

		// Tags are rebuilt on every load, so the old chips are removed first; an empty tag list
		// also hides the tag title and its divider line.
		mHolder.mFlowLayout.removeAllViews();
		if(tags.size() == 0) {
			mHolder.tagTitle.setVisibility(View.GONE);
			mHolder.tagLine.setVisibility(View.GONE);
		} else {
			mHolder.tagTitle.setVisibility(View.VISIBLE);
			mHolder.tagLine.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < tags.size(); i++) {
			// j is a final copy of the index for the click listener; each chip opens the teacher
			// search results for its own tag.
			final int j = i;
			TextView tv = (TextView) mInflater.inflate(R.layout.teacher_info_flow_item, mHolder.mFlowLayout, false);
			tv.setText(tags.get(i).getTag_name());
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(tags.get(j) != null) {
						startActivity(new Intent(mContext, ScreeningTeacherResultActivity.class)
							.putExtra("child", (Serializable) tags.get(j)));
					}
				}
			});
			mHolder.mFlowLayout.addView(tv);
		}
	}

	/**
	 * Copies the fan count onto the teacher with the same id in another screen's list, so that
	 * list shows the new count; it stops at the first match.
	 */
	private void setFans(List<Teacher> teachers, Teacher mTeacher) {
		for(Teacher teacher : teachers) {
			if(teacher.getId().equals(mTeacher.getId())) {
				teacher.setFans(mTeacher.getFans());
				break;
			}
		}
	}

	/**
	 * The checkbox has already toggled when onClick runs, so isChecked is the state the user asked
	 * for: unchecked sends a remove request and checked sends an add request. The box stays
	 * unclickable until the reply arrives, and a failed reply sets it back to the state it had
	 * before the tap.
	 */
	private class MyCollectionClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			boolean state = mHolder.mCollection.isChecked();
			// 防止快速点击
			mHolder.mCollection.setClickable(false);

			// 取消
			if (state == false) {
				TeacherApi.getInstance(mContext).deleteFavorite(DELETEFAVOURITE, Config.teacher.getId(), new IApiCallback() {
					@Override
					public void onComplete(Result obj) {
						if (obj != null && !obj.isError()) {
							Toast.makeText(mContext, "移除收藏", Toast.LENGTH_SHORT).show();
							// On success the count moves down by one, the new count is copied into
							// the all-teachers list and the teacher is taken out of the
							// my-teachers list; both are static lists owned by those fragments.
							fans = fans - 1;
							Config.teacher.setFans(fans);
							mHolder.tv_fans.setText(fans + "");
							setFans(AllTeacherFragment.mList, Config.teacher);
							removeTeacher(MyTeacherFragment.mList, Config.teacher);

							mHolder.mCollection.setChecked(false);
						} else {
							// 如果失败了，就不变
							if (obj != null) Logger.e(obj.error_msg);
							mHolder.mCollection.setChecked(true);
						}
						mHolder.mCollection.setClickable(true);
					}
				});
			} else {
				// 收藏
				TeacherApi.getInstance(mContext).addFavorite(ADDFAVOURITE, Config.teacher.getId(), new IApiCallback() {
					@Override
					public void onComplete(Result obj) {
						if (obj != null && !obj.isError()) {
							Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
							fans = fans + 1;
							Config.teacher.setFans(fans);
							mHolder.tv_fans.setText(fans + "");
							setFans(AllTeacherFragment.mList, Config.teacher);
							// Appends the same Config.teacher object to the my-teachers list.
							MyTeacherFragment.mList.add(Config.teacher);

							mHolder.mCollection.setChecked(true);
						} else {
							// 如果失败了，返回原来的样子
							if (obj != null) Logger.e(obj.error_msg);
							mHolder.mCollection.setChecked(false);
						}
						mHolder.mCollection.setClickable(true);
					}
				});
			}
		}
	}

	/**
	 * Removes the first teacher whose id is the same reference or equal by value. The reference
	 * test also lets two null ids match. An empty list returns at once.
	 */
	private void removeTeacher(List<Teacher> teachers, Teacher mTeacher) {
		if(teachers.size() == 0) return;

		for(int i = 0; i < teachers.size(); i++) {
			Teacher teacher = teachers.get(i);
			if(teacher != null && (teacher.getId() == mTeacher.getId()
					|| (teacher.getId() != null && teacher.getId().equals(mTeacher.getId())))) {
				teachers.remove(i);
				break;
			}
		}
	}

	/**
	 * Picks the action from the cached online state. Offline or hidden teachers get the chat
	 * screen, a busy teacher only gets a toast. A free teacher is called only after the network,
	 * ongoing-call and Wi-Fi checks.
	 */
	private void requestCallTeacher() {
		if(Config.teacher != null) {
			// 如果此时老师的在线状态或者正在通话，就不能继续拨打
			Teacher.OnLineStatus statu = Teacher.OnLineStatus.valueOf(Config.teacher.getOnline_flag());

			switch (statu) {
				case OFFLINE:
				case HIDE:
					startChatActivity();
					break;
				case FREE:
					if(!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
						ToastUtil.showToast(mContext, getString(R.string.net_is_inAvailable));

					} else if(Config.isCalling) {
						ToastUtil.showToast(mContext, "您当前正在通话，不能再次呼叫哦");
					} else {
						HashMap<String,String> m = new HashMap<String,String>();
						m.put("calling_click_round_button", "calling_click_round_button");
						MobclickAgent.onEvent(this, "calling_click_total", m);
						// Off Wi-Fi the user must confirm in a dialog before requestChatRoom runs;
						// the cancel button only closes the dialog.
						if(AccountUtils.getInstance(mContext).isWIFI()) {
							requestChatRoom();
						} else {
							DialogHelper.showDialog(mContext, getString(R.string.call_net_tip_title), getString(R.string.net_type_warning), getString(R.string.cancel), getString(R.string.continue_call), false, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									DialogHelper.dismissDialog();
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									DialogHelper.dismissDialog();
									requestChatRoom();
								}
							});
						}
					}
					break;
				case CALING:
					ToastUtil.showToast(mContext, getString(R.string.teahcer_is_busy));
					break;
			}
		}
	}

	private void requestChatRoom() {
		if(Config.teacher != null) {
			// The back key on this dialog cancels the chat room request but keeps the screen open.
			DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode != KeyEvent.KEYCODE_BACK) {
						return false;
					}
					LeLiaoApp.getsInstance().cancelPendingRequests(VOLLEY_REQUEST_CHAT_ROOM_TAG);
					DialogHelper.dismissProgressDialog();
					return false;
				}
			});

			// 通知服务器建立通话
			TeacherApi.getInstance(mContext).requestChatRoomApi(VOLLEY_REQUEST_CHAT_ROOM_TAG, Config.teacher.getId(), new IApiCallback<RequestChatRoom>() {
				@Override
				public void onComplete(final Result<RequestChatRoom> obj) {
					Logger.e(obj.toString());
					DialogHelper.dismissProgressDialog();
					// left_time decides whether the call may start: 0 or any value of 60 or more
					// goes on to the camera permission check. For example, 120 proceeds, while 30
					// shows the low-credit toast.
					if (obj.data != null && !obj.isError()) {
						// Stored before the permission check so onRequestPermissionsResult can
						// reach the same reply if the user has to grant permission first.
						TeacherInfoActivity.this.obj = obj;

						int left_time = obj.data.getLeft_time();
						if (left_time == 0 || left_time >= 60)
							PermissionUtils.cheakPermission(TeacherInfoActivity.this, Manifest.permission.CAMERA, 2, new PermissionUtils.HavePermission() {
								@Override
								public void next() {
									gotoCallActivity(obj);
								}
							});
						else {
							// 余额不足
							ToastUtil.showToast(mContext, getString(R.string.credit_low));
						}
					} else {
						// The error code picks the message shown. Two codes also rewrite
						// Config.teacher's online state and the call buttons to match the server,
						// so the next tap takes the offline or busy path in requestCallTeacher.
						// Any other code keeps the server's message, or a generic one when that is
						// empty.
						String err_msg = obj.error_msg;
						if (obj.error_code.equals("50200")) {
							err_msg = getString(R.string.teacher_offline);
							Config.teacher.setOnline_flag(Teacher.OnLineStatus.OFFLINE.getStatus());

							mFloatViewTV.setText("预约老师");
							callBtn.setBackgroundResource(R.drawable.btn_yellow_selector);
							ivPoneIV.setImageResource(R.drawable.teacher_msg);
							mHolder.iv_callTeacher.setImageResource(R.drawable.btn_teacher_leave_selector);
						} else if (obj.error_code.equals("50201")) {
							err_msg = getString(R.string.teacher_busy);
							Config.teacher.setOnline_flag(Teacher.OnLineStatus.CALING.getStatus());

							mFloatViewTV.setText("老师通话中");
							ivPoneIV.setImageResource(R.drawable.call_phone);
							callBtn.setBackgroundResource(R.drawable.btn_red_selector);
							mHolder.iv_callTeacher.setImageResource(R.drawable.btn_teacher_busy_selector);
						} else if (obj.error_code.equals("50202")) {
							err_msg = getString(R.string.credit_low);
						} else if (obj.error_code.equals("50101")) {
							err_msg = getString(R.string.no_this_teacher);
						} else if (TextUtils.isEmpty(err_msg)) {
							err_msg = getString(R.string.request_call_teacher_exception);
						}

						DialogHelper.showDialogNoCancel(mContext, "很抱歉", err_msg, getString(R.string.know_that),
								new View.OnClickListener() {
									public void onClick(View v) {
										DialogHelper.dismissDialogNoCancel();
									}
								});
					}
				}
			});
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Opens the call only when request code 2 returns with its first permission granted; a
		// denial does nothing here.
		if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			gotoCallActivity(obj);
	}

	private void gotoCallActivity(final Result<RequestChatRoom> obj) {
		float price = obj.data.getPrice();
		// room_id arrives as a string and is parsed to an int for CallActivity.
		int roomId = Integer.parseInt(obj.data.room_id);
		String chat_id = obj.data.getId();
		int left_time = obj.data.getLeft_time();

		Intent intent = new Intent(mContext, CallActivity.class);
		intent.putExtra("room_id", roomId);
		intent.putExtra("chat_id", chat_id);
		intent.putExtra("price", price);
		intent.putExtra("left_time", left_time);
		intent.putExtra("realname", Config.teacher.getRealname());
		intent.putExtra("teacher_user_id", Config.teacher.getUser_id());
		startActivity(intent);
	}

	private void startChatActivity() {
		if(Config.teacher != null) {
			Intent intent = new Intent(mContext, ChatActivity.class);

			Bundle bundle = new Bundle();
			Config.chat_bg_transparent = false;
			bundle.putString("avatar", Config.teacher.getAvatar());
			bundle.putString("teacher_user_id", Config.teacher.getUser_id());
			bundle.putString("realname", Config.teacher.getRealname());
			bundle.putInt("is_teacher", 1);

			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 获取老师评论
	 */
	public void getComments() {
		// Asks for the current page. Every reply closes the progress dialog and the refresh
		// indicator, and a failed reply leaves the list and page unchanged.
		TeacherApi.getInstance(mContext).getTeacherComments("get_teacher_comments", Config.teacher.getId(), page, new IApiCallback<TeacherCommentList>() {
			@Override
			public void onComplete(Result<TeacherCommentList> obj) {
				DialogHelper.dismissProgressDialog();
				ptrl.refreshFinish(0);

				if (obj != null && !obj.isError()) {
					// Page 1 replaces the list and then checks the first-visit guide whether or
					// not it had rows; an empty first page also turns off pull-up. Later pages
					// append, and an empty one turns off pull-up with a toast. After a first page
					// with rows, page becomes 2.
					if(page == 1) {
						mList.clear();
						if(obj.data.getData().size() == 0) {
							ptrl.setPullUpEnable(false);
							startTeachActivity();
						} else {
							page ++;
							mList = obj.data.getData();
							mAdapter.refreshAdapter(mList);
							startTeachActivity();
						}
					} else {
						if(obj.data.getData().size() == 0) {
							ptrl.setPullUpEnable(false);
							ToastUtil.showToast(TeacherInfoActivity.this, "没有更多评论了");
						} else {
							page++;
							mList.addAll(obj.data.getData());
							mAdapter.refreshAdapter(mList);
						}
					}
				}
			}
		});
	}

	private void startTeachActivity() {
		// HIDE and any other state share the offline guide flag.
		if(Config.teacher.getOnline_flag() == Teacher.OnLineStatus.FREE.getStatus()) {
			startTeachActivityByFlag(TeacherInfoTeachActivity.SP_TEACHER_INFO_FIRST_FREE);
		} else if(Config.teacher.getOnline_flag() == Teacher.OnLineStatus.CALING.getStatus()) {
			startTeachActivityByFlag(TeacherInfoTeachActivity.SP_TEACHER_INFO_FIRST_BUSY);
		} else if(Config.teacher.getOnline_flag() == Teacher.OnLineStatus.OFFLINE.getStatus()) {
			startTeachActivityByFlag(TeacherInfoTeachActivity.SP_TEACHER_INFO_FIRST_OFFLINE);
		} else {
			startTeachActivityByFlag(TeacherInfoTeachActivity.SP_TEACHER_INFO_FIRST_OFFLINE);
		}
	}

	/**
	 * 每种状态的引导页只显示一次
	 */
	private void startTeachActivityByFlag(String flag) {
		// The stored flag defaults to false, so each state's guide opens once and the flag is then
		// saved as true. The guide receives the call button's vertical screen position and the
		// current state.
		if(!SPUtil.get(mContext, flag, false)) {
			int height = CommonUtils.getViewLocation(mHolder.iv_callTeacher)[1];
			startActivity(new Intent(mContext, TeacherInfoTeachActivity.class).putExtra("height", height)
					.putExtra("status", Config.teacher.getOnline_flag()));
			SPUtil.put(mContext, flag, true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Restarts the animation, since onPause switched the icon back to its still image.
		if(isPlaying) {
			mHolder.startPlayAnimation();
		}

		MediaManager.onResume();

		if(ptrl != null) {
			ptrl.setBackgroundColor(getResources().getColor(R.color.white));
		}

		// 如果此次评论成功，重新从服务器获取老师信息
		if(Config.isCommentSuccess) {
			// The flag is cleared before reloading, so each successful comment triggers one
			// reload.
			Config.isCommentSuccess = false;
			getTeacherInfo();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Resets the audio icon to its still image; isPlaying is left as it is, so onResume can
		// restart the animation.
		mHolder.audioFlag.setBackgroundResource(R.drawable.teacher_info_audio_flag);

		MediaManager.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the media player and cancels pending requests under every tag this screen sends
		// with.
		MediaManager.release();

		ButterKnife.unbind(this);

		LeLiaoApp.getsInstance().cancelPendingRequests(VOLLEY_REQUEST_CHAT_ROOM_TAG);
		LeLiaoApp.getsInstance().cancelPendingRequests(ADDFAVOURITE);
		LeLiaoApp.getsInstance().cancelPendingRequests(DELETEFAVOURITE);
		LeLiaoApp.getsInstance().cancelPendingRequests("get_teacher_comments");
		LeLiaoApp.getsInstance().cancelPendingRequests(tag);

		super.onDestroy();
	}

	/**
	 * Non-static inner class, so its click handlers can use the activity's fields and methods; it
	 * binds the header views in its constructor.
	 */
	public class ViewHolder {

		@Bind(R.id.teacher_info_collection) CheckBox mCollection;
		@Bind(R.id.teacher_info_call_teacher) ImageView iv_callTeacher;
		@Bind(R.id.teacher_info_header_play_audio) LinearLayout audioLayout;
		@Bind(R.id.teacher_info_header_audio_time) TextView audioTime;
		@Bind(R.id.teacher_info_audio_flag) ImageView audioFlag;
		@Bind(R.id.teacher_header_activity_avatar) ImageView iv_teaAvatar;
		@Bind(R.id.tv_fans) TextView tv_fans;
		@Bind(R.id.teacher_score) TextView tv_teacherScore;
		@Bind(R.id.tv_price) TextView tv_teacherPrice;
		@Bind(R.id.teacher_info_header_name) TextView teaName;
		@Bind(R.id.teacher_info_total_teach_time) TextView tv_teacherTotalTeachTime;
		@Bind(R.id.teacher_info_national) TextView tv_teacherNational;
		@Bind(R.id.teacher_header_tv_comment_num) TextView commentNum;
		@Bind(R.id.teacher_header_tag_title) TextView tagTitle;
		@Bind(R.id.micro_course_etv_detail) ExpandableTextView teacherIntro; // 老师介绍
		@Bind(R.id.teacher_info_flow_flag) FlowLayout mFlowLayout;  // 老师标签
		@Bind(R.id.teacher_header_tag_line) View tagLine;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		@OnClick(R.id.teacher_info_send_msg) void sendMsg() {
			// Stops any playing intro and resets its icon before opening chat.
			isPlaying = false;

			MediaManager.release();
			mHolder.audioFlag.setBackgroundResource(R.drawable.teacher_info_audio_flag);

			startChatActivity();
		}

		@OnClick(R.id.teacher_info_call_teacher) void callTeacher() {
			// Clears the playing flag and icon, then runs the same call flow as the floating bar.
			isPlaying = false;
			mHolder.audioFlag.setBackgroundResource(R.drawable.teacher_info_audio_flag);

			requestCallTeacher();
		}

		// 老师头像
		@OnClick(R.id.teacher_header_activity_avatar) void viewAvatar() {
			if (Config.teacher != null) {
				startActivity(new Intent(mContext, ViewImageActivity.class)
						.putExtra(Config.VIEW_IMAGE_STRING, Config.teacher.getAvatar()));
			}
		}

		@OnClick(R.id.teacher_info_header_play_audio) void playAudioIntro() {
			// Toggles the intro: playback is refused during a call, stopped if it is already
			// playing, and otherwise started when the network is available. The completion
			// listener resets the flag and icon when playback ends.
			if(Config.isCalling) {
				ToastUtil.showToast(mContext, getString(R.string.calling_can_not_play_audio));
			} else if(isPlaying) {
				MediaManager.release();
				isPlaying = false;
				mHolder.audioFlag.setBackgroundResource(R.drawable.teacher_info_audio_flag);
			} else {
				if(!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
					ToastUtil.showToast(mContext, getString(R.string.net_is_inAvailable));
				} else {
					startPlayAnimation();
					isPlaying = true;
					Logger.e(Config.teacher.getIntro_audio());
					MediaManager.playAudio(Config.teacher.getIntro_audio(), new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							isPlaying = false;
							mHolder.audioFlag.setBackgroundResource(R.drawable.teacher_info_audio_flag);
						}
					});
				}
			}
		}

		private void startPlayAnimation() {
			// The cast below succeeds only because the background was just set to the animation
			// drawable.
			mHolder.audioFlag.setBackgroundResource(R.drawable.teacher_audio_anim);
			AnimationDrawable animationDrawable = (AnimationDrawable) mHolder.audioFlag  .getBackground();
			animationDrawable.start();
		}
	}
}
