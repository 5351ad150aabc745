/*
 * Keeps SecondCategoryListAdapter's data, checking and click handling unchanged and only inflates
 * layout_third_tab_list_item for each new holder.
 */
package com.welralor.welralor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;

public class ThirdCategoryListAdapter extends SecondCategoryListAdapter {

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_third_tab_list_item, parent, false);
        return new TabViewHolder(view);
    }

}
