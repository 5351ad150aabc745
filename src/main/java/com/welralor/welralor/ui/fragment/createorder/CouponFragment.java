/*
 * Lists a customer's coupons in a grid and lets the user add one to the shopping cart. load
 * fetches the coupons by the customer's phone once a customer is known, either from
 * onActivityCreated when the grid is empty or from a customer-updated broadcast. Tapping a coupon
 * in stock opens a dialog whose callback lowers the stock and broadcasts the new cart item, and a
 * cart-item-deleted broadcast restores the stock through the adapter.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.response.CouponResponse;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.adapter.CouponGridAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.List;

public class CouponFragment extends BaseFragement implements
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<CouponResponse>>>,
        AdapterView.OnItemClickListener, OnShoppingCartItemCreatedListener {

    @Bind(R.id.coupons)
    GridView mCoupons;

    /**
     * Held by the fragment rather than the view, so loaded coupons outlive a rebuilt view.
     */
    private CouponGridAdapter mAdapter = new CouponGridAdapter();
    private CustomerResponse mCustomer;

    /**
     * Gives the removed item's count back to the matching coupon's stock via the adapter.
     */
    private BroadcastReceiver mShoppingCartItemDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ShoppingCartItem shoppingCartItem = (ShoppingCartItem) intent.getSerializableExtra("ShoppingCartItem");
            mAdapter.recoverStock(shoppingCartItem.sku, shoppingCartItem.count);
        }
    };

    /**
     * A null customer from the broadcast leaves the grid as it was, since load needs a customer.
     */
    private BroadcastReceiver mCustomerUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mCustomer = (CustomerResponse) intent.getSerializableExtra("Customer");
            load(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so broadcasts still arrive while the
        // view is gone.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(mCustomerUpdatedReceiver, Broadcasts.FILTER_WORK_CUSTOMER_UPDATED);
        localBroadcastManager.registerReceiver(mShoppingCartItemDeletedReceiver, Broadcasts.FILTER_SHOPPING_CART_ITEM_DELETED);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_create_order_coupon, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mCoupons.setAdapter(mAdapter);
        mCoupons.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only an empty grid triggers a request, shown with an indicator.
        if (mAdapter.getCount() == 0) {
            load(true);
        }
    }

    /**
     * Requests the customer's coupons through TaskFragment with the shared error handler and
     * filters, reporting to onComplete; without a customer nothing happens.
     */
    public void load(boolean needShowIndicator) {
        if (mCustomer != null) {
            TaskFragment.<ResponseWrapper<List<CouponResponse>>>startTask(getActivity(), mWelraLorWebService.coupons(mCustomer.phone), this,
                    mDefaultTaskErrorHandler, needShowIndicator, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        }
    }

    @Override
    public void onComplete(ResponseWrapper<List<CouponResponse>> result) {
        mAdapter.setData(result.data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SKU coupon = (SKU) parent.getItemAtPosition(position);
        // Unlike the card grid, only a positive stock lets the dialog open.
        if (coupon.getStock() > 0) {
            new AddCouponBenefitDialogFragment().show(getChildFragmentManager(), "AddCoupon", coupon, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.unregisterReceiver(mShoppingCartItemDeletedReceiver);
        localBroadcastManager.unregisterReceiver(mCustomerUpdatedReceiver);
    }

    @Override
    public void onShoppingCartItemCreated(ShoppingCartItem shoppingCartItem) {
        // Lowers the coupon's stock by the added count, e.g. adding 1 of 1 leaves 0 so later taps
        // are ignored, then redraws and broadcasts the item to the cart.
        shoppingCartItem.sku.setStock(shoppingCartItem.sku.getStock() - shoppingCartItem.count);
        mAdapter.notifyDataSetChanged();
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeAddToShoppingCartBroadcast(shoppingCartItem));
    }

    public void setCustomerInfo(CustomerResponse customer) {
        // Only stores the customer; fetching happens in load, called from onActivityCreated or the
        // customer-updated receiver.
        mCustomer = customer;
    }
}
