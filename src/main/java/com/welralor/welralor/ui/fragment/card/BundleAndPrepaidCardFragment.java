/*
 * Shows a grid of bundle or prepaid cards, filtered by a horizontal category bar, and lets the
 * user add a card to the shopping cart. One allCards request fetches both card types at once. Its
 * result is kept in mResponse, and displayCards picks the slice for the current type and category
 * whenever the response, the type or the category changes. Pull-to-refresh repeats the request
 * without the full-screen indicator. Tapping a card opens an add-card dialog, and the cart item it
 * creates is sent out as a local broadcast.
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
import com.welralor.welralor.model.response.AllCardListResponse;
import com.welralor.welralor.model.response.CardListResponse;
import com.welralor.welralor.model.response.CardResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.adapter.CardGridAdapter;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;

public class BundleAndPrepaidCardFragment extends BaseFragement implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<AllCardListResponse>>,
        TaskFragment.OnTaskErrorListener,
        OnCategorySelectedListener,
        OnShoppingCartItemCreatedListener {

    /**
     * Values accepted by setCardType; once data is loaded, any other value makes displayCards show
     * an empty grid.
     */
    public static final int CARD_TYPE_BUNDLE = 0;
    public static final int CARD_TYPE_PREPAID = 1;

    /**
     * Internal category codes, which differ from the filter indices: onCategorySelected maps
     * filter id 0 to shop and id 1 to company.
     */
    private static final int CARD_CATEGORY_COMPANY = 0;
    private static final int CARD_CATEGORY_SHOP = 1;

    /**
     * Both adapters are created with the fragment instance rather than with its view, so their
     * contents outlive view recreation; onActivityCreated relies on this to skip rebuilding.
     */
    private SecondCategoryListAdapter mCategoryAdapter = new SecondCategoryListAdapter();

    private CardGridAdapter mAdapter = new CardGridAdapter();

    @Bind(R.id.bundleCardCategories)
    RecyclerView mBundleCardCategories;
    @Bind(R.id.cards)
    GridView mCards;
    @Bind(R.id.pull)
    SwipeRefreshLayout mPull;

    private int mCurrentCardType = CARD_TYPE_BUNDLE;
    /**
     * Shop is the starting category, matching filter index 0, which onActivityCreated marks as
     * checked.
     */
    private int mCurrentCardCategory = CARD_CATEGORY_SHOP;
    /**
     * Null until the first successful load; displayCards does nothing while it is null.
     */
    private AllCardListResponse mResponse;


    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_bundle_prepaid_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the setup below, since the view fields are null until then.
        ButterKnife.bind(this, view);

        mBundleCardCategories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBundleCardCategories.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnCategorySelectedClickListener(this);

        mCards.setAdapter(mAdapter);
        mCards.setOnItemClickListener(this);

        mPull.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Filters are only added the first time because the adapter keeps them across view
        // recreation; each filter's id is its index in the string array.
        if (mCategoryAdapter.getItemCount() == 0) {
            String[] filterNames = getResources().getStringArray(R.array.card_filters);
            for (int index = 0; index < filterNames.length; index++) {
                SimpleCategory category = new SimpleCategory(index, filterNames[index], null);
                mCategoryAdapter.addData(category);
            }

            mCategoryAdapter.setChecked(true, 0);
        }

        // Loads only when the grid is empty, so returning to a populated fragment keeps its cards
        // instead of fetching them again.
        if (mAdapter.getCount() == 0) {
            load(true);
        }
    }

    private void load(boolean showLoadIndicator) {
        // The fragment serves as both completion and error listener; showLoadIndicator is true for
        // the first load and false for a swipe refresh, whose own spinner already shows progress.
        TaskFragment.startTask(getActivity(),
                mWelraLorWebService.allCards(),
                this,
                this,
                showLoadIndicator,
                mDefaultSessionExpireFilter,
                mDefaultErrorOccurFilter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every grid item is a CardResponse; passing this fragment as listener
        // routes the dialog's created item to onShoppingCartItemCreated.
        CardResponse sku = (CardResponse) parent.getItemAtPosition(position);
        new AddCardDialogFragment().show(getChildFragmentManager(), "AddCard", sku, this);
    }

    @Override
    public void onRefresh() {
        load(false);
    }

    @Override
    public void onComplete(ResponseWrapper<AllCardListResponse> result) {
        // Stops the swipe spinner for both refreshes and first loads, and onError does the same,
        // so it never stays spinning after a request ends.
        mPull.setRefreshing(false);

        mResponse = result.data;
        displayCards();
    }

    @Override
    public void onError(Throwable e) {
        mPull.setRefreshing(false);
        mDefaultTaskErrorHandler.onError(e);
    }

    /**
     * Safe to call before data arrives: the type is stored, and onComplete later applies it
     * through displayCards.
     */
    public void setCardType(int cardType){
        mCurrentCardType = cardType;
        displayCards();
    }

    private void displayCards() {
        // isAdded skips updates after the fragment is detached. For example, type prepaid with
        // category company shows mResponse.prepaidCard.company, while a null prepaidCard clears
        // the grid.
        if (isAdded() && mResponse != null) {
            CardListResponse response = null;
            switch (mCurrentCardType) {
                case CARD_TYPE_BUNDLE:
                    response = mResponse.bundleCard;
                    break;
                case CARD_TYPE_PREPAID:
                    response = mResponse.prepaidCard;
                    break;
            }

            if (response != null) {
                switch (mCurrentCardCategory) {
                    case CARD_CATEGORY_COMPANY:
                        mAdapter.setData(response.company);
                        break;
                    case CARD_CATEGORY_SHOP:
                        mAdapter.setData(response.shop);
                        break;
                    default:
                        mAdapter.setData(null);
                        break;
                }
            } else {
                mAdapter.setData(null);
            }
        }
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // Ids 0 and 1 are the first two filter indices; any other id leaves both the category and
        // the grid unchanged.
        switch ((int) category.getCategoryId()) {
            case 0:
                mCurrentCardCategory = CARD_CATEGORY_SHOP;
                displayCards();
                break;
            case 1:
                mCurrentCardCategory = CARD_CATEGORY_COMPANY;
                displayCards();
                break;
        }
    }

    @Override
    public void onShoppingCartItemCreated(ShoppingCartItem item) {
        // The item leaves this fragment only as a broadcast confined to the app's own process.
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(Broadcasts.makeAddToCardShoppingCartBroadcast(item));
    }
}
