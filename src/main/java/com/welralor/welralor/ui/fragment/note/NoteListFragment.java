/*
 * Shows a paged note list that can be filtered by time, type or worker. Choosing a filter sets the
 * query state, resets to page 1 and calls load. A top pull reloads page 1, and a bottom pull
 * requests the next page. onComplete replaces or appends rows according to mIsRefresh, and onError
 * undoes the page step of a failed bottom pull. Tapping a row sends its note id to the detail
 * fragment held by the fragment two levels up.
 */
package com.welralor.welralor.ui.fragment.note;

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
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SimpleCategory;
import com.welralor.welralor.model.response.NoteListResponse;
import com.welralor.welralor.model.response.NoteResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.ui.adapter.NoteListAdapter;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.WorkerListDialogFragment;
import com.welralor.welralor.util.task.TaskFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class NoteListFragment extends BaseFragement
        implements OnCategorySelectedListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<NoteListResponse>>,
        TaskFragment.OnTaskErrorListener, SwipyRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener,
        WorkerListDialogFragment.OnWorkerSelectedListener {

    /**
     * These values are sent as the time query parameter. The recent-days value is 7, not the
     * filter's position.
     */
    private static final int TIME_TODAY = 0;
    private static final int TIME_YESTERDAY = 1;
    private static final int TIME_RECENT_7_DAYS = 7;

    @Bind(R.id.filters)
    RecyclerView mFilters;
    @Bind(R.id.noteList)
    ListView mNoteList;
    @Bind(R.id.pull)
    SwipyRefreshLayout mPull;
    @Bind(R.id.total)
    TextView mTotal;

    private SecondCategoryListAdapter mFilterAdapter = new SecondCategoryListAdapter();
    private NoteListAdapter mNoteListAdapter = new NoteListAdapter();
    /**
     * The boxed types let null stand for no constraint. Each filter sets one of these three and
     * nulls the other two.
     */
    private Integer mType;
    private Long mWorkerId;
    private Integer mTime = TIME_TODAY;
    /**
     * Pages start at 1, and each request asks for 20 rows.
     */
    private int mPage = 1;
    /**
     * When true, the next result replaces the list. When false, it is appended.
     */
    private boolean mIsRefresh = true;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_note_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mFilters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mFilters.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnCategorySelectedClickListener(this);

        mNoteList.setAdapter(mNoteListAdapter);
        mNoteList.setOnItemClickListener(this);
        mPull.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The filter ids are the array indices 0, 1, 2 and so on, and they must line up with the
        // cases in onCategorySelected. Filling only an empty adapter avoids duplicate filters when
        // this runs again.
        if (0 == mFilterAdapter.getItemCount()) {//init filter(category)
            final String[] filterNames = getResources().getStringArray(R.array.note_filters);
            for (int i = 0; i < filterNames.length; i++) {
                final SimpleCategory filter = new SimpleCategory(i, filterNames[i], null);
                mFilterAdapter.addData(filter);
            }
            // The first filter (today) is checked to match mTime's starting value of TIME_TODAY.
            mFilterAdapter.setChecked(true, 0);
        }

        if (0 == mNoteListAdapter.getCount()) {//init notes
            load(true);
        }
    }

    private void load(boolean withDialog) {
        // This fragment is both the completion and the error listener, so page rollback in onError
        // applies to every load.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.noteList(mPage, 20, mTime, mType, mWorkerId), NoteListFragment.this,
                NoteListFragment.this, withDialog,
                mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter parent, Category item) {
        // Cases 0 to 4 reload at once. Case 5 only opens a dialog, and the reload waits for
        // onWorkerSelected. Any other id does nothing.
        switch ((int) item.getCategoryId()) {
            case 0://today
                mWorkerId = null;
                mTime = TIME_TODAY;
                mType = null;
                mIsRefresh = true;
                mPage = 1;
                load(true);
                break;
            case 1://yesterday
                mWorkerId = null;
                mTime = TIME_YESTERDAY;
                mType = null;
                mIsRefresh = true;
                mPage = 1;
                load(true);
                break;
            case 2://recent 7 days
                mWorkerId = null;
                mTime = TIME_RECENT_7_DAYS;
                mType = null;
                mIsRefresh = true;
                mPage = 1;
                load(true);
                break;
            case 3://disbursement
                mWorkerId = null;
                // Type filters clear the time constraint, so notes from all dates are returned.
                mTime = null;
                mType = SharedConstants.NOTE_TYPE_DISBURSEMENT;
                mIsRefresh = true;
                mPage = 1;
                load(true);
                break;
            case 4://income
                mWorkerId = null;
                mTime = null;
                mType = SharedConstants.NOTE_TYPE_INCOME;
                mIsRefresh = true;
                mPage = 1;
                load(true);
                break;
            case 5://belong to (workerId)
                final WorkerListDialogFragment dialogFragment = new WorkerListDialogFragment();
                dialogFragment.show(getChildFragmentManager(), "WorkerList", R.string.title_filter_by_belong_to, this);
                break;
        }
    }

    @Override
    public void onComplete(ResponseWrapper<NoteListResponse> result) {
        // The spinner is stopped before the data check, so it stops even when data is null.
        mPull.setRefreshing(false);
        final NoteListResponse response = result.data;
        if (null != response) {
            // A bottom pull that loaded page 2 appends those rows after page 1's.
            if (mIsRefresh) {
                mNoteListAdapter.setData(response.notes);
            } else {
                mNoteListAdapter.addData(response.notes);
            }
            // For example, page 2 of 3 allows both directions so a further page can be pulled.
            // Page 3 of 3 allows only top, so no page past the last is ever requested.
            mPull.setDirection(response.currentPage < response.totalPage ? SwipyRefreshLayoutDirection.BOTH : SwipyRefreshLayoutDirection.TOP);
            // The count is the number of rows loaded so far, not a server-side total.
            mTotal.setText(getString(R.string.label_total_orders, mNoteListAdapter.getCount()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed bottom pull gives its page back, so the next one asks for it again.
        if (!mIsRefresh) mPage--;
        mPull.setRefreshing(false);
        mDefaultTaskErrorHandler.onError(e);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Any direction other than top is treated as a bottom pull.
        if (SwipyRefreshLayoutDirection.TOP == direction) {
            mIsRefresh = true;
            mPage = 1;
        } else {
            mIsRefresh = false;
            mPage++;
        }
        // No dialog is shown here. The pull spinner is stopped again in onComplete or onError.
        load(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are expected to be NoteResponse.
        final NoteResponse note = (NoteResponse) parent.getItemAtPosition(position);
        // findFragmentById returns null when nothing occupies R.id.noteDetail in that manager, so
        // this needs the grandparent to be the fragment that added the detail pane.
        final NoteDetailFragment noteDetailFragment = (NoteDetailFragment)
                getParentFragment().getParentFragment().getChildFragmentManager().findFragmentById(R.id.noteDetail);
        noteDetailFragment.setNoteId(note.id);
    }

    @Override
    public void onWorkerSelected(WorkerResponse worker) {
        // Choosing a worker clears the time and type filters and reloads from page 1.
        mWorkerId = worker.id;
        mTime = null;
        mType = null;
        mIsRefresh = true;
        mPage = 1;
        load(true);
    }
}
