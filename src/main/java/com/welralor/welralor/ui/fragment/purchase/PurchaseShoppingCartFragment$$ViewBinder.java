/*
 * Binds the purchase shopping-cart fragment's views by id into its fields and sends clicks on five
 * views to the fragment's single onClick(View). bind finds each required view in the source and
 * casts it to the field's type. For clickable ids it also attaches a debouncing listener. unbind
 * only nulls the fields.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class PurchaseShoppingCartFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.purchase.PurchaseShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error built from its description string when the id is
   * absent, so the layout must contain every id below. castView reports a type mismatch using that
   * string in the same way.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addPurchase, "field 'mAddPurchase' and method 'onClick'");
    target.mAddPurchase = finder.castView(view, R.id.addPurchase, "field 'mAddPurchase'");
    // DebouncingOnClickListener ignores repeat clicks until its reset, posted to the main thread,
    // has run. It then passes the clicked view on, so onClick can switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.orderDate, "field 'mOrderDate'");
    target.mOrderDate = finder.castView(view, R.id.orderDate, "field 'mOrderDate'");
    view = finder.findRequiredView(source, R.id.seller, "field 'mSeller'");
    target.mSeller = finder.castView(view, R.id.seller, "field 'mSeller'");
    view = finder.findRequiredView(source, R.id.provider, "field 'mProvider'");
    target.mProvider = finder.castView(view, R.id.provider, "field 'mProvider'");
    view = finder.findRequiredView(source, R.id.contact, "field 'mContact'");
    target.mContact = finder.castView(view, R.id.contact, "field 'mContact'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.totalCount, "field 'mTotalCount'");
    target.mTotalCount = finder.castView(view, R.id.totalCount, "field 'mTotalCount'");
    view = finder.findRequiredView(source, R.id.totalCargoPrice, "field 'mTotalCargoPrice'");
    target.mTotalCargoPrice = finder.castView(view, R.id.totalCargoPrice, "field 'mTotalCargoPrice'");
    view = finder.findRequiredView(source, R.id.orderPriceContainer, "field 'mOrderPriceContainer'");
    target.mOrderPriceContainer = finder.castView(view, R.id.orderPriceContainer, "field 'mOrderPriceContainer'");
    // submitOrder shares the same onClick as addPurchase; the fragment tells the buttons apart
    // only by view id.
    view = finder.findRequiredView(source, R.id.submitOrder, "field 'mSubmitOrder' and method 'onClick'");
    target.mSubmitOrder = finder.castView(view, R.id.submitOrder, "field 'mSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoppingCartContainer, "field 'mShoppingCartContainer'");
    target.mShoppingCartContainer = finder.castView(view, R.id.shoppingCartContainer, "field 'mShoppingCartContainer'");
    // resetOrder, stash and photo get a listener but no field; the fragment hands these ids to its
    // order-operation listener from the default branch of onClick.
    view = finder.findRequiredView(source, R.id.resetOrder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stash, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The listeners attached in bind stay on their views, and each
   * still refers to the target.
   */
  @Override
  public void unbind(T target) {
    target.mAddPurchase = null;
    target.mType = null;
    target.mOrderDate = null;
    target.mSeller = null;
    target.mProvider = null;
    target.mContact = null;
    target.mPhone = null;
    target.mList = null;
    target.mTotalCount = null;
    target.mTotalCargoPrice = null;
    target.mOrderPriceContainer = null;
    target.mSubmitOrder = null;
    target.mShoppingCartContainer = null;
  }
}
