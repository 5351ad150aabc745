/*
 * Binds a VIPCardViewHolder by first running the TabViewHolder binder for name, then adding the
 * type ImageView; unbind clears name through the parent binder, then nulls type.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class VIPCardListAdapter$VIPCardViewHolder$$ViewBinder<T extends VIPCardListAdapter.VIPCardViewHolder>
		extends SecondCategoryListAdapter$TabViewHolder$$ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		View view;
		view = finder.findRequiredView(source, R.id.type, "field 'type'");
		target.type = finder.castView(view, R.id.type, "field 'type'");
	}

	@Override public void unbind(T target) {
		super.unbind(target);
		target.type = null;
	}
}
