/*
 * Builds one banner item as wide as the screen. It inflates the item layout, binds its image view,
 * loads the banner cover into it with a fallback drawable, and opens WebActivity with the banner's
 * link when tapped. The inflated layout becomes this view's only child.
 */
package com.meltavik.leliao.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.Banner;
import com.meltavik.leliao.ui.activity.WebActivity;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;

/**广告条item
 */
public class BannerPagerView extends LinearLayout {

    @Bind(R.id.iv_banner)
    ImageView iv_banner;

    public BannerPagerView(Context context, Banner banner) {
        super(context);
        initView(context,banner);
    }

    public BannerPagerView(Context context, AttributeSet attrs,Banner banner) {
        super(context, attrs);
        initView(context,banner);
    }

    public BannerPagerView(Context context, AttributeSet attrs, int defStyleAttr,Banner banner) {
        super(context, attrs, defStyleAttr);
        initView(context,banner);
    }

    private void initView(final Context context, final Banner banner){
        View contentView = View.inflate(context, R.layout.item_banner_pager,null);
        // Binding runs against contentView rather than this, because contentView is not yet added
        // and iv_banner is looked up inside it.
        ButterKnife.bind(this,contentView);
        ImageUtil.loadImage(banner.getCover(),iv_banner,R.drawable.banner);
        int[] screenSize = CommonUtils.getScreenSize(context);
        // The width is index 0 of getScreenSize, in pixels, and the height is 55 dp converted to
        // pixels.
        LayoutParams layoutParams = new LayoutParams(screenSize[0], CommonUtils.dp2px(55, context));
        iv_banner.setLayoutParams(layoutParams);
        //设置点击
        iv_banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_url", banner.getLink_to());
                context.startActivity(intent);
            }
        });
        // The item is sized, loaded and wired before it is added.
        addView(contentView);
    }

    @OnClick(R.id.iv_banner)
    void gotoActivity(){

    }
}
