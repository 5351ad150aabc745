/*
 * Shows a paged list of customer summaries, filtered either by a time range or by a keyword.
 * Filters come from a string array, and choosing one reloads from the first page, while the last
 * filter opens an input dialog for a phone or car number. Pulling down refreshes the list and
 * pulling up loads the next page. Results go to onComplete, which replaces or appends rows
 * depending on mIsRefresh and allows pulling up only while pages remain. onError gives back the
 * page of a failed pull. Tapping a customer hands its id to the parent VIPFragment.
 */
package com.welralor.welralor.ui.fragment.vip;

import android.os.Bundle;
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
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SimpleCategory;
import com.welralor.welralor.model.response.CustomerSummaryListResponse;
import com.welralor.welralor.model.response.CustomerSummaryResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.adapter.CustomerListAdapter;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.InputDialogFragment;
import com.welralor.welralor.util.task.TaskFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class CustomerSummaryFragment extends BaseFragement implements OnCategorySelectedListener, InputDialogFragment.OnInputListener, SwipyRefreshLayout.OnRefreshListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<CustomerSummaryListResponse>>, TaskFragment.OnTaskErrorListener, AdapterView.OnItemClickListener {

    /**
     * These values are passed as-is as the time argument of customerSummaryList. mTime is null
     * instead when searching by keyword.
     */
    public static final int TIME_ALL = -1;
    public static final int TIME_TODAY = 0;
    public static final int TIME_YESTERDAY = 1;
    public static final int TIME_RECENT_7_DAYS = 7;
    public static final int TIME_RECENT_30_DAYS = 30;

    @Bind(R.id.filters)
    RecyclerView mFilters;
    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.pull)
    SwipyRefreshLayout mPull;
    @Bind(R.id.total)
    TextView mTotal;

    private SecondCategoryListAdapter mFiltersAdapter;
    private CustomerListAdapter mAdapter;
    private String mKeyword;
    /**
     * mTime is null while a keyword search is active, and otherwise holds one of the TIME
     * constants.
     */
    private Integer mTime;
    /**
     * The page index is one-based, and together with mIsRefresh it decides whether a result
     * replaces the rows or is appended to them.
     */
    private int mPageIndex;
    private boolean mIsRefresh;

    /**
     * The adapters are created once per fragment instance, so a recreated view reuses their
     * contents. This is why onActivityCreated fills the filters only when the filter adapter is
     * empty.
     */
    public CustomerSummaryFragment() {
        mFiltersAdapter = new SecondCategoryListAdapter();
        mAdapter = new CustomerListAdapter();
        mPageIndex = 1;
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_vip_query_customer, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstance) {
        super.onViewCreated(root, savedInstance);

        ButterKnife.bind(this, root);

        mFilters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mFilters.setAdapter(mFiltersAdapter);
        mFiltersAdapter.setOnCategorySelectedClickListener(this);

        mPull.setOnRefreshListener(this);

        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each filter's array index becomes its category id, which is what onCategorySelected
        // switches on, so the array's order must match cases 0 to 5.
        if (mFiltersAdapter.getItemCount() == 0) {
            String[] filtersName = getResources().getStringArray(R.array.customer_summary_filters);
            for (int index = 0; index < filtersName.length; index++) {
                mFiltersAdapter.addData(new SimpleCategory(index, filtersName[index], null));
            }

            mFiltersAdapter.setChecked(true, 0);
        }
    }

    private void load(boolean showLoadingIndicator) {
        // a refresh always starts again from the first page
        if (mIsRefresh) mPageIndex = 1;
        // Pages hold 20 customers each. For example, starting from page 1, three pulls up request
        // pages 2, 3 and 4.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.customerSummaryList(mTime, mKeyword, 20, mPageIndex), this, this, showLoadingIndicator, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // Ids 0 to 4 clear the keyword, set a time range and reload from page 1. Id 5 loads
        // nothing itself and waits for onInputComplete. Any other id is ignored.
        switch ((int) category.getCategoryId()) {
            case 0:
                mIsRefresh = true;
                mKeyword = null;
                mTime = TIME_ALL;
                load(true);
                break;
            case 1:
                mIsRefresh = true;
                mKeyword = null;
                mTime = TIME_TODAY;
                load(true);
                break;
            case 2:
                mIsRefresh = true;
                mKeyword = null;
                mTime = TIME_YESTERDAY;
                load(true);
                break;
            case 3:
                mIsRefresh = true;
                mKeyword = null;
                mTime = TIME_RECENT_7_DAYS;
                load(true);
                break;
            case 4:
                mIsRefresh = true;
                mKeyword = null;
                mTime = TIME_RECENT_30_DAYS;
                load(true);
                break;
            case 5:
                new InputDialogFragment().show(getChildFragmentManager(), "Input", R.string.hint_customer_phone_or_car_number, R.string.title_filter_by_customer, 0, this);
                break;
        }
    }

    @Override
    public void onInputComplete(int requestId, CharSequence data) {
        // A keyword search sends a null time, so the two kinds of filter are never combined.
        mIsRefresh = true;
        mKeyword = data.toString();
        mTime = null;
        load(true);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The top direction restarts at page 1 and the bottom direction advances one page. No
        // loading indicator is shown, because the pull layout shows its own progress.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mPageIndex = 1;
        } else {
            mIsRefresh = false;
            mPageIndex++;
        }

        load(false);
    }

    @Override
    public void onComplete(ResponseWrapper<CustomerSummaryListResponse> result) {
        // The pull spinner is stopped first, so it also stops when the response carries no data.
        mPull.setRefreshing(false);

        CustomerSummaryListResponse response = result.data;
        if (result.data != null) {
            if (mIsRefresh) mAdapter.setData(response.customers);
            else mAdapter.addData(response.customers);

            // For example, on page 2 of 5 both directions are allowed. On page 5 of 5 only the top
            // one is, so no page past the last is requested.
            mPull.setDirection(response.currentPage < response.totalPage ? SwipyRefreshLayoutDirection.BOTH : SwipyRefreshLayoutDirection.TOP);

            // The total counts the rows loaded so far, not the number of customers on the server.
            mTotal.setText(getString(R.string.label_total_orders, mAdapter.getCount()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed bottom pull gives its page back, so the next one asks for it again.
        if (!mIsRefresh) mPageIndex--;
        mIsRefresh = true;
        mPull.setRefreshing(false);

        mDefaultTaskErrorHandler.onError(e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent fragment must be a VIPFragment for this cast to succeed, and it receives the
        // tapped customer's id.
        CustomerSummaryResponse customer = (CustomerSummaryResponse) parent.getItemAtPosition(position);
        ((VIPFragment) getParentFragment()).setCustomerId(customer.id);
    }
}
