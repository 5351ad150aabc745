/*
 * Binds the sign-out dialog's confirm button to mConfirm by id and fails if the layout lacks it.
 * No click handler is attached here, and unbind only clears the field.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class SignOutConfirmDialogFragment$$ViewBinder<T extends SignOutConfirmDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
  }

  @Override public void unbind(T target) {
    target.mConfirm = null;
  }
}
