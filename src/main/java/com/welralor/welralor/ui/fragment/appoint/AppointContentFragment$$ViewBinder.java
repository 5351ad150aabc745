/*
 * Wires the five view fields of AppointContentFragment to views in its layout and releases them
 * again. bind looks up each id through the Finder and casts the view to the field's type. unbind
 * nulls the same five fields so the fragment stops holding those views.
 */
package com.welralor.welralor.ui.fragment.appoint;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class AppointContentFragment$$ViewBinder<T extends AppointContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from the layout makes the whole bind fail instead
    // of leaving a null field. The quoted string names the field in that failure.
    view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.filters, "field 'mFilters'");
    target.mFilters = finder.castView(view, R.id.filters, "field 'mFilters'");
    view = finder.findRequiredView(source, R.id.appoints, "field 'mAppoints'");
    target.mAppoints = finder.castView(view, R.id.appoints, "field 'mAppoints'");
    view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
    target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
    view = finder.findRequiredView(source, R.id.createAppoint, "field 'mCreateAppoint'");
    target.mCreateAppoint = finder.castView(view, R.id.createAppoint, "field 'mCreateAppoint'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order. Any field added to bind needs a
    // matching line here.
    target.mTab = null;
    target.mFilters = null;
    target.mAppoints = null;
    target.mPull = null;
    target.mCreateAppoint = null;
  }
}
