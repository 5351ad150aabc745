/*
 * Hosts the appointment screen as two child fragments: the list in R.id.appointContent and the
 * detail in R.id.appointDetail.
 */
package com.welralor.welralor.ui.fragment.appoint;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class AppointFragment extends BaseFragement {
    private AppointDetailFragment mAppointDetailFragment = new AppointDetailFragment();
    private AppointContentFragment mAppointContentFragment = new AppointContentFragment();

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_appoint, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Placement happens only when neither child is added yet, so later calls do not add them
        // twice.
        if (!mAppointContentFragment.isAdded() && !mAppointDetailFragment.isAdded()) {
            // The detail must go into R.id.appointDetail, because the list fragment finds it there
            // by id when an item is tapped.
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.appointDetail, mAppointDetailFragment);
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.appointContent, mAppointContentFragment);
        }
    }
}
