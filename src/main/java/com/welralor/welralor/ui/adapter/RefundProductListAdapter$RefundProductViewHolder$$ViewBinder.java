/*
 * Finds the name, editable count and total-count views of a refund row in the given source by id
 * and stores them on the holder, cast to each field's type. unbind clears all three fields, and a
 * layout missing any of these ids fails during bind.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class RefundProductListAdapter$RefundProductViewHolder$$ViewBinder<T extends RefundProductListAdapter.RefundProductViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.totalCount, "field 'totalCount'");
    target.totalCount = finder.castView(view, R.id.totalCount, "field 'totalCount'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.count = null;
    target.totalCount = null;
  }
}
