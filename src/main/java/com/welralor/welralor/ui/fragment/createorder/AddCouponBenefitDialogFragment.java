package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;

/**
 * Confirms using one of the customer's coupons in the order. As with a discount, the item carries
 * the coupon with a count of 1, since the order lists each used coupon once by id.
 */
public class AddCouponBenefitDialogFragment extends AddDiscountDialogFragment {

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_coupon_benefit, root, false);
    }
}
