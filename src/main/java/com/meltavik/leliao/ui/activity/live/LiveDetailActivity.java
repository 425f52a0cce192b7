/*
 * Shows the details of one live course passed in through the intent: its titles, a countdown
 * driven by the presenter, and an optional swipeable gallery of preview images. The activity is
 * the view half of a presenter pair. initViews attaches it, and bindLiveDetail reads the course
 * and starts the countdown. The presenter then calls back through updateCountDown, startEnterLive,
 * openLivePlay or showEnterLiveFail. Opening playback finishes this screen, a failed entry shows a
 * retry panel whose button repeats the entry, and onDestroy ends the pairing.
 */
package com.meltavik.leliao.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.live.CardPageTransformer;
import com.meltavik.leliao.customview.live.ClipViewPager;
import com.meltavik.leliao.customview.loopviewpager.CircleIndicator;
import com.meltavik.leliao.ui.activity.BaseActivity;
import com.meltavik.leliao.ui.activity.common.ShareActivity;
import com.meltavik.leliao.ui.activity.common.model.SocialShareScene;
import com.meltavik.leliao.ui.view.LiveDetailView;
import com.meltavik.leliao.ui.presenter.LiveDetailPresenter;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliaolib.entity.LiveEntity;
import com.meltavik.leliaolib.entity.LivePaintEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LiveDetailActivity extends BaseActivity implements LiveDetailView {

    @BindView(R.id.tvCourseEnName)
    TextView tvCourseEnName;
    @BindView(R.id.tvCourseZhName)
    TextView tvCourseZhName;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.inLiveTitle)
    RelativeLayout inLiveTitle;
    @BindView(R.id.rlLiveBook)
    RelativeLayout rlLiveBook;
    @BindView(R.id.viewPager)
    ClipViewPager viewPager;
    @BindView(R.id.circleLive)
    CircleIndicator circleIndicator;
    @BindView(R.id.llEnterLiveFail)
    LinearLayout llEnterLiveFail;
    /**
     * The course shown on this screen, read from the "liveEntity" intent extra in bindLiveDetail
     * and written back in onSaveInstanceState; it stays null if the extra is missing.
     */
    LiveEntity liveEntity;
    @Inject
    UserSession commonUtil;
    @Inject
    LiveDetailPresenter presenter;

    /**
     * Puts the course in as a Parcelable extra under the same "liveEntity" key that bindLiveDetail
     * reads.
     */
    public static void start(Context context, LiveEntity liveEntity) {
        Intent starter;
        starter = new Intent(context, LiveDetailActivity.class);
        starter.putExtra("liveEntity", liveEntity);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Attached first so the presenter can call back into this view as soon as startCountDown
        // runs inside bindLiveDetail.
        presenter.attachView(this);
        ivTitleBack.setImageResource(R.mipmap.live_detial_title_back);
        inLiveTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_white_share_selector, 0, 0, 0);
        bindLiveDetail();
    }

    private void bindLiveDetail() {
        Intent intent = getIntent();
        if (intent != null) {
            liveEntity = intent.getParcelableExtra("liveEntity");
        }
        if (liveEntity != null) {
            tvCourseEnName.setText(liveEntity.title);
            tvCourseZhName.setText(liveEntity.summary);
            // The presenter gets the start, end and server times and reports the remaining time
            // through updateCountDown.
            presenter.startCountDown(liveEntity.start_at, liveEntity.end_at, liveEntity.server_time);
            // The gallery is hidden for type_id 2, for a null picture list or for an empty one.
            if (liveEntity.type_id == 2 || liveEntity.pics == null || liveEntity.pics.size() == 0) {
                rlLiveBook.setVisibility(View.GONE);
            } else {
                // Only pictures with preview_flag 1 become pages, so pictures flagged 1, 0, 1 give
                // the pager two pages; if none is flagged, the gallery is hidden as well.
                List<String> images = new ArrayList<>();
                for (LivePaintEntity paintEntity : liveEntity.pics) {
                    if (paintEntity.preview_flag == 1) {
                        images.add(paintEntity.pic_path);
                    }
                }
                if (images.size() == 0) {
                    rlLiveBook.setVisibility(View.GONE);
                } else {
                    // Forward touches on the surrounding area to the pager
                    rlLiveBook.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Lets swipes that start on the margins around the clipped pager still
                            // move the pages.
                            return viewPager.dispatchTouchEvent(motionEvent);
                        }
                    });
                    viewPager.setPageTransformer(true, new CardPageTransformer());
                    viewPager.setAdapter(new LivePaintPagerAdapter(images, context));
                    // Keeps up to three pages on each side of the current one attached, so the
                    // neighbouring cards shown by the card transformer are not dropped and
                    // reloaded while swiping.
                    viewPager.setOffscreenPageLimit(3);
                    // The indicator is set after the adapter so that it can read the page count.
                    circleIndicator.setViewPager(viewPager);
                }
            }
        }
    }

    @Override
    public void updateCountDown(String time) {
        // Checked because the bound views are set to null on unbind, and a countdown tick can
        // still arrive after that.
        if (tvCountDownTime != null) {
            tvCountDownTime.setText(time);
        }
    }

    @Override
    public void openLivePlay(LiveEntity liveEntity) {
        // Finishing here takes this screen off the back stack once playback opens.
        LivePlayActivity.start(context, liveEntity);
        finish();
    }

    @Override
    public void showEnterLiveFail(String message) {
        // Swaps the countdown for the failure panel; the retry button makes the countdown visible
        // again.
        tvCountDownTime.setVisibility(View.GONE);
        if (llEnterLiveFail.getVisibility() == View.GONE) {
            llEnterLiveFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissLoading() {
        loadingHelper.dismiss();
    }

    @Override
    public void startEnterLive() {
        // The status text replaces the countdown while the presenter tries to enter the live
        // session, using the course id as a string.
        tvCountDownTime.setText("正在连接中...");
        presenter.enterLive(String.valueOf(liveEntity.id));
    }

    @OnClick({R.id.tvTitleRight, R.id.tvRetryReload})
    public void onButterClick(View view) {
        switch (view.getId()) {
            // Retry shows the countdown line again and repeats the same entry request.
            case R.id.tvRetryReload:
                tvCountDownTime.setVisibility(View.VISIBLE);
                startEnterLive();
                break;
            case R.id.tvTitleRight:
                // Share does nothing when no course was passed in. Otherwise the presenter is told
                // about the share, and the share screen opens with a scene built from the course
                // and its share URL.
                if (liveEntity != null) {
                    presenter.shareLive(liveEntity.id);
                    SocialShareScene sharescene = new SocialShareScene(getString(R.string.app_name),
                            SocialShareScene.buildDescription(liveEntity),
                            SocialShareScene.buildContent(liveEntity),
                            "http://www.app-site.example/assets/layout/images/logo.png",
                            liveEntity.share_url);
                    ShareActivity.start(context, sharescene);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before the base teardown so that late presenter callbacks no longer reach this
        // activity.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (liveEntity != null) {
            outState.putParcelable("liveEntity", liveEntity);
        }
        // Uses the app's own class loader for the bundle, so the LiveEntity Parcelable can be
        // rebuilt when the state is restored.
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }

    /**
     * Pager adapter with one page per image URL; each page's inflated view is also the key the
     * pager tracks it by.
     */
    public static class LivePaintPagerAdapter extends PagerAdapter {

        List<String> imageUrls;
        Context context;

        public LivePaintPagerAdapter(List<String> imageUrls, Context context) {
            this.imageUrls = imageUrls;
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key is the view returned from instantiateItem, so an identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching and then added to the container by hand below, as
            // PagerAdapter expects.
            View view = LayoutInflater.from(context).inflate(R.layout.live_detail_img_paint, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.ivPaint);
            // Loads the image as a centre-cropped bitmap with no animation; the default picture
            // shows both while loading and on failure.
            Glide.with(context).load(imageUrls.get(position)).asBitmap().centerCrop().dontAnimate()
                    .placeholder(R.mipmap.live_default).error(R.mipmap.live_default).into(imageView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }

}
