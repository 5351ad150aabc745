package com.welralor.welralor.ui.fragment.purchase;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.generic.OnCheckoutListener;
import com.welralor.welralor.model.request.CargoRequest;
import com.welralor.welralor.model.response.CargoCheckoutResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.ui.fragment.MainMenuFragment;
import com.welralor.welralor.ui.fragment.purchaseQuery.PurchaseQueryContentFragment;
import com.welralor.welralor.ui.fragment.purchaseQuery.PurchaseQueryFragment;
import com.welralor.welralor.util.LogUtils;
import com.welralor.welralor.util.task.TaskFragment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Confirms and submits a cargo order. The request comes ready from the cart; on success the cart
 * is told and the purchase query screen shows its cargo list.
 */
public class CargoCheckoutConfirmDialogFragment extends BaseDialogFragment
    implements View.OnClickListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<CargoCheckoutResponse>> {
    /**
     * The confirm button, the only view this dialog listens to.
     */
    Button mConfirm;
    private CargoRequest mRequest;
    private OnCheckoutListener mListener;

    /**
     * mRequest must be non-null, because onClick reads mRequest.photo. mListener may be null.
     */
    public void show(FragmentManager manager, String tag, CargoRequest request, OnCheckoutListener listener) {
        mRequest = request;
        mListener = listener;
        super.show(manager, tag);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cargo_checkout_confirm, root, false);
    }

    @Override
    protected void onDialogContentCreated(View content) {
        setNoTitle(true);
        mConfirm = ButterKnife.findById(content, R.id.cargoCheckoutConfirm);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cargoCheckoutConfirm:
                // The injected Gson serializes the whole request into the log before it is sent.
                LogUtils.i("WelraLor", mGson.toJson(mRequest));
                // The photo is optional; with none, a null part is passed.
                RequestBody photoBody = mRequest.photo == null ? null : RequestBody.create(MediaType.parse("image/*"),
                    mRequest.photo);
                // The call is tied to the host activity, and its result comes back to this
                // dialog's onComplete.
                TaskFragment.startTask(getActivity(), mWelraLorWebService.cargoCheckout(photoBody, mRequest), this,
                    mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
                break;
        }
    }

    @Override
    public void onComplete(ResponseWrapper<CargoCheckoutResponse> result) {
        // Kept in a local before dismiss, so the navigation below still has the activity after
        // this dialog is removed.
        FragmentActivity activity = getActivity();
        showMessage(R.string.notification_order_create_success);
        // The cargo list keeps its rows when shown again, so it is told to reload.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Broadcasts.makeCargoUpdateBroadcast());
        // The listener is optional. When present it gets false and the server's response data.
        if (mListener != null) {
            mListener.onCheckout(false, result.data);
        }
        // Navigation runs after dismiss. The casts below expect that, after showContent,
        // mainContent holds a PurchaseQueryFragment whose child manager holds a
        // PurchaseQueryContentFragment in purchaseContent. Any other fragment there throws
        // ClassCastException, and a missing one gives NullPointerException.
        dismiss();
        // Switch to the purchase query screen and show its cargo list tab
        ((MainMenuFragment) (activity.getSupportFragmentManager().findFragmentById(R.id.mainMenu)))
            .showContent(R.id.purchaseQuery);
        ((PurchaseQueryContentFragment) ((PurchaseQueryFragment) (activity.getSupportFragmentManager()
            .findFragmentById(R.id.mainContent))).getChildFragmentManager().findFragmentById(R.id.purchaseContent))
            .checkTab(R.id.tabCargoList);
    }
}
