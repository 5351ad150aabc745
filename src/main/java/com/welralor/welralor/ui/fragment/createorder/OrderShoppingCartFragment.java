/*
 * Holds the order being created: a customer, cart items kept in an OrderListAdapter, an optional
 * order-wide price operator and an optional car check. Local broadcasts drive it. Customer updates
 * start or end an order, added items join the cart, deletions recompute totals, and a continued
 * stashed work rebuilds the whole order. After these changes, invalidatePrice recomputes the
 * labels from the adapter total and the operator. Submit and stash first pass validateInput, which
 * needs a customer and a non-empty cart, then build their request with generateOrderRequest. A
 * completed stash or checkout calls destroyOrder to return to the empty state.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.Checkout;
import com.welralor.welralor.model.generic.OnCheckoutListener;
import com.welralor.welralor.model.generic.PriceOperator;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.generic.Worker;
import com.welralor.welralor.model.operator.BenefitPriceOperator;
import com.welralor.welralor.model.operator.DiscountPriceOperator;
import com.welralor.welralor.model.request.CheckCarRequest;
import com.welralor.welralor.model.request.OrderRequest;
import com.welralor.welralor.model.response.CouponResponse;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.OrderCheckoutResponse;
import com.welralor.welralor.model.response.ProductResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.ServiceResponse;
import com.welralor.welralor.model.response.StashWorkResponse;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.adapter.OrderListAdapter;
import com.welralor.welralor.ui.fragment.AddCustomerDialogFragment;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.CustomerInfoFragment;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.LogUtils;
import com.welralor.welralor.util.NetworkUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Passes itself as the listener into each dialog it shows and into the stash task it starts, so
 * their results come back through the overridden callbacks below.
 */
