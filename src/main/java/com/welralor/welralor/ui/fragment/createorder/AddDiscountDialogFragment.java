package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;

/**
 * Confirms adding a discount benefit of a VIP card. The item carries the benefit with a count of
 * 1 (a discount is limited to one per order); the cart then applies it to the matching services
 * and products.
 */
public class AddDiscountDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private ShoppingCartItem mItem = new ShoppingCartItem();
    private OnShoppingCartItemCreatedListener mListener;

    @Override
    protected void onDialogContentCreated(View content) {
        setTitle(mItem.sku.getName());
        ButterKnife.findById(content, R.id.add).setOnClickListener(this);
        ButterKnife.findById(content, R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_discount, root, false);
    }

    /**
     * The SKU and listener must be stored before super.show, because onDialogContentCreated reads
     * mItem.sku for the title.
     */
    public void show(FragmentManager manager, String tag, SKU sku, OnShoppingCartItemCreatedListener listener) {
        mItem.sku = sku;
        mListener = listener;
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.add:
                mListener.onShoppingCartItemCreated(mItem);
                break;
        }
    }
}
