/*
 * A screen that hosts the purchase cart and the stock or cargo product list as child fragments in
 * two containers, and forwards the purchase type to the list.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class PurchaseFragment extends BaseFragement {

  /**
   * Both children are created along with the parent, so setPurchaseType can reach the list before
   * it is attached.
   */
  private PurchaseShoppingCartFragment mPurchaseShoppingCartFragment = new PurchaseShoppingCartFragment();
  private CargoOrStockProductListFragment mPurchaseContentFragment = new CargoOrStockProductListFragment();

  @Override
  protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    return inflater.inflate(R.layout.fragment_purchase, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The guard keeps a repeated onActivityCreated from adding the two children a second time.
    if (!mPurchaseContentFragment.isAdded() && !mPurchaseShoppingCartFragment.isAdded()) {
      FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.purchaseList, mPurchaseShoppingCartFragment);
      FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.purchaseContent, mPurchaseContentFragment);
    }
  }

  /**
   * Sets the type on the list object directly; it takes effect the next time a SKU is picked.
   */
  public void setPurchaseType(int purchaseType) {
    mPurchaseContentFragment.setPurchaseType(purchaseType);
  }
}
