/*
 * Looks up the price, validity, begin-date, end-date and add views of the coupon dialog and stores
 * them in the target's fields. Clicks on the begin-date view and the add button are sent to the
 * target's onClick, and unbind clears those five fields.
 */
package com.welralor.welralor.ui.fragment.card;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

// Generated code from Butter Knife. Do not modify!
public class AddCouponDialogFragment$$ViewBinder<T extends AddCouponDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, makes the lookup throw with the quoted field
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.validDate, "field 'mValidDate'");
    target.mValidDate = finder.castView(view, R.id.validDate, "field 'mValidDate'");
    view = finder.findRequiredView(source, R.id.beginDate, "field 'mBeginDate' and method 'onClick'");
    target.mBeginDate = finder.castView(view, R.id.beginDate, "field 'mBeginDate'");
    // Clicks pass through a debounced listener, so further clicks are dropped until a reset posted
    // to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endDate, "field 'mEndDate'");
    target.mEndDate = finder.castView(view, R.id.endDate, "field 'mEndDate'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mValidDate = null;
    target.mBeginDate = null;
    target.mEndDate = null;
    target.mAdd = null;
  }
}
