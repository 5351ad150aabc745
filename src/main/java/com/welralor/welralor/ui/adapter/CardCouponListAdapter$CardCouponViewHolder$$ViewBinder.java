/*
 * Binds CardCouponListAdapter's row holder to its layout. bind finds each view by resource id and
 * casts it into the matching holder field, and unbind nulls those fields so the holder drops its
 * row views.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

// Generated code from Butter Knife. Do not modify!
public class CardCouponListAdapter$CardCouponViewHolder$$ViewBinder<T extends CardCouponListAdapter.CardCouponViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout lacking one of these ids fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
    target.orderNumberAndDate = finder.castView(view, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
    view = finder.findRequiredView(source, R.id.customer, "field 'customer'");
    target.customer = finder.castView(view, R.id.customer, "field 'customer'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // The layout id type fills the field cardCouponType, so the id and field names differ here;
    // the quoted name in the message follows the field.
    view = finder.findRequiredView(source, R.id.type, "field 'cardCouponType'");
    target.cardCouponType = finder.castView(view, R.id.type, "field 'cardCouponType'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.orderNumberAndDate = null;
    target.customer = null;
    target.phone = null;
    target.price = null;
    target.cardCouponType = null;
    target.status = null;
  }
}
