/*
 * Dialog that shows a paid amount and an existing amount for a card and, once confirmed, asks the
 * web service to cash out the existing amount. Callers must open it through the seven-argument
 * show. That method stores the card id, amounts and listener before the dialog appears, so
 * onDialogContentCreated can format them into the summary texts. A successful request shows a
 * notice, notifies the optional listener and closes the dialog. A failure goes to the base class's
 * default error handler and leaves the dialog open.
 */
package com.welralor.welralor.ui.fragment.card;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.ui.fragment.OnCashListener;
import com.welralor.welralor.util.task.TaskFragment;

import java.math.BigDecimal;

public class CardCashDialogFragment extends BaseDialogFragment {
    @Bind(R.id.priceSummary)
    TextView mPriceSummary;
    @Bind(R.id.cashAmount)
    TextView mCashAmount;
    @Bind(R.id.cash)
    LinearLayout mCash;
    @Bind(R.id.confirm)
    Button mConfirm;

    /**
     * Set only by show. Both amounts are formatted into the texts, and mExistAmount is also the
     * amount sent to cardCash.
     */
    private BigDecimal mPaidAmount;
    private BigDecimal mExistAmount;
    private long mCardId;
    private String mPhone;

    /**
     * May be null; onComplete checks it before calling.
     */
    private OnCashListener mListener;

    @Override
    protected void onDialogContentCreated(View view) {
        setTitle(R.string.tab_pay_by_cash);

        // Binding before the setText calls is required, because the text views are null until
        // bound.
        ButterKnife.bind(this, view);
        mPriceSummary.setText(getString(R.string.label_work_credit_summary,
                mPaidAmount,
                mExistAmount));
        mCashAmount.setText(getString(R.string.label_work_cash_amount, mExistAmount));
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_card_cash, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void show(FragmentManager manager,
                     String tag,
                     long cardId,
                     String phone,
                     BigDecimal paidAmount,
                     BigDecimal existAmount,
                     OnCashListener listener) {
        mPaidAmount = paidAmount;
        mExistAmount = existAmount;
        mCardId = cardId;
        mPhone = phone;
        mListener = listener;

        super.show(manager, tag);
    }

    @OnClick(R.id.confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The true flag shows a load indicator while the request runs; the confirm button
                // stays usable afterwards, so a failed request can be retried.
                TaskFragment.startTask(getActivity(),
                        mWelraLorWebService.cardCash(mCardId, mExistAmount),
                        new TaskFragment.OnTaskCompleteListener<ResponseWrapper>() {
                            @Override
                            public void onComplete(ResponseWrapper result) {
                                showMessage(R.string.notification_cash_success);

                                if (mListener != null) {
                                    mListener.onCashSuccess();
                                }
                                dismiss();
                            }
                        },
                        mDefaultTaskErrorHandler,
                        true,
                        mDefaultSessionExpireFilter,
                        mDefaultErrorOccurFilter);
                break;
        }
    }
}
