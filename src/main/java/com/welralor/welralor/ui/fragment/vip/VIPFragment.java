/*
 * Hosts a customer summary in R.id.vipContent and the customer detail in R.id.detail as child
 * fragments, and passes a chosen customer id on to the detail. Both children are created together
 * with this fragment.
 */
package com.welralor.welralor.ui.fragment.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class VIPFragment extends BaseFragement {

    private CustomerSummaryFragment mVIPContentFragment = new CustomerSummaryFragment();

    private VIPCustomerDetailFragment mVIPCustomerDetailFragment = new VIPCustomerDetailFragment();

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_vip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The children are placed only when neither is already added, so recreating this view does
        // not add them twice.
        if (!mVIPContentFragment.isAdded() && !mVIPCustomerDetailFragment.isAdded()) {
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.vipContent, mVIPContentFragment);
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.detail, mVIPCustomerDetailFragment);
        }
    }

    public void setCustomerId(long id) {
        // This works even before the detail child is attached, because it then stores the id and
        // loads it once its activity is created.
        mVIPCustomerDetailFragment.setCustomerId(id);
    }
}
