/*
 * Looks up the four views MessageFragment needs from the given source by resource id and casts
 * each into the matching field of the target, and unbind clears the same four fields.
 * findRequiredView reports a missing id as an error naming the field from its description string,
 * rather than leaving that field null.
 */
package com.welralor.welralor.ui.fragment.overview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web, "field 'mWeb'");
    target.mWeb = finder.<WebView>castView(view, R.id.web, "field 'mWeb'");
    view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = finder.<RadioGroup>castView(view, R.id.tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.<ListView>castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
    target.mPull = finder.<SwipyRefreshLayout>castView(view, R.id.pull, "field 'mPull'");
  }

  /**
   * Clears the references so the fragment no longer holds views from a layout that has been taken
   * down.
   */
  @Override public void unbind(T target) {
    target.mWeb = null;
    target.mTab = null;
    target.mList = null;
    target.mPull = null;
  }
}
