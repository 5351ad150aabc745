/*
 * onConfigViews fills views for one item; onResetViews defaults to nothing.
 */
package com.welralor.welralor.ui.adapter;

public abstract class ViewHolder<Data> {

    public Data data;

    public abstract void onConfigViews(int position, Data data, int viewType);

    public void onResetViews() {

    }
}
