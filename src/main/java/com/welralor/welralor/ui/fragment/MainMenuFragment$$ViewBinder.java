/*
 * Binds the main menu's list and nickname label into a MainMenuFragment. findRequiredView fails
 * when either id is absent, and unbind clears both fields.
 */
package com.welralor.welralor.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class MainMenuFragment$$ViewBinder<T extends MainMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu, "field 'mMenu'");
    target.mMenu = finder.castView(view, R.id.menu, "field 'mMenu'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNickname'");
    target.mNickname = finder.castView(view, R.id.nickname, "field 'mNickname'");
  }

  @Override
  public void unbind(T target) {
    target.mMenu = null;
    target.mNickname = null;
  }
}
