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
 * Confirms using one of the customer's coupons in the order. The item carries the coupon with a
 * count of 1, since the order lists each used coupon once by id.
 */
public class AddCouponBenefitDialogFragment extends BaseDialogFragment implements View.OnClickListener {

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
        return inflater.inflate(R.layout.dialog_add_coupon_benefit, root, false);
    }

    /**
     * The coupon and listener must be stored before super.show, because onDialogContentCreated
     * reads mItem.sku for the title.
     */
    public void show(FragmentManager manager, String tag, SKU coupon, OnShoppingCartItemCreatedListener listener) {
        mItem.sku = coupon;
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
