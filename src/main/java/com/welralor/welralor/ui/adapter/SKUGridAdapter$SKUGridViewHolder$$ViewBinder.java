/*
 * Finds the seven views a SKU grid cell uses in the given source by id and stores them on the
 * holder. root and nameContainer are kept as plain Views without a cast, while the TextView fields
 * are cast. unbind clears all seven fields, and a missing id fails during bind.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class SKUGridAdapter$SKUGridViewHolder$$ViewBinder<T extends SKUGridAdapter.SKUGridViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.nameContainer, "field 'nameContainer'");
    target.nameContainer = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.summary = finder.castView(view, R.id.summary, "field 'summary'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.nameContainer = null;
    target.name = null;
    target.summary = null;
    target.line1 = null;
    target.line2 = null;
    target.tag = null;
  }
}
