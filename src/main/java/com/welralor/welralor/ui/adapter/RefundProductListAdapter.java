/*
 * Lists products that can be refunded, each with a field where the user types how many to return.
 * addData wraps every response in a RefundProductResponseCountable copying id, sold count and
 * name, so each row carries its own currentCount. Every holder watches its own count field and
 * writes the parsed, clamped number back into the item it shows. The chosen quantities can then be
 * read from the items' currentCount.
 */
package com.welralor.welralor.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.RefundProductResponse;

import java.util.ArrayList;
import java.util.Collection;

public class RefundProductListAdapter extends AbstractBaseAdapter<RefundProductResponse> {

  @Override
  public ViewHolder<?> onBindViewHolder(View convertView, int viewType) {
    RefundProductViewHolder viewHolder = new RefundProductViewHolder();
    // The watcher is attached once, when the holder is created, so on a recycled row it writes
    // into whatever item the holder was last configured with.
    ButterKnife.bind(viewHolder, convertView);
    viewHolder.count.addTextChangedListener(viewHolder);
    return viewHolder;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
    return inflater.inflate(R.layout.layout_refund_product_list_item, parent, false);
  }

  @Override
  public void addData(Collection<? extends RefundProductResponse> vector) {
    // currentCount starts at the int default of 0 for every wrapped item. A null collection adds
    // nothing but is still passed on to the base adapter.
    ArrayList<RefundProductResponse> newList = new ArrayList<>();
    if (vector != null) {
      for (RefundProductResponse item : vector) {
        RefundProductResponseCountable refundProductResponseCountable = new RefundProductResponseCountable();
        refundProductResponseCountable.id = item.id;
        refundProductResponseCountable.count = item.count;
        refundProductResponseCountable.name = item.name;
        newList.add(refundProductResponseCountable);
      }
    }
    super.addData(newList);
  }

  class RefundProductViewHolder extends ViewHolder<RefundProductResponseCountable> implements TextWatcher {

    @Bind(R.id.name) TextView name;
    @Bind(R.id.count) EditText count;
    @Bind(R.id.totalCount) TextView totalCount;

    @Override
    public void onConfigViews(int position, RefundProductResponseCountable data, int viewType) {
      name.setText(data.name);
      totalCount.setText(mContext.getString(R.string.label_sold_product_count, data.count));
      // Setting the text here also fires onTextChanged, which writes the same value back through
      // the clamp.
      count.setText(String.valueOf(data.currentCount));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      try {
        // Clamps the typed value to the range 0 to the sold count: with a count of 5, typing 8
        // stores 5 and typing -3 stores 0. Empty or non-numeric text stores -1 instead.
        this.data.currentCount = Math.max(0, Math.min(Integer.parseInt(s.toString()), this.data.count));
      } catch (Exception e) {
        this.data.currentCount = -1;
        e.printStackTrace();
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  }

  /**
   * Adds the quantity chosen for refund to a refund product entry.
   */
  public class RefundProductResponseCountable extends RefundProductResponse {

    public int currentCount;

  }

}
