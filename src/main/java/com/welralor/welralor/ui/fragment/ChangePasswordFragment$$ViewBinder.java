/*
 * Wires the change-password screen's views into a ChangePasswordFragment. bind looks up six views
 * by id in the given source, casts each one and stores it in the target's field, and attaches
 * click forwarding to the three buttons. unbind clears the same six fields.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name in its message when the id is absent, so
    // a layout that drops one of these ids fails here at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.sendValidateCode, "field 'mSendValidateCode' and method 'onClick'");
    target.mSendValidateCode = finder.castView(view, R.id.sendValidateCode, "field 'mSendValidateCode'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession. All three
    // buttons forward to the fragment's single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.validateCode, "field 'mValidateCode'");
    target.mValidateCode = finder.castView(view, R.id.validateCode, "field 'mValidateCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.change, "field 'mChange' and method 'onClick'");
    target.mChange = finder.castView(view, R.id.change, "field 'mChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views that have been torn down.
    target.mAccount = null;
    target.mSendValidateCode = null;
    target.mValidateCode = null;
    target.mPassword = null;
    target.mChange = null;
    target.mBack = null;
  }
}
