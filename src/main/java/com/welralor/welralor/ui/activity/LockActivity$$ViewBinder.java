/*
 * Binds the lock screen's user label, unlock button and password field to their ids in the given
 * source, casting each view to its field type, and clears all three on unbind.
 */
package com.welralor.welralor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class LockActivity$$ViewBinder<T extends LockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is used in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.currentUser, "field 'mCurrentUser'");
    target.mCurrentUser = finder.castView(view, R.id.currentUser, "field 'mCurrentUser'");
    view = finder.findRequiredView(source, R.id.unlock, "field 'mUnlock'");
    target.mUnlock = finder.castView(view, R.id.unlock, "field 'mUnlock'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
  }

  @Override
  public void unbind(T target) {
    target.mCurrentUser = null;
    target.mUnlock = null;
    target.mPassword = null;
  }
}
