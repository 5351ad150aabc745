/*
 * Binds the customer summary fragment's filter strip, list, pull layout and total label to its
 * fields, failing if any of these ids is missing.
 */
package com.welralor.welralor.ui.fragment.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CustomerSummaryFragment$$ViewBinder<T extends CustomerSummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filters, "field 'mFilters'");
    target.mFilters = finder.castView(view, R.id.filters, "field 'mFilters'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
    target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
  }

  /**
   * Nulling the fields keeps the fragment from holding views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mFilters = null;
    target.mList = null;
    target.mPull = null;
    target.mTotal = null;
  }
}
