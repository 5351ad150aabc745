/*
 * Sets a NoteViewHolder's six TextView fields to the views with matching ids under the given
 * source. Every lookup is required, so a layout lacking any of these ids makes bind throw, naming
 * the field. unbind nulls every field so the holder keeps no reference to the views.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class NoteListAdapter$NoteViewHolder$$ViewBinder<T extends NoteListAdapter.NoteViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, failing if it is absent, then casts it to the target field's
    // type. The quoted text names the field in error messages.
    view = finder.findRequiredView(source, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
    target.orderNumberAndDate = finder.castView(view, R.id.orderNumberAndDate, "field 'orderNumberAndDate'");
    view = finder.findRequiredView(source, R.id.noteName, "field 'noteName'");
    target.noteName = finder.castView(view, R.id.noteName, "field 'noteName'");
    view = finder.findRequiredView(source, R.id.noteType, "field 'noteType'");
    target.noteType = finder.castView(view, R.id.noteType, "field 'noteType'");
    view = finder.findRequiredView(source, R.id.noteAmount, "field 'noteAmount'");
    target.noteAmount = finder.castView(view, R.id.noteAmount, "field 'noteAmount'");
    view = finder.findRequiredView(source, R.id.noteOwnerName, "field 'noteOwnerName'");
    target.noteOwnerName = finder.castView(view, R.id.noteOwnerName, "field 'noteOwnerName'");
    view = finder.findRequiredView(source, R.id.noteDate, "field 'noteDate'");
    target.noteDate = finder.castView(view, R.id.noteDate, "field 'noteDate'");
  }

  @Override public void unbind(T target) {
    target.orderNumberAndDate = null;
    target.noteName = null;
    target.noteType = null;
    target.noteAmount = null;
    target.noteOwnerName = null;
    target.noteDate = null;
  }
}
