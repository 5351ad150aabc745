/*
 * Shows VIP cards as a category list, keeping SecondCategoryListAdapter's data, checking and click
 * handling. It adds its own row layout, a holder with a type icon, and recoverStock, which adds
 * stock back to matching SKUs held in the cards and redraws.
 */
package com.welralor.welralor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.response.VIPCardResponse;

import java.util.Collection;

public class VIPCardListAdapter extends SecondCategoryListAdapter {

    @Override
    public VIPCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VIPCardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_vip_card_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SecondCategoryListAdapter.TabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Both casts rely on holders coming from this adapter and on every entry in mData being a
        // VIPCardResponse; any other Category throws ClassCastException.
        VIPCardViewHolder vipCardViewHolder = (VIPCardViewHolder) holder;
        VIPCardResponse vipCardResponse = (VIPCardResponse) mData.get(position);
        switch (vipCardResponse.type) {
            case VIPCardResponse.TYPE_BUNDLE:
                vipCardViewHolder.type.setImageResource(R.drawable.vip_card_type_bundle);
                break;
            case VIPCardResponse.TYPE_PREPAID:
                vipCardViewHolder.type.setImageResource(R.drawable.vip_card_type_prepaid);
                break;
            default:
                // Clearing the image stops a recycled row from showing the previous card's icon
                // for an unlisted type.
                vipCardViewHolder.type.setImageDrawable(null);
                break;
        }
    }

    public class VIPCardViewHolder extends TabViewHolder {

        @Bind(R.id.type)
        ImageView type;

        public VIPCardViewHolder(View itemView) {
            super(itemView);
            type = ButterKnife.findById(itemView, R.id.type);
        }
    }

    /**
     * Searches each category's SKUs for the first with the same type and id and raises its stock
     * by addStock, for example 5 plus 2 gives 7. The break ends only the inner loop, so one match
     * per category is updated.
     */
    public void recoverStock(SKU sku, int addStock) {


        for (Category category : mData) {

            Collection<? extends SKU> skuList = category.getSKUs();

            if (skuList != null) {
                for (SKU s : skuList) {
                    if (s.getSKUType() == sku.getSKUType() && s.getSKUId() == sku.getSKUId()) {
                        s.setStock(s.getStock() + addStock);
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
