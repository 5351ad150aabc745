/*
 * Shows one appointment: the customer, its service tags, its operation history, and Cancel and
 * Arrive buttons that appear only for an active appointment. showAppointId records the id and,
 * while the fragment is attached, fetches the detail, which onComplete writes into the views.
 * Cancel opens a confirmation dialog for the stored id. Arrive posts completion, then reloads this
 * detail, broadcasts an update that makes the list fragment reload, shows a success message and
 * opens the arrival dialog with the stored detail.
 */
package com.welralor.welralor.ui.fragment.appoint;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.AppointDetailResponse;
import com.welralor.welralor.model.response.AppointResponse;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.List;

public class AppointDetailFragment extends BaseFragement implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<AppointDetailResponse>>, View.OnClickListener {
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.phoneLabel)
    TextView mPhoneLabel;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.carNumber)
    TextView mCarNumber;
    @Bind(R.id.carNumberLabel)
    TextView mCarNumberLabel;
    @Bind(R.id.carTypeLabel)
    TextView mCarTypeLabel;
    @Bind(R.id.carType)
    TextView mCarType;
    @Bind(R.id.date)
    TextView mDate;
    @Bind(R.id.services)
    GridLayout mServices;
    @Bind(R.id.remark)
    TextView mRemark;
    @Bind(R.id.operateContainer)
    ViewGroup mOperateContainer;
    @Bind(R.id.source)
    TextView mSource;
    @Bind(R.id.arrive)
    Button mArrive;
    @Bind(R.id.cancel)
    Button mCancel;
    @Bind(R.id.container)
    View mContainer;
    /**
     * Boxed so that null means no appointment has been chosen yet. Both buttons check it before
     * acting.
     */
    private Long mAppointId;

    /**
     * Holds the detail from the most recent successful load, which is handed to the arrival
     * dialog.
     */
    private AppointDetailResponse mDetail;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_appoint_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mArrive.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    public void showAppointId(long id) {
        mAppointId = id;
        // When the fragment is not attached, only the id is kept and no request starts.
        if (isAdded())
            TaskFragment.startTask(getActivity(),
                    mWelraLorWebService.appoint(id),
                    this,
                    mDefaultTaskErrorHandler,
                    true,
                    mDefaultSessionExpireFilter,
                    mDefaultErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<AppointDetailResponse> result) {
        // Unhides the detail area whenever a result arrives.
        mContainer.setVisibility(View.VISIBLE);
        mDetail = result.data;
        CustomerResponse customerResponse = result.data.customer;
        // A null customer leaves the name, phone and car number from any earlier load on screen.
        if (customerResponse != null) {
            mName.setText(customerResponse.name);
            mPhone.setText(customerResponse.phone);
            mCarNumber.setText(customerResponse.carNumber);
        }
        List<AppointDetailResponse.AppointOperateInfo> appointOperateInfos = result.data.operates;
        // Rows are cleared before inflating, so repeated loads replace the history instead of
        // stacking it.
        mOperateContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (appointOperateInfos != null)
            for (AppointDetailResponse.AppointOperateInfo item : appointOperateInfos) {
                View operateItemLayout = layoutInflater.inflate(R.layout.layout_appoint_operate_list_item, mOperateContainer, false);
                ((TextView) operateItemLayout.findViewById(R.id.operate)).setText(item.action);
                // createdAt is multiplied by 1000 to turn it into the millis Date expects. The
                // long literal keeps the product in long arithmetic. For example, 1,500,000,000
                // becomes 1,500,000,000,000, which exceeds the int range.
                Constants.TEMP_DATE.setTime(item.createdAt * 1000l);
                ((TextView) operateItemLayout.findViewById(R.id.date)).setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
                ((TextView) operateItemLayout.findViewById(R.id.operator)).setText(item.operator);
                mOperateContainer.addView(operateItemLayout);
            }
        AppointDetailResponse.AppointInfo appointInfo = result.data.appointInfo;
        // The service grid is emptied even when appointInfo is null, although the text fields then
        // keep their old values.
        mServices.removeAllViews();
        if (appointInfo != null) {
            mCarType.setText(appointInfo.carType);
            mDate.setText(appointInfo.appointDate);
            mRemark.setText(appointInfo.remark);
            mSource.setText(appointInfo.appointSource);
            // Only STATUS_APPOINT shows both action buttons. Every other status hides them.
            switch (appointInfo.status) {
                case AppointResponse.STATUS_APPOINT:
                    mCancel.setVisibility(View.VISIBLE);
                    mArrive.setVisibility(View.VISIBLE);
                    break;
                default:
                    mCancel.setVisibility(View.GONE);
                    mArrive.setVisibility(View.GONE);
                    break;
            }
            if (appointInfo.services != null)
                for (String item : appointInfo.services) {
                    TextView serviceItemLayout = (TextView) layoutInflater.inflate(R.layout.layout_appoint_service_item, mServices, false);
                    serviceItemLayout.setText(item);
                    mServices.addView(serviceItemLayout);
                }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Without a chosen appointment the click does nothing.
                if (mAppointId != null) {
                    CancelAppointConfirmDialog cancelAppointConfirmDialog = new CancelAppointConfirmDialog();
                    cancelAppointConfirmDialog.show(getChildFragmentManager(), "CancelAppoint", mAppointId);
                }
                break;
            case R.id.arrive:
                if (mAppointId != null) {
                    TaskFragment.startTask(getActivity(),
                            mWelraLorWebService.appointComplete(mAppointId),
                            (result) -> {
                                // Reloads this detail so the status and buttons reflect the
                                // change. The broadcast reaches AppointContentFragment's receiver,
                                // which reloads the list.
                                showAppointId(mAppointId);
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeAppointUpdateBroadcast());
                                showMessage(R.string.notification_operate_success);
                                CustomerArrivedDialogFragment customerArrivedDialog = new CustomerArrivedDialogFragment();
                                // Passes mDetail, the detail from the most recent completed load.
                                customerArrivedDialog.show(getChildFragmentManager(), "CustomerArrived", mDetail);
                            },
                            mDefaultTaskErrorHandler,
                            true,
                            mDefaultSessionExpireFilter,
                            mDefaultErrorOccurFilter);
                }
                break;
        }
    }
}
