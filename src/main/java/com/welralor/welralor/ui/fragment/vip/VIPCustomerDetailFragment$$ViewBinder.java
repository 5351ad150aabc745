/*
 * Connects the views of a VIPCustomerDetailFragment layout to that fragment's package-visible
 * fields, and later clears them. bind looks up sixteen ids in the given source through the
 * ButterKnife finder and assigns each view to its matching field. unbind sets the same sixteen
 * fields back to null. ButterKnife.bind(this, view) in the fragment dispatches to bind here, so
 * the fields hold views only between that call and unbind.
 */
package com.welralor.welralor.ui.fragment.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class VIPCustomerDetailFragment$$ViewBinder<T extends VIPCustomerDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup before its result is cast and stored.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure. mContainer is typed as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = view;
    // castView converts the found view to the field's declared type, here TextView. A different
    // widget under this id fails at this point, with the field named in the message.
    view = finder.findRequiredView(source, R.id.customerName, "field 'mCustomerName'");
    target.mCustomerName = finder.castView(view, R.id.customerName, "field 'mCustomerName'");
    view = finder.findRequiredView(source, R.id.customerGender, "field 'mCustomerGender'");
    target.mCustomerGender = finder.castView(view, R.id.customerGender, "field 'mCustomerGender'");
    view = finder.findRequiredView(source, R.id.customerPhone, "field 'mCustomerPhone'");
    target.mCustomerPhone = finder.castView(view, R.id.customerPhone, "field 'mCustomerPhone'");
    view = finder.findRequiredView(source, R.id.customerType, "field 'mCustomerType'");
    target.mCustomerType = finder.castView(view, R.id.customerType, "field 'mCustomerType'");
    view = finder.findRequiredView(source, R.id.customerIsVip, "field 'mCustomerIsVip'");
    target.mCustomerIsVip = finder.castView(view, R.id.customerIsVip, "field 'mCustomerIsVip'");
    // The fragment clears this LinearLayout and inflates car rows into it, so it must be a
    // LinearLayout in the layout.
    view = finder.findRequiredView(source, R.id.carInfoContainer, "field 'mCarInfoContainer'");
    target.mCarInfoContainer = finder.castView(view, R.id.carInfoContainer, "field 'mCarInfoContainer'");
    view = finder.findRequiredView(source, R.id.totalExpenseAmount, "field 'mTotalExpenseAmount'");
    target.mTotalExpenseAmount = finder.castView(view, R.id.totalExpenseAmount, "field 'mTotalExpenseAmount'");
    view = finder.findRequiredView(source, R.id.totalExpenseCount, "field 'mTotalExpenseCount'");
    target.mTotalExpenseCount = finder.castView(view, R.id.totalExpenseCount, "field 'mTotalExpenseCount'");
    view = finder.findRequiredView(source, R.id.lastExpenseTime, "field 'mLastExpenseTime'");
    target.mLastExpenseTime = finder.castView(view, R.id.lastExpenseTime, "field 'mLastExpenseTime'");
    view = finder.findRequiredView(source, R.id.cardContainer, "field 'mCardContainer'");
    target.mCardContainer = finder.castView(view, R.id.cardContainer, "field 'mCardContainer'");
    // Both panel containers are stored as plain View because the fragment only toggles their
    // visibility.
    view = finder.findRequiredView(source, R.id.cardPanelContainer, "field 'mCardPanelContainer'");
    target.mCardPanelContainer = view;
    view = finder.findRequiredView(source, R.id.couponPanelContainer, "field 'mCouponPanelContainer'");
    target.mCouponPanelContainer = view;
    view = finder.findRequiredView(source, R.id.couponContainer, "field 'mCouponContainer'");
    target.mCouponContainer = finder.castView(view, R.id.couponContainer, "field 'mCouponContainer'");
    // The two Buttons get the fragment's click listener only after bind has returned.
    view = finder.findRequiredView(source, R.id.createWork, "field 'mCreateWork'");
    target.mCreateWork = finder.castView(view, R.id.createWork, "field 'mCreateWork'");
    view = finder.findRequiredView(source, R.id.createCard, "field 'mCreateCard'");
    target.mCreateCard = finder.castView(view, R.id.createCard, "field 'mCreateCard'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the fragment's references to the old view hierarchy. Any
    // fragment code that touches these fields afterwards sees null.
    target.mContainer = null;
    target.mCustomerName = null;
    target.mCustomerGender = null;
    target.mCustomerPhone = null;
    target.mCustomerType = null;
    target.mCustomerIsVip = null;
    target.mCarInfoContainer = null;
    target.mTotalExpenseAmount = null;
    target.mTotalExpenseCount = null;
    target.mLastExpenseTime = null;
    target.mCardContainer = null;
    target.mCardPanelContainer = null;
    target.mCouponPanelContainer = null;
    target.mCouponContainer = null;
    target.mCreateWork = null;
    target.mCreateCard = null;
  }
}
