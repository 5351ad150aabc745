/*
 * Binds AppointListAdapter's row holder to its layout. bind looks up each view by resource id and
 * assigns it to the matching holder field, and unbind clears those fields so the holder stops
 * referencing the row. The quoted field names only label the lookups in error messages.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

// Generated code from Butter Knife. Do not modify!
public class AppointListAdapter$AppointViewHolder$$ViewBinder<T extends AppointListAdapter.AppointViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the layout, since findRequiredView treats a missing view as an error;
    // castView then narrows the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.nameContainer, "field 'nameContainer'");
    target.nameContainer = finder.castView(view, R.id.nameContainer, "field 'nameContainer'");
    view = finder.findRequiredView(source, R.id.carNumber, "field 'carNumber'");
    target.carNumber = finder.castView(view, R.id.carNumber, "field 'carNumber'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.name = null;
    target.phone = null;
    target.nameContainer = null;
    target.carNumber = null;
    target.status = null;
  }
}
