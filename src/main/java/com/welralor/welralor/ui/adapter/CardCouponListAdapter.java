/*
 * Lists card and coupon orders, one row per CardCouponResponse. It inflates a fixed row layout and
 * fills it through a ButterKnife-bound holder with order number, creation date, customer, phone,
 * price, type and status.
 */
package com.welralor.welralor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.CardCouponResponse;
import com.welralor.welralor.util.PriceUtils;

public class CardCouponListAdapter extends AbstractBaseAdapter<CardCouponResponse> {

    @Override
    public View onCreateView(LayoutInflater inflater, int type, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_card_coupon_list_item, parent, false);
    }

    @Override
    public ViewHolder<?> onBindViewHolder(View root, int type) {
        CardCouponViewHolder holder = new CardCouponViewHolder();
        ButterKnife.bind(holder, root);
        return holder;
    }

    class CardCouponViewHolder extends ViewHolder<CardCouponResponse> {
        @Bind(R.id.orderNumberAndDate)
        TextView orderNumberAndDate;
        @Bind(R.id.customer)
        TextView customer;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.type)
        TextView cardCouponType;
        @Bind(R.id.status)
        TextView status;

        @Override
        public void onConfigViews(int position, CardCouponResponse data, int viewType) {
            // createdTime is in seconds, so it is scaled by 1000 into the shared TEMP_DATE just
            // before formatting.
            Constants.TEMP_DATE.setTime(data.createdTime * 1000L);
            // Order number and full date share one view on two lines, split by the newline in the
            // format.
            orderNumberAndDate.setText(String.format("%s\n%s", data.workNumber, Constants
                    .FULL_DATE_FORMAT.format(Constants.TEMP_DATE)));
            customer.setText(data.customerName);
            phone.setText(data.phone);
            // mContext is set by the base getView before any holder is configured, so it is usable
            // here.
            price.setText(mContext.getString(R.string.label_price, PriceUtils.roundingPrice
                    (data.totalPrice)));
            cardCouponType.setText(data.type);
            status.setText(data.status);
        }

    }
}
