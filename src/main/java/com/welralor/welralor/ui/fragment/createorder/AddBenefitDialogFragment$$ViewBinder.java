/*
 * Wires the add-benefit dialog's layout to its fragment. bind looks up four views by id and stores
 * them in the target's fields, and sends clicks on the minus, plus and add buttons to the target's
 * single onClick. unbind clears those fields.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralor.welralor.R;

public class AddBenefitDialogFragment$$ViewBinder<T extends AddBenefitDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id used here. DebouncingOnClickListener drops repeated clicks that arrive in
    // quick succession.
    view = finder.findRequiredView(source, R.id.minus, "field 'mMinus' and method 'onClick'");
    target.mMinus = finder.castView(view, R.id.minus, "field 'mMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.plus, "field 'mPlus' and method 'onClick'");
    target.mPlus = finder.castView(view, R.id.plus, "field 'mPlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field set in bind, so the target keeps no reference to the bound views.
    target.mMinus = null;
    target.mCount = null;
    target.mPlus = null;
    target.mAdd = null;
  }
}
