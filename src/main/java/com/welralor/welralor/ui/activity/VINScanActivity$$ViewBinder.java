/*
 * Binds VINScanActivity's container, surface and scan views by id. The first two are cast to their
 * field types, and the scan view is assigned as a plain View. unbind clears all three.
 */
package com.welralor.welralor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class VINScanActivity$$ViewBinder<T extends VINScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.surface, "field 'mSurface'");
    target.mSurface = finder.castView(view, R.id.surface, "field 'mSurface'");
    view = finder.findRequiredView(source, R.id.scan, "field 'mScan'");
    target.mScan = view;
  }

  @Override
  public void unbind(T target) {
    target.mContainer = null;
    target.mSurface = null;
    target.mScan = null;
  }
}
