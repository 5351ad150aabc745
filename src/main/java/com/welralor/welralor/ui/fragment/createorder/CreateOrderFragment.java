/*
 * Builds the order screen from two children: the shopping cart fragment in the order list area and
 * the content fragment with its item tabs in the content area.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class CreateOrderFragment extends BaseFragement {

    private OrderShoppingCartFragment mOrderShoppingCartFragment = new OrderShoppingCartFragment();
    private CreateOrderContentFragment mCreateOrderContentFragment = new CreateOrderContentFragment();

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_create_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both children are fields, so they stay added across view rebuilds; the check keeps them
        // from being added a second time when the view is recreated.
        if (!mOrderShoppingCartFragment.isAdded() && !mCreateOrderContentFragment.isAdded()) {
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.orderList, mOrderShoppingCartFragment);
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.createOrderContent, mCreateOrderContentFragment);
        }
    }
}
