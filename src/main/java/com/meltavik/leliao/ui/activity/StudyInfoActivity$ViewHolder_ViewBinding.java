/*
 * Looks up each header view of a StudyInfoActivity.ViewHolder inside the given source view, casts
 * it, and stores it into the holder's package-visible fields. It also routes avatar clicks to the
 * holder's onCLick. The constructor binds everything at once and throws if a required id is
 * missing. unbind then nulls every field and detaches the avatar listener. Because target is
 * cleared at the end of the first unbind, a second call throws.
 */
package com.meltavik.leliao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.shapimageview.PorterShapeImageView;

public class StudyInfoActivity$ViewHolder_ViewBinding<T extends StudyInfoActivity.ViewHolder> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.ivAvatar so the click listener can still be removed after that field
   * has been nulled.
   */
  private View avatarView;

  public StudyInfoActivity$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // The description names both the field and the click method, so a missing iv_avatar reports
    // both uses in the error.
    View view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onCLick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", PorterShapeImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap opens one preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLick();
      }
    });
    // Each lookup throws if the id is absent from source or has another view type, so the header
    // layout must contain all thirteen bound views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCheckin25Days = Utils.findRequiredViewAsType(source, R.id.tv_checkin_25_days, "field 'tvCheckin25Days'", TextView.class);
    target.tvCheckin25DaysNum = Utils.findRequiredViewAsType(source, R.id.tv_checkin_25_days_num, "field 'tvCheckin25DaysNum'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.tvChatMin = Utils.findRequiredViewAsType(source, R.id.tv_chat_min, "field 'tvChatMin'", TextView.class);
    target.tvTodayTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_today_time_unit, "field 'tvTodayTimeUnit'", TextView.class);
    target.tvTotalChatTime = Utils.findRequiredViewAsType(source, R.id.tv_total_chat_time, "field 'tvTotalChatTime'", TextView.class);
    target.tvTotalTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_time_unit, "field 'tvTotalTimeUnit'", TextView.class);
    target.rvStudyCourse = Utils.findRequiredViewAsType(source, R.id.rvStudyCourse, "field 'rvStudyCourse'", RecyclerView.class);
    target.llStudyCourse = Utils.findRequiredViewAsType(source, R.id.llStudyCourse, "field 'llStudyCourse'", LinearLayout.class);
    target.tvMoreCourse = Utils.findRequiredViewAsType(source, R.id.tvMoreCourse, "field 'tvMoreCourse'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvCheckin25Days = null;
    target.tvCheckin25DaysNum = null;
    target.tvSignDay = null;
    target.tvChatMin = null;
    target.tvTodayTimeUnit = null;
    target.tvTotalChatTime = null;
    target.tvTotalTimeUnit = null;
    target.rvStudyCourse = null;
    target.llStudyCourse = null;
    target.tvMoreCourse = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the view no
    // longer keeps the holder alive.
    avatarView.setOnClickListener(null);
    avatarView = null;

    this.target = null;
  }
}
