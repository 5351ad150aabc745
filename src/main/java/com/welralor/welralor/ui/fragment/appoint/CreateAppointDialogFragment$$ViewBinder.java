/*
 * Connects CreateAppointDialogFragment's view fields and click handler to a view hierarchy. bind
 * finds each view by resource id, casts it to the field's type and stores it on the target. It
 * also attaches debounced click listeners to the date and add views, which forward to
 * target.onClick. unbind clears the fields again. bind must run before the target reads any of
 * those fields, and after unbind they are null.
 */
package com.welralor.welralor.ui.fragment.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class CreateAppointDialogFragment$$ViewBinder<T extends CreateAppointDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customerPhone, "field 'mCustomerPhone'");
    target.mCustomerPhone = finder.castView(view, R.id.customerPhone, "field 'mCustomerPhone'");
    view = finder.findRequiredView(source, R.id.customerName, "field 'mCustomerName'");
    target.mCustomerName = finder.castView(view, R.id.customerName, "field 'mCustomerName'");
    view = finder.findRequiredView(source, R.id.customerGender, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.customerGender, "field 'mGender'");
    view = finder.findRequiredView(source, R.id.province, "field 'mProvince'");
    target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
    view = finder.findRequiredView(source, R.id.carNumber, "field 'mCarNumber'");
    target.mCarNumber = finder.castView(view, R.id.carNumber, "field 'mCarNumber'");
    view = finder.findRequiredView(source, R.id.customerInfoContainer, "field 'mCustomerInfoContainer'");
    target.mCustomerInfoContainer = view;
    view = finder.findRequiredView(source, R.id.serviceContainer, "field 'mServiceContainer'");
    target.mServiceContainer = view;
    view = finder.findRequiredView(source, R.id.timeContainer, "field 'mTimeContainer'");
    target.mTimeContainer = view;
    view = finder.findRequiredView(source, R.id.services, "field 'mServices'");
    target.mServices = finder.castView(view, R.id.services, "field 'mServices'");
    // The date view is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.date, "field 'mDate' and method 'onClick'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
    // The add button has no field and only gets a listener, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCustomerPhone = null;
    target.mCustomerName = null;
    target.mGender = null;
    target.mProvince = null;
    target.mCarNumber = null;
    target.mCustomerInfoContainer = null;
    target.mServiceContainer = null;
    target.mTimeContainer = null;
    target.mServices = null;
    target.mDate = null;
    target.mRemark = null;
  }
}
