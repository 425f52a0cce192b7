/*
 * Shows a titled three-column grid of image urls passed in through the intent and opens a preview
 * dialog when a cell is tapped. start packs the url list under EXTRA_IMAGE_LIST, and initViews
 * reads it back and hands it to ImageGridAdapter. The adapter is attached to the recycler through
 * RecyclerManager with mode NONE. The click handler rebuilds imageInfos from the grid's laid-out
 * items so the dialog gets one ImageInfo per url, along with the tapped item's info and position.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.imagebrowser.ImageInfo;
import com.meltavik.leliao.customview.imagebrowser.PhotoView;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.adapter.ImageGridAdapter;
import com.meltavik.leliao.ui.fragment.ImagePreviewDialog;

import java.util.ArrayList;

public class ImageBrowseActivity extends BaseTitleRecycleActivity {
    public static String EXTRA_IMAGE_LIST = "imageList";
    ImageGridAdapter imageAdapter;
    @BindView(R.id.layout_root)
    View root;
    private ImageBrowseActivity mActivity;
    private ArrayList<String> mUrls = new ArrayList<>();
    private ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();


    public static void start(Context context, ArrayList<String> imageList) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        context.startActivity(intent.putStringArrayListExtra(EXTRA_IMAGE_LIST, imageList));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_image_browse;
    }

    @Override
    protected void initViews() {
        mActivity = this;
        tvTitleTitle.setText("相册");
        // The same list instance goes to the adapter and to the click loop, so grid positions
        // index directly into mUrls.
        mUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
        imageAdapter = new ImageGridAdapter(mContext, mUrls);
        recyclerManager = new RecyclerManager();
        recyclerManager.with(imageAdapter, new GridLayoutManager(mContext, 3))
                .setMode(RecyclerMode.NONE).into(recyclerView, mContext);
        imageAdapter.setOnItemClickListener(new AdapterCallbacks.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cleared on every tap so that entries from an earlier tap never carry over into
                // the next dialog.
                imageInfos.clear();
                // Taps on disabled cell views open nothing, even though the list has already been
                // cleared.
                if (view.isEnabled()) {
                    // one entry per url, each taken from the item view at that position,
                    // or from the clicked view when that item is not laid out
                    for (int i = 0; i < mUrls.size(); i++) {
                        View itemView = recyclerView.getRecyclerView().getLayoutManager().findViewByPosition(i);
                        ImageInfo imageInfo = itemView instanceof PhotoView
                                ? ((PhotoView) itemView).getInfo() : ((PhotoView) view).getInfo();
                        imageInfos.add(imageInfo);
                    }
                    // The tapped cell's own info and position are passed next to the full list;
                    // for example, tapping position 4 of 9 urls gives 9 infos and index 4.
                    ImagePreviewDialog.show(mActivity, mUrls, imageInfos,
                            ((PhotoView) view).getInfo(), position, false);
                }
            }
        });
    }

    @Override
    public void injectDependencies() {
        activityComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
