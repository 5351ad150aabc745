/*
 * Callback that receives a chosen Category together with the RecyclerView adapter it came from.
 */
package com.welralor.welralor.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.welralor.welralor.model.generic.Category;

public interface OnCategorySelectedListener {
    void onCategorySelected(RecyclerView.Adapter adapter, Category category);
}
