/*
 * Splits the card screen into a shopping cart child placed in cardList and the card content child
 * placed in cardContent. Both are placed once the activity has been created.
 */
package com.welralor.welralor.ui.fragment.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class CardFragment extends BaseFragement {

    private CardShoppingCartFragment mCardShoppingCartFragment = new CardShoppingCartFragment();
    private CardContentFragment mCardContentFragment = new CardContentFragment();

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_card, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Placement is skipped whenever the cart fragment is already added, so later calls do not
        // place the children a second time.
        if (!mCardShoppingCartFragment.isAdded() && !mCardShoppingCartFragment.isAdded()) {
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.cardList, mCardShoppingCartFragment);
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.cardContent, mCardContentFragment);
        }
    }
}
