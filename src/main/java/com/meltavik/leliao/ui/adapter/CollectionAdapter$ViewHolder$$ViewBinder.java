/*
 * Wires the five views of a message target row into CollectionAdapter.ViewHolder with ButterKnife.
 * bind finds each id in the source and casts it into the matching field, and unbind sets those
 * fields back to null.
 */
package com.meltavik.leliao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class CollectionAdapter$ViewHolder$$ViewBinder<T extends CollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the row, findRequiredView fails with the quoted field name in its
    // message.
    view = finder.findRequiredView(source, R.id.iv_target_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_target_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_target_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_target_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_lastMsg, "field 'tv_lastMsg'");
    target.tv_lastMsg = finder.castView(view, R.id.tv_lastMsg, "field 'tv_lastMsg'");
    view = finder.findRequiredView(source, R.id.message_fragment_unread_num_tv, "field 'unReadNum'");
    target.unReadNum = finder.castView(view, R.id.message_fragment_unread_num_tv, "field 'unReadNum'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the holder's references to the row's views.
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_lastMsg = null;
    target.unReadNum = null;
  }
}
