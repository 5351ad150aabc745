/*
 * Grid adapter for benefit SKUs. After the shared grid holder's setup, each row is dimmed when out
 * of stock and shows the count and total count. It also shows a price line with a free label for a
 * zero or missing price, and a coloured tag naming the SKU kind.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.response.BenefitResponse;
import com.welralor.welralor.util.PriceUtils;

import java.math.BigDecimal;

public class BenefitGridAdapter extends SKUGridAdapter {

    @Override
    public ViewHolder<?> onBindViewHolder(View root, int type) {
        BenefitGridViewHolder holder = new BenefitGridViewHolder();
        ButterKnife.bind(holder, root);
        return holder;
    }

    public class BenefitGridViewHolder extends SKUGridViewHolder {
        @Override
        public void onConfigViews(int position, SKU data, int type) {
            super.onConfigViews(position, data, type);

            BenefitResponse benefit = (BenefitResponse) data;
            int stock = data.getStock();

            // Stock 0 dims the row to 30% opacity; a negative stock hides the count line.
            root.setAlpha(stock == 0 ? 0.3f : 1f);
            line1.setVisibility(stock < 0 ? View.GONE : View.VISIBLE);
            line1.setText(mContext.getString(R.string.label_benefit_count, benefit.count, benefit.totalCount));
            BigDecimal price = benefit.getPrice();
            // compareTo treats 0.00 as zero where equals would not, so a zero price of any scale
            // shows the free label; a null price also shows it.
            line2.setText(mContext.getString(R.string.label_vip_price, price != null && price.compareTo(BigDecimal.ZERO) != 0 ?
                    PriceUtils.roundingPrice(price) :
                    mContext.getString(R.string.label_free)));
            tag.setTextColor(data.getTypeColor());
            tag.setVisibility(View.VISIBLE);
            // SKU type codes: 0 benefit, 5 product, 6 service
            switch (data.getSKUType()) {
                case 0:
                    tag.setText(R.string.label_sku_type_benefit);
                    break;
                case SKU.SKU_TYPE_CARD_PRODUCT:
                    tag.setText(R.string.label_sku_type_product);
                    break;
                case SKU.SKU_TYPE_CARD_SERVICE:
                    tag.setText(R.string.label_sku_type_service);
                    break;
                // Other types clear and hide the tag, so a recycled row does not keep the previous
                // item's label.
                default:
                    tag.setText(null);
                    tag.setVisibility(View.GONE);
                    break;
            }
        }

    }
}
