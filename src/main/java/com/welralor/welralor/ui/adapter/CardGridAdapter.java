/*
 * Grid adapter for card SKUs. Each row shows the card's name and card amount, then its sell price
 * (or a free label for a zero or missing price) together with its validity time.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.response.CardResponse;
import com.welralor.welralor.util.PriceUtils;

import java.math.BigDecimal;

public class CardGridAdapter extends SKUGridAdapter {

    @Override
    public ViewHolder<?> onBindViewHolder(View root, int type) {
        CardGridViewHolder holder = new CardGridViewHolder();
        ButterKnife.bind(holder, root);
        return holder;
    }

    public class CardGridViewHolder extends SKUGridViewHolder {
        @Override
        public void onConfigViews(int position, SKU data, int type) {
            // Unlike the other grid holders, this one does not call the parent setup, so only
            // name, line1 and line2 are written. The cast needs every item to be a CardResponse.
            CardResponse card = (CardResponse) data;

            name.setText(card.getName());
            BigDecimal price = card.getPrice();
            line1.setText(mContext.getString(R.string.label_card_amount, PriceUtils.roundingPrice(card.amount)));
            line2.setText(mContext.getString(R.string.label_card_sell_price_and_validate,
                    price != null && price.compareTo(BigDecimal.ZERO) != 0 ?  PriceUtils.roundingPrice(price) : mContext
                            .getString(R.string.label_free), card.validateTime));
        }
    }
}
