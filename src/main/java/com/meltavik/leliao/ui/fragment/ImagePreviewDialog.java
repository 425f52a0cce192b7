package com.meltavik.leliao.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.imagebrowser.ImageBrowserAdapter;
import com.meltavik.leliao.customview.imagebrowser.ImageInfo;

import java.util.ArrayList;

/** Full-screen pages of zoomable pictures by URL, growing out of the picture that was tapped. */
public class ImagePreviewDialog extends DialogFragment {

    /**
     * Opens on urls[position], grown from info (where the tapped picture sits). With clickable
     * false a tap on a picture goes through and closes the preview. infos is not read here.
     */
    public static void show(FragmentActivity activity, ArrayList<String> urls, ArrayList<ImageInfo> infos,
                            ImageInfo info, int position, boolean clickable) {
        Bundle args = new Bundle();
        args.putStringArrayList("urls", urls);
        args.putParcelable("info", info);
        args.putInt("position", position);
        args.putBoolean("clickable", clickable);
        ImagePreviewDialog dialog = new ImagePreviewDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "ImagePreviewDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_image_preview, container, false);
        ViewPager pager = (ViewPager) root.findViewById(R.id.vpImagePreview);
        ImageBrowserAdapter adapter = new ImageBrowserAdapter(getArguments().getStringArrayList("urls"), getContext());
        adapter.setClickable(getArguments().getBoolean("clickable"));
        pager.setAdapter(adapter);
        pager.setCurrentItem(getArguments().getInt("position"));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        growFrom((ImageInfo) getArguments().getParcelable("info"), pager);
        return root;
    }

    /** Starts the pages at the width and place of the tapped picture and grows them to the full screen. */
    private void growFrom(ImageInfo info, View pager) {
        if (info == null || info.startRect.isEmpty()) {
            return;
        }
        DisplayMetrics screen = getResources().getDisplayMetrics();
        float scale = info.startRect.width() / screen.widthPixels;
        pager.setPivotX(0);
        pager.setPivotY(0);
        pager.setScaleX(scale);
        pager.setScaleY(scale);
        pager.setTranslationX(info.startRect.left);
        pager.setTranslationY(info.startRect.centerY() - scale * screen.heightPixels / 2);
        pager.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(250);
    }
}
