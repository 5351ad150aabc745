/*
 * Binds the work cash dialog's views to its fields and clears them again. bind looks up each
 * required view in the source and casts it to the field's type. It also wires the confirm button
 * to the fragment's onClick. unbind nulls all eight fields, so the fragment holds no views after
 * its view is gone.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class WorkCashDialogFragment$$ViewBinder<T extends WorkCashDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.priceSummary, "field 'mPriceSummary'");
    target.mPriceSummary = finder.castView(view, R.id.priceSummary, "field 'mPriceSummary'");
    view = finder.findRequiredView(source, R.id.cashAmount, "field 'mCashAmount'");
    target.mCashAmount = finder.castView(view, R.id.cashAmount, "field 'mCashAmount'");
    view = finder.findRequiredView(source, R.id.cash, "field 'mCash'");
    target.mCash = finder.castView(view, R.id.cash, "field 'mCash'");
    view = finder.findRequiredView(source, R.id.vipCards, "field 'mVipCards'");
    target.mVipCards = finder.castView(view, R.id.vipCards, "field 'mVipCards'");
    view = finder.findRequiredView(source, R.id.cardInfo, "field 'mCardInfo'");
    target.mCardInfo = finder.castView(view, R.id.cardInfo, "field 'mCardInfo'");
    view = finder.findRequiredView(source, R.id.vipCard, "field 'mVipCard'");
    target.mVipCard = finder.castView(view, R.id.vipCard, "field 'mVipCard'");
    view = finder.findRequiredView(source, R.id.noVipCard, "field 'mNoVipCard'");
    // No cast is needed here because mNoVipCard is declared as a plain View.
    target.mNoVipCard = view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    // The debouncing listener keeps a burst of quick taps on confirm from each reaching onClick
    // and starting duplicate payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPriceSummary = null;
    target.mCashAmount = null;
    target.mCash = null;
    target.mVipCards = null;
    target.mCardInfo = null;
    target.mVipCard = null;
    target.mNoVipCard = null;
    target.mConfirm = null;
  }
}
