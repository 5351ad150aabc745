/*
 * Connects the search dialog's keyword field, search button and result list to the dialog's fields
 * by resource id, and sets them back to null on unbind.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class SearchDialogFragment$$ViewBinder<T extends SearchDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name is
    // used in that failure's message.
    view = finder.findRequiredView(source, R.id.keywords, "field 'mKeywords'");
    target.mKeywords = finder.castView(view, R.id.keywords, "field 'mKeywords'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    // Setting these to null keeps the dialog from holding views that belong to a torn-down layout.
    target.mKeywords = null;
    target.mSearch = null;
    target.mList = null;
  }
}
