/*
 * Builds one purchase order at a time, either stock or cargo. Its header lives in mStockCargo, its
 * items in the list adapter, and it may also carry a photo and the id of an existing order being
 * continued. An order starts when the add-purchase dialog or a continue-stock or continue-cargo
 * broadcast calls onStockCargoInfoUpdate. Items then arrive by local broadcast, and every change
 * recomputes the totals from the adapter. Submit builds a request and opens a confirm dialog that
 * reports back through onCheckout. Stash sends the request as in progress through TaskFragment.
 * Checkout, a successful stash and reset all end in destroyOrder.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.Checkout;
import com.welralor.welralor.model.generic.OnCheckoutListener;
import com.welralor.welralor.model.generic.PriceOperator;
import com.welralor.welralor.model.request.CargoRequest;
import com.welralor.welralor.model.request.StockRequest;
import com.welralor.welralor.model.response.CargoDetailResponse;
import com.welralor.welralor.model.response.ProductResponse;
import com.welralor.welralor.model.response.ProviderResponse;
import com.welralor.welralor.model.response.StockCargoResponse;
import com.welralor.welralor.model.response.StockDetailResponse;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.adapter.PurchaseShoppingCartListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.LogUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.io.File;
import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PurchaseShoppingCartFragment extends BaseFragement implements View.OnClickListener,
        AddPurchaseDialogFragment.OnStockCargoInfoUpdateListener,
        PurchaseOrderOperationOnClickListener.OnOrderOperationListener,
        OnCheckoutListener,
        PhotoDialogFragment.OnCaptureCompleteListener {

    /**
     * These view fields are filled by ButterKnife.bind in onViewCreated, so they are null until
     * the view exists.
     */
    @Bind(R.id.seller)
    TextView                          mSeller;
    @Bind(R.id.type)
    TextView                          mType;
    @Bind(R.id.orderDate)
    TextView                          mOrderDate;
    @Bind(R.id.addPurchase)
    ImageButton                       mAddPurchase;
    @Bind(R.id.provider)
    TextView                          mProvider;
    @Bind(R.id.contact)
    TextView                          mContact;
    @Bind(R.id.phone)
    TextView                          mPhone;
    @Bind(R.id.list)
    ListView                          mList;
    @Bind(R.id.totalCount)
    TextView                          mTotalCount;
    @Bind(R.id.totalCargoPrice)
    TextView                          mTotalCargoPrice;
    @Bind(R.id.orderPriceContainer)
    RelativeLayout                    mOrderPriceContainer;
    @Bind(R.id.submitOrder)
    Button                            mSubmitOrder;
    @Bind(R.id.shoppingCartContainer)
    LinearLayout                      mShoppingCartContainer;

    /**
     * Created along with the fragment, so the cart survives view recreation; onViewCreated
     * reattaches it to the list.
     */
    private PurchaseShoppingCartListAdapter                     mAdapter                                  = new PurchaseShoppingCartListAdapter();
    /**
     * Reads a serialized ShoppingCartItem under the key "ShoppingCartItem".
     * onShoppingCarItemCreated drops it with a message when no order header is set.
     */
    private BroadcastReceiver mAddToShoppingCartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ShoppingCartItem item = (ShoppingCartItem) intent.getSerializableExtra("ShoppingCartItem");
            onShoppingCarItemCreated(item);
        }
    };
    /**
     * Only refreshes the totals, which are read from the adapter's current contents.
     */
    private BroadcastReceiver                                   mShoppingCartItemDeletedReceiver          = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            invalidatePrice();
        }
    };
    /**
     * Reopens a saved stock order. It discards the current order and rebuilds the header from the
     * stock info, then refills the cart. onStockCargoInfoUpdate also stamps a fresh order time, so
     * the date shown is now and not the saved order's.
     */
    private BroadcastReceiver                                   mContinueStockReceiver                    = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StockDetailResponse item = (StockDetailResponse) intent.getSerializableExtra("Stock");
            destroyOrder();
            // Set after destroyOrder, which clears it, so the next submit or stash edits this order.
            mEditId = item.info.id;

            // init order info
            StockCargoResponse stockCargo = new StockCargoResponse();
            stockCargo.provider = new ProviderResponse();
            stockCargo.provider.name = item.info.providerName;
            stockCargo.provider.phone = item.info.phone;
            stockCargo.provider.id = item.info.providerId;
            stockCargo.provider.contact = item.info.contact;
            stockCargo.orderNumber = item.info.number;
            // The stock type keeps the adapter out of cargo mode and makes invalidatePrice show
            // the total price.
            stockCargo.type = StockCargoResponse.TYPE_STOCK;
            stockCargo.worker = new WorkerResponse();
            stockCargo.worker.name = item.info.belongTo;
            stockCargo.worker.id = item.info.belongToId;

            // Must come before the products are added, because it sets the adapter's cargo mode
            // and shows the cart. It leaves mEditId alone, so the id set above survives.
            onStockCargoInfoUpdate(stockCargo);

            // init all products
            if (item.products != null) {
                for (StockDetailResponse.ProductInfo product : item.products) {
                    ShoppingCartItem shoppingCartItem = new ShoppingCartItem();
                    shoppingCartItem.count = product.count;

                    ProductResponse productResponse = new ProductResponse();
                    productResponse.name = product.name;
                    productResponse.id = product.id;
                    productResponse.price = product.price;

                    shoppingCartItem.sku = productResponse;

                    // Added straight to the adapter rather than through onShoppingCarItemCreated,
                    // so no price operator is applied; the saved count and price are used as they
                    // are.
                    mAdapter.addData(shoppingCartItem);
                }
            }

            // Totals are refreshed once, after all products are in.
            invalidatePrice();
        }
    };

    /**
     * The cargo counterpart of mContinueStockReceiver. It marks the type as cargo, which puts the
     * adapter in cargo mode and hides the total price.
     */
    private BroadcastReceiver mContinueCargoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CargoDetailResponse item = (CargoDetailResponse) intent.getSerializableExtra("Cargo");
            destroyOrder();
            // As with stock: set after destroyOrder, which clears it.
            mEditId = item.info.id;

            // init order info
            StockCargoResponse stockCargo = new StockCargoResponse();
            stockCargo.provider = new ProviderResponse();
            stockCargo.provider.name = item.info.providerName;
            stockCargo.provider.phone = item.info.phone;
            stockCargo.provider.id = item.info.providerId;
            stockCargo.provider.contact = item.info.contact;
            stockCargo.orderNumber = item.info.number;
            stockCargo.type = StockCargoResponse.TYPE_CARGO;
            stockCargo.worker = new WorkerResponse();
            stockCargo.worker.name = item.info.belongTo;
            stockCargo.worker.id = item.info.belongToId;

            onStockCargoInfoUpdate(stockCargo);

            // init all products
            if (item.products != null) {
                for (CargoDetailResponse.ProductInfo product : item.products) {
                    ShoppingCartItem shoppingCartItem = new ShoppingCartItem();
                    shoppingCartItem.count = product.count;

                    ProductResponse productResponse = new ProductResponse();
                    productResponse.name = product.name;
                    productResponse.id = product.id;
                    productResponse.price = product.price;

                    shoppingCartItem.sku = productResponse;

                    mAdapter.addData(shoppingCartItem);
                }
            }

            invalidatePrice();
        }
    };

    /**
     * Built in onCreate with this fragment as its OnOrderOperationListener; it gets the clicks on
     * reset, stash and photo.
     */
    private PurchaseOrderOperationOnClickListener mPurchaseOrderOperationOnClickListener;
    /**
     * Header of the order being built; null means there is no order. Submit, stash and the
     * generate methods dereference it.
     */
    private StockCargoResponse                    mStockCargo;
    /**
     * Set by onCaptureComplete. It goes into each request's photo field and is sent as an image
     * body when stashing.
     */
    private File                                  mPhoto;
    /**
     * Created on the first onPhoto and reused after that, until destroyOrder drops it.
     */
    private PhotoDialogFragment                   mPhotoDialogFragment;
    /**
     * Id of an existing order being continued. It is copied into every generated request until
     * destroyOrder clears it (after a submit, a stash or a reset).
     */
    private Long                                  mEditId;
    /**
     * Epoch millis stamped by createOrder. It is kept in the fragment, so a recreated view shows
     * the same order time.
     */
    private long                                  mCurrentOrderTime;

    /**
     * The receivers are tied to the fragment's lifetime, not its view's, and are paired with the
     * unregister calls in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPurchaseOrderOperationOnClickListener = new PurchaseOrderOperationOnClickListener(getChildFragmentManager(), this);

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
        manager.registerReceiver(mAddToShoppingCartReceiver, Broadcasts.FILTER_ADD_TO_PURCHASE_SHOPPING_CART);
        manager.registerReceiver(mShoppingCartItemDeletedReceiver, Broadcasts.FILTER_PURCHASE_SHOPPING_CART_ITEM_DELETED);
        manager.registerReceiver(mContinueStockReceiver, Broadcasts.FILTER_CONTINUE_STOCK);
        manager.registerReceiver(mContinueCargoReceiver, Broadcasts.FILTER_CONTINUE_CARGO);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
        manager.unregisterReceiver(mAddToShoppingCartReceiver);
        manager.unregisterReceiver(mShoppingCartItemDeletedReceiver);
        manager.unregisterReceiver(mContinueStockReceiver);
        manager.unregisterReceiver(mContinueCargoReceiver);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container.
        return inflater.inflate(R.layout.fragment_purchase_shopping_cart, container, false);
    }

    /**
     * Setting the listener here replaces the debouncing one the binder attached to addPurchase, so
     * this button calls onClick directly.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mAddPurchase.setOnClickListener(this);
        mList.setAdapter(mAdapter);
    }

    /**
     * Called by the add-purchase dialog and by both continue receivers. It sets the adapter mode
     * first, then shows the cart and header, then stamps the order time. Neither the cart nor
     * mEditId is cleared, so items already in the cart are kept under the new header.
     */
    @Override
    public void onStockCargoInfoUpdate(StockCargoResponse stockCargo) {
        mStockCargo = stockCargo;
        mAdapter.setIsCargo(stockCargo.type == StockCargoResponse.TYPE_CARGO);
        switchToShoppingCart(stockCargo != null);
        showPurchase(stockCargo);
        createOrder();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The seller label is filled from the name stored in Settings.
        mSeller.setText(getString(R.string.label_seller, Settings.NAME.getValue(getContext())));
        // The order outlives the view, so a recreated view shows the order still held.
        if (mStockCargo != null) {
            showPurchase(mStockCargo);
            showOrder();
        }
    }

    /**
     * A null purchase changes nothing. Otherwise the provider is shown through its toString, and
     * the parent fragment is told the type. That requires the parent to be a PurchaseFragment.
     */
    public void showPurchase(StockCargoResponse purchase) {
        if (purchase != null) {
            mProvider.setText(purchase.provider != null ? purchase.provider.toString() : null);
            mContact.setText(purchase.provider != null ? purchase.provider.contact : null);

            mType.setText(purchase.type == StockCargoResponse.TYPE_STOCK ? R.string.label_purchase_type_stock : R.string.label_purchase_type_cargo);
            mType.setBackgroundResource(purchase.type == StockCargoResponse.TYPE_STOCK ? R.drawable.stock_type_background : R.drawable.cargo_type_background);

            mPhone.setText(purchase.provider != null ? purchase.provider.phone : null);

            ((PurchaseFragment) getParentFragment()).setPurchaseType(purchase.type);
        }
    }

    /**
     * Gives the order the current time; for example, an order picked at 10:15 shows 10:15 as its
     * date.
     */
    public void createOrder() {
        mCurrentOrderTime = System.currentTimeMillis();
        showOrder();
    }

    /**
     * Shows the order held: its time, cart and totals.
     */
    private void showOrder() {
        // Sets a shared Date from Constants to the order time and formats it, instead of
        // allocating a new Date.
        Constants.TEMP_DATE.setTime(mCurrentOrderTime);
        mOrderDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
        switchToShoppingCart(true);
        invalidatePrice();
    }

    /**
     * Count and total come from the adapter. Visibility changes only while a header exists: stock
     * shows the total price and cargo hides it. After destroyOrder the last visibility stays as it
     * was.
     */
    private void invalidatePrice() {
        int totalCount = computeTotalCount();
        BigDecimal totalOriginalPrice = computeTotalOriginalPrice();
        mTotalCount.setText(getString(R.string.label_total_count, totalCount));
        mTotalCargoPrice.setText(getString(R.string.label_total_cargo_price, totalOriginalPrice));
        if (mStockCargo != null) {
            // the total price is only shown for stock orders
            mTotalCargoPrice.setVisibility(mStockCargo.type == StockCargoResponse.TYPE_STOCK ? View.VISIBLE : View.GONE);
        }
    }

    private BigDecimal computeTotalOriginalPrice() {
        return mAdapter.computeAllTotal();
    }

    private int computeTotalCount() {
        return mAdapter.computeTotalCount();
    }

    /**
     * The cart and the add button are mutually exclusive. INVISIBLE keeps their layout space,
     * whereas GONE would not.
     */
    public void switchToShoppingCart(boolean on) {
        mShoppingCartContainer.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
        mAddPurchase.setVisibility(on ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.addPurchase,
            R.id.submitOrder,
            R.id.resetOrder,
            R.id.stash,
            R.id.photo})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addPurchase:
                new AddPurchaseDialogFragment().show(getChildFragmentManager(), "AddPurchase", this);
                break;

            case R.id.submitOrder:
                // An empty cart blocks submit with a message. The request is built at click time
                // and handed to the confirm dialog, with this fragment as its checkout listener.
                if (validateInput()) {
                    if (mStockCargo.type == StockCargoResponse.TYPE_CARGO) {
                        new CargoCheckoutConfirmDialogFragment().show(getChildFragmentManager(), "CargoConfirm", generateCargoRequest(), this);
                    } else {
                        new StockCheckoutConfirmDialogFragment().show(getChildFragmentManager(), "StockConfirm", generateStockRequest(), this);
                    }
                }
                break;

            // Reached by resetOrder, stash and photo.
            default:
                mPurchaseOrderOperationOnClickListener.onClick(v);
                break;
        }
    }

    /**
     * Clears the cart, header, photo, cached photo dialog and edit id, then hides the cart.
     * mCurrentOrderTime is left as is, and createOrder overwrites it for the next order.
     */
    public void destroyOrder() {
        mAdapter.clear();
        mEditId = null;
        mStockCargo = null;
        mPhoto = null;
        mPhotoDialogFragment = null;
        switchToShoppingCart(false);
        invalidatePrice();
    }

    /**
     * performClick runs onClick for addPurchase, which opens the add-purchase dialog before the
     * current order is cleared. The dialog's later onStockCargoInfoUpdate then starts a fresh
     * order.
     */
    @Override
    public void onReset() {
        mAddPurchase.performClick();
        mEditId = null;
        destroyOrder();
    }

    /**
     * Sends the order with in-progress status. Only on success is the order cleared and an update
     * broadcast sent, so after a failure the cart is kept and the stash can be retried.
     */
    @Override
    public void onStash() {
        if (mStockCargo.type == StockCargoResponse.TYPE_CARGO) {
            CargoRequest request = generateCargoRequest();
            // Overrides the STATUS_NORMAL that generateCargoRequest sets.
            request.status = CargoRequest.STATUS_IN_PROGRESS;
            LogUtils.i("WelraLor", mGson.toJson(request));

            // The photo, when present, is sent as an image body alongside the request; otherwise
            // null is passed.
            TaskFragment.startTask(getActivity(),
                    mWelraLorWebService.cargoCheckout(mPhoto != null ? RequestBody.create(MediaType.parse("image/*"), mPhoto) : null, request),
                    new TaskFragment.OnTaskCompleteListener() {
                        @Override
                        public void onComplete(Object result) {
                            showMessage(R.string.notification_operate_success);
                            destroyOrder();
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeCargoUpdateBroadcast());
                        }
                    }, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        } else {
            StockRequest request = generateStockRequest();
            request.status = StockRequest.STATUS_IN_PROGRESS;
            LogUtils.i("WelraLor", mGson.toJson(request));

            TaskFragment.startTask(getActivity(),
                    mWelraLorWebService.stockCheckout(mPhoto != null ? RequestBody.create(MediaType.parse("image/*"), mPhoto) : null, request),
                    new TaskFragment.OnTaskCompleteListener() {
                        @Override
                        public void onComplete(Object result) {
                            showMessage(R.string.notification_operate_success);
                            destroyOrder();
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeStockUpdateBroadcast());
                        }
                    }, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        }
    }

    @Override
    public void onPhoto() {
        if (mPhotoDialogFragment == null) {
            mPhotoDialogFragment = new PhotoDialogFragment();
        }

        mPhotoDialogFragment.show(getChildFragmentManager(), "Photo", this);
    }

    /**
     * Items are rejected with a message until a header exists. When the item's sku implements
     * PriceOperator, the adapter applies it after the item is added, and then the totals are
     * refreshed.
     */
    public void onShoppingCarItemCreated(ShoppingCartItem item) {
        if (mStockCargo == null) {
            showMessage(R.string.notification_empty_cargo_stock_info);
        } else {
            mAdapter.addData(item);
            if (item.sku instanceof PriceOperator) {
                mAdapter.applyPriceOperator((PriceOperator)item.sku);
            }
            invalidatePrice();
        }
    }

    /**
     * The only check is that the cart is not empty.
     */
    private boolean validateInput() {
        boolean result = true;
        if (mAdapter.getCount() == 0) {
            showMessage(R.string.notification_empty_shopping_cart);
            result = false;
        }
        return result;
    }

    /**
     * A null worker gives workerId 0; a null provider leaves providerId at its default. The order
     * price is the adapter total, and each item becomes a product with its sku id, count and item
     * price.
     */
    public StockRequest generateStockRequest() {
        StockRequest result = new StockRequest();
        result.photo = mPhoto;
        if (mEditId != null) {
            result.id = mEditId;
        }
        result.workerId = mStockCargo.worker == null ? 0L : mStockCargo.worker.id;
        if (mStockCargo.provider != null) {
            result.providerId = mStockCargo.provider.id;
        }
        result.number = mStockCargo.orderNumber;
        result.price = computeTotalOriginalPrice();
        for (ShoppingCartItem item : mAdapter.getProducts()) {
            StockRequest.Product product = new StockRequest.Product();
            product.id = item.sku.getSKUId();
            product.count = item.count;
            product.price = item.getPrice();
            result.products.add(product);
        }
        return result;
    }

    /**
     * Like generateStockRequest, but without prices. Status defaults to normal, and onStash
     * overrides that.
     */
    public CargoRequest generateCargoRequest() {
        CargoRequest result = new CargoRequest();
        result.photo = mPhoto;
        if (mEditId != null) {
            result.id = mEditId;
        }
        result.status = CargoRequest.STATUS_NORMAL;
        result.workerId = mStockCargo.worker == null ? 0L : mStockCargo.worker.id;
        if (mStockCargo.provider != null) {
            result.providerId = mStockCargo.provider.id;
        }
        result.number = mStockCargo.orderNumber;
        for (ShoppingCartItem item : mAdapter.getProducts()) {
            CargoRequest.Product product = new CargoRequest.Product();
            product.id = item.sku.getSKUId();
            product.count = item.count;
            result.products.add(product);
        }
        return result;
    }

    /**
     * Called by the confirm dialogs after checkout. The order is cleared whatever the value of
     * isOffline.
     */
    @Override
    public void onCheckout(boolean isOffline, Checkout checkout) {
        destroyOrder();
    }

    @Override
    public void onCaptureComplete(File file) {
        mPhoto = file;
    }
}
