/*
 * Connects the views of an AddPurchaseDialogFragment layout to its fields and releases them again.
 * bind looks up each required view by id in the source, casts it to the field's declared type and
 * stores it on the target. unbind clears every field that bind set, so the fragment holds no view
 * references once its views are gone.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

// Generated code from Butter Knife. Do not modify!
public class AddPurchaseDialogFragment$$ViewBinder<T extends AddPurchaseDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, using the quoted description in
   * its message, so the layout must contain all nine ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock, "field 'mStock'");
    target.mStock = finder.castView(view, R.id.stock, "field 'mStock'");
    view = finder.findRequiredView(source, R.id.cargo, "field 'mCargo'");
    target.mCargo = finder.castView(view, R.id.cargo, "field 'mCargo'");
    view = finder.findRequiredView(source, R.id.purchaseType, "field 'mPurchaseType'");
    target.mPurchaseType = finder.castView(view, R.id.purchaseType, "field 'mPurchaseType'");
    view = finder.findRequiredView(source, R.id.belongTo, "field 'mBelongTo'");
    target.mBelongTo = finder.castView(view, R.id.belongTo, "field 'mBelongTo'");
    view = finder.findRequiredView(source, R.id.supplier, "field 'mSupplier'");
    target.mSupplier = finder.castView(view, R.id.supplier, "field 'mSupplier'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    // Clicks on the add button reach target.onClick through a debouncing listener, so a second tap
    // that arrives before the first has been handled is dropped instead of submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two containers are stored without a cast because their fields are declared as plain
    // View.
    view = finder.findRequiredView(source, R.id.typeAndSupplierContainer, "field 'mTypeAndSupplierContainer'");
    target.mTypeAndSupplierContainer = view;
    view = finder.findRequiredView(source, R.id.belongToAndNumberContainer, "field 'mBelongToAndNumberContainer'");
    target.mBelongToAndNumberContainer = view;
  }

  /**
   * Nulls the same nine fields that bind assigned; the click listener stays attached to the button
   * view itself.
   */
  @Override public void unbind(T target) {
    target.mStock = null;
    target.mCargo = null;
    target.mPurchaseType = null;
    target.mBelongTo = null;
    target.mSupplier = null;
    target.mNumber = null;
    target.mAdd = null;
    target.mTypeAndSupplierContainer = null;
    target.mBelongToAndNumberContainer = null;
  }
}
