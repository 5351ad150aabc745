/*
 * Dialog where the user enters a benefit amount and picks a remark, previewing the order total
 * less that amount and handing back a BenefitPriceOperator on add. show must be called with the
 * total and listener before the dialog appears. onDialogContentCreated then binds the views and
 * wires the add button and the amount text watcher. Each edit recomputes the preview from the
 * stored total, and the add click builds the operator from the same field.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.PriceOperator;
import com.welralor.welralor.model.operator.BenefitPriceOperator;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.PriceUtils;

import java.math.BigDecimal;

public class OrderPriceOperateDialogFragment extends BaseDialogFragment implements View.OnClickListener, TextWatcher {

    @Bind(R.id.benefitBenefitAmount)
    EditText mBenefitBenefitAmount;

    @Bind(R.id.benefitBenefitPrice)
    TextView mBenefitBenefitPrice;

    @Bind(R.id.add)
    Button mAdd;

    @Bind(R.id.remark)
    Spinner mRemark;

    /**
     * Order total supplied through show; while it is null the preview stays untouched, and
     * makePriceOperator throws inside its try and yields null.
     */
    private BigDecimal mTotal;

    private OnOrderPriceOperatorCreatedListener mListener;

    @Override
    protected void onDialogContentCreated(View dialogContent) {
        ButterKnife.bind(this, dialogContent);

        setTitle(getString(R.string.title_order_benefit));

        // Spinner entries come from a string array resource; the selected entry becomes the
        // operator's remark.
        mRemark.setAdapter(new ConstantSpinnerDropdownListAdapter(getContext(), R.array.benefit_remarks));
        mAdd.setOnClickListener(this);

        mBenefitBenefitAmount.addTextChangedListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_order_price_operate, container, false);
    }

    /**
     * Stores total and listener before the base show, so both are in place when the content is
     * created and the text starts changing.
     */
    public void show(FragmentManager fragmentManager, String tag, BigDecimal total, OnOrderPriceOperatorCreatedListener listener) {
        mListener = listener;
        mTotal = total;

        super.show(fragmentManager, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                if (mListener != null) {
                    mListener.onOrderPriceOperatorCreated(makePriceOperator());
                }
                break;
        }

        // Dismisses after any click this listener receives, once the add callback has run.
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: with a total of 100, input "30" previews 70 after rounding, input "150" gives
        // -50, which max clamps to 0, and unparsable text such as an empty field throws and clears
        // the label.
        if (mTotal != null) {
            try {
                Double benefit = Double.parseDouble(s.toString());
                mBenefitBenefitPrice
                        .setText(getString(R.string.label_benefit_benefit_price, PriceUtils
                                .roundingPrice(mTotal.subtract(new BigDecimal(benefit)))
                                .max(BigDecimal.ZERO)));
            } catch (Exception e) {
                mBenefitBenefitPrice.setText(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private PriceOperator makePriceOperator() {
        BenefitPriceOperator operator;

        try {
            // Caps the amount at the total, so 150 against a total of 100 yields an operator for
            // 100; non-numeric text, a null total or no selected remark throws, and the listener
            // then receives null.
            operator = new BenefitPriceOperator(Math.min(Double.parseDouble(mBenefitBenefitAmount.getText().toString()), mTotal.doubleValue()),
                    mRemark.getSelectedItem().toString());
        } catch (Exception e) {
            e.printStackTrace();
            operator = null;
        }

        return operator;
    }

    public interface OnOrderPriceOperatorCreatedListener {
        void onOrderPriceOperatorCreated(PriceOperator operator);
    }
}
