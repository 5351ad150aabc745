/*
 * Hosts a single CardCouponListFragment in its cardQueryContentContainer view. The child is
 * created once with this fragment and is placed through FragmentUtils after the activity is
 * created. It is not placed again if it is already added.
 */
package com.welralor.welralor.ui.fragment.cardquery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class CardQueryContentFragment extends BaseFragement {
    private CardCouponListFragment mCardCouponListFragment=new CardCouponListFragment();

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_card_query_content,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Checking isAdded keeps a rebuilt view from adding the same list fragment a second time.
        if (!mCardCouponListFragment.isAdded())
        {
            FragmentUtils.switchToFragment(getChildFragmentManager(),R.id.cardQueryContentContainer,mCardCouponListFragment);
        }
    }
}
