/*
 * Base for the app's fragments, with two setups. When getLayoutId returns a nonzero id,
 * onCreateView inflates it, binds views with ButterKnife and calls initInjector, and onViewCreated
 * then calls initViews. When it returns 0, the subclass supplies its own view. onAttach builds a
 * Dagger FragmentComponent from the application's component, and setUserVisibleHint drives
 * onVisible and onInvisible, with onVisible running lazyLoad. Shared helpers cover two-tab title
 * bars (indicator, tab colours, title tools, analytics events), toggling the drawer kept in
 * Config, and an empty-or-error overlay.
 */
package com.meltavik.leliao.ui.fragment;

import com.meltavik.leliao.util.ToastUtil;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.di.component.DaggerFragmentComponent;
import com.meltavik.leliao.di.component.FragmentComponent;
import com.meltavik.leliao.di.module.FragmentModule;
import com.meltavik.leliao.ui.customview.DragLayout;
import com.meltavik.leliao.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment{

    /**
     * These overlay views stay null until addEmptyOrErrorLayout runs, so it must be called before
     * any of them is used.
     */
    public LinearLayout empty_error_layout;
    public ImageView empty_error_logo_iv;
    public TextView empty_error_msg;
    public LinearLayout empty_error_refresh_ll;
    protected boolean isVisible;

    // NEW fragments: their own layout (getLayoutId), bound by BaseFragment_ViewBinding and theirs.
    public TextView tvTitleRight;
    public ImageView tvTitleBack;
    public TextView tvTitleTitle;
    protected Context context;
    protected FragmentComponent component;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The component is built here rather than in onCreate, so it already exists when the NEW
        // path calls initInjector from onCreateView.
        component = DaggerFragmentComponent.builder().fragmentModule(new FragmentModule(this))
                .appComponent(LeLiaoApp.getsInstance().getAppComponent()).build();
    }

    /** The layout of a NEW fragment; 0 for an OLD one, which inflates its own view. */
    public int getLayoutId() {
        // Zero is the value both lifecycle overrides test to choose between the NEW and OLD path.
        return 0;
    }

    public void initInjector() {
    }

    public void initViews() {
    }

    public void showMessage(String message) {
        com.meltavik.leliao.util.ToastUtil.show(message);
    }

    public void showToast(String message) {
        showMessage(message);
    }

    public void setText(TextView tv_title, String text) {
        // A null view or a null or empty string leaves the current text untouched.
        if (tv_title != null && !TextUtils.isEmpty(text)) {
            tv_title.setText(text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
            initInjector();
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // NEW fragments set up their views once getView() is there.
        if (getLayoutId() != 0) {
            initViews();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the superclass. Each call fires exactly one of onVisible or
        // onInvisible, even when visibility did not change, so a subclass's lazyLoad can run more
        // than once.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }

    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void setText(TextView tv_title, int viewText) {
        // Zero is not a valid resource id, so it is treated as no text.
        if (tv_title != null && viewText != 0) {
            tv_title.setText(getResources().getString(viewText));
        }
    }

    public void openDrawerLayout() {
        // Nothing happens when no drawer has been stored in Config.mDragLayout; otherwise an open
        // drawer is closed and any other status opens it.
        if (Config.mDragLayout != null) {
            if (Config.mDragLayout.getStatus() == DragLayout.Status.Open) {
                Config.mDragLayout.close();
            } else {
                Config.mDragLayout.open();
            }
        }
    }

    /**
     * Page 0 is the "my"/favourite tab and page 1 the "all" tab. Each selection updates
     * titleTools, tab colours and the indicator, and sends a page_teachers_click event with the
     * tab name. Other positions only reach setTitleToolsVisible. This replaces any listener set
     * earlier through setOnPageChangeListener.
     */
    public void addOnPageChangeListener(ViewPager vp, final LinearLayout titleTools, final ImageView indicator, final TextView allTv, final TextView myTv) {
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                setTitleToolsVisible(position, titleTools);
                if (position == 1) {
                    allTv.setTextColor(getResources().getColor(R.color.title_tabb_text_selected));
                    myTv.setTextColor(getResources().getColor(R.color.title_tabb_text_normal));
                    // Page 1 shifts the indicator right by the first value CommonUtils.getViewSize
                    // returns for it, and page 0 resets the margin to 0.
                    setIndicatorMargin(indicator, CommonUtils.getViewSize(indicator)[0]);
                    HashMap<String, String> m = new HashMap<String, String>();
                    m.put("fragment", "all");
                    MobclickAgent.onEvent(getActivity(), "page_teachers_click", m);
                }

                if (position == 0) {
                    myTv.setTextColor(getResources().getColor(R.color.title_tabb_text_selected));
                    allTv.setTextColor(getResources().getColor(R.color.title_tabb_text_normal));
                    setIndicatorMargin(indicator, 0);
                    HashMap<String, String> m = new HashMap<String, String>();
                    m.put("fragment", "favourite");
                    MobclickAgent.onEvent(getActivity(), "page_teachers_click", m);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void setIndicatorMargin(ImageView indicator, int leftMargin) {
        // The cast requires the indicator's parent to be a FrameLayout; other LayoutParams make it
        // throw ClassCastException.
        FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        fp.leftMargin = leftMargin;
        indicator.setLayoutParams(fp);
    }

    public void setTextColor(int currentItem, TextView myTv, TextView allTv) {
        // Index 0 highlights myTv and 1 highlights allTv, the same page order
        // addOnPageChangeListener uses; any other value changes nothing.
        switch (currentItem) {
            case 0:
                myTv.setTextColor(getResources().getColor(R.color.title_tabb_text_selected));
                allTv.setTextColor(getResources().getColor(R.color.title_tabb_text_normal));
                break;

            case 1:
                myTv.setTextColor(getResources().getColor(R.color.title_tabb_text_normal));
                allTv.setTextColor(getResources().getColor(R.color.title_tabb_text_selected));
                break;

            default:
                break;
        }
    }

    /**
     * 根据当前页面设置标题工具栏的显隐
     */
    public void setTitleToolsVisible(int currentItem, LinearLayout titleTools) {
        // A null titleTools, as FMFragment passes, skips the update.
        if (titleTools != null) {
            switch (currentItem) {
                case 0:
                    titleTools.setVisibility(View.GONE);
                    break;

                case 1:
                    titleTools.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 添加空数据或错误提示界面
     */
    public void addEmptyOrErrorLayout(FrameLayout view) {
        // Inflated with no parent and hidden, then added last, so the overlay draws above the
        // frame's earlier children. A second call adds another overlay and points the fields at
        // it.
        empty_error_layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_or_error_layout, null);
        empty_error_logo_iv = (ImageView) empty_error_layout.findViewById(R.id.empty_or_error_logo_iv);
        empty_error_msg = (TextView) empty_error_layout.findViewById(R.id.empty_or_error_msg_tv);
        empty_error_refresh_ll = (LinearLayout) empty_error_layout.findViewById(R.id.empty_or_error_refresh_ll);
        empty_error_layout.setVisibility(View.GONE);
        view.addView(empty_error_layout);
    }

}
