/*
 * Looks up the three views the card fragment needs in its inflated layout by resource id and
 * assigns them to its package-visible fields, then clears those fields again on unbind.
 */
package com.welralor.welralor.ui.fragment.card;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class BundleAndPrepaidCardFragment$$ViewBinder<T extends BundleAndPrepaidCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * so a layout missing any of these views breaks binding; castView then casts each view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bundleCardCategories, "field 'mBundleCardCategories'");
    target.mBundleCardCategories = finder.castView(view, R.id.bundleCardCategories, "field 'mBundleCardCategories'");
    view = finder.findRequiredView(source, R.id.cards, "field 'mCards'");
    target.mCards = finder.castView(view, R.id.cards, "field 'mCards'");
    view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
    target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
  }

  /**
   * Nulling the fields lets the fragment drop its references to a destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mBundleCardCategories = null;
    target.mCards = null;
    target.mPull = null;
  }
}
