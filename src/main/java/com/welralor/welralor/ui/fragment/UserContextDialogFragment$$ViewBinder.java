/*
 * Binds the user-context dialog's lock and sign-out buttons to mLock and mSignOut by id and fails
 * on a missing view. No listeners are attached here because the fragment sets them itself, and
 * unbind clears both fields.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class UserContextDialogFragment$$ViewBinder<T extends UserContextDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lock, "field 'mLock'");
    target.mLock = finder.castView(view, R.id.lock, "field 'mLock'");
    view = finder.findRequiredView(source, R.id.signOut, "field 'mSignOut'");
    target.mSignOut = finder.castView(view, R.id.signOut, "field 'mSignOut'");
  }

  @Override public void unbind(T target) {
    target.mLock = null;
    target.mSignOut = null;
  }
}
