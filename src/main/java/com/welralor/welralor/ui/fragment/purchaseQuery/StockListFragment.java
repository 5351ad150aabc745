/*
 * Shows a paged list of stock records, filtered by time range or stock status, with a horizontal
 * filter bar, a list and a running count. Filter taps, pull gestures and an update broadcast set
 * mIsRefresh, mCurrentPage, mTime and mStatus, then call load, which requests one page of 20 from
 * the web service. onComplete reads mIsRefresh to replace or append the rows, and onError reads it
 * to undo a page step, so these fields must be set before load runs.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SimpleCategory;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.StockListResponse;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.adapter.StockListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class StockListFragment extends BaseFragement implements
        SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<StockListResponse>>, TaskFragment.OnTaskErrorListener, OnCategorySelectedListener {


    /**
     * Time values sent as the time argument; the first four filter entries pick among them in
     * onCategorySelected.
     */
    private static final int TIME_TODAY        = 0;
    private static final int TIME_YESTERDAY    = 1;
    private static final int TIME_RECENT_7_DAYS = 7;
    private static final int TIME_RECENT_15_DAYS = 15;


    private static final int STATUS_NOT_IN_STOCK    = 0;
    private static final int STATUS_IN_STOCK        = 1;


    @Bind(R.id.pull)        SwipyRefreshLayout mPull;
    @Bind(R.id.filters)     RecyclerView       mFilters;
    @Bind(R.id.list)        ListView           mList;
    @Bind(R.id.total)       TextView           mTotal;


    private SecondCategoryListAdapter mFilterAdapter = new SecondCategoryListAdapter();
    private StockListAdapter          mAdapter       = new StockListAdapter();
    private int                       mCurrentPage   = 1;
    private Integer                   mTime          = TIME_TODAY;
    private Integer                   mStatus;
    /**
     * True when the pending load should replace the rows, false when it appends the next page;
     * onComplete and onError read it.
     */
    private boolean                   mIsRefresh     = true;







    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and dropped in onDestroy, so the receiver follows the fragment's
        // life rather than its view's and keeps listening while the view is torn down and rebuilt.
        LocalBroadcastManager
                .getInstance(getContext())
                .registerReceiver(mUpdateReceiver, Broadcasts.FILTER_STOCK_UPDATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager
                .getInstance(getContext())
                .unregisterReceiver(mUpdateReceiver);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_stock_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mFilters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mFilters.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnCategorySelectedClickListener(this);
        mPull.setOnRefreshListener(this);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters are fields and survive a rebuilt view, so filling only when empty stops
        // entries being added twice, and checking entry 0 matches the default of today with no
        // status.
        if (mFilterAdapter.getItemCount() == 0) {
            String[] filterNames = getResources().getStringArray(R.array.stock_filters);
            for (int i = 0; i < filterNames.length; i++) {
                SimpleCategory category = new SimpleCategory(i, filterNames[i], null);
                mFilterAdapter.addData(category);
            }
            mFilterAdapter.setChecked(true, 0);
        }

        // A first visit loads page 1 with the loading indicator; when rows are already held, as
        // after returning to this fragment, nothing reloads.
        if (mAdapter.getCount() == 0) {
            load(true);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection mode) {
        // A pull from the top restarts at page 1 and replaces the rows; a pull from the bottom
        // asks for the next page and appends, so page 2 becomes 3.
        if (mode == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mCurrentPage = 1;
        }
        else {
            mIsRefresh = false;
            mCurrentPage += 1;
        }

        load(false);
    }

    /**
     * Opens the detail for the tapped row by its adapter id; this expects the fragment to sit two
     * levels below a PurchaseQueryFragment, and the cast fails otherwise.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((PurchaseQueryFragment)(getParentFragment().getParentFragment())).showStockDetail(id);
    }

    private void load(boolean showLoadingIndicator) {
        TaskFragment.startTask(getActivity(),
                mWelraLorWebService.stocks(mTime, mStatus, 20, mCurrentPage),
                this, this, showLoadingIndicator, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<StockListResponse> result) {
        // The spinner stops whether or not a body came back; a null body leaves the rows,
        // direction and count unchanged.
        mPull.setRefreshing(false);
        StockListResponse body = result.data;
        if (body != null) {
            if (mIsRefresh) {
                mAdapter.setData(body.stocks);
            }
            else {
                mAdapter.addData(body.stocks);
            }
            // Bottom pulls stay enabled only while pages remain: page 2 of 5 gives BOTH, page 5 of
            // 5 gives TOP only.
            mPull.setDirection(body.currentPage < body.totalPage ?
                    SwipyRefreshLayoutDirection.BOTH : SwipyRefreshLayoutDirection.TOP);
            mTotal.setText(getString(R.string.label_total_orders, mAdapter.getCount()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed next-page load steps the page back so the next bottom pull asks for it again:
        // page 3 fails, mCurrentPage returns to 2, and the next pull requests 3.
        if (!mIsRefresh) mCurrentPage--;
        mPull.setRefreshing(false);
        mDefaultTaskErrorHandler.onError(e);
    }


    /**
     * A write reloads the list with the current filters from its first page and replaces it, as a
     * new filter does.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            mIsRefresh = true;
            mCurrentPage = 1;
            load(false);
        }
    };

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category selectedCategory) {
        // Ids are the indexes of R.array.stock_filters set in onActivityCreated; 0 to 3 pick a
        // time and clear the status, 4 and 5 pick a status and clear the time, and any other id
        // keeps both but still reloads.
        switch ((int)selectedCategory.getCategoryId()) {
            case 0:
                mTime = TIME_TODAY;
                mStatus = null;
                break;

            case 1:
                mTime = TIME_YESTERDAY;
                mStatus = null;
                break;

            case 2:
                mTime = TIME_RECENT_7_DAYS;
                mStatus = null;
                break;

            case 3:
                mTime = TIME_RECENT_15_DAYS;
                mStatus = null;
                break;

            case 4:
                mTime = null;
                mStatus = STATUS_NOT_IN_STOCK;
                break;

            case 5:
                mTime = null;
                mStatus = STATUS_IN_STOCK;
                break;
        }
        // a new filter replaces the list from its first page
        mIsRefresh = true;
        mCurrentPage = 1;
        load(true);
    }
}
