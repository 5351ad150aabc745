/*
 * Lists work orders from WorkResponse entries on top of AbstractBaseAdapter. onCreateView inflates
 * the row, and onBindViewHolder creates a QueryOrderViewHolder and binds its views. onConfigViews
 * writes the work number with its time, customer with phone, car number, rounded price, order type
 * and status text.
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
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.model.response.WorkResponse;
import com.welralor.welralor.util.PriceUtils;

public class WorkListAdapter extends AbstractBaseAdapter<WorkResponse> {


    @Override
    public ViewHolder<?> onBindViewHolder(View convertView, int viewType) {
        QueryOrderViewHolder viewHolder = new QueryOrderViewHolder();
        ButterKnife.bind(viewHolder, convertView);
        return viewHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_work_list_item, parent, false);
    }

    public class QueryOrderViewHolder extends ViewHolder<WorkResponse> {

        @Bind(R.id.orderNumberAndDate)
        TextView orderNumberAndDate;

        @Bind(R.id.customerAndPhone)
        TextView customerAndPhone;

        @Bind(R.id.carNumber)
        TextView carNumber;

        @Bind(R.id.price)
        TextView price;

        @Bind(R.id.type)
        TextView orderType;

        @Bind(R.id.status)
        TextView status;

        @Override
        public void onConfigViews(int position, WorkResponse entity, int viewType) {

            // time is in seconds; the long literal turns it into milliseconds in long arithmetic
            // before it is set on the shared TEMP_DATE, which is formatted at once.
            Constants.TEMP_DATE.setTime(entity.time * 1000L);
            String time = Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE);

            orderNumberAndDate.setText(String.format("%s\n%s", entity.workNumber, time));

            customerAndPhone.setText(String.format("%s\n%s", entity.name, entity.phone));

            carNumber.setText(entity.carNumber);

            // The price is rounded with PriceUtils.roundingPrice before it is placed into the
            // label_price format string.
            price.setText(mContext.getString(R.string.label_price,PriceUtils.roundingPrice(entity.price)));

            // Only TYPE_STANDARD gets the standard label; every other type value shows the card
            // order label.
            orderType.setText(WorkResponse.TYPE_STANDARD == entity.type ? R.string.label_order_type_standard : R.string.label_order_type_card_order);

            // Because s starts as null, a status outside the four listed cases passes null to
            // setText, which leaves the status view empty.
            String s = null;
            switch (entity.status) {
                case SharedConstants.ORDER_STATUS_NORMAL:
                    s = mContext.getString(R.string.label_order_status_normal);
                    break;
                case SharedConstants.ORDER_STATUS_STASH:
                    s = mContext.getString(R.string.label_order_status_stash);
                    break;
                case SharedConstants.ORDER_STATUS_CREDIT:
                    s = mContext.getString(R.string.label_order_status_credit);
                    break;
                case SharedConstants.ORDER_STATUS_RETURN:
                    s = mContext.getString(R.string.label_order_status_return);
                    break;
            }

            status.setText(s);

        }
    }
}
