/*
 * Fills the note dialog's eight view fields from the views with matching ids in the source, and
 * sets every one of them back to null on unbind. Each lookup is required, so a layout missing any
 * of these ids fails at bind time. Six fields are cast to their declared widget types. The two
 * container fields keep the plain View.
 */
package com.welralor.welralor.ui.fragment.note;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CreateNoteDialogFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.note.CreateNoteDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
        target.mAmount = finder.castView(view, R.id.amount, "field 'mAmount'");
        view = finder.findRequiredView(source, R.id.owner, "field 'mOwner'");
        target.mOwner = finder.castView(view, R.id.owner, "field 'mOwner'");
        view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
        target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
        view = finder.findRequiredView(source, R.id.orderNumber, "field 'mOrderNumber'");
        target.mOrderNumber = finder.castView(view, R.id.orderNumber, "field 'mOrderNumber'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
        target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
        // The containers are only shown or hidden by the dialog, so the plain View is stored
        // without a cast.
        view = finder.findRequiredView(source, R.id.noteContainer, "field 'mNoteContainer'");
        target.mNoteContainer = view;
        view = finder.findRequiredView(source, R.id.remarkContainer, "field 'mRemarkContainer'");
        target.mRemarkContainer = view;
    }

    @Override
    public void unbind(T target) {
        target.mAmount = null;
        target.mOwner = null;
        target.mDate = null;
        target.mRemark = null;
        target.mOrderNumber = null;
        target.mConfirm = null;
        target.mNoteContainer = null;
        target.mRemarkContainer = null;
    }
}
