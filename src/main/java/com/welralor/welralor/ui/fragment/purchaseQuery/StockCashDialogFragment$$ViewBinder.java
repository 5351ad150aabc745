/*
 * Binds the dialog's price summary and cash amount text views, its cash layout and its confirm
 * button to the fragment, and routes clicks on confirm to onClick. The click goes through
 * ButterKnife's debouncing listener, which drops a second click that arrives before the first has
 * been handled, so a double tap does not start two cash requests.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class StockCashDialogFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.purchaseQuery.StockCashDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.priceSummary, "field 'mPriceSummary'");
    target.mPriceSummary = finder.castView(view, R.id.priceSummary, "field 'mPriceSummary'");
    view = finder.findRequiredView(source, R.id.cashAmount, "field 'mCashAmount'");
    target.mCashAmount = finder.castView(view, R.id.cashAmount, "field 'mCashAmount'");
    view = finder.findRequiredView(source, R.id.cash, "field 'mCash'");
    target.mCash = finder.castView(view, R.id.cash, "field 'mCash'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPriceSummary = null;
    target.mCashAmount = null;
    target.mCash = null;
    // Only the fields are cleared; the click listener set on the confirm view stays with that
    // view.
    target.mConfirm = null;
  }
}
