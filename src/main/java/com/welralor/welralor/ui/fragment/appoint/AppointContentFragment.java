/*
 * Shows the appointment list, with a horizontal strip of seven day filters and a tab that switches
 * between current and expired appointments. onViewCreated binds views and attaches listeners.
 * onActivityCreated builds the day strip once, triggers the first load and syncs the tab. load
 * sends the web request through TaskFragment, and the result comes back to onComplete or onError.
 * Pull-to-refresh and a local update broadcast reload the list without the loading indicator.
 * Tapping an item asks the sibling detail fragment to show it, and picking a day narrows the list
 * adapter to that date.
 */
package com.welralor.welralor.ui.fragment.appoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SimpleCategory;
import com.welralor.welralor.model.response.AppointResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.adapter.AppointListAdapter;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.Calendar;
import java.util.List;

public class AppointContentFragment extends BaseFragement implements RadioGroup.OnCheckedChangeListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<AppointResponse>>>, TaskFragment.OnTaskErrorListener, OnCategorySelectedListener, View.OnClickListener {
    /**
     * Both adapters are fields created with the fragment, so they and their data outlive view
     * recreation.
     */
    private SecondCategoryListAdapter mFilterAdapter = new SecondCategoryListAdapter();
    private AppointListAdapter mAdapter = new AppointListAdapter();
    @Bind(R.id.filters)
    RecyclerView mFilters;
    @Bind(R.id.tab)
    RadioGroup mTab;
    @Bind(R.id.appoints)
    GridView mAppoints;
    @Bind(R.id.pull)
    SwipeRefreshLayout mPull;
    @Bind(R.id.createAppoint)
    Button mCreateAppoint;

    /**
     * Reloads the list quietly whenever an appointment-update broadcast arrives, for example after
     * the detail fragment marks a customer as arrived.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load(false);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the receiver spans the
        // fragment's whole life rather than only its view.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mUpdateReceiver, Broadcasts.FILTER_APPOINT_UPDATE);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_appoint_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mTab.setOnCheckedChangeListener(this);
        mPull.setOnRefreshListener(this);
        mAppoints.setOnItemClickListener(this);
        mFilters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mFilters.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnCategorySelectedClickListener(this);
        mAppoints.setAdapter(mAdapter);
        mCreateAppoint.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter keeps its entries across view recreation, so this guard stops the strip from
        // filling a second time.
        if (mFilterAdapter.getItemCount() == 0) {
            Calendar calendar = Calendar.getInstance();
            // Builds seven entries from today onward. Entry i has id i, the formatted date as its
            // label and that day's epoch millis as its data. For example, i=0 is today and i=6 is
            // six days later.
            for (int i = 0; i < 7; i++) {
                // TEMP_DATE is a shared Date from Constants that is reused for formatting. It must
                // be set before format is called.
                Constants.TEMP_DATE.setTime(calendar.getTimeInMillis());
                SimpleCategory simpleCategory = new SimpleCategory(i, Constants.CHINESE_DATE_FORMAT.format(Constants.TEMP_DATE), calendar.getTimeInMillis());
                mFilterAdapter.addData(simpleCategory);
                calendar.add(Calendar.DATE, 1);
            }
            // Preselects the first entry, which is today.
            mFilterAdapter.setChecked(true, 0);
        }
        // Only an empty list triggers a load here, and it shows the indicator. A list that already
        // has data keeps it.
        if (mAdapter.getCount() == 0) {
            load(true);
        }
        // Applies the tab's current state to the adapter, because the listener is not called for
        // the state the group already holds. If no button is checked, the id is -1 and no case
        // matches.
        onCheckedChanged(mTab, mTab.getCheckedRadioButtonId());
    }

    private void load(boolean showLoadingIndicator) {
        // This fragment is both the completion and the error listener, so either outcome stops the
        // refresh spinner.
        TaskFragment.startTask(getActivity(),
                mWelraLorWebService.appoints(),
                this,
                this,
                showLoadingIndicator,
                mDefaultSessionExpireFilter,
                mDefaultErrorOccurFilter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the adapter's mode unchanged.
        switch (checkedId) {
            case R.id.tabAppoint:
                mAdapter.setIsAppoint(true);
                break;
            case R.id.tabExpiredAppoint:
                mAdapter.setIsAppoint(false);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppointResponse appointResponse = (AppointResponse) parent.getItemAtPosition(position);
        // Needs a parent fragment whose child manager holds an AppointDetailFragment in
        // R.id.appointDetail, as AppointFragment arranges.
        AppointDetailFragment appointDetailFragment = (AppointDetailFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.appointDetail);
        appointDetailFragment.showAppointId(appointResponse.id);
    }

    @Override
    public void onRefresh() {
        load(false);
    }

    @Override
    public void onComplete(ResponseWrapper<List<AppointResponse>> result) {
        // Stops the pull spinner before the data is replaced. onError does the same, so the
        // spinner never stays on after a request ends.
        mPull.setRefreshing(false);
        mAdapter.setData(result.data);
    }

    @Override
    public void onError(Throwable e) {
        mPull.setRefreshing(false);
        mDefaultTaskErrorHandler.onError(e);
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // The casts rely on the filter adapter holding only SimpleCategory entries whose data is a
        // Long of millis, as onActivityCreated builds them.
        SimpleCategory simpleCategory = (SimpleCategory) category;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((Long) simpleCategory.getData());
        // Calendar.MONTH counts from zero, so one is added. A date in March gives 2, which is
        // passed as 3.
        mAdapter.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUpdateReceiver);
    }

    @Override
    public void onClick(View v) {
        // Only the create button is handled. The dialog goes into this fragment's own child
        // manager under a fixed tag.
        switch (v.getId()) {
            case R.id.createAppoint:
                CreateAppointDialogFragment dialogFragment = new CreateAppointDialogFragment();
                dialogFragment.show(getChildFragmentManager(), "CreateAppointStep1");
                break;
        }
    }
}
