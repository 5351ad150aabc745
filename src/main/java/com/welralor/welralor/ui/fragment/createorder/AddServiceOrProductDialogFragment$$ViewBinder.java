/*
 * Connects the add-item dialog's layout to its fragment. bind looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. It also attaches click
 * forwarding to the minus, plus and add buttons. unbind clears the same thirteen fields, so it
 * pairs with an earlier bind on the same target.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class AddServiceOrProductDialogFragment$$ViewBinder<T extends AddServiceOrProductDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productName, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.productName, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.customerPrice, "field 'mCustomerPrice'");
    target.mCustomerPrice = finder.castView(view, R.id.customerPrice, "field 'mCustomerPrice'");
    // The minus, plus and add buttons each get a DebouncingOnClickListener that forwards to
    // target.onClick, which then switches on the view id. The debouncing drops clicks that arrive
    // in quick succession.
    view = finder.findRequiredView(source, R.id.minus, "field 'mMinus' and method 'onClick'");
    target.mMinus = finder.castView(view, R.id.minus, "field 'mMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.plus, "field 'mPlus' and method 'onClick'");
    target.mPlus = finder.castView(view, R.id.plus, "field 'mPlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.countContainer, "field 'mCountContainer'");
    target.mCountContainer = finder.castView(view, R.id.countContainer, "field 'mCountContainer'");
    view = finder.findRequiredView(source, R.id.worker, "field 'mWorkers'");
    target.mWorkers = finder.castView(view, R.id.worker, "field 'mWorkers'");
    view = finder.findRequiredView(source, R.id.workerContainer, "field 'mWorkerContainer'");
    // There is no castView here because the field is declared as a plain View, so any view type is
    // accepted.
    target.mWorkerContainer = view;
    view = finder.findRequiredView(source, R.id.discount, "field 'mDiscount'");
    target.mDiscount = finder.castView(view, R.id.discount, "field 'mDiscount'");
    view = finder.findRequiredView(source, R.id.discountPrice, "field 'mDiscountPrice'");
    target.mDiscountPrice = finder.castView(view, R.id.discountPrice, "field 'mDiscountPrice'");
    view = finder.findRequiredView(source, R.id.benefitContainer, "field 'mBenefitContainer'");
    target.mBenefitContainer = finder.castView(view, R.id.benefitContainer, "field 'mBenefitContainer'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
  }

  @Override
  public void unbind(T target) {
    target.mProductName = null;
    target.mCustomerPrice = null;
    target.mMinus = null;
    target.mCount = null;
    target.mPlus = null;
    target.mCountContainer = null;
    target.mWorkers = null;
    target.mWorkerContainer = null;
    target.mDiscount = null;
    target.mDiscountPrice = null;
    target.mBenefitContainer = null;
    target.mAdd = null;
    target.mRemark = null;
  }
}
