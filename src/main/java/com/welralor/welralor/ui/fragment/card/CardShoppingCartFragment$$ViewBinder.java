/*
 * Binds the cart fragment's layout views into its fields and routes clicks on the reset button to
 * the fragment's onClick. bind must run once the fragment's view exists, because every lookup
 * searches that view. unbind later clears the same fields so the fragment stops holding the views.
 * The reset button's listener is left on its view.
 */
package com.welralor.welralor.ui.fragment.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class CardShoppingCartFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.card.CardShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is not in source, so a layout missing any of
   * these views fails at bind time instead of leaving a null field for later. The quoted label
   * names the field in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.totalCost, "field 'mTotalCost'");
    target.mTotalCost = finder.castView(view, R.id.totalCost, "field 'mTotalCost'");
    view = finder.findRequiredView(source, R.id.initialCost, "field 'mInitialCost'");
    target.mInitialCost = finder.castView(view, R.id.initialCost, "field 'mInitialCost'");
    view = finder.findRequiredView(source, R.id.discount, "field 'mDiscount'");
    target.mDiscount = finder.castView(view, R.id.discount, "field 'mDiscount'");
    view = finder.findRequiredView(source, R.id.extraDiscount, "field 'mExtraDiscount'");
    target.mExtraDiscount = finder.castView(view, R.id.extraDiscount, "field 'mExtraDiscount'");
    view = finder.findRequiredView(source, R.id.submitOrder, "field 'mSubmitOrder'");
    target.mSubmitOrder = finder.castView(view, R.id.submitOrder, "field 'mSubmitOrder'");
    view = finder.findRequiredView(source, R.id.orderListContainer, "field 'mOrderListContainer'");
    target.mOrderListContainer = finder.castView(view, R.id.orderListContainer, "field 'mOrderListContainer'");
    view = finder.findRequiredView(source, R.id.addCustomer, "field 'mAddCustomer'");
    target.mAddCustomer = finder.castView(view, R.id.addCustomer, "field 'mAddCustomer'");
    view = finder.findRequiredView(source, R.id.orderDate, "field 'mOrderDate'");
    target.mOrderDate = finder.castView(view, R.id.orderDate, "field 'mOrderDate'");
    view = finder.findRequiredView(source, R.id.orderPriceContainer, "field 'mOrderPriceContainer'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.mOrderPriceContainer = view;
    view = finder.findRequiredView(source, R.id.seller, "field 'mSeller'");
    target.mSeller = finder.castView(view, R.id.seller, "field 'mSeller'");
    // resetOrder is looked up only to attach its click handler and is not stored in a field.
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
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

  /**
   * Nulls exactly the fields that bind assigned, so the fragment no longer holds its old views.
   */
  @Override
  public void unbind(T target) {
    target.mList = null;
    target.mTotalCost = null;
    target.mInitialCost = null;
    target.mDiscount = null;
    target.mExtraDiscount = null;
    target.mSubmitOrder = null;
    target.mOrderListContainer = null;
    target.mAddCustomer = null;
    target.mOrderDate = null;
    target.mOrderPriceContainer = null;
    target.mSeller = null;
  }
}
