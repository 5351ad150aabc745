/*
 * Fills the note type screen's three view fields from the views with ids noteTypeCategories, pull
 * and noteTypeList in the source. Each view is cast to the field's declared type, and all three
 * fields are set back to null on unbind.
 */
package com.welralor.welralor.ui.fragment.note;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CreateNoteFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.note.CreateNoteFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup, so a layout without this id fails here instead of leaving the field
        // null.
        view = finder.findRequiredView(source, R.id.noteTypeCategories, "field 'mNoteTypeCategories'");
        target.mNoteTypeCategories = finder.castView(view, R.id.noteTypeCategories, "field 'mNoteTypeCategories'");
        view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
        target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
        view = finder.findRequiredView(source, R.id.noteTypeList, "field 'mNoteTypeList'");
        target.mNoteTypeList = finder.castView(view, R.id.noteTypeList, "field 'mNoteTypeList'");
    }

    @Override
    public void unbind(T target) {
        target.mNoteTypeCategories = null;
        target.mPull = null;
        target.mNoteTypeList = null;
    }
}
