/*
 * Links the coupon fragment's grid field to the coupons view by id, failing if the view is absent,
 * and clears the field on unbind so the old view is not kept.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CouponFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.createorder.CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupons, "field 'mCoupons'");
    target.mCoupons = finder.<GridView>castView(view, R.id.coupons, "field 'mCoupons'");
  }

  @Override public void unbind(T target) {
    target.mCoupons = null;
  }
}
