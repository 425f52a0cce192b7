/*
 * Binds the city ListView to the activity's lvCity field and passes item taps to onItemClick
 * unchanged: the list, the tapped row, its position and its id. These item clicks go through a
 * plain AdapterView listener rather than a debounced one. Unbind clears the field, removes the
 * item listener and drops the stored list.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class  SelectCityActivity_ViewBinding<T extends SelectCityActivity> extends BaseActivity_ViewBinding<T> {
    private View view1;

    public SelectCityActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // The view is looked up once: it is cast for the field, reused for the listener, and kept
        // in view1 for unbind.
        View view = Utils.findRequiredView(source, R.id.lv_city, "field 'lvCity' and method 'onItemClick'");
        target.lvCity = Utils.castView(view, R.id.lv_city, "field 'lvCity'", ListView.class);
        view1 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
    }

    @Override
    public void unbind() {
        T t = target;

        super.unbind();

        t.lvCity                       = null;

        ((AdapterView<?>) view1).setOnItemClickListener(null);
        view1 = null;
    }
}
