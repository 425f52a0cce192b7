/*
 * Connects the chat screen's view holder to its layout. bind looks up each required view by its
 * id, stores it in the matching holder field, and gives three of the views debounced click
 * listeners that call the holder's send, sendImage and setKeyBroad methods; unbind clears the same
 * fields again.
 */
package com.meltavik.leliao.xmpp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class ChatActivity$ViewHolder$$ViewBinder<T extends ChatActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any one of these ids fails here rather
   * than leaving a null field; the text argument only labels the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_activity_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.chat_activity_listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'buttonSend' and method 'send'");
    target.buttonSend = finder.castView(view, R.id.btn_send, "field 'buttonSend'");
    // DebouncingOnClickListener drops clicks that arrive straight after one it has just handled,
    // so a quick double tap sends one message, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.et_send_message, "field 'etSendContent'");
    target.etSendContent = finder.castView(view, R.id.et_send_message, "field 'etSendContent'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    // No cast is needed because the field is declared as a plain View.
    target.nullView = view;
    view = finder.findRequiredView(source, R.id.chat_send_picture_btn, "field 'btn_sendPic' and method 'sendImage'");
    target.btn_sendPic = finder.castView(view, R.id.chat_send_picture_btn, "field 'btn_sendPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendImage();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_et, "field 'et_layout'");
    target.et_layout = finder.castView(view, R.id.chat_et, "field 'et_layout'");
    view = finder.findRequiredView(source, R.id.chat_press_talk, "field 'btn_press_talk'");
    target.btn_press_talk = finder.castView(view, R.id.chat_press_talk, "field 'btn_press_talk'");
    view = finder.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnVoice' and method 'setKeyBroad'");
    target.btnVoice = finder.castView(view, R.id.btn_set_mode_voice, "field 'btnVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setKeyBroad();
      }
    });
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.rootView, "field 'rootLayout'");
  }

  /**
   * Clears exactly the fields bind filled, so the holder stops referring to the views; it does not
   * remove the click listeners.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.buttonSend = null;
    target.etSendContent = null;
    target.nullView = null;
    target.btn_sendPic = null;
    target.et_layout = null;
    target.btn_press_talk = null;
    target.btnVoice = null;
    target.rootLayout = null;
  }
}
