/*
 * Binds the tab RadioGroup and the cardContentContainer FrameLayout, both of them required, to
 * CardContentFragment's fields, and sets both back to null on unbind.
 */
package com.welralor.welralor.ui.fragment.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CardContentFragment$$ViewBinder<T extends CardContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.cardContentContainer, "field 'mCardContentContainer'");
    target.mCardContentContainer = finder.castView(view, R.id.cardContentContainer, "field 'mCardContentContainer'");
  }

  @Override public void unbind(T target) {
    target.mTab = null;
    target.mCardContentContainer = null;
  }
}
