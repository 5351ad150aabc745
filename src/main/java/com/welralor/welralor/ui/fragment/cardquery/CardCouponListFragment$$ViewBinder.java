/*
 * Binds four views of a CardCouponListFragment layout to its fields and releases them again. bind
 * looks up the filters, list, pull and total ids in the source, fails if a required view is
 * missing, casts each view to its field's type and assigns it. unbind nulls all four fields so the
 * fragment keeps no reference to views that are gone.
 */
package com.welralor.welralor.ui.fragment.cardquery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CardCouponListFragment$$ViewBinder<T extends CardCouponListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(T target) {
    target.mFilters = null;
    target.mList = null;
    target.mPull = null;
    target.mTotal = null;
  }
}
