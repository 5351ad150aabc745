/*
 * Finds each of the six views an order row's holder needs in the given source by resource id and
 * stores it on the holder, cast to that field's type. unbind sets the same six fields back to
 * null. Every lookup is required, so a layout that lacks one of these ids fails during bind
 * instead of leaving a null field behind.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

import me.tangke.slidemenu.SlideMenu;

public class PurchaseShoppingCartListAdapter$OrderViewHolder$$ViewBinder<T extends PurchaseShoppingCartListAdapter.OrderViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each id lets a failed lookup or cast be reported against the
   * field that needed it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Drops the holder's references to the row's views so they are not kept after the row is
   * released.
   */
  @Override public void unbind(T target) {
    target.menu = null;
    target.name = null;
    target.count = null;
    target.price = null;
    target.total = null;
    target.delete = null;
  }
}
