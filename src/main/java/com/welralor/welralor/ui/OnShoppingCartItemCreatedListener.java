package com.welralor.welralor.ui;

import com.welralor.welralor.model.ShoppingCartItem;

/**
 * Interface definition for a callback to be invoked when a dialog has built a shopping cart item.
 */
public interface OnShoppingCartItemCreatedListener {

    void onShoppingCartItemCreated(ShoppingCartItem item);
}
