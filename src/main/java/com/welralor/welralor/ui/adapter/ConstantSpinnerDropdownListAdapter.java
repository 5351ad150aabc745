/*
 * Feeds a fixed list of character sequences, taken from a list or from a string-array resource,
 * into dropdown rows that each consist of a single TextView.
 */
package com.welralor.welralor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralor.welralor.R;

import java.util.Arrays;
import java.util.List;

public class ConstantSpinnerDropdownListAdapter extends AbstractBaseAdapter<CharSequence> {

  /**
   * constantEntity is used as a string-array resource id; its entries become the rows in resource
   * order.
   */
  public ConstantSpinnerDropdownListAdapter(Context context, int constantEntity) {
    this(Arrays.asList(context.getResources().getStringArray(constantEntity)));
  }

  public ConstantSpinnerDropdownListAdapter(List<? extends CharSequence> data) {
    // A null list leaves the adapter empty instead of failing.
    if (data != null) getData().addAll(data);
  }

  @Override public ViewHolder<?> onBindViewHolder(View view, int viewType) {

    DropdownViewHolder viewHolder = new DropdownViewHolder();
    // The inflated layout's root is cast directly, so it must be a TextView.
    viewHolder.name = (TextView) view;

    return viewHolder;
  }

  @Override public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup container) {
    return inflater.inflate(R.layout.layout_drop_down_list_item, container, false);
  }

  private class DropdownViewHolder extends ViewHolder<CharSequence> {

    public TextView name;

    @Override public void onConfigViews(int position, CharSequence item, int type) {
      name.setText(item);
    }
  }
}
