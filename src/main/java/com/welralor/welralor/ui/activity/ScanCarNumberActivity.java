/*
 * Provides only a factory for the intent that opens this activity, with no behaviour added.
 */
package com.welralor.welralor.ui.activity;

import android.content.Context;
import android.content.Intent;

public class ScanCarNumberActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ScanCarNumberActivity.class);
        return intent;
    }
}
