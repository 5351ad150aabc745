/*
 * Binds the customer-info views into a CustomerInfoFragment. bind looks up seven views by id and
 * stores each one on the target, and unbind clears the same seven fields. No click listeners are
 * attached here.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CustomerInfoFragment$$ViewBinder<T extends CustomerInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when an id is absent. The container is
    // stored without a cast because its field is a plain View, while the others go through
    // castView into TextView fields.
    view = finder.findRequiredView(source, R.id.customerInfoContainer, "field 'mCustomerInfoContainer'");
    target.mCustomerInfoContainer = view;
    view = finder.findRequiredView(source, R.id.carType, "field 'mCarType'");
    target.mCarType = finder.castView(view, R.id.carType, "field 'mCarType'");
    view = finder.findRequiredView(source, R.id.carNumber, "field 'mCarNumber'");
    target.mCarNumber = finder.castView(view, R.id.carNumber, "field 'mCarNumber'");
    view = finder.findRequiredView(source, R.id.courseCount, "field 'mCourse'");
    target.mCourse = finder.castView(view, R.id.courseCount, "field 'mCourse'");
    view = finder.findRequiredView(source, R.id.customerName, "field 'mCustomerName'");
    target.mCustomerName = finder.castView(view, R.id.customerName, "field 'mCustomerName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.customerType, "field 'mCustomerType'");
    target.mCustomerType = finder.castView(view, R.id.customerType, "field 'mCustomerType'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the torn-down views.
    target.mCustomerInfoContainer = null;
    target.mCarType = null;
    target.mCarNumber = null;
    target.mCourse = null;
    target.mCustomerName = null;
    target.mPhone = null;
    target.mCustomerType = null;
  }
}
