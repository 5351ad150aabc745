/*
 * Base list adapter that keeps its items in one Collection and builds rows through a view-holder
 * cycle. Subclasses supply the row layout in onCreateView and a holder in onBindViewHolder.
 * getView calls these only for fresh rows and caches the holder in the view's tag, then hands each
 * position's item to the holder to reset and fill. Items come from onLoadData at construction and
 * on notifyDataSetInvalidated, or from setData and addData, and each of these notifies the list.
 */
package com.welralor.welralor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AbstractBaseAdapter<Data> extends BaseAdapter {
    protected Context mContext;
    private Collection<Data> mData;
    private LayoutInflater mInflater;

    public AbstractBaseAdapter() {
        // A null from onLoadData becomes an empty list, so mData is non-null when getCount and
        // getItem read it.
        mData = onLoadData();
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    public Collection<Data> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Data getItem(int position) {
        if (position >= mData.size() || position < 0) {
            return null;
        }
        // A Collection has no index, so this walk counts position down item by item. For position
        // 2 over [a, b, c] the checks see 2, 1, then 0, and return c.
        for (Data data : mData) {
            if (position-- == 0) {
                return data;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Context and inflater are taken from the first parent seen, so mContext stays null until
        // the first row is built.
        if (null == mInflater) {
            mContext = parent.getContext();
            mInflater = LayoutInflater.from(mContext);
        }
        int type = getItemViewType(position);
        Data data = getItem(position);
        ViewHolder holder;
        if (null == convertView) {
            convertView = onCreateView(mInflater, type, parent);
            holder = onBindViewHolder(convertView, type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.data = data;
        // Reset runs before configure, so a recycled row can be cleared before it is filled with
        // the new item.
        holder.onResetViews();
        holder.onConfigViews(position, data, type);
        return convertView;
    }

    @Override
    public void notifyDataSetInvalidated() {
        mData = onLoadData();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        super.notifyDataSetInvalidated();
    }

    public Collection<Data> onLoadData() {
        return null;
    }

    public void setData(Collection<? extends Data> data) {
        if (null != mData) {
            mData.clear();
            addData(data);
        }
    }

    public void addData(Collection<? extends Data> data) {
        if (mData != null && data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(Data data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public abstract View onCreateView(LayoutInflater inflater, int type, ViewGroup parent);

    public abstract ViewHolder<?> onBindViewHolder(View root, int type);
}
