/*
 * A product list that, when a SKU is picked, opens either the stock dialog or the cargo dialog
 * depending on the purchase type. It then broadcasts each item those dialogs create, so a purchase
 * cart can pick it up. The type comes from setPurchaseType; until that is called it is 0.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.support.v4.content.LocalBroadcastManager;

import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.response.StockCargoResponse;
import com.welralor.welralor.ui.adapter.SKUGridAdapter;
import com.welralor.welralor.ui.adapter.SKUListAdapter;
import com.welralor.welralor.ui.fragment.createorder.ProductFragment;

public class CargoOrStockProductListFragment extends ProductFragment {

  /**
   * Any value other than TYPE_STOCK, including the default 0, selects the cargo dialog.
   */
  private int mPurchaseType;

  @Override
  protected void addSKU(SKU sku) {
    if (mPurchaseType == StockCargoResponse.TYPE_STOCK) {
      // Passes this fragment as the dialog's listener, so created items come back through
      // onShoppingCartItemCreated.
      new AddStockDialogFragment().show(getChildFragmentManager(), "AddStock", sku, this);
    } else {
      new AddCargoDialogFragment().show(getChildFragmentManager(), "AddCargo", sku, this);
    }
  }

  @Override
  public void onShoppingCartItemCreated(ShoppingCartItem item) {
    // A local broadcast keeps delivery within the app process.
    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeAddToPurchaseShoppingCartBroadcast(item));
  }

  public void setPurchaseType(int purchaseType) {
    mPurchaseType = purchaseType;
  }

  @Override
  protected SKUGridAdapter onCreateGridAdapter() {
    return new StockProductGridAdapter();
  }

  @Override
  protected SKUListAdapter onCreateListAdapter() {
    return new StockProductListAdapter();
  }

}
