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
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.task.TaskFragment;

/**
 * Asks before canceling an appointment. Confirm cancels it on the server; on success the detail
 * pane that showed this dialog reloads, the list is told through the appoint-update broadcast, and
 * the dialog closes.
 */
public class CancelAppointConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    Button mConfirm;

    private Long mId;

    @Override
    protected void onDialogContentCreated(View content) {
        setNoTitle(true);
        mConfirm = ButterKnife.findById(content, R.id.confirm);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_appoint_cancel_confirm, container, false);
    }

    /**
     * The id is kept only in a field, so this is the way to show the dialog.
     */
    public void show(FragmentManager manager, String tag, Long id) {
        mId = id;
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                TaskFragment.startTask(getActivity(), mWelraLorWebService.cancelAppoint(mId), (result) -> {
                            // Shown from AppointDetailFragment's child manager, so the parent is that
                            // pane. It refetches the detail so the buttons follow the new status.
                            ((AppointDetailFragment) getParentFragment()).showAppointId(mId);
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeAppointUpdateBroadcast());
                            showMessage(R.string.notification_operate_success);
                            dismiss();
                        }, mDefaultTaskErrorHandler, true,
                        mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
                break;
        }
    }
}
