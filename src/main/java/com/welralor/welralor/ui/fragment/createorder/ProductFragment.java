/*
 * Product picking screen: a horizontal strip of top categories fills a second strip of
 * subcategories, whose selection fills both a grid and a list of items, only one of them visible
 * at a time. With the network up, categories come from the web service and are saved to the local
 * database under the current account name; without it they are read back from that database.
 * Tapping an item or choosing one in the search dialog opens the add dialog, and the cart item it
 * creates is sent out as a local broadcast. Both pull-to-refresh wrappers reload without the
 * loading indicator.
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
import com.welralor.welralor.model.response.ProductCategoryResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.table.Product;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SKUGridAdapter;
import com.welralor.welralor.ui.adapter.SKUListAdapter;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.adapter.ThirdCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.NetworkUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.List;

public class ProductFragment extends BaseFragement implements OnCategorySelectedListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<ProductCategoryResponse>>>,
        AdapterView.OnItemClickListener, OnShoppingCartItemCreatedListener,
        SwipeRefreshLayout.OnRefreshListener, TaskFragment.OnTaskErrorListener,
        View.OnClickListener, SearchDialogFragment.OnSKUSelectedListener<Product> {

    @Bind(R.id.productCategories)
    RecyclerView mProductCategories;

    @Bind(R.id.productSubCategories)
    RecyclerView mProductSubCategories;

    @Bind(R.id.productsGrid)
    GridView mProductsGrid;

    @Bind(R.id.productsList)
    ListView mProductsList;

    @Bind(R.id.productsGridPull)
    SwipeRefreshLayout mProductsGridPull;

    @Bind(R.id.productsListPull)
    SwipeRefreshLayout mProductsListPull;

    @Bind(R.id.search)
    Button mSearch;

    @Bind(R.id.style)
    Button mStyle;

    /**
     * The adapters are created with the fragment, not the view, so their data outlives a recreated
     * view and onActivityCreated can skip the reload.
     */
    private SecondCategoryListAdapter mProductCategoryListAdapter =
            new SecondCategoryListAdapter();
    private ThirdCategoryListAdapter mProductSubCategoryListAdapter =
            new ThirdCategoryListAdapter();

    /**
     * Built through overridable factory methods during field initialisation, before a subclass's
     * own fields are set, so an override must not rely on them.
     */
    private SKUGridAdapter mProductGridAdapter = onCreateGridAdapter();
    private SKUListAdapter mProductListAdapter = onCreateListAdapter();

    /**
     * True while the list wrapper is shown and the grid wrapper hidden; flipped by the style
     * button.
     */
    private boolean mIsList;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    protected SKUGridAdapter onCreateGridAdapter() {
        return new SKUGridAdapter();
    }

    protected SKUListAdapter onCreateListAdapter() {
        return new SKUListAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // A new view shows its layout's grid first.
        mIsList = false;

        mProductCategories
                .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mProductCategories.setAdapter(mProductCategoryListAdapter);
        mProductCategoryListAdapter.setOnCategorySelectedClickListener(this);

        mProductSubCategories
                .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mProductSubCategories.setAdapter(mProductSubCategoryListAdapter);
        mProductSubCategoryListAdapter.setOnCategorySelectedClickListener(this);

        mProductsGrid.setAdapter(mProductGridAdapter);
        mProductsGrid.setOnItemClickListener(this);

        mProductsList.setAdapter(mProductListAdapter);
        mProductsList.setOnItemClickListener(this);

        mProductsGridPull.setOnRefreshListener(this);
        mProductsListPull.setOnRefreshListener(this);

        mSearch.setOnClickListener(this);

        mStyle.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads with the indicator only when the first strip is empty, so a fragment whose
        // adapters already hold categories keeps them.
        if (mProductCategoryListAdapter.getItemCount() == 0) {
            load(true);
        }
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // Both strips report here, so the adapter's identity tells which strip was tapped.
        if (adapter == mProductCategoryListAdapter) {
            mProductSubCategoryListAdapter.setData(category.getSubCategories());
            mProductSubCategoryListAdapter.setChecked(true, 0);

            // With no subcategories there is nothing to pick, so the items are cleared here;
            // otherwise the items change only when the subcategory branch below is reached.
            if (mProductSubCategoryListAdapter.getItemCount() == 0) {
                mProductGridAdapter.setData(null);
                mProductListAdapter.setData(null);
            }
        } else if (adapter == mProductSubCategoryListAdapter) {
            mProductGridAdapter.setData(category.getSKUs());
            mProductListAdapter.setData(category.getSKUs());
        }
    }

    @Override
    public void onComplete(ResponseWrapper<List<ProductCategoryResponse>> result) {
        // Stops both refresh spinners, whichever one started the load.
        mProductsGridPull.setRefreshing(false);
        mProductsListPull.setRefreshing(false);
        mProductCategoryListAdapter.setData(result.data);
        mProductCategoryListAdapter.setChecked(true, 0);
        mProductSubCategoryListAdapter.setChecked(true, 0);

        // Saves the fetched categories under the account name in a task with no listeners, so its
        // result is not handled here; the offline branch of load reads the same data back.
        TaskFragment.startTask(getActivity(), mDatabaseAccessor
                .saveAllProductCategory(AccountUtils.getAccount(getContext()).name, result.data),
                null, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cast to SKU for clicks from either the grid or the list, since both are attached with
        // this listener.
        SKU sku = (SKU) parent.getItemAtPosition(position);

        addSKU(sku);
    }

    protected void addSKU(SKU sku) {
        // The add dialog reports the created cart item back to this fragment through
        // onShoppingCartItemCreated.
        new AddServiceOrProductDialogFragment()
                .show(getChildFragmentManager(), "AddSku", sku, -1, this);
    }

    @Override
    public void onRefresh() {
        load(false);
    }

    /**
     * Online, calls the web service with this fragment as completion and error listener plus the
     * default session and error filters; offline, queries cached categories for the current
     * account and applies them in a callback that mirrors onComplete without saving again. The
     * indicator flag is used only by the online call.
     */
    public void load(boolean showLoadingIndicator) {
        FragmentActivity activity = getActivity();

        if (NetworkUtils.isNetworkAvailable(activity)) {
            TaskFragment.startTask(getActivity(),
                    mWelraLorWebService.product(), this, this,
                    showLoadingIndicator, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        } else {
            TaskFragment.startTask(activity, mDatabaseAccessor
                    .queryAllProductCategory(AccountUtils.getAccount(getContext()).name),
                    (List result) -> {
                        mProductsGridPull.setRefreshing(false);
                        mProductsListPull.setRefreshing(false);

                        mProductCategoryListAdapter.setData(result);
                        mProductCategoryListAdapter.setChecked(true, 0);
                        mProductSubCategoryListAdapter.setChecked(true, 0);
                    }, null);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Clears both spinners before handing the error to the shared default handler.
        mProductsGridPull.setRefreshing(false);
        mProductsListPull.setRefreshing(false);

        mDefaultTaskErrorHandler.onError(e);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                new SearchDialogFragment()
                        .show(getChildFragmentManager(), "Search", SearchDialogFragment.SEARCH_TYPE_PRODUCT, this);
                break;
            case R.id.style:
                // Flipping the flag swaps which wrapper is visible; both adapters already hold the
                // same items, so nothing is reloaded.
                mIsList = !mIsList;
                mProductsGridPull.setVisibility(mIsList ? View.GONE : View.VISIBLE);
                mProductsListPull.setVisibility(mIsList ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onSKUSelected(Product sku) {
        // A product chosen in search goes through the same add dialog as a tapped item.
        addSKU(sku);
    }

    @Override
    public void onShoppingCartItemCreated(ShoppingCartItem shoppingCartItem) {
        // Sent as a local broadcast, so only receivers registered in this app process get the new
        // cart item.
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(Broadcasts.makeAddToShoppingCartBroadcast(shoppingCartItem));
    }
}
