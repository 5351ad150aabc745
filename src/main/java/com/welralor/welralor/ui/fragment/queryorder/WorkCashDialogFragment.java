/*
 * Lets the user pay a work's outstanding amount, either in cash or from one of the customer's
 * prepaid VIP cards. The caller must open it through the custom show, which stores the work id,
 * phone, amounts and listener before the content is built, because onDialogContentCreated formats
 * those amounts. Once the activity exists, the customer's prepaid cards are fetched, and
 * onComplete fills the spinner or shows the no-card view. The two tabs switch between the cash and
 * card panels. Confirm checks the card balance, posts the payment, and on success notifies the
 * listener and dismisses the dialog.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.VIPCardResponse;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.ui.fragment.OnCashListener;
import com.welralor.welralor.util.task.TaskFragment;

import java.math.BigDecimal;
import java.util.List;

/**
 * Pay for work.
 */
public class WorkCashDialogFragment extends BaseDialogFragment implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<VIPCardResponse>>>, AdapterView.OnItemSelectedListener {

    @Bind(R.id.priceSummary)
    TextView mPriceSummary;
    @Bind(R.id.cashAmount)
    TextView mCashAmount;
    @Bind(R.id.cash)
    LinearLayout mCash;

    @Bind(R.id.vipCards)
    Spinner mVipCards;
    @Bind(R.id.cardInfo)
    TextView mCardInfo;
    @Bind(R.id.vipCard)
    LinearLayout mVipCard;
    @Bind(R.id.noVipCard)
    View mNoVipCard;

    @Bind(R.id.confirm)
    Button mConfirm;

    /**
     * mPaidAmount is what has already been paid and mExistAmount is what is still owed. Both are
     * set only in show, and mExistAmount is the amount sent when paying.
     */
    private BigDecimal mPaidAmount, mExistAmount;

    private long mWorkId;
    private String mPhone;
    private OnCashListener mListener;

    @Override
    protected void onDialogContentCreated(View view) {
        ButterKnife.bind(this, view);
        setNoTitle(true);
        setNoTabs(false);
        // These tab ids are the values that onTabChecked and getCheckedTabId compare against.
        newTab(R.id.tabPayByCash, R.string.tab_pay_by_cash);
        newTab(R.id.tabPayByVIPCard, R.string.tab_pay_by_vip_card);

        mPriceSummary.setText(getString(R.string.label_work_credit_summary, mPaidAmount, mExistAmount));

        mCashAmount.setText(getString(R.string.label_work_cash_amount, mExistAmount));

        // The listener is set before the cards arrive, so the card info text updates once
        // onComplete installs the adapter and a card is selected.
        mVipCards.setOnItemSelectedListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_work_cash, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The card lookup uses mPhone from show, and its result comes back through onComplete on
        // this fragment.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.vipCards(mPhone, VIPCardResponse.TYPE_PREPAID), this, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    /**
     * Use this instead of the inherited show, because the fields it sets are read as soon as the
     * dialog content is created.
     */
    public void show(FragmentManager fragmentManager, String tag, long workId, String phone, BigDecimal paidAmount, BigDecimal existAmount, OnCashListener listener) {
        mPaidAmount = paidAmount;
        mExistAmount = existAmount;
        mWorkId = workId;
        mPhone = phone;
        mListener = listener;

        super.show(fragmentManager, tag);
    }

    @Override
    protected void onTabChecked(int tabId) {
        switch (tabId) {
            case R.id.tabPayByCash:
                mCash.setVisibility(View.VISIBLE);
                mVipCard.setVisibility(View.GONE);
                break;
            case R.id.tabPayByVIPCard:
                mCash.setVisibility(View.GONE);
                mVipCard.setVisibility(View.VISIBLE);
                break;
            // Any other tab id leaves both panels as they are.
            default:
                break;
        }
    }

    @OnClick(R.id.confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                if (validateInput()) {
                    // The full outstanding amount is always paid. The card id is the selected
                    // card's id when the VIP card tab is checked, otherwise 0 for cash.
                    TaskFragment.startTask(getActivity(), mWelraLorWebService.workCash(mWorkId, 1, mExistAmount, getCheckedTabId() == R.id.tabPayByVIPCard ? ((VIPCardResponse) mVipCards.getSelectedItem()).id : 0), result -> {
                        showMessage(R.string.notification_cash_success);
                        if (mListener != null) mListener.onCashSuccess();
                        dismiss();
                    }, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
                }
                break;
        }
    }

    /**
     * Only card payment is checked, and cash always passes. For example, a card holding 50 against
     * 80 owed fails. A balance of exactly 80 passes, because only a smaller balance is rejected.
     */
    private boolean validateInput() {
        if (getCheckedTabId() == R.id.tabPayByVIPCard) {
            VIPCardResponse vipCard = (VIPCardResponse) mVipCards.getSelectedItem();
            if (vipCard == null || vipCard.exist == null || vipCard.exist.compareTo(mExistAmount) < 0) {
                showMessage(R.string.notification_no_enough_card_amount);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        VIPCardResponse vipCard = (VIPCardResponse) parent.getItemAtPosition(position);
        // Previews the balance after paying when it covers the amount. For example, 100 - 80 shows
        // 20. Otherwise, and for a card with no balance, it shows the not-enough label.
        if (vipCard != null) mCardInfo.setText(getString(R.string.label_card_detail, vipCard.exist, vipCard.exist != null && vipCard.exist.compareTo(mExistAmount) >= 0 ? getString(R.string.label_after_pay_card_balance, vipCard.exist.subtract(mExistAmount)) : getString(R.string.label_card_balance_not_enough)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Each result replaces the spinner's adapter. An empty list hides the spinner and shows the
     * no-card view instead, which also leaves the card tab with nothing to select, so validation
     * then rejects card payment.
     */
    @Override
    public void onComplete(ResponseWrapper<List<VIPCardResponse>> result) {

        mVipCards.setAdapter(new ConstantSpinnerDropdownListAdapter(result.data));

        if (mVipCards.getAdapter().getCount() == 0) {
            mNoVipCard.setVisibility(View.VISIBLE);
            mVipCards.setVisibility(View.GONE);
        }
    }
}
