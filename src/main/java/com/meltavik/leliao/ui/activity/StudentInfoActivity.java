/*
 * Shows a student's profile header above a paged list of that student's course records. The header
 * is inflated, bound through ViewHolder and added to the list. The student comes from a
 * "user_show" request keyed by the user_id extra, or from Config.student when that extra is empty.
 * Once the student is set, initStudentInfo fills the header and calls getRecord, which loads
 * record pages into mList through the page counter it shares with the pull-to-refresh listener.
 * The chat button opens a chat with the student, and tapping a record opens that record's teacher.
 */
package com.meltavik.leliao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.CourseRecord;
import com.meltavik.leliao.model.CourseRecordList;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.ui.adapter.StudentCallRecordAdapter;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.leliao.xmpp.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentInfoActivity extends BaseScrollActivity {
	/** 头部 */
	private View headView;
	private List<CourseRecord> mList = new ArrayList<CourseRecord>();
	/** 滑动的listView */
	private ListView listView;
	/**
	 * The adapter starts on the empty mList; each later load hands it the current list through
	 * refreshAdapter.
	 */
	private StudentCallRecordAdapter mAdapter = new StudentCallRecordAdapter(this,mList);
	private ViewHolder mHolder;
	private Student stu;
	/**
	 * Next page to request: it starts at 1, goes back to 1 on a pull-down refresh, and rises by
	 * one after each non-empty page.
	 */
	private int page = 1;
	private PullToRefreshLayout ptrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.student_info_activity);
		initView();
	}

	private void initView(){

		ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);

		listView = (ListView) ptrl.getPullableView();

		headView = View.inflate(mContext, R.layout.student_header, null);
		// The header is fixed at 350dp, and the same 350dp value goes to the scroll listener
		// below.
		headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				CommonUtils.dp2px(350, this)));
		mHolder = new ViewHolder(headView);
		// The header sits at list position 0, so record rows start at position 1.
		listView.addHeaderView(headView);
		listViewSetOnScrollListener(listView, headView,
				CommonUtils.dp2px(350, this));
		listView.setAdapter(mAdapter);
		setListener();

		getStudentInfo();
	}

	/**
	 * 获取学生信息
	 */
	private void getStudentInfo(){
		String user_id = getIntent().getStringExtra("user_id");

		// The back key on the progress dialog cancels the "user_show" request and closes the
		// screen. It returns false so the key still gets its normal handling.
		DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					return false;
				}
				DialogHelper.dismissProgressDialog();
				LeLiaoApp.getsInstance().cancelPendingRequests("user_show");
				StudentInfoActivity.this.finish();
				return false;
			}
		});

		// With no user_id, the shared Config.student is shown without a request; the progress
		// dialog stays open until getRecord closes it.
		if (TextUtils.isEmpty(user_id)){
			stu = Config.student;
			initStudentInfo();
		}else {
			ProfileApi.getInstance(this).getStudentById("user_show", user_id, new IApiCallback<Student>() {
				@Override
				public void onComplete(Result<Student> obj) {
					// On failure, the dialog closes and a network toast shows; stu stays unset, so
					// neither the header nor the records load.
					if (obj == null || obj.isError()){
						DialogHelper.dismissProgressDialog();
						ToastUtil.showToast(mContext,getString(R.string.net_not_well));
						return;
					}else {
						stu = obj.data;
						initStudentInfo();
					}
				}
			});
		}
	}

	/**
	 * 初始化学生个人信息
	 */
	private void initStudentInfo(){
		if(stu != null){
			setTitle(stu.getEnname());
			mHolder.tv_student_name.setText(stu.getEnname());

			ImageUtil.loadImage(stu.getAvatar(),mHolder.iv_stuAvatar,R.drawable.stu_default_ava);
			CommonUtils.setTimeAndUnit(stu.getLechat_statistics().getChat_time(),
					mHolder.tv_total_chat_time, mHolder.tv_total_time_unit);
			CommonUtils.setTimeAndUnit(stu.getLechat_statistics().getChat_time_today(),
					mHolder.tv_chat_min, mHolder.tv_today_time_unit);
			mHolder.tv_sign_day.setText(stu.getLechat_statistics().getCheckin_days() + "");
			// Level ids 1, 2 and 3 pick the primary, intermediate and advance icons; any other id,
			// for example 0 or 4, hides the level icon.
			switch (stu.getSelf_level_id()){
				case 1:
					mHolder.iv_level.setImageResource(R.drawable.primary);
					break;
				case 2:
					mHolder.iv_level.setImageResource(R.drawable.intermediate);
					break;
				case 3:
					mHolder.iv_level.setImageResource(R.drawable.advance);
					break;
				default:
					mHolder.iv_level.setVisibility(View.GONE);
					break;
			}
			// Only an exact match with the GIRL value shows the girl icon; every other value shows
			// the boy icon.
			if (stu.getSex() == Teacher.Sex.GIRL.getSex()){
				mHolder.iv_sex.setImageResource(R.drawable.girl);
			}else {
				mHolder.iv_sex.setImageResource(R.drawable.boy);
			}
			//获取课程记录
			getRecord();
		}
	}

	/**
	 * 设置监听器
	 */
	private void setListener(){
		// 给聊一聊添加监听器
		mShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The chat screen gets the student under teacher-named keys with is_teacher set to
                // 0; taps do nothing until the student has loaded.
                if (stu != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("realname", stu.getEnname());
                    bundle.putString("avatar", stu.getAvatar());
                    bundle.putString("teacher_user_id", stu.getUser_id());
                    bundle.putInt("is_teacher", 0);
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtras(bundle);
                    StudentInfoActivity.this.startActivity(intent);
                }
			}
		});

		// 在这里添加下拉上拉刷新功能
		ptrl.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				page = 1;
				// Pull-up is turned back on because an earlier empty page may have turned it off.
				ptrl.setPullUpEnable(true);
				getRecord();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				getRecord();
			}
		});

		setOnItemClickListener();
	}
	/**
	 * 获取学生的课程记录
	 */
	public void getRecord() {
		// Offline, the refresh ends with status 1 and no request is sent; online, status 0 is
		// reported once any response arrives.
		if (!AccountUtils.getInstance(this).isNetworkAvailable()){
			ptrl.refreshFinish(1);
			DialogHelper.dismissProgressDialog();
		} else {
			// Reads stu.getId(), so stu must be set before this call.
			ProfileApi.getInstance(this).getCourseRecord(stu.getId(), page, new IApiCallback<CourseRecordList>() {
				@Override
				public void onComplete(Result<CourseRecordList> obj) {
					ptrl.refreshFinish(0);
					DialogHelper.dismissProgressDialog();

					if (obj != null && !obj.isError()) {
						// Example: page 1 with 10 rows replaces the list and moves page to 2; a
						// later page 2 with 0 rows turns pull-up off and leaves page at 2.
						if (page == 1) {
							if (obj.data.data.size() == 0) {
								ptrl.setPullUpEnable(false);
								ToastUtil.showToast(StudentInfoActivity.this, getString(R.string.have_no_record));
								return;
							}
							page++;
							// The old list is emptied, and then the field points at the response's
							// list, so later pages append to that list.
							mList.clear();
							mList = obj.data.data;
							mAdapter.refreshAdapter(mList);
						} else {

							if (obj.data.data.size() == 0) {
								ptrl.setPullUpEnable(false);
								ToastUtil.showToast(StudentInfoActivity.this, getString(R.string.have_no_more_record));
								return;
							}
							page++;
							mList.addAll(obj.data.data);
							mAdapter.refreshAdapter(mList);
						}
					}
				}
			});
		}
	}

	/**
	 * 设置列表的点击监听器，点击记录，跳转到教师信息界面
	 */
	private void setOnItemClickListener(){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header, so record i sits at position i + 1; for example,
				// position 3 opens the teacher of mList.get(2).
				if(position != 0){
					startActivity(
							new Intent(mContext, TeacherInfoActivity.class)
							.putExtra("tag", "get_teacherInfo")
							.putExtra("teacher_id",
									mList.get(position - 1).getTeacher().getId()));
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// Drops any "user_show" request still pending when the screen closes.
		LeLiaoApp.getsInstance().cancelPendingRequests("user_show");
	}

	/**
	 * 滑动界面的控件
	 */
	public class ViewHolder{
		@Bind(R.id.tv_student_name)
		TextView tv_student_name;
		@Bind(R.id.tv_total_chat_time)
		TextView tv_total_chat_time;
		@Bind(R.id.tv_sign_day)
		TextView tv_sign_day;
		@Bind(R.id.tv_total_time_unit)
		TextView tv_total_time_unit;
		@Bind(R.id.tv_today_time_unit)
		TextView tv_today_time_unit;
		@Bind(R.id.tv_chat_min)
		TextView tv_chat_min;
		@Bind(R.id.student_info_stu_avatar)
		ImageView iv_stuAvatar;
		@Bind(R.id.iv_sex)
		ImageView iv_sex;
		@Bind(R.id.iv_level)
		ImageView iv_level;
		/**
		 * Binds all header fields and the avatar click against the header view passed in.
		 */
		public ViewHolder(View mParent){
			ButterKnife.bind(this, mParent);
		}

		@OnClick(R.id.student_info_stu_avatar)
		void  viewAvatar(){
			// Opens the image viewer only after the student has loaded, passing the avatar under
			// Config.VIEW_IMAGE_STRING.
			if (stu != null){
				startActivity(new Intent(mContext, ViewImageActivity.class)
						.putExtra(Config.VIEW_IMAGE_STRING,stu.getAvatar()));
			}
		}
	}

}
