/*
 * Binds the checkout dialog's 18 view fields to views in the inflated layout, and clears them
 * again. bind looks up each view by its resource id in the source through the Finder, then casts
 * it to the field's declared type. unbind sets each of the same fields back to null. The binding
 * must run after the layout exists, because every lookup is required.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

/**
 * The type bound lets the binder assign the dialog's fields directly. This works only because both
 * classes share a package and the fields have no access modifier.
 */
public class OrderCheckoutConfirmDialogFragment$$ViewBinder<T extends OrderCheckoutConfirmDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is needed only until it is stored
    // in its field.
    View view;
    // The quoted text names the field only for the error message. findRequiredView fails rather
    // than returning null, so a layout lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.orderTotal, "field 'mOrderTotal'");
    // castView converts the found view to the field's declared type. A layout view of another type
    // fails here with the same field description.
    target.mOrderTotal = finder.castView(view, R.id.orderTotal, "field 'mOrderTotal'");
    view = finder.findRequiredView(source, R.id.cashContainer, "field 'mCashContainer'");
    target.mCashContainer = finder.castView(view, R.id.cashContainer, "field 'mCashContainer'");
    view = finder.findRequiredView(source, R.id.cashTotal, "field 'mCashTotal'");
    target.mCashTotal = finder.castView(view, R.id.cashTotal, "field 'mCashTotal'");
    view = finder.findRequiredView(source, R.id.vipCardContainer, "field 'mVIPCardContainer'");
    target.mVIPCardContainer = finder.castView(view, R.id.vipCardContainer, "field 'mVIPCardContainer'");
    view = finder.findRequiredView(source, R.id.noVipCard, "field 'mNoVipCard'");
    target.mNoVipCard = finder.castView(view, R.id.noVipCard, "field 'mNoVipCard'");
    view = finder.findRequiredView(source, R.id.vipCards, "field 'mVIPCards'");
    target.mVIPCards = finder.castView(view, R.id.vipCards, "field 'mVIPCards'");
    view = finder.findRequiredView(source, R.id.vipCardDetail, "field 'mVIPCardDetail'");
    target.mVIPCardDetail = finder.castView(view, R.id.vipCardDetail, "field 'mVIPCardDetail'");
    view = finder.findRequiredView(source, R.id.vipCardNotEnough, "field 'mVIPCardNotEnough'");
    target.mVIPCardNotEnough = finder.castView(view, R.id.vipCardNotEnough, "field 'mVIPCardNotEnough'");
    view = finder.findRequiredView(source, R.id.existCash, "field 'mExistCash'");
    target.mExistCash = finder.castView(view, R.id.existCash, "field 'mExistCash'");
    view = finder.findRequiredView(source, R.id.existCashDetail, "field 'mExistCashDetail'");
    target.mExistCashDetail = finder.castView(view, R.id.existCashDetail, "field 'mExistCashDetail'");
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
    // This is the last binding. The button's click listener is attached later in
    // onDialogContentCreated, so binding itself wires no events.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments any further use of the fields in the dialog throws
    // NullPointerException, so unbind has to follow the dialog's last view access.
    target.mOrderTotal = null;
    target.mCashContainer = null;
    target.mCashTotal = null;
    target.mVIPCardContainer = null;
    target.mNoVipCard = null;
    target.mVIPCards = null;
    target.mVIPCardDetail = null;
    target.mVIPCardNotEnough = null;
    target.mExistCash = null;
    target.mExistCashDetail = null;
    target.mAllCreditContainer = null;
    target.mAllCreditAmount = null;
    target.mRemark = null;
    target.mPartCreditContainer = null;
    target.mCreditAmount = null;
    target.mCreditAmountDetail = null;
    target.mPartCreditRemark = null;
    target.mConfirm = null;
  }
}
