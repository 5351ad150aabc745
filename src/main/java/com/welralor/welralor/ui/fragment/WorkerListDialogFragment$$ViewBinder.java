/*
 * Binds the worker dialog's spinner to mWorker and its confirm button to mConfirm by id, failing
 * if either view is missing. The fragment sets the click listener and the adapter itself, and
 * unbind clears both fields.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class WorkerListDialogFragment$$ViewBinder<T extends WorkerListDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.worker, "field 'mWorker'");
    target.mWorker = finder.castView(view, R.id.worker, "field 'mWorker'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
  }

  @Override public void unbind(T target) {
    target.mWorker = null;
    target.mConfirm = null;
  }
}
