/*
 * On confirm, switches the main menu to the create-order content, then sends a local work-customer
 * update broadcast carrying the appointment's customer. Any click closes the dialog, even after
 * the activity's state has been saved.
 */
package com.welralor.welralor.ui.fragment.appoint;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.response.AppointDetailResponse;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.ui.fragment.MainMenuFragment;

/**
 * Shown once an appointment's customer has arrived. Confirm opens the create-order screen and
 * hands it the appointment's customer, as UseCustomerInfoConfirmDialogFragment does.
 */
public class CustomerArrivedDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Only this button gets the dialog as its click listener, and onClick acts only on its id.
     */
    Button mConfirm;

    private AppointDetailResponse mDetail;

    @Override
    protected void onDialogContentCreated(View content) {
        setNoTitle(true);
        mConfirm = ButterKnife.findById(content, R.id.confirm);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_appoint_customer_arrived, container, false);
    }

    /**
     * The detail is kept only in a field, so this is the way to show the dialog.
     */
    public void show(FragmentManager manager, String tag, AppointDetailResponse detail) {
        // Must be stored before super.show, because onClick reads mDetail.customer.
        mDetail = detail;
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The mainMenu fragment must be a MainMenuFragment or the cast throws. The content
            // switch is requested before the customer broadcast is sent.
            case R.id.confirm:
                ((MainMenuFragment) getActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.mainMenu)).showContent(R.id.createOrder);
                // Passes mDetail.customer with true as the second argument. mDetail must be
                // non-null here.
                LocalBroadcastManager.getInstance(getContext())
                        .sendBroadcast(Broadcasts.makeWorkCustomerUpdatedBroadcast(mDetail.customer, true));
                break;
        }
        // dismissAllowingStateLoss closes the dialog without an IllegalStateException even if the
        // activity has already saved its state.
        dismissAllowingStateLoss();
    }
}
