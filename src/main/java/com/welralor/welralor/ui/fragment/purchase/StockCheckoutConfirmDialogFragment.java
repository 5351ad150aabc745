/*
 * Shows a three-tab payment dialog (cash, all credit, part credit) for a StockRequest and submits
 * it after a second confirmation. show must run before the dialog content is created, because it
 * stores the request and listener that onDialogContentCreated reads for the price labels. Edits to
 * the credit amount refresh the part-credit breakdown. Confirm validates input and opens a nested
 * confirmation dialog, whose callback writes credit, status, remark and stock type into the shared
 * request and starts the upload task. On success the dialog broadcasts a stock update, notifies
 * the listener, closes itself and switches the main screens to the stock list.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.generic.OnCheckoutListener;
import com.welralor.welralor.model.request.StockRequest;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.StockCheckoutResponse;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.ui.fragment.MainMenuFragment;
import com.welralor.welralor.ui.fragment.purchaseQuery.PurchaseQueryContentFragment;
import com.welralor.welralor.ui.fragment.purchaseQuery.PurchaseQueryFragment;
import com.welralor.welralor.util.LogUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StockCheckoutConfirmDialogFragment extends BaseDialogFragment
    implements TextWatcher, View.OnClickListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<StockCheckoutResponse>>,
    StockCheckoutConfirmConfirmDialogFragment.OnStockCheckoutConfirmConfirmListener {
    /**
     * Request shared by every step: set in show, read for the price labels and the credit checks,
     * and filled with payment fields just before upload.
     */
    private StockRequest            mRequest;
    @Bind(R.id.orderTotal)
    TextView                        mOrderTotal;
    @Bind(R.id.cashContainer)
    LinearLayout                    mCashContainer;
    @Bind(R.id.cashTotal)
    TextView                        mCashTotal;
    @Bind(R.id.allCreditContainer)
    LinearLayout                    mAllCreditContainer;
    @Bind(R.id.allCreditAmount)
    TextView                        mAllCreditAmount;
    @Bind(R.id.remark)
    Spinner                         mRemark;            // 全欠状态下的备注
    @Bind(R.id.partCreditContainer)
    LinearLayout                    mPartCreditContainer;
    @Bind(R.id.creditAmount)
    EditText                        mCreditAmount;
    @Bind(R.id.creditAmountDetail)
    TextView                        mCreditAmountDetail;
    @Bind(R.id.partCreditRemark)
    Spinner                         mPartCreditRemark;
    @Bind(R.id.confirm)
    Button                          mConfirm;
    @Bind(R.id.stockType)
    RadioGroup                      mStockType;
    /**
     * Optional: onComplete skips the callback when it is null.
     */
    private OnCheckoutListener      mListener;

    @Override
    protected void onDialogContentCreated(View view) {
        // Binding must come first, since every view access below goes through these fields.
        ButterKnife.bind(this, view);
        setNoTitle(true);
        setNoTabs(false);
        // The tab ids created here are the ones getCheckedTabId and onTabChecked switch on.
        newTab(R.id.tabCash, R.string.tab_checkout_cash);
        newTab(R.id.tabAllCredit, R.string.tab_checkout_all_credit);
        newTab(R.id.tabPartCredit, R.string.tab_checkout_part_credit);

        // All three labels show the full order price, which is also the upper bound for a
        // part-credit amount.
        mOrderTotal.setText(getString(R.string.label_order_total, mRequest.price));
        mCashTotal.setText(getString(R.string.label_order_cash_total, mRequest.price));
        mAllCreditAmount.setText(getString(R.string.label_all_credit_amount, mRequest.price));
        mRemark.setAdapter(new ConstantSpinnerDropdownListAdapter(getContext(), R.array.credit_remarks));
        mPartCreditRemark.setAdapter(new ConstantSpinnerDropdownListAdapter(getContext(), R.array.credit_remarks));
        // Runs the text handler once by hand so the breakdown is filled before any typing; if the
        // field's text does not parse, the breakdown shows zero credit.
        onTextChanged(mCreditAmount.getText(), 0, mCreditAmount.getText().length(), mCreditAmount.getText().length());

        mCreditAmount.addTextChangedListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_stock_checkout_confirm, container, false);
    }

    /**
     * Stores the request and listener before showing, since the view setup that follows reads
     * both; the inherited two-argument show leaves them unset.
     */
    public void show(FragmentManager fragmentManager, String tag, StockRequest request, OnCheckoutListener listener) {
        mRequest = request;
        mListener = listener;
        super.show(fragmentManager, tag);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            BigDecimal creditAmount = new BigDecimal(String.valueOf(s));
            invalidatePartCreditAmountDetail(creditAmount);
        } catch (Exception e) {
            // Malformed text, such as a lone decimal point, is treated as zero credit.
            invalidatePartCreditAmountDetail(BigDecimal.ZERO);
        }
    }

    private void invalidatePartCreditAmountDetail(BigDecimal creditAmount) {
        // Shows the credit and the amount still due, clamped at zero. With price 100, credit 30
        // shows 30 and 70, while credit 150 shows 150 and 0 because max replaces the negative
        // remainder.
        mCreditAmountDetail.setText(getString(R.string.label_part_credit_amount_detail, creditAmount, mRequest.price
            .subtract(creditAmount).max(BigDecimal.ZERO)));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The nested dialog opens only after validation passes; its callback,
                // onStockCheckoutConfirmConfirm, performs the actual submit.
                if (validateInput()) {
                    new StockCheckoutConfirmConfirmDialogFragment().show(getChildFragmentManager(), "CheckoutConfirm",
                        this);
                }
                break;
        }
    }

    /**
     * Only the part-credit tab needs checking. compareTo rejects zero at any scale ("0", "0.00")
     * and any negative amount, and an amount above the order price is also rejected.
     */
    private boolean validateInput() {
        if (getCheckedTabId() == R.id.tabPartCredit) {
            try {
                // Non-numeric text throws here and is reported by the catch as an invalid amount.
                BigDecimal credits = new BigDecimal(mCreditAmount.getText().toString());
                if (credits.compareTo(BigDecimal.ZERO) <= 0) {
                    showMessage(R.string.notification_invalid_credit_amount);
                    return false;
                }
                // Equality passes: with price 100, a credit of 100 is accepted and 100.01 is
                // rejected.
                if (credits.compareTo(mRequest.price) > 0) {
                    showMessage(R.string.notification_credit_more_than_price);
                    return false;
                }
            } catch (Exception e) {
                showMessage(R.string.notification_invalid_credit_amount);
                return false;
            }
        }

        return true;
    }

    @Override
    public void onComplete(ResponseWrapper<StockCheckoutResponse> result) {
        // Kept in a local because the screen switch below still uses the activity after dismiss.
        FragmentActivity activity = getActivity();
        showMessage(R.string.notification_order_create_success);
        // The stock list keeps its rows when shown again, so it is told to reload.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Broadcasts.makeStockUpdateBroadcast());
        if (mListener != null) {
            mListener.onCheckout(false, result.data);
        }
        dismiss();
        // Switch to the purchase query screen and show its stock list tab
        ((MainMenuFragment) (activity.getSupportFragmentManager().findFragmentById(R.id.mainMenu)))
            .showContent(R.id.purchaseQuery);
        ((PurchaseQueryContentFragment) ((PurchaseQueryFragment) (activity.getSupportFragmentManager()
            .findFragmentById(R.id.mainContent))).getChildFragmentManager().findFragmentById(R.id.purchaseContent))
            .checkTab(R.id.tabStockList);
    }

    @Override
    protected void onTabChecked(int checkedId) {
        // Each branch shows exactly one payment container and hides the other two; an unknown id
        // changes nothing.
        switch (checkedId) {
            case R.id.tabCash:
                mCashContainer.setVisibility(View.VISIBLE);
                mAllCreditContainer.setVisibility(View.GONE);
                mPartCreditContainer.setVisibility(View.GONE);
                break;
            case R.id.tabAllCredit:
                mCashContainer.setVisibility(View.GONE);
                mAllCreditContainer.setVisibility(View.VISIBLE);
                mPartCreditContainer.setVisibility(View.GONE);
                break;
            case R.id.tabPartCredit:
                mCashContainer.setVisibility(View.GONE);
                mAllCreditContainer.setVisibility(View.GONE);
                mPartCreditContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onStockCheckoutConfirmConfirm() {
        // Fills the payment fields from the checked tab; if none of the three listed tabs is
        // checked, credit and status keep their earlier values.
        switch (getCheckedTabId()) {
            case R.id.tabCash:
                mRequest.status = StockRequest.STATUS_NORMAL;
                // Cash puts nothing on credit.
                mRequest.credit = BigDecimal.ZERO;
                break;
            case R.id.tabAllCredit:
                // All credit puts the whole order price on credit.
                mRequest.credit = mRequest.price;
                mRequest.status = StockRequest.STATUS_CREDIT;
                // Position 0 leaves remark as it already was in the request; any other entry is
                // copied as text.
                if (mRemark.getSelectedItemPosition() != 0) {
                    mRequest.remark = mRemark.getSelectedItem().toString();
                }
                break;
            case R.id.tabPartCredit:
                try {
                    mRequest.credit = new BigDecimal(mCreditAmount.getText().toString());
                } catch (Exception e) {
                    // The zero fallback matches what the breakdown displays for text that does not
                    // parse.
                    mRequest.credit = BigDecimal.ZERO;
                }
                mRequest.status = StockRequest.STATUS_CREDIT;
                if (mPartCreditRemark.getSelectedItemPosition() != 0) {
                    mRequest.remark = mPartCreditRemark.getSelectedItem().toString();
                }
                break;
        }
        // With neither radio button checked, stockStatus keeps whatever the request already held.
        switch (mStockType.getCheckedRadioButtonId()) {
            case R.id.autoStock:
                mRequest.stockStatus = StockRequest.STOCK_STATUS_AUTO_STOCK;
                break;
            case R.id.manualStock:
                mRequest.stockStatus = StockRequest.STOCK_STATUS_MANUAL_STOCK;
                break;
        }
        LogUtils.i("WelraLor", mGson.toJson(mRequest));
        // A request without a photo sends a null body instead of an image part.
        RequestBody photoBody = mRequest.photo == null ? null : RequestBody.create(MediaType.parse("image/*"),
            mRequest.photo);
        // Passing this as the completion listener routes the result to onComplete.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.stockCheckout(photoBody, mRequest), this,
            mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }
}
