/*
 * Lists customer summaries, one inflated row per item, with a view holder whose fields are bound
 * by ButterKnife and filled from each response.
 */
package com.welralor.welralor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.CustomerSummaryResponse;
import com.welralor.welralor.util.PriceUtils;

public class CustomerListAdapter extends AbstractBaseAdapter<CustomerSummaryResponse>{

  /**
   * A new holder is bound to each freshly created row view; binding fails if the layout lacks any
   * of the six ids.
   */
  @Override public ViewHolder<?> onBindViewHolder(View view, int viewType) {
    CustomerSummaryViewHolder holder = new CustomerSummaryViewHolder();
    ButterKnife.bind(holder, view);
    return holder;
  }

  @Override public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup container) {
    return inflater.inflate(R.layout.layout_customer_summary_list_item, container, false);
  }

  class CustomerSummaryViewHolder extends ViewHolder<CustomerSummaryResponse>{

    @Bind(R.id.name) TextView name;
    @Bind(R.id.phone) TextView phone;
    @Bind(R.id.carNumber) TextView carNumber;
    @Bind(R.id.type) TextView customerType;
    @Bind(R.id.isVIP) TextView isVIP;
    @Bind(R.id.total) TextView total;

    @Override public void onConfigViews(int position, CustomerSummaryResponse item, int type) {

      name.setText(item.name);
      phone.setText(item.phone);
      customerType.setText(item.type);
      // The VIP flag chooses both the yes or no label and whether the VIP indicator appears at the
      // end of the text, where 0 removes it.
      isVIP.setText(mContext.getString(item.isVIP ? R.string.label_yes : R.string.label_no));
      isVIP.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isVIP ? R.drawable.ic_vip_indicator : 0, 0);
      // The total goes through PriceUtils.roundingPrice before it is placed into the price label.
      total.setText(mContext.getString(R.string.label_price, PriceUtils.roundingPrice(item.total)));
      carNumber.setText(item.carNumber);
    }
  }
}
