/*
 * Connects the fragment's view fields to the views of its inflated layout, and later detaches
 * them. bind looks up each id in source through the finder and requires every view to exist. Where
 * a field is narrower than View, it casts the view to the field's type, then writes it straight
 * into the target's package-visible field. unbind sets the same fields back to null, so fragment
 * code may touch these fields only between a bind and the matching unbind.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

/**
 * Typed on T so one binder serves WorkDetailFragment and any subclass. It reads and writes the
 * fields directly, which works only because it sits in the fragment's package and those fields are
 * not private.
 */
public class WorkDetailFragment$$ViewBinder<T extends WorkDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup-then-assign pair per field, in a fixed order. The string passed with each call
   * names the field and shows up in the exception when the id is missing from the layout or its
   * view has an incompatible type. Binding therefore stops at the first bad id, and every field
   * after it stays unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries each found view to the assignment that follows it.
    View view;
    // Every lookup here uses findRequiredView, so each of these ids must exist in whatever layout
    // source holds; none of the fields is optional.
    view = finder.findRequiredView(source, R.id.orderNumber, "field 'mOrderNumber'");
    target.mOrderNumber = finder.castView(view, R.id.orderNumber, "field 'mOrderNumber'");
    view = finder.findRequiredView(source, R.id.receiptStatus, "field 'mReceiptStatus'");
    target.mReceiptStatus = finder.castView(view, R.id.receiptStatus, "field 'mReceiptStatus'");
    view = finder.findRequiredView(source, R.id.orderDate, "field 'mOrderDate'");
    target.mOrderDate = finder.castView(view, R.id.orderDate, "field 'mOrderDate'");
    view = finder.findRequiredView(source, R.id.waiterName, "field 'mWaiterName'");
    target.mWaiterName = finder.castView(view, R.id.waiterName, "field 'mWaiterName'");
    view = finder.findRequiredView(source, R.id.orderPrice, "field 'mOrderPrice'");
    target.mOrderPrice = finder.castView(view, R.id.orderPrice, "field 'mOrderPrice'");
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.totalPrice, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.carType, "field 'mCarType'");
    target.mCarType = finder.castView(view, R.id.carType, "field 'mCarType'");
    view = finder.findRequiredView(source, R.id.payType, "field 'mPayType'");
    target.mPayType = finder.castView(view, R.id.payType, "field 'mPayType'");
    view = finder.findRequiredView(source, R.id.priceAmountLabel, "field 'mPriceAmountLabel'");
    target.mPriceAmountLabel = finder.castView(view, R.id.priceAmountLabel, "field 'mPriceAmountLabel'");
    view = finder.findRequiredView(source, R.id.priceAmount, "field 'mPriceAmount'");
    target.mPriceAmount = finder.castView(view, R.id.priceAmount, "field 'mPriceAmount'");
    view = finder.findRequiredView(source, R.id.priceExtra, "field 'mPriceExtra'");
    target.mPriceExtra = finder.castView(view, R.id.priceExtra, "field 'mPriceExtra'");
    view = finder.findRequiredView(source, R.id.priceExtraLabel, "field 'mPriceExtraLabel'");
    target.mPriceExtraLabel = finder.castView(view, R.id.priceExtraLabel, "field 'mPriceExtraLabel'");
    // mPriceSummaryContainer is declared as a plain View, so the found view is assigned without
    // castView. The same holds for mContainer, mPayTypeContainer, mReturnProductPanel and
    // mCouponPanel.
    view = finder.findRequiredView(source, R.id.priceSummaryContainer, "field 'mPriceSummaryContainer'");
    target.mPriceSummaryContainer = view;
    view = finder.findRequiredView(source, R.id.priceSummaryLabel, "field 'mPriceSummaryLabel'");
    target.mPriceSummaryLabel = finder.castView(view, R.id.priceSummaryLabel, "field 'mPriceSummaryLabel'");
    view = finder.findRequiredView(source, R.id.priceSummary, "field 'mPriceSummary'");
    target.mPriceSummary = finder.castView(view, R.id.priceSummary, "field 'mPriceSummary'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.carNumber, "field 'mCarNumber'");
    target.mCarNumber = finder.castView(view, R.id.carNumber, "field 'mCarNumber'");
    view = finder.findRequiredView(source, R.id.customerType, "field 'mCustomerType'");
    target.mCustomerType = finder.castView(view, R.id.customerType, "field 'mCustomerType'");
    view = finder.findRequiredView(source, R.id.customerName, "field 'mCustomerName'");
    target.mCustomerName = finder.castView(view, R.id.customerName, "field 'mCustomerName'");
    // The panel and container ids are bound as separate fields because the fragment hides the
    // panel and refills the container independently.
    view = finder.findRequiredView(source, R.id.usedVIPCardPanel, "field 'mUsedVIPCardPanel'");
    target.mUsedVIPCardPanel = finder.castView(view, R.id.usedVIPCardPanel, "field 'mUsedVIPCardPanel'");
    view = finder.findRequiredView(source, R.id.userVIPCardContainer, "field 'mUserVIPCardContainer'");
    target.mUserVIPCardContainer = finder.castView(view, R.id.userVIPCardContainer, "field 'mUserVIPCardContainer'");
    view = finder.findRequiredView(source, R.id.servicePanel, "field 'mServicePanel'");
    target.mServicePanel = finder.castView(view, R.id.servicePanel, "field 'mServicePanel'");
    view = finder.findRequiredView(source, R.id.serviceContainer, "field 'mServiceContainer'");
    target.mServiceContainer = finder.castView(view, R.id.serviceContainer, "field 'mServiceContainer'");
    view = finder.findRequiredView(source, R.id.productPanel, "field 'mProductPanel'");
    target.mProductPanel = finder.castView(view, R.id.productPanel, "field 'mProductPanel'");
    view = finder.findRequiredView(source, R.id.productContainer, "field 'mProductContainer'");
    target.mProductContainer = finder.castView(view, R.id.productContainer, "field 'mProductContainer'");
    view = finder.findRequiredView(source, R.id.returnAndRefunding, "field 'mReturnAndRefunding'");
    target.mReturnAndRefunding = finder.castView(view, R.id.returnAndRefunding, "field 'mReturnAndRefunding'");
    view = finder.findRequiredView(source, R.id.abandon, "field 'mAbandon'");
    target.mAbandon = finder.castView(view, R.id.abandon, "field 'mAbandon'");
    view = finder.findRequiredView(source, R.id.continueCreate, "field 'mContinueCreate'");
    target.mContinueCreate = finder.castView(view, R.id.continueCreate, "field 'mContinueCreate'");
    view = finder.findRequiredView(source, R.id.cash, "field 'mCash'");
    target.mCash = finder.castView(view, R.id.cash, "field 'mCash'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = view;
    view = finder.findRequiredView(source, R.id.qr, "field 'mQR'");
    target.mQR = finder.castView(view, R.id.qr, "field 'mQR'");
    // The layout id is payInfoContainer while the field is mPayTypeContainer. A rename on either
    // side must keep this pairing, and it is the field name in the message that identifies a
    // missing view.
    view = finder.findRequiredView(source, R.id.payInfoContainer, "field 'mPayTypeContainer'");
    target.mPayTypeContainer = view;
    view = finder.findRequiredView(source, R.id.orderPriceLabel, "field 'mOrderPriceLabel'");
    target.mOrderPriceLabel = finder.castView(view, R.id.orderPriceLabel, "field 'mOrderPriceLabel'");
    view = finder.findRequiredView(source, R.id.totalPriceLabel, "field 'mTotalPriceLabel'");
    target.mTotalPriceLabel = finder.castView(view, R.id.totalPriceLabel, "field 'mTotalPriceLabel'");
    view = finder.findRequiredView(source, R.id.priceAmountContainer, "field 'mPriceAmountContainer'");
    target.mPriceAmountContainer = finder.castView(view, R.id.priceAmountContainer, "field 'mPriceAmountContainer'");
    view = finder.findRequiredView(source, R.id.isRefundProduct, "field 'mIsRefundProduct'");
    target.mIsRefundProduct = finder.castView(view, R.id.isRefundProduct, "field 'mIsRefundProduct'");
    view = finder.findRequiredView(source, R.id.refundAmount, "field 'mRefundAmount'");
    target.mRefundAmount = finder.castView(view, R.id.refundAmount, "field 'mRefundAmount'");
    view = finder.findRequiredView(source, R.id.isRefundProductRestock, "field 'mIsRefundProductRestock'");
    target.mIsRefundProductRestock = finder.castView(view, R.id.isRefundProductRestock, "field 'mIsRefundProductRestock'");
    view = finder.findRequiredView(source, R.id.refundInfoContainer, "field 'mRefundInfoContainer'");
    target.mRefundInfoContainer = finder.castView(view, R.id.refundInfoContainer, "field 'mRefundInfoContainer'");
    view = finder.findRequiredView(source, R.id.print, "field 'mPrint'");
    target.mPrint = finder.castView(view, R.id.print, "field 'mPrint'");
    view = finder.findRequiredView(source, R.id.course, "field 'mCourse'");
    target.mCourse = finder.castView(view, R.id.course, "field 'mCourse'");
    view = finder.findRequiredView(source, R.id.isVIP, "field 'mIsVIP'");
    target.mIsVIP = finder.castView(view, R.id.isVIP, "field 'mIsVIP'");
    view = finder.findRequiredView(source, R.id.returnProductPanel, "field 'mReturnProductPanel'");
    target.mReturnProductPanel = view;
    // Declared as ViewGroup rather than LinearLayout, so any ViewGroup in the layout passes the
    // cast here.
    view = finder.findRequiredView(source, R.id.returnProductContainer, "field 'mReturnProductContainer'");
    target.mReturnProductContainer = finder.castView(view, R.id.returnProductContainer, "field 'mReturnProductContainer'");
    view = finder.findRequiredView(source, R.id.couponPanel, "field 'mCouponPanel'");
    target.mCouponPanel = view;
    view = finder.findRequiredView(source, R.id.couponContainer, "field 'mCouponContainer'");
    target.mCouponContainer = finder.castView(view, R.id.couponContainer, "field 'mCouponContainer'");
  }

  /**
   * Clears the same 46 fields that bind assigns, in the same order, without touching the views
   * themselves. After this, fragment code that reaches a bound field throws NullPointerException
   * until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mOrderNumber = null;
    target.mReceiptStatus = null;
    target.mOrderDate = null;
    target.mWaiterName = null;
    target.mOrderPrice = null;
    target.mTotalPrice = null;
    target.mCarType = null;
    target.mPayType = null;
    target.mPriceAmountLabel = null;
    target.mPriceAmount = null;
    target.mPriceExtra = null;
    target.mPriceExtraLabel = null;
    target.mPriceSummaryContainer = null;
    target.mPriceSummaryLabel = null;
    target.mPriceSummary = null;
    target.mPhone = null;
    target.mCarNumber = null;
    target.mCustomerType = null;
    target.mCustomerName = null;
    target.mUsedVIPCardPanel = null;
    target.mUserVIPCardContainer = null;
    target.mServicePanel = null;
    target.mServiceContainer = null;
    target.mProductPanel = null;
    target.mProductContainer = null;
    target.mReturnAndRefunding = null;
    target.mAbandon = null;
    target.mContinueCreate = null;
    target.mCash = null;
    target.mContainer = null;
    target.mQR = null;
    target.mPayTypeContainer = null;
    target.mOrderPriceLabel = null;
    target.mTotalPriceLabel = null;
    target.mPriceAmountContainer = null;
    target.mIsRefundProduct = null;
    target.mRefundAmount = null;
    target.mIsRefundProductRestock = null;
    target.mRefundInfoContainer = null;
    target.mPrint = null;
    target.mCourse = null;
    target.mIsVIP = null;
    target.mReturnProductPanel = null;
    target.mReturnProductContainer = null;
    target.mCouponPanel = null;
    target.mCouponContainer = null;
  }
}
