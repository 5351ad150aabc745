/*
 * Connects AddCustomerDialogFragment's annotated fields and its click handler to the views of its
 * inflated content. bind looks up each required view by id, casts it to the field's type and
 * stores it. For the skip, add, scanVIN and scanCarNumber ids it also installs a listener that
 * forwards to the fragment's onClick. unbind clears the same view fields, and bind must have run
 * before the fragment reads any of them; the fragment triggers it from onDialogContentCreated
 * through ButterKnife.bind.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class AddCustomerDialogFragment$$ViewBinder<T extends AddCustomerDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * instead of leaving a null field. The quoted text names the field or method in that failure
   * message. The single view local is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.personal, "field 'mPersonal'");
    target.mPersonal = finder.castView(view, R.id.personal, "field 'mPersonal'");
    view = finder.findRequiredView(source, R.id.company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.company, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.customerType, "field 'mCustomerType'");
    target.mCustomerType = finder.castView(view, R.id.customerType, "field 'mCustomerType'");
    view = finder.findRequiredView(source, R.id.male, "field 'mMale'");
    target.mMale = finder.castView(view, R.id.male, "field 'mMale'");
    view = finder.findRequiredView(source, R.id.female, "field 'mFemale'");
    target.mFemale = finder.castView(view, R.id.female, "field 'mFemale'");
    view = finder.findRequiredView(source, R.id.infoContainer, "field 'mInfoContainer'");
    target.mInfoContainer = finder.castView(view, R.id.infoContainer, "field 'mInfoContainer'");
    view = finder.findRequiredView(source, R.id.currentCourse, "field 'mCurrentCourse'");
    target.mCurrentCourse = finder.castView(view, R.id.currentCourse, "field 'mCurrentCourse'");
    view = finder.findRequiredView(source, R.id.vin, "field 'mVin'");
    target.mVin = finder.castView(view, R.id.vin, "field 'mVin'");
    view = finder.findRequiredView(source, R.id.carType, "field 'mCarType'");
    target.mCarType = finder.castView(view, R.id.carType, "field 'mCarType'");
    view = finder.findRequiredView(source, R.id.carInfoContainer, "field 'mCarInfoContainer'");
    target.mCarInfoContainer = finder.castView(view, R.id.carInfoContainer, "field 'mCarInfoContainer'");
    // Skip and add are stored as fields and also wired to clicks. The debouncing listener
    // suppresses rapid repeat clicks, so one quick double tap does not run onClick twice.
    view = finder.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onClick'");
    target.mSkip = finder.castView(view, R.id.skip, "field 'mSkip'");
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
    // The two scan buttons get only a click listener and no field, so unbind has nothing to clear
    // for them. All four listeners funnel into the same onClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.scanVIN, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scanCarNumber, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the seventeen view fields set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mCustomerPhone = null;
    target.mCustomerName = null;
    target.mGender = null;
    target.mProvince = null;
    target.mCarNumber = null;
    target.mPersonal = null;
    target.mCompany = null;
    target.mCustomerType = null;
    target.mMale = null;
    target.mFemale = null;
    target.mInfoContainer = null;
    target.mCurrentCourse = null;
    target.mVin = null;
    target.mCarType = null;
    target.mCarInfoContainer = null;
    target.mSkip = null;
    target.mAdd = null;
  }
}
