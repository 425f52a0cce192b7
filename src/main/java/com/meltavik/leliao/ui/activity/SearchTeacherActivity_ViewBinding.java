/*
 * Wires the teacher search screen on top of the title-and-list base bindings. Every edit of the
 * keyword field reaches the activity's afterTextChanged with the field's Editable. A debounced
 * click on the cancel view reaches tvCancelSearch. Both views and the watcher are stored so unbind
 * can detach them after clearing etSearchKeyword.
 */
package com.meltavik.leliao.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.ClearEditText;

/**
 * Binds the search field to a text watcher and the cancel view to tvCancelSearch.
 */
public class  SearchTeacherActivity_ViewBinding<T extends SearchTeacherActivity> extends BaseTitleRecycleActivity_ViewBinding<T> {
    private View view1;
    /**
     * Kept so unbind can pass the very same instance to removeTextChangedListener; a different
     * watcher object would not match, and this one would stay registered.
     */
    private TextWatcher view1TextWatcher;
    private View view2;

    public SearchTeacherActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.etSearchKeyword, "field 'etSearchKeyword' and method 'afterTextChanged'");
        target.etSearchKeyword = Utils.castView(view, R.id.etSearchKeyword, "field 'etSearchKeyword'", ClearEditText.class);
        view1 = view;
        // Only afterTextChanged forwards to the activity; the before and on-change callbacks are
        // empty, so the activity sees each edit once it has been applied.
        view1TextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(view1TextWatcher);

        // The cancel view's click calls tvCancelSearch without passing the view.
        view2 = Utils.findRequiredView(source, R.id.tvCancelSearch, "method 'tvCancelSearch'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCancelSearch();
            }
        });
    }

    @Override
    public void unbind() {
        T t = target;

        super.unbind();

        t.etSearchKeyword                    = null;

        ((TextView) view1).removeTextChangedListener(view1TextWatcher);
        // Dropped only after removal from the field, so afterwards neither the field nor this
        // binding holds the watcher.
        view1TextWatcher = null;
        view1 = null;

        view2.setOnClickListener(null);
        view2 = null;
    }
}
