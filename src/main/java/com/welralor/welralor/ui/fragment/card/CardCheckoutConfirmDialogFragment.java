/*
 * Confirm dialog for a card checkout that offers three tabs (cash, all credit and part credit)
 * over one CardRequest handed in through show. show must run before the content is created,
 * because onDialogContentCreated reads mRequest.price straight away. As the credit amount is
 * typed, a text watcher refreshes a detail line with that amount and what remains of the price.
 * The tab callback toggles which container is visible. A confirm click validates the input, fills
 * in amount, checkoutType and remark for the checked tab, and submits the request through
 * TaskFragment. onComplete then reports the response to the listener and dismisses the dialog.
 */
package com.welralor.welralor.ui.fragment.card;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.OnCheckoutListener;
import com.welralor.welralor.model.request.CardRequest;
import com.welralor.welralor.model.response.CardCheckoutResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.LogUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.math.BigDecimal;

public class CardCheckoutConfirmDialogFragment extends BaseDialogFragment
        implements TextWatcher, View.OnClickListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<CardCheckoutResponse>> {

    @Bind(R.id.orderTotal)
    TextView mOrderTotal;
    @Bind(R.id.cashContainer)
    LinearLayout mCashContainer;
    @Bind(R.id.cashTotal)
    TextView mCashTotal;
    @Bind(R.id.allCreditContainer)
    LinearLayout mAllCreditContainer;
    @Bind(R.id.allCreditAmount)
    TextView mAllCreditAmount;
    @Bind(R.id.remark)
    Spinner mRemark;
    @Bind(R.id.partCreditContainer)
    LinearLayout mPartCreditContainer;
    @Bind(R.id.creditAmount)
    EditText mCreditAmount;
    @Bind(R.id.creditAmountDetail)
    TextView mCreditAmountDetail;
    @Bind(R.id.partCreditRemark)
    Spinner mPartCreditRemark;
    @Bind(R.id.confirm)
    Button mConfirm;

    /**
     * Set only by show and changed in place by onClick, so the caller's CardRequest object ends up
     * holding the chosen amount, type and remark.
     */
    private CardRequest mRequest;

    /**
     * Told about a successful checkout in onComplete; it may be null, which onComplete checks
     * before calling it.
     */
    private OnCheckoutListener mListener;

    @Override
    protected void onDialogContentCreated(View root) {
        ButterKnife.bind(this, root);
        setNoTitle(true);
        setNoTabs(false);
        newTab(R.id.tabCash, R.string.tab_checkout_cash);
        newTab(R.id.tabAllCredit, R.string.tab_checkout_all_credit);
        newTab(R.id.tabPartCredit, R.string.tab_checkout_part_credit);
        // All three summary labels format the same full price. mRequest must be non-null here, so
        // the dialog has to be opened through the four-argument show.
        mOrderTotal.setText(getString(R.string.label_order_total, mRequest.price));
        mCashTotal.setText(getString(R.string.label_order_cash_total, mRequest.price));
        mAllCreditAmount.setText(getString(R.string.label_all_credit_amount, mRequest.price));
        // Both remark spinners use the same list. onClick sends position 0 as a null remark and
        // any other position as its text.
        mRemark.setAdapter(new ConstantSpinnerDropdownListAdapter(getContext(), R.array.credit_remarks));
        mPartCreditRemark.setAdapter(new ConstantSpinnerDropdownListAdapter(getContext(), R.array.credit_remarks));
        // Runs the watcher once by hand so the detail line is filled before any typing. An empty
        // field does not parse, so the line shows zero credit with the whole price remaining.
        onTextChanged(mCreditAmount.getText(), 0, mCreditAmount.getText().length(), mCreditAmount.getText().length());
        mCreditAmount.addTextChangedListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_card_checkout_confirm, container, false);
    }

    /**
     * Stores the request and listener before the dialog is shown, so both are in place when the
     * content is created.
     */
    public void show(FragmentManager fragmentManager, String tag, CardRequest request, OnCheckoutListener listener) {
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
            // Text that BigDecimal cannot parse, such as an empty field or "1.2.3", falls back to
            // zero, so the detail line never keeps a stale value.
            BigDecimal creditAmount = new BigDecimal(s.toString());
            invalidatePartCreditAmountDetail(creditAmount);
        } catch (Exception e) {
            invalidatePartCreditAmountDetail(BigDecimal.ZERO);
        }
    }

    /**
     * The remainder is clamped at zero: with a price of 50 and a credit of 80, the line shows 80
     * and 0 rather than -30. The typed amount itself is shown unchecked, because limits are
     * enforced only in validateInput.
     */
    private void invalidatePartCreditAmountDetail(BigDecimal creditAmount) {
        mCreditAmountDetail.setText(
                getString(R.string.label_part_credit_amount_detail,
                        creditAmount, mRequest.price.subtract(creditAmount)
                                .max(BigDecimal.ZERO)));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Nothing is sent when validation fails, and validateInput has already shown the
                // message.
                if (validateInput()) {
                    switch (getCheckedTabId()) {
                        case R.id.tabAllCredit:
                            //全挂账
                            mRequest.amount = mRequest.price;
                            // All-credit puts the whole price on credit and sends the spinner's
                            // remark.
                            mRequest.checkoutType = CardRequest.CHECKOUT_TYPE_ALL_CREDIT;
                            mRequest.remark = (mRemark.getSelectedItemPosition() == 0) ?
                                    null : mRemark.getSelectedItem().toString();
                            break;
                        case R.id.tabCash:
                            //全现金
                            mRequest.checkoutType = CardRequest.CHECKOUT_TYPE_CASH;
                            mRequest.amount = mRequest.price;
                            // A refused credit attempt may have left its remark on the request.
                            mRequest.remark = null;
                            break;
                        case R.id.tabPartCredit:
                            //部分挂账
                            try {
                                // validateInput has just parsed this same text, so on this path
                                // the zero fallback is not expected to be reached.
                                mRequest.amount = new BigDecimal(mCreditAmount.getText().toString());
                            } catch (Exception e) {
                                mRequest.amount = BigDecimal.ZERO;
                            }
                            mRequest.checkoutType = CardRequest.CHECKOUT_TYPE_PART_CREDIT;
                            mRequest.remark = (mPartCreditRemark.getSelectedItemPosition() == 0) ?
                                    null : mPartCreditRemark.getSelectedItem().toString();
                            break;
                    }
                    // Logs the whole request as JSON before sending it.
                    LogUtils.i("WelraLor", new Gson().toJson(mRequest));
                    // Passes this fragment as the completion listener, so the response arrives in
                    // onComplete. The web service, the error handler and both filters are
                    // inherited fields.
                    TaskFragment.startTask(getActivity(),
                            mWelraLorWebService.cardCheckout(mRequest),
                            this,
                            mDefaultTaskErrorHandler,
                            true,
                            mDefaultSessionExpireFilter,
                            mDefaultErrorOccurFilter);
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * For partial credit, rejects text that does not parse, zero or less at any scale (compareTo
     * ignores scale, so "0.00" is rejected too), and amounts above the price. An amount equal to
     * the price is accepted.
     */
    private boolean validateInput() {
        // The cash and all-credit tabs need no input, so only the part-credit tab is checked.
        if (getCheckedTabId() == R.id.tabPartCredit) {
            try {
                BigDecimal creditAmount = new BigDecimal(mCreditAmount.getText().toString());
                if (creditAmount.compareTo(BigDecimal.ZERO) <= 0) {
                    showMessage(R.string.notification_invalid_credit_amount);
                    return false;
                }
                if (creditAmount.compareTo(mRequest.price) > 0) {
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
    public void onComplete(ResponseWrapper<CardCheckoutResponse> result) {
        // The success message is shown first, then the listener gets false together with the
        // response data, and only then does the dialog close.
        showMessage(R.string.notification_order_create_success);
        if (mListener != null) {
            mListener.onCheckout(false, result.data);
        }
        dismiss();
    }

    @Override
    protected void onTabChecked(int tabId) {
        switch (tabId) {
            case R.id.tabAllCredit:
                mCashContainer.setVisibility(View.GONE);
                mAllCreditContainer.setVisibility(View.VISIBLE);
                mPartCreditContainer.setVisibility(View.GONE);
                break;
            case R.id.tabCash:
                mCashContainer.setVisibility(View.VISIBLE);
                mAllCreditContainer.setVisibility(View.GONE);
                mPartCreditContainer.setVisibility(View.GONE);
                break;
            case R.id.tabPartCredit:
                mCashContainer.setVisibility(View.GONE);
                mAllCreditContainer.setVisibility(View.GONE);
                mPartCreditContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
