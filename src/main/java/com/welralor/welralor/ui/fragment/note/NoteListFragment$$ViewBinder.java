/*
 * Binds NoteListFragment's four views: the filter row, the pull layout, the list and the total
 * label. bind looks up each required view by id and casts it to its field's type. unbind nulls the
 * same four fields.
 */
package com.welralor.welralor.ui.fragment.note;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class NoteListFragment$$ViewBinder<T extends NoteListFragment> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.filters, "field 'mFilters'");
        target.mFilters = finder.castView(view, R.id.filters, "field 'mFilters'");
        view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
        target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
        view = finder.findRequiredView(source, R.id.noteList, "field 'mNoteList'");
        target.mNoteList = finder.castView(view, R.id.noteList, "field 'mNoteList'");
        view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
    }

    @Override 
    public void unbind(final T target) {
        // Each field is left null until the next bind, so list code must not touch these views in
        // between.
        target.mFilters = null;
        target.mPull = null;
        target.mNoteList = null;
        target.mTotal = null;
    }
}
