/*
 * Keeps the user on a lock screen until the account's password is entered again. It shows the
 * stored name and ignores the back key. On an unlock click it first checks that the entry is 6 to
 * 16 characters long, then compares it with the account's stored password after DES decryption. On
 * a match it clears the LOCKED setting and finishes, which reveals the activity beneath.
 */
package com.welralor.welralor.ui.activity;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.EncryptUtils;
import com.welralor.welralor.util.Preconditions;

public class LockActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.currentUser)
    TextView mCurrentUser;
    @Bind(R.id.unlock)
    Button mUnlock;
    @Bind(R.id.password)
    EditText mPassword;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LockActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
    }

    @Override
    public void onContentChanged() {
        ButterKnife.bind(this);
        mUnlock.setOnClickListener(this);
        // The name shown comes from the NAME setting, not from the account.
        mCurrentUser.setText(Settings.NAME.getValue(this));
    }

    private boolean validateInput() {
        boolean isValid = true;
        Account account = AccountUtils.getAccount(this);
        // The length check runs first: a 5-character entry is rejected here, the field takes
        // focus, and no comparison with the account is made.
        if (!Preconditions.checkLength(mPassword.getText(), 6, 16)) {
            isValid = false;
            mPassword.requestFocus();
            showMessage(R.string.notification_invalid_password);
        } else if (!Preconditions.checkEquals(
                mPassword.getText().toString(),
                null != account ? EncryptUtils.decryptByDES(
                        AccountUtils.getAccountPassword(this, account),
                        "DES_KEY_PLACEHOLDER") : "")) {
            // Reached when the entry differs from the decrypted stored password. With no account
            // the comparison target is empty, so no entry that passed the length check can match.
            isValid = false;
            showMessage(R.string.notification_password_error);
        }
        return isValid;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed, so the lock screen cannot be dismissed without a correct password.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Only the unlock button is given this listener.
        switch (view.getId()) {
            case R.id.unlock:
                if (validateInput()) {
                    // LOCKED is cleared before finishing, so later checks of the setting no longer
                    // open the lock screen.
                    Settings.LOCKED.setValue(this, false);
                    finish();
                }
        }
    }
}
