/*
 * Binds the six text views of a customer summary row to a
 * CustomerListAdapter.CustomerSummaryViewHolder and clears them on unbind. bind finds each
 * required view by id, casts it and assigns it to the matching field.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CustomerListAdapter$CustomerSummaryViewHolder$$ViewBinder<T extends CustomerListAdapter.CustomerSummaryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.carNumber, "field 'carNumber'");
    target.carNumber = finder.castView(view, R.id.carNumber, "field 'carNumber'");
    // The view with id type goes to the field customerType, so the id and the field name differ
    // here, and the failure message uses the field name.
    view = finder.findRequiredView(source, R.id.type, "field 'customerType'");
    target.customerType = finder.castView(view, R.id.type, "field 'customerType'");
    view = finder.findRequiredView(source, R.id.isVIP, "field 'isVIP'");
    target.isVIP = finder.castView(view, R.id.isVIP, "field 'isVIP'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
  }

  /**
   * Nulls every field bound above so the holder drops its references to the row.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.carNumber = null;
    target.customerType = null;
    target.isVIP = null;
    target.total = null;
  }
}
