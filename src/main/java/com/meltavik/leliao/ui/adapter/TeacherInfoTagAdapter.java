/*
 * Lists tag entities as rows showing each tag name and passes the tapped entity to an optional
 * click listener. Rows are reused through a ViewHolder stored in each row view's tag, so the row
 * layout is inflated only when no recycled view is given.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.adapter.ItemClickListener;
import com.meltavik.leliaolib.entity.ChildrenEntity;

import java.util.List;

public class TeacherInfoTagAdapter extends ArrayAdapter<ChildrenEntity> {
    private List<ChildrenEntity> items;

    private LayoutInflater inflater;

    private ItemClickListener itemClickListener;
    public TeacherInfoTagAdapter(Context context, int resource, final List<ChildrenEntity> items, ItemClickListener itemClickListener) {
        super(context, resource, items);
        this.items = items;
        this.itemClickListener = itemClickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the adapter and adds all of ls, so the rows afterwards show exactly the entries of
     * ls.
     */
    public void replaceItems(List<ChildrenEntity> ls) {
        clear();
        addAll(ls);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_teacher_info_tag, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled convertView skip the view lookups on
            // later calls.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final ChildrenEntity item = getItem(position);
        holder.tvTag.setText(item.tag_name);

        // A new listener is set on every bind, so a recycled row reports the item it shows now,
        // not the one it first showed.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on the tag are ignored.
                if (itemClickListener!=null){
                    itemClickListener.onClick(item);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvTag)
        TextView tvTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
