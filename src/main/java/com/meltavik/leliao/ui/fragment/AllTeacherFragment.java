/*
 * Shows a paged, filterable grid of teachers with a banner header, loading the first page only
 * once the fragment is both laid out and visible. onViewCreated binds views and calls lazyLoad,
 * whose initView builds the adapter, wires pull-to-refresh, item clicks, the back-to-top button
 * and TeacherFragment's filter button, then calls getTeacher. getTeacher requests page number page
 * with the current args; each successful non-empty page advances page and then chains getAllTags,
 * which chains getBanner to attach or update the banner header and set the grid's adapter. Filter
 * choices from the screening dialog become the args map of comma-joined ids and are summarized in
 * argsTV. mList, args and teacherFragmentScreenView are static, so they outlive one instance.
 */
package com.meltavik.leliao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.AllTags;
import com.meltavik.leliao.model.Banner;
import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.model.TeacherList;
import com.meltavik.leliao.ui.activity.TeacherInfoActivity;
import com.meltavik.leliao.ui.activity.courseHelp.CallStatusTeachActivity;
import com.meltavik.leliao.ui.adapter.TeacherGridViewAdapter;
import com.meltavik.leliao.ui.customview.BannerView;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullableGridView;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.SPUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AllTeacherFragment extends BaseFragment {

    @Bind(R.id.all_teacher_fragment_root)
    FrameLayout rootView;
    @Bind(R.id.all_teacher_Fragment_screen_args_tv)
    TextView argsTV;
    @Bind(R.id.all_teacher_Fragment_screen_args_ll)
    RelativeLayout args_ll;
    @Bind(R.id.iv_top)
    Button toTop;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout ptr;
    /**
     * Static alias of args_ll, set in initView so other classes can reach the filter summary bar;
     * onDestroy clears it only while it still points at this instance's bar.
     */
    public static RelativeLayout teacherFragmentScreenView;
    private TeacherGridViewAdapter mAdapter;
    /**
     * Rows backing the adapter. A first page replaces this reference with the response list, and
     * later pages append to whatever list it holds.
     */
    public static List<Teacher> mList = new ArrayList<>();
    /**
     * Current filter, mapping sex, nationality, tags and accent to comma-joined ids, with keys
     * kept sorted by the TreeMap. getScreening replaces it with a new map, while clearScreen
     * empties the existing map in place.
     */
    public static TreeMap<String, String> args = new TreeMap<>();
    /**
     * Set on the first teacher response, success or failure; after that lazyLoad no longer calls
     * initView.
     */
    private boolean mHasLoadedOnce;
    private boolean isPrepared;
    private PullableGridView gridView;
    /**
     * Decides whether getTeacher opens the progress dialog; only the error-layout retry sets it
     * back to true.
     */
    private boolean isFirstLoad = true;
    private boolean hasMoreData = true;
    /**
     * Guards getBanner so the banner header and the adapter are attached to the grid once per
     * instance.
     */
    private boolean hasAddBanner = false;
    /**
     * Starts as an empty list, so a BannerView can still be built when the very first banner
     * request fails.
     */
    private List<Banner> banners = new ArrayList<>();
    public BannerView bannerView;

    /**
     * Drops every filter and reloads page 1 unfiltered. It also clears the DialogHelper selection
     * lists, so the dialog reopens with nothing selected.
     */
    @OnClick(R.id.all_teacher_fragment_clear_Screen_tv)
    void clearScreen() {//清空筛选参数
        args_ll.setVisibility(View.GONE);
        args.clear();
        DialogHelper.screeningTags.clear();
        DialogHelper.selectedSex.clear();
        DialogHelper.selectedLocation.clear();
        DialogHelper.selectedAccent.clear();
        page = 1;
        getTeacher(args);
    }

    /**
     * Jumps the grid back to position 0.
     */
    @OnClick(R.id.iv_top)
    void backTop() {
        gridView.setSelection(0);
    }

    /**
     * Next page number to request. Refresh, retry, a confirmed filter and clearScreen reset it to
     * 1, and each non-empty response increments it; after pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.all_teacher_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // lazyLoad still returns early unless the fragment is also visible and no response has
        // arrived yet.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: views bound, fragment visible, and no teacher response
        // yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        initView();
    }

    private void initView() {
        // The grid is the pullable child of ptr. Its adapter is not set here but in getBanner,
        // after the banner header has been added.
        gridView = (PullableGridView) ptr.getPullableView();
        teacherFragmentScreenView = args_ll;
        mAdapter = new TeacherGridViewAdapter(getActivity(), mList,
                TeacherGridViewAdapter.Flag.ALL_TEACHER);
        // Runs before empty_error_layout and its children are touched, both on the next line and
        // in the later steps that show and hide them.
        addEmptyOrErrorLayout(rootView);
        empty_error_layout.setVisibility(View.GONE);
        setListener();
        refreshEmptyData();
        getTeacher(args);
    }

    public void refreshEmptyData() {

        // Retry from the error layout. With a network it resets paging and isFirstLoad, so the
        // progress dialog shows again; without one it only shows a toast.
        empty_error_refresh_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountUtils.getInstance(getActivity()).isNetworkAvailable()) {
                    ToastUtil.showToast(getActivity(), getString(R.string.net_is_inAvailable));
                } else {
                    empty_error_layout.setVisibility(View.GONE);
                    page = 1;
                    isFirstLoad = true;
                    hasMoreData = true;
                    getTeacher(args);
                }
            }
        });
    }

    private void setListener() {

        ptr.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (!AccountUtils.getInstance(getActivity()).isNetworkAvailable()) {
                    // Without a network the refresh ends at once with state 1, the same state
                    // getTeacher's offline path uses; responses finish with 0.
                    ptr.refreshFinish(1);
                } else {
                    page = 1;
                    hasMoreData = true;
                    getTeacher(args);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMoreData) {
                    // page already points one past the last loaded page, so this requests the next
                    // one.
                    getTeacher(args);
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mList. The teacher is stored in the static
                // Config.teacher as well as passed to TeacherInfoActivity by id.
                Config.teacher = mList.get(position);
                startActivity(new Intent(getActivity(), TeacherInfoActivity.class)
                        .putExtra("teacher_id", Config.teacher.getId())
                        .putExtra("tag", "get_teacherInfo"));

            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem 2 hides the back-to-top button and 3 shows it.
                if (firstVisibleItem >= 3) {
                    toTop.setVisibility(View.VISIBLE);
                } else {
                    toTop.setVisibility(View.GONE);
                }
            }
        });

        // The filter button belongs to TeacherFragment and is wired only if it already exists when
        // setListener runs.
        if (TeacherFragment.screenView != null) {
            TeacherFragment.screenView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showTeacherScreeningDialog(getActivity(), Config.allTags, new DialogHelper.OnSelectedTagConfirmListener() {
                        @Override
                        public void onConfirm(List<Children> screeningTags, List<Children> screeningSex, List<Children> screeningLocation, List<Children> screeningAccent) {
                            // getScreening must run before getTeacher, because it reassigns the
                            // static args that the getTeacher(args) call below then reads.
                            getScreening(screeningTags, screeningSex, screeningLocation, screeningAccent);
                            page = 1;
                            hasMoreData = true;
                            getTeacher(args);
                            showScreenArgs(screeningTags, screeningSex, screeningLocation, screeningAccent);
                        }
                    });
                    // Records an analytics event on every tap of the filter button, whether or not
                    // the dialog is confirmed.
                    MobclickAgent.onEvent(getActivity(), "pager_filter_click");
                }
            });
        }

    }

    private void getAllTags() {
        // Stores the filter tags in Config.allTags, which the screening dialog reads. getBanner is
        // called before the result is checked, so banner and adapter setup go ahead whatever the
        // tag result is.
        TeacherApi.getInstance(getActivity()).getTagListApi("filter_teacher", new IApiCallback<List<AllTags>>() {

            @Override
            public void onComplete(Result<List<AllTags>> obj) {
                Logger.e("标签" + obj.toString());
                getBanner();
                if (obj != null && !obj.isError()) {
                    if (obj.data != null) {
                        Config.allTags = obj.data;
                    }
                }
            }
        });
    }

    private void getBanner() {
        ProfileApi.getInstance(getActivity()).getAds("get_ads", new IApiCallback<List<Banner>>() {
            @Override
            public void onComplete(Result<List<Banner>> obj) {
                // Closes the progress dialog that getTeacher opened; a successful non-empty page
                // ends its loading here.
                DialogHelper.dismissProgressDialog();
                Logger.e("广告" + obj.toString());
                if (obj != null) {
                    if (obj.isError()) {
                        // On an error the header and adapter are still attached once, using the
                        // current banner list, and the banner is hidden so the grid can still show
                        // teachers.
                        if (!hasAddBanner) {
                            bannerView = new BannerView(getContext(), banners);
                            gridView.addHeaderView(bannerView);
                            gridView.setAdapter(mAdapter);
                            hasAddBanner = true;
                        }
                        bannerView.setVisibility(View.GONE);
                    } else {
                        banners = obj.data;
                        // On the first success the header is added before setAdapter; later
                        // successes only refresh the banner's content.
                        if (!hasAddBanner) {
                            bannerView = new BannerView(getContext(), banners);
                            gridView.addHeaderView(bannerView);
                            gridView.setAdapter(mAdapter);
                            hasAddBanner = true;
                        } else {
                            bannerView.updateBanner(banners);
                        }
                        // An empty banner list hides the header instead of showing a blank banner.
                        if (banners.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

    }

    /**
     * Builds a comma-separated summary: location, accent, sex, then at most the first two tags,
     * and only the first item of location, accent and sex is shown. For example, location A, sex M
     * and tags X, Y, Z give "A,M,X,Y".
     */
    private void showScreenArgs(List<Children> screeningTags, List<Children> screeningSex, List<Children> screeningLocation, List<Children> screeningAccent) {
        args_ll.setVisibility(View.VISIBLE);
        argsTV.setText("");
        //筛选参数显示
        if (screeningLocation.size() == 0 && screeningSex.size() == 0 && screeningTags.size() == 0 && screeningAccent.size() == 0) {
            // With all four lists empty the bar is hidden again and argsTV stays empty.
            args_ll.setVisibility(View.GONE);
        }
        if (screeningLocation.size() > 0) {
            argsTV.append(screeningLocation.get(0).getTag_name());
            // A comma is added only when a later group has items, so the text never ends with a
            // comma.
            if (screeningAccent.size() != 0 || screeningSex.size() != 0 || screeningTags.size() != 0) {
                argsTV.append(",");
            }
        }
        if (screeningAccent.size() > 0) {
            argsTV.append(screeningAccent.get(0).getTag_name());
            if (screeningSex.size() != 0 || screeningTags.size() != 0) {
                argsTV.append(",");
            }
        }
        if (screeningSex.size() > 0) {
            argsTV.append(screeningSex.get(0).getTag_name());
            if (screeningTags.size() != 0) {
                argsTV.append(",");
            }
        }
        if (screeningTags.size() == 1) {
            argsTV.append(screeningTags.get(0).getTag_name());
        } else if (screeningTags.size() > 1) {
            argsTV.append(screeningTags.get(0).getTag_name() + ",");
            argsTV.append(screeningTags.get(1).getTag_name());
        }

    }

    //拼接string
    private void getScreening(List<Children> screeningTags, List<Children> screeningSex,
                              List<Children> screeningLoacation, List<Children> screeningAccent) {
        // Starts from a new map so earlier selections are dropped, and an empty group adds no key.
        // For example, sex with id 1 and tags with ids 4 and 7 give {sex=1, tags=4,7}.
        args = new TreeMap<>();
        if (screeningSex.size() > 0) {
            args.put("sex", listToString(screeningSex));
        }
        if (screeningLoacation.size() > 0) {
            args.put("nationality", listToString(screeningLoacation));
        }
        if (screeningTags.size() > 0) {
            args.put("tags", listToString(screeningTags));
        }
        if (screeningAccent.size() > 0) {
            args.put("accent", listToString(screeningAccent));
        }
    }

    //list转String
    private String listToString(List<Children> tags) {
        // Joins the ids with commas and no spaces. Ids 3, 5 and 9 give "3,5,9", and an empty list
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            if (i == 0)
                sb.append("" + tags.get(i).getId());
            else
                sb.append("," + tags.get(i).getId());
        }
        return sb.toString();
    }

    /**
     * The parameter shadows the field of the same name, and every caller passes that field. When
     * offline it only shows a toast and ends the refresh; on page 1 it also shows the error layout
     * with its retry button.
     */
    private void getTeacher(TreeMap<String, String> args) {
        empty_error_layout.setVisibility(View.GONE);
        if (!AccountUtils.getInstance(getActivity()).isNetworkAvailable()) {
            ToastUtil.showToast(getActivity(), getString(R.string.net_is_inAvailable));
            ptr.refreshFinish(1);
            if (page == 1) {
                empty_error_layout.setVisibility(View.VISIBLE);
                empty_error_msg.setText(getString(R.string.request_error));
                empty_error_refresh_ll.setVisibility(View.VISIBLE);
                empty_error_logo_iv.setImageResource(R.drawable.error_logo);
            }
        } else {
            // The progress dialog shows only on the first load or after the error-layout retry;
            // getBanner, an empty first page or a failed response dismisses it.
            if (isFirstLoad) {
                isFirstLoad = false;
                DialogHelper.showProgressDialog(getActivity(), null);
            }
            // The filter icon shows its selected state whenever at least one filter key is set.
            if (args.size() > 0) {
                TeacherFragment.screenView.setImageResource(R.drawable.screen_selected);
            } else {
                TeacherFragment.screenView.setImageResource(R.drawable.screen_selector);
            }
            // Pull-up is enabled again for every request and turned off when a first page comes
            // back empty or a later page has no rows.
            ptr.setPullUpEnable(true);

            TeacherApi.getInstance(getActivity()).getTeacherApi(args, page, new IApiCallback<TeacherList>() {

                @Override
                public void onComplete(Result<TeacherList> obj) {
                    // Set before the result is checked, so even a failed response stops lazyLoad
                    // from running initView again.
                    mHasLoadedOnce = true;
                    ptr.refreshFinish(0);
                    Logger.e(String.valueOf(obj));
                    if (obj != null && !obj.isError()) {
                        if (page == 1) {
                            mList.clear();
                            // An empty first page shows the no-teacher layout without a retry
                            // button, clears the grid and closes the dialog. It returns before
                            // getAllTags, so on this path the banner header and adapter are not
                            // attached.
                            if (obj.data.data.size() == 0) {
                                empty_error_layout.setVisibility(View.VISIBLE);
                                empty_error_msg.setText(R.string.no_qualified_teacher);
                                empty_error_refresh_ll.setVisibility(View.GONE);
                                ptr.setPullUpEnable(false);
                                empty_error_logo_iv.setImageResource(R.drawable.empty);
                                mAdapter.refreshAdapter(mList);
                                startCallStatusTeachActivity();
                                DialogHelper.dismissProgressDialog();
                                return;
                            }
                            page++;
                            // The response list itself becomes mList, so loadNextPage appends
                            // later pages to it.
                            mList = obj.data.data;
                            mAdapter.refreshAdapter(mList);
                            startCallStatusTeachActivity();
                        } else {
                            if (obj.data.data.size() == 0) {
                                // An empty later page leaves page unchanged and skips getAllTags.
                                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.have_no_more_teacher));
                                ptr.setPullUpEnable(false);
                                return;
                            } else {
                                loadNextPage(obj);
                            }
                        }

                        // Each successful non-empty page chains the tag and banner requests; the
                        // first getBanner success attaches the header and the adapter.
                        getAllTags();
                    } else {
                        // A failure closes the dialog. Only a failed first page swaps the grid for
                        // the retry layout; a failed later page leaves the rows already shown.
                        DialogHelper.dismissProgressDialog();
                        if (page == 1) {
                            empty_error_layout.setVisibility(View.VISIBLE);
                            empty_error_msg.setText(getString(R.string.request_error));
                            empty_error_refresh_ll.setVisibility(View.VISIBLE);
                            empty_error_logo_iv.setImageResource(R.drawable.error_logo);
                        }
                    }

                }
            });
        }
    }

    private void startCallStatusTeachActivity() {

        // Opens the call-status tutorial the first time only. The show_teach preference defaults
        // to false and is set right after, so later loads skip it.
        if (!SPUtil.get(getActivity(), "show_teach", false)) {
            startActivity(new Intent(getActivity(), CallStatusTeachActivity.class));
            SPUtil.put(getActivity(), "show_teach", true);
        }
    }

    private void loadNextPage(Result<TeacherList> obj) {
        // Appends a non-empty later page and advances page; after page 2 arrives, page goes from 2
        // to 3.
        page++;
        mList.addAll(obj.data.data);
        mAdapter.refreshAdapter(mList);
    }

    @Override
    public void onDestroy() {
        // The static alias is cleared only while it still holds this instance's bar, so a
        // reference set by another instance is kept.
        if (teacherFragmentScreenView == args_ll) {
            teacherFragmentScreenView = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
        // After the views are unbound, asks the app to cancel pending requests filed under the
        // get_teacher tag.
        LeLiaoApp.getsInstance().cancelPendingRequests("get_teacher");
    }
}
