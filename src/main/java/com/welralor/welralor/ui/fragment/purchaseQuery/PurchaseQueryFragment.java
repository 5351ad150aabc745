/*
 * Splits the purchase query screen into two child containers: purchaseContent holds the tabbed
 * list fragment, and purchaseList receives a stock or cargo detail fragment on request. All three
 * children are built once in the constructor and reused. Showing a detail more than once swaps in
 * the same instance and then hands it the new id.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class PurchaseQueryFragment extends BaseFragement {

    @Bind(R.id.purchaseList)
    FrameLayout mPurchaseList;
    @Bind(R.id.purchaseContent)
    FrameLayout mPurchaseContent;

    private PurchaseQueryContentFragment mPurchaseQueryContentFragment;
    private StockDetailFragment mStockDetailFragment;
    private CargoDetailFragment mCargoDetailFragment;

    public PurchaseQueryFragment() {
        mPurchaseQueryContentFragment=new PurchaseQueryContentFragment();
        mStockDetailFragment=new StockDetailFragment();
        mCargoDetailFragment=new CargoDetailFragment();
    }


    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_purchase_query,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips the swap when the content child is already attached, for instance when this
        // fragment's view is rebuilt while the instance lives on, so the child is not added twice.
        if (!mPurchaseQueryContentFragment.isAdded())
            FragmentUtils.switchToFragment(getChildFragmentManager(),R.id.purchaseContent,mPurchaseQueryContentFragment);
    }

    public void showStockDetail(long stockId) {
        // The swap comes first so the detail fragment is placed in purchaseList before it is asked
        // to load stockId; showCargoDetail keeps the same order.
        FragmentUtils.switchToFragment(getChildFragmentManager(),R.id.purchaseList, mStockDetailFragment);
        mStockDetailFragment.showStockDetail(stockId);
    }

    public void showCargoDetail(long cargoId) {
        FragmentUtils.switchToFragment(getChildFragmentManager(),R.id.purchaseList, mCargoDetailFragment);
        mCargoDetailFragment.showCargoDetail(cargoId);
    }
}
