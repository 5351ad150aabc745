/*
 * Keeps every note type in mOriginalData but shows only those whose type equals mType, which
 * starts as disbursement. Each call to addData or setType reruns the filter. Android's Filter
 * builds the matching list off the main thread, then publishResults swaps it into the displayed
 * data and refreshes the list. The text constraint is ignored.
 */
package com.welralor.welralor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.model.response.NoteTypeResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NoteTypeListAdapter extends AbstractBaseAdapter<NoteTypeResponse> implements Filterable {
    /**
     * A copy-on-write list lets the filter iterate over a snapshot on its worker thread while
     * addData appends on the caller's thread.
     */
    private List<NoteTypeResponse> mOriginalData = new CopyOnWriteArrayList<>();

    private Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<NoteTypeResponse> data = new ArrayList<>();
            filterResults.values = data;
            for (NoteTypeResponse res : mOriginalData) {
                // For example, with mType 2, items of types 1, 2 and 2 leave two matches.
                if (mType == res.type) {
                    data.add(res);
                }
            }
            filterResults.count = data.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed items in place with the filter's matches, then notifies the
            // list to redraw.
            getData().clear();
            getData().addAll((List<NoteTypeResponse>) results.values);
            notifyDataSetChanged();
        }
    };

    // 1 = income, 2 = disbursement
    private int mType = SharedConstants.NOTE_TYPE_DISBURSEMENT;

    @Override
    public ViewHolder<?> onBindViewHolder(View view, int viewType) {
        NoteTypeViewHolder viewHolder = new NoteTypeViewHolder();
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_note_type_list_item, parent, false);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public void setData(Collection<? extends NoteTypeResponse> data) {
        // Empties the unfiltered copy first, so items from earlier loads do not survive into the
        // next filter pass.
        mOriginalData.clear();
        super.setData(data);
    }

    @Override
    public void addData(Collection<? extends NoteTypeResponse> data) {
        super.addData(data);
        if (data != null) {
            mOriginalData.addAll(data);
        }
        // Refilters so the displayed list holds only the current type, whatever super.addData
        // appended.
        mFilter.filter("");
    }

    public void setType(int type) {
        mType = type;
        mFilter.filter("");
    }

    public class NoteTypeViewHolder extends ViewHolder<NoteTypeResponse> {
        @Bind(R.id.type)
        TextView noteType;
        @Bind(R.id.name)
        TextView name;

        @Override
        public void onConfigViews(int position, NoteTypeResponse itemData, int viewType) {
            // Income types show "+", and every other type shows "-".
            noteType.setText((SharedConstants.NOTE_TYPE_INCOME == itemData.type ? "+" : "-"));
            name.setText(itemData.name);
        }
    }
}
