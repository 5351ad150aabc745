/*
 * Shows one customer's details and lets the user edit them. setCustomer fills the text views. If
 * the fragment is not yet added, it keeps the customer and sets a pending flag that
 * onActivityCreated replays. Tapping the container opens AddCustomerDialogFragment with the
 * current customer and this fragment as listener. An edit that comes back through
 * onCustomerInfoUpdated is displayed and also sent as a local broadcast.
 */
package com.welralor.welralor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.ui.OnCustomerInfoUpdatedListener;

public class CustomerInfoFragment extends BaseFragement implements OnCustomerInfoUpdatedListener, View.OnClickListener {
    @Bind(R.id.carType)
    TextView mCarType;
    @Bind(R.id.carNumber)
    TextView mCarNumber;
    @Bind(R.id.courseCount)
    TextView mCourse;
    @Bind(R.id.customerName)
    TextView mCustomerName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.customerType)
    TextView mCustomerType;
    @Bind(R.id.customerInfoContainer)
    View mCustomerInfoContainer;

    private CustomerResponse mCustomer;
    /**
     * Set when setCustomer ran before the fragment was added and the views could not be filled
     * yet.
     */
    private boolean mPendingShowCustomer;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_customer_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mCustomerInfoContainer.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPendingShowCustomer) {
            // The replay passes isBroadcast false, so a deferred display never re-announces the
            // customer.
            setCustomer(mCustomer, false);
        }
    }

    public void setCustomer(CustomerResponse customer, boolean isBroadcast) {
        mCustomer = customer;
        // A null customer clears mCustomer but leaves the views showing whatever they showed last.
        if (null != customer) {
            if (!isAdded()) {
                mPendingShowCustomer = true;
                return;
            }

            mCarType.setText(customer.carType);
            mCarNumber.setText(customer.carNumber);
            mCourse.setText(String.valueOf(customer.course));
            mCustomerName.setText(customer.name);
            mPhone.setText(customer.phone);
            // Any customerType other than TYPE_COMPANY gets the personal label.
            mCustomerType.setText(CustomerResponse.TYPE_COMPANY == customer.customerType ? R.string.label_customer_type_company : R.string.label_customer_type_personal);
            if (isBroadcast) {
                // onCustomerInfoUpdated passes true, so edits made through the dialog are
                // announced; other callers of setCustomer choose for themselves.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeWorkCustomerUpdatedBroadcast(customer));
            }
        }
    }

    @Override
    public void onCustomerInfoUpdated(CustomerResponse customer) {
        setCustomer(customer, true);
    }

    @Override
    public void onClick(View v) {
        AddCustomerDialogFragment customerDialog = new AddCustomerDialogFragment();
        // mCustomer may still be null here, and the dialog then receives null.
        customerDialog.show(getChildFragmentManager(), "AddCustomer", mCustomer, this);
    }
}
