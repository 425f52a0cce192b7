/*
 * Connects MessageFragment's fields, list row clicks and menu icon to its layout. bind requires
 * each id to exist in source and casts it to the field's type. A row click passes the row position
 * to chat_activity, and the menu icon's debounced click calls openDrawLayout. unbind clears only
 * the four fields and leaves the listeners on the views.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.message_fragment_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.message_fragment_root, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.normal_title_bar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.normal_title_bar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lv_msg_target, "field 'mListView' and method 'chat_activity'");
    target.mListView = finder.castView(view, R.id.lv_msg_target, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.chat_activity(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_icon, "method 'openDrawLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openDrawLayout();
      }
    });
  }

  @Override public void unbind(T target) {
    target.relativeLayout = null;
    target.rootView = null;
    target.tv_title = null;
    target.mListView = null;
  }
}
