/*
 * Wires the fifteen view fields of AppointDetailFragment to views in its layout and releases them
 * again. bind looks up each required id through the Finder and casts it to the field's declared
 * type. unbind nulls every one of those fields so the fragment stops holding the views once its
 * view is gone.
 */
package com.welralor.welralor.ui.fragment.appoint;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class AppointDetailFragment$$ViewBinder<T extends AppointDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails the bind with a message
    // that names the field in quotes, instead of leaving a null field that would break later in
    // onComplete or onClick.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phoneLabel, "field 'mPhoneLabel'");
    target.mPhoneLabel = finder.castView(view, R.id.phoneLabel, "field 'mPhoneLabel'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.carNumber, "field 'mCarNumber'");
    target.mCarNumber = finder.castView(view, R.id.carNumber, "field 'mCarNumber'");
    view = finder.findRequiredView(source, R.id.carNumberLabel, "field 'mCarNumberLabel'");
    target.mCarNumberLabel = finder.castView(view, R.id.carNumberLabel, "field 'mCarNumberLabel'");
    view = finder.findRequiredView(source, R.id.carTypeLabel, "field 'mCarTypeLabel'");
    target.mCarTypeLabel = finder.castView(view, R.id.carTypeLabel, "field 'mCarTypeLabel'");
    view = finder.findRequiredView(source, R.id.carType, "field 'mCarType'");
    target.mCarType = finder.castView(view, R.id.carType, "field 'mCarType'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.services, "field 'mServices'");
    target.mServices = finder.castView(view, R.id.services, "field 'mServices'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.operateContainer, "field 'mOperateContainer'");
    target.mOperateContainer = finder.castView(view, R.id.operateContainer, "field 'mOperateContainer'");
    view = finder.findRequiredView(source, R.id.source, "field 'mSource'");
    target.mSource = finder.castView(view, R.id.source, "field 'mSource'");
    view = finder.findRequiredView(source, R.id.arrive, "field 'mArrive'");
    target.mArrive = finder.castView(view, R.id.arrive, "field 'mArrive'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    // The container field is a plain View, so the found view is assigned without a cast. It still
    // goes through the required lookup.
    target.mContainer = view;
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fifteen fields that bind set. Any field added to bind needs a matching line
    // here, or the fragment keeps a reference to a destroyed view.
    target.mName = null;
    target.mPhoneLabel = null;
    target.mPhone = null;
    target.mCarNumber = null;
    target.mCarNumberLabel = null;
    target.mCarTypeLabel = null;
    target.mCarType = null;
    target.mDate = null;
    target.mServices = null;
    target.mRemark = null;
    target.mOperateContainer = null;
    target.mSource = null;
    target.mArrive = null;
    target.mCancel = null;
    target.mContainer = null;
  }
}
