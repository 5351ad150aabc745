/*
 * Shows SKU entries as list rows on top of AbstractBaseAdapter. onCreateView inflates the row
 * layout, and onBindViewHolder builds a SearchViewHolder and binds its TextViews to that row.
 * onConfigViews then writes each SKU's name, stock and price into those views.
 */
package com.welralor.welralor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.SKU;

public class SearchListAdapter extends AbstractBaseAdapter<SKU> {


    /**
     * Creates the holder for a new row; ButterKnife.bind has to run here, or the holder's TextView
     * fields are still null when onConfigViews uses them.
     */
    @Override
    public ViewHolder<?> onBindViewHolder(View convertView, int viewType) {
        SearchViewHolder viewHolder = new SearchViewHolder();
        ButterKnife.bind(viewHolder, convertView);
        return viewHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_search_list_item, parent, false);
    }

    class SearchViewHolder extends ViewHolder<SKU> {

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.stock)
        TextView stock;

        @Bind(R.id.price)
        TextView price;


        @Override
        public void onConfigViews(int position, SKU sku, int viewType) {

            name.setText(sku.getName());
            // Stock and price go into format strings read through the adapter's mContext, so the
            // labels come from resources and only the numbers change.
            stock.setText(mContext.getString(R.string.label_stock, sku.getStock()));
            price.setText(mContext.getString(R.string.label_price, sku.getPrice()));

        }
    }

}
