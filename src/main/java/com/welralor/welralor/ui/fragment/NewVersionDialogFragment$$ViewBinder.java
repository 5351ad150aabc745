/*
 * Wires the new-version dialog's views to their fields. It looks up the confirm button and the
 * version text by id, assigns them, and routes confirm clicks to the fragment's no-argument
 * onClick. Unbind only clears the two fields.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class NewVersionDialogFragment$$ViewBinder<T extends NewVersionDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.version, "field 'mVersion'");
  }

  @Override public void unbind(T target) {
    target.mConfirm = null;
    target.mVersion = null;
  }
}
