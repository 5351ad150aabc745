/*
 * List adapter for SKUs that reuses the base SKU list row but shows the cargo price in its first
 * text line. onBindViewHolder creates the stock-specific holder and binds its views with
 * ButterKnife before returning it.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.ui.adapter.SKUListAdapter;
import com.welralor.welralor.ui.adapter.ViewHolder;

public class StockProductListAdapter extends SKUListAdapter {
    @Override
    public ViewHolder<?> onBindViewHolder(View v, int viewType) {
        StockProductListViewHolder holder = new StockProductListViewHolder();
        ButterKnife.bind(holder, v);
        return holder;
    }

    public class StockProductListViewHolder extends com.welralor.welralor.ui.adapter.SKUListAdapter.SKUListViewHolder {

        @Override
        public void onConfigViews(int position, SKU item, int viewType) {
            // Runs the base setup first, so this cargo price text is what line1 finally shows.
            super.onConfigViews(position, item, viewType);
            line1.setText(StockProductListAdapter.this.mContext.getString(R.string.label_cargo_price_format, item.getCargoPrice()));
        }

    }
}
