/*
 * Offers two actions for the signed-in user: lock the app or start sign-out. Lock sets the LOCKED
 * setting to true and opens LockActivity, while sign-out opens SignOutConfirmDialogFragment.
 * Either path then closes this dialog.
 */
package com.welralor.welralor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.activity.LockActivity;

public class UserContextDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  @Bind(R.id.lock) Button mLock;
  @Bind(R.id.signOut) Button mSignOut;

  @Override protected void onDialogContentCreated(View container) {
    setNoTitle(true);
    ButterKnife.bind(this, container);

    mLock.setOnClickListener(this);
    mSignOut.setOnClickListener(this);
  }

  @Override
  protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_user_context, container, false);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.lock:
        // The flag is stored before LockActivity starts, so it is already true when that screen
        // opens.
        Settings.LOCKED.setValue(getContext(), true);
        startActivity(LockActivity.createIntent(getContext()));
        dismiss();
        break;
      case R.id.signOut:
        // The confirmation is shown through this fragment's manager before dismiss, so the
        // sign-out flow continues in the new dialog under the tag SignOutConfirm.
        new SignOutConfirmDialogFragment().show(getFragmentManager(), "SignOutConfirm");
        dismiss();
        break;
    }
  }
}
