/*
 * Backs a RecyclerView of categories whose check flags live on each Category in mData.
 * onBindViewHolder fills a row and stores its Category on the holder so a tap can act on it. A tap
 * makes that category the only checked one and reports it through OnCategorySelectedListener,
 * while setChecked changes one position without touching the others. Every change to mData or to a
 * flag ends in notifyDataSetChanged so rows redraw.
 */
package com.welralor.welralor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SecondCategoryListAdapter extends RecyclerView.Adapter<SecondCategoryListAdapter.TabViewHolder> {

    /**
     * Protected so subclasses such as VIPCardListAdapter can read entries directly and cast them
     * to their own types.
     */
    protected List<Category> mData = new ArrayList<>();

    private OnCategorySelectedListener mListener;

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_second_tab_list_item, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        Category category = mData.get(position);

        // Stored on the holder so that onClick acts on the category this recycled row shows now,
        // not the one it first showed.
        holder.category = category;

        holder.name.setText(category.getCategoryName());
        holder.name.setChecked(category.isChecked());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the contents: with 5 items held and 3 passed, mData ends with those 3; passing null
     * leaves it empty and still redraws.
     */
    public void setData(Collection<? extends Category> data) {
        mData.clear();
        addData(data);
    }

    public void addData(Collection<? extends Category> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the collection overload, a null item changes nothing and causes no redraw.
     */
    public void addData(Category data) {
        if (data != null) {
            mData.add(data);
            notifyDataSetChanged();
        }
    }

    public void uncheckAll() {
        for (Category category : mData) {
            category.setChecked(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Checks or unchecks the item at position without changing the others; only checking it fires
     * the callback. Positions out of range are ignored and fire no callback.
     */
    public void setChecked(boolean checked, int position) {
        if (position >= 0 && position < getItemCount()) {
            Category category = mData.get(position);
            category.setChecked(checked);
            if (checked && mListener != null) {
                mListener.onCategorySelected(this, category);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnCategorySelectedClickListener(OnCategorySelectedListener listener) {
        this.mListener = listener;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.name)
        CheckedTextView name;

        Category category;

        public TabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clearing every flag first keeps the tapped category as the only checked one, and the
            // listener already sees it checked.
            uncheckAll();
            category.setChecked(true);
            if (mListener != null) {
                mListener.onCategorySelected(SecondCategoryListAdapter.this, category);
            }
            notifyDataSetChanged();
        }
    }
}
