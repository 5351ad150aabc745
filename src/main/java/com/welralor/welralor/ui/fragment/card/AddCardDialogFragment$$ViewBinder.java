/*
 * Looks up each view of the add-card dialog by resource id and stores it in the matching field of
 * the target fragment. Clicks on the begin-date view and the add button are routed to the target's
 * onClick through debounced listeners. unbind clears the same twelve fields, so bind must run
 * before any of them is read.
 */
package com.welralor.welralor.ui.fragment.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

// Generated code from Butter Knife. Do not modify!
public class AddCardDialogFragment$$ViewBinder<T extends AddCardDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws with the quoted description when the id is absent from source, and castView
   * throws the same way when the view is not of the field's declared type. The one local view is
   * reused across all lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cardName, "field 'mCardName'");
    target.mCardName = finder.castView(view, R.id.cardName, "field 'mCardName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.validDate, "field 'mValidDate'");
    target.mValidDate = finder.castView(view, R.id.validDate, "field 'mValidDate'");
    view = finder.findRequiredView(source, R.id.remaining, "field 'mRemaining'");
    target.mRemaining = finder.castView(view, R.id.remaining, "field 'mRemaining'");
    view = finder.findRequiredView(source, R.id.beginDate, "field 'mBeginDate' and method 'onClick'");
    target.mBeginDate = finder.castView(view, R.id.beginDate, "field 'mBeginDate'");
    // The debounced listener drops further clicks until a reset posted to the main thread has run,
    // so a quick double tap opens one date picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endDate, "field 'mEndDate'");
    target.mEndDate = finder.castView(view, R.id.endDate, "field 'mEndDate'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.worker, "field 'mWorkers'");
    target.mWorkers = finder.castView(view, R.id.worker, "field 'mWorkers'");
    view = finder.findRequiredView(source, R.id.cardTimeContainer, "field 'mCardTimeContainer'");
    target.mCardTimeContainer = finder.castView(view, R.id.cardTimeContainer, "field 'mCardTimeContainer'");
    view = finder.findRequiredView(source, R.id.cardNumberContainer, "field 'mCardNumberContainer'");
    target.mCardNumberContainer = finder.castView(view, R.id.cardNumberContainer, "field 'mCardNumberContainer'");
    view = finder.findRequiredView(source, R.id.sellerContainer, "field 'mSellerContainer'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mSellerContainer = view;
  }

  /**
   * Setting every bound field to null lets the views be collected while the fragment object itself
   * lives on.
   */
  @Override public void unbind(T target) {
    target.mCardName = null;
    target.mPrice = null;
    target.mValidDate = null;
    target.mRemaining = null;
    target.mBeginDate = null;
    target.mEndDate = null;
    target.mNumber = null;
    target.mAdd = null;
    target.mWorkers = null;
    target.mCardTimeContainer = null;
    target.mCardNumberContainer = null;
    target.mSellerContainer = null;
  }
}
