/*
 * Links the content fragment's tab group and its VIP card and coupon buttons to views in the
 * layout by id. Each lookup is required, so a missing view fails at bind time, and unbind clears
 * all three references so the fragment stops holding the old view tree.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class CreateOrderContentFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.createorder.CreateOrderContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = finder.<RadioGroup>castView(view, R.id.tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.tabVIPCard, "field 'mTabVIPCard'");
    target.mTabVIPCard = finder.<RadioButton>castView(view, R.id.tabVIPCard, "field 'mTabVIPCard'");
    view = finder.findRequiredView(source, R.id.tabCoupon, "field 'mTabCoupon'");
    target.mTabCoupon = finder.<RadioButton>castView(view, R.id.tabCoupon, "field 'mTabCoupon'");
  }

  @Override public void unbind(T target) {
    target.mTab = null;
    target.mTabVIPCard = null;
    target.mTabCoupon = null;
  }
}
