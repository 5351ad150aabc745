/*
 * Connects a QueryOrderViewHolder's six TextViews to the row view's ids through ButterKnife's
 * Finder, and unbind sets all six back to null so the holder drops its references to the row.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class WorkListAdapter$QueryOrderViewHolder$$ViewBinder<T extends WorkListAdapter.QueryOrderViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
		target.orderNumberAndDate = finder.castView(view, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
		view = finder.findRequiredView(source, R.id.customerAndPhone, "field 'customerAndPhone'");
		target.customerAndPhone = finder.castView(view, R.id.customerAndPhone, "field 'customerAndPhone'");
		view = finder.findRequiredView(source, R.id.carNumber, "field 'carNumber'");
		target.carNumber = finder.castView(view, R.id.carNumber, "field 'carNumber'");
		view = finder.findRequiredView(source, R.id.price, "field 'price'");
		target.price = finder.castView(view, R.id.price, "field 'price'");
		// orderType is looked up under the id type, not orderType, so the layout's view with id
		// type fills it; the failure message still quotes the field name.
		view = finder.findRequiredView(source, R.id.type, "field 'orderType'");
		target.orderType = finder.castView(view, R.id.type, "field 'orderType'");
		view = finder.findRequiredView(source, R.id.status, "field 'status'");
		target.status = finder.castView(view, R.id.status, "field 'status'");
	}

	@Override public void unbind(T target) {
		target.orderNumberAndDate = null;
		target.customerAndPhone = null;
		target.carNumber = null;
		target.price = null;
		target.orderType = null;
		target.status = null;
	}
}
