/*
 * Binds five views of QueryOrderContentFragment: bind finds each id in the inflated layout,
 * failing when one is missing, and casts it into its field, storing the list under mWorkLists from
 * R.id.workList. unbind sets the same five fields to null so the fragment keeps no views after its
 * layout is released.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class QueryOrderContentFragment$$ViewBinder<T extends QueryOrderContentFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
        target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
        view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
        target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
        view = finder.findRequiredView(source, R.id.filter, "field 'mFilter'");
        target.mFilter = finder.castView(view, R.id.filter, "field 'mFilter'");
        view = finder.findRequiredView(source, R.id.workList, "field 'mWorkLists'");
        target.mWorkLists = finder.castView(view, R.id.workList, "field 'mWorkLists'");
        view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
    }

    public void unbind(T target) {
        target.mPull = null;
        target.mTab = null;
        target.mFilter = null;
        target.mWorkLists = null;
        target.mTotal = null;
    }
}
