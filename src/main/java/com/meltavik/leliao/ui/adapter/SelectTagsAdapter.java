/*
 * Shows Children tags as TagView items and marks those matched in selectedTags as checked. Clicks
 * are forwarded to an OnItemClickListener registered by the owner, along with both lists and the
 * position. Nothing here edits selectedTags, so the checked state changes only when the listener
 * changes that list and the adapter is redrawn.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.ui.customview.TagView;
import com.meltavik.leliao.utils.TagUtils;

import java.util.List;

public class SelectTagsAdapter extends BaseAdapter {

  private List<Children> tags;
  private Context mContext;
  /**
   * Compared against each tag through TagUtils.isChecked; it may be null.
   */
  private List<Children> selectedTags;
  private OnItemClickListener listener;

  public SelectTagsAdapter(Context context, List<Children> tags, List<Children> selectedTags) {
    mContext = context;
    this.tags = tags;
    this.selectedTags = selectedTags;
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public int getCount() {
    return tags.size();
  }

  @Override public View getView(final int position,  View convertView, ViewGroup parent) {
    Children children = tags.get(position);
    final TagView tagView;
    if (convertView == null) {
      // No layout is inflated; the row is the TagView itself, so a recycled convertView is cast
      // straight back.
      tagView = new TagView(mContext);
    } else {
      tagView = (TagView) convertView;
    }
    tagView.setTagText(children.getTag_name());
    // The listener field is read when the click happens, so setOnItemClickListener may be called
    // after rows are shown. A fresh OnClickListener on each bind captures this row's position.
    tagView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(tags, selectedTags, v, position);
        }
      }
    });
    // When selectedTags is null, setChecked is skipped and a recycled TagView keeps its previous
    // checked state.
    if (selectedTags != null) {
      if (TagUtils.isChecked(selectedTags, children)) {
        tagView.setChecked(true);
      } else {
        tagView.setChecked(false);
      }
    }
    return tagView;
  }

  /**
   * Only the tag list is replaced; selectedTags stays the list given to the constructor.
   */
  public void refreshAdapter(List<Children> mList) {
    this.tags = mList;
    notifyDataSetChanged();
  }

  @Override public Object getItem(int position) {
    return tags.get(position);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(List<Children> tags, List<Children> selectedTags, View v, int position);
  }
}
