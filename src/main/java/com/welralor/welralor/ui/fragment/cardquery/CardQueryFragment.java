/*
 * Splits the card query screen into a content pane holding CardQueryContentFragment and a detail
 * pane holding CardCouponDetailFragment, placing both when the view is created. The list inside
 * the content pane reaches this fragment as its grandparent and calls setCardCouponId, which
 * passes the chosen id on to the detail fragment.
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

public class CardQueryFragment extends BaseFragement {

    private CardCouponDetailFragment mCardCouponDetailFragment=new CardCouponDetailFragment();
    private CardQueryContentFragment mCardQueryContentFragment=new CardQueryContentFragment();
    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_card_query, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Places the children only when neither is added yet, so a rebuilt view keeps the existing
        // pair.
        if (!mCardQueryContentFragment.isAdded() && !mCardCouponDetailFragment.isAdded())
        {
            FragmentUtils.switchToFragment(getChildFragmentManager(),R.id.cardQueryContent,mCardQueryContentFragment);
            FragmentUtils.switchToFragment(getChildFragmentManager(),R.id.detail,mCardCouponDetailFragment);
        }
    }

    /**
     * 设置卡卷消费记录ID
     */
    public void setCardCouponId(long cardCouponId) {
        // Forwards the id to the same detail instance that was placed in R.id.detail, because the
        // instance is created once with this fragment.
        mCardCouponDetailFragment.setCardCouponId(cardCouponId);
    }
}
