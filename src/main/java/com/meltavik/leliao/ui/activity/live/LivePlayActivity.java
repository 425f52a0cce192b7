/*
 * Hosts a live class. It reads the LiveEntity from the starting intent, sizes the layout, shows
 * the current course picture and adds a single LiveJSPlayFragment tagged LivePlayFragment into
 * liveContainer. As the fragment's LivePlayCallback, it inflates the title bar on request and
 * swaps the course picture when the fragment reports a page change. The share button opens the
 * share screen and, on first use, subscribes to ShareEvent, passing each event to the fragment's
 * reportShare; onDestroy drops that subscription.
 */
package com.meltavik.leliao.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.BaseActivity;
import com.meltavik.leliao.ui.activity.common.ShareActivity;
import com.meltavik.leliao.ui.activity.common.model.SocialShareScene;
import com.meltavik.leliao.util.event.ShareEvent;
import com.meltavik.leliao.util.Logger;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliaolib.entity.LiveEntity;
import com.meltavik.leliaolib.entity.LivePaintEntity;
import com.meltavik.leliaolib.util.EventBus;
import com.meltavik.ntclib.common.util.system.ScreenDimensions;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class LivePlayActivity extends BaseActivity implements LivePlayCallback {

    @BindView(R.id.liveContainer)
    FrameLayout liveContainer;

    @BindView(R.id.ivPic)
    ImageView ivPic;

    LiveEntity liveEntity;

    @Inject
    UserSession accountManager;
    Subscription shareSubscription;

    public static void start(Context context, LiveEntity liveEntity) {
        Intent start = new Intent(context, LivePlayActivity.class);
        // Uses the key liveEntity, which initViews reads back.
        start.putExtra("liveEntity", liveEntity);
        context.startActivity(start);
    }

    private void initLiveLayout() {
        // For type 1, the course picture is shown and the video container height is set to three
        // quarters of the screen width, for example 810 px for a 1080 px wide screen. Type 2 keeps
        // the inflated layout and gets its title through the fragment.
        if (liveEntity.type_id == 1) {
            ivPic.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveContainer.getLayoutParams();
            layoutParams.height = ScreenDimensions.screenWidth * 3 / 4;
            liveContainer.setLayoutParams(layoutParams);
            setupTitleBar((ViewStub) findViewById(R.id.vsLivePlayTitle));
        }
    }

    @Override
    public void setupTitleBar(ViewStub vsStub) {
        View commonTitle = vsStub.inflate();
        RelativeLayout traindetailTitle = (RelativeLayout) commonTitle.findViewById(R.id.rlCommonTitle);
        ImageView ivTitleBack = (ImageView) commonTitle.findViewById(R.id.ivTitleBack);
        final TextView tvTitleRight = (TextView) commonTitle.findViewById(R.id.tvTitleRight);
        final TextView tvTitleTitle = (TextView) commonTitle.findViewById(R.id.tvTitleTitle);
        tvTitleTitle.setText(liveEntity.title);
        if (liveEntity.type_id == 1) {
            ivTitleBack.setImageResource(R.drawable.btn_back_close_selector);
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_share_selector, 0, 0, 0);
        } else if (liveEntity.type_id == 2) {
            //这里需要强制设置成白色
            ivTitleBack.setImageResource(R.mipmap.live_detial_title_back);
            traindetailTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_white_share_selector, 0, 0, 0);
            tvTitleTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveEntity != null) {
                    // The subscription is created on the first share click and then reused, so
                    // repeated clicks add no more subscribers.
                    if (shareSubscription == null) {
                        shareSubscription = EventBus.getInstance().toObservable(ShareEvent.class).subscribe(new Action1<ShareEvent>() {
                            @Override
                            public void call(ShareEvent event) {
                                if (accountManager.getCurrentUser() != null) {
                                    // Finds the fragment by the tag set in initViews, and reports
                                    // a share only when a user is logged in.
                                    LiveJSPlayFragment fragment = (LiveJSPlayFragment) getSupportFragmentManager().findFragmentByTag("LivePlayFragment");
                                    if (fragment != null) {
                                        fragment.reportShare(accountManager.getCurrentUser().getId(), event.type, liveEntity.id);
                                    }
                                }
                            }
                        });
                    }
                    SocialShareScene shareScene = new SocialShareScene(getString(R.string.app_name), SocialShareScene.buildTitle(liveEntity), SocialShareScene.buildContent(liveEntity), "http://www.liveclass.example/assets/layout/images/logo.png", liveEntity.share_url);
                    ShareActivity.start(context, shareScene);
                }
            }
        });
    }

    @Override
    public void onCoursePageChanged(int position) {
        Logger.log("courseIndex", "position----" + position);
        // Missing or empty picture lists and positions past the end are ignored; for example,
        // position 5 with 5 pictures loads nothing.
        if (liveEntity == null || liveEntity.pics == null || liveEntity.pics.size() == 0) {
            return;
        }
        List<LivePaintEntity> liveList = liveEntity.pics;
        if (position < liveList.size()) {
            // Loads the picture as a bitmap without animation, with live_default shown while
            // loading and on failure.
            Glide.with(context)
                    .load(liveList.get(position).pic_path)
                    .asBitmap()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .into(ivPic);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_stream;
    }

    @Override
    protected void initViews() {
        liveEntity = getIntent().getParcelableExtra("liveEntity");
        initLiveLayout();
        // Shows the picture for the page the live is already on, before any page change message
        // arrives.
        onCoursePageChanged(liveEntity.pic_index);
        // After the activity is recreated, the fragment manager restores the existing fragment, so
        // a new one is added only when no fragment has this tag.
        if (getSupportFragmentManager().findFragmentByTag("LivePlayFragment") == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            LiveJSPlayFragment pf = LiveJSPlayFragment.newInstance(liveEntity);
            fragmentTransaction.add(R.id.liveContainer, pf, "LivePlayFragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops ShareEvent delivery to this activity once it is destroyed.
        if (null != shareSubscription && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (liveEntity != null) {
            // Saved under the same key, although initViews reads the entity from the intent.
            outState.putParcelable("liveEntity", liveEntity);
        }
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }
}
