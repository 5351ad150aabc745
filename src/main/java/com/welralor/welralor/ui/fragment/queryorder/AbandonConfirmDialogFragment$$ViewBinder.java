/*
 * Binds the confirm button of AbandonConfirmDialogFragment into mConfirm, failing if the layout
 * lacks it; unbind clears that field once the dialog's views are released.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class AbandonConfirmDialogFragment$$ViewBinder<T extends AbandonConfirmDialogFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
        target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    }

    public void unbind(T target) {
        target.mConfirm = null;
    }
}
