/*
 * Placeholder provider whose name comes from the label_no_provider string resource of the given
 * Context.
 */
package com.welralor.welralor.model.response;

import android.content.Context;

import com.welralor.welralor.R;

public class EmptyProviderResponse extends ProviderResponse {

    public EmptyProviderResponse(Context context) {
        name = context.getString(R.string.label_no_provider);
    }

}
