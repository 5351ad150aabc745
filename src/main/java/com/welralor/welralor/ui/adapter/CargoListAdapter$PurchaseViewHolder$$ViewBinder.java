/*
 * Binds the four text views of a purchase row to the fields of a
 * CargoListAdapter.PurchaseViewHolder and releases them. bind finds each required view by id in
 * the source, casts it and assigns it to the target; unbind sets all four fields back to null.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CargoListAdapter$PurchaseViewHolder$$ViewBinder<T extends CargoListAdapter.PurchaseViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing view, or one that is not a TextView, fails here with the quoted field name in the
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
    target.orderNumberAndDate = finder.castView(view, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
    view = finder.findRequiredView(source, R.id.supplierName, "field 'supplierName'");
    target.supplierName = finder.castView(view, R.id.supplierName, "field 'supplierName'");
    view = finder.findRequiredView(source, R.id.contactNameAndPhone, "field 'contactNameAndPhone'");
    target.contactNameAndPhone = finder.castView(view, R.id.contactNameAndPhone, "field 'contactNameAndPhone'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.orderNumberAndDate = null;
    target.supplierName = null;
    target.contactNameAndPhone = null;
    target.status = null;
  }
}
