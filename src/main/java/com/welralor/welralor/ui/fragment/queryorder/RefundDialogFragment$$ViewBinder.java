/*
 * Connects the refund dialog's layout views to the fields of a RefundDialogFragment and sends taps
 * on the confirm button to its onClick(). bind looks up each required view by id in source, casts
 * it to the field's type and stores it on target. The description string passed with each lookup
 * names the field in the finder's error when a view is absent. unbind clears the same thirteen
 * fields, so the fields can be used only between bind and unbind.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class RefundDialogFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.queryorder.RefundDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched as a plain View first and then cast, so a layout element of the wrong
    // type fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.cashRefundAmount, "field 'mCashRefundAmount'");
    target.mCashRefundAmount = finder.castView(view, R.id.cashRefundAmount, "field 'mCashRefundAmount'");
    view = finder.findRequiredView(source, R.id.cashRefundSummary, "field 'mCashRefundSummary'");
    target.mCashRefundSummary = finder.castView(view, R.id.cashRefundSummary, "field 'mCashRefundSummary'");
    view = finder.findRequiredView(source, R.id.cashRefund, "field 'mCashRefund'");
    target.mCashRefund = finder.castView(view, R.id.cashRefund, "field 'mCashRefund'");
    view = finder.findRequiredView(source, R.id.vipCardRefundAmount, "field 'mVipCardRefundAmount'");
    target.mVipCardRefundAmount = finder.castView(view, R.id.vipCardRefundAmount, "field 'mVipCardRefundAmount'");
    view = finder.findRequiredView(source, R.id.vipCardRefundSummary, "field 'mVipCardRefundSummary'");
    target.mVipCardRefundSummary = finder.castView(view, R.id.vipCardRefundSummary, "field 'mVipCardRefundSummary'");
    view = finder.findRequiredView(source, R.id.vipCardRefund, "field 'mVipCardRefund'");
    target.mVipCardRefund = finder.castView(view, R.id.vipCardRefund, "field 'mVipCardRefund'");
    view = finder.findRequiredView(source, R.id.refundContainer, "field 'mRefundContainer'");
    target.mRefundContainer = finder.castView(view, R.id.refundContainer, "field 'mRefundContainer'");
    view = finder.findRequiredView(source, R.id.refundOption1, "field 'mRefundOption1'");
    target.mRefundOption1 = finder.castView(view, R.id.refundOption1, "field 'mRefundOption1'");
    view = finder.findRequiredView(source, R.id.refundOption2, "field 'mRefundOption2'");
    target.mRefundOption2 = finder.castView(view, R.id.refundOption2, "field 'mRefundOption2'");
    view = finder.findRequiredView(source, R.id.refundOption3, "field 'mRefundOption3'");
    target.mRefundOption3 = finder.castView(view, R.id.refundOption3, "field 'mRefundOption3'");
    view = finder.findRequiredView(source, R.id.refundProductType, "field 'mRefundProductType'");
    target.mRefundProductType = finder.castView(view, R.id.refundProductType, "field 'mRefundProductType'");
    view = finder.findRequiredView(source, R.id.refundProductContainer, "field 'mRefundProductContainer'");
    target.mRefundProductContainer = finder.castView(view, R.id.refundProductContainer, "field 'mRefundProductContainer'");
    // The confirm view is looked up once and serves both the field and the click listener, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so onClick is not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mCashRefundAmount = null;
    target.mCashRefundSummary = null;
    target.mCashRefund = null;
    target.mVipCardRefundAmount = null;
    target.mVipCardRefundSummary = null;
    target.mVipCardRefund = null;
    target.mRefundContainer = null;
    target.mRefundOption1 = null;
    target.mRefundOption2 = null;
    target.mRefundOption3 = null;
    target.mRefundProductType = null;
    target.mRefundProductContainer = null;
    target.mConfirm = null;
  }
}
