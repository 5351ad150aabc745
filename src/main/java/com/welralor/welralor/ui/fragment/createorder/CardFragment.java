/*
 * Shows a customer's VIP cards in a horizontal list and the chosen card's items in a grid, from
 * which items are added to the shopping cart. Once setCustomerInfo or a broadcast supplies a
 * customer, load fetches that customer's cards by phone. onComplete then fills the list and checks
 * the first card, and onCategorySelected fills the grid with that card's SKUs. A grid tap opens an
 * add dialog whose callback lowers the item's stock and broadcasts the cart item; a
 * cart-item-deleted broadcast gives the stock back.
 */
package com.welralor.welralor.ui.fragment.createorder;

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
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.response.BenefitResponse;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.VIPCardResponse;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.adapter.BenefitGridAdapter;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.VIPCardListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.List;

public class CardFragment extends BaseFragement implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<VIPCardResponse>>>,
        OnCategorySelectedListener, AdapterView.OnItemClickListener, OnShoppingCartItemCreatedListener {

    @Bind(R.id.vipCards)
    RecyclerView mVIPCards;
    @Bind(R.id.benefits)
    GridView mBenefits;

    /**
     * Both adapters belong to the fragment, not the view, so loaded data survives the view being
     * rebuilt.
     */
    private VIPCardListAdapter mVIPCardListAdapter = new VIPCardListAdapter();
    private BenefitGridAdapter mBenefitsListAdapter = new BenefitGridAdapter();
    private CustomerResponse mCustomer;

    /**
     * Undoes onShoppingCartItemCreated when an item leaves the cart: the SKU's stock is raised by
     * the removed count, then the grid redraws to show it.
     */
    private BroadcastReceiver mShoppingCartItemDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ShoppingCartItem shoppingCartItem = (ShoppingCartItem) intent.getSerializableExtra("ShoppingCartItem");
            mVIPCardListAdapter.recoverStock(shoppingCartItem.sku, shoppingCartItem.count);
            mBenefitsListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Reloads the cards for the broadcast customer without a progress indicator; load does nothing
     * if that customer is null.
     */
    private BroadcastReceiver mCustomerUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mCustomer = (CustomerResponse) intent.getSerializableExtra("Customer");
            load(false);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receivers are registered in onCreate and dropped in onDestroy, so they keep working
        // while the view is torn down and rebuilt.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(mShoppingCartItemDeletedReceiver, Broadcasts.FILTER_SHOPPING_CART_ITEM_DELETED);
        localBroadcastManager.registerReceiver(mCustomerUpdatedReceiver, Broadcasts.FILTER_WORK_CUSTOMER_UPDATED);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_create_order_vip_card, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mVIPCards.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mVIPCards.setAdapter(mVIPCardListAdapter);
        mVIPCardListAdapter.setOnCategorySelectedClickListener(this);
        mBenefits.setAdapter(mBenefitsListAdapter);
        mBenefits.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches only when the card list is empty, so a rebuilt view with data already loaded
        // makes no request.
        if (mVIPCardListAdapter.getItemCount() == 0) {
            load(true);
        }
    }

    /**
     * Starts the card request for the current customer's phone through TaskFragment, with this
     * fragment as completion listener plus the shared error handler and filters; without a
     * customer it silently returns.
     */
    public void load(boolean needShowIndicator) {
        if (mCustomer != null) {
            TaskFragment.<ResponseWrapper<List<VIPCardResponse>>>startTask(getActivity(), mWelraLorWebService.vipCards(mCustomer.phone), this, mDefaultTaskErrorHandler,
                    needShowIndicator, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        }
    }

    @Override
    public void onComplete(ResponseWrapper<List<VIPCardResponse>> result) {
        mVIPCardListAdapter.setData(result.data);
        mVIPCardListAdapter.setChecked(true, 0);
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // Only selections from the card list drive the grid, which is refilled with the SKUs of
        // the chosen category.
        if (adapter == mVIPCardListAdapter) {
            mBenefitsListAdapter.setData(category.getSKUs());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SKU sku = (SKU) parent.getItemAtPosition(position);
        int stock = sku.getStock();
        // Items with zero stock ignore taps. Card products and services open a dialog capped by
        // the stock; a VIP card item is read as a benefit and, by its type, opens a discount
        // dialog with no stock cap or a benefit dialog with one; other types do nothing.
        if (stock != 0) {
            // 0: benefit; 5, 6: card service or product
            switch (sku.getSKUType()) {
                case SKU.SKU_TYPE_CARD_PRODUCT:
                case SKU.SKU_TYPE_CARD_SERVICE:
                    new AddCardServiceOrProductDialogFragment().show(getChildFragmentManager(), "AddSKU", sku, stock, this);
                    break;
                case SKU.SKU_TYPE_VIP_CARD:
                    String type = ((BenefitResponse) sku).type;
                    switch (type) {
                        case BenefitResponse.BENEFIT_TYPE_DISCOUNT:
                            new AddDiscountDialogFragment().show(getChildFragmentManager(), "AddSKU", sku, this);
                            break;
                        case BenefitResponse.BENEFIT_TYPE_BENEFIT:
                            new AddBenefitDialogFragment().show(getChildFragmentManager(), "AddSKU", sku, stock, this);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.unregisterReceiver(mShoppingCartItemDeletedReceiver);
        localBroadcastManager.unregisterReceiver(mCustomerUpdatedReceiver);
    }

    @Override
    public void onShoppingCartItemCreated(ShoppingCartItem shoppingCartItem) {
        // Takes the added count off the SKU's stock before the grid redraws, e.g. stock 5 with 2
        // added leaves 3; the cart learns of the item only through the broadcast.
        shoppingCartItem.sku.setStock(shoppingCartItem.sku.getStock() - shoppingCartItem.count);
        mBenefitsListAdapter.notifyDataSetChanged();
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeAddToShoppingCartBroadcast(shoppingCartItem));
    }

    public void setCustomerInfo(CustomerResponse customer) {
        mCustomer = customer;
        // When attached, both lists are cleared so the old customer's cards never show for the new
        // one, then a quiet reload runs; otherwise only the customer is stored.
        if (isAdded()) {
            mVIPCardListAdapter.setData(null);
            mBenefitsListAdapter.setData(null);
            load(false);
        }
    }
}
