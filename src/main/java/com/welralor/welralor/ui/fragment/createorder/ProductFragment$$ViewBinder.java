/*
 * Binds the eight views of the product screen layout onto ProductFragment's fields by id and nulls
 * them again on unbind. The fields cover the two category strips, the grid and list of items with
 * their pull-to-refresh wrappers, and the search and style buttons. Each lookup is required, so a
 * layout lacking any of these ids fails at bind time rather than leaving a null field. bind must
 * run on the inflated root view before the fragment touches any of these fields.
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

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup casts the found view to the field's declared type, so an id used for a different
    // widget class fails here, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.productCategories, "field 'mProductCategories'");
    target.mProductCategories = finder.castView(view, R.id.productCategories, "field 'mProductCategories'");
    view = finder.findRequiredView(source, R.id.productSubCategories, "field 'mProductSubCategories'");
    target.mProductSubCategories = finder.castView(view, R.id.productSubCategories, "field 'mProductSubCategories'");
    view = finder.findRequiredView(source, R.id.productsGrid, "field 'mProductsGrid'");
    target.mProductsGrid = finder.castView(view, R.id.productsGrid, "field 'mProductsGrid'");
    view = finder.findRequiredView(source, R.id.productsList, "field 'mProductsList'");
    target.mProductsList = finder.castView(view, R.id.productsList, "field 'mProductsList'");
    view = finder.findRequiredView(source, R.id.productsGridPull, "field 'mProductsGridPull'");
    target.mProductsGridPull = finder.castView(view, R.id.productsGridPull, "field 'mProductsGridPull'");
    view = finder.findRequiredView(source, R.id.productsListPull, "field 'mProductsListPull'");
    target.mProductsListPull = finder.castView(view, R.id.productsListPull, "field 'mProductsListPull'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.style, "field 'mStyle'");
    target.mStyle = finder.castView(view, R.id.style, "field 'mStyle'");
  }

  @Override
  public void unbind(T target) {
    // Resets each of the eight fields so the fragment holds no views once its view is gone.
    target.mProductCategories = null;
    target.mProductSubCategories = null;
    target.mProductsGrid = null;
    target.mProductsList = null;
    target.mProductsGridPull = null;
    target.mProductsListPull = null;
    target.mSearch = null;
    target.mStyle = null;
  }
}