public class OrderShoppingCartFragment extends BaseFragement implements View.OnClickListener,
        OrderOperationOnClickListener.OnOrderOperationListener, OrderPriceOperateDialogFragment.OnOrderPriceOperatorCreatedListener,
        OnCheckoutListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<OrderCheckoutResponse>>, AdapterView.OnItemLongClickListener,
        CheckCarDialogFragment.OnCheckCarCompleteListener {

    /**
     * Start time of the current order in milliseconds, set by createOrder and sent in seconds.
     */
    private long mCurrentOrderTime;
    /**
     * Replaced in onActivityCreated by the child fragment found in the layout, so the customer is
     * shown on the instance that is on screen.
     */
    private CustomerInfoFragment mCustomerInfoFragment = new CustomerInfoFragment();
    /**
     * Built in onCreate with this fragment as its listener; onClick hands it the clicks it has no
     * case for.
     */
    private OrderOperationOnClickListener mOrderOperationOnClickListener;
    /**
     * Order-wide discount or benefit on the cart total; null means the total is charged as it is.
     */
    private PriceOperator mPriceOperator;
    private OrderListAdapter mAdapter = new OrderListAdapter();
    private CheckCarDialogFragment mCheckCarDialog;

    /**
     * Set together with mCheckCarPhotos by onCheckCarComplete; a stash uploads the car check only
     * when both are non-null.
     */
    private CheckCarRequest mCheckCarRequest;
    private CustomerResponse mCustomer;
    /**
     * onStash reads indexes 0 to 5, so an upload needs at least six entries, any of which may be
     * null.
     */
    private File[] mCheckCarPhotos;
    /** The car check a continued work already has; it goes with the order unless a new check replaces it. */
    private Long mCheckCarId;
    /**
     * Id of a continued stashed work; when set, a stash edits that work instead of creating a new
     * one.
     */
    private Long mOrderId;

    @Bind(R.id.orderDate)
    TextView mOrderDate;
    @Bind(R.id.orderList)
    ListView mList;
    @Bind(R.id.originalPrice)
    TextView mOriginalPrice;
    @Bind(R.id.currentPrice)
    TextView mPrice;
    @Bind(R.id.discount)
    TextView mDiscount;
    @Bind(R.id.submitOrder)
    Button mSubmitOrder;
    @Bind(R.id.addCustomer)
    ImageButton mAddCustomer;
    @Bind(R.id.orderListContainer)
    View mOrderListContainer;
    @Bind(R.id.orderPriceContainer)
    View mOrderPriceContainer;
    @Bind(R.id.seller)
    TextView mSeller;

    /**
     * Items added elsewhere go through onShoppingCarItemCreated and so meet the same customer and
     * limit rules.
     */
    private BroadcastReceiver mAddToShoppingCartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ShoppingCartItem shoppingCartItem = (ShoppingCartItem) intent.getSerializableExtra("ShoppingCartItem");
            onShoppingCarItemCreated(shoppingCartItem);
        }
    };

    /**
     * The adapter has already changed, so only the totals need recomputing.
     */
    private BroadcastReceiver mShoppingCartItemDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            invalidatePrice();
        }
    };
    private BroadcastReceiver mCustomerUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomerResponse customer = (CustomerResponse) intent.getSerializableExtra("Customer");
            boolean forceUpdate = intent.getBooleanExtra("ForceUpdate",false);
            // ForceUpdate ends the current order first, so the new customer starts with an empty
            // cart; without it the cart stays and only the customer and order time change.
            if (forceUpdate) {
                destroyOrder();
            }
            // A null customer is stored but shows nothing new; validateInput then blocks stash and
            // submit until a customer arrives.
            mCustomer = customer;
            if (customer != null) {
                createOrder();
            }
        }
    };

    /**
     * Rebuilds a stashed work as the current order. It copies the customer, then re-adds the
     * coupons, products, services and VIP cards as cart items and restores the order-wide
     * operator. Stashed line amounts cover the whole count, so unit prices are found by dividing
     * by the count, rounded half up to two places.
     */
    private BroadcastReceiver mContinueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs first, so nothing from the previous order, such as its car check, is mixed into
            // the restored one.
            destroyOrder();
            StashWorkResponse workDetail = (StashWorkResponse) intent.getSerializableExtra("Work");
            mOrderId = workDetail.id;
            mCustomer = new CustomerResponse();
            mCustomer.phone = workDetail.phone;
            mCustomer.name = workDetail.name;
            mCustomer.gender = workDetail.gender;
            mCustomer.carNumber = workDetail.carNumber;
            mCustomer.carType = workDetail.carType;
            mCustomer.course = workDetail.course;
            mCustomer.customerType = workDetail.customerType;
            mCustomer.hasCoupon = workDetail.hasCoupon;
            mCustomer.isVIP = workDetail.isVIP;
            mCheckCarId = workDetail.checkCarId;

            createOrder();
            // Announced as an entered customer is, so the VIP card and coupon tabs follow it.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeWorkCustomerUpdatedBroadcast(mCustomer));

            // Coupons come back with only an id and a name, each as a single item.
            if (workDetail.coupons != null) {
                for (StashWorkResponse.Coupon coupon : workDetail.coupons) {
                    ShoppingCartItem tempShoppingCartItem = new ShoppingCartItem();
                    CouponResponse couponResponse = new CouponResponse();
                    couponResponse.id = coupon.couponId;
                    couponResponse.name = coupon.name;
                    tempShoppingCartItem.sku = couponResponse;
                    tempShoppingCartItem.count = 1;
                    mAdapter.addData(tempShoppingCartItem);
                }
            }
            if (workDetail.products != null) {
                for (StashWorkResponse.Product product : workDetail.products) {
                    ShoppingCartItem tempShoppingCartItem = new ShoppingCartItem();
                    ProductResponse productResponse = new ProductResponse();
                    // A count of zero makes each divide below throw ArithmeticException.
                    BigDecimal tempCount = new BigDecimal(product.count);
                    productResponse.id = product.productId;
                    productResponse.name = product.name;
                    // The SKU keeps the undiscounted unit price; for example, an original price of
                    // 30.00 for 3 gives 10.00.
                    productResponse.price = product.originalPrice.divide(tempCount, 2, BigDecimal.ROUND_HALF_UP);
                    tempShoppingCartItem.sku = productResponse;

                    // Discount types map to 1 = discount, 2 = benefit and 3 = the card benefit that
                    // priced the line; any other value leaves the item without an operator. The
                    // unit price before a discount or benefit follows from the stashed zx_price.
                    switch (product.discountType) {
                        case PriceOperator.TYPE_DISCOUNT:
                            tempShoppingCartItem.operator = new DiscountPriceOperator(product.discount.doubleValue());
                            // Undoes the discount: a stored price of 24.00 at discount 0.8 for 3
                            // gives 24.00 / 2.40 = 10.00 per unit.
                            tempShoppingCartItem.price = product.price.divide(product.discount.multiply(tempCount), 2, BigDecimal.ROUND_HALF_UP);
                            break;
                        case PriceOperator.TYPE_BENEFIT:
                            tempShoppingCartItem.operator = new BenefitPriceOperator(product.discount.doubleValue());
                            // Adds the benefit back: a stored price of 25.00 with a benefit of
                            // 5.00 for 3 gives 30.00 / 3 = 10.00 per unit.
                            tempShoppingCartItem.price = product.price.add(product.discount).divide(tempCount, 2, BigDecimal.ROUND_HALF_UP);
                            break;
                        case PriceOperator.TYPE_CARD_DISCOUNT:
                            // If no restored card matches, the operator stays null and the line
                            // falls back to the stored price below.
                            tempShoppingCartItem.operator = findCardBenefit(workDetail, productResponse);
                            break;
                    }

                    tempShoppingCartItem.count = product.count;
                    // The stashed zx_price already holds the operator, so it becomes the item's
                    // unit price only for a line without one; a card discount line is priced again
                    // from the SKU's undiscounted price.
                    if (tempShoppingCartItem.operator == null) {
                        tempShoppingCartItem.price = product.price.divide(tempCount, 2, BigDecimal.ROUND_HALF_UP);
                    }
                    mAdapter.addData(tempShoppingCartItem);
                }
            }
            if (workDetail.services != null) {
                for (StashWorkResponse.Service service : workDetail.services) {
                    ShoppingCartItem tempShoppingCartItem = new ShoppingCartItem();
                    BigDecimal tempCount = new BigDecimal(service.count);

                    ServiceResponse serviceResponse = new ServiceResponse();
                    serviceResponse.id = service.serviceId;
                    serviceResponse.name = service.name;
                    serviceResponse.price = service.originalPrice.divide(tempCount, 2, BigDecimal.ROUND_HALF_UP);
                    tempShoppingCartItem.sku = serviceResponse;
                    // Set to an empty list rather than null, since generateOrderRequest loops over
                    // service workers without a null check.
                    tempShoppingCartItem.workers = new ArrayList<>();
                    if (service.worker != null) {
                        // Workers are restored by id only.
                        for (Long id : service.worker) {
                            WorkerResponse worker = new WorkerResponse();
                            worker.id = id;
                            tempShoppingCartItem.workers.add(worker);
                        }
                    }

                    // Same derivation as for products above.
                    switch (service.discountType) {
                        case PriceOperator.TYPE_DISCOUNT:
                            tempShoppingCartItem.operator = new DiscountPriceOperator(service.discount.doubleValue());
                            tempShoppingCartItem.price = service.price.divide(service.discount.multiply(tempCount), 2, BigDecimal.ROUND_HALF_UP);
                            break;
                        case PriceOperator.TYPE_BENEFIT:
                            tempShoppingCartItem.operator = new BenefitPriceOperator(service.discount.doubleValue());
                            tempShoppingCartItem.price = service.price.add(service.discount).divide(tempCount, 2, BigDecimal.ROUND_HALF_UP);
                            break;
                        case PriceOperator.TYPE_CARD_DISCOUNT:
                            tempShoppingCartItem.operator = findCardBenefit(workDetail, serviceResponse);
                            break;
                    }

                    tempShoppingCartItem.count = service.count;
                    if (tempShoppingCartItem.operator == null) {
                        tempShoppingCartItem.price = service.price.divide(tempCount, 2, BigDecimal.ROUND_HALF_UP);
                    }
                    mAdapter.addData(tempShoppingCartItem);
                }
            }
            if (workDetail.vipCards !=null) {
                for (StashWorkResponse.VIPCard card : workDetail.vipCards) {
                    ShoppingCartItem tempShoppingCartItem = new ShoppingCartItem();
                    // The card detail serves both as this item's SKU and, through findCardBenefit,
                    // as the operator of the lines it priced; no price is set on the card item
                    // itself.
                    tempShoppingCartItem.sku = card.detail;
                    tempShoppingCartItem.workers = new ArrayList<>();
                    if (card.worker != null) {
                        for (Long id : card.worker) {
                            WorkerResponse worker = new WorkerResponse();
                            worker.id = id;
                            tempShoppingCartItem.workers.add(worker);
                        }
                    }
                    tempShoppingCartItem.count = card.count;

                    mAdapter.addData(tempShoppingCartItem);
                }
            }

            // Any other type leaves mPriceOperator null, as destroyOrder left it, so the total is
            // charged unchanged.
            switch (workDetail.discountType) {
                case PriceOperator.TYPE_DISCOUNT:
                    mPriceOperator = new DiscountPriceOperator(workDetail.discount.doubleValue(), workDetail.discountReason);
                    break;
                case PriceOperator.TYPE_BENEFIT:
                    mPriceOperator = new BenefitPriceOperator(workDetail.discount.doubleValue(), workDetail.discountReason);
                    break;
            }
            invalidatePrice();
        }
    };

    /**
     * The restored card benefit that matches the SKU; adding the card priced such lines with it.
     */
    private static PriceOperator findCardBenefit(StashWorkResponse work, SKU sku) {
        // Returns the first card whose detail matches the SKU, or null when none does.
        for (StashWorkResponse.VIPCard card : work.vipCards) {
            if (card.detail.match(sku)) {
                return card.detail;
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderOperationOnClickListener = new OrderOperationOnClickListener(getChildFragmentManager(), this);

        // Registered here and removed in onDestroy, so the receivers follow the fragment's
        // lifetime rather than its view's.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
        manager.registerReceiver(mCustomerUpdatedReceiver, Broadcasts.FILTER_WORK_CUSTOMER_UPDATED);
        manager.registerReceiver(mAddToShoppingCartReceiver, Broadcasts.FILTER_ADD_TO_SHOPPING_CART);
        manager.registerReceiver(mShoppingCartItemDeletedReceiver, Broadcasts.FILTER_SHOPPING_CART_ITEM_DELETED);
        manager.registerReceiver(mContinueReceiver, Broadcasts.FILTER_CONTINUE_WORK);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_order_shopping_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the listener calls below, which use the bound fields.
        ButterKnife.bind(this, view);

        mSubmitOrder.setOnClickListener(this);
        mAddCustomer.setOnClickListener(this);
        // This replaces the debouncing listener the binder set on the price container, so clicks
        // there reach onClick directly.
        mOrderPriceContainer.setOnClickListener(this);
        mList.setOnItemLongClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter lives with the fragment, so a recreated list gets the same cart.
        if (mList.getAdapter() == null) {
            mList.setAdapter(mAdapter);
        }
        mCustomerInfoFragment = (CustomerInfoFragment) getChildFragmentManager().findFragmentById(R.id.customerInfo);
        mSeller.setText(getString(R.string.label_seller, Settings.NAME.getValue(getContext())));
        // The order outlives the view, so a recreated view shows the order still held.
        if (mCustomer != null) {
            showOrder();
        }
    }

    @OnClick({R.id.orderPriceContainer, R.id.checkCar, R.id.stash, R.id.resetOrder})
    @Override
    public void onClick(View v) {
        // Views without a case of their own, such as check car, stash and reset, reach the
        // operation listener through default.
        switch (v.getId()) {
            case R.id.orderPriceContainer:
                OrderPriceOperateDialogFragment priceOperateDialog = new OrderPriceOperateDialogFragment();
                // The dialog gets the current cart total and this fragment as its listener for
                // onOrderPriceOperatorCreated.
                priceOperateDialog.show(getChildFragmentManager(), "OrderPriceOperate", mAdapter.computeAllTotal(), this);
            default:
                mOrderOperationOnClickListener.onClick(v);
                break;
            case R.id.submitOrder:
                // Nothing opens for an invalid order; only an empty cart shows a message.
                if (validateInput()) {
                    OrderRequest orderRequest = generateOrderRequest();
                    OrderCheckoutConfirmDialogFragment dialog = new OrderCheckoutConfirmDialogFragment();
                    // Besides the request, the confirm dialog gets the order id and the car check,
                    // and reports back through onCheckout.
                    dialog.show(getChildFragmentManager(), "CheckOut", orderRequest, mOrderId, mCheckCarRequest, mCheckCarPhotos, this);
                }
                break;
            case R.id.addCustomer:
                AddCustomerDialogFragment addCustomerDialogFragment = new AddCustomerDialogFragment();
                addCustomerDialogFragment.show(getChildFragmentManager(), "AddCustomer", null, mCustomerInfoFragment);
                break;
        }
    }

    /**
     * Adds an item only while the order has a customer. A non-negative SKU limit caps how many
     * cart entries may share the SKU's id and type: with a limit of 1 and one entry present, the
     * new item is refused. A negative limit means no cap.
     */
    public void onShoppingCarItemCreated(ShoppingCartItem item) {
        if (mCustomer == null) {
            showMessage(R.string.notification_customer_info_required);
        } else {
            if (item.sku.getLimit() >= 0) {
                List<ShoppingCartItem> items = mAdapter.findShoppingCartItemBySKU(item.sku.getSKUId(), item.sku.getSKUType());
                if (items.size() >= item.sku.getLimit()) {
                    showMessage(R.string.notification_limit);
                    return;
                }
            }
            mAdapter.addData(item);
            // A SKU that is itself a price operator is applied through the adapter to the items
            // already in the cart.
            if (item.sku instanceof PriceOperator) {
                mAdapter.applyPriceOperator((PriceOperator) item.sku);
            }
            invalidatePrice();
        }
    }

    /**
     * Writes the original total, and the charged total and discount when an order-wide operator is
     * set. The discount label appears only with an operator, its text and icon chosen by the
     * operator's type. For any other type the text is null, and resId 0 leaves no icon.
     */
    private void invalidatePrice() {
        BigDecimal originalPrice = computeTotalOriginalPrice();
        BigDecimal currentPrice = computeDiscountPrice();
        BigDecimal discount = computeDiscount();

        mOriginalPrice.setText(getString(R.string.label_original_price, originalPrice));
        if (mPriceOperator != null) {
            mPrice.setText(getString(R.string.label_total_price, currentPrice));
            mDiscount.setVisibility(View.VISIBLE);
            String discountStr = null;
            int resId = 0;
            switch (mPriceOperator.getOperateType()) {
                case PriceOperator.TYPE_DISCOUNT:
                    discountStr = getString(R.string.label_benefit_discount_amount, discount);
                    resId = R.drawable.ic_discount;
                    break;
                case PriceOperator.TYPE_BENEFIT:
                    discountStr = getString(R.string.label_benefit_benefit_amount, discount);
                    resId = R.drawable.ic_benefit;
                    break;
            }
            mDiscount.setText(discountStr);
            mDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        } else {
            mPrice.setText(getString(R.string.label_total_price, originalPrice));
            mDiscount.setVisibility(View.GONE);
        }
    }

    private BigDecimal computeTotalOriginalPrice() {
        return mAdapter.computeAllTotal();
    }

    /**
     * Cart total after the order-wide operator. For example, 100.00 under an operator yielding
     * 80.00 gives 80.00; with no operator it is the plain total.
     */
    public BigDecimal computeDiscountPrice() {
        BigDecimal discountPrice = computeTotalOriginalPrice();
        if (mPriceOperator != null) {
            discountPrice = mPriceOperator.apply(discountPrice);
        }
        return discountPrice;
    }

    /**
     * Amount taken off, e.g. 100.00 − 80.00 = 20.00; zero when there is no operator.
     */
    public BigDecimal computeDiscount() {
        BigDecimal originalPrice = computeTotalOriginalPrice();
        BigDecimal discountPrice = computeDiscountPrice();
        return originalPrice.subtract(discountPrice);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the four receivers registered in onCreate.
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
        manager.unregisterReceiver(mAddToShoppingCartReceiver);
        manager.unregisterReceiver(mCustomerUpdatedReceiver);
        manager.unregisterReceiver(mShoppingCartItemDeletedReceiver);
        manager.unregisterReceiver(mContinueReceiver);
    }

    @Override
    public void onReset() {
        // Clears the order and broadcasts a null customer. The click then reaches onClick's
        // add-customer case, so the customer dialog opens at once.
        destroyOrder();
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeWorkCustomerUpdatedBroadcast(null));
        mAddCustomer.performClick();
    }

    @Override
    public void onStash() {
        // Saves the order with stash status: online through the web service, offline through the
        // database accessor.
        if (validateInput()) {
            OrderRequest orderRequest = generateOrderRequest();
            // status 3 marks the order as stashed
            orderRequest.status = SharedConstants.ORDER_STATUS_STASH;
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                final Observable<ResponseWrapper<OrderCheckoutResponse>> requestObservable;
                // Online, the request takes one of three forms: upload the car check and then edit
                // or create the work with the new check id; edit a continued work; or create a new
                // one.
                if (mCheckCarRequest != null && mCheckCarPhotos != null) {

                    LogUtils.d("WelraLor", Arrays.toString(mCheckCarPhotos));
                    requestObservable = mWelraLorWebService.checkCar(
                            mCheckCarRequest,
                            mCheckCarPhotos[0] != null ? RequestBody.create(MediaType.parse("image/*"), mCheckCarPhotos[0]) : null,
                            mCheckCarPhotos[1] != null ? RequestBody.create(MediaType.parse("image/*"), mCheckCarPhotos[1]) : null,
                            mCheckCarPhotos[2] != null ? RequestBody.create(MediaType.parse("image/*"), mCheckCarPhotos[2]) : null,
                            mCheckCarPhotos[3] != null ? RequestBody.create(MediaType.parse("image/*"), mCheckCarPhotos[3]) : null,
                            mCheckCarPhotos[4] != null ? RequestBody.create(MediaType.parse("image/*"), mCheckCarPhotos[4]) : null,
                            mCheckCarPhotos[5] != null ? RequestBody.create(MediaType.parse("image/*"), mCheckCarPhotos[5]) : null)
                            .flatMap(response -> {
                                // Runs only after the upload succeeds, so the order carries the id
                                // the server gave the check.
                                orderRequest.checkCarId = response.data.id;
                                if (mOrderId != null) {
                                    return mWelraLorWebService.editWork(mOrderId, orderRequest);
                                } else {
                                    return mWelraLorWebService.orderCheckout(orderRequest);
                                }
                            });
                } else if (mOrderId != null) {
                    requestObservable = mWelraLorWebService.editWork(mOrderId, orderRequest);
                } else {
                    requestObservable = mWelraLorWebService.orderCheckout(orderRequest);
                }
                // On success, onComplete shows the stash message and ends the order; failures go
                // to the default handlers and filters.
                TaskFragment.startTask(getActivity(), requestObservable, this,
                        mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter,
                        mDefaultErrorOccurFilter);
            } else {
                // Offline, the order, car check and photos are saved together under the account
                // name. The lambda takes the place of onComplete here.
                TaskFragment.startTask(getActivity(), mDatabaseAccessor.saveOrderWithCheckCar(AccountUtils.getAccount(getContext()).name, orderRequest, mCheckCarRequest, mCheckCarPhotos), result -> {
                    if (result) {
                        showMessage(R.string.notification_order_create_success);
                        // Ends the stashed order as the online stash does, so it is not saved twice.
                        destroyOrder();
                    } else {
                        showMessage(R.string.notification_order_create_failed);
                    }
                }, mDefaultTaskErrorHandler, true);
            }
        }
    }

    @Override
    public void onCheckCar() {
        // The dialog is reused for later car checks in the same order; destroyOrder drops it, so
        // the next order gets a new one.
        if (mCheckCarDialog == null) {
            mCheckCarDialog = new CheckCarDialogFragment();
        }
        mCheckCarDialog.show(getChildFragmentManager(), "CheckCar", this);
    }

    public void switchToShoppingCart(boolean flag) {
        // true shows the cart and hides the add-customer button; false does the reverse. INVISIBLE
        // keeps the hidden view's space in the layout.
        mOrderListContainer.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        mAddCustomer.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
    }

    public void createOrder() {
        // Stamps the order with the current time and shows it; the cart is left as it is.
        mCurrentOrderTime = System.currentTimeMillis();
        showOrder();
    }

    /**
     * Shows the order held: its time, customer, cart and totals.
     */
    private void showOrder() {
        // Sets the time on the shared date object and formats that object instead of creating a
        // new date.
        Constants.TEMP_DATE.setTime(mCurrentOrderTime);
        mOrderDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
        mCustomerInfoFragment.setCustomer(mCustomer, false);
        switchToShoppingCart(true);
        invalidatePrice();
    }

    /**
     * Brings back the empty state: no order id, operator, items, customer or car check.
     */
    public void destroyOrder() {
        mOrderId = null;
        mPriceOperator = null;
        mAdapter.clear();
        mCustomer = null;
        mCheckCarDialog = null;
        mCheckCarRequest = null;
        mCheckCarPhotos = null;
        mCheckCarId = null;
        // mCurrentOrderTime is left as it is; the next createOrder stamps a new one.
        switchToShoppingCart(false);
        invalidatePrice();
    }

    private boolean validateInput() {
        // Without a customer this returns false and shows no message.
        if (mCustomer != null) {
            if (mAdapter.getCount() == 0) {
                showMessage(R.string.notification_empty_shopping_cart);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the customer, order time, totals and order-wide operator into a new request, then
     * adds one entry for each service, product, VIP card and coupon in the adapter. The caller
     * must have passed validateInput, since mCustomer is read without a null check.
     */
    private OrderRequest generateOrderRequest() {
        CustomerResponse customer = mCustomer;
        OrderRequest request = new OrderRequest();
        // A continued work is identified by mOrderId, so its request goes without a uuid.
        if (mOrderId != null) {
            request.uuid = null;
        }
        request.phone = customer.phone;
        request.name = customer.name;
        request.gender = customer.gender;
        request.carNumber = customer.carNumber;
        request.customerType = customer.customerType;
        request.course = customer.course;
        // Whole seconds; for example, 1500 ms becomes 1.
        request.time = mCurrentOrderTime / 1000;
        request.carType = customer.carType;
        request.vin = customer.vin;
        request.checkCarId = mCheckCarId;
        BigDecimal originalTotalPrice = computeTotalOriginalPrice();
        request.price = computeDiscountPrice();

        if (mPriceOperator != null) {
            request.discountType = mPriceOperator.getOperateType();
            request.discount = mPriceOperator.getOperateAmount();
            request.discountReason = mPriceOperator.getReason();
        } else {
            request.price = originalTotalPrice;
        }
        request.originalPrice = originalTotalPrice;

        for (ShoppingCartItem item : mAdapter.getServices()) {
            OrderRequest.Service service = new OrderRequest.Service();
            service.serviceId = item.sku.getSKUId();
            service.count = item.count;
            service.price = item.getPrice();
            service.discount = item.getDiscountAmount();
            service.originalPrice = item.getOriginalPrice();
            // Service items must carry a non-null workers list, because it is read here without a
            // check.
            for (Worker worker : item.workers) {
                service.worker.add(worker.getId());
            }
            service.discountType = item.getDiscountType();
            request.services.add(service);
        }

        for (ShoppingCartItem item : mAdapter.getProducts()) {
            OrderRequest.Product product = new OrderRequest.Product();
            product.productId = item.sku.getSKUId();
            product.count = item.count;
            product.price = item.getPrice();
            product.discount = item.getDiscountAmount();
            product.originalPrice = item.getOriginalPrice();
            product.discountType = item.getDiscountType();
            request.products.add(product);
        }

        for (ShoppingCartItem item : mAdapter.getVIPCards()) {
            OrderRequest.VIPCard card = new OrderRequest.VIPCard();
            card.productId = item.sku.getSKUId();
            card.count = item.count;
            // Card items may lack workers, so this loop is guarded.
            if (item.workers != null) {
                for (Worker worker : item.workers) {
                    card.worker.add(worker.getId());
                }
            }
            request.vipCards.add(card);
        }

        for (ShoppingCartItem item : mAdapter.getCoupons()) {
            // Coupons are sent as ids only; the item count is not used.
            request.coupons.add(item.sku.getSKUId());
        }
        return request;
    }

    @Override
    public void onOrderPriceOperatorCreated(PriceOperator priceOperator) {
        // Replaces any earlier order-wide operator and updates the totals at once.
        mPriceOperator = priceOperator;
        invalidatePrice();
    }

    @Override
    public void onComplete(ResponseWrapper<OrderCheckoutResponse> orderCheckoutResponseResponseWrapper) {
        // Only the online stash task reports here, so the stash message is the one shown.
        showMessage(R.string.notification_order_stash_success);
        destroyOrder();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onCheckCarComplete(CheckCarRequest request, File[] photos) {
        // Kept until the next stash or checkout uses it; destroyOrder clears them.
        mCheckCarRequest = request;
        mCheckCarPhotos = photos;
    }

    @Override
    public void onCheckout(boolean isOffline, Checkout checkout) {
        // Clears the order after checkout and broadcasts a null customer so other receivers drop
        // it too.
        destroyOrder();
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeWorkCustomerUpdatedBroadcast(null));
    }
}
