/*
 * Shows coupon SKUs in the SKU grid, dimming coupons with no stock and adding their validity dates
 * and type, and can return stock to a coupon.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.response.CouponResponse;

public class CouponGridAdapter extends SKUGridAdapter {

  @Override public ViewHolder<?> onBindViewHolder(View view, int viewType) {
    CouponGridViewHolder couponGridViewHolder = new CouponGridViewHolder();
    ButterKnife.bind(couponGridViewHolder, view);
    return couponGridViewHolder;
  }

  /**
   * Adds count to the first SKU with the same type and id; with no match nothing changes, but the
   * grid is still refreshed.
   */
  public void recoverStock(SKU sku,int count){
    for(SKU s:getData()){
      if(s.getSKUType() == sku.getSKUType() && s.getSKUId() == sku.getSKUId()){
        s.setStock(s.getStock() + count);
        break;
      }
    }
    notifyDataSetChanged();
  }

  private class CouponGridViewHolder extends SKUGridViewHolder {

    @Override public void onConfigViews(int position, SKU item, int type) {
      super.onConfigViews(position, item, type);

      final int stock = item.getStock();

      // A stock of exactly zero dims the cell to 30% opacity.
      root.setAlpha(stock == 0 ? .3F: 1.0F);

      final CouponResponse coupon = (CouponResponse) item;

      // TEMP_DATE is shared, so each date is formatted into a string before the next setTime
      // overwrites it; the times are multiplied by 1000 because they are given in seconds.
      Constants.TEMP_DATE.setTime(coupon.startTime * 1000);
      final String beginTime = Constants.DATE_FORMAT.format(Constants.TEMP_DATE);

      Constants.TEMP_DATE.setTime(coupon.endTime * 1000);
      final String endTime = Constants.DATE_FORMAT.format(Constants.TEMP_DATE);

      line1.setVisibility(View.VISIBLE);
      line1.setText(mContext.getString(R.string.label_coupon_available_time, beginTime, endTime));

      line2.setText(mContext.getString(R.string.label_coupon_type, coupon.type));
    }
  }
}
