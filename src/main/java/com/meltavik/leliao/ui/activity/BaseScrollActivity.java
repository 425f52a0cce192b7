/*
 * Base for screens whose title bar starts transparent and fades in as a list scrolls. onCreate
 * sets base_parallax_activity, binds its views and enables a left-edge swipe-back gesture.
 * Subclasses add their content into rootView through baseSetContentView.
 * listViewSetOnScrollListener ties the header's scroll offset to the alpha of the title bar, its
 * line and the title text, and swaps the back and share icons between light and dark variants.
 * addCallFloatView places a reused call view into fl_top, which teacher screens show past a scroll
 * threshold.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.ui.customview.swipeBackLayout.SwipeBackActivityBase;
import com.meltavik.leliao.ui.customview.swipeBackLayout.SwipeBackActivityHelper;
import com.meltavik.leliao.ui.customview.swipeBackLayout.SwipeBackLayout;
import com.meltavik.leliao.ui.customview.swipeBackLayout.ViewDragHelper;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseScrollActivity extends Activity implements SwipeBackActivityBase {
    @Bind(R.id.base_null_View) public View nullView;
    @Bind(R.id.tv_title) public TextView titleTV;
    @Bind(R.id.base_title_goBack) public ImageView goBackIV;
    @Bind(R.id.base_parallax_home_title) public RelativeLayout titleLayout;
    @Bind(R.id.base_title_right_tv) TextView titleRightText;
    @Bind(R.id.base_title_right_2_iv) public ImageView mShare;
    @Bind(R.id.parallax_base_root) FrameLayout rootView;
    @Bind(R.id.fl_top) public FrameLayout callLayout;
    @Bind(R.id.scroll_base_line) View baseLine;

    @OnClick(R.id.base_title_goBack) void goBack() {
        finish();
    }

    /**
     * 主内容区域的View
     */
    public View mContentView;
    /**
     * context
     */
    public Context mContext;
    /**
     * inflater
     */
    public LayoutInflater mInflater;
    private SwipeBackLayout mSwipeBackLayout;
    private SwipeBackActivityHelper mHelper;
    /**
     * 用于联系老师的悬浮控件
     */
    public View mCallLayout;
    public RelativeLayout callBtn;
    public TextView mFloatViewTV;
    public ImageView ivPoneIV;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBaseView relies on this layout already being set, because ButterKnife.bind looks its
        // ids up in it.
        setContentView(R.layout.base_parallax_activity);
        initBaseView();
    }

    private boolean isStudentInfo = false;

    private void initBaseView() {
        ButterKnife.bind(this);
        mContext = BaseScrollActivity.this;
        mInflater = LayoutInflater.from(mContext);
        // getSwipeBackLayout delegates to mHelper, so the helper must be created before the next
        // lines. onPostCreate later finishes its setup.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        mSwipeBackLayout = getSwipeBackLayout();
        // Only a swipe that starts at the left edge triggers the back gesture.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        AppManager.getAppManager().addActivity(this);
        mShare.setVisibility(View.INVISIBLE);
        titleRightText.setVisibility(View.INVISIBLE);
        // Compares simple class names, so only StudentInfoActivity has its share icon swapped
        // between white and gray in setTextAndTitleColor.
        isStudentInfo = mContext.getClass()
                .getSimpleName()
                .equals(StudentInfoActivity.class.getSimpleName());
    }

    /**
     * 把布局加载后添加到根布局中，子类需要调用此方法才能加载自己的内容
     *
     * @param layoutId 要加载内容的id号
     */
    public void baseSetContentView(int layoutId) {
        // Inflated with a null parent, so the root's layout_ attributes from XML are not applied
        // inside rootView.
        mContentView = mInflater.inflate(layoutId, null);
        rootView.addView(mContentView);
        // The title background starts fully transparent; scrolling raises its alpha later.
        titleLayout.getBackground().setAlpha(0);
    }

    @Override public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * Makes the window translucent first, so the screen behind shows while this one slides away.
     */
    @Override public void scrollToFinishActivity() {
        ViewDragHelper.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * The call view and its children are inflated and looked up only on the first call.
     * removeAllViews detaches the view before it is added again, because adding a view that
     * already has a parent throws.
     */
    public void addCallFloatView() {
        if (mCallLayout == null) {
            mCallLayout =
                    LayoutInflater.from(BaseScrollActivity.this).inflate(R.layout.call_btn, null);
            mFloatViewTV = (TextView) mCallLayout.findViewById(R.id.teacher_info_float_tv);
            callBtn = (RelativeLayout) mCallLayout.findViewById(R.id.base_call_layout);
            ivPoneIV = (ImageView) mCallLayout.findViewById(R.id.iv_phone);
        }
        callLayout.removeAllViews();
        callLayout.addView(mCallLayout);
    }

    /**
     * callBtnTop is the scroll distance at which the bar becomes fully opaque. For
     * TeacherInfoActivity, the second entry that CommonUtils.getViewSize returns for the header's
     * call button is added to it.
     */
    public void listViewSetOnScrollListener(ListView roomInfoLV, final View headView, int callBtnTop) {
        titleLayout.getBackground().setAlpha(0);
        baseLine.getBackground().setAlpha(0);
        final boolean isTeacherInfo = mContext.getClass()
                .getSimpleName()
                .equals(TeacherInfoActivity.class.getSimpleName());
        final int MAX_ALPHA = 255;
        int value = callBtnTop;
        if (isTeacherInfo) {
            View callBtnHead = headView.findViewById(R.id.teacher_info_call_teacher);
            int[] callBtnSize = CommonUtils.getViewSize(callBtnHead);
            value = callBtnTop + callBtnSize[1];
        }
        // Final copy so the anonymous listener can read the threshold.
        final int BASEHEIGHT = value;
        roomInfoLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            //设置标题栏和文字的透明度
            @Override public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                int scrolledY = -headView.getTop();//header的顶部坐标就会变成负数，这个值就是滚动距离
                // Example: with BASEHEIGHT 400 and a header top of -100, the ratio is 0.25 and the
                // alpha is 63. At -600 the ratio is 1.5, which is capped to 1, giving alpha 255.
                float percentage = (float) scrolledY / (float) BASEHEIGHT;
                if (percentage > 1) {
                    percentage = 1;
                }
                setTextAndTitleColor((int) (percentage * MAX_ALPHA));
                titleLayout.getBackground().setAlpha((int) (percentage * MAX_ALPHA));
                if (isTeacherInfo) {
                    // The call view appears only after the scroll passes the same distance that
                    // makes the bar opaque, and disappears below it.
                    if (scrolledY > BASEHEIGHT) {
                        callLayout.setVisibility(View.VISIBLE);
                    } else {
                        callLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Expects an alpha from 0 to 255. At 180 or more, the title text turns black at that alpha and
     * the icons switch to their dark variants. Below 180, the title text is fully transparent and
     * the icons are white. Example: 200 gives dark icons and black text at alpha 200; 179 gives
     * white icons and hidden text.
     */
    public void setTextAndTitleColor(int changeAlpha) {
        titleLayout.getBackground().setAlpha(changeAlpha);
        baseLine.getBackground().setAlpha(changeAlpha);
        if (changeAlpha >= 180) {
            // The ColorDrawable only serves to combine black with the alpha into one color int.
            ColorDrawable textColor = new ColorDrawable(getResources().getColor(R.color.black));
            // 设置透明度
            textColor.setAlpha(changeAlpha);
            if (isStudentInfo) {
                mShare.setImageResource(R.drawable.student_info_msg_gray);
            }
            goBackIV.setImageResource(R.drawable.btn_back_green_selector);
            titleTV.setTextColor(textColor.getColor());
        } else {
            titleTV.setTextColor(0x00000000);
            goBackIV.setImageResource(R.drawable.btn_back_white_selector);
            if (isStudentInfo) {
                mShare.setImageResource(R.drawable.student_info_msg_white);
            }
        }
    }

    /**
     * A null or empty title is ignored, so the previous title stays.
     */
    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleTV.setText(text);
        }
    }

    /**
     * Drops the context and content view references after destroy, then closes the shared
     * database, as BaseActivity also does.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mContext = null;
        mContentView = null;
        DBHelper.getInstance(this).closeDB();
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
