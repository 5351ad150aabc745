/*
 * Inflates the create-order bundle layout as this fragment's root view and adds no state or
 * behaviour of its own.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;

public class BundleFragment extends BaseFragement {
    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_create_order_bundle, container, false);
    }
}
