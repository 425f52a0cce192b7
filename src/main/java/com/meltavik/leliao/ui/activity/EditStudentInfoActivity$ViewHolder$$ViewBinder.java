/*
 * Binds the edit-student screen's ViewHolder to its layout for ButterKnife. bind looks up each of
 * ten views by resource id and stores it in the matching holder field, then wires eight clickable
 * rows to holder methods, and unbind clears the stored references. ButterKnife.bind in the
 * ViewHolder constructor drives this binder, so every field here is set before that constructor
 * goes on to read tv_city and swipe. If an id is missing from the layout, or a view has the wrong
 * type, the whole bind fails, and the quoted text names the field or method in that error.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class EditStudentInfoActivity$ViewHolder$$ViewBinder<T extends EditStudentInfoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // One local is reused for every lookup. Each pair of lines finds the view as required and
      // then casts it to the declared field type, so mFlowLayout becomes a FlowLayout and
      // iv_stu_avatar a PorterShapeImageView.
      View view;
      view = finder.findRequiredView(source, R.id.fl_student_tag, "field 'mFlowLayout'");
      target.mFlowLayout = finder.castView(view, R.id.fl_student_tag, "field 'mFlowLayout'");
      view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'");
      target.tv_student_name = finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
      view = finder.findRequiredView(source, R.id.student_info_stu_avatar, "field 'iv_stu_avatar'");
      target.iv_stu_avatar = finder.castView(view, R.id.student_info_stu_avatar, "field 'iv_stu_avatar'");
      view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
      target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
      view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
      target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
      target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
      view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
      target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
      view = finder.findRequiredView(source, R.id.tv_english_level, "field 'tv_english_level'");
      target.tv_english_level = finder.castView(view, R.id.tv_english_level, "field 'tv_english_level'");
      view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
      target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
      view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
      target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
      // From here on the views are only click targets and are not stored. Each row gets a
      // DebouncingOnClickListener that forwards to one holder method. ButterKnife's debouncing
      // ignores a second click that arrives before the first has been handled, so a quick double
      // tap starts one picker, not two.
      view = finder.findRequiredView(source, R.id.rl_avatar, "method 'selectedAvatar'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.selectedAvatar();
          }
        });
      // changeEnname, changeSex, selectBirthday, selectEnglishLevel, selectGrade and selectTargets
      // start their screens for a result, so the outcome comes back through the activity's
      // onActivityResult; selectCity and selectedAvatar do not.
      view = finder.findRequiredView(source, R.id.rl_enname, "method 'changeEnname'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.changeEnname();
          }
        });
      view = finder.findRequiredView(source, R.id.rl_sex, "method 'changeSex'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.changeSex();
          }
        });
      view = finder.findRequiredView(source, R.id.rl_city, "method 'selectCity'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.selectCity();
          }
        });
      view = finder.findRequiredView(source, R.id.rl_birthday, "method 'selectBirthday'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.selectBirthday();
          }
        });
      view = finder.findRequiredView(source, R.id.rl_english_level, "method 'selectEnglishLevel'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.selectEnglishLevel();
          }
        });
      view = finder.findRequiredView(source, R.id.rl_grade, "method 'selectGrade'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.selectGrade();
          }
        });
      view = finder.findRequiredView(source, R.id.rl_targets, "method 'selectTargets'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.selectTargets();
          }
        });
   }

   /**
    * Clears only the ten stored view fields, the same set that bind filled. The eight click
    * listeners set in bind stay attached to their views. Adding a bound field needs a matching
    * line both here and in bind.
    */
   @Override
   public void unbind(T target) {
      target.mFlowLayout = null;
      target.tv_student_name = null;
      target.iv_stu_avatar = null;
      target.tv_sex = null;
      target.tv_birthday = null;
      target.tv_phone = null;
      target.tv_city = null;
      target.tv_english_level = null;
      target.swipe = null;
      target.tv_grade = null;
   }
}
