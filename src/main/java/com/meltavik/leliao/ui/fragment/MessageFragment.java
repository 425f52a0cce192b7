/*
 * Lists the conversations stored through DBHelper, with swipe-to-delete rows, an empty-state
 * overlay, and ChatActivity opened for a tapped row. lazyLoad does the loading: onCreateView calls
 * it, and BaseFragment calls it again on visibility. It registers a receiver for
 * MainActivity.MAIN_ACTIVITY_XMPP_MSG and fills the list only when Config.student is set. That
 * broadcast, which this fragment also sends after reads and deletes, and onResume both reload the
 * list from the database and toggle the overlay.
 */
package com.meltavik.leliao.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.model.Collection;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.adapter.CollectionAdapter;
import com.meltavik.leliao.ui.customview.swipeMenu.SwipeMenu;
import com.meltavik.leliao.ui.customview.swipeMenu.SwipeMenuCreator;
import com.meltavik.leliao.ui.customview.swipeMenu.SwipeMenuItem;
import com.meltavik.leliao.ui.customview.swipeMenu.SwipeMenuListView;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.xmpp.ChatActivity;
import com.meltavik.leliao.xmpp.XMPPService;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {
	@Bind(R.id.lv_msg_target)
    SwipeMenuListView mListView;// 消息列表

	/**
	 * Row positions from the list view and swipe menu index into this list, so it is reloaded
	 * together with each adapter refresh.
	 */
	private List<Collection> mList = new ArrayList<>();
	private CollectionAdapter mAdapter;
	private SwipeMenuCreator menuCreator;
	private CollectionMessageReceiver collectionMessageReceiver;

	@Bind(R.id.message_fragment_root)
    FrameLayout rootView;

	@Bind(R.id.normal_title_bar_title)
    TextView tv_title;

	@Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
	private DBHelper db;

	/**
	 * 外边的侧滑
	 */
	@OnClick(R.id.menu_icon)
	void openDrawLayout() {
		openDrawerLayout();
	}

	@OnItemClick(R.id.lv_msg_target)
	void chat_activity(int position) {
		// The conversation is marked read and its unread count zeroed before the list is reloaded,
		// so the refreshed rows and the broadcast receivers see the cleared count.
		Collection c = mList.get(position);

		db.updateMsgReadByTeacherId(c.getTeacher_user_id());
		db.updateCollectionUnreadCount(0, c.getTeacher_user_id());
		mList = db.getCollectionList();
		mAdapter.refreshAdapter(mList);

        getActivity().sendBroadcast(new Intent(MainActivity.MAIN_ACTIVITY_XMPP_MSG));

		clearNotification(c.getTeacher_user_id());

		Intent intent = new Intent(getActivity(), ChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("teacher_user_id", c.getTeacher_user_id());
		bundle.putString("realname", c.getTeacherName());
		bundle.putString("avatar", c.getTeacherAvatar());
		bundle.putInt("is_teacher", c.getIs_teacher());
        Config.chat_bg_transparent = false;

		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void clearNotification(String id) {
		// "notice" maps to notification id 1. Any other id must be a numeric string, or
		// Integer.parseInt throws NumberFormatException.
		if (id.equals("notice")) {
			XMPPService.getInstance().clearNotification(1);
		} else {
			XMPPService.getInstance().clearNotification(Integer.parseInt(id));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.message_fragment, container, false);
		ButterKnife.bind(this, view);
		// Because BaseFragment also calls lazyLoad on visibility, initView can run several times;
		// registerReceiver unregisters the earlier receiver before registering a new one.
		lazyLoad();
		return view;
	}

	@Override
	protected void lazyLoad() {
		initView();
	}

	private void initView() {
        setText(tv_title, getString(R.string.message));
		db = DBHelper.getInstance(getActivity());
		registerReceiver();
		getData();
	}

	private void getData() {
		// With no student in Config, no adapter, swipe menu or empty layout is created yet: a
		// later refresh comes back here first.
		if (Config.student != null) {
			mList = db.getCollectionList();
			mAdapter = new CollectionAdapter(getActivity(), mList);
			mListView.setAdapter(mAdapter);

			createMenuCreator();
			// set creator
			mListView.setMenuCreator(menuCreator);

			// add listener
			setOnMenuItemClick();

            addEmptyOrErrorLayout(rootView);
            refreshEmptyData();
		}
	}

    public void refreshEmptyData() {
        // This method only ever shows the overlay, when the list is empty; hiding it is left to
        // the refresh paths.
        empty_error_msg.setText(getString(R.string.have_no_msg));
        empty_error_logo_iv.setImageResource(R.drawable.empty);
        empty_error_refresh_ll.setVisibility(View.GONE);

        if (mList == null || mList.size() == 0) {
            empty_error_layout.setVisibility(View.VISIBLE);
        }
    }

	public void registerReceiver() {
		unRegisterReceiver();
		collectionMessageReceiver = new CollectionMessageReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MainActivity.MAIN_ACTIVITY_XMPP_MSG);
		getActivity().registerReceiver(collectionMessageReceiver, intentFilter);
	}

	public void unRegisterReceiver() {
		if (collectionMessageReceiver != null) {
			getActivity().unregisterReceiver(collectionMessageReceiver);
		}
	}

	public class CollectionMessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The list is reloaded here and again inside refreshMsgList. If the adapter was never
			// created, refreshMsgList goes through getData instead.
			if (action.equals(MainActivity.MAIN_ACTIVITY_XMPP_MSG)) {
				mList = db.getCollectionList();
				refreshMsgList();
			}
		}

	}

	/**
	 * 菜单项点击处理
	 */
	private void setOnMenuItemClick() {
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				String teacherId = mList.get(position).getTeacher_user_id();
				switch (index) {
				// Index 0 is the only menu item, the delete button added by createDeleteMenu.
				case 0:
					// delete
					db.deleteCollection(teacherId);
					db.deleteMsgByTeacherId(teacherId);
					clearNotification(teacherId);
                    /**
                     * 更新数据库后刷新UI
                     */
                    getActivity().sendBroadcast(new Intent(MainActivity.MAIN_ACTIVITY_XMPP_MSG));
					break;

				}
				// Reloading here updates the rows at once, separately from the broadcast sent
				// above. The overlay appears once the last conversation is deleted.
				mList = db.getCollectionList();
				if (mList.size() == 0) {
					empty_error_layout.setVisibility(View.VISIBLE);
					mAdapter.refreshAdapter(mList);
				} else {
					empty_error_layout.setVisibility(View.GONE);
                    mAdapter.refreshAdapter(mList);
                }
				return false;
			}
		});
	}

	/**
	 * 创建菜单Creator
	 */
	private void createMenuCreator() {
		menuCreator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				createDeleteMenu(menu);
			}
		};
	}

	/**
	 * 创建删除按钮
	 */
	private void createDeleteMenu(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// set item width
		deleteItem.setWidth(CommonUtils.dp2px(90, getActivity()));
		// set item title
		deleteItem.setTitleColor(Color.WHITE);
		deleteItem.setTitleSize(15);
		deleteItem.setTitle(getActivity().getString(R.string.delete));
		// add to menu
		menu.addMenuItem(deleteItem);
	}

	@Override
	public void onResume() {
		super.onResume();
		relativeLayout.setBackgroundColor(Color.WHITE);
		refreshMsgList();
	}

	private void refreshMsgList() {
		// No adapter means getData never ran with a student, so it is retried. If Config.student
		// is still null, nothing is shown and the overlay is not touched.
		if (mAdapter == null) {
			getData();
			return;
		}
		mList = db.getCollectionList();
		if (mList != null) {
			if (mList.size() == 0) {
				empty_error_layout.setVisibility(View.VISIBLE);
				mAdapter.refreshAdapter(mList);
			} else {
				mAdapter.refreshAdapter(mList);
				empty_error_layout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver stays registered from initView until here, so broadcasts are handled even
		// while the fragment is paused.
		this.unRegisterReceiver();
	}
}
