/*
 * Base screen with two setup paths chosen by getLayoutId. A subclass returning a nonzero layout
 * gets that layout, a LoadingHelper, an injection component, and then the injectDependencies and
 * initViews hooks in that order. A subclass returning 0 gets base_activity with its title bar, and
 * later fills base_parent through baseSetContentView. Both paths register with AppManager and bind
 * fields with ButterKnife. onDestroy unbinds views and closes the shared database.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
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
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends SwipeBackBaseActivity {

    @Bind(R.id.base_line) public View baseLine;
    @Bind(R.id.base_parent) public FrameLayout base_parent;
    @Bind(R.id.tv_title) public TextView title;
    @Bind(R.id.base_title_right_tv) TextView titleRightText;
    @Bind(R.id.home_title) public RelativeLayout titleLayout;
    @Bind(R.id.base_title_goBack) public ImageView goBackIV;
    @Bind(R.id.base_title_right_2_iv) public ImageView mShare;

    // NEW screens: their own layout (getLayoutId), bound by BaseActivity_ViewBinding and theirs.
    public TextView tvTitleRight;
    public ImageView ivTitleBack;
    public TextView tvTitleTitle;
    public RelativeLayout rlCommonTitle;
    /**
     * Set first in onCreate so the hooks called later on the nonzero-layout path can use it.
     */
    protected Context context;
    protected com.meltavik.leliao.di.component.ActivityComponent activityComponent;
    protected com.meltavik.leliao.util.LoadingHelper loadingHelper;

    @OnClick(R.id.base_title_goBack) public void goBack() {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // getLayoutId is called before any content exists, so an override must not depend on
        // views.
        if (getLayoutId() != 0) {
            loadingHelper = new com.meltavik.leliao.util.LoadingHelper(this);
            setContentView(getLayoutId());
            AppManager.getAppManager().addActivity(this);
            ButterKnife.bind(this);
            // Built from an ActivityModule for this activity plus the app-wide component taken
            // from LeLiaoApp. It is built before injectDependencies runs, so that hook can read
            // activityComponent.
            activityComponent = com.meltavik.leliao.di.component.ComponentBuilder.builder()
                    .activityModule(new com.meltavik.leliao.di.module.ActivityModule(this))
                    .appComponent(((com.meltavik.leliao.LeLiaoApp) getApplication()).getAppComponent()).build();
            injectDependencies();
            initViews();
            // Returning here keeps a nonzero-layout screen from also setting base_activity as its
            // content.
            return;
        }
        // Title-bar path: subclass content is added into base_parent later through
        // baseSetContentView.
        setContentView(R.layout.base_activity);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
    }

    /** The layout of a NEW screen; 0 for an OLD screen, which fills base_parent instead. */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Hook that runs only on the nonzero-layout path, right after activityComponent is built.
     */
    public void injectDependencies() {
    }

    /**
     * Hook that runs last on the nonzero-layout path, after dependency injection.
     */
    protected void initViews() {
    }

    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    public void showToast(String message) {
        showMessage(message);
    }

    /**
     * Needs base_parent bound, so it works only on the base_activity path. The superclass getView
     * produces mContent, which subclasses then wrap in their view holders. initBaseView then
     * resets the right-side title controls.
     */
    @Override public void baseSetContentView(int id) {
        mContent = this.getView(id);
        base_parent.addView(mContent);
        initBaseView();
    }

    @Override public void initBaseView() {
        // The share icon is removed. The right text is made INVISIBLE, which keeps its space,
        // until setTitleRightText shows it.
        mShare.setVisibility(View.GONE);
        titleRightText.setVisibility(View.INVISIBLE);
    }

    public void setTitleRightText(String titleRightTextString) {
        titleRightText.setText(titleRightTextString);
        titleRightText.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty title is ignored, so the previous title stays.
     */
    @Override public void setTitle(String s) {
        if (!TextUtils.isEmpty(s)) {
            title.setText(s);
        }
    }

    InputMethodManager inputManger;

    View v;

    /**
     * The decor view and the InputMethodManager are looked up on the first call and cached in v
     * and inputManger for later calls.
     */
    public void hideSoftKeyBoard() {
        if (v == null) {
            v = getWindow().peekDecorView();
        }
        if (inputManger == null) {
            inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        inputManger.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private int screenHeight;
    private int heightDifference;

    /**
     * On every layout pass, subtracts the bottom of the visible window frame from the root view's
     * height. A gap over 200 pixels is treated as the soft keyboard being open, and the list then
     * jumps to its last item. Example: root height 1920 and visible bottom 1100 give 820, so the
     * list scrolls; a visible bottom of 1920 gives 0 and nothing happens.
     */
    public void scrollViewAddGlobalListener(final ListView mScrollView) {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        screenHeight = decorView.getRootView().getHeight();
                        heightDifference = screenHeight - rect.bottom;
                        if (heightDifference > 200) {
                            // Empty lists are skipped, since getCount() - 1 would select -1.
                            if (mScrollView.getCount() > 0) {
                                mScrollView.setSelection(mScrollView.getCount() - 1);
                            }
                        }
                    }
                });
    }

    /**
     * The superclass builds empty_error_layout; adding it to base_parent last draws it over the
     * content inside that FrameLayout.
     */
    @Override public void addEmptyErrorLayout() {
        super.addEmptyErrorLayout();
        base_parent.addView(empty_error_layout);
    }

    /**
     * Analytics sessions need MobclickAgent.onPause and onResume called in pairs from the matching
     * lifecycle methods.
     */
    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Each destroyed screen closes the database held by the DBHelper singleton.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        DBHelper.getInstance(this).closeDB();
    }
}
