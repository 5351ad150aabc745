/*
 * Binds the cash dialog's four views by id onto its fields and routes taps on the confirm button
 * to the dialog's onClick, releasing the field references on unbind.
 */
package com.welralor.welralor.ui.fragment.card;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class CardCashDialogFragment$$ViewBinder<T extends CardCashDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing from the dialog layout.
    view = finder.findRequiredView(source, R.id.priceSummary, "field 'mPriceSummary'");
    target.mPriceSummary = finder.castView(view, R.id.priceSummary, "field 'mPriceSummary'");
    view = finder.findRequiredView(source, R.id.cashAmount, "field 'mCashAmount'");
    target.mCashAmount = finder.castView(view, R.id.cashAmount, "field 'mCashAmount'");
    view = finder.findRequiredView(source, R.id.cash, "field 'mCash'");
    target.mCash = finder.castView(view, R.id.cash, "field 'mCash'");
    // The confirm view is both stored in a field and given a click listener, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    // DebouncingOnClickListener drops further taps until the current one has been handled, which
    // guards against a double tap sending two cash requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener remains set on the view itself.
   */
  @Override public void unbind(T target) {
    target.mPriceSummary = null;
    target.mCashAmount = null;
    target.mCash = null;
    target.mConfirm = null;
  }
}
