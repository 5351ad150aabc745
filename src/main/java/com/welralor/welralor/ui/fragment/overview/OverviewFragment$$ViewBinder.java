/*
 * Finds OverviewFragment's WebView and two TextViews by id and stores them in its fields, and
 * routes clicks on the latest-message text and on the erp view to the fragment's onClick. The erp
 * view gets a listener but no field, so unbind clears only three fields. Clicks pass through
 * DebouncingOnClickListener, which ignores repeated clicks that arrive in quick succession.
 */
package com.welralor.welralor.ui.fragment.overview;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class OverviewFragment$$ViewBinder<T extends OverviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.overview, "field 'mOverview'");
    target.mOverview = finder.<WebView>castView(view, R.id.overview, "field 'mOverview'");
    view = finder.findRequiredView(source, R.id.latestMessage, "field 'mLatestMessage' and method 'onClick'");
    target.mLatestMessage = finder.<TextView>castView(view, R.id.latestMessage, "field 'mLatestMessage'");
    // Passes the clicked view on so onClick can tell the two sources apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = finder.<TextView>castView(view, R.id.shopName, "field 'mShopName'");
    // Looked up only to attach the click listener; no field receives this view.
    view = finder.findRequiredView(source, R.id.erp, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mOverview = null;
    target.mLatestMessage = null;
    target.mShopName = null;
  }
}
