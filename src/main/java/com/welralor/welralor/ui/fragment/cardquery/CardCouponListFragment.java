/*
 * Lists card coupon records one page at a time, filtered either by a time range or by a keyword. A
 * row of tabs sets the time filter, or, for the fifth tab, opens an input dialog whose text
 * becomes the keyword; either choice reloads from page 1. Pulling from the top reloads page 1, and
 * pulling from the bottom requests the next page and appends it. mIsRefresh tells onComplete
 * whether to replace or append, and mPageIndex tracks the page. Tapping a row passes its workId up
 * to the enclosing CardQueryFragment.
 */
package com.welralor.welralor.ui.fragment.cardquery;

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
import com.welralor.welralor.model.response.CardCouponListResponse;
import com.welralor.welralor.model.response.CardCouponResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.adapter.CardCouponListAdapter;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.InputDialogFragment;
import com.welralor.welralor.util.task.TaskFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/********************************************************************************
 *  模块功能描述：卡卷
 *********************************************************************************/
public class CardCouponListFragment extends BaseFragement
        implements OnCategorySelectedListener, InputDialogFragment.OnInputListener,
        SwipyRefreshLayout.OnRefreshListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<CardCouponListResponse>>,
        TaskFragment.OnTaskErrorListener, AdapterView.OnItemClickListener {
    /**
     * These are passed as the time argument of cardCouponList; a keyword search sets mTime to null
     * instead.
     */
    public static final int             TIME_TODAY                =0;
    public static final int             TIME_YESTERDAY            =1;
    public static final int             TIME_RECENT_7_DAYS        =7;
    public static final int             TIME_RECENT_15_DAYS       =15;
    @Bind(R.id.filters)
    RecyclerView                        mFilters;

    @Bind(R.id.pull)
    SwipyRefreshLayout                  mPull;

    @Bind(R.id.list)
    ListView                            mList;

    @Bind(R.id.total)
    TextView                            mTotal;

    private SecondCategoryListAdapter   mFiltersAdapter=new SecondCategoryListAdapter();

    /**
     * Declared as Integer so it can be null during a keyword search.
     */
    private Integer                     mTime                   =TIME_TODAY;

    /**
     * Each time tab clears this and a keyword search clears mTime, so the two filters never apply
     * together.
     */
    private String                      mKeyword;

    /**
     * A 1-based number for the page requested most recently.
     */
    private int                         mPageIndex              =1;

    /**
     * When true, the next result replaces the list; when false, it is appended. The first load
     * runs with false and page 1, so it appends to the empty adapter.
     */
    private boolean                     mIsRefresh;

    private CardCouponListAdapter       mAdapter=new CardCouponListAdapter();

    @Override
    protected View                      onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_vip_card_coupon_list, container, false);
    }

    @Override
    public void                         onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);

        mFilters.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        mFilters.setAdapter(mFiltersAdapter);
        mFiltersAdapter.setOnCategorySelectedClickListener(this);

        mPull.setOnRefreshListener(this);

        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
    }

    @Override
    public void                         onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills the tabs only once, as the adapter survives a rebuilt view.
        if (mFiltersAdapter.getItemCount() == 0) {
            String[] filterNames = getResources().getStringArray(R.array.card_coupon_and_order_filters);

            for (int i = 0; i < filterNames.length; i++) {
                // The index becomes the category id that onCategorySelected switches on; index 4
                // is the keyword search.
                SimpleCategory category = new SimpleCategory(i, filterNames[i], null);
                mFiltersAdapter.addData(category);
            }

            mFiltersAdapter.setChecked(true, 0);
        }

        if (mAdapter.getCount()==0)
        {
            load(true);
        }
    }

    /**
     * 加载卡券列表数据
     */
    private void load(boolean showIndicator) {
        // A load that replaces the list starts again from page 1.
        if (mIsRefresh) {
            mPageIndex = 1;
        }
        // Requests 20 rows per page, using the current mTime, mKeyword and mPageIndex.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.cardCouponList(mTime,mKeyword,20,mPageIndex), this,this,showIndicator,
                mDefaultSessionExpireFilter,mDefaultErrorOccurFilter);
    }

    @Override
    public void                         onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // Example: tab 2 sets mTime to 7, clears the keyword and sets mIsRefresh, so load resets
        // mPageIndex to 1 and the result replaces the list.
        switch ((int) category.getCategoryId()) {
            case 0:
                mIsRefresh      =true;
                mKeyword        =null;
                mTime           =TIME_TODAY;

                load(true);
                break;

            case 1:
                mIsRefresh      =true;
                mKeyword        =null;
                mTime           =TIME_YESTERDAY;

                load(true);
                break;

            case 2:
                mIsRefresh      =true;
                mKeyword        =null;
                mTime           =TIME_RECENT_7_DAYS;

                load(true);
                break;

            case 3:
                mIsRefresh      =true;
                mKeyword        =null;
                mTime           =TIME_RECENT_15_DAYS;

                load(true);
                break;

            // This tab loads nothing itself; the load happens only when the dialog returns text to
            // onInputComplete.
            case 4:
                InputDialogFragment inputDialogFragment = new InputDialogFragment();
                inputDialogFragment.show(getChildFragmentManager(), "Input", R.string.hint_customer_phone_or_car_number,
                        R.string.title_filter_by_customer, 0, this);
                break;
        }
    }

    @Override
    public void                         onInputComplete(int requestCode, CharSequence content) {
        mIsRefresh      =true;
        mKeyword        =content.toString();
        mTime           =null;

        load(true);
    }

    @Override
    public void                         onRefresh(SwipyRefreshLayoutDirection direction) {
        // Example: with page 2 shown, a bottom pull requests page 3 and appends it, while a top
        // pull requests page 1 and replaces the list.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mIsRefresh=true;
            mPageIndex=1;
        } else {
            mIsRefresh=false;
            mPageIndex++;
        }
        load(false);
    }

    @Override
    public void                         onComplete(ResponseWrapper<CardCouponListResponse> result) {
        mPull.setRefreshing(false);

        CardCouponListResponse response=result.data;
        // A response without data only stops the spinner, and the list, paging direction and total
        // stay as they were.
        if (result.data!=null)
        {
            if (mIsRefresh) {
                mAdapter.setData(response.cardCoupons);
            } else {
                mAdapter.addData(response.cardCoupons);
            }

            // The bottom pull is enabled only while pages remain; for example, currentPage 3 of
            // totalPage 3 leaves only TOP.
            mPull.setDirection(response.currentPage < response.totalPage ? SwipyRefreshLayoutDirection.BOTH : SwipyRefreshLayoutDirection.TOP);

            // Counts the rows loaded so far, not the server's total; two full pages show 40.
            mTotal.setText(getString(R.string.label_total_orders, mAdapter.getCount()));
        }
    }

    @Override
    public void                         onError(Throwable e) {
        // A failed bottom pull did not load its page, so the next one asks for it again.
        if (!mIsRefresh) mPageIndex--;
        // After any error, the flag reads as a full reload until a bottom pull sets it to false
        // again.
        mIsRefresh      =true;
        mPull.setRefreshing(false);
        mDefaultTaskErrorHandler.onError(e);
    }

    @Override
    public void                         onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grandparent cast relies on this fragment sitting inside CardQueryContentFragment,
        // which itself sits inside CardQueryFragment, as those classes arrange.
        CardCouponResponse response=(CardCouponResponse)parent.getItemAtPosition(position);
        ((CardQueryFragment)getParentFragment().getParentFragment()).setCardCouponId(response.workId);
    }
}
