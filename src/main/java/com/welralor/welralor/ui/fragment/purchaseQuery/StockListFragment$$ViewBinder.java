package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class StockListFragment$$ViewBinder<T extends StockListFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.filters, "field 'mFilters'");
        target.mFilters = (RecyclerView) finder.castView(view, R.id.filters, "field 'mFilters'");
        view = (View) finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (ListView) finder.castView(view, R.id.list, "field 'mList'");
        view = (View) finder.findRequiredView(source, R.id.pull, "field 'mPull'");
        target.mPull = (SwipyRefreshLayout) finder.castView(view, R.id.pull, "field 'mPull'");
        view = (View) finder.findRequiredView(source, R.id.total, "field 'mTotal'");
        target.mTotal = (TextView) finder.castView(view, R.id.total, "field 'mTotal'");
    }

    /**
     * Clears every bound view so the fragment holds no views once its view is gone.
     */
    public void unbind(T target) {
        target.mFilters = null;
        target.mList = null;
        target.mPull = null;
        target.mTotal = null;
    }
}
