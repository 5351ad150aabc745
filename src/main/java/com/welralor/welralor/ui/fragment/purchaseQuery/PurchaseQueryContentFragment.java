/*
 * Hosts a tab strip that swaps a stock list and a cargo list into the purchaseContentContainer
 * child container. Both list fragments are created once in the constructor and reused, so
 * switching tabs keeps the same instances. The checked-change listener drives every switch,
 * including the first one, which onViewCreated forces.
 */
package com.welralor.welralor.ui.fragment.purchaseQuery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class PurchaseQueryContentFragment extends BaseFragement implements RadioGroup.OnCheckedChangeListener{
    @Bind(R.id.tab)
    RadioGroup mTab;

    private CargoListFragment mCargoListFragment;
    private StockListFragment mStockListFragment;

    public PurchaseQueryContentFragment(){
        mCargoListFragment=new CargoListFragment();
        mStockListFragment=new StockListFragment();
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_purchase_query_content,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        mTab.setOnCheckedChangeListener(this);
        // Calls the handler by hand because setting a listener does not fire for the button
        // already checked in the layout, so without this call the container would stay empty until
        // a tab is tapped.
        onCheckedChanged(mTab,mTab.getCheckedRadioButtonId());
    }

    /**
     * Checking a different button fires onCheckedChanged through the listener, which does the
     * swap; mTab is only bound after onViewCreated.
     */
    public void checkTab(int id){
        mTab.check(id);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 when no button is checked, leaves the current child as it is.
        switch (checkedId){
            case R.id.tabStockList:
                FragmentUtils.switchToFragment(getChildFragmentManager(),R.id.purchaseContentContainer,mStockListFragment);
                break;
            case R.id.tabCargoList:
                FragmentUtils.switchToFragment(getChildFragmentManager(),R.id.purchaseContentContainer,mCargoListFragment);
                break;
        }
    }
}
