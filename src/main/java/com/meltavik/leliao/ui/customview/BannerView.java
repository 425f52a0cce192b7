/*
 * Auto-scrolling banner carousel. It inflates a layout holding a pager and a row of dots, wraps
 * each Banner in a BannerPagerView page and keeps one dot per page. With more than one page, a
 * Timer fires every 5016 ms on its own thread and posts an empty message to a main-thread Handler.
 * The Handler advances currentSelectPosition modulo the page count and moves the pager, and the
 * page-change listener then highlights the matching dot. updateBanner rebuilds the pages and dots
 * and hands them to the adapter, and the timer stops on detach and restarts on attach.
 */
package com.meltavik.leliao.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.Banner;
import com.meltavik.leliao.ui.activity.WebActivity;
import com.meltavik.leliao.ui.adapter.BannerViewPgerAdapter;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**banner
 *
 */
public class BannerView extends RelativeLayout{
    @Bind(R.id.ll_dots)
    LinearLayout ll_dots;   //选择点
    @Bind(R.id.banner_pager)
    MyViewPager banner_pager;

    private List<View> mViewList = new ArrayList<>();
    private List<Banner> banners;
    private Timer timer;
    private View mContent;
    /**
     * Both the timer handler and onPageSelected write this index, so the automatic advance
     * continues from wherever the user swiped.
     */
    private int currentSelectPosition = 0;
    private BannerViewPgerAdapter mAdapter;
    private Context context;

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, List<Banner> banners) {
        super(context, attrs, defStyleAttr);
        initView(context,banners);
    }

    public BannerView(Context context, AttributeSet attrs, List<Banner> banners) {
        super(context, attrs);
        initView(context,banners);
    }

    public BannerView(Context context, List<Banner> banners) {
        super(context);
        initView(context,banners);
    }

    private void initView(Context context,List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    	/* 根据xml创建视图 */
        mContent = View.inflate(context, R.layout.teacher_banner, null);
        // Binding must come before initBanner, because initDots reads ll_dots.
        ButterKnife.bind(this,mContent);
        addView(mContent);
        initBanner(banners);
        initViewPager();   //加载view

    }
    private void initViewPager() {   //加载view
        initBanner(banners);
        mAdapter = new BannerViewPgerAdapter(context, mViewList);
        banner_pager.setAdapter(mAdapter);

        banner_pager.addOnPageChangeListener(new MyOnPagerChangeListener());

        banner_pager.setOnSingleTouchListener(new MyViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(int posistion) {
                //恢复上下拉
                PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) (BannerView.this.banner_pager.getParent()
                        .getParent().getParent().getParent()).getParent();
                pullToRefreshLayout.setPullDownEnable(true);
                pullToRefreshLayout.setPullUpEnable(true);
                Intent intent = new Intent(context, WebActivity.class);
                // The index comes from the pager and reads the banners field, which updateBanner replaces.
                intent.putExtra("web_url", banners.get(posistion).getLink_to());
                context.startActivity(intent);
            }

        });

    }

    private void initDots() {
        ll_dots.removeAllViews();
        // Stopping first ensures a rebuild never leaves an older timer running beside the one
        // started below.
        endTimer();   //关闭计时器
        // With zero or one page there is nothing to rotate, so the dots are hidden and no timer
        // remains after endTimer.
        if (mViewList.size() <= 1){   //当只有一个图的时候
            ll_dots.setVisibility(GONE);
        }else{
            ll_dots.setVisibility(VISIBLE);
            for (int i = 0; i < mViewList.size(); i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams linearParams =
                        new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(15, 15));
                linearParams.leftMargin = 5;
                imageView.setLayoutParams(linearParams); // 设置布局参数

                if (i == 0) {
                    imageView.setImageResource(R.drawable.dot_sex_select); // 设置显示图片
                } else {
                    imageView.setImageResource(R.drawable.dot_sex_unselect); // 设置显示图片
                }
                ll_dots.addView(imageView); // 向线性布局中添加"点"
            }
            startTimer();  //头条轮询，设置时间自动下一页
        }
    }


    public void updateBanner(List<Banner> banner) {
            this.banners = banner;
            initBanner(banner);
            mAdapter.refreshAdapter(mViewList);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts only when no timer exists, since initDots may already have started one
        // before attach.
        if (timer == null && mViewList.size() > 1) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        endTimer();
        // Drops any advance message already queued by the timer thread, so the pager does not move
        // after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }



    private  Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Wraps to the first page after the last; with 3 pages the position goes 0, 1, 2, 0.
            currentSelectPosition = (currentSelectPosition + 1) % mViewList.size();
            //设置查看的视图ViewPger的选项Item
            banner_pager.setCurrentItem(currentSelectPosition);//切换当前显示的图片
        }
    };

    // 开启计时器
    private void startTimer() {
        timer = new Timer();
        timerTask = new MyTimerTask();

        // 每5016ms发送一次消息
        timer.schedule(timerTask, 5016, 5016);
    }

    // 结束计时器
    private void endTimer() {
        if (timerTask != null) {
            // A cancelled TimerTask cannot be scheduled again, so startTimer creates a fresh task
            // and Timer each time.
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private class MyOnPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int selectIndex, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int selectIndex) {
            // Runs for both timer-driven setCurrentItem calls and user swipes, keeping the dots
            // and currentSelectPosition in step either way.
            selectDot(selectIndex);   //设置选中与非选中状态
            currentSelectPosition = selectIndex;
        }
    }

    private TimerTask timerTask = new MyTimerTask();

    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Only the message's arrival matters; handleMessage ignores its contents.
            handler.sendEmptyMessage(0);
        }
    }

    /*
    * 初始化banner数据
    * */
    private void initBanner(List<Banner> banner){
        mViewList.clear();
        for(Banner banner1 : banner){
            mViewList.add(new BannerPagerView(context, banner1));
        }
        // The dots are rebuilt from the fresh page list, and through initDots this also stops the
        // timer and restarts it when there is more than one page.
        initDots();   //加载底部图标
    }


    //选中对应位置的点
    private void selectDot(int selectIndex) {
        // An index outside the dot count leaves every dot unselected.
        int totalCount = ll_dots.getChildCount();
        ImageView iv;
        for (int i = 0; i < totalCount; i++) {
            iv = (ImageView) ll_dots.getChildAt(i);
            if (i == selectIndex) {
                iv.setImageResource(R.drawable.dot_sex_select); // 设置显示图片
            } else {
                iv.setImageResource(R.drawable.dot_sex_unselect); // 设置显示图片
            }
        }
    }

}
