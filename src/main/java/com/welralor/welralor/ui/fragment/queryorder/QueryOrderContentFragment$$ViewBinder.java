package com.welralor.welralor.ui.fragment.queryorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class QueryOrderContentFragment$$ViewBinder<T extends QueryOrderContentFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.pull, "field 'mPull'");
        target.mPull = (SwipyRefreshLayout) finder.castView(view, R.id.pull, "field 'mPull'");
        view = (View) finder.findRequiredView(source, R.id.tab, "field 'mTab'");
        target.mTab = (RadioGroup) finder.castView(view, R.id.tab, "field 'mTab'");
        view = (View) finder.findRequiredView(source, R.id.filter, "field 'mFilter'");
        target.mFilter = (RecyclerView) finder.castView(view, R.id.filter, "field 'mFilter'");
        view = (View) finder.findRequiredView(source, R.id.workList, "field 'mWorkLists'");
        target.mWorkLists = (ListView) finder.castView(view, R.id.workList, "field 'mWorkLists'");
        view = (View) finder.findRequiredView(source, R.id.total, "field 'mTotal'");
        target.mTotal = (TextView) finder.castView(view, R.id.total, "field 'mTotal'");
    }

    /**
     * Releases all bound views so the fragment keeps none after its view is destroyed.
     */
    public void unbind(T target) {
        target.mPull = null;
        target.mTab = null;
        target.mFilter = null;
        target.mWorkLists = null;
        target.mTotal = null;
    }
}
