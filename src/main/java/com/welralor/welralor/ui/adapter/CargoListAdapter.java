package com.welralor.welralor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.CargoResponse;

public class CargoListAdapter extends AbstractBaseAdapter<CargoResponse> {

  @Override public ViewHolder<?> onBindViewHolder(View view, int viewType) {
    PurchaseViewHolder purchaseViewHolder = new PurchaseViewHolder();
    ButterKnife.bind(purchaseViewHolder, view);
    return purchaseViewHolder;
  }

  @Override public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup container) {
    return inflater.inflate(R.layout.layout_purchase_list_item, container, false);
  }

  /**
   * The row id is the cargo's own id, not its position in the list.
   */
  @Override public long getItemId(int position) {
    return getItem(position).id;
  }

  public class PurchaseViewHolder extends ViewHolder<CargoResponse> {

    @Bind(R.id.orderNumberAndDate) TextView orderNumberAndDate;
    @Bind(R.id.supplierName) TextView supplierName;
    @Bind(R.id.contactNameAndPhone) TextView contactNameAndPhone;
    @Bind(R.id.status) TextView status;

    @Override public void onConfigViews(int position, CargoResponse item, int type) {

      // createdAt is a long in seconds, so the product is taken in long arithmetic; seconds times
      // 1000 exceeds the int range for current times, for example 1,500,000,000 × 1000. The shared
      // Constants.TEMP_DATE is set immediately before the format reads it.
      Constants.TEMP_DATE.setTime(item.createdAt * 1000);

      orderNumberAndDate.setText(String.format("%s\n%s", item.purchaseNumber, Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE)));
      supplierName.setText(item.supplerName);
      contactNameAndPhone.setText(String.format("%s\n%s", item.contact, item.phone));

      // Only statuses 4 and 5 have a label here; any other status shows none.
      switch (item.status) {
        case CargoResponse.RECEIPT_STATUS_SUBMIT: {
          status.setText(R.string.label_receipt_status_submit);
          break;
        }
        case CargoResponse.RECEIPT_STATUS_IN_PROGRESS: {
          status.setText(R.string.label_receipt_status_in_progress);
          break;
        }
        default: {
          status.setText(null);
          break;
        }
      }
    }
  }
}
