/*
 * A fragment that shows service categories and the services of the selected category, either in a
 * grid or in a list. Categories come from the web service when the network is available, and each
 * successful response is also saved to the local database. When offline, categories are read back
 * from that database. Choosing a category fills both the grid and the list adapter. A tap on an
 * item, or a result picked in the search dialog, opens a dialog to add that item, and each cart
 * item that dialog creates is sent out as a local broadcast. onViewCreated binds the views before
 * onActivityCreated starts the first load, because the load callbacks use the refresh containers.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.ServiceCategoryResponse;
import com.welralor.welralor.model.table.Service;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SKUGridAdapter;
import com.welralor.welralor.ui.adapter.SKUListAdapter;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.NetworkUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.List;

public class ServiceFragment
        extends BaseFragement
        implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<ServiceCategoryResponse>>>,
                    OnCategorySelectedListener,
                    AdapterView.OnItemClickListener,
                    OnShoppingCartItemCreatedListener,
                    SwipeRefreshLayout.OnRefreshListener,
                    TaskFragment.OnTaskErrorListener,
                    View.OnClickListener,
                    SearchDialogFragment.OnSKUSelectedListener<Service> {

    @Bind({R.id.serviceCategories}) RecyclerView mServiceCategories;

    @Bind({R.id.servicesGrid})      GridView mServicesGrid;
    @Bind({R.id.servicesGridPull})  SwipeRefreshLayout mServicesGridPull;

    @Bind({R.id.servicesList})      ListView mServicesList;
    @Bind({R.id.servicesListPull})  SwipeRefreshLayout mServicesListPull;

    @Bind({R.id.search})            Button mSearch;
    @Bind({R.id.style})             Button mStyle;

    private SecondCategoryListAdapter mServiceCategoryAdapter = new SecondCategoryListAdapter();
    private SKUGridAdapter mSKUGridAdapter = new SKUGridAdapter();
    private SKUListAdapter mSKUListAdapter = new SKUListAdapter();

    /**
     * True while the list container is the one showing and false while the grid is. The style
     * button flips it.
     */
    private boolean mIsList;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_service, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A new view shows its layout's grid first.
        mIsList = false;
        // The categories run in a single horizontal row and are not reversed.
        mServiceCategories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mServiceCategories.setAdapter(mServiceCategoryAdapter);
        mServiceCategoryAdapter.setOnCategorySelectedClickListener(this);

        // Both refresh containers share one handler, so pulling either of them reloads the
        // categories.
        mServicesGridPull.setOnRefreshListener(this);
        mServicesListPull.setOnRefreshListener(this);

        mServicesGrid.setAdapter(mSKUGridAdapter);
        mServicesGrid.setOnItemClickListener(this);

        mServicesList.setAdapter(mSKUListAdapter);
        mServicesList.setOnItemClickListener(this);

        mSearch.setOnClickListener(this);

        mStyle.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is a field of the fragment, so it keeps its data when only the view is
        // rebuilt. Loading happens only when it has no categories yet.
        if (mServiceCategoryAdapter.getItemCount() == 0) {
            load(true);
        }
    }

    @Override
    public void onComplete(ResponseWrapper<List<ServiceCategoryResponse>> result) {
        // Both spinners are stopped because which container started the refresh is not recorded.
        mServicesGridPull.setRefreshing(false);
        mServicesListPull.setRefreshing(false);
        mServiceCategoryAdapter.setData(result.data);
        // Position 0 is marked checked after every load, on both the network path and the database
        // path.
        mServiceCategoryAdapter.setChecked(true, 0);

        // The web result is written to the database under the account name, which gives the
        // offline branch of load something to read. No completion or error handler is passed.
        TaskFragment.startTask(getActivity(),
                mDatabaseAccessor.saveAllServiceCategory(AccountUtils.getAccount(getContext()).name, result.data),
                null,
                null
        );
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // Both adapters get the same SKUs, so switching the style shows the same items without
        // loading again.
        mSKUGridAdapter.setData(category.getSKUs());
        mSKUListAdapter.setData(category.getSKUs());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid and the list share this handler. The item comes from whichever adapter backs
        // the view that was tapped.
        addSKU((SKU) parent.getItemAtPosition(position));
    }

    private void addSKU(SKU sku) {
        // The dialog goes on the child fragment manager and gets this fragment as its listener,
        // which is how created items reach onShoppingCartItemCreated.
        new AddServiceOrProductDialogFragment().show(
                getChildFragmentManager(),
                "AddSKU",
                sku,
                -1,
                this
        );
    }

    public void load(boolean showLoadingIndicator) {
        FragmentActivity activity = getActivity();
        // Network availability decides where the data comes from. Offline it comes from the cached
        // categories in the database, and online from the web service.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            // The offline callback repeats onComplete's UI steps but writes nothing back to the
            // database.
            TaskFragment.startTask(
                    getActivity(),
                    mDatabaseAccessor.queryAllServiceCategory(AccountUtils.getAccount(getContext()).name),
                    o -> {
                        mServicesGridPull.setRefreshing(false);
                        mServicesListPull.setRefreshing(false);

                        mServiceCategoryAdapter.setData((List) o);
                        mServiceCategoryAdapter.setChecked(true, 0);
                    },
                    null
            );
        } else {
            // This fragment handles both completion (onComplete) and errors (onError). The loading
            // indicator flag and the two default filters are passed through as they are.
            TaskFragment.startTask(
                    getActivity(),
                    mWelraLorWebService.services(),
                    this,
                    this,
                    showLoadingIndicator,
                    mDefaultSessionExpireFilter,
                    mDefaultErrorOccurFilter
            );
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh loads with the flag set to false, while the first load from
        // onActivityCreated passes true.
        load(false);
    }

    @Override
    public void onError(Throwable e) {
        // The spinners stop before the shared default handler deals with the error.
        mServicesGridPull.setRefreshing(false);
        mServicesListPull.setRefreshing(false);
        mDefaultTaskErrorHandler.onError(e);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // Each tap creates a new dialog set to search services. Its result comes back
                // through onSKUSelected.
                new SearchDialogFragment()
                        .show(getChildFragmentManager(), "Search", SearchDialogFragment.SEARCH_TYPE_SERVICE, this);
                break;
            case R.id.style:
                // For example, when mIsList goes from false to true, the grid container becomes
                // GONE and the list container becomes VISIBLE. The next tap reverses this, so
                // exactly one container is visible after each tap.
                mIsList = !mIsList;
                mServicesGridPull.setVisibility(mIsList ? View.GONE : View.VISIBLE);
                mServicesListPull.setVisibility(!mIsList ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSKUSelected(Service sku) {
        addSKU(sku);
    }

    @Override
    public void onShoppingCartItemCreated(ShoppingCartItem item) {
        // The cart item is not kept here. It is sent as a local broadcast to receivers inside the
        // same app.
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(Broadcasts.makeAddToShoppingCartBroadcast(item));
    }
}
