/*
 * Attaches the RadioGroup with id tab in the inflated view to the fragment's mTab field during
 * bind, and clears that field during unbind so the fragment stops holding the view.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class PurchaseQueryContentFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.purchaseQuery.PurchaseQueryContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
  }

  @Override
  public void unbind(T target) {
    target.mTab = null;
  }
}
