/*
 * Binds the dialog's product name, count field and three buttons to AddCargoDialogFragment's
 * fields by id. The minus, plus and add buttons each get a debounced listener, and all three call
 * the fragment's single onClick. The count field gets no listener here, because the fragment
 * attaches its own text watcher. unbind clears all five fields so the fragment stops holding the
 * dialog's views.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class AddCargoDialogFragment$$ViewBinder<T extends AddCargoDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productName, "field 'mProductName'");
    target.mProductName = finder.<TextView>castView(view, R.id.productName, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.minus, "field 'mMinus' and method 'onClick'");
    target.mMinus = finder.<Button>castView(view, R.id.minus, "field 'mMinus'");
    // onClick tells the buttons apart by view id, so the same call serves minus, plus and add.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.<EditText>castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.plus, "field 'mPlus' and method 'onClick'");
    target.mPlus = finder.<Button>castView(view, R.id.plus, "field 'mPlus'");
    // Same shared handler as minus; the id passed in decides that the count goes up.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.<Button>castView(view, R.id.add, "field 'mAdd'");
    // The add button also ends in onClick, where the count is checked before the item is handed
    // on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Each of the five bound fields is cleared, including the count field, which had no listener
   * here.
   */
  @Override public void unbind(T target) {
    target.mProductName = null;
    target.mMinus = null;
    target.mCount = null;
    target.mPlus = null;
    target.mAdd = null;
  }
}
