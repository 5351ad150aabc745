/*
 * Binds the cart fragment's layout views into its fields and routes several views' clicks to its
 * onClick, then clears those fields in unbind. For each id, the finder looks up a required view,
 * failing with the given description if it is absent, and casts it to the field's type. The price
 * container, check car, stash and reset views get debouncing listeners that all call the same
 * target.onClick, which tells them apart by view id.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class OrderShoppingCartFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.createorder.OrderShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderDate, "field 'mOrderDate'");
    target.mOrderDate = finder.castView(view, R.id.orderDate, "field 'mOrderDate'");
    view = finder.findRequiredView(source, R.id.orderList, "field 'mList'");
    target.mList = finder.castView(view, R.id.orderList, "field 'mList'");
    view = finder.findRequiredView(source, R.id.originalPrice, "field 'mOriginalPrice'");
    target.mOriginalPrice = finder.castView(view, R.id.originalPrice, "field 'mOriginalPrice'");
    view = finder.findRequiredView(source, R.id.currentPrice, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.currentPrice, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.discount, "field 'mDiscount'");
    target.mDiscount = finder.castView(view, R.id.discount, "field 'mDiscount'");
    view = finder.findRequiredView(source, R.id.submitOrder, "field 'mSubmitOrder'");
    target.mSubmitOrder = finder.castView(view, R.id.submitOrder, "field 'mSubmitOrder'");
    view = finder.findRequiredView(source, R.id.addCustomer, "field 'mAddCustomer'");
    target.mAddCustomer = finder.castView(view, R.id.addCustomer, "field 'mAddCustomer'");
    // The two containers are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.orderListContainer, "field 'mOrderListContainer'");
    target.mOrderListContainer = view;
    // The description names both a field and a method because this one view is stored and also
    // receives clicks.
    view = finder.findRequiredView(source, R.id.orderPriceContainer, "field 'mOrderPriceContainer' and method 'onClick'");
    target.mOrderPriceContainer = view;
    // DebouncingOnClickListener ignores further clicks until the one it let through has been
    // reset, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seller, "field 'mSeller'");
    target.mSeller = finder.castView(view, R.id.seller, "field 'mSeller'");
    // Check car, stash and reset are not kept in fields; only their clicks are wired.
    view = finder.findRequiredView(source, R.id.checkCar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stash, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resetOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.mOrderDate = null;
    target.mList = null;
    target.mOriginalPrice = null;
    target.mPrice = null;
    target.mDiscount = null;
    target.mSubmitOrder = null;
    target.mAddCustomer = null;
    target.mOrderListContainer = null;
    target.mOrderPriceContainer = null;
    target.mSeller = null;
  }
}
