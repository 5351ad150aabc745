/*
 * Connects the refund-product dialog's list and its two buttons to a RefundProductDialogFragment.
 * The previous-step and confirm buttons both call the same onClick(View) and pass the tapped view,
 * so the fragment tells them apart by view id. unbind clears the three fields again.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class RefundProductDialogFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.queryorder.RefundProductDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.prevStep, "field 'mPrevStep' and method 'onClick'");
    target.mPrevStep = finder.castView(view, R.id.prevStep, "field 'mPrevStep'");
    // The debouncing listener drops a second rapid tap before the first is handled, which here
    // keeps a refund from being sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.mPrevStep = null;
    target.mConfirm = null;
  }
}
