/*
 * Puts a full-size text view into root at construction and swaps it with the content view. Each
 * show method hides the content and shows one text with its listener. The loading flag lets
 * hideLoading, onLoadComplete and hide return to the content only from the loading state.
 * Listeners are read when a state is shown, so a listener set afterwards only applies from the
 * next showEmpty or showError.
 */
package com.meltavik.leliao.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavik.leliao.R;

/**
 * The loading, empty and error states of a content view: a text placed in root that stands in for
 * the content while it is not shown. Taps on the empty or error text call their listeners.
 */
public class StateView {
    private final View content;
    private final TextView state;
    private String emptyText;
    private View.OnClickListener retryListener, emptyListener;
    private boolean loading;

    public StateView(Context context, ViewGroup root, View content) {
        this.content = content;
        emptyText = context.getString(R.string.state_empty);
        state = new TextView(context);
        state.setId(R.id.tvStateView);
        state.setGravity(Gravity.CENTER);
        state.setVisibility(View.GONE);
        // Added hidden, with MATCH_PARENT in both directions; where it sits depends on root's
        // layout.
        root.addView(state, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void show(String text, final View.OnClickListener listener) {
        // The loading state is recognised by having no listener and showing the loading string.
        loading = listener == null && text.equals(state.getContext().getString(R.string.state_loading));
        content.setVisibility(View.GONE);
        state.setVisibility(View.VISIBLE);
        state.setText(text);
        // Passing null replaces any earlier listener, so loading text never keeps a retry from a
        // former error state.
        state.setOnClickListener(listener);
    }

    public void showLoading() {
        show(state.getContext().getString(R.string.state_loading), null);
    }

    public void showEmpty() {
        show(emptyText, emptyListener);
    }

    public void showError() {
        show(state.getContext().getString(R.string.state_error), retryListener);
    }

    public void showContent() {
        loading = false;
        state.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /** Leaves the loading state for the content; an empty or error state stays. */
    public void hideLoading() {
        // From an empty or error state this does nothing, so that state stays on screen.
        if (loading) showContent();
    }

    public void onLoadComplete() {
        hideLoading();
    }

    public void hide() {
        hideLoading();
    }

    public void setEmptyText(String text) {
        emptyText = text;
    }

    public void setOnErrorClickListener(View.OnClickListener l) {
        retryListener = l;
    }

    public void setRetryListener(View.OnClickListener l) {
        retryListener = l;
    }

    public void setOnRetryClickListener(View.OnClickListener l) {
        retryListener = l;
    }

    public void setOnEmptyClickListener(View.OnClickListener l) {
        emptyListener = l;
    }

    public void setEmptyListener(View.OnClickListener l) {
        emptyListener = l;
    }
}
