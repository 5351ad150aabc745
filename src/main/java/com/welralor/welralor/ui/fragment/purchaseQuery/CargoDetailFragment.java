/*
 * Shows one cargo receipt. showCargoDetail(long) stores the id, and once the fragment is attached,
 * load sends the cargo request through TaskFragment; onComplete then hands the response body to
 * showCargoDetail(CargoDetailResponse). That method fills the header text, builds one row for each
 * product and each operation record, sets button visibility from the status, and finally hides the
 * button bar if no button is visible. The abandon button abandons the cargo on the server,
 * broadcasts an update and reloads; the continue button switches the main menu to purchasing and
 * broadcasts the stored detail. mId and mDetail are the state these calls share.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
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
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.CargoDetailResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.MainMenuFragment;
import com.welralor.welralor.util.task.TaskFragment;

/**
 * Receives its own load result as a TaskFragment completion listener. Errors from that load go to
 * the base class's default handler.
 */
public class CargoDetailFragment extends BaseFragement
        implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<CargoDetailResponse>> {
    @Bind(R.id.orderNumber)
    TextView mOrderNumber;
    @Bind(R.id.receiptStatus)
    TextView mReceiptStatus;
    @Bind(R.id.date)
    TextView mDate;
    @Bind(R.id.worker)
    TextView mWorker;
    @Bind(R.id.belongTo)
    TextView mBelongTo;
    @Bind(R.id.receiptNumber)
    TextView mReceiptNumber;
    @Bind(R.id.receiptProductCount)
    TextView mReceiptProductCount;
    @Bind(R.id.provider)
    TextView mProvider;
    @Bind(R.id.contact)
    TextView mContact;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.productContainer)
    LinearLayout mProductContainer;
    @Bind(R.id.productPanelContainer)
    LinearLayout mProductPanelContainer;
    @Bind(R.id.operationRecordContainer)
    LinearLayout mOperationRecordContainer;
    @Bind(R.id.operationRecordPanelContainer)
    LinearLayout mOperationRecordPanelContainer;
    @Bind(R.id.container)
    View mContainer;
    @Bind(R.id.abandon)
    Button mAbandon;
    @Bind(R.id.continueCreate)
    Button mContinueCreate;
    @Bind(R.id.operationContainer)
    ViewGroup mOperationContainer;

    /**
     * Id of the cargo to fetch. It is set before loading and reused for abandoning and reloading.
     */
    private long mId;
    /**
     * The last non-null detail that was shown. The continue button sends it in its broadcast.
     */
    private CargoDetailResponse mDetail;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_cargo_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigns the annotated view fields, which stay null until this call.
        ButterKnife.bind(this, view);
    }

    /**
     * Before the fragment is added, only the id is stored; the request is sent only if isAdded is
     * true at the time of the call.
     */
    public void showCargoDetail(long id) {
        mId = id;
        if (isAdded()) {
            load();
        }
    }

    public void load() {
        // The true flag asks TaskFragment to show a loading indicator. This fragment receives the
        // result, and the base class's default error handler and filters are passed through for
        // failures.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.cargo(mId), this, mDefaultTaskErrorHandler, true,
                mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    public void showCargoDetail(CargoDetailResponse detail) {
        // A null body is treated as a missing order: a notice is shown and the content area is
        // hidden, while the old rows and mDetail are left as they were.
        if (detail == null) {
            showMessage(R.string.notification_order_not_exist);
            mContainer.setVisibility(View.GONE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            mDetail = detail;
            // The info block is optional. Without it the header views keep their previous text.
            CargoDetailResponse.CargoInfo info = detail.info;
            if (info != null) {
                mOrderNumber.setText(info.stockNumber);
                // createdAt is in seconds and is scaled to milliseconds, so 1500 becomes 1,500,000
                // ms. TEMP_DATE is a shared Date object that is overwritten and then formatted.
                Constants.TEMP_DATE.setTime(info.createdAt * 1000L);
                mDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
                mWorker.setText(getString(R.string.label_seller, info.worker));
                mBelongTo.setText(getString(R.string.label_belong_to_user, info.belongTo));
                mReceiptNumber.setText(getString(R.string.label_original_number, info.number));
                mProvider.setText(info.providerName);
                mContact.setText(info.contact);
                mPhone.setText(info.phone);

                // Only the two listed statuses change the label and the buttons. Any other value
                // leaves both as they were.
                switch (info.status) {
                    case CargoDetailResponse.CargoInfo.STATUS_NORMAL:
                        mReceiptStatus.setText(R.string.label_receipt_status_submit);
                        mAbandon.setVisibility(View.GONE);
                        mContinueCreate.setVisibility(View.GONE);
                        break;
                    case CargoDetailResponse.CargoInfo.STATUS_IN_PROGRESS:
                        mReceiptStatus.setText(R.string.label_receipt_status_in_progress);
                        mAbandon.setVisibility(View.VISIBLE);
                        mContinueCreate.setVisibility(View.VISIBLE);
                        break;
                }
                mReceiptProductCount.setText(String.valueOf(info.count));
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // Old rows are removed before refilling, so a reload does not duplicate them.
            mProductContainer.removeAllViews();

            // A null product list hides the whole panel. An empty list keeps the panel visible
            // with no rows.
            if (detail.products != null) {
                mProductPanelContainer.setVisibility(View.VISIBLE);
                for (CargoDetailResponse.ProductInfo product : detail.products) {
                    // Inflating with the container as parent but without attaching gives the row
                    // the container's layout params; addView attaches it afterwards.
                    View root = inflater.inflate(R.layout.layout_cargo_product_list_item, mProductContainer, false);
                    ((TextView) root.findViewById(R.id.name)).setText(product.name);
                    ((TextView) root.findViewById(R.id.count)).setText(getString(R.string.label_shopping_cart_count, product.count));
                    mProductContainer.addView(root);
                }
            } else {
                mProductPanelContainer.setVisibility(View.GONE);
            }

            mOperationRecordContainer.removeAllViews();

            if (detail.operationRecords != null) {
                mOperationRecordPanelContainer.setVisibility(View.VISIBLE);
                for (CargoDetailResponse.OperationRecord operationRecord : detail.operationRecords) {
                    View root = inflater.inflate(R.layout.layout_cargo_operate_list_item, mOperationRecordContainer, false);
                    // Record times are also in seconds. The shared TEMP_DATE is reset for each row
                    // before it is formatted.
                    Constants.TEMP_DATE.setTime(operationRecord.time * 1000L);
                    ((TextView) root.findViewById(R.id.date)).setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
                    ((TextView) root.findViewById(R.id.action)).setText(getString(R.string.label_operation, operationRecord.name, operationRecord.action));
                    mOperationRecordContainer.addView(root);
                }
            } else {
                mOperationRecordPanelContainer.setVisibility(View.GONE);
            }
            // This must run after the status switch, because it reads the button visibility that
            // the switch set.
            invalidateOperationContainer();
        }
    }

    @Override
    public void onComplete(ResponseWrapper<CargoDetailResponse> result) {
        // Only the data field is passed on, so a response with no data is shown as a missing
        // order.
        showCargoDetail(result.data);
    }

    @OnClick({R.id.abandon, R.id.continueCreate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.abandon:
                // On success, a local broadcast tells the cargo list to reload, and this detail is
                // fetched again by id to show its new status.
                TaskFragment.startTask(getActivity(), mWelraLorWebService.abandonCargo(mId), result -> {
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeCargoUpdateBroadcast());
                            showMessage(R.string.notification_abandon_cargo_success);
                            showCargoDetail(mId);
                        },
                        mDefaultTaskErrorHandler, true,
                        mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
                break;
            case R.id.continueCreate:
                // The activity's MainMenuFragment under R.id.mainMenu is cast and switched to the
                // purchase entry first. After that, the stored mDetail goes out in a
                // continue-cargo broadcast.
                MainMenuFragment mainMenuFragment = (MainMenuFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.mainMenu);
                mainMenuFragment.showContent(R.id.purchase);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeContinueCargoBroadcast(mDetail));
                break;
        }
    }

    // The operation bar is only shown while at least one of its buttons is visible.
    private void invalidateOperationContainer() {
        // ORs together the visibility of each child. With both buttons GONE the flag stays false
        // and the bar is hidden.
        boolean hasVisibleChild = false;

        int size = mOperationContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            // A child counts only when it is VISIBLE. An INVISIBLE child does not keep the bar
            // shown.
            hasVisibleChild |= (mOperationContainer.getChildAt(i).getVisibility() == View.VISIBLE);
        }

        mOperationContainer.setVisibility(hasVisibleChild ? View.VISIBLE : View.GONE);
    }
}
