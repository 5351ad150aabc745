/*
 * Screen that only inflates activity_erp once the base class has injected its fields; createIntent
 * builds an explicit intent to it with no extras.
 */
package com.welralor.welralor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welralor.welralor.R;

public class ERPActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ERPActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp);
    }
}
