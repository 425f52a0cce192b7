/*
 * Shows a vertical column of item views from a WheelViewAdapter around the current index. The
 * current item is fully opaque and the others faded. Every change to the adapter, the visible
 * count or the current item rebuilds all child views. Tapping an item calls setCurrentItem, which
 * notifies the registered listeners.
 */
package com.meltavik.leliao.ui.customview.wheelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavik.leliao.ui.customview.wheelView.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/** A column of items around the current one; tapping an item makes it current. */
public class WheelView extends LinearLayout {
    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        adapter = viewAdapter;
        // The current index is clamped to the new adapter's last index. An empty adapter gives 0.
        currentItem = Math.min(currentItem, Math.max(0, adapter.getItemsCount() - 1));
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Invalid indexes, a missing adapter and a repeat of the current index are ignored, so
        // listeners fire only on a real change.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Listeners are iterated over a copy, so one can add a listener during the callback
        // without a ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // The window runs from visibleItems/2 before the current index to visibleItems/2 after it,
        // and out-of-range indexes are skipped. With current 1 and 5 visible, indexes -1 to 3 are
        // tried and -1 is skipped. An even count of 4 still spans 5 positions.
        for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            final int index = i;
            // A null convertView is passed, so the adapter makes a fresh view for each rebuild.
            View item = adapter.getItem(i, null, this);
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(item);
        }
    }
}
