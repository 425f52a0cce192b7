/*
 * A ListView whose rows reveal a strip of buttons when swiped left. setAdapter wraps the given
 * adapter in MenuAdapter, which puts each of its views in a Row next to a menu built from the
 * SwipeMenuCreator. onTouchEvent finds the Row under the finger on touch-down, scrolls it while a
 * horizontal drag lasts, and snaps it open or shut on release. At most one row is tracked as open,
 * and touching another row closes it.
 */
package com.meltavik.leliao.ui.customview.swipeMenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left to show the buttons the SwipeMenuCreator made for them.
 */
public class SwipeMenuListView extends ListView {
    /**
     * The creator is called once for each new Row, so setting it after rows exist affects only
     * rows made later.
     */
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mSwiping;
    /**
     * mTouchRow is the row under the current gesture, or null if the touch missed a row. mOpenRow
     * is the row last left showing its menu.
     */
    private Row mTouchRow, mOpenRow;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrapping happens here, so every view the list shows is a Row. A null adapter is passed
        // through unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                // pointToPosition gives -1 when no row is hit. Subtracting the first visible
                // position turns an adapter position into a child index, and an out-of-range index
                // yields null, so mTouchRow ends up null.
                View v = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
                mTouchRow = v instanceof Row ? (Row) v : null;
                // Touching anywhere other than the open row closes that row at once.
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.scrollTo(0, 0);
                    mOpenRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which is the direction that reveals
                // the menu.
                float dx = mDownX - ev.getX();
                // A swipe starts only when the horizontal move passes the touch slop and exceeds
                // the vertical move. Vertical drags stay with the list's scrolling.
                if (!mSwiping && mTouchRow != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    // A cancel copy is sent to the ListView's own handler so it drops any press or
                    // scroll it had begun. The copy is recycled afterwards.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    int width = mTouchRow.menuView.getWidth();
                    // A row that is already open starts from the full menu width. With a 200-pixel
                    // menu, dragging right 50 pixels gives dx = -50 and x = 150.
                    int x = (int) dx + (mTouchRow == mOpenRow ? width : 0);
                    // The scroll is clamped between 0 and the menu width, so the row never moves
                    // right of its rest position or past its last button.
                    mTouchRow.scrollTo(Math.max(0, Math.min(width, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    // On release the row snaps to whichever end is nearer. With a 200-pixel menu,
                    // a scroll of 120 opens it and a scroll of 90 closes it.
                    boolean open = mTouchRow.getScrollX() > mTouchRow.menuView.getWidth() / 2;
                    mTouchRow.scrollTo(open ? mTouchRow.menuView.getWidth() : 0, 0);
                    mOpenRow = open ? mTouchRow : null;
                    mSwiping = false;
                    return true;
                }
                break;
        }
        // Touches that are not part of a swipe get the normal ListView handling, such as scrolling
        // and item clicks.
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view, with the menu laid out just right of it. */
    private class Row extends FrameLayout {
        final View content;
        final LinearLayout menuView;
        int position;

        Row(Context context, View content) {
            super(context);
            this.content = content;
            // AbsListView.LayoutParams are set because the list requires that type on the views
            // its adapter returns.
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(context);
            final SwipeMenu menu = new SwipeMenu(context);
            // Without a creator the menu stays empty, so the swipe has zero width to reveal.
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.title);
                tv.setTextColor(item.titleColor);
                tv.setTextSize(item.titleSize);
                tv.setBackgroundDrawable(item.background);
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener returns true to keep the menu open. If it returns false, or
                        // no listener is set, this Row scrolls back and is no longer the open row.
                        // position is read at click time, so it reflects the row's latest binding.
                        if (mListener == null || !mListener.onMenuItemClick(position, menu, index)) {
                            scrollTo(0, 0);
                            mOpenRow = null;
                        }
                    }
                });
                // Each button takes its item's width and the full height of the row.
                menuView.addView(tv, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The content fills the row's width. The menu sits just past the right edge, where
            // only scrolling the row brings it into view.
            content.layout(0, 0, r - l, content.getMeasuredHeight());
            menuView.layout(r - l, 0, r - l + menuView.getMeasuredWidth(), b - t);
        }
    }

    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Change notifications from the wrapped adapter are passed on, so the list
                    // refreshes when the wrapped data changes.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because every recycled view came from this adapter as a Row. The
            // inner adapter is offered the Row's old content to reuse.
            Row row = (Row) convertView;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            // A new Row is built when there is nothing to recycle or the inner adapter returned a
            // different view than the old content. Otherwise the Row is reused as is.
            if (row == null || row.content != content) {
                row = new Row(getContext(), content);
            }
            row.position = position;
            // A recycled Row may have been left open, so its scroll is reset before it is shown
            // again.
            row.scrollTo(0, 0);
            return row;
        }
    }
}
