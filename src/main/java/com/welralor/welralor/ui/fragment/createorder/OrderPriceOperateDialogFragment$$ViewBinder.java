/*
 * Binds the four views of the price dialog layout onto the fragment's fields by id and clears them
 * again on unbind. bind must run on the inflated dialog content, since each lookup is required and
 * fails when the id is missing. unbind nulls the same four fields, so the fragment keeps no views
 * afterwards.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class OrderPriceOperateDialogFragment$$ViewBinder<T extends OrderPriceOperateDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, failing if absent, then casts it to the field's declared
    // type; the quoted text names the field in any error.
    view = finder.findRequiredView(source, R.id.benefitBenefitAmount, "field 'mBenefitBenefitAmount'");
    target.mBenefitBenefitAmount = finder.castView(view, R.id.benefitBenefitAmount, "field 'mBenefitBenefitAmount'");
    view = finder.findRequiredView(source, R.id.benefitBenefitPrice, "field 'mBenefitBenefitPrice'");
    target.mBenefitBenefitPrice = finder.castView(view, R.id.benefitBenefitPrice, "field 'mBenefitBenefitPrice'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set.
    target.mBenefitBenefitAmount = null;
    target.mBenefitBenefitPrice = null;
    target.mAdd = null;
    target.mRemark = null;
  }
}
