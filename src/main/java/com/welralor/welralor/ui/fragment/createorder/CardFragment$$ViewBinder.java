/*
 * Links the card fragment's card list and benefit grid fields to views in its layout, and clears
 * them again when the view goes away.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CardFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.createorder.CardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking either id fails at bind time instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.vipCards, "field 'mVIPCards'");
    target.mVIPCards = finder.<RecyclerView>castView(view, R.id.vipCards, "field 'mVIPCards'");
    view = finder.findRequiredView(source, R.id.benefits, "field 'mBenefits'");
    target.mBenefits = finder.<GridView>castView(view, R.id.benefits, "field 'mBenefits'");
  }

  @Override public void unbind(T target) {
    target.mVIPCards = null;
    target.mBenefits = null;
  }
}
