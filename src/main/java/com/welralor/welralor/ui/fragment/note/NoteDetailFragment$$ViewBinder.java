/*
 * Binds the views of NoteDetailFragment's layout to its fields and clears them again. bind looks
 * up each view by id in source, casts it to the field's type and stores it on the target, eleven
 * fields in all. unbind nulls those same eleven fields. The fragment calls ButterKnife.bind from
 * onViewCreated, and that is what runs this binder.
 */
package com.welralor.welralor.ui.fragment.note;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class NoteDetailFragment$$ViewBinder<T extends NoteDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each value is stored on the target
        // before the next lookup replaces it.
        View view;
        // findRequiredView fails with an error naming the quoted field when the layout has no view
        // with this id, so a renamed or removed id breaks binding at once.
        view = finder.findRequiredView(source, R.id.noteNumber, "field 'mNoteNumber'");
        // castView infers the target type from the field, so the same call yields a TextView here
        // and an ImageView for noteType below.
        target.mNoteNumber = finder.castView(view, R.id.noteNumber, "field 'mNoteNumber'");
        view = finder.findRequiredView(source, R.id.noteType, "field 'noteType'");
        target.noteType = finder.castView(view, R.id.noteType, "field 'noteType'");
        view = finder.findRequiredView(source, R.id.noteTypeName, "field 'mNoteTypeName'");
        target.mNoteTypeName = finder.castView(view, R.id.noteTypeName, "field 'mNoteTypeName'");
        view = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
        target.mAmount = finder.castView(view, R.id.amount, "field 'mAmount'");
        view = finder.findRequiredView(source, R.id.noteDate, "field 'mNoteDate'");
        target.mNoteDate = finder.castView(view, R.id.noteDate, "field 'mNoteDate'");
        view = finder.findRequiredView(source, R.id.recorderName, "field 'mRecorderName'");
        target.mRecorderName = finder.castView(view, R.id.recorderName, "field 'mRecorderName'");
        view = finder.findRequiredView(source, R.id.ownerName, "field 'mOwnerName'");
        target.mOwnerName = finder.castView(view, R.id.ownerName, "field 'mOwnerName'");
        view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.orderNumber, "field 'mOrderNumber'");
        target.mOrderNumber = finder.castView(view, R.id.orderNumber, "field 'mOrderNumber'");
        view = finder.findRequiredView(source, R.id.noteRemark, "field 'mNoteRemark'");
        target.mNoteRemark = finder.castView(view, R.id.noteRemark, "field 'mNoteRemark'");
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        // mContainer is declared as a plain View, so it is assigned without a cast.
        target.mContainer = view;
    }

    @Override 
    public void unbind(final T target) {
        // After this every field reads null until bind runs again, so code that touches these
        // views after unbind will hit null.
        target.mNoteNumber = null;
        target.noteType = null;
        target.mNoteTypeName = null;
        target.mAmount = null;
        target.mNoteDate = null;
        target.mRecorderName = null;
        target.mOwnerName = null;
        target.mDate = null;
        target.mOrderNumber = null;
        target.mNoteRemark = null;
        target.mContainer = null;
    }
}
