/*
 * Shows the detail of one card and coupon sale fetched by id, and lets the user cash an
 * outstanding credit or print a receipt for it. An id set through setCardCouponId, or the current
 * one when the activity is created, starts a background task. onComplete receives the response,
 * keeps it in mDetail and fills the bound views, rebuilding the card, coupon and operation-record
 * lists from scratch. onClick acts only once mDetail is set: cash opens a dialog whose success
 * callback reloads the sale, and print reads the text back from the filled views into an ESC
 * command sent to the printer service. Views must be bound in onViewCreated before onComplete or
 * onClick touch them.
 */
package com.welralor.welralor.ui.fragment.cardquery;

import android.os.Bundle;
import android.os.RemoteException;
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
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.CardCouponDetailResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.OnCashListener;
import com.welralor.welralor.ui.fragment.PrinterListDialogFragment;
import com.welralor.welralor.ui.fragment.card.CardCashDialogFragment;
import com.welralor.welralor.util.PriceUtils;
import com.welralor.welralor.util.PrintUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

public class CardCouponDetailFragment extends BaseFragement
        implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<CardCouponDetailResponse>>, View.OnClickListener, OnCashListener {

    /**
     * Wraps all detail content; hidden when the response carries no data.
     */
    @Bind(R.id.contentContainer)
    View mContentContainer;

    @Bind(R.id.orderNumber)
    TextView mOrderNumber;
    @Bind(R.id.receiptStatus)
    TextView mReceiptStatus;
    @Bind(R.id.orderDate)
    TextView mOrderDate;
    @Bind(R.id.waiterName)
    TextView mWaiterName;
    @Bind(R.id.orderPriceLabel)
    TextView mOrderPriceLabel;
    @Bind(R.id.orderPrice)
    TextView mOrderPrice;
    @Bind(R.id.totalPriceLabel)
    TextView mTotalPriceLabel;
    @Bind(R.id.totalPrice)
    TextView mTotalPrice;
    @Bind(R.id.carType)
    TextView mCarType;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.carNumber)
    TextView mCarNumber;
    @Bind(R.id.customerType)
    TextView mCustomerType;
    @Bind(R.id.customerName)
    TextView mCustomerName;

    /**
     * Each Container receives one inflated row per list entry; the Panel around it is shown only
     * when that list has entries.
     */
    @Bind(R.id.createdVIPCardContainer)
    LinearLayout mCreatedVIPCardContainer;
    @Bind(R.id.createdVIPCardPanel)
    LinearLayout mCreatedVIPCardPanel;
    @Bind(R.id.createdCouponContainer)
    LinearLayout mCreatedCouponContainer;
    @Bind(R.id.createdCouponPanel)
    LinearLayout mCreatedCouponPanel;
    @Bind(R.id.operateRecordContainer)
    LinearLayout mOperateRecordContainer;
    @Bind(R.id.operateRecordPanel)
    LinearLayout mOperateRecordPanel;

    @Bind(R.id.print)
    Button mPrint;
    @Bind(R.id.cash)
    Button mCash;

    /**
     * These payment views change their labels and values with the pay type in onComplete;
     * mPriceSummaryContainer holds the credit comment and is hidden for cash payments.
     */
    @Bind(R.id.payType)
    TextView mPayType;
    @Bind(R.id.priceAmountLabel)
    TextView mPriceAmountLabel;
    @Bind(R.id.priceAmount)
    TextView mPriceAmount;
    @Bind(R.id.priceSummaryContainer)
    View mPriceSummaryContainer;
    @Bind(R.id.priceSummaryLabel)
    TextView mPriceSummaryLabel;
    @Bind(R.id.priceSummary)
    TextView mPriceSummary;
    @Bind(R.id.qr)
    ImageView mQR;

    /**
     * Id of the sale to show; it stays 0 until setCardCouponId is called, and load sends whatever
     * value it holds.
     */
    private long mId;

    /**
     * Last response loaded, or null before the first load or when the response carried no data;
     * onClick ignores clicks while it is null.
     */
    private CardCouponDetailResponse mDetail;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_vip_order_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the listener calls below, since mPrint and mCash are null until
        // ButterKnife.bind assigns them.
        ButterKnife.bind(this, view);

        mPrint.setOnClickListener(this);
        mCash.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads with the id set so far; an id set before the fragment was added is picked up here
        // rather than in setCardCouponId.
        load();
    }

    public void setCardCouponId(long id) {
        this.mId = id;

        // Reloads at once only when attached. Before that, onActivityCreated performs the load, so
        // calling this early does not start a task without an activity.
        if (isAdded()) {
            load();
        }
    }

    private void load() {
        // This fragment is the completion listener, and the inherited default error handler and
        // filters are passed for the remaining outcomes.
        TaskFragment.startTask(getActivity(),
                mWelraLorWebService.cardCouponDetail(mId),
                this,
                mDefaultTaskErrorHandler,
                true,
                mDefaultSessionExpireFilter,
                mDefaultErrorOccurFilter
        );
    }

    @Override
    public void onComplete(ResponseWrapper<CardCouponDetailResponse> result) {
        CardCouponDetailResponse response = result.data;

        // Stored before the null check, so a reload that returns no data also clears mDetail and
        // makes both buttons ignore clicks.
        mDetail = response;

        if (response == null) {

            mContentContainer.setVisibility(View.GONE);

        } else {

            mContentContainer.setVisibility(View.VISIBLE);

            CardCouponDetailResponse.CardCouponInfo cardCouponInfo = response.cardCouponInfo;

            // A sale without its info cannot be cashed, whatever the last sale shown allowed.
            mCash.setVisibility(View.GONE);

            if (cardCouponInfo != null) {

                mOrderNumber.setText(cardCouponInfo.workNumber);

                // createdAt is in seconds and Date wants milliseconds. The 1000L keeps the product
                // in long arithmetic: 1,700,000,000 s becomes 1,700,000,000,000 ms, which would
                // overflow an int. TEMP_DATE is a shared mutable Date, so it is set right before
                // each format.
                Constants.TEMP_DATE.setTime(cardCouponInfo.createdAt * 1000L);

                mOrderDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));

                mWaiterName.setText(getString(R.string.label_seller, cardCouponInfo.sallerName));

                // Both amounts go through PriceUtils.roundingPrice before filling the label_price
                // format.
                mOrderPrice.setText(getString(R.string.label_price, PriceUtils.roundingPrice(cardCouponInfo.originalPrice)));

                mTotalPrice.setText(getString(R.string.label_price, PriceUtils.roundingPrice(cardCouponInfo.price)));

                // pay types 3 and 4 are credit payments, which can still be cashed
                mCash.setVisibility(cardCouponInfo.payType == CardCouponDetailResponse.CardCouponInfo.PAY_TYPE_ALL_CREDIT
                        || cardCouponInfo.payType == CardCouponDetailResponse.CardCouponInfo.PAY_TYPE_PART_CREDIT ? View.VISIBLE : View.GONE);

                mReceiptStatus.setText(cardCouponInfo.status);

                // Each handled pay type sets all four payment views because they may still show
                // values from an earlier load; a pay type matching no case leaves them as they
                // were.
                switch (cardCouponInfo.payType) {
                    case CardCouponDetailResponse.CardCouponInfo.PAY_TYPE_CASH:
                        mPayType.setText(R.string.label_pay_type_cash);
                        // For cash payments the amount shown is the full price, and the summary
                        // row is hidden.
                        mPriceAmount.setText(getString(R.string.label_price, PriceUtils.roundingPrice(cardCouponInfo.price)));
                        mPriceSummaryContainer.setVisibility(View.GONE);
                        mPriceAmountLabel.setText(R.string.label_price_amount);
                        break;
                    case CardCouponDetailResponse.CardCouponInfo.PAY_TYPE_ALL_CREDIT:
                        mPayType.setText(R.string.label_pay_type_all_credit);
                        mPriceAmountLabel.setText(R.string.label_credit_amount);
                        // Both credit types show the owed credit and the credit comment instead of
                        // the price.
                        mPriceAmount.setText(getString(R.string.label_price, PriceUtils.roundingPrice(cardCouponInfo.credit)));
                        mPriceSummaryContainer.setVisibility(View.VISIBLE);
                        mPriceSummaryLabel.setText(R.string.label_credit_comment);
                        mPriceSummary.setText(cardCouponInfo.comment);
                        break;
                    case CardCouponDetailResponse.CardCouponInfo.PAY_TYPE_PART_CREDIT:
                        mPayType.setText(R.string.label_pay_type_part_credit);
                        mPriceAmountLabel.setText(R.string.label_credit_amount);
                        mPriceAmount.setText(getString(R.string.label_price, PriceUtils.roundingPrice(cardCouponInfo.credit)));
                        mPriceSummaryContainer.setVisibility(View.VISIBLE);
                        mPriceSummaryLabel.setText(R.string.label_credit_comment);
                        mPriceSummary.setText(cardCouponInfo.comment);
                        break;
                }

                // Glide ties the QR image request to this fragment's lifecycle and loads it into
                // mQR asynchronously.
                Glide.with(this)
                        .load(cardCouponInfo.qrcode)
                        .into(mQR);

            }

            CardCouponDetailResponse.Customer customer = response.customer;

            // Without a customer, the five customer views keep their previous text.
            if (customer != null) {

                mCarType.setText(customer.carType);

                mPhone.setText(customer.phone);

                mCarNumber.setText(customer.carNumber);

                mCustomerType.setText(customer.type);

                mCustomerName.setText(customer.name);
            }

            // One inflater from the current context serves all three lists below.
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // Each list container is cleared before refilling, so a reload, for example after
            // cashing, does not append a second copy of every row.
            mCreatedVIPCardContainer.removeAllViews();

            if (response.cards != null && response.cards.size() != 0) {
                mCreatedVIPCardPanel.setVisibility(View.VISIBLE);
                for (CardCouponDetailResponse.Card card : response.cards) {
                    // Inflated against the container to get its layout parameters but not
                    // attached, because addView below attaches it.
                    View root = inflater.inflate(R.layout.layout_card_coupon_detail_created_vip_card_list_item, mCreatedVIPCardContainer, false);

                    ((TextView) root.findViewById(R.id.name)).setText(card.name);

                    ((TextView) root.findViewById(R.id.count)).setText(getString(R.string.label_shopping_cart_count, card.count));

                    ((TextView) root.findViewById(R.id.originalPrice)).setText(getString(R.string.label_card_original_price, PriceUtils.roundingPrice(card.originalPrice)));

                    ((TextView) root.findViewById(R.id.price)).setText(getString(R.string.label_card_price, PriceUtils.roundingPrice(card.price)));

                    ((TextView) root.findViewById(R.id.total)).setText(getString(R.string.label_card_total_price, PriceUtils.roundingPrice(card.total)));

                    // Joins seller names with a space after each, so ["A", "B"] gives "A B "; a
                    // null sellers list yields an empty string.
                    StringBuilder builder = new StringBuilder();

                    if (card.sellers != null) {
                        for (String name : card.sellers) {
                            builder.append(name);
                            builder.append(" ");
                        }
                    }

                    ((TextView) root.findViewById(R.id.seller)).setText(getString(R.string.label_card_seller, builder.toString()));

                    mCreatedVIPCardContainer.addView(root);
                }
            } else {
                mCreatedVIPCardPanel.setVisibility(View.GONE);
            }

            mCreatedCouponContainer.removeAllViews();

            if (response.coupons != null && response.coupons.size() != 0) {

                mCreatedCouponPanel.setVisibility(View.VISIBLE);

                for (CardCouponDetailResponse.Coupon coupon : response.coupons) {
                    View root = inflater.inflate(R.layout.layout_card_coupon_detail_created_coupon_list_item, mCreatedCouponContainer, false);

                    ((TextView) root.findViewById(R.id.name)).setText(coupon.name);

                    ((TextView) root.findViewById(R.id.count)).setText(getString(R.string.label_shopping_cart_count, coupon.count));

                    mCreatedCouponContainer.addView(root);
                }
            } else {
                mCreatedCouponPanel.setVisibility(View.GONE);
            }

            mOperateRecordContainer.removeAllViews();

            if (response.operateRecords != null && response.operateRecords.size() != 0) {

                mOperateRecordPanel.setVisibility(View.VISIBLE);

                for (CardCouponDetailResponse.OperateRecord operateRecord : response.operateRecords) {

                    // The operation-record row layout's root is itself a TextView, so it is cast
                    // and filled directly with the name and action.
                    TextView root = (TextView) inflater.inflate(R.layout.layout_card_coupon_detail_operate_record_list_item, mOperateRecordContainer, false);

                    root.setText(getString(R.string.label_operate_record, operateRecord.name, operateRecord.action));

                    mOperateRecordContainer.addView(root);
                }
            } else {
                mOperateRecordPanel.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onClick(View v) {

        // Both buttons are ignored until a detail has loaded. The cash branch also reads
        // cardCouponInfo from it, which the cash button is shown only with.
        if (mDetail != null) {

            switch (v.getId()) {

                case R.id.cash:
                    // The dialog gets the paid part as price minus credit: a price of 100 with 30
                    // on credit passes 70 and 30. The phone is passed as null when no customer
                    // came back, and this fragment receives onCashSuccess.
                    new CardCashDialogFragment().show(getChildFragmentManager(),
                            "Cash",
                            mId,
                            mDetail.customer == null ? null : mDetail.customer.phone,
                            mDetail.cardCouponInfo.price.subtract(mDetail.cardCouponInfo.credit),
                            mDetail.cardCouponInfo.credit,
                            this);
                    break;

                case R.id.print:

                    // The printer service is held by the application; when it is null the click
                    // does nothing.
                    GpService printerService = ((WelraLorApplication) getContext().getApplicationContext()).getPrinterService();

                    if (printerService != null) {

                        try {

                            // The status is queried before anything is sent, and only a status of
                            // 0 leads to printing.
                            int status = printerService.queryPrinterStatus(0, 500);

                            // a non-zero status means the printer is not ready, so let the user pick one
                            if (status != 0) {

                                new PrinterListDialogFragment().show(getChildFragmentManager(), "PrinterList");

                            } else {

                                EscCommand command = new EscCommand();

                                // Receipt lines are read back from the filled TextViews rather
                                // than from mDetail, so the printout matches what onComplete
                                // displayed; the shop name comes from Settings.
                                command.addText(Settings.SHOP_NAME.getValue(getContext()) + "\n");
                                command.addText(mOrderNumber.getText().toString() + "\n");
                                command.addText(mOrderDate.getText().toString() + "\n");
                                command.addText(getString(R.string.label_print_divider) + "\n");

                                command.addText(getString(R.string.label_order_detail_original_order_price) + mOrderPrice.getText().toString() + "\n");

                                command.addText(getString(R.string.label_order_detail_total_price) + mTotalPrice.getText().toString() + "\n");

                                CardCouponDetailResponse.CardCouponInfo cardCouponInfo = mDetail.cardCouponInfo;

                                // A sale without its info prints no payment lines.
                                switch (cardCouponInfo == null ? 0 : cardCouponInfo.payType) {
                                    case CardCouponDetailResponse.CardCouponInfo.PAY_TYPE_CASH:
                                        command.addText(getString(R.string.label_pay_type_cash) + "\n");
                                        break;
                                    case CardCouponDetailResponse.CardCouponInfo.PAY_TYPE_ALL_CREDIT:
                                        command.addText(getString(R.string.label_pay_type_all_credit) + "\n");
                                        command.addText(getString(R.string.label_credit_amount) + getString(R.string.label_price, PriceUtils.roundingPrice(cardCouponInfo.credit)) + "\n");
                                        // The comment passes through PrintUtils.resolvePrintText
                                        // before printing, which the on-screen text does not.
                                        command.addText(getString(R.string.label_credit_comment) + PrintUtils.resolvePrintText(cardCouponInfo.comment) + "\n");
                                        break;
                                    case CardCouponDetailResponse.CardCouponInfo.PAY_TYPE_PART_CREDIT:
                                        command.addText(getString(R.string.label_pay_type_part_credit) + "\n");
                                        command.addText(getString(R.string.label_credit_amount) + getString(R.string.label_price, PriceUtils.roundingPrice(cardCouponInfo.credit)) + "\n");
                                        command.addText(getString(R.string.label_credit_comment) + PrintUtils.resolvePrintText(cardCouponInfo.comment) + "\n");
                                        break;
                                }

                                command.addText(getString(R.string.label_print_divider) + "\n");

                                command.addText(getString(R.string.label_customer_name) + mCustomerName.getText() + "\n");
                                command.addText(getString(R.string.label_phone) + mPhone.getText() + "\n");
                                command.addText(getString(R.string.label_customer_type) + mCustomerType.getText() + "\n");
                                command.addText(getString(R.string.label_car_number) + mCarNumber.getText() + "\n");
                                command.addText(getString(R.string.label_car_type) + mCarType.getText() + "\n");

                                command.addText(getString(R.string.label_print_divider) + "\n");

                                // Card rows are read by id inside each child row; the seller line
                                // shown on screen is not printed.
                                if (mCreatedVIPCardContainer.getChildCount() != 0) {

                                    command.addText(String.format("**%s**\n", getString(R.string.label_card_coupon_detail_create_vip_card)));

                                    int count = mCreatedVIPCardContainer.getChildCount();

                                    for (int i = 0; i < count; i++) {

                                        View root = mCreatedVIPCardContainer.getChildAt(i);

                                        command.addText(((TextView) root.findViewById(R.id.name)).getText() + " " + ((TextView) root.findViewById(R.id.count)).getText() + "\n");
                                        command.addText(((TextView) root.findViewById(R.id.originalPrice)).getText() + "\n");
                                        command.addText(((TextView) root.findViewById(R.id.price)).getText() + "\n");
                                        command.addText(((TextView) root.findViewById(R.id.total)).getText() + "\n");
                                    }

                                    command.addText(getString(R.string.label_print_divider) + "\n");

                                }

                                if (mCreatedCouponContainer.getChildCount() != 0) {

                                    command.addText(String.format("**%s**\n", getString(R.string.label_card_coupon_detail_create_coupon)));

                                    int count = mCreatedCouponContainer.getChildCount();

                                    for (int i = 0; i < count; i++) {

                                        View root = mCreatedCouponContainer.getChildAt(i);

                                        command.addText(((TextView) root.findViewById(R.id.name)).getText() + "\n");
                                        command.addText(((TextView) root.findViewById(R.id.count)).getText() + "\n");
                                    }

                                    command.addText(getString(R.string.label_print_divider) + "\n");

                                }

                                // The blank lines at the end feed paper past the printed text.
                                command.addText("\n\n\n");

                                Vector<Byte> datas = command.getCommand();
                                // EscCommand builds a Vector of boxed Byte values. They are
                                // unboxed to byte[] with ArrayUtils.toPrimitive, then
                                // Base64-encoded because sendEscCommand takes the command as a
                                // String.
                                Byte[] bytes = datas.toArray(new Byte[datas.size()]);
                                String str = Base64.encodeToString(ArrayUtils.toPrimitive(bytes), Base64.DEFAULT);
                                printerService.sendEscCommand(0, str);

                            }

                        } catch (RemoteException e) {
                            // Calls to the printer service can throw RemoteException; it is only
                            // logged, and the user sees nothing.
                            e.printStackTrace();
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onCashSuccess() {
        // Reloads the same sale so the credit amount and the cash button reflect the payment just
        // made.
        setCardCouponId(mId);
    }

}
