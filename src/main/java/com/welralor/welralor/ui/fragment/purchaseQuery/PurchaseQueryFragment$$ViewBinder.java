/*
 * Binds the two FrameLayouts, purchaseList and purchaseContent, from the inflated view to the
 * fragment's fields, failing if either is missing from the layout. Unbind nulls both fields so the
 * fragment stops holding the views once they are torn down.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class PurchaseQueryFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.purchaseQuery.PurchaseQueryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.purchaseList, "field 'mPurchaseList'");
    target.mPurchaseList = finder.castView(view, R.id.purchaseList, "field 'mPurchaseList'");
    view = finder.findRequiredView(source, R.id.purchaseContent, "field 'mPurchaseContent'");
    target.mPurchaseContent = finder.castView(view, R.id.purchaseContent, "field 'mPurchaseContent'");
  }

  @Override
  public void unbind(T target) {
    target.mPurchaseList = null;
    target.mPurchaseContent = null;
  }
}
