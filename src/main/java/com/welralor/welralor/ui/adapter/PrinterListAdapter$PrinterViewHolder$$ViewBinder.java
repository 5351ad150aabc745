/*
 * Binds the printer row holder's name and address text views by looking up and casting each
 * required id in the source. unbind nulls both fields so the holder drops the views.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class PrinterListAdapter$PrinterViewHolder$$ViewBinder<T extends PrinterListAdapter.PrinterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.address = null;
  }
}
