/*
 * Shows one stock receipt: its header, payment block, product lines and operation history,
 * together with the action buttons its status allows. A caller passes an id to
 * showStockDetail(long), which stores it in mId and, once the fragment is attached, starts a
 * background task that fetches that stock. onComplete hands the response to
 * showStockDetail(StockDetailResponse), which fills the views and keeps the response in mDetail.
 * The buttons read mId and mDetail: abandon and manual stocking call the web service and reload,
 * continue switches the main menu to the purchase screen, and pay opens a cash dialog whose
 * success callback also reloads. Each successful change sends a local stock-update broadcast.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.StockDetailResponse;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.MainMenuFragment;
import com.welralor.welralor.ui.fragment.OnCashListener;
import com.welralor.welralor.util.PriceUtils;
import com.welralor.welralor.util.task.TaskFragment;

/**
 * Serves as the completion listener for the detail fetch and as the cash listener for the pay
 * dialog, so both results come back to this instance.
 */
public class StockDetailFragment extends BaseFragement
        implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<StockDetailResponse>>, OnCashListener {

    @Bind(R.id.container)
    View mContainer;
    @Bind(R.id.orderNumber)
    TextView mOrderNumber;
    @Bind(R.id.receiptStatus)
    TextView mReceiptStatus;
    @Bind(R.id.date)
    TextView mDate;
    @Bind(R.id.worker)
    TextView mWorker;
    @Bind(R.id.belongTo)
    TextView mBelongTo;
    @Bind(R.id.receiptPrice)
    TextView mReceiptPrice;
    @Bind(R.id.receiptProductCount)
    TextView mReceiptProductCount;
    @Bind(R.id.provider)
    TextView mProvider;
    @Bind(R.id.contact)
    TextView mContact;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.productContainer)
    LinearLayout mProductContainer;
    @Bind(R.id.productPanelContainer)
    LinearLayout mProductPanelContainer;
    @Bind(R.id.operationRecordContainer)
    LinearLayout mOperationRecordContainer;
    @Bind(R.id.operationRecordPanelContainer)
    LinearLayout mOperationRecordPanelContainer;
    @Bind(R.id.receiptNumber)
    TextView mReceiptNumber;
    @Bind(R.id.abandon)
    Button mAbandon;
    @Bind(R.id.continueCreate)
    Button mContinueCreate;
    @Bind(R.id.pay)
    Button mPay;
    @Bind(R.id.stockByManual)
    Button mStockByManual;
    @Bind(R.id.payType)
    TextView mPayType;
    @Bind(R.id.priceAmountLabel)
    TextView mPriceAmountLabel;
    @Bind(R.id.priceAmount)
    TextView mPriceAmount;
    @Bind(R.id.priceAmountContainer)
    LinearLayout mPriceAmountContainer;
    @Bind(R.id.priceSummaryLabel)
    TextView mPriceSummaryLabel;
    @Bind(R.id.priceSummary)
    TextView mPriceSummary;
    @Bind(R.id.priceSummaryContainer)
    LinearLayout mPriceSummaryContainer;
    @Bind(R.id.payInfoContainer)
    RelativeLayout mPayInfoContainer;
    @Bind(R.id.operationContainer)
    ViewGroup mOperationContainer;

    /**
     * Id of the stock currently shown, used by every reload and action. It stays 0, the long
     * default, until showStockDetail(long) is called.
     */
    private long mId;
    /**
     * Last non-null response rendered, read by the continue and pay actions. A null response does
     * not overwrite it.
     */
    private StockDetailResponse mDetail;

    @Override
    protected View onCreateRootView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstance
    ) {
        return inflater.inflate(R.layout.fragment_stock_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, right after the root view is inflated, is what makes the view fields
        // usable by the display methods.
        ButterKnife.bind(this, view);
    }

    /**
     * When the fragment is not yet added, only the id is stored and no request is made.
     */
    public void showStockDetail(long id) {
        mId = id;
        if (this.isAdded()) {
            load();
        }
    }

    public void load() {
        // The fetched result comes back through onComplete because this fragment is passed as the
        // completion listener. Failures go to the default task error handler and the
        // session-expiry and error filters.
        TaskFragment.startTask(
                getActivity(),
                mWelraLorWebService.stock(mId),
                this,
                mDefaultTaskErrorHandler,
                true,
                mDefaultSessionExpireFilter,
                mDefaultErrorOccurFilter
        );
    }

    public void showStockDetail(StockDetailResponse detail) {
        // A null body hides the whole content container and shows a not-found message, so the
        // previous receipt does not stay on screen.
        if (detail == null) {
            showMessage(R.string.notification_order_not_exist);
            mContainer.setVisibility(View.GONE);

        } else {
            mContainer.setVisibility(View.VISIBLE);

            mDetail = detail;
            StockDetailResponse.StockInfo info = detail.info;
            if (info != null) {
                mOrderNumber.setText(info.stockNumber);
                // The shared Constants.TEMP_DATE is reset right before it is formatted. Date takes
                // milliseconds, so a createdAt of 1,500,000,000 becomes 1,500,000,000,000.
                Constants.TEMP_DATE.setTime(info.createdAt * 1000L);
                mDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
                mWorker.setText(getString(R.string.label_seller, info.worker));
                mBelongTo.setText(getString(R.string.label_belong_to_user, info.belongTo));
                mReceiptPrice.setText(getString(R.string.label_price, info.price));
                mReceiptNumber.setText(getString(R.string.label_original_number, info.number));

                mProvider.setText(info.providerName);
                mContact.setText(info.contact);
                mPhone.setText(info.phone);
                mReceiptProductCount.setText(String.valueOf(info.count));
                // Status decides which actions are offered. A status outside these four cases
                // keeps the status text and button visibility from the previous render. Manual
                // stocking shows for complete or credit receipts only when stockStatus is not the
                // automatic one.
                switch (info.status) {
                    case StockDetailResponse.StockInfo.STATUS_NORMAL:
                        mReceiptStatus.setText(R.string.label_receipt_status_complete);
                        mPay.setVisibility(View.GONE);
                        mContinueCreate.setVisibility(View.GONE);
                        mAbandon.setVisibility(View.GONE);
                        mStockByManual.setVisibility(info.stockStatus == StockDetailResponse.StockInfo.STOCK_STATUS_AUTO_STOCK
                                                             ? View.GONE
                                                             : View.VISIBLE);
                        break;
                    case StockDetailResponse.StockInfo.STATUS_CREDIT:
                        mReceiptStatus.setText(R.string.label_receipt_status_credit);
                        mPay.setVisibility(View.VISIBLE);
                        mContinueCreate.setVisibility(View.GONE);
                        mAbandon.setVisibility(View.GONE);
                        mStockByManual.setVisibility(info.stockStatus == StockDetailResponse.StockInfo.STOCK_STATUS_AUTO_STOCK
                                                             ? View.GONE
                                                             : View.VISIBLE);
                        break;
                    case StockDetailResponse.StockInfo.STATUS_IN_PROGRESS:
                        mReceiptStatus.setText(R.string.label_receipt_status_in_progress);
                        mPay.setVisibility(View.GONE);
                        mContinueCreate.setVisibility(View.VISIBLE);
                        mAbandon.setVisibility(View.VISIBLE);
                        mStockByManual.setVisibility(View.GONE);
                        break;
                    case StockDetailResponse.StockInfo.STATUS_ABANDON:
                        mReceiptStatus.setText(R.string.label_receipt_status_cancel);
                        mPay.setVisibility(View.GONE);
                        mContinueCreate.setVisibility(View.GONE);
                        mAbandon.setVisibility(View.GONE);
                        mStockByManual.setVisibility(View.GONE);
                        break;
                }

                // 2 is cash, and the summary row is hidden. 3 and 4 are full and part credit,
                // which show the credit amount and its comment. 1 (not paid, an order in
                // progress) hides the pay block, which would still show the previous receipt's.
                mPayInfoContainer.setVisibility(info.payType == StockDetailResponse.StockInfo.PAY_TYPE_NOT_PAY ? View.GONE : View.VISIBLE);
                // Each branch sets the label, amount and summary visibility together, because the
                // same views are reused across reloads with different pay types. The amount goes
                // through PriceUtils.roundingPrice before it fills the price string.
                switch (info.payType) {
                    case StockDetailResponse.StockInfo.PAY_TYPE_CASH:
                        mPayType.setText(R.string.label_pay_type_cash);
                        mPriceAmount.setText(
                                getString(
                                        R.string.label_price,
                                        PriceUtils.roundingPrice(info.amount)
                                )
                        );
                        mPriceSummaryContainer.setVisibility(View.GONE);
                        mPriceAmountLabel.setText(R.string.label_price_amount);
                        break;
                    case StockDetailResponse.StockInfo.PAY_TYPE_ALL_CREDIT:
                        mPayType.setText(R.string.label_pay_type_all_credit);
                        mPriceAmountLabel.setText(R.string.label_credit_amount);
                        mPriceAmount.setText(
                                getString(
                                        R.string.label_price,
                                        PriceUtils.roundingPrice(info.amount)
                                )
                        );
                        mPriceSummaryContainer.setVisibility(View.VISIBLE);
                        mPriceSummaryLabel.setText(R.string.label_credit_comment);
                        mPriceSummary.setText(info.comment);
                        break;
                    case StockDetailResponse.StockInfo.PAY_TYPE_PART_CREDIT:
                        mPayType.setText(R.string.label_pay_type_part_credit);
                        mPriceAmountLabel.setText(R.string.label_credit_amount);
                        mPriceAmount.setText(
                                getString(
                                        R.string.label_price,
                                        PriceUtils.roundingPrice(info.amount)
                                )
                        );
                        mPriceSummaryContainer.setVisibility(View.VISIBLE);
                        mPriceSummaryLabel.setText(R.string.label_credit_comment);
                        mPriceSummary.setText(info.comment);
                        break;
                }
            }

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Old rows are removed first so a reload replaces the list instead of appending to it.
            // A null list hides the product panel, while an empty list keeps the panel visible
            // with no rows.
            mProductContainer.removeAllViews();
            if (detail.products != null) {
                mProductPanelContainer.setVisibility(View.VISIBLE);

                for (StockDetailResponse.ProductInfo product : detail.products) {
                    // Inflating with the container as parent but attachToRoot false gives the row
                    // the container's layout params, and addView below attaches it.
                    View root = inflater.inflate(
                            R.layout.layout_stock_product_list_item,
                            mProductContainer,
                            false
                    );
                    ((TextView) root.findViewById(R.id.name)).setText(product.name);
                    ((TextView) root.findViewById(R.id.count)).setText(
                            getString(
                                    R.string.label_shopping_cart_count,
                                    product.count
                            )
                    );
                    ((TextView) root.findViewById(R.id.price)).setText(
                            getString(
                                    R.string.label_stock_price_per_item,
                                    product.price
                            )
                    );
                    ((TextView) root.findViewById(R.id.totalPrice)).setText(
                            getString(
                                    R.string.label_stock_total_price_per_item,
                                    product.purchasePrice
                            )
                    );

                    mProductContainer.addView(root);
                }

            } else {
                mProductPanelContainer.setVisibility(View.GONE);
            }

            // Rebuilt the same way as the products: cleared first, and the panel is hidden only
            // when the list is null.
            mOperationRecordContainer.removeAllViews();
            if (detail.operationRecords != null) {
                mOperationRecordPanelContainer.setVisibility(View.VISIBLE);

                for (StockDetailResponse.OperationRecord operationRecord : detail.operationRecords) {
                    View root = inflater.inflate(
                            R.layout.layout_stock_operate_list_item,
                            mOperationRecordContainer,
                            false
                    );
                    // Each record's time is also scaled from seconds to milliseconds through the
                    // shared TEMP_DATE, which is formatted before the next record resets it.
                    Constants.TEMP_DATE.setTime(operationRecord.time * 1000L);
                    ((TextView) root.findViewById(R.id.date)).setText(
                            Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE)
                    );
                    ((TextView) root.findViewById(R.id.action)).setText(
                            getString(
                                    R.string.label_operation,
                                    operationRecord.name,
                                    operationRecord.action
                            )
                    );
                    mOperationRecordContainer.addView(root);
                }

            } else {
                mOperationRecordPanelContainer.setVisibility(View.GONE);
            }

            // Must run after the status switch has set the four button visibilities, because it
            // reads them to decide whether the bar shows.
            invalidateOperationContainer();
        }
    }

    @Override
    public void onComplete(ResponseWrapper<StockDetailResponse> result) {
        // result.data may be null, which showStockDetail renders as a missing receipt.
        showStockDetail(result.data);
    }

    @OnClick({R.id.abandon, R.id.continueCreate, R.id.pay, R.id.stockByManual})
    public void onClick(View view) {
        // These four ids are the ones given a click listener in the view binder.
        switch (view.getId()) {
            case R.id.abandon:
                TaskFragment.startTask(
                        getActivity(),
                        mWelraLorWebService.deleteStock(mId),
                        result -> {
                            // On success, the stock-update broadcast notifies other local
                            // receivers. showStockDetail(mId) then refetches this receipt, so the
                            // new status and buttons appear.
                            LocalBroadcastManager.getInstance(getContext())
                                    .sendBroadcast(Broadcasts.makeStockUpdateBroadcast());
                            showMessage(R.string.notification_delete_stock_success);
                            showStockDetail(mId);
                        },
                        mDefaultTaskErrorHandler,
                        true,
                        mDefaultSessionExpireFilter,
                        mDefaultErrorOccurFilter
                );
                break;
            case R.id.continueCreate:
                // Finds the main menu fragment in the activity by its container id and switches it
                // to the purchase content. It then broadcasts the current mDetail in a
                // continue-stock broadcast.
                MainMenuFragment mainMenuFragment = (MainMenuFragment) getActivity()
                        .getSupportFragmentManager()
                        .findFragmentById(R.id.mainMenu);
                mainMenuFragment.showContent(R.id.purchase);

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                        Broadcasts.makeContinueStockBroadcast(mDetail)
                );
                break;
            case R.id.pay:
                // Passes price minus amount, then amount: with a price of 100.00 and an amount of
                // 30.00, the dialog gets 70.00 and then 30.00. Only the credit branch makes this
                // button visible, and that branch runs after mDetail and its info are set.
                new StockCashDialogFragment().show(
                        getChildFragmentManager(),
                        "StockCash",
                        mId,
                        mDetail.info.price.subtract(mDetail.info.amount),
                        mDetail.info.amount,
                        this
                );
                break;
            case R.id.stockByManual:
                // Follows the same success path as abandon, with a general success message
                // instead.
                TaskFragment.startTask(
                        getActivity(),
                        mWelraLorWebService.stockByManual(mId),
                        result -> {
                            LocalBroadcastManager.getInstance(getContext())
                                    .sendBroadcast(Broadcasts.makeStockUpdateBroadcast());
                            showMessage(R.string.notification_operate_success);
                            showStockDetail(mId);
                        },
                        mDefaultTaskErrorHandler,
                        true,
                        mDefaultSessionExpireFilter,
                        mDefaultErrorOccurFilter
                );
                break;
        }
    }

    @Override
    public void onCashSuccess() {
        // Reload so the new status and amounts replace the ones shown before payment, here and in
        // the stock list.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeStockUpdateBroadcast());
        showStockDetail(mId);
    }

    // Hides the operation bar when none of its buttons is visible.
    private void invalidateOperationContainer() {
        boolean isVisible = false;
        // ORs together every child's visibility. If all four buttons are gone, isVisible stays
        // false and the bar is hidden, while one visible button shows it. An empty container also
        // hides the bar.
        for (int i = 0, size = mOperationContainer.getChildCount(); i < size; i++) {
            isVisible |= mOperationContainer.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        mOperationContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
