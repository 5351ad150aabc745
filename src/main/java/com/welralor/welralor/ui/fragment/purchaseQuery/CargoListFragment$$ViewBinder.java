/*
 * Connects CargoListFragment to its layout. bind finds each of the four views by resource id under
 * source, casts it to the field's type (filter RecyclerView, ListView, SwipyRefreshLayout, total
 * TextView) and stores it; a missing id throws. unbind resets the same fields to null.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CargoListFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.purchaseQuery.CargoListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.filters, "field 'mFilters'");
        target.mFilters = finder.castView(view, R.id.filters, "field 'mFilters'");
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
        target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
        view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
    }

    /**
     * Clears each field that bind assigned. Nothing else is detached here.
     */
    @Override public void unbind(T target) {
        target.mFilters = null;
        target.mList = null;
        target.mPull = null;
        target.mTotal = null;
    }
}
