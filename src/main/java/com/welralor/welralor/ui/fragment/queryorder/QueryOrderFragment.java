/*
 * Hosts the order query screen by placing a WorkDetailFragment in R.id.orderDetail and a
 * QueryOrderContentFragment in R.id.queryOrderContent through its own child fragment manager. Both
 * children are fields created with this fragment, and onActivityCreated attaches them only when
 * neither is already added, so a repeated call keeps the existing pair. When a row is tapped, the
 * content list finds the detail pane by R.id.orderDetail.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

/**
 * Main fragment containing list query order content and details
 */
public class QueryOrderFragment extends BaseFragement {
    private WorkDetailFragment        mWorkDetailFragment         = new WorkDetailFragment();
    private QueryOrderContentFragment mQueryOrderContentFragment  = new QueryOrderContentFragment();
    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_query_order, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!(mQueryOrderContentFragment.isAdded()) && !(mWorkDetailFragment.isAdded())) {
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.orderDetail, mWorkDetailFragment);
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.queryOrderContent, mQueryOrderContentFragment);
        }
    }
}
