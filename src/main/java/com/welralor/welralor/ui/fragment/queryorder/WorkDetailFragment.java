/*
 * Shows one work order fetched by id and offers the actions that fit its status. showWork records
 * the id and starts an asynchronous web request, whose result goes to setWorkDetail. setWorkDetail
 * stores the response, fills the text views, switches the payment, refund and button blocks by pay
 * type and status, and rebuilds the row lists for cards, services, products, coupons and returned
 * products. onClick then works from the stored id and response and from the displayed texts: it
 * opens cash, abandon and refund dialogs, resumes a stashed order, or prints a receipt. The
 * abandon and cash callbacks call showWork again so the screen reflects the new state.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.welralor.welralor.R;
import com.welralor.welralor.app.WelraLorApplication;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.WorkDetailResponse;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.MainMenuFragment;
import com.welralor.welralor.ui.fragment.OnCashListener;
import com.welralor.welralor.ui.fragment.PrinterListDialogFragment;
import com.welralor.welralor.util.PriceUtils;
import com.welralor.welralor.util.PrintUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

/**
 * Implements the abandon and cash listener interfaces so the dialogs opened in onClick can report
 * back to this same instance, which then reloads the order.
 */
public class WorkDetailFragment extends BaseFragement implements View.OnClickListener,
        AbandonConfirmDialogFragment.OnAbandonListener,
        OnCashListener {

    @Bind(R.id.orderNumber)
    TextView mOrderNumber;
    @Bind(R.id.receiptStatus)
    TextView mReceiptStatus;
    @Bind(R.id.orderDate)
    TextView mOrderDate;
    @Bind(R.id.waiterName)
    TextView mWaiterName;
    @Bind(R.id.orderPrice)
    TextView mOrderPrice;
    @Bind(R.id.totalPrice)
    TextView mTotalPrice;
    @Bind(R.id.carType)
    TextView mCarType;
    @Bind(R.id.payType)
    TextView mPayType;
    @Bind(R.id.priceAmountLabel)
    TextView mPriceAmountLabel;
    @Bind(R.id.priceAmount)
    TextView mPriceAmount;
    @Bind(R.id.priceExtra)
    TextView mPriceExtra;
    @Bind(R.id.priceExtraLabel)
    TextView mPriceExtraLabel;
    @Bind(R.id.priceSummaryContainer)
    View mPriceSummaryContainer;
    @Bind(R.id.priceSummaryLabel)
    TextView mPriceSummaryLabel;
    @Bind(R.id.priceSummary)
    TextView mPriceSummary;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.carNumber)
    TextView mCarNumber;
    @Bind(R.id.customerType)
    TextView mCustomerType;
    @Bind(R.id.customerName)
    TextView mCustomerName;
    @Bind(R.id.usedVIPCardPanel)
    LinearLayout mUsedVIPCardPanel;
    @Bind(R.id.userVIPCardContainer)
    LinearLayout mUserVIPCardContainer;
    @Bind(R.id.servicePanel)
    LinearLayout mServicePanel;
    @Bind(R.id.serviceContainer)
    LinearLayout mServiceContainer;
    @Bind(R.id.productPanel)
    LinearLayout mProductPanel;
    @Bind(R.id.productContainer)
    LinearLayout mProductContainer;
    @Bind(R.id.returnAndRefunding)
    Button mReturnAndRefunding;
    @Bind(R.id.abandon)
    Button mAbandon;
    @Bind(R.id.continueCreate)
    Button mContinueCreate;
    @Bind(R.id.cash)
    Button mCash;
    @Bind(R.id.container)
    View mContainer;
    @Bind(R.id.qr)
    ImageView mQR;
    @Bind(R.id.payInfoContainer)
    View mPayTypeContainer;
    @Bind(R.id.orderPriceLabel)
    TextView mOrderPriceLabel;
    @Bind(R.id.totalPriceLabel)
    TextView mTotalPriceLabel;
    @Bind(R.id.priceAmountContainer)
    LinearLayout mPriceAmountContainer;
    @Bind(R.id.isRefundProduct)
    TextView mIsRefundProduct;
    @Bind(R.id.refundAmount)
    TextView mRefundAmount;
    @Bind(R.id.isRefundProductRestock)
    TextView mIsRefundProductRestock;
    @Bind(R.id.refundInfoContainer)
    LinearLayout mRefundInfoContainer;
    @Bind(R.id.print)
    Button mPrint;
    @Bind(R.id.course)
    TextView mCourse;
    @Bind(R.id.isVIP)
    TextView mIsVIP;
    @Bind(R.id.returnProductPanel)
    View mReturnProductPanel;
    @Bind(R.id.returnProductContainer)
    ViewGroup mReturnProductContainer;
    @Bind(R.id.couponPanel)
    View mCouponPanel;
    @Bind(R.id.couponContainer)
    ViewGroup mCouponContainer;

    /**
     * Last response given to setWorkDetail. It is stored even when the fragment is detached or the
     * response is null, and stays null until the first load completes, which is why the cash and
     * refund handlers check it first.
     */
    private WorkDetailResponse mWorkDetail;
    /**
     * Id from the latest showWork call. Cash, abandon, continue and refund actions all use it, as
     * do the reloads after them, so it must be set before any of those buttons can act on the
     * right order.
     */
    private long mWorkId;

    /**
     * Inflates with attachToRoot false, so container only supplies layout parameters and the
     * returned view is not added to it here.
     */
    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_query_order_work_detail, container, false);
    }

    /**
     * Binding must come before the listener calls, because the button fields are null until
     * ButterKnife fills them. All five buttons share this fragment as listener and are told apart
     * by id in onClick.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mPrint.setOnClickListener(this);
        mReturnAndRefunding.setOnClickListener(this);
        mAbandon.setOnClickListener(this);
        mContinueCreate.setOnClickListener(this);
        mCash.setOnClickListener(this);
    }

    /**
     * Stores the id before starting the request, so even a failed load leaves mWorkId pointing at
     * the requested order. On success, only the response's data field is passed on; failures and
     * session expiry go to the base class's default handlers.
     */
    public void showWork(long workId) {
        mWorkId = workId;
        TaskFragment.startTask(getActivity(),
                mWelraLorWebService.work(workId),
                model -> setWorkDetail(model.data),
                mDefaultTaskErrorHandler,
                true,
                mDefaultSessionExpireFilter,
                mDefaultErrorOccurFilter);
    }

    /**
     * Fills the whole screen from one response. Every block either sets or resets its views,
     * because the same views are reused across loads and must not keep values from an earlier
     * order.
     */
    private void setWorkDetail(WorkDetailResponse workDetail) {
        mWorkDetail = workDetail;
        // The request may finish after the fragment is detached. The response is still kept in
        // mWorkDetail, but the views are left alone.
        if (!isAdded()) {
            return;
        }

        // A null response shows the not-found message and hides the whole content container
        // instead of showing stale data.
        if (workDetail == null) {
            showMessage(R.string.notification_order_not_exist);
            mContainer.setVisibility(View.GONE);
            return;
        } else {
            mContainer.setVisibility(View.VISIBLE);
        }

        // One inflater from the fragment's context serves all five row lists below.
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        WorkDetailResponse.WorkInfo workInfo = workDetail.workInfo;

        if (workInfo != null) {
            mOrderNumber.setText(workInfo.workNumber);
            // time is in seconds and Date wants milliseconds. For example, 1500000000 becomes
            // 1500000000000, which needs the long literal because it exceeds int range. TEMP_DATE
            // is a shared Date that is overwritten here and formatted immediately on the next
            // line.
            Constants.TEMP_DATE.setTime(workInfo.time * 1000L);
            mOrderDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
            mWaiterName.setText(getString(R.string.label_seller, workInfo.name));
            // The order price line uses originalPrice and the total line uses price; both are
            // rounded by PriceUtils before formatting.
            mOrderPrice.setText(getString(R.string.label_price, PriceUtils.roundingPrice(workInfo.originalPrice)));
            mTotalPrice.setText(getString(R.string.label_price, PriceUtils.roundingPrice(workInfo.price)));

            // Pay type 1 is cash, 2 VIP card, 3 full credit and 4 part credit. Type 5 swaps the
            // payment block for the refund block, and any other value hides both. Cases 1, 2
            // (without a card extra), 3 and 4 blank the extra-amount row, so text from a previously
            // shown order does not stay.
            switch (workInfo.payType) {
                case WorkDetailResponse.WorkInfo.PAY_TYPE_CASH:
                    mPayTypeContainer.setVisibility(View.VISIBLE);
                    mRefundInfoContainer.setVisibility(View.GONE);

                    mPayType.setText(R.string.label_pay_type_cash);

                    mPriceAmount.setText(getString(R.string.label_price,
                            PriceUtils.roundingPrice(workInfo.totalPrice)));
                    mPriceSummaryContainer.setVisibility(View.GONE);
                    mPriceAmountLabel.setText(R.string.label_price_amount);
                    mPriceExtraLabel.setText(null);
                    mPriceExtra.setText(null);
                    break;
                case WorkDetailResponse.WorkInfo.PAY_TYPE_VIP_CARD:
                    mPayTypeContainer.setVisibility(View.VISIBLE);
                    mRefundInfoContainer.setVisibility(View.GONE);

                    mPayType.setText(R.string.label_pay_type_vip_card);
                    mPriceAmountLabel.setText(R.string.label_price_amount);
                    mPriceAmount.setText(getString(R.string.label_price,
                            PriceUtils.roundingPrice(workInfo.totalPrice)));
                    // Only the VIP card and credit cases show the summary row; for VIP it labels
                    // and shows the card value.
                    mPriceSummaryContainer.setVisibility(View.VISIBLE);
                    mPriceSummaryLabel.setText(R.string.label_pay_vip_card);
                    mPriceSummary.setText(workInfo.card);

                    // A missing card extra price blanks both the label and the amount, so no stale
                    // extra from a previous order remains.
                    if (workInfo.cardExtraPrice != null) {
                        mPriceExtraLabel.setText(R.string.label_card_extra_amount);
                        mPriceExtra.setText(getString(R.string.label_price,
                                PriceUtils.roundingPrice(workInfo.cardExtraPrice)));
                    } else {
                        mPriceExtraLabel.setText(null);
                        mPriceExtra.setText(null);
                    }

                    break;
                case WorkDetailResponse.WorkInfo.PAY_TYPE_ALL_CREDIT:
                    mPayTypeContainer.setVisibility(View.VISIBLE);
                    mRefundInfoContainer.setVisibility(View.GONE);

                    mPayType.setText(R.string.label_pay_type_all_credit);

                    mPriceAmountLabel.setText(R.string.label_credit_amount);
                    mPriceAmount.setText(getString(R.string.label_price,
                            PriceUtils.roundingPrice(workInfo.totalPrice)));
                    mPriceSummaryContainer.setVisibility(View.VISIBLE);
                    mPriceSummaryLabel.setText(R.string.label_credit_comment);
                    mPriceSummary.setText(workInfo.comment);
                    mPriceExtraLabel.setText(null);
                    mPriceExtra.setText(null);
                    break;
                case WorkDetailResponse.WorkInfo.PAY_TYPE_PART_CREDIT:
                    mPayTypeContainer.setVisibility(View.VISIBLE);
                    mRefundInfoContainer.setVisibility(View.GONE);

                    mPayType.setText(R.string.label_pay_type_part_credit);

                    mPriceAmountLabel.setText(R.string.label_credit_amount);
                    mPriceAmount.setText(getString(R.string.label_price,
                            PriceUtils.roundingPrice(workInfo.totalPrice)));
                    mPriceSummaryContainer.setVisibility(View.VISIBLE);
                    mPriceSummaryLabel.setText(R.string.label_credit_comment);
                    mPriceSummary.setText(workInfo.comment);
                    mPriceExtraLabel.setText(null);
                    mPriceExtra.setText(null);
                    break;
                case WorkDetailResponse.WorkInfo.PAY_TYPE_REFUND:
                    mPayTypeContainer.setVisibility(View.GONE);
                    mRefundInfoContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    mPayTypeContainer.setVisibility(View.GONE);
                    mRefundInfoContainer.setVisibility(View.GONE);
                    break;
            }

            // All five action buttons are hidden first, so after the status switch only the ones
            // that status makes visible are shown.
            mPrint.setVisibility(View.GONE);
            mReturnAndRefunding.setVisibility(View.GONE);
            mAbandon.setVisibility(View.GONE);
            mContinueCreate.setVisibility(View.GONE);
            mCash.setVisibility(View.GONE);
            // This switch runs after the pay type switch and overrides its refund block choice.
            // Normal, stash and credit hide the refund block, and return always shows it whatever
            // the pay type. An unknown status keeps the pay type's choice, leaves every button
            // hidden and does not update the receipt status text.
            switch (workInfo.status) {
                case SharedConstants.ORDER_STATUS_NORMAL:
                    mReceiptStatus.setText(R.string.label_receipt_status_complete);
                    mPrint.setVisibility(View.VISIBLE);
                    mReturnAndRefunding.setVisibility(View.VISIBLE);
                    mRefundInfoContainer.setVisibility(View.GONE);
                    break;
                case SharedConstants.ORDER_STATUS_RETURN:
                    mReceiptStatus.setText(R.string.label_receipt_status_cancel);
                    mPrint.setVisibility(View.VISIBLE);

                    mRefundInfoContainer.setVisibility(View.VISIBLE);

                    // Only the value 1 shows yes, and any other value shows no. The same rule
                    // applies to the restock flag below.
                    mIsRefundProduct.setText(getString(1 == workInfo.isRetrunProduct ?
                            R.string.label_yes : R.string.label_no));
                    mRefundAmount.setText(getString(R.string.label_price,
                            PriceUtils.roundingPrice(workInfo.refundAmount)));
                    mIsRefundProductRestock.setText(getString(1 == workInfo.isReturnProductStock ?
                            R.string.label_yes : R.string.label_no));
                    break;
                case SharedConstants.ORDER_STATUS_STASH:
                    mReceiptStatus.setText(R.string.label_receipt_status_in_progress);
                    mContinueCreate.setVisibility(View.VISIBLE);
                    mAbandon.setVisibility(View.VISIBLE);
                    mRefundInfoContainer.setVisibility(View.GONE);
                    break;
                case SharedConstants.ORDER_STATUS_CREDIT:
                    mReceiptStatus.setText(R.string.label_receipt_status_credit);
                    mPrint.setVisibility(View.VISIBLE);
                    // The refund button is already hidden by the reset above; this only states
                    // that credit orders offer cash instead of refund.
                    mReturnAndRefunding.setVisibility(View.GONE);

                    mCash.setVisibility(View.VISIBLE);

                    mRefundInfoContainer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Glide loads the QR image from workInfo.qrcode asynchronously, tied to this
            // fragment's lifecycle.
            Glide.with(this).load(workInfo.qrcode).into(mQR);
        }

        // With no customer, these text views keep whatever the previous order put there.
        CustomerResponse customer = workDetail.customer;
        if (customer != null) {
            mCarType.setText(customer.carType);
            mPhone.setText(customer.phone);
            mCarNumber.setText(customer.carNumber);
            // Any customer type other than TYPE_PERSONAL is shown as company.
            mCustomerType.setText(getString(
                    customer.customerType == CustomerResponse.TYPE_PERSONAL ? R.string.label_customer_type_personal :
                            R.string.label_customer_type_company
            ));

            mCourse.setText(String.valueOf(customer.course));
            mIsVIP.setText(customer.isVIP ? R.string.label_yes : R.string.label_no);

            mCustomerName.setText(customer.name);
        }

        // Each list is cleared before it is refilled, so reloading the same order does not
        // duplicate rows. A null or empty list hides its whole panel.
        mUserVIPCardContainer.removeAllViews();
        if (workDetail.vipCards == null || workDetail.vipCards.size() == 0) {
            mUsedVIPCardPanel.setVisibility(View.GONE);
        } else {
            mUsedVIPCardPanel.setVisibility(View.VISIBLE);
            for (WorkDetailResponse.VIPCard vipCard : workDetail.vipCards) {
                View rootView = layoutInflater.inflate(R.layout.layout_order_detail_vip_card_list_item,
                        mUserVIPCardContainer, false);

                ((TextView) rootView.findViewById(R.id.name)).setText(vipCard.name);
                ((TextView) rootView.findViewById(R.id.count)).setText(
                        getString(R.string.label_shopping_cart_count, vipCard.count));

                ((TextView) rootView.findViewById(R.id.cardName)).setText(
                        getString(R.string.label_belong_to_card_name, vipCard.cardName)
                );
                ((TextView) rootView.findViewById(R.id.type)).setText(
                        getString(R.string.label_belong_to_card_type, vipCard.type)
                );

                // Worker names are joined with a trailing space, so ["A", "B"] becomes "A B ".
                // With no workers, the format receives an empty string.
                StringBuilder sb = new StringBuilder();
                if (vipCard.workers != null) {
                    for (String worker : vipCard.workers) {
                        sb.append(worker).append(" ");
                    }
                }
                ((TextView) rootView.findViewById(R.id.seller)).setText(
                        getString(R.string.label_sku_worker, sb.toString()));

                mUserVIPCardContainer.addView(rootView);
            }
        }

        mServiceContainer.removeAllViews();
        if (workDetail.services == null || workDetail.services.size() == 0) {
            mServicePanel.setVisibility(View.GONE);
        } else {
            mServicePanel.setVisibility(View.VISIBLE);
            for (WorkDetailResponse.Service service : workDetail.services) {
                View rootView = layoutInflater.inflate(R.layout.layout_order_detail_service_list_item,
                        mServiceContainer, false);

                ((TextView) rootView.findViewById(R.id.name)).setText(service.name);
                ((TextView) rootView.findViewById(R.id.count)).setText(
                        getString(R.string.label_shopping_cart_count, service.count));
                ((TextView) rootView.findViewById(R.id.originalPrice)).setText(
                        getString(R.string.label_sku_original_price, PriceUtils.roundingPrice(service.orginalPrice)));

                ((TextView) rootView.findViewById(R.id.price)).setText(
                        getString(R.string.label_sku_checkout_price, PriceUtils.roundingPrice(service.price)));
                ((TextView) rootView.findViewById(R.id.total)).setText(
                        getString(R.string.label_sku_total_price, PriceUtils.roundingPrice(service.totalPrice)));

                StringBuilder sb = new StringBuilder();
                if (service.workers != null) {
                    for (String worker : service.workers) {
                        sb.append(worker).append(" ");
                    }
                }
                ((TextView) rootView.findViewById(R.id.seller)).setText(
                        getString(R.string.label_sku_worker, sb.toString()));

                mServiceContainer.addView(rootView);
            }
        }

        // Product rows use the same row ids (name, count, originalPrice, price, total) that the
        // print handler reads back from mProductContainer.
        mProductContainer.removeAllViews();
        if (workDetail.products == null || workDetail.products.size() == 0) {
            mProductPanel.setVisibility(View.GONE);
        } else {
            mProductPanel.setVisibility(View.VISIBLE);
            for (WorkDetailResponse.Product product : workDetail.products) {
                View rootView = layoutInflater.inflate(R.layout.layout_order_detail_product_list_item,
                        mProductContainer, false);

                ((TextView) rootView.findViewById(R.id.name)).setText(product.name);
                ((TextView) rootView.findViewById(R.id.count)).setText(
                        getString(R.string.label_shopping_cart_count, product.count));
                ((TextView) rootView.findViewById(R.id.originalPrice)).setText(
                        getString(R.string.label_sku_original_price, PriceUtils.roundingPrice(product.orginalPrice)));

                ((TextView) rootView.findViewById(R.id.price)).setText(
                        getString(R.string.label_sku_checkout_price, PriceUtils.roundingPrice(product.price)));
                ((TextView) rootView.findViewById(R.id.total)).setText(
                        getString(R.string.label_sku_total_price, PriceUtils.roundingPrice(product.totalPrice)));

                mProductContainer.addView(rootView);
            }
        }

        // Coupon rows carry only a name and a count, and printing reads exactly those two ids.
        mCouponContainer.removeAllViews();
        if (workDetail.coupons == null || workDetail.coupons.size() == 0) {
            mCouponPanel.setVisibility(View.GONE);
        } else {
            mCouponPanel.setVisibility(View.VISIBLE);
            for (WorkDetailResponse.Coupon coupon : workDetail.coupons) {
                View rootView = layoutInflater.inflate(R.layout.layout_order_detail_coupon_list_item,
                        mCouponContainer, false);

                ((TextView) rootView.findViewById(R.id.name)).setText(coupon.name);
                ((TextView) rootView.findViewById(R.id.count)).setText(
                        getString(R.string.label_shopping_cart_count, coupon.count));

                mCouponContainer.addView(rootView);
            }
        }

        mReturnProductContainer.removeAllViews();
        if (workDetail.returnProducts == null || workDetail.returnProducts.size() == 0) {
            mReturnProductPanel.setVisibility(View.GONE);
        } else {
            mReturnProductPanel.setVisibility(View.VISIBLE);
            for (WorkDetailResponse.ReturnProduct returnProduct : workDetail.returnProducts) {
                View rootView = layoutInflater.inflate(R.layout.layout_order_detail_return_product_list_item,
                        mReturnProductContainer, false);

                ((TextView) rootView.findViewById(R.id.name)).setText(returnProduct.name);
                ((TextView) rootView.findViewById(R.id.count)).setText(String.format("x%d", returnProduct.count));

                mReturnProductContainer.addView(rootView);
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Each action reads mWorkId and, where needed,
     * mWorkDetail, so what it does depends on the most recent load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cash:
                // The cash button can be clicked before a response arrives, or after a null one;
                // without this guard the workInfo fields below would be dereferenced.
                if (mWorkDetail == null || mWorkDetail.workInfo == null) {
                    return;
                }

                WorkCashDialogFragment cashDialogFragment = new WorkCashDialogFragment();
                // The first amount passed is price minus totalPrice, and the second is totalPrice
                // itself. For example, price 100 and totalPrice 60 pass 40 and 60. The phone is
                // null when there is no customer. The dialog reports success through
                // onCashSuccess.
                cashDialogFragment.show(getChildFragmentManager(), "Cash",
                        mWorkId,
                        mWorkDetail.customer == null ? null : mWorkDetail.customer.phone,
                        mWorkDetail.workInfo.price.subtract(mWorkDetail.workInfo.totalPrice),
                        mWorkDetail.workInfo.totalPrice,
                        this);
                break;
            case R.id.abandon:
                // Confirmation comes back through onAbandon; nothing is sent to the server from
                // here.
                new AbandonConfirmDialogFragment().show(getChildFragmentManager(), "Abandon", this);
                break;
            case R.id.continueCreate:
                // Resumes the stashed order. On success, it finds the main menu fragment by its
                // container id, switches it to the create-order screen, and only then broadcasts
                // the returned data locally so it can be picked up for the continued work.
                TaskFragment.startTask(getActivity(),
                        mWelraLorWebService.stashWork(mWorkId),
                        model -> {
                            MainMenuFragment menuFragment = (MainMenuFragment) getActivity()
                                    .getSupportFragmentManager().findFragmentById(R.id.mainMenu);
                            menuFragment.showContent(R.id.createOrder);
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                                    Broadcasts.makeContinueWorkBroadcast(
                                            model.data));
                        },
                        mDefaultTaskErrorHandler,
                        true,
                        mDefaultSessionExpireFilter,
                        mDefaultErrorOccurFilter);
                break;
            case R.id.print:
                // The printer service comes from the application object. When it is null, the
                // click does nothing and no message is shown.
                GpService printerService = ((WelraLorApplication) getContext().getApplicationContext())
                        .getPrinterService();
                if (printerService != null) {
                    try {
                        int status = printerService.queryPrinterStatus(0, 500);

                        // Any nonzero status skips printing and opens the printer list dialog
                        // instead.
                        if (status != 0) {
                            new PrinterListDialogFragment().show(getChildFragmentManager(), "PrinterList");
                            return;
                        }


                        // The receipt is built mostly from the texts already on screen rather than
                        // from the response, so it prints exactly what setWorkDetail displayed,
                        // including the formatted prices and date.
                        EscCommand esc = new EscCommand();
                        esc.addText(Settings.SHOP_NAME.getValue(getContext()) + "\n");
                        esc.addText(mOrderNumber.getText().toString() + "\n");
                        esc.addText(mOrderDate.getText().toString() + "\n");
                        esc.addText(getString(R.string.label_print_divider) + "\n");
                        esc.addText(getString(R.string.label_order_detail_original_order_price) +
                                mOrderPrice.getText().toString() + "\n");
                        esc.addText(getString(R.string.label_order_detail_total_price) +
                                mTotalPrice.getText().toString() + "\n");

                        WorkDetailResponse.WorkInfo workInfo = mWorkDetail.workInfo;
                        // Only the cash and the two credit pay types add payment lines; VIP card,
                        // refund and other types print none here.
                        switch (workInfo.payType) {
                            case WorkDetailResponse.WorkInfo.PAY_TYPE_CASH:
                                esc.addText(getString(R.string.label_pay_type_cash) + "\n");
                                break;
                            case WorkDetailResponse.WorkInfo.PAY_TYPE_ALL_CREDIT:
                                esc.addText(getString(R.string.label_pay_type_all_credit) + "\n");
                                esc.addText(getString(R.string.label_credit_amount) +
                                        getString(R.string.label_price, PriceUtils.roundingPrice(workInfo.totalPrice)) + "\n");
                                esc.addText(getString(R.string.label_credit_comment) +
                                        PrintUtils.resolvePrintText(workInfo.comment) + "\n");
                                break;
                            case WorkDetailResponse.WorkInfo.PAY_TYPE_PART_CREDIT:
                                esc.addText(getString(R.string.label_pay_type_part_credit) + "\n");
                                esc.addText(getString(R.string.label_credit_amount) +
                                        getString(R.string.label_price, PriceUtils.roundingPrice(workInfo.totalPrice)) + "\n");
                                esc.addText(getString(R.string.label_credit_comment) +
                                        PrintUtils.resolvePrintText(workInfo.comment) + "\n");
                                break;
                            default:
                                break;
                        }
                        esc.addText(getString(R.string.label_print_divider) + "\n");
                        esc.addText(getString(R.string.label_customer_name) + mCustomerName.getText() + "\n");
                        esc.addText(getString(R.string.label_phone) + mPhone.getText() + "\n");
                        esc.addText(getString(R.string.label_car_number) + mCarNumber.getText() + "\n");
                        esc.addText(getString(R.string.label_course_count) + mCourse.getText() + "\n");
                        esc.addText(getString(R.string.label_print_divider) + "\n");

                        // Each section is printed only when its container has rows. It reads the
                        // row views by the same child ids used when they were inflated, so
                        // changing a row layout's ids breaks printing as well.
                        if (mProductContainer.getChildCount() != 0) {
                            esc.addText(getString(R.string.label_work_detail_products) + "\n");
                            for (int i = 0, count = mProductContainer.getChildCount(); i < count; ++i) {
                                View view = mProductContainer.getChildAt(i);
                                esc.addText(((TextView) view.findViewById(R.id.name)).getText() + " " +
                                        ((TextView) view.findViewById(R.id.count)).getText() + "\n");
                                esc.addText(((TextView) view.findViewById(R.id.originalPrice)).getText() + "\n");
                                esc.addText(((TextView) view.findViewById(R.id.price)).getText() + "\n");
                                esc.addText(((TextView) view.findViewById(R.id.total)).getText() + "\n");
                            }
                            esc.addText(getString(R.string.label_print_divider) + "\n");
                        }

                        if (mServiceContainer.getChildCount() != 0) {
                            esc.addText(getString(R.string.label_work_detail_services) + "\n");
                            for (int i = 0, count = mServiceContainer.getChildCount(); i < count; ++i) {
                                View view = mServiceContainer.getChildAt(i);
                                esc.addText(((TextView) view.findViewById(R.id.name)).getText() + " " +
                                        ((TextView) view.findViewById(R.id.count)).getText() + "\n");
                                esc.addText(((TextView) view.findViewById(R.id.originalPrice)).getText() + "\n");
                                esc.addText(((TextView) view.findViewById(R.id.price)).getText() + "\n");
                                esc.addText(((TextView) view.findViewById(R.id.total)).getText() + "\n");
                            }
                            esc.addText(getString(R.string.label_print_divider) + "\n");
                        }

                        if (mUserVIPCardContainer.getChildCount() != 0) {
                            esc.addText(getString(R.string.label_work_detail_cards) + "\n");
                            for (int i = 0, count = mUserVIPCardContainer.getChildCount(); i < count; ++i) {
                                View view = mUserVIPCardContainer.getChildAt(i);
                                esc.addText(((TextView) view.findViewById(R.id.name)).getText() + " " +
                                        ((TextView) view.findViewById(R.id.count)).getText() + "\n");
                                esc.addText(((TextView) view.findViewById(R.id.cardName)).getText() + "\n");
                                esc.addText(((TextView) view.findViewById(R.id.type)).getText() + "\n");
                            }
                            esc.addText(getString(R.string.label_print_divider) + "\n");
                        }

                        if (mCouponContainer.getChildCount() != 0) {
                            esc.addText(getString(R.string.label_work_detail_coupons) + "\n");
                            for (int i = 0, count = mCouponContainer.getChildCount(); i < count; ++i) {
                                View view = mCouponContainer.getChildAt(i);
                                esc.addText(((TextView) view.findViewById(R.id.name)).getText() + " " +
                                        ((TextView) view.findViewById(R.id.count)).getText() + "\n");
                            }
                            esc.addText(getString(R.string.label_print_divider) + "\n");
                        }

                        // Three trailing newlines end the receipt with blank lines after the last
                        // section.
                        esc.addText("\n\n\n");

                        // The command bytes arrive as a Vector of boxed Byte values. They are
                        // unboxed into a byte array and Base64-encoded, because sendEscCommand
                        // takes the data as a String.
                        Vector<Byte> datas = esc.getCommand();
                        Byte[] bytes = datas.toArray(new Byte[datas.size()]);
                        String str = Base64.encodeToString(ArrayUtils.toPrimitive(bytes), Base64.DEFAULT);

                        printerService.sendEscCommand(0, str);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        showMessage(R.string.notification_printer_connect_failed);
                    }
                }
                break;
            case R.id.returnAndRefunding:
                if (mWorkDetail == null || mWorkDetail.workInfo == null) {
                    return;
                }

                // VIP card orders pass cardExtraPrice and totalPrice to the refund dialog, while
                // cash orders pass totalPrice and null. Any other pay type opens no dialog.
                if (mWorkDetail.workInfo.payType == WorkDetailResponse.WorkInfo.PAY_TYPE_VIP_CARD) {
                    RefundDialogFragment fragment = new RefundDialogFragment();
                    fragment.show(getChildFragmentManager(), "RefundStep1", mWorkId,
                            mWorkDetail.workInfo.cardExtraPrice,
                            mWorkDetail.workInfo.totalPrice);
                } else if (mWorkDetail.workInfo.payType == WorkDetailResponse.WorkInfo.PAY_TYPE_CASH) {
                    RefundDialogFragment fragment = new RefundDialogFragment();
                    fragment.show(getChildFragmentManager(), "RefundStep1",
                            mWorkId,
                            mWorkDetail.workInfo.totalPrice,
                            null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from the abandon confirmation dialog. After the server accepts, it shows a success
     * message and reloads the same order, so the status text and buttons update.
     */
    @Override
    public void onAbandon() {
        TaskFragment.startTask(getActivity(),
                mWelraLorWebService.abandonWork(mWorkId),
                model -> {
                    showMessage(R.string.notification_abandon_worklist_success);
                    showWork(mWorkId);
                },
                mDefaultTaskErrorHandler,
                true,
                mDefaultSessionExpireFilter,
                mDefaultErrorOccurFilter);
    }

    /**
     * Reloads the current order after the cash dialog succeeds, so the credit status and its cash
     * button are refreshed from the server.
     */
    @Override
    public void onCashSuccess() {
        showWork(mWorkId);
    }

}
