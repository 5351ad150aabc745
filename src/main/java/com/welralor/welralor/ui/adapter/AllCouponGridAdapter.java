/*
 * Grid adapter for coupon SKUs. Each row gets the shared grid holder's setup, is dimmed when out
 * of stock, and shows the coupon's validity time and type on its two text lines.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.response.CouponResponse;

public class AllCouponGridAdapter extends SKUGridAdapter {

    @Override
    public ViewHolder<?> onBindViewHolder(View root, int type) {
        AllCouponGridViewHolder holder = new AllCouponGridViewHolder();
        ButterKnife.bind(holder, root);
        return holder;
    }

    private class AllCouponGridViewHolder extends SKUGridViewHolder {

        @Override
        public void onConfigViews(int position, SKU data, int type) {
            super.onConfigViews(position, data, type);

            int stock = data.getStock();
            // Stock 0 draws the row at 30% opacity.
            root.setAlpha(stock == 0 ? 0.3f : 1f);

            // The cast requires every item given to this adapter to be a CouponResponse.
            CouponResponse coupon = (CouponResponse) data;
            line1.setVisibility(View.VISIBLE);
            line1.setText(mContext.getString(R.string.label_coupon_validate_time, coupon.validateTime));
            line2.setText(mContext.getString(R.string.label_coupon_type, coupon.type));
        }

    }
}
