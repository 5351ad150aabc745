/*
 * Wires the four views of StockListFragment from its layout: bind looks up each id, failing when a
 * view is missing, and casts it into the matching field, while unbind nulls the same four fields
 * so the fragment holds no views once its layout is gone. ButterKnife.bind(this, view) in
 * onViewCreated reaches bind.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class StockListFragment$$ViewBinder<T extends StockListFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.filters, "field 'mFilters'");
        target.mFilters = finder.castView(view, R.id.filters, "field 'mFilters'");
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
        target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
        view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
    }

    public void unbind(T target) {
        target.mFilters = null;
        target.mList = null;
        target.mPull = null;
        target.mTotal = null;
    }
}
