/*
 * Shows a dialog that settles the outstanding amount for one record. The show overload stores the
 * id, the paid and remaining amounts and a listener before displaying the dialog, and
 * onDialogContentCreated fills the text from those stored values. Confirm sends the remaining
 * amount through workCash inside a TaskFragment; on success it shows a message, notifies the
 * listener and closes.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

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

public class StockCashDialogFragment extends BaseDialogFragment implements View.OnClickListener{
    @Bind(R.id.priceSummary)
    TextView mPriceSummary;
    @Bind(R.id.cashAmount)
    TextView mCashAmount;
    @Bind(R.id.cash)
    LinearLayout mCash;
    @Bind(R.id.confirm)
    Button mConfirm;

    private BigDecimal mPaidAmount;
    private BigDecimal mExistAmount;

    private long mId;
    private OnCashListener mListener;


    @Override
    protected void onDialogContentCreated(View view) {
        ButterKnife.bind(this, view);
        setTitle(R.string.title_cash);
        mPriceSummary.setText(getString(R.string.label_work_credit_summary,mPaidAmount,mExistAmount));
        mCashAmount.setText(getString(R.string.label_stock_cash_amount,mExistAmount));
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_stock_cash,container,false);
    }

    /**
     * Use this overload rather than the inherited show, because the content callback reads fields
     * that are only set here before super.show; otherwise the text is formatted from null amounts.
     */
    public void show(FragmentManager fm, String tag, long id, BigDecimal paidAmount, BigDecimal existAmount, OnCashListener listener) {
        this.mPaidAmount=paidAmount;
        this.mExistAmount=existAmount;
        this.mId=id;
        this.mListener=listener;
        super.show(fm,tag);
    }

    @Override
    @OnClick(R.id.confirm)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.confirm:
                // The amount sent is always mExistAmount, the full remaining balance shown in the
                // dialog. Errors go to the base class's default handlers and filters, and this
                // code dismisses the dialog only on success.
                TaskFragment.startTask(getActivity(), mWelraLorWebService.workCash(mId, mExistAmount), (ResponseWrapper response) -> {
                    showMessage(R.string.notification_operate_success);
                    // The listener is optional; when it is null the callback is skipped.
                    if (mListener != null) {
                        mListener.onCashSuccess();
                    }
                    dismiss();
                }, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
                break;
        }
    }
}
