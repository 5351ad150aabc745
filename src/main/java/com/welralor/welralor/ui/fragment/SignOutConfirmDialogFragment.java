/*
 * Asks the user to confirm sign-out. On confirm it clears the session account, removes the stored
 * account, opens the authenticator screen and finishes the host activity.
 */
package com.welralor.welralor.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.activity.AuthenticatorActivity;
import com.welralor.welralor.util.AccountUtils;

public class SignOutConfirmDialogFragment extends BaseDialogFragment
    implements View.OnClickListener {

  @Bind(R.id.confirm) Button mConfirm;

  @Override protected void onDialogContentCreated(View container) {
    setNoTitle(true);
    ButterKnife.bind(this, container);

    // Clicks are handled by this fragment's onClick, which acts only on the confirm id.
    mConfirm.setOnClickListener(this);
  }

  @Override
  protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_sign_out_confirm, container, false);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.confirm:
        // The activity is captured once so that removeAccount, the intent and finish all use the
        // same instance.
        Activity activity = getActivity();
        AccountUtils.removeSessionAccount();
        AccountUtils.removeAccount(activity);
        startActivity(AuthenticatorActivity.createIntent(activity));
        activity.finish();
        break;
    }
  }
}
