/*
 * Looks up the holder's four views in the source by id and casts each into its field. It also
 * hooks the avatar view and the random-name button to the holder's selectAvatar and
 * randomEnglishName. bind must run before the fields are used, and unbind then nulls them.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;

public class CompletStuInfo1$ViewHolder$$ViewBinder<T extends CompletStuInfo1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted text names the field and method in
    // that failure message.
    view = finder.findRequiredView(source, R.id.psiv_stu_avatar, "field 'avatar' and method 'selectAvatar'");
    target.avatar = finder.castView(view, R.id.psiv_stu_avatar, "field 'avatar'");
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap calls selectAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.selectAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.btn_random, "field 'btn_random_englishName' and method 'randomEnglishName'");
    target.btn_random_englishName = finder.castView(view, R.id.btn_random, "field 'btn_random_englishName'");
    // The same debouncing applies here, so rapid taps on the button ask for one random name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.randomEnglishName();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.rg_sex = null;
    target.et_name = null;
    target.btn_random_englishName = null;
  }
}
