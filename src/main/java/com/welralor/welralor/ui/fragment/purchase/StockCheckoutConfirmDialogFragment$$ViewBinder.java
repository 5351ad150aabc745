/*
 * Connects the checkout confirmation dialog's fields to the views of its inflated layout. bind
 * looks up each required view by resource id in the source, casts it to the field's type and
 * stores it on the target. unbind clears the same twelve fields again. ButterKnife.bind in the
 * dialog's content setup reaches this binder, so the views exist before the dialog reads any
 * field.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

/**
 * It assigns the target's fields directly, so those fields must be visible from this package.
 */
public class StockCheckoutConfirmDialogFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.purchase.StockCheckoutConfirmDialogFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderTotal, "field 'mOrderTotal'");
    target.mOrderTotal = finder.castView(view, R.id.orderTotal, "field 'mOrderTotal'");
    view = finder.findRequiredView(source, R.id.cashContainer, "field 'mCashContainer'");
    target.mCashContainer = finder.castView(view, R.id.cashContainer, "field 'mCashContainer'");
    view = finder.findRequiredView(source, R.id.cashTotal, "field 'mCashTotal'");
    target.mCashTotal = finder.castView(view, R.id.cashTotal, "field 'mCashTotal'");
    view = finder.findRequiredView(source, R.id.allCreditContainer, "field 'mAllCreditContainer'");
    target.mAllCreditContainer = finder.castView(view, R.id.allCreditContainer, "field 'mAllCreditContainer'");
    view = finder.findRequiredView(source, R.id.allCreditAmount, "field 'mAllCreditAmount'");
    target.mAllCreditAmount = finder.castView(view, R.id.allCreditAmount, "field 'mAllCreditAmount'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.partCreditContainer, "field 'mPartCreditContainer'");
    target.mPartCreditContainer = finder.castView(view, R.id.partCreditContainer, "field 'mPartCreditContainer'");
    view = finder.findRequiredView(source, R.id.creditAmount, "field 'mCreditAmount'");
    target.mCreditAmount = finder.castView(view, R.id.creditAmount, "field 'mCreditAmount'");
    view = finder.findRequiredView(source, R.id.creditAmountDetail, "field 'mCreditAmountDetail'");
    target.mCreditAmountDetail = finder.castView(view, R.id.creditAmountDetail, "field 'mCreditAmountDetail'");
    view = finder.findRequiredView(source, R.id.partCreditRemark, "field 'mPartCreditRemark'");
    target.mPartCreditRemark = finder.castView(view, R.id.partCreditRemark, "field 'mPartCreditRemark'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.stockType, "field 'mStockType'");
    target.mStockType = finder.castView(view, R.id.stockType, "field 'mStockType'");
  }

  @Override
  public void unbind(T target) {
    target.mOrderTotal = null;
    target.mCashContainer = null;
    target.mCashTotal = null;
    target.mAllCreditContainer = null;
    target.mAllCreditAmount = null;
    target.mRemark = null;
    target.mPartCreditContainer = null;
    target.mCreditAmount = null;
    target.mCreditAmountDetail = null;
    target.mPartCreditRemark = null;
    target.mConfirm = null;
    target.mStockType = null;
  }
}
