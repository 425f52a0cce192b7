/*
 * Binds TeacherEntity values to item_teacher_grid cells through AdapterCallbacks. Each cell shows
 * a name, a score and an avatar image.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.util.ImageLoader;
import com.meltavik.leliaolib.entity.TeacherEntity;

/** Teacher cells of the NEW teacher lists. */
public class TeacherAdapter extends AdapterCallbacks<TeacherEntity> {

    public TeacherAdapter(Context context, int type) {
        super(context, R.layout.item_teacher_grid, null);
    }

    @Override
    protected void bind(Holder holder, TeacherEntity teacher, int position) {
        // The English name is used when it is set. If it is null, the real name is shown.
        holder.setText(R.id.tvTeacherName, teacher.enname != null ? teacher.enname : teacher.realname);
        holder.setText(R.id.tvTeacherScore, String.valueOf(teacher.score));
        // The avatar is loaded into the cell's ImageView, and default_teacher_avatar is passed as
        // the default image.
        ImageLoader.display(context, teacher.avatar, holder.<ImageView>get(R.id.ivTeacherAvatar), R.drawable.default_teacher_avatar);
    }
}
