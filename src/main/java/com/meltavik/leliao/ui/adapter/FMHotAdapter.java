/*
 * Fills FM grid cells through the AdapterCallbacks bind hook. The user id and RadioReadHelper are
 * fixed at construction, so read marks are checked for that one user.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.util.ImageLoader;
import com.meltavik.leliao.util.RadioReadHelper;
import com.meltavik.leliao.util.TimeUtils;
import com.meltavik.leliaolib.entity.FM;

import java.util.List;

/** Cells of the FM grid: cover (the latest programme's first), title, channel flag, "new" badge and teacher. */
public class FMHotAdapter extends AdapterCallbacks<FM> {
    private final RadioReadHelper radioReadHelper;
    private final String userId;

    public FMHotAdapter(Context context, List<FM> data, RadioReadHelper radioReadHelper, String userId) {
        super(context, R.layout.item_fm_hot, data);
        this.radioReadHelper = radioReadHelper;
        this.userId = userId;
    }

    @Override
    protected void bind(Holder holder, FM fm, int position) {
        holder.setText(R.id.fm_item_title, fm.getTitle());
        // The latest programme's cover is used only when that programme exists and its cover is
        // non-empty; otherwise the FM's own cover is used.
        String cover = fm.getLast_radio() != null && !TextUtils.isEmpty(fm.getLast_radio().getCover())
                ? fm.getLast_radio().getCover() : fm.getCover();
        ImageLoader.display(context, cover, holder.<ImageView>get(R.id.fm_item_bg), R.mipmap.def_fm_cover);
        // The flag shows only for channel "1"; comparing from the literal also copes with a null
        // channel.
        holder.get(R.id.tv_flag).setVisibility("1".equals(fm.getChannel()) ? View.VISIBLE : View.GONE);
        // The badge needs all three: a latest programme, a recent publish time by
        // TimeUtils.isRecent, and no read mark for this user.
        boolean fresh = fm.getLast_radio() != null && TimeUtils.isRecent(fm.getLast_radio().getPublish_at())
                && !radioReadHelper.isRead(userId, fm.getLast_radio().getId());
        holder.get(R.id.iv_new_flag).setVisibility(fresh ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(context, fm.getTeacher() == null ? null : fm.getTeacher().avatar,
                holder.<ImageView>get(R.id.fm_item_teaAvatar), R.mipmap.def_fm_cover, false);
    }
}
