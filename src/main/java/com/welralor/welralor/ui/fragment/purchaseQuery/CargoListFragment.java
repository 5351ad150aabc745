/*
 * Lists cargo receipts page by page for a chosen time filter. A horizontal filter row built from a
 * string array sets mTime. A filter change, a pull from the top or an update broadcast each
 * restart at page 1 and replace the adapter data, while a pull from the bottom requests the next
 * page and appends it. load sends the request through TaskFragment with this fragment as both
 * completion and error listener, and those callbacks settle the refresh spinner, the pull
 * direction and the page counter. Tapping a row asks the grandparent PurchaseQueryFragment to show
 * that cargo's detail.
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
import com.welralor.welralor.model.response.CargoListResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.adapter.CargoListAdapter;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class CargoListFragment extends BaseFragement implements
        SwipyRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<CargoListResponse>>, TaskFragment.OnTaskErrorListener, OnCategorySelectedListener {

    /**
     * Time values passed to the cargoes request. onCategorySelected maps filter positions 0 to 3
     * onto them.
     */
    private static final int TIME_TODAY = 0;
    private static final int TIME_YESTERDAY = 1;
    private static final int TIME_RECENT_7_DAYS = 7;
    private static final int TIME_RECENT_15_DAYS = 15;

    @Bind(R.id.filters)
    RecyclerView mFilters;
    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.pull)
    SwipyRefreshLayout mPull;
    @Bind(R.id.total)
    TextView mTotal;

    private SecondCategoryListAdapter mFilterAdapter = new SecondCategoryListAdapter();
    private CargoListAdapter mAdapter = new CargoListAdapter();

    /**
     * The page to request next. It starts at 1 and moves with pulls and errors.
     */
    private int mCurrentPage = 1;
    private Integer mTime = TIME_TODAY;

    /**
     * Whether the next result replaces the list (true) or is appended (false). onError reads it to
     * undo a page increment.
     */
    private boolean mIsRefresh = true;

    /**
     * A cargo update broadcast reloads the list with the current time filter from its first page
     * and replaces it, as a new filter does.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mIsRefresh = true;
            mCurrentPage = 1;
            load(false);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts from onCreate to onDestroy, which is longer than the view exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mUpdateReceiver, Broadcasts.FILTER_CARGO_UPDATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUpdateReceiver);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_cargo_list, container, false);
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
        // Filters are built only while the adapter is empty, so a recreated view keeps them. Each
        // filter's id is its array index, and index 0 is checked to match the initial TIME_TODAY.
        if (mFilterAdapter.getItemCount() == 0) {
            String[] filterNames = getResources().getStringArray(R.array.cargo_filters);
            for (int i = 0; i < filterNames.length; i++) {
                SimpleCategory category = new SimpleCategory(i, filterNames[i], null);
                mFilterAdapter.addData(category);
            }
            mFilterAdapter.setChecked(true, 0);
        }

        // Skips the first load when the adapter already holds rows, for example after the view is
        // recreated.
        if (mAdapter.getCount() == 0) {
            load(true);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // TOP restarts at page 1. Any other direction loads the next page, for example page 2
        // after page 1.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mCurrentPage = 1;
        } else {
            mIsRefresh = false;
            mCurrentPage++;
        }
        load(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((PurchaseQueryFragment) getParentFragment().getParentFragment()).showCargoDetail(id);
    }

    private void load(boolean showLoadingIndicator) {
        // Requests 20 cargoes per page for the current mTime and mCurrentPage. This fragment
        // handles both success and error.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.cargoes(mTime, 20, mCurrentPage), this, this, showLoadingIndicator,
                mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<CargoListResponse> result) {
        mPull.setRefreshing(false);
        CargoListResponse data = result.data;
        if (data != null) {
            if (mIsRefresh) {
                mAdapter.setData(data.cargoes);
            } else {
                mAdapter.addData(data.cargoes);
            }
            // The bottom pull stays enabled only while more pages remain. For example, currentPage
            // 2 of totalPage 3 allows both directions, but 3 of 3 allows only the top.
            mPull.setDirection(data.currentPage < data.totalPage ? SwipyRefreshLayoutDirection.BOTH : SwipyRefreshLayoutDirection.TOP);
            // The total is the number of rows loaded so far, not a count reported by the server.
            mTotal.setText(getString(R.string.label_total_orders, mAdapter.getCount()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed append moves mCurrentPage back, so the next bottom pull asks for the same page
        // again. A failed refresh stays at page 1.
        if (!mIsRefresh) mCurrentPage--;
        mPull.setRefreshing(false);
        mDefaultTaskErrorHandler.onError(e);
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // An id outside 0 to 3 leaves mTime unchanged, but the list still reloads from page 1.
        switch ((int) category.getCategoryId()) {
            case 0:
                mTime = TIME_TODAY;
                break;
            case 1:
                mTime = TIME_YESTERDAY;
                break;
            case 2:
                mTime = TIME_RECENT_7_DAYS;
                break;
            case 3:
                mTime = TIME_RECENT_15_DAYS;
                break;
        }
        // a new filter replaces the list from its first page
        mIsRefresh = true;
        mCurrentPage = 1;
        load(true);
    }
}
