/*
 * Lists stock orders from StockResponse entries on top of AbstractBaseAdapter. onCreateView
 * inflates the row, onBindViewHolder creates a StockViewHolder and binds its views, and
 * onConfigViews fills them with number and time, supplier, contact and phone, and two status
 * labels picked by status code.
 */
package com.welralor.welralor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.StockResponse;

public class StockListAdapter extends AbstractBaseAdapter<StockResponse> {


    @Override
    public ViewHolder<?> onBindViewHolder(View convertView, int viewType) {
        StockViewHolder viewHolder = new StockViewHolder();
        ButterKnife.bind(viewHolder, convertView);
        return viewHolder;
    }

    /**
     * Uses the record's own id as the row id rather than its position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_stock_list_item, parent, false);
    }

    public class StockViewHolder extends ViewHolder<StockResponse> {

        @Bind(R.id.orderNumberAndDate)
        TextView orderNumberAndDate;

        @Bind(R.id.supplierName)
        TextView supplierName;

        @Bind(R.id.contactNameAndPhone)
        TextView contactNameAndPhone;

        @Bind(R.id.stockStatus)
        TextView stockStatus;

        @Bind(R.id.receiptStatus)
        TextView receiptStatus;


        @Override
        public void onConfigViews(int position, StockResponse entity, int viewType) {

            // createdAt holds seconds; multiplying by the long literal 1000L gives the
            // milliseconds Date expects and keeps the product in long arithmetic, so 1,500,000,000
            // becomes 1,500,000,000,000. TEMP_DATE is a shared Date from Constants, so it is
            // formatted right after being set.
            Constants.TEMP_DATE.setTime(entity.createdAt * 1000L);
            String time = Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE);

            // The newline puts the stock number on the first line and the time on the second.
            orderNumberAndDate.setText(String.format("%s\n%s", entity.stockNumber, time));

            supplierName.setText(entity.supplierName);

            contactNameAndPhone.setText(String.format("%s\n%s", entity.contact, entity.phone));

            switch (entity.status) {
                case StockResponse.STATUS_COMPLETE:
                    receiptStatus.setText(R.string.label_stock_receipt_status_submit);
                    break;
                case StockResponse.STATUS_CREDIT:
                    receiptStatus.setText(R.string.label_stock_receipt_status_credit);
                    break;
                case StockResponse.STATUS_IN_PROGRESS:
                    receiptStatus.setText(R.string.label_stock_receipt_status_in_progress);
                    break;
            }

            switch (entity.stockStatus) {
                case StockResponse.STOCK_STATUS_NOT_IN_STOCK:
                    stockStatus.setText(R.string.label_stock_status_not_in_stock);
                    break;
                case StockResponse.STOCK_STATUS_IN_STOCK:
                    stockStatus.setText(R.string.label_stock_status_in_stock);
                    break;
            }
        }
    }

}
