/*
 * Connects a SearchViewHolder to the name, stock and price TextViews inside a row view through
 * ButterKnife's Finder, and sets those fields back to null on unbind.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class SearchListAdapter$SearchViewHolder$$ViewBinder<T extends SearchListAdapter.SearchViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the row has no view with this id, and the quoted field name
		// appears in that error.
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
		target.stock = finder.castView(view, R.id.stock, "field 'stock'");
		view = finder.findRequiredView(source, R.id.price, "field 'price'");
		target.price = finder.castView(view, R.id.price, "field 'price'");
	}

	@Override public void unbind(T target) {
		target.name = null;
		target.stock = null;
		target.price = null;
	}
}
