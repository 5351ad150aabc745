/*
 * Lists the appointments for one chosen day, showing either open appointments or all the others.
 * Every item handed to setData or addData goes into mOriginalData. A Filter then copies the items
 * matching the selected date and mode into the adapter's visible collection, and it reruns
 * whenever the data, date or mode changes. Each row shows the time, customer, phone, car number
 * and a status label.
 */
package com.welralor.welralor.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.AppointResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppointListAdapter extends AbstractBaseAdapter<AppointResponse> {

    private boolean mIsAppoint;
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Full unfiltered list. It is a copy-on-write list because performFiltering reads it on a
     * worker thread while setData and addData may change it from the caller's thread.
     */
    private List<AppointResponse> mOriginalData = new CopyOnWriteArrayList<>();
    private Filter mFilter = new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Calendar calendar = Calendar.getInstance();
            List<AppointResponse> result = new ArrayList<>();
            for (AppointResponse data : mOriginalData) {
                calendar.setTimeInMillis(data.date * 1000L);
                if (mYear == calendar.get(Calendar.YEAR)
                        && (mMonth == (calendar.get(Calendar.MONTH) + 1))
                        && (mDay == calendar.get(Calendar.DAY_OF_MONTH))) {
                    // Appointment mode keeps only STATUS_APPOINT items; the other mode keeps every
                    // other status.
                    if ((mIsAppoint && AppointResponse.STATUS_APPOINT == data.status)
                            || (!mIsAppoint && AppointResponse.STATUS_APPOINT != data.status)) {
                        result.add(data);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.count = result.size();
            results.values = result;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and replaces the visible collection in place, the same one
            // that getCount and getItem read.
            getData().clear();
            getData().addAll((List) results.values);
            notifyDataSetChanged();
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, int type, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_appoint_list_item, parent, false);
    }

    @Override
    public ViewHolder<?> onBindViewHolder(View root, int type) {
        AppointViewHolder holder = new AppointViewHolder();
        ButterKnife.bind(holder, root);
        return holder;
    }

    @Override
    public void setData(Collection<? extends AppointResponse> data) {
        // Clears both the visible and the full list before adding, so old items cannot reappear
        // after the next filter run.
        getData().clear();
        mOriginalData.clear();
        addData(data);
    }

    @Override
    public void addData(Collection<? extends AppointResponse> data) {
        if (data != null) {
            mOriginalData.addAll(data);
        }
        // Filtering is asynchronous, so the notify below still sees the old visible list; the new
        // rows arrive when publishResults runs.
        mFilter.filter("");
        notifyDataSetChanged();
    }

    public void setIsAppoint(boolean isAppoint) {
        mIsAppoint = isAppoint;
        mFilter.filter("");
    }

    public void setDate(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mFilter.filter("");
    }

    class AppointViewHolder extends ViewHolder<AppointResponse> {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.nameContainer)
        LinearLayout nameContainer;
        @Bind(R.id.carNumber)
        TextView carNumber;
        @Bind(R.id.status)
        TextView status;

        @Override
        public void onConfigViews(int position, AppointResponse data, int viewType) {
            // TEMP_DATE is a shared Date, so it is set right before being formatted.
            Constants.TEMP_DATE.setTime(data.date * 1000L);
            time.setText(Constants.TIME_FORMAT.format(Constants.TEMP_DATE));
            ((GradientDrawable) nameContainer.getBackground()).setColor(Color.parseColor("#5a668c"));
            name.setText(data.name);
            phone.setText(data.phone);
            carNumber.setText(data.carNumber);

            int statusRes = 0;
            switch (data.status) {
                case AppointResponse.STATUS_APPOINT:
                    statusRes = R.string.label_appoint_status_appoint;
                    break;
                case AppointResponse.STATUS_EXPIRED:
                    statusRes = R.string.label_appoint_status_expired;
                    break;
                case AppointResponse.STATUS_COMPLETE:
                    statusRes = R.string.label_appoint_status_complete;
                    break;
                case AppointResponse.STATUS_CANCELED:
                    statusRes = R.string.label_appoint_status_canceled;
                    break;
                default:
                    break;
            }
            // Status codes outside the four known ones leave the label's text unchanged.
            if (0 != statusRes) {
                status.setText(statusRes);
            }
        }
    }
}
