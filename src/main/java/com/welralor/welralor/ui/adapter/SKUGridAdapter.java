/*
 * Shows SKUs as grid cells. Each cell has the name on a background tinted with the SKU's type
 * color, a line with price and, where the SKU has a time, that time as well, and a stock line.
 * Layout inflation and view binding are the same for every cell, and all per-item logic is in the
 * holder's onConfigViews.
 */
package com.welralor.welralor.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.util.PriceUtils;

public class SKUGridAdapter extends AbstractBaseAdapter<SKU> {

  @Override
  public ViewHolder<?> onBindViewHolder(View convertView, int viewType) {
    SKUGridViewHolder viewHolder = new SKUGridViewHolder();
    ButterKnife.bind(viewHolder, convertView);
    return viewHolder;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
    return inflater.inflate(R.layout.layout_sku_grid_item, parent, false);
  }

  public class SKUGridViewHolder extends ViewHolder<SKU> {

    @Bind(R.id.root) protected View root;
    @Bind(R.id.nameContainer) protected View nameContainer;
    @Bind(R.id.name) protected TextView name;

    @Bind(R.id.summary) protected TextView summary;
    @Bind(R.id.line1) protected TextView line1;
    @Bind(R.id.line2) protected TextView line2;

    @Bind(R.id.tag) protected TextView tag;

    @Override
    public void onConfigViews(int position, SKU item, int viewType) {
      name.setText(item.getName());
      ((GradientDrawable) nameContainer.getBackground().mutate()).setColor(item.getTypeColor());

      float time = item.getTime();
      boolean hasPrice = item.getPrice() != null;
      // line1 is made visible first because a recycled cell may have hidden it for an earlier SKU.
      line1.setVisibility(View.VISIBLE);
      // A time of zero or less falls back to showing the price only. With no price the line is
      // hidden even if a time is set.
      if (time > 0 && hasPrice) {
        line1.setText(mContext.getString(R.string.label_time_and_price, PriceUtils.roundingPrice(item.getPrice()), time));
      } else if (hasPrice) {
        line1.setText(mContext.getString(R.string.label_sku_price, PriceUtils.roundingPrice(item.getPrice())));
      } else {
        line1.setVisibility(View.GONE);
      }

      int stock = item.getStock();
      // A negative stock hides the line; the text is still set but not shown.
      line2.setVisibility(stock >= 0 ? View.VISIBLE : View.GONE);
      line2.setText(mContext.getString(R.string.label_stock, stock));
    }
  }
}
