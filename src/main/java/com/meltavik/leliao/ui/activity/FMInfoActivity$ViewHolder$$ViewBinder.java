/*
 * Connects FMInfoActivity.ViewHolder's three view fields to the background image, the expandable
 * description and the programme list in the source view, and clears them again on unbind. Each
 * lookup uses findRequiredView, so a layout that lacks any of the three ids fails binding with
 * that field's name in the message.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.meltavik.leliao.R;

public class FMInfoActivity$ViewHolder$$ViewBinder<T extends FMInfoActivity.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fm_info_backView, "field 'backGroundView'");
    target.backGroundView = finder.castView(view, R.id.fm_info_backView, "field 'backGroundView'");
    view = finder.findRequiredView(source, R.id.micro_course_etv_detail, "field 'etv_detial'");
    target.etv_detial = finder.castView(view, R.id.micro_course_etv_detail, "field 'etv_detial'");
    view = finder.findRequiredView(source, R.id.fm_info_list, "field 'fmProgramList'");
    target.fmProgramList = finder.castView(view, R.id.fm_info_list, "field 'fmProgramList'");
  }

  @Override public void unbind(T target) {
    target.backGroundView = null;
    target.etv_detial = null;
    target.fmProgramList = null;
  }
}
