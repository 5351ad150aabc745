/*
 * Attaches SignInFragment's five views by id: the account and password fields, the
 * remember-password checkbox, the sign-in button and the change-password text. Both buttons get a
 * debounced listener that forwards the clicked view to onClick(View), which tells them apart by
 * id. Unbind nulls all five fields.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class SignInFragment$$ViewBinder<T extends SignInFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout lacks the id, and the message string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.rememberPassword, "field 'mRememberPassword'");
    target.mRememberPassword = finder.castView(view, R.id.rememberPassword, "field 'mRememberPassword'");
    view = finder.findRequiredView(source, R.id.signIn, "field 'mSignIn' and method 'onClick'");
    target.mSignIn = finder.castView(view, R.id.signIn, "field 'mSignIn'");
    // The sign-in listener set here is later replaced in the fragment's onViewCreated, while the
    // change-password listener stays in place.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.changePassword, "field 'mChangePassword' and method 'onClick'");
    target.mChangePassword = finder.castView(view, R.id.changePassword, "field 'mChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAccount = null;
    target.mPassword = null;
    target.mRememberPassword = null;
    target.mSignIn = null;
    target.mChangePassword = null;
  }
}
