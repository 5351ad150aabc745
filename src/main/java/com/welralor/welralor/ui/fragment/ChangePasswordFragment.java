/*
 * Drives a password reset by phone: the user enters an 11-character account, requests a validation
 * code, then submits that code with a new password. Clicks arrive in onClick, which validates the
 * relevant inputs and hands a web-service call to TaskFragment.startTask. A successful code
 * request starts a countdown that keeps the send button disabled and relabels it each second. A
 * successful change only shows a message. The countdown lives in mCurrentTime and is advanced by
 * mCountdownRunnable, which reposts itself on the send button.
 */
package com.welralor.welralor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.BlankResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.activity.AuthenticatorActivity;
import com.welralor.welralor.util.Preconditions;
import com.welralor.welralor.util.task.TaskFragment;

public class ChangePasswordFragment extends BaseFragement implements View.OnClickListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<BlankResponse>> {
    @Bind(R.id.account)
    EditText mAccount;
    @Bind(R.id.sendValidateCode)
    Button mSendValidateCode;
    @Bind(R.id.validateCode)
    EditText mValidateCode;
    @Bind(R.id.password)
    EditText mPassword;
    @Bind(R.id.change)
    Button mChange;
    @Bind(R.id.back)
    Button mBack;

    /**
     * Seconds left in the send-button lockout. startCountdown sets it, and each tick decrements
     * it.
     */
    private int mCurrentTime;
    // Ticks once per second, keeping the send button disabled until the countdown reaches zero
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mCurrentTime--;
            // Example: startCountdown sets 60, and the first tick runs at once and shows 59. Each
            // later tick comes a second apart and shows one less. The tick that brings the value
            // to 0 re-enables the button, about 59 seconds after the start.
            if (0 != mCurrentTime) {
                mSendValidateCode.setEnabled(false);
                mSendValidateCode.setText(getString(R.string.button_send_validate_code_reset, mCurrentTime));
                mSendValidateCode.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            } else {
                mSendValidateCode.setEnabled(true);
                mSendValidateCode.setText(R.string.button_send_validate_code);
            }
        }
    };

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // This replaces the debouncing listener the binder attached to the change button, so its
        // clicks reach onClick directly.
        mChange.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A tick left running would outlive the view, and getString throws once the fragment is
        // detached.
        mSendValidateCode.removeCallbacks(mCountdownRunnable);
    }

    private boolean validateInput() {
        if (!validateInputPhone()) {
            return false;
        }

        // Unlike the phone check, these two failures only move focus and show no message. The code
        // must be non-empty, and the password must pass length bounds of 6 and 16.
        if (!Preconditions.checkLength(mValidateCode.getText(), 1, Integer.MAX_VALUE)) {
            mValidateCode.requestFocus();
            return false;
        }

        if (!Preconditions.checkLength(mPassword.getText(), 6, 16)) {
            mPassword.requestFocus();
            return false;
        }

        return true;
    }

    private boolean validateInputPhone() {
        if (!Preconditions.checkLength(mAccount.getText(), 11, 11)) {
            showMessage(R.string.notification_invalid_phone);
            mAccount.requestFocus();
            return false;
        }

        return true;
    }

    @SuppressWarnings("unchecked")
    @OnClick({R.id.sendValidateCode, R.id.change, R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendValidateCode:
                if (validateInputPhone()) {
                    // The countdown starts only once the request completes. Failures go to the
                    // inherited default error handler, and the button stays enabled.
                    TaskFragment.startTask(getActivity(), mWelraLorWebService.validate(mAccount.getText().toString()), new TaskFragment.OnTaskCompleteListener<ResponseWrapper>() {
                        @Override
                        public void onComplete(ResponseWrapper result) {
                            startCountdown();
                        }
                    }, mDefaultTaskErrorHandler);
                }
                break;

            case R.id.change:
                if (validateInput()) {
                    // This fragment is the completion listener, so a successful change lands in
                    // onComplete below.
                    TaskFragment.startTask(getActivity(), mWelraLorWebService.changePassword(mAccount.getText().toString(), mValidateCode.getText().toString(), mPassword.getText().toString(), mPassword.getText().toString()), this, mDefaultTaskErrorHandler, false, mDefaultErrorOccurFilter);
                }
                break;

            case R.id.back:
                ((AuthenticatorActivity) getActivity()).switchTo(true);
                break;
        }
    }

    @Override
    public void onComplete(ResponseWrapper<BlankResponse> result) {
        showMessage(R.string.notification_password_change_success);
    }

    public void startCountdown() {
        // Resets the lockout to 60 seconds and posts the first tick to run at once, rather than a
        // second later.
        mCurrentTime = 60;
        mSendValidateCode.post(mCountdownRunnable);
    }
}
