/*
 * Wires the stock detail fragment's fields to the views of its inflated layout and sends four
 * button clicks to the fragment's single click handler. ButterKnife.bind(this, view) in the
 * fragment finds this class by name and runs bind. bind looks up each id under source through the
 * finder, casts the view to the field's declared type and stores it on the target. unbind sets the
 * same fields back to null, so the two methods must list the same fields. The fragment's onClick
 * then switches on the clicked view's id to decide the action.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

/**
 * Lives in the fragment's package, which lets it assign the fragment's package-private view fields
 * directly through the typed target.
 */
public class StockDetailFragment$$ViewBinder<T extends StockDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // source is the root view given to ButterKnife.bind, and the finder resolves ids inside it.
    // One local is reused for every lookup, so each lookup must stay next to its assignment and
    // any listener that follows it.
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field in that error. mContainer is declared as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = view;
    view = finder.findRequiredView(source, R.id.orderNumber, "field 'mOrderNumber'");
    // castView converts to the field's declared type, a TextView here, and fails with the same
    // description if the layout holds a view of another type.
    target.mOrderNumber = finder.castView(view, R.id.orderNumber, "field 'mOrderNumber'");
    view = finder.findRequiredView(source, R.id.receiptStatus, "field 'mReceiptStatus'");
    target.mReceiptStatus = finder.castView(view, R.id.receiptStatus, "field 'mReceiptStatus'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.worker, "field 'mWorker'");
    target.mWorker = finder.castView(view, R.id.worker, "field 'mWorker'");
    view = finder.findRequiredView(source, R.id.belongTo, "field 'mBelongTo'");
    target.mBelongTo = finder.castView(view, R.id.belongTo, "field 'mBelongTo'");
    view = finder.findRequiredView(source, R.id.receiptPrice, "field 'mReceiptPrice'");
    target.mReceiptPrice = finder.castView(view, R.id.receiptPrice, "field 'mReceiptPrice'");
    view = finder.findRequiredView(source, R.id.receiptProductCount, "field 'mReceiptProductCount'");
    target.mReceiptProductCount = finder.castView(view, R.id.receiptProductCount, "field 'mReceiptProductCount'");
    view = finder.findRequiredView(source, R.id.provider, "field 'mProvider'");
    target.mProvider = finder.castView(view, R.id.provider, "field 'mProvider'");
    view = finder.findRequiredView(source, R.id.contact, "field 'mContact'");
    target.mContact = finder.castView(view, R.id.contact, "field 'mContact'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.productContainer, "field 'mProductContainer'");
    target.mProductContainer = finder.castView(view, R.id.productContainer, "field 'mProductContainer'");
    view = finder.findRequiredView(source, R.id.productPanelContainer, "field 'mProductPanelContainer'");
    target.mProductPanelContainer = finder.castView(view, R.id.productPanelContainer, "field 'mProductPanelContainer'");
    view = finder.findRequiredView(source, R.id.operationRecordContainer, "field 'mOperationRecordContainer'");
    target.mOperationRecordContainer = finder.castView(view, R.id.operationRecordContainer, "field 'mOperationRecordContainer'");
    view = finder.findRequiredView(source, R.id.operationRecordPanelContainer, "field 'mOperationRecordPanelContainer'");
    target.mOperationRecordPanelContainer = finder.castView(view, R.id.operationRecordPanelContainer, "field 'mOperationRecordPanelContainer'");
    view = finder.findRequiredView(source, R.id.receiptNumber, "field 'mReceiptNumber'");
    target.mReceiptNumber = finder.castView(view, R.id.receiptNumber, "field 'mReceiptNumber'");
    // The description names both the field and the onClick method, so a missing abandon view
    // reports both bindings in one error.
    view = finder.findRequiredView(source, R.id.abandon, "field 'mAbandon' and method 'onClick'");
    target.mAbandon = finder.castView(view, R.id.abandon, "field 'mAbandon'");
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // quick double tap runs target.onClick once instead of starting two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button forwards the clicked view itself, and the fragment's onClick tells the four
        // buttons apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.continueCreate, "field 'mContinueCreate' and method 'onClick'");
    target.mContinueCreate = finder.castView(view, R.id.continueCreate, "field 'mContinueCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onClick'");
    target.mPay = finder.castView(view, R.id.pay, "field 'mPay'");
    // Pay opens the cash dialog in the fragment, and the debounce keeps a rapid double tap from
    // reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stockByManual, "field 'mStockByManual' and method 'onClick'");
    target.mStockByManual = finder.castView(view, R.id.stockByManual, "field 'mStockByManual'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payType, "field 'mPayType'");
    target.mPayType = finder.castView(view, R.id.payType, "field 'mPayType'");
    view = finder.findRequiredView(source, R.id.priceAmountLabel, "field 'mPriceAmountLabel'");
    target.mPriceAmountLabel = finder.castView(view, R.id.priceAmountLabel, "field 'mPriceAmountLabel'");
    view = finder.findRequiredView(source, R.id.priceAmount, "field 'mPriceAmount'");
    target.mPriceAmount = finder.castView(view, R.id.priceAmount, "field 'mPriceAmount'");
    // The container fields are declared as LinearLayout, RelativeLayout or ViewGroup, so the views
    // with these ids must be of those types or castView fails during bind.
    view = finder.findRequiredView(source, R.id.priceAmountContainer, "field 'mPriceAmountContainer'");
    target.mPriceAmountContainer = finder.castView(view, R.id.priceAmountContainer, "field 'mPriceAmountContainer'");
    view = finder.findRequiredView(source, R.id.priceSummaryLabel, "field 'mPriceSummaryLabel'");
    target.mPriceSummaryLabel = finder.castView(view, R.id.priceSummaryLabel, "field 'mPriceSummaryLabel'");
    view = finder.findRequiredView(source, R.id.priceSummary, "field 'mPriceSummary'");
    target.mPriceSummary = finder.castView(view, R.id.priceSummary, "field 'mPriceSummary'");
    view = finder.findRequiredView(source, R.id.priceSummaryContainer, "field 'mPriceSummaryContainer'");
    target.mPriceSummaryContainer = finder.castView(view, R.id.priceSummaryContainer, "field 'mPriceSummaryContainer'");
    view = finder.findRequiredView(source, R.id.payInfoContainer, "field 'mPayInfoContainer'");
    target.mPayInfoContainer = finder.castView(view, R.id.payInfoContainer, "field 'mPayInfoContainer'");
    // The fragment walks this group's children to decide whether to hide the whole operation bar,
    // so the four buttons are expected to sit inside it.
    view = finder.findRequiredView(source, R.id.operationContainer, "field 'mOperationContainer'");
    target.mOperationContainer = finder.castView(view, R.id.operationContainer, "field 'mOperationContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mContainer = null;
    target.mOrderNumber = null;
    target.mReceiptStatus = null;
    target.mDate = null;
    target.mWorker = null;
    target.mBelongTo = null;
    target.mReceiptPrice = null;
    target.mReceiptProductCount = null;
    target.mProvider = null;
    target.mContact = null;
    target.mPhone = null;
    target.mProductContainer = null;
    target.mProductPanelContainer = null;
    target.mOperationRecordContainer = null;
    target.mOperationRecordPanelContainer = null;
    target.mReceiptNumber = null;
    target.mAbandon = null;
    target.mContinueCreate = null;
    target.mPay = null;
    target.mStockByManual = null;
    target.mPayType = null;
    target.mPriceAmountLabel = null;
    target.mPriceAmount = null;
    target.mPriceAmountContainer = null;
    target.mPriceSummaryLabel = null;
    target.mPriceSummary = null;
    target.mPriceSummaryContainer = null;
    target.mPayInfoContainer = null;
    target.mOperationContainer = null;
  }
}
