/*
 * Binds a TabViewHolder's name field to the CheckedTextView with id name, and nulls it on unbind;
 * the VIP card binder builds on this one.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class SecondCategoryListAdapter$TabViewHolder$$ViewBinder<T extends SecondCategoryListAdapter.TabViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
	}

	@Override public void unbind(T target) {
		target.name = null;
	}
}
