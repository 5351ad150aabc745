/*
 * Collects a phone account and password, validates them, and signs in through two chained web
 * calls run by TaskFragment. The first call goes to mPiFaWebService; once it emits, the second
 * goes to mWelraLorWebService. The wrapped result of the second call reaches onComplete, which
 * passes the credentials, the response data and the remember flag to the OnAuthorizeListener.
 * Views are bound in onViewCreated, so onClick and onComplete depend on that having run.
 */
package com.welralor.welralor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.SignInResponse;
import com.welralor.welralor.ui.activity.AuthenticatorActivity;
import com.welralor.welralor.util.Preconditions;
import com.welralor.welralor.util.task.TaskFragment;

public class SignInFragment extends BaseFragement
    implements View.OnClickListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<SignInResponse>> {

  public interface OnAuthorizeListener {

    void onAuthorizeComplete(String phone, String password, SignInResponse response,
        boolean remember);
  }

  @Bind(R.id.account) EditText mAccount;
  @Bind(R.id.password) EditText mPassword;
  @Bind(R.id.rememberPassword) CheckBox mRememberPassword;
  @Bind(R.id.signIn) Button mSignIn;
  @Bind(R.id.changePassword) TextView mChangePassword;

  private OnAuthorizeListener mListener;

  @Override
  protected View onCreateRootView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstance) {
    return inflater.inflate(R.layout.fragment_sign_in, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    // Replaces the debounced listener the binder set on mSignIn, so sign-in taps reach onClick
    // directly; changePassword keeps the binder's listener.
    mSignIn.setOnClickListener(this);
  }

  public void setOnAuthorizeListener(OnAuthorizeListener listener) {
    mListener = listener;
  }

  @Override
  @OnClick({ R.id.signIn, R.id.changePassword }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.signIn:
        if (validateInput()) {
          // The flatMap ignores the first response and rereads the fields when it runs. The
          // remember box is sent as 1 when checked and 0 otherwise.
          TaskFragment.startTask(getActivity(),
              mPiFaWebService.pifaSignIn(mAccount.getText().toString(), mPassword.getText().toString())
                  .flatMap(response -> mWelraLorWebService.signIn(mAccount.getText().toString(),
                      mPassword.getText().toString(), mRememberPassword.isChecked() ? 1 : 0)), this,
              mDefaultTaskErrorHandler, true, mDefaultErrorOccurFilter);
        }
        break;
      // The cast requires the host activity to be an AuthenticatorActivity; any other host throws
      // ClassCastException.
      case R.id.changePassword:
        ((AuthenticatorActivity) getActivity()).switchTo(false);
        break;
    }
  }

  private boolean validateInput() {
    // The checks run in order and stop at the first failure, whose field takes focus. The account
    // is checked with checkLength bounds 11 and 11, then the password with bounds 6 and 16. Only
    // the account failure shows a message.
    if (!Preconditions.checkLength(mAccount.getText(), 11, 11)) {
      showMessage(R.string.notification_invalid_phone);
      mAccount.requestFocus();
    } else if (!Preconditions.checkLength(mPassword.getText(), 6, 16)) {
      mPassword.requestFocus();
    } else {
      return true;
    }
    return false;
  }

  @Override public void onComplete(ResponseWrapper<SignInResponse> response) {
    // The credentials are read from the fields at completion time, not at the time the request was
    // sent.
    if (mListener != null) {
      mListener.onAuthorizeComplete(mAccount.getText().toString(), mPassword.getText().toString(),
          response.data, mRememberPassword.isChecked());
    }
  }
}
