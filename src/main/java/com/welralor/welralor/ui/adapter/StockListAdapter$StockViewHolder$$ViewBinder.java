/*
 * Connects a StockViewHolder's five TextViews (number and date, supplier, contact and phone, stock
 * status, receipt status) to the matching ids in the row view through ButterKnife's Finder. unbind
 * sets all five back to null so the holder no longer refers to the row's views.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class StockListAdapter$StockViewHolder$$ViewBinder<T extends StockListAdapter.StockViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup is required: a row layout lacking any of these ids makes bind fail, and the
		// quoted field name appears in the message.
		view = finder.findRequiredView(source, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
		target.orderNumberAndDate = finder.castView(view, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
		view = finder.findRequiredView(source, R.id.supplierName, "field 'supplierName'");
		target.supplierName = finder.castView(view, R.id.supplierName, "field 'supplierName'");
		view = finder.findRequiredView(source, R.id.contactNameAndPhone, "field 'contactNameAndPhone'");
		target.contactNameAndPhone = finder.castView(view, R.id.contactNameAndPhone, "field 'contactNameAndPhone'");
		view = finder.findRequiredView(source, R.id.stockStatus, "field 'stockStatus'");
		target.stockStatus = finder.castView(view, R.id.stockStatus, "field 'stockStatus'");
		view = finder.findRequiredView(source, R.id.receiptStatus, "field 'receiptStatus'");
		target.receiptStatus = finder.castView(view, R.id.receiptStatus, "field 'receiptStatus'");
	}

	@Override public void unbind(T target) {
		target.orderNumberAndDate = null;
		target.supplierName = null;
		target.contactNameAndPhone = null;
		target.stockStatus = null;
		target.receiptStatus = null;
	}
}
