/*
 * Swaps the child fragment inside cardContentContainer to follow the checked radio tab. The bundle
 * and prepaid tabs share one BundleAndPrepaidCardFragment and differ only in the card type set on
 * it. The coupon tab shows a CouponFragment instead. The listener is attached once the views are
 * bound, and onActivityCreated replays the current selection so a child appears without a tap.
 */
package com.welralor.welralor.ui.fragment.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class CardContentFragment extends BaseFragement implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tab)
    RadioGroup mTab;
    @Bind(R.id.cardContentContainer)
    FrameLayout mCardContentContainer;

    /**
     * Both children are created along with this fragment and reused on every switch, so changing
     * tabs keeps the same instances.
     */
    private BundleAndPrepaidCardFragment mBundleAndPrepaidCardFragment = new BundleAndPrepaidCardFragment();
    private CouponFragment mCouponFragment = new CouponFragment();

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_card_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mTab.setOnCheckedChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If no button is checked, getCheckedRadioButtonId returns -1, which matches no case, so
        // the container stays empty.
        onCheckedChanged(mTab, mTab.getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.tabBundleCard:
                // The card type is set after the switch, on the same instance that both card tabs
                // use.
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.cardContentContainer, mBundleAndPrepaidCardFragment);
                // bundle card type
                mBundleAndPrepaidCardFragment.setCardType(BundleAndPrepaidCardFragment.CARD_TYPE_BUNDLE);
                break;
            case R.id.tabPrepaidCard:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.cardContentContainer, mBundleAndPrepaidCardFragment);
                // prepaid card type
                mBundleAndPrepaidCardFragment.setCardType(BundleAndPrepaidCardFragment.CARD_TYPE_PREPAID);
                break;
            case R.id.tabCouponCard:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.cardContentContainer, mCouponFragment);
                break;
        }
    }
}
