/*
 * Lists work orders page by page, narrowed by a tab row for order type and a horizontal filter bar
 * for time range, customer keyword or worker, and sends a tapped order to the sibling detail pane.
 * Tabs, filters, dialog results and pull gestures update mType, mTime, mKeyword, mWorkerId,
 * mIsRefresh and mPage, then call load, which requests 20 works from the web service. onComplete
 * uses mIsRefresh to replace or append rows and sets whether more pages can be pulled, while
 * onError undoes a page step.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SimpleCategory;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.WorkListResponse;
import com.welralor.welralor.model.response.WorkResponse;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.adapter.WorkListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.InputDialogFragment;
import com.welralor.welralor.ui.fragment.WorkerListDialogFragment;
import com.welralor.welralor.util.task.TaskFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class QueryOrderContentFragment extends BaseFragement implements
        RadioGroup.OnCheckedChangeListener, OnCategorySelectedListener, SwipyRefreshLayout.OnRefreshListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<WorkListResponse>>, AdapterView.OnItemClickListener, TaskFragment.OnTaskErrorListener,
        WorkerListDialogFragment.OnWorkerSelectedListener, InputDialogFragment.OnInputListener {

    /**
     * Order type values passed to the web service; onCheckedChanged picks one per tab, with the
     * in-progress tab sending TYPE_STASH and the canceled tab sending TYPE_RETURN.
     */
    public static final int TYPE_ALL      = 0;
    public static final int TYPE_FINISH   = 1;
    public static final int TYPE_RETURN   = 2;
    public static final int TYPE_STASH    = 3;
    public static final int TYPE_CREDIT   = 4;

    public static final int TIME_TODAY         = 0;
    public static final int TIME_YESTERDAY     = 1;
    public static final int TIME_RECENT_7_DAYS = 7;
    public static final int TIME_RECENT_15_DAYS = 15;

    @Bind(R.id.pull)             SwipyRefreshLayout mPull;
    @Bind(R.id.tab)              RadioGroup         mTab;
    @Bind(R.id.filter)           RecyclerView       mFilter;
    @Bind(R.id.workList)         ListView           mWorkLists;
    @Bind(R.id.total)            TextView           mTotal;
    private boolean                   mIsRefresh            = true;
    private SecondCategoryListAdapter mSearchFilterAdapter  = new SecondCategoryListAdapter();
    private WorkListAdapter           mWorkListAdapter      = new WorkListAdapter();
    /**
     * load reads mType, mTime, mKeyword and mWorkerId on every request; a tab sets only the type,
     * and the filter bar sets exactly one of time, keyword or worker, clearing the other two.
     */
    private Integer                   mType                 = TYPE_ALL;
    private Integer                   mTime                 = TIME_TODAY;
    private String                    mKeyword;
    private Long                      mWorkerId;

    /**
     * Next page to request; load resets it to 1 whenever mIsRefresh is true, so callers that start
     * over need only set that flag.
     */
    private int                       mPage   = 1;




    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_query_order_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mTab.setOnCheckedChangeListener(this);
        mFilter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is a field and outlives the view, so the entries are added only once, and
        // entry 0, today, is checked to match mTime's default.
        if (mSearchFilterAdapter.getItemCount() == 0) {
            String[] filterNames = getResources().getStringArray(R.array.query_order_filters);
            for (int i = 0; i < filterNames.length; i++) {
                SimpleCategory category = new SimpleCategory(i, filterNames[i], null);
                mSearchFilterAdapter.addData(category);
            }
            mSearchFilterAdapter.setChecked(true, 0);
        }
        mSearchFilterAdapter.setOnCategorySelectedClickListener(this);
        mFilter.setAdapter(mSearchFilterAdapter);
        mWorkLists.setAdapter(mWorkListAdapter);
        mWorkLists.setOnItemClickListener(this);
        mPull.setOnRefreshListener(this);
    }

    /**
     * Checking a different tab makes the RadioGroup call onCheckedChanged, which reloads; the view
     * must already be bound, since mTab is null before onViewCreated.
     */
    public void checkTab(int id) {
        Log.e("Alex", id + " ");
        mTab.check(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads page 1 with the indicator only when no rows are held, so returning to a list that
        // already has rows does not refetch.
        if (mWorkListAdapter.getCount() == 0) {
            load(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the five tabs leaves mType as it was but still reloads.
        switch (checkedId) {
            case R.id.tabAll:
                mType = TYPE_ALL;
                break;
            case R.id.tabInProgress:
                mType = TYPE_STASH;
                break;
            case R.id.tabFinish:
                mType = TYPE_FINISH;
                break;
            case R.id.tabCanceled:
                mType = TYPE_RETURN;
                break;
            case R.id.tabCredit:
                mType = TYPE_CREDIT;
                break;
        }
        mIsRefresh = true;
        load(true);
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category selectedCategory) {
        // Ids are indexes into R.array.query_order_filters; 0 to 3 reload at once, while 4 and 5
        // only open a dialog, and the reload follows in onInputComplete or onWorkerSelected once
        // the user picks.
        switch ((int)selectedCategory.getCategoryId()) {
            case 0:
                mIsRefresh = true;
                mTime = TIME_TODAY;
                mKeyword = null;
                mWorkerId = null;
                load(true);
                break;

            case 1:
                mIsRefresh = true;
                mTime = TIME_YESTERDAY;
                mKeyword = null;
                mWorkerId = null;
                load(true);
                break;

            case 2:
                mIsRefresh = true;
                mTime = TIME_RECENT_7_DAYS;
                mKeyword = null;
                mWorkerId = null;
                load(true);
                break;

            case 3:
                mIsRefresh = true;
                mTime = TIME_RECENT_15_DAYS;
                mKeyword = null;
                mWorkerId = null;
                load(true);
                break;

            case 4:
                new InputDialogFragment().show(getChildFragmentManager(), "Input", R.string.hint_customer_phone_or_car_number,
                        R.string.title_filter_by_customer, 0, this);
                break;

            case 5:
                new WorkerListDialogFragment().show(getChildFragmentManager(), "WorkerList", this);
                break;
        }
    }

    /**
     * Page size is fixed at 20 and pages start at 1; a load that replaces the list starts again
     * from page 1.
     */
    private void load(boolean showLoadingIndicator) {
        if (mIsRefresh) {
            mPage = 1;
        }
        TaskFragment.startTask(getActivity(),
                mWelraLorWebService.workList(mType, mTime, mKeyword, mWorkerId, 20, mPage),
                this, this, showLoadingIndicator, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection mode) {
        // A top pull restarts at page 1; a bottom pull appends the next page, turning page 1 into
        // 2, and load keeps that number because mIsRefresh is false.
        if (mode == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh = true;
            mPage = 1;
        }
        else {
            mIsRefresh = false;
            mPage += 1;
        }

        load(false);
    }

    @Override
    public void onComplete(ResponseWrapper<WorkListResponse> result) {
        mPull.setRefreshing(false);
        WorkListResponse body = result.data;
        if (body != null) {
            if (mIsRefresh) {
                mWorkListAdapter.setData(body.works);
            }
            else {
                mWorkListAdapter.addData(body.works);
            }
            // Bottom pulls stay possible only while pages remain: page 1 of 3 gives BOTH, page 3
            // of 3 gives TOP only.
            mPull.setDirection(body.currentPage < body.totalPage ?
                    SwipyRefreshLayoutDirection.BOTH : SwipyRefreshLayoutDirection.TOP);
            mTotal.setText(getString(R.string.label_total_orders, mWorkListAdapter.getCount()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Finds the detail pane that QueryOrderFragment places in R.id.orderDetail and shows the
        // tapped work by its id; this needs the parent to hold that pane.
        WorkResponse item = (WorkResponse) parent.getItemAtPosition(position);
        ((WorkDetailFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.orderDetail))
            .showWork(item.id);
    }

    @Override
    public void onError(Throwable e) {
        // A failed append steps the page back, so after page 4 fails mPage is 3 and the next
        // bottom pull asks for 4 again.
        if (!mIsRefresh) mPage--;
        mPull.setRefreshing(false);
        mDefaultTaskErrorHandler.onError(e);
    }

    @Override
    public void onWorkerSelected(WorkerResponse worker) {
        mIsRefresh = true;
        mTime = null;
        mKeyword = null;
        mWorkerId = worker.id;
        load(true);
    }

    @Override
    public void onInputComplete(int requestCode, CharSequence content) {
        mIsRefresh = true;
        mTime = null;
        // requestCode is ignored; the typed text becomes the keyword and clears time and worker,
        // keeping the selected tab's type.
        mKeyword = content.toString();
        mWorkerId = null;
        load(true);
    }
}
