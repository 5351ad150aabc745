/*
 * Runs the first step of refunding a work: the user enters a cash amount, a VIP-card amount or
 * both, each capped by a maximum, and picks a refund type. show must be used, not the plain
 * DialogFragment show, because it stores the maxima and work id that onDialogContentCreated and
 * validateInput read. On confirm, validated amounts go into the shared mRequest. The first option
 * sends the refund at once, and onComplete refreshes the parent work view. The other options hand
 * the same request to RefundProductDialogFragment. Two tabs switch between the refund and
 * refund-product containers through onTabChecked.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.request.RefundRequest;
import com.welralor.welralor.model.response.RefundResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.Preconditions;
import com.welralor.welralor.util.task.TaskFragment;

import java.math.BigDecimal;

public class RefundDialogFragment extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<RefundResponse>> {

    @Bind(R.id.cashRefund)
    LinearLayout mCashRefund;
    @Bind(R.id.cashRefundAmount)
    EditText mCashRefundAmount;
    @Bind(R.id.cashRefundSummary)
    TextView mCashRefundSummary;
    @Bind(R.id.vipCardRefund)
    LinearLayout mVipCardRefund;
    @Bind(R.id.vipCardRefundAmount)
    EditText mVipCardRefundAmount;
    @Bind(R.id.vipCardRefundSummary)
    TextView mVipCardRefundSummary;
    @Bind(R.id.refundOption1)
    RadioButton mRefundOption1;
    @Bind(R.id.refundOption2)
    RadioButton mRefundOption2;
    @Bind(R.id.refundOption3)
    RadioButton mRefundOption3;
    @Bind(R.id.refundProductType)
    RadioGroup mRefundProductType;
    @Bind(R.id.refundContainer)
    LinearLayout mRefundContainer;
    @Bind(R.id.refundProductContainer)
    LinearLayout mRefundProductContainer;
    @Bind(R.id.confirm)
    Button mConfirm;

    /**
     * Null means the channel is not offered; show stores a zero maximum as null too, which hides
     * that row.
     */
    private BigDecimal mMaxCashRefundAmount;
    private BigDecimal mMaxVIPCardRefundAmount;
    private long mWorkId;

    /**
     * A single request object built up across steps: onCheckedChanged sets its type, onClick sets
     * its amounts, and step two adds products to this same instance.
     */
    private RefundRequest mRequest = new RefundRequest();

    @Override
    protected void onDialogContentCreated(View contentView) {
        setNoTitle(true);
        setNoTabs(false);
        // The bound fields stay null until this call, so every line below that touches a view must
        // come after it.
        ButterKnife.bind(this, contentView);
        newTab(R.id.tabRefund, R.string.tab_refund);
        newTab(R.id.tabRefundProduct, R.string.tab_refund_product);

        // The type and button label change only when the selection changes after this listener is
        // attached.
        mRefundProductType.setOnCheckedChangeListener(this);
        // Both rows are never hidden. If both maxima are null, the second branch runs and the cash
        // row stays visible, where validateInput lets only zero pass.
        if (mMaxCashRefundAmount != null && mMaxVIPCardRefundAmount != null) {
            mVipCardRefund.setVisibility(View.VISIBLE);
            mCashRefund.setVisibility(View.VISIBLE);
        } else if (mMaxVIPCardRefundAmount == null) {
            mVipCardRefund.setVisibility(View.GONE);
            mCashRefund.setVisibility(View.VISIBLE);
        } else {
            mVipCardRefund.setVisibility(View.VISIBLE);
            mCashRefund.setVisibility(View.GONE);
        }

        // The maximum fills both format arguments; a null maximum still reaches the string here
        // even though its row is hidden.
        mCashRefundSummary.setText(getString(R.string.label_cash_refund_summary,
                mMaxCashRefundAmount, mMaxCashRefundAmount));
        mVipCardRefundSummary.setText(getString(R.string.label_vip_card_refund_summary,
                mMaxVIPCardRefundAmount, mMaxVIPCardRefundAmount));
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_refund, container, false);
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        if (validateInput()) {
            try {
                // An empty field becomes zero, so the request always carries both amounts.
                // validateInput() has already required at least one field, holding a number.
                mRequest.cashAmount = new BigDecimal(mCashRefundAmount.getText().toString());
            } catch (Exception ex) {
                // Any parse failure, including an empty field, falls back to zero.
                mRequest.cashAmount = BigDecimal.ZERO;
            }
            try {
                mRequest.vipCardAmount = new BigDecimal(mVipCardRefundAmount.getText().toString());
            } catch (Exception ex) {
                mRequest.vipCardAmount = BigDecimal.ZERO;
            }

            // With no option checked the id is -1, so the else branch runs and the flow goes to
            // step two.
            if (mRefundProductType.getCheckedRadioButtonId() == R.id.refundOption1) {
                TaskFragment.startTask(getActivity(), mWelraLorWebService.refund(mWorkId, mRequest), this,
                        mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
            } else {
                try {
                    // Step two gets this very request, so the amounts and type set here carry
                    // over. This dialog is dismissed only if showing step two did not throw; after
                    // an exception it stays open.
                    new RefundProductDialogFragment().show(getFragmentManager(), "RefundStep2",
                            mWorkId, mMaxCashRefundAmount, mMaxVIPCardRefundAmount, mRequest);
                    dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Options two and three continue to a second step, so the button reads "next step"; option
        // one finishes here, so it reads "confirm".
        switch (checkedId) {
            case R.id.refundOption1:
                mConfirm.setText(R.string.button_confirm);
                mRequest.type = RefundRequest.TYPE_REFUND_ONLY;
                break;
            case R.id.refundOption2:
                mRequest.type = RefundRequest.TYPE_RETURN_TO_STOCK;
                mConfirm.setText(R.string.button_next_step);
                break;
            case R.id.refundOption3:
                mRequest.type = RefundRequest.TYPE_RETURN_NOT_TO_STOCK;
                mConfirm.setText(R.string.button_next_step);
                break;
        }
    }

    /**
     * Returns true only when at least one amount is entered, each entered amount is a number and
     * no entered amount exceeds its maximum. With a null maximum (a channel not offered) only zero
     * passes. For example, with a maximum of 50.00 an entry of 50.00 passes (compareTo is 0) and
     * 50.01 fails.
     */
    private boolean validateInput() {
        // Stays false unless every check passes; each failing branch shows its own message.
        boolean result = false;
        try {
            // A field counts as entered when checkLength accepts it with a minimum of 1; both
            // empty is the only case rejected here.
            if (!Preconditions.checkLength(mCashRefundAmount.getText(), 1, Integer.MAX_VALUE) &&
                    !Preconditions.checkLength(mVipCardRefundAmount.getText(), 1, Integer.MAX_VALUE)) {
                showMessage(R.string.notification_refund_amount_required);
            } else if (Preconditions.checkLength(mCashRefundAmount.getText(), 1, Integer.MAX_VALUE) &&
                    new BigDecimal(mCashRefundAmount.getText().toString()).compareTo(
                            mMaxCashRefundAmount != null ? mMaxCashRefundAmount : BigDecimal.ZERO) > 0) {
                showMessage(R.string.notification_refund_amount_more);
            } else if (Preconditions.checkLength(mVipCardRefundAmount.getText(), 1, Integer.MAX_VALUE) &&
                    new BigDecimal(mVipCardRefundAmount.getText().toString()).compareTo(
                            mMaxVIPCardRefundAmount != null ? mMaxVIPCardRefundAmount : BigDecimal.ZERO) > 0) {
                showMessage(R.string.notification_refund_amount_more);
            } else {
                result = true;
            }
        } catch (NumberFormatException e) {
            // A lone "." or "-" is not an amount.
            showMessage(R.string.notification_refund_amount_required);
        }
        return result;
    }

    public void show(FragmentManager fm, String tag, long workId, BigDecimal maxCashRefundAmount, BigDecimal maxVIPCardRefundAmount) {
        // Null and zero are both stored as null. BigDecimal.compareTo ignores scale, so 0.00
        // counts as zero here, where equals would not. Example: maxima 0.00 and 30 give a null
        // cash maximum, so only the VIP-card row is shown.
        if (maxCashRefundAmount == null) {
            mMaxCashRefundAmount = null;
        } else if (BigDecimal.ZERO.compareTo(maxCashRefundAmount) == 0) {
            mMaxCashRefundAmount = null;
        } else {
            mMaxCashRefundAmount = maxCashRefundAmount;
        }

        if (maxVIPCardRefundAmount == null) {
            mMaxVIPCardRefundAmount = null;
        } else if (BigDecimal.ZERO.compareTo(maxVIPCardRefundAmount) == 0) {
            mMaxVIPCardRefundAmount = null;
        } else {
            mMaxVIPCardRefundAmount = maxVIPCardRefundAmount;
        }

        mWorkId = workId;
        // Fields are set before showing, because content creation reads them.
        super.show(fm, tag);
    }

    @Override
    public void onComplete(ResponseWrapper<RefundResponse> result) {
        ((WorkDetailFragment)getParentFragment()).showWork(mWorkId);
        showMessage(R.string.notification_refund_success);
        dismiss();
    }

    @Override
    protected void onTabChecked(int id) {
        // Only one container is visible at a time; ids of other tabs change nothing.
        switch (id) {
            case R.id.tabRefund:
                mRefundContainer.setVisibility(View.VISIBLE);
                mRefundProductContainer.setVisibility(View.GONE);
                break;
            case R.id.tabRefundProduct:
                mRefundContainer.setVisibility(View.GONE);
                mRefundProductContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
