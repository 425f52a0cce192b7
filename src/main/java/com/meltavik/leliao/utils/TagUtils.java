/*
 * Helpers for tag and option grids. The list methods keep the chosen Children in a list, matching
 * entries by equals, and removeOtherTag uses them to leave only one choice from a group. The grid
 * methods mark one child of a GridView as selected and restyle the rest. They handle plain TagView
 * grids and cells laid out with screening_item and tv_gift text views.
 */
package com.meltavik.leliao.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.ui.customview.TagView;

import java.util.List;

public class TagUtils {
    /**判断标签是否被选中
     * @param mTags
     * @param tag
     * @return
     */
    public static boolean isChecked(List<Children> mTags, Children tag){
        // A null tag is never checked; otherwise the list is scanned for an equal entry.
        boolean checked = false;
        if(tag != null){
            for(Children childrenTag : mTags){
                if(childrenTag.equals(tag)){
                    checked = true;
                    break;
                }
            }
        }
        return checked;
    }

    /**从mTags中移除
     * @param mTags
     * @param tag
     */
    public static void removeTag(List<Children> mTags, Children tag){
        // Swaps in the stored instance that equals the argument, so the removal takes out the
        // first equal entry; if none matches, the list is left as is.
        for(Children childrenTag : mTags){
            if(childrenTag.equals(tag)){
                tag = childrenTag;
                break;
            }
        }
        mTags.remove(tag);
    }


    public static void removeOtherTag(List<Children> mTags, List<Children> data , Children tag){
        // Example: data is a group's options [A, B, C] and mTags holds [X, B]; every group option
        // is taken out, giving [X], then tag is appended, so picking C yields [X, C].
        for(Children childrenTag : data) {
            removeTag(mTags, childrenTag);
        }
        mTags.add(tag);
    }

    public static void resetOtherItems(GridView gv, int position) {
        // position is an index among the grid's attached children, so it matches the adapter
        // position only while the first item is the first child.
        if(gv.getChildAt(position) instanceof TagView){
            ((TagView)gv.getChildAt(position)).setChecked(true);
            // Every other child is cast to TagView too, so the grid must hold only TagViews when
            // the picked one is one.
            for(int i = 0; i < gv.getChildCount(); i++){
                if(i != position){
                    ((TagView)gv.getChildAt(i)).setChecked(false);
                }
            }
        }else{
            // Every cell needs a TextView with id screening_item; the picked one gets the selected
            // color and background, and the rest get the normal ones.
            View view = gv.getChildAt(position);
            TextView tv = (TextView)view.findViewById(R.id.screening_item);
            tv.setTextColor(Color.parseColor("#75d208"));
            view.setBackgroundResource(R.drawable.screening_item_selected_bg);
            for(int i = 0; i < gv.getChildCount(); i++){
                if(i != position){
                    View views = gv.getChildAt(i);
                    TextView tvs = (TextView)views.findViewById(R.id.screening_item);
                    tvs.setTextColor(Color.parseColor("#5e5e5e"));
                    views.setBackgroundResource(R.drawable.screening_item_normal_bg);
                }
            }
        }
    }

    public static void resetOtherGiftItems(GridView gv, int position) {
        // Each cell must hold both screening_item and tv_gift text views; the picked cell turns
        // both texts white on the selected gift background.
        View view = gv.getChildAt(position);
        TextView tv = (TextView)view.findViewById(R.id.screening_item);
        TextView tv_gift = (TextView) view.findViewById(R.id.tv_gift);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv_gift.setTextColor(Color.parseColor("#ffffff"));
        view.setBackgroundResource(R.drawable.recharge_gift_item_selected_bg);
        for(int i = 0; i < gv.getChildCount(); i++){
            if(i != position){
                View views = gv.getChildAt(i);
                TextView tvs = (TextView)views.findViewById(R.id.screening_item);
                TextView tv_gifts = (TextView) views.findViewById(R.id.tv_gift);
                tvs.setTextColor(Color.parseColor("#5e5e5e"));
                // Unpicked cells get the normal label color, a separate color for the gift text,
                // and the normal background.
                tv_gifts.setTextColor(Color.parseColor("#fa7d30"));
                views.setBackgroundResource(R.drawable.screening_item_normal_bg);
            }
        }
    }

    public static void clearItems(GridView gv) {
        // Restyles every attached cell as unselected, leaving none picked; cells not currently
        // attached are untouched.
        for(int i = 0; i < gv.getChildCount(); i++){
            View views = gv.getChildAt(i);
            TextView tvs = (TextView)views.findViewById(R.id.screening_item);
            tvs.setTextColor(Color.parseColor("#5e5e5e"));
            views.setBackgroundResource(R.drawable.screening_item_normal_bg);
        }
    }

    public static void clearGiftItems(GridView gv) {
        // Works like clearItems but also resets the gift text color, matching the unpicked look in
        // resetOtherGiftItems.
        for(int i = 0; i < gv.getChildCount(); i++){
            View views = gv.getChildAt(i);
            TextView tvs = (TextView)views.findViewById(R.id.screening_item);
            TextView tv_gifts = (TextView) views.findViewById(R.id.tv_gift);
            tvs.setTextColor(Color.parseColor("#5e5e5e"));
            tv_gifts.setTextColor(Color.parseColor("#fa7d30"));
            views.setBackgroundResource(R.drawable.screening_item_normal_bg);
        }
    }
}
