/*
 * Wires the detail fragment's view fields to the views of its inflated layout, and clears them
 * again later. bind runs one findRequiredView lookup per field against the root view, then
 * castView converts the result to the field's declared type. unbind sets those same fields back to
 * null. The fragment's onViewCreated triggers bind through ButterKnife.bind, which finds this
 * class by the fragment's class name plus the $$ViewBinder suffix, so renaming either class breaks
 * the pairing.
 */
package com.welralor.welralor.ui.fragment.cardquery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

/**
 * T is bounded by CardCouponDetailFragment so the binder can write the fragment's package-private
 * fields directly, which works only while both classes share this package.
 */
public class CardCouponDetailFragment$$ViewBinder<T extends CardCouponDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and finder searches it by id. The quoted
   * strings name the field only for exception messages: findRequiredView throws when the id is
   * absent from the layout, and castView throws when the found view cannot be cast to the field's
   * type. A layout missing any of these ids therefore fails at bind time rather than with a later
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentContainer, "field 'mContentContainer'");
    // mContentContainer is declared as a plain View, so the found view is assigned with no cast.
    target.mContentContainer = view;
    view = finder.findRequiredView(source, R.id.orderNumber, "field 'mOrderNumber'");
    target.mOrderNumber = finder.castView(view, R.id.orderNumber, "field 'mOrderNumber'");
    view = finder.findRequiredView(source, R.id.receiptStatus, "field 'mReceiptStatus'");
    target.mReceiptStatus = finder.castView(view, R.id.receiptStatus, "field 'mReceiptStatus'");
    view = finder.findRequiredView(source, R.id.orderDate, "field 'mOrderDate'");
    target.mOrderDate = finder.castView(view, R.id.orderDate, "field 'mOrderDate'");
    view = finder.findRequiredView(source, R.id.waiterName, "field 'mWaiterName'");
    target.mWaiterName = finder.castView(view, R.id.waiterName, "field 'mWaiterName'");
    view = finder.findRequiredView(source, R.id.orderPriceLabel, "field 'mOrderPriceLabel'");
    target.mOrderPriceLabel = finder.castView(view, R.id.orderPriceLabel, "field 'mOrderPriceLabel'");
    view = finder.findRequiredView(source, R.id.orderPrice, "field 'mOrderPrice'");
    target.mOrderPrice = finder.castView(view, R.id.orderPrice, "field 'mOrderPrice'");
    view = finder.findRequiredView(source, R.id.totalPriceLabel, "field 'mTotalPriceLabel'");
    target.mTotalPriceLabel = finder.castView(view, R.id.totalPriceLabel, "field 'mTotalPriceLabel'");
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.totalPrice, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.carType, "field 'mCarType'");
    target.mCarType = finder.castView(view, R.id.carType, "field 'mCarType'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.carNumber, "field 'mCarNumber'");
    target.mCarNumber = finder.castView(view, R.id.carNumber, "field 'mCarNumber'");
    view = finder.findRequiredView(source, R.id.customerType, "field 'mCustomerType'");
    target.mCustomerType = finder.castView(view, R.id.customerType, "field 'mCustomerType'");
    view = finder.findRequiredView(source, R.id.customerName, "field 'mCustomerName'");
    target.mCustomerName = finder.castView(view, R.id.customerName, "field 'mCustomerName'");
    // Each list has two ids here: the fragment fills the Container with rows and shows or hides
    // the matching Panel.
    view = finder.findRequiredView(source, R.id.createdVIPCardContainer, "field 'mCreatedVIPCardContainer'");
    target.mCreatedVIPCardContainer = finder.castView(view, R.id.createdVIPCardContainer, "field 'mCreatedVIPCardContainer'");
    view = finder.findRequiredView(source, R.id.createdVIPCardPanel, "field 'mCreatedVIPCardPanel'");
    target.mCreatedVIPCardPanel = finder.castView(view, R.id.createdVIPCardPanel, "field 'mCreatedVIPCardPanel'");
    view = finder.findRequiredView(source, R.id.createdCouponContainer, "field 'mCreatedCouponContainer'");
    target.mCreatedCouponContainer = finder.castView(view, R.id.createdCouponContainer, "field 'mCreatedCouponContainer'");
    view = finder.findRequiredView(source, R.id.createdCouponPanel, "field 'mCreatedCouponPanel'");
    target.mCreatedCouponPanel = finder.castView(view, R.id.createdCouponPanel, "field 'mCreatedCouponPanel'");
    view = finder.findRequiredView(source, R.id.operateRecordContainer, "field 'mOperateRecordContainer'");
    target.mOperateRecordContainer = finder.castView(view, R.id.operateRecordContainer, "field 'mOperateRecordContainer'");
    view = finder.findRequiredView(source, R.id.operateRecordPanel, "field 'mOperateRecordPanel'");
    target.mOperateRecordPanel = finder.castView(view, R.id.operateRecordPanel, "field 'mOperateRecordPanel'");
    // The print and cash buttons are bound as Button; the fragment attaches its click listener to
    // them only after this bind has run.
    view = finder.findRequiredView(source, R.id.print, "field 'mPrint'");
    target.mPrint = finder.castView(view, R.id.print, "field 'mPrint'");
    view = finder.findRequiredView(source, R.id.cash, "field 'mCash'");
    target.mCash = finder.castView(view, R.id.cash, "field 'mCash'");
    view = finder.findRequiredView(source, R.id.payType, "field 'mPayType'");
    target.mPayType = finder.castView(view, R.id.payType, "field 'mPayType'");
    view = finder.findRequiredView(source, R.id.priceAmountLabel, "field 'mPriceAmountLabel'");
    target.mPriceAmountLabel = finder.castView(view, R.id.priceAmountLabel, "field 'mPriceAmountLabel'");
    view = finder.findRequiredView(source, R.id.priceAmount, "field 'mPriceAmount'");
    target.mPriceAmount = finder.castView(view, R.id.priceAmount, "field 'mPriceAmount'");
    view = finder.findRequiredView(source, R.id.priceSummaryContainer, "field 'mPriceSummaryContainer'");
    // Like mContentContainer, mPriceSummaryContainer is a plain View and skips castView.
    target.mPriceSummaryContainer = view;
    view = finder.findRequiredView(source, R.id.priceSummaryLabel, "field 'mPriceSummaryLabel'");
    target.mPriceSummaryLabel = finder.castView(view, R.id.priceSummaryLabel, "field 'mPriceSummaryLabel'");
    view = finder.findRequiredView(source, R.id.priceSummary, "field 'mPriceSummary'");
    target.mPriceSummary = finder.castView(view, R.id.priceSummary, "field 'mPriceSummary'");
    view = finder.findRequiredView(source, R.id.qr, "field 'mQR'");
    target.mQR = finder.castView(view, R.id.qr, "field 'mQR'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the fragment stops holding the old
   * view hierarchy; any of these fields read afterwards is null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mContentContainer = null;
    target.mOrderNumber = null;
    target.mReceiptStatus = null;
    target.mOrderDate = null;
    target.mWaiterName = null;
    target.mOrderPriceLabel = null;
    target.mOrderPrice = null;
    target.mTotalPriceLabel = null;
    target.mTotalPrice = null;
    target.mCarType = null;
    target.mPhone = null;
    target.mCarNumber = null;
    target.mCustomerType = null;
    target.mCustomerName = null;
    target.mCreatedVIPCardContainer = null;
    target.mCreatedVIPCardPanel = null;
    target.mCreatedCouponContainer = null;
    target.mCreatedCouponPanel = null;
    target.mOperateRecordContainer = null;
    target.mOperateRecordPanel = null;
    target.mPrint = null;
    target.mCash = null;
    target.mPayType = null;
    target.mPriceAmountLabel = null;
    target.mPriceAmount = null;
    target.mPriceSummaryContainer = null;
    target.mPriceSummaryLabel = null;
    target.mPriceSummary = null;
    target.mQR = null;
  }
}
