/*
 * Binds the fragment's mTab field to the RadioGroup with id tab found in the source, and sets the
 * field back to null on unbind.
 */
package com.welralor.welralor.ui.fragment.note;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class NoteContentFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.note.NoteContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup, so a missing tab id fails at bind time.
        view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
        target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
    }

    @Override
    public void unbind(T target) {
        target.mTab = null;
    }
}
