/*
 * Binds the ten views of the card service or product dialog to its fragment by id and clears them
 * on unbind. Clicks on minus, plus and add reach the target's onClick through debouncing
 * listeners. The other views, including the worker grid, the remark field and the tab containers,
 * are only stored.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class AddCardServiceOrProductDialogFragment$$ViewBinder<T extends AddCardServiceOrProductDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productName, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.productName, "field 'mProductName'");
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
    // The worker container is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.workerContainer, "field 'mWorkerContainer'");
    target.mWorkerContainer = view;
    // The target shows this container for its remark tab.
    view = finder.findRequiredView(source, R.id.benefitContainer, "field 'mBenefitContainer'");
    target.mBenefitContainer = finder.castView(view, R.id.benefitContainer, "field 'mBenefitContainer'");
    // Add, like minus and plus, routes to the same onClick, which tells the buttons apart by view
    // id.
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
    // Each field assigned in bind is nulled here, so a field added to bind must also be cleared in
    // this list.
    target.mProductName = null;
    target.mMinus = null;
    target.mCount = null;
    target.mPlus = null;
    target.mCountContainer = null;
    target.mWorkers = null;
    target.mWorkerContainer = null;
    target.mBenefitContainer = null;
    target.mAdd = null;
    target.mRemark = null;
  }
}
