/*
 * Sets a NoteTypeViewHolder's noteType field to the view with id type and its name field to the
 * view with id name. It throws if either view is missing, and nulls both fields on unbind.
 */
package com.welralor.welralor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class NoteTypeListAdapter$NoteTypeViewHolder$$ViewBinder<T extends NoteTypeListAdapter.NoteTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'noteType'");
    target.noteType = finder.castView(view, R.id.type, "field 'noteType'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.noteType = null;
    target.name = null;
  }
}
