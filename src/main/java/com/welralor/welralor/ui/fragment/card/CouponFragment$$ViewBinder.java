/*
 * Binds three views of a CouponFragment layout to the fragment's fields and releases them again.
 * bind looks up each id in the source, fails if a required view is missing, casts it to the
 * field's type and assigns it. unbind sets all three fields back to null so the fragment no longer
 * refers to the old views.
 */
package com.welralor.welralor.ui.fragment.card;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couponCategories, "field 'mCouponCategories'");
    target.mCouponCategories = finder.castView(view, R.id.couponCategories, "field 'mCouponCategories'");
    view = finder.findRequiredView(source, R.id.coupons, "field 'mCoupons'");
    target.mCoupons = finder.castView(view, R.id.coupons, "field 'mCoupons'");
    view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
    target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
  }

  @Override
  public void unbind(T target) {
    target.mCouponCategories = null;
    target.mCoupons = null;
    target.mPull = null;
  }
}
