/*
 * Shows each PackagePriceEntity as a radio row and keeps one selected index for the whole adapter,
 * starting from the constructor's value; setPrices leaves that index as it is. The adapter calls
 * no notify when a row is checked, so other rows keep their look until they are bound again.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.meltavik.leliao.R;
import com.meltavik.leliaolib.entity.PackagePriceEntity;

import java.util.List;

/** The lengths (days) a package is sold for; the checked one sets the price shown. */
public class PriceAdapter extends AdapterCallbacks<PackagePriceEntity> {

    public interface OnPriceCheckedListener {
        void onPriceChecked(CompoundButton buttonView, boolean isChecked, int position);
    }

    private int selected;
    private OnPriceCheckedListener priceCheckedListener;

    public PriceAdapter(Context context, List<PackagePriceEntity> prices, int selected) {
        super(context, R.layout.item_package_price, prices);
        this.selected = selected;
    }

    public void setPrices(List<PackagePriceEntity> prices) {
        setData(prices);
    }

    public void setOnPriceCheckedListener(OnPriceCheckedListener listener) {
        priceCheckedListener = listener;
    }

    @Override
    protected void bind(Holder holder, PackagePriceEntity item, final int position) {
        RadioButton rb = holder.get(R.id.rbPackage);
        // The listener is cleared before setChecked, so checking a recycled button does not fire
        // the listener left from its previous row and move selected.
        rb.setOnCheckedChangeListener(null);
        rb.setText(context.getString(R.string.package_days, item.quantity));
        rb.setChecked(position == selected);
        holder.get(R.id.tvSelect).setVisibility(position == selected ? View.VISIBLE : View.GONE);
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking row 2 sets selected to 2 and reports (view, true, 2); an uncheck keeps
                // selected but is still reported.
                if (isChecked) selected = position;
                if (priceCheckedListener != null) priceCheckedListener.onPriceChecked(buttonView, isChecked, position);
            }
        });
    }
}
