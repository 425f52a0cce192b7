/*
 * Connects the WebActivity holder to its layout. bind finds the web view and the root frame by id
 * and casts each into the holder's fields. unbind nulls both fields, so the holder no longer
 * refers to those views.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class WebActivity$ViewHolder$$ViewBinder<T extends WebActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.fl_root, "field 'fl_root'");
    target.fl_root = finder.castView(view, R.id.fl_root, "field 'fl_root'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.fl_root = null;
  }
}
