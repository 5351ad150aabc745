/*
 * Shows coupons in a grid, with a horizontal row of filter tabs that switches the grid between
 * shop and company coupons. After the activity is created, the tabs are filled from a string
 * array, and one web request fetches both lists if the grid is empty. The whole response is cached
 * in mResponse, so switching tabs only changes what the grid adapter holds and sends no new
 * request. Pull-to-refresh repeats the request without the load indicator. Tapping a coupon opens
 * a dialog, and the cart item it creates is broadcast locally.
 */
package com.welralor.welralor.ui.fragment.card;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SimpleCategory;
import com.welralor.welralor.model.response.CouponListResponse;
import com.welralor.welralor.model.response.CouponResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.adapter.AllCouponGridAdapter;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;

/********************************************************************************
 *  模块功能描述：优惠券
 *********************************************************************************/
public class CouponFragment extends BaseFragement implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<CouponListResponse>>,
        TaskFragment.OnTaskErrorListener,
        OnCategorySelectedListener, OnShoppingCartItemCreatedListener {
    @Bind(R.id.couponCategories)
    RecyclerView mCouponCategories;

    @Bind(R.id.coupons)
    GridView mCoupons;

    @Bind(R.id.pull)
    SwipeRefreshLayout mPull;

    /**
     * These internal values do not match the tab ids: tab 0 selects SHOP (1) and tab 1 selects
     * COMPANY (0), as mapped in onCategorySelected.
     */
    private static final int CARD_CATEGORY_COMPANY = 0;

    private static final int CARD_CATEGORY_SHOP = 1;
    /**
     * Holds both coupon lists from the last successful response, and stays null until the first
     * one arrives.
     */
    private CouponListResponse mResponse;
    /**
     * Both adapters are created with the fragment rather than its view, so they keep their data
     * when the view is rebuilt; onActivityCreated checks their counts for that reason.
     */
    private SecondCategoryListAdapter mCategoryAdapter = new SecondCategoryListAdapter();
    private AllCouponGridAdapter mAdapter = new AllCouponGridAdapter();

    /**
     * Starts as SHOP to match tab 0, which onActivityCreated marks as checked.
     */
    private int mCurrentCardCategory = CARD_CATEGORY_SHOP;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the setup below, because the view fields stay null until they are
        // bound.
        ButterKnife.bind(this, view);

        mCouponCategories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCouponCategories.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnCategorySelectedClickListener(this);

        mCoupons.setAdapter(mAdapter);
        mCoupons.setOnItemClickListener(this);

        mPull.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills the tabs only once; a rebuilt view reuses the categories the adapter already
        // holds.
        if (mCategoryAdapter.getItemCount() == 0) {
            String[] filterNames = getResources().getStringArray(R.array.coupon_filters);

            for (int i = 0; i < filterNames.length; i++) {
                // The array index becomes the category id that onCategorySelected switches on, so
                // the order of coupon_filters decides what each tab means, and entries past index
                // 1 have no effect.
                SimpleCategory category = new SimpleCategory(i, filterNames[i], null);
                mCategoryAdapter.addData(category);
            }

            mCategoryAdapter.setChecked(true, 0);
        }

        if (mAdapter.getCount() == 0) {
            load(true);
        }
    }

    private void load(boolean showLoadIndicator) {
        // This fragment receives both the result and the error; the two filters come from
        // BaseFragement.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.allCoupons(), this, this, showLoadIndicator,
                mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // Example: tapping the tab with id 1 sets COMPANY, and displayCoupons then shows
        // mResponse.companyCoupons; any other id is ignored.
        switch ((int) category.getCategoryId()) {
            case 0:
                mCurrentCardCategory = CARD_CATEGORY_SHOP;
                displayCoupons();
                break;

            case 1:
                mCurrentCardCategory = CARD_CATEGORY_COMPANY;
                displayCoupons();
                break;
        }
    }

    private void displayCoupons() {
        // Does nothing before a response exists; a tab chosen early still takes effect, because
        // onComplete calls this again.
        if (isAdded() && mResponse != null) {
            switch (mCurrentCardCategory) {
                case CARD_CATEGORY_COMPANY:
                    mAdapter.setData(mResponse.companyCoupons);
                    break;

                case CARD_CATEGORY_SHOP:
                    mAdapter.setData(mResponse.shopCoupons);
                    break;

                default:
                    mAdapter.setData(null);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid adapter's item at that position is expected to be a CouponResponse.
        CouponResponse coupon = (CouponResponse) parent.getItemAtPosition(position);
        AddCouponDialogFragment addCouponDialog = new AddCouponDialogFragment();
        addCouponDialog.show(getChildFragmentManager(), "AddCoupon", coupon, this);
    }

    @Override
    public void onRefresh() {
        load(false);
    }

    @Override
    public void onComplete(ResponseWrapper<CouponListResponse> result) {
        // Stops the spinner after both the first load and a pull.
        mPull.setRefreshing(false);

        // If result.data is null, mResponse becomes null and displayCoupons leaves the grid as it
        // was.
        mResponse = result.data;
        displayCoupons();
    }

    @Override
    public void onError(Throwable e) {
        // mResponse is left unchanged, so the grid keeps showing the previous lists.
        mPull.setRefreshing(false);

        mDefaultTaskErrorHandler.onError(e);
    }

    @Override
    public void onShoppingCartItemCreated(ShoppingCartItem item) {
        // The broadcast goes through LocalBroadcastManager, so only receivers in this app process
        // get it.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeAddToCardShoppingCartBroadcast(item));
    }
}
