/*
 * Connects the service screen's views to its fields by resource id. These are the horizontal
 * category list, the grid and the list, each inside its own pull-to-refresh container, and the
 * search and style buttons. Unbind sets all seven fields back to null. Each lookup fails when its
 * id is missing from the inflated layout, and the failure names the field. The grid and list and
 * their containers are looked up separately, so the layout must contain all four even though only
 * one pair is shown at a time.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the view, then casts it to the field's declared type. A view whose class
    // does not match that type fails at the cast.
    view = finder.findRequiredView(source, R.id.serviceCategories, "field 'mServiceCategories'");
    target.mServiceCategories = finder.castView(view, R.id.serviceCategories, "field 'mServiceCategories'");
    view = finder.findRequiredView(source, R.id.servicesGridPull, "field 'mServicesGridPull'");
    target.mServicesGridPull = finder.castView(view, R.id.servicesGridPull, "field 'mServicesGridPull'");
    view = finder.findRequiredView(source, R.id.servicesGrid, "field 'mServicesGrid'");
    target.mServicesGrid = finder.castView(view, R.id.servicesGrid, "field 'mServicesGrid'");
    view = finder.findRequiredView(source, R.id.servicesListPull, "field 'mServicesListPull'");
    target.mServicesListPull = finder.castView(view, R.id.servicesListPull, "field 'mServicesListPull'");
    view = finder.findRequiredView(source, R.id.servicesList, "field 'mServicesList'");
    target.mServicesList = finder.castView(view, R.id.servicesList, "field 'mServicesList'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.style, "field 'mStyle'");
    target.mStyle = finder.castView(view, R.id.style, "field 'mStyle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field keeps the fragment from holding views from a destroyed layout after its
    // view is torn down.
    target.mServiceCategories = null;
    target.mServicesGridPull = null;
    target.mServicesGrid = null;
    target.mServicesListPull = null;
    target.mServicesList = null;
    target.mSearch = null;
    target.mStyle = null;
  }
}
