/*
 * Binds the input dialog's text field and confirm button into an InputDialogFragment.
 * findRequiredView throws when either id is missing, and unbind clears both fields.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class InputDialogFragment$$ViewBinder<T extends InputDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
  }

  @Override
  public void unbind(T target) {
    // Reached from the dialog's onDestroyView through ButterKnife.unbind, so the fragment stops
    // holding the destroyed views.
    target.mContent = null;
    target.mConfirm = null;
  }
}
