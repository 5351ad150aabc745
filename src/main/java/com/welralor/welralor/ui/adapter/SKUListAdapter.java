/*
 * Shows SKUs as list rows with the name, a price line and a second line. The second line shows the
 * work time when the SKU has one and the stock otherwise. Unlike the grid cell, price and time go
 * on separate lines, and the name gets no color.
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
import com.welralor.welralor.util.PriceUtils;

public class SKUListAdapter extends AbstractBaseAdapter<SKU> {

  @Override
  public ViewHolder<?> onBindViewHolder(View convertView, int viewType) {
    SKUListViewHolder viewHolder = new SKUListViewHolder();
    ButterKnife.bind(viewHolder, convertView);
    return viewHolder;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
    return inflater.inflate(R.layout.layout_sku_list_item, parent, false);
  }

  public class SKUListViewHolder extends ViewHolder<SKU> {

    @Bind(R.id.name) protected TextView name;
    @Bind(R.id.line1) protected TextView line1;
    @Bind(R.id.line2) protected TextView line2;

    @Override
    public void onConfigViews(int position, SKU item, int viewType) {
      name.setText(item.getName());

      boolean hasPrice = item.getPrice() != null;
      // line1 is made visible first so a row recycled from a SKU without a price shows again.
      line1.setVisibility(View.VISIBLE);
      if (hasPrice) {
        line1.setText(mContext.getString(R.string.label_sku_price, PriceUtils.roundingPrice(item.getPrice())));
      } else {
        line1.setVisibility(View.GONE);
      }

      float time = item.getTime();
      // A positive time always takes the second line, so stock is shown only for SKUs without a
      // time. Even then a negative stock hides the line.
      if (time > 0) {
        line2.setVisibility(View.VISIBLE);
        line2.setText(mContext.getString(R.string.label_work_time, time));
      } else {
        int stock = item.getStock();
        line2.setVisibility(stock >= 0 ? View.VISIBLE : View.GONE);
        line2.setText(mContext.getString(R.string.label_stock, stock));
      }
    }
  }
}
