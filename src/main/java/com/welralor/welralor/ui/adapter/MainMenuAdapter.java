/*
 * Builds menu rows from three parallel resource arrays. The string array supplies the items and
 * their count. At each position, the two typed arrays supply that row's top icon and its stable
 * id. The root view of each row is itself the text label.
 */
package com.welralor.welralor.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralor.welralor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainMenuAdapter extends AbstractBaseAdapter<String> {
    private List<String> mNames = new ArrayList<>();
    private TypedArray mIcons;
    private TypedArray mIds;

    /**
     * The icon and id arrays are read by the same position as the names, so each needs at least as
     * many entries as the names array.
     */
    public MainMenuAdapter(Context context, int iconsId, int namesId, int idsId) {
        Resources resources = context.getResources();
        mIcons = resources.obtainTypedArray(iconsId);
        mIds = resources.obtainTypedArray(idsId);
        addData(Arrays.asList(resources.getStringArray(namesId)));
    }

    @Override
    public MainMenuViewHolder onBindViewHolder(View view, int viewType) {
        MainMenuViewHolder viewHolder = new MainMenuViewHolder();
        // The inflated item layout's root must be a TextView, or this cast fails.
        viewHolder.text = (TextView) view;
        return viewHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_main_menu_list_item, parent, false);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // Position 2 returns the third entry of the ids array; an entry that is not a resource
        // reference yields 0.
        return mIds.getResourceId(position, 0);
    }

    public class MainMenuViewHolder extends ViewHolder<String> {
        public TextView text;

        @Override
        public void onConfigViews(int position, String itemData, int viewType) {
            text.setCompoundDrawablesWithIntrinsicBounds(null, mIcons.getDrawable(position), null, null);
            text.setText(itemData);
        }
    }
}
