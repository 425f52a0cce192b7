/*
 * Binds the student profile screen's views from a source hierarchy into fields of the target
 * activity, and sends clicks on eight of its rows (avatar, nickname, sex, birthday, city, English
 * level, grade and goal) to the target's single onButterKnifeClick handler. The constructor runs
 * the base binding first, then looks up each view by id and attaches the listeners. unbind
 * reverses this: it clears every bound field and detaches the listeners, so it must follow the
 * constructor and run at most once, because its fields are already null on a second call.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.FlowLayout;
import com.meltavik.leliao.customview.shapimageview.PorterShapeImageView;

public class StudentInfoActivity_ViewBinding<T extends StudentInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these holds the same view object as the matching ll field on the target, kept here so
   * unbind can remove its click listener after the target's fields are cleared.
   */
  private View avatarView;

  private View nicknameView;

  private View sexView;

  private View birthdayView;

  private View cityView;

  private View englishLevelView;

  private View gradeView;

  private View goalView;

  public StudentInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A required lookup throws if the id is absent or the view has the wrong type; the description
    // string names the field in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", PorterShapeImageView.class);
    View view;
    // The lookup and the cast are separate steps because the uncast view is also stored in
    // avatarView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onButterKnifeClick'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    avatarView = view;
    // ButterKnife's debouncing listener ignores repeat taps that arrive before the previous click
    // has finished dispatching on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All rows share this one handler, so the target must tell rows apart by the clicked
        // view's id.
        target.onButterKnifeClick(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onButterKnifeClick'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onButterKnifeClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onButterKnifeClick'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The phone row is bound without a click listener, so taps on it reach no handler through this
    // binding.
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onButterKnifeClick'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.tvEnglishLevel = Utils.findRequiredViewAsType(source, R.id.tv_english_level, "field 'tvEnglishLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_english_level, "field 'llEnglishLevel' and method 'onButterKnifeClick'");
    target.llEnglishLevel = Utils.castView(view, R.id.ll_english_level, "field 'llEnglishLevel'", LinearLayout.class);
    englishLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onButterKnifeClick'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    // The goal row gets a listener but, unlike the other rows, has no text view bound beside it.
    view = Utils.findRequiredView(source, R.id.ll_goal, "field 'llGoal' and method 'onButterKnifeClick'");
    target.llGoal = Utils.castView(view, R.id.ll_goal, "field 'llGoal'", LinearLayout.class);
    goalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeClick(v);
      }
    });
    target.flTags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'flTags'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the clearing below goes through this
    // reference rather than through whatever state super.unbind leaves behind.
    T target = this.target;
    super.unbind();

    // Nulling the fields keeps the activity from holding on to views after they are unbound.
    target.ivAvatar = null;
    target.llAvatar = null;
    target.tvNickname = null;
    target.llNickname = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvEnglishLevel = null;
    target.llEnglishLevel = null;
    target.tvGrade = null;
    target.llGrade = null;
    target.llGoal = null;
    target.flTags = null;

    // The anonymous listeners capture the target, so removing them lets the views stop referring
    // to the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    englishLevelView.setOnClickListener(null);
    englishLevelView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
    goalView.setOnClickListener(null);
    goalView = null;
  }
}
