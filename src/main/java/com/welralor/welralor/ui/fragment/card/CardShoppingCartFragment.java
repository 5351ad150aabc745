/*
 * Runs one card order at a time. A customer is chosen, cart items arrive as local broadcasts, an
 * optional price operator adjusts the total, and submitting builds a CardRequest for a checkout
 * confirmation dialog. The order state lives in fields that outlive the view: customer, order
 * time, price operator and the adapter's items. showOrder redraws that state onto whichever view
 * is current. Each change to items or operator ends in invalidatePrice, which recomputes every
 * amount from the adapter; checkout and reset clear the whole order through destroyOrder.
 */
package com.welralor.welralor.ui.fragment.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.welralor.welralor.model.generic.Worker;
import com.welralor.welralor.model.request.CardRequest;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.OnCustomerInfoUpdatedListener;
import com.welralor.welralor.ui.adapter.CardShoppingCartListAdapter;
import com.welralor.welralor.ui.fragment.AddCustomerDialogFragment;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.CardCustomerInfoFragment;
import com.welralor.welralor.ui.fragment.OnOrderOperationListener;
import com.welralor.welralor.ui.fragment.createorder.OrderPriceOperateDialogFragment;
import com.welralor.welralor.util.AccountUtils;

import java.math.BigDecimal;
import java.text.ParseException;

