/*
 * Finds the name and two detail TextViews of a SKU list row in the given source by id and stores
 * them on the holder. unbind clears all three fields, and a missing id fails during bind.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class SKUListAdapter$SKUListViewHolder$$ViewBinder<T extends SKUListAdapter.SKUListViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.line1 = null;
    target.line2 = null;
  }
}
