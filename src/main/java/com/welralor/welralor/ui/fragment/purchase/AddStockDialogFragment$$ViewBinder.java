/*
 * Wires the views of an AddStockDialogFragment layout into its fields and routes clicks on minus,
 * plus and add to its single onClick, which switches on the view id. unbind clears each field that
 * bind set.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

// Generated code from Butter Knife. Do not modify!
public class AddStockDialogFragment$$ViewBinder<T extends AddStockDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productName, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.productName, "field 'mProductName'");
    // Each of the three buttons gets its own debouncing listener that forwards the clicked view,
    // so onClick can tell which button fired by its id.
    view = finder.findRequiredView(source, R.id.minus, "field 'mMinus' and method 'onClick'");
    target.mMinus = finder.castView(view, R.id.minus, "field 'mMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set on count or stockPrice here; the fragment attaches its own text watcher
    // to count.
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.plus, "field 'mPlus' and method 'onClick'");
    target.mPlus = finder.castView(view, R.id.plus, "field 'mPlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stockPrice, "field 'mStockPrice'");
    target.mStockPrice = finder.castView(view, R.id.stockPrice, "field 'mStockPrice'");
  }

  /**
   * Clears the six fields assigned in bind; the button click listeners are not removed.
   */
  @Override public void unbind(T target) {
    target.mProductName = null;
    target.mMinus = null;
    target.mCount = null;
    target.mPlus = null;
    target.mAdd = null;
    target.mStockPrice = null;
  }
}
