/*
 * Hosts the order content tabs and swaps the matching child fragment into one container as the
 * checked tab changes. The five child fragments are created once and reused, so their loaded data
 * lasts across tab switches. A customer-updated broadcast decides whether the VIP card and coupon
 * tabs are shown, moves off a tab that became hidden, and passes the customer on to the card and
 * coupon fragments.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class CreateOrderContentFragment extends BaseFragement implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tab)
    RadioGroup mTab;
    @Bind(R.id.tabVIPCard)
    RadioButton mTabVIPCard;
    @Bind(R.id.tabCoupon)
    RadioButton mTabCoupon;

    /**
     * Last customer received by broadcast, kept across view rebuilds; null means no customer,
     * which hides the VIP card and coupon tabs.
     */
    private CustomerResponse mCustomer;

    /**
     * Kept as fields so each switch reuses the same instances.
     */
    private CardFragment mCardFragment = new CardFragment();
    private CouponFragment mCouponFragment = new CouponFragment();
    private ServiceFragment mServiceFragment = new ServiceFragment();
    private ProductFragment mProductFragment = new ProductFragment();
    private BundleFragment mBundleFragment = new BundleFragment();

    private BroadcastReceiver mCustomerUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mCustomer = (CustomerResponse) intent.getSerializableExtra("Customer");
            boolean hasCustomerInfo = mCustomer != null;
            // A null customer hides both tabs; otherwise each shows only when the customer is VIP
            // or has a coupon.
            mTabVIPCard.setVisibility(hasCustomerInfo && mCustomer.isVIP ? View.VISIBLE : View.GONE);
            mTabCoupon.setVisibility(hasCustomerInfo && mCustomer.hasCoupon ? View.VISIBLE : View.GONE);

            // Falls back to the service tab when the checked VIP card or coupon tab is now hidden.
            if ((mTab.getCheckedRadioButtonId() == R.id.tabVIPCard && mTabVIPCard.getVisibility() != View.VISIBLE)
                    || (mTab.getCheckedRadioButtonId() == R.id.tabCoupon && mTabCoupon.getVisibility() != View.VISIBLE)) {
                // Checking a tab fires onCheckedChanged, which swaps the service fragment in.
                mTab.check(R.id.tabService);
            }

            // The card fragment reloads at once if attached; the coupon fragment only stores the
            // customer and relies on its own receiver to reload.
            mCardFragment.setCustomerInfo(mCustomer);
            mCouponFragment.setCustomerInfo(mCustomer);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and dropped in onDestroy, so customer changes are tracked while
        // the view is gone.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mCustomerUpdatedReceiver,
                Broadcasts.FILTER_WORK_CUSTOMER_UPDATED);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_create_order_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The customer outlives the view, so a recreated view shows the tabs that customer has.
        mTabVIPCard.setVisibility(mCustomer != null && mCustomer.isVIP ? View.VISIBLE : View.GONE);
        mTabCoupon.setVisibility(mCustomer != null && mCustomer.hasCoupon ? View.VISIBLE : View.GONE);
        mTab.setOnCheckedChangeListener(this);
        // The listener only reports later changes, so the already checked tab is applied by hand
        // to show its fragment; with nothing checked the id is -1 and no fragment is shown.
        onCheckedChanged(mTab, mTab.getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab id maps to one child fragment in the shared container; ids not listed are
        // ignored.
        switch (checkedId) {
            case R.id.tabService:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.createOrderContentContainer, mServiceFragment);
                break;
            case R.id.tabProduct:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.createOrderContentContainer, mProductFragment);
                break;
            case R.id.tabBundle:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.createOrderContentContainer, mBundleFragment);
                break;
            case R.id.tabVIPCard:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.createOrderContentContainer, mCardFragment);
                break;
            case R.id.tabCoupon:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.createOrderContentContainer, mCouponFragment);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mCustomerUpdatedReceiver);
    }
}