public class CardShoppingCartFragment extends BaseFragement implements View.OnClickListener,
        OnCustomerInfoUpdatedListener, OrderPriceOperateDialogFragment.OnOrderPriceOperatorCreatedListener, OnCheckoutListener, OnOrderOperationListener {
    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.totalCost)
    TextView mTotalCost;
    @Bind(R.id.initialCost)
    TextView mInitialCost;
    @Bind(R.id.discount)
    TextView mDiscount;
    @Bind(R.id.extraDiscount)
    TextView mExtraDiscount;
    @Bind(R.id.submitOrder)
    Button mSubmitOrder;
    @Bind(R.id.orderListContainer)
    LinearLayout mOrderListContainer;
    @Bind(R.id.addCustomer)
    ImageButton mAddCustomer;
    @Bind(R.id.orderDate)
    TextView mOrderDate;
    @Bind(R.id.orderPriceContainer)
    View mOrderPriceContainer;
    @Bind(R.id.seller)
    TextView mSeller;

    /**
     * Created with the fragment, not the view, so cart contents survive a view rebuild.
     */
    private CardShoppingCartListAdapter mAdapter = new CardShoppingCartListAdapter();
    private CardCustomerInfoFragment mCustomerInfoFragment;
    /**
     * Epoch milliseconds stamped when an order starts; showOrder formats it into the order date.
     */
    private long mCurrentOrderTime;
    /**
     * Null means no price adjustment: the total equals the original price and the discount line is
     * hidden.
     */
    private PriceOperator mPriceOperator;
    private CardOrderOperationOnClickListener mCardOrderOperationOnClickListener;
    private CustomerResponse mCustomer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receives the clicks that onClick does not fully handle itself, including the reset
        // button and the price area.
        mCardOrderOperationOnClickListener = new CardOrderOperationOnClickListener(getChildFragmentManager(), this);
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getContext());
        // These receivers stay registered for the fragment's lifetime, not the view's, and each
        // one is unregistered in onDestroy.
        bm.registerReceiver(mAddToShoppingCartReceiver, Broadcasts.FILTER_ADD_TO_CARD_SHOPPING_CART);
        bm.registerReceiver(mShoppingCartItemDeletedReceiver, Broadcasts.FILTER_CARD_SHOPPING_CART_ITEM_DELETED);
        bm.registerReceiver(mCustomerUpdatedReceiver, Broadcasts.FILTER_CARD_CUSTOMER_UPDATED);
    }

    @Override
    protected View onCreateRootView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_card_shopping_cart, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields must be bound first, or the listener calls below would hit null views.
        ButterKnife.bind(this, view);
        mAddCustomer.setOnClickListener(this);
        // The customer panel is a child fragment declared in this layout, so it can only be found
        // after inflation.
        mCustomerInfoFragment = (CardCustomerInfoFragment) getChildFragmentManager().findFragmentById(R.id.customerInfo);
        mSubmitOrder.setOnClickListener(this);
        mOrderPriceContainer.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is kept across views, so it is attached only when this ListView has none
        // yet.
        if(mList.getAdapter() == null) {
            mList.setAdapter(mAdapter);
        }
        // The seller name is read from stored settings each time the view is created.
        mSeller.setText(getString(R.string.label_seller, Settings.NAME.getValue(getContext())));
        // The order outlives the view, so a recreated view shows the order still held.
        if(mCustomer != null) {
            showOrder();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getContext());
        bm.unregisterReceiver(mAddToShoppingCartReceiver);
        bm.unregisterReceiver(mShoppingCartItemDeletedReceiver);
        bm.unregisterReceiver(mCustomerUpdatedReceiver);
    }

    @Override
    @OnClick(R.id.resetOrder)
    public void onClick(View view) {
        switch (view.getId()){
            // Submitting only opens the confirmation dialog; the order is cleared later, when that
            // dialog reports back through onCheckout.
            case R.id.submitOrder:
                if(validateInput()) {
                    CardRequest cr = generateCardRequest();
                    CardCheckoutConfirmDialogFragment fragment = new CardCheckoutConfirmDialogFragment();
                    fragment.show(getChildFragmentManager(), "CardCheckoutConfirm", cr, CardShoppingCartFragment.this);
                }
                break;
            case R.id.addCustomer:
                AddCustomerDialogFragment df = new AddCustomerDialogFragment();
                // The dialog receives the current customer, which may be null, and reports the
                // result through onCustomerInfoUpdated.
                df.show(getChildFragmentManager(), "AddCustomer", mCustomer, this);
                break;
            case R.id.orderPriceContainer:
                OrderPriceOperateDialogFragment fragment = new OrderPriceOperateDialogFragment();
                // The dialog gets the unadjusted total and calls onOrderPriceOperatorCreated with
                // the chosen operator. This click then also reaches the operation listener below.
                fragment.show(getChildFragmentManager(), "OrderPriceOperate", mAdapter.computeAllTotal(), CardShoppingCartFragment.this);
                // falls through
            default:
                mCardOrderOperationOnClickListener.onClick(view);
                break;
        }
    }

    /**
     * Checks the phone, then the car number, then that the cart is not empty, and shows a message
     * only for the first failure. With no customer it returns false without a message.
     */
    private boolean validateInput() {
        boolean valid = false;
        CustomerResponse customer = mCustomer;
        if(customer != null) {
            if(TextUtils.isEmpty(customer.phone)) {
                showMessage(R.string.notification_invalid_customer_phone);
            } else if(TextUtils.isEmpty(customer.carNumber)) {
                showMessage(R.string.notification_invalid_car_number);
            } else if(mAdapter.getCount() == 0) {
                showMessage(R.string.notification_empty_shopping_cart);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void onCustomerInfoUpdated(CustomerResponse customer) {
        mCustomer = customer;
        switchToShoppingCart(customer != null);
        mCustomerInfoFragment.setCustomer(customer, false);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeCardCustomerUpdatedBroadcast(customer));
        createOrder();
    }

    public void createOrder() {
        // Starting an order only stamps the time and redraws; any items and price operator already
        // held are kept.
        mCurrentOrderTime = System.currentTimeMillis();
        showOrder();
    }

    /**
     * Shows the order held: its time, customer, cart and totals.
     */
    private void showOrder() {
        // TEMP_DATE is a shared Date reused for formatting, so it is set to this order's time
        // right before use.
        Constants.TEMP_DATE.setTime(mCurrentOrderTime);
        mOrderDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
        mCustomerInfoFragment.setCustomer(mCustomer, false);
        switchToShoppingCart(true);
        invalidatePrice();
    }

    /**
     * Recomputes every amount from the adapter on each call, so it must run after any change to
     * items or to mPriceOperator. Example: an original total of 100 and an operator whose apply
     * returns 85 show a total of 85, an original price of 100 and a discount of 15.
     */
    private void invalidatePrice() {
        BigDecimal allTotal = computeTotalOriginalPrice();
        BigDecimal discountPrice = computeDiscountPrice();
        BigDecimal discount = computeDiscount();
        mInitialCost.setText(getString(R.string.label_original_price, allTotal));
        if(mPriceOperator != null) {
            mTotalCost.setText(getString(R.string.label_total_price, discountPrice));
            mDiscount.setVisibility(View.VISIBLE);
            String discountText = null;
            int discountTextIcon = 0;
            // Only the two known operate types fill the discount line; any other type leaves its
            // text null and shows no icon.
            switch(mPriceOperator.getOperateType()) {
                case PriceOperator.TYPE_DISCOUNT:
                    discountText = getString(R.string.label_benefit_discount_amount, discount);
                    discountTextIcon = R.drawable.ic_discount;
                    break;
                case PriceOperator.TYPE_BENEFIT:
                    discountText = getString(R.string.label_benefit_benefit_amount, discount);
                    discountTextIcon = R.drawable.ic_benefit;
                    break;
            }
            mDiscount.setText(discountText);
            mDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, discountTextIcon, 0);
        } else {
            mTotalCost.setText(getString(R.string.label_total_price, allTotal));
            mDiscount.setVisibility(View.GONE);
        }
    }

    private BigDecimal computeTotalOriginalPrice() {
        return mAdapter.computeAllTotal();
    }

    /**
     * The operator is applied to the adapter's whole total at once, not to each item.
     */
    public BigDecimal computeDiscountPrice() {
        BigDecimal totalOriginalPrice = computeTotalOriginalPrice();
        if(mPriceOperator != null) {
            totalOriginalPrice = mPriceOperator.apply(totalOriginalPrice);
        }
        return totalOriginalPrice;
    }

    public BigDecimal computeDiscount() {
        // Original total minus adjusted total, so it is zero when there is no operator.
        return computeTotalOriginalPrice().subtract(computeDiscountPrice());
    }

    public void switchToShoppingCart(boolean doIt) {
        // INVISIBLE keeps the hidden view's space in the layout, so the two views swap without
        // shifting what is around them.
        mOrderListContainer.setVisibility(doIt? View.VISIBLE: View.INVISIBLE);
        mAddCustomer.setVisibility(doIt? View.INVISIBLE: View.VISIBLE);
    }

    /**
     * Called for each add-to-cart broadcast; items are refused until a customer is set. An item
     * whose SKU is itself a PriceOperator is also given to the adapter's applyPriceOperator, apart
     * from the order-level mPriceOperator.
     */
    public void onShoppingCarItemCreated(ShoppingCartItem data) {
        if(mCustomer == null) {
            showMessage(R.string.notification_customer_info_required);
        } else {
            mAdapter.addData(data);
            if(data.sku instanceof PriceOperator) {
                mAdapter.applyPriceOperator((PriceOperator) data.sku);
            }
            invalidatePrice();
        }
    }

    /**
     * Must run only after validateInput has passed, since it reads mCustomer's fields without a
     * null check. Builds one entry per card and per coupon, in adapter order.
     */
    private CardRequest generateCardRequest() {
        CustomerResponse customer = mCustomer;
        CardRequest cr = new CardRequest();
        cr.account = AccountUtils.getAccount(getContext()).name;
        cr.phone = customer.phone;
        cr.name = customer.name;
        cr.gender = customer.gender;
        cr.carNumber = customer.carNumber;
        cr.customerType = customer.customerType;
        cr.course = customer.course;
        cr.carType = customer.carType;
        cr.vin = customer.vin;

        BigDecimal originalPrice = computeTotalOriginalPrice();
        BigDecimal discountPrice = computeDiscountPrice();
        // The operator's type, amount and reason are sent along; with no operator these fields
        // keep their defaults.
        if(mPriceOperator != null) {
            cr.discountType = mPriceOperator.getOperateType();
            cr.discount = mPriceOperator.getOperateAmount();
            cr.discountReason = mPriceOperator.getReason();
        } else {
            cr.price = originalPrice;
        }
        cr.originalPrice = originalPrice;
        // The adjusted total is assigned here in both branches, and it equals originalPrice when
        // there is no operator.
        cr.price = discountPrice;

        for(ShoppingCartItem i: mAdapter.getCards()) {
            CardRequest.Card c = new CardRequest.Card();
            c.id = i.sku.getSKUId();
            // Extras hold values entered in the add dialog; an item without extras sends no start
            // time or number.
            if(i.extras != null) {
                try {
                    c.time = Constants.DATE_FORMAT.parse(i.extras.get(AddCardDialogFragment.EXTRA_VALID_DATE_BEGIN).toString()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                c.number = String.valueOf(i.extras.get(AddCardDialogFragment.EXTRA_NUMBER));
            }
            c.price = i.getPrice();
            c.count = i.count;
            if(i.workers != null) {
                for(Worker w: i.workers) {
                    // Only the workers' ids are sent.
                    c.workers.add(w.getId());
                }
            }
            cr.cards.add(c);
        }

        // Coupons send only their id, start time and count, with no price or workers.
        for(ShoppingCartItem i: mAdapter.getCoupons()) {
            CardRequest.Coupon c = new CardRequest.Coupon();
            c.id = i.sku.getSKUId();
            if(i.extras != null) {
                try {
                    c.time = Constants.DATE_FORMAT.parse(i.extras.get(AddCouponDialogFragment.EXTRA_VALID_DATE_BEGIN).toString()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            c.count = i.count;
            cr.coupons.add(c);
        }

        return cr;
    }

    @Override
    public void onOrderPriceOperatorCreated(PriceOperator operator) {
        // A null operator removes the adjustment.
        mPriceOperator = operator;
        invalidatePrice();
    }

    @Override
    public void onCheckout(boolean isOffline, Checkout checkout) {
        // Any checkout result, offline or not, clears the order.
        destroyOrder();
    }

    /**
     * Clears the operator, items and customer, then shows the add-customer button and recomputed
     * amounts. The order time and the customer panel are left as they were.
     */
    public void destroyOrder() {
        mPriceOperator = null;
        mAdapter.clear();
        mCustomer = null;
        switchToShoppingCart(false);
        invalidatePrice();
    }

    @Override
    public void onReset() {
        destroyOrder();
        // After clearing, this click goes through onClick and at once opens the customer dialog
        // with a null customer.
        mAddCustomer.performClick();
    }

    @Override
    public void onStash() {

    }

    private BroadcastReceiver mAddToShoppingCartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The item is read from the ShoppingCartItem extra and passes the same customer check
            // as any other added item.
            ShoppingCartItem data = (ShoppingCartItem) intent.getSerializableExtra("ShoppingCartItem");
            onShoppingCarItemCreated(data);
        }
    };

    private BroadcastReceiver mShoppingCartItemDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This broadcast carries no data; the amounts are simply recomputed from the adapter's
            // current items.
            invalidatePrice();
        }
    };

    private BroadcastReceiver mCustomerUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CustomerResponse customer = (CustomerResponse) intent.getSerializableExtra("Customer");
            // ForceUpdate clears the current order first; without it, the items and operator carry
            // over to the new customer's order.
            if(intent.getBooleanExtra("ForceUpdate", false)) {
                destroyOrder();
            }
            mCustomer = customer;
            // Only a non-null customer starts a new order with a fresh timestamp.
            if(customer != null) {
                createOrder();
            }
        }
    };
}
