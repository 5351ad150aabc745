/*
 * A screen where the user picks a note type to record. A horizontal category strip is filled from
 * a string array, with one category per index and the first one checked. A grid below it lists
 * note types fetched from the web service. Choosing a category sets the grid adapter's type to
 * disbursement or income. A pull gesture reloads without the full loading indicator. Tapping a
 * grid item opens the note dialog for that type.
 */
package com.welralor.welralor.ui.fragment.note;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SimpleCategory;
import com.welralor.welralor.model.response.NoteTypeResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.adapter.NoteTypeListAdapter;
import com.welralor.welralor.ui.adapter.OnCategorySelectedListener;
import com.welralor.welralor.ui.adapter.SecondCategoryListAdapter;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.List;

public class CreateNoteFragment extends BaseFragement implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<NoteTypeResponse>>>,
        SwipeRefreshLayout.OnRefreshListener, OnCategorySelectedListener, AdapterView.OnItemClickListener {
    @Bind(R.id.pull)
    SwipeRefreshLayout mPull;
    @Bind(R.id.noteTypeCategories)
    RecyclerView mNoteTypeCategories;
    @Bind(R.id.noteTypeList)
    GridView mNoteTypeList;
    /**
     * Both adapters belong to the fragment rather than to its view, so their data outlives a
     * re-created view. That is why onActivityCreated checks their counts before filling them.
     */
    private SecondCategoryListAdapter mNoteTypeCategoryListAdapter = new SecondCategoryListAdapter();
    private NoteTypeListAdapter mNoteTypeListAdapter = new NoteTypeListAdapter();

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_create_note, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mNoteTypeCategories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mNoteTypeCategories.setAdapter(mNoteTypeCategoryListAdapter);
        mNoteTypeCategoryListAdapter.setOnCategorySelectedClickListener(this);
        mPull.setOnRefreshListener(this);
        mNoteTypeList.setAdapter(mNoteTypeListAdapter);
        mNoteTypeList.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each category's id is its index in the array, so the first two entries get ids 0 and 1,
        // which are the values onCategorySelected maps.
        if (mNoteTypeCategoryListAdapter.getItemCount() == 0) {
            String[] noteTypeCategoryNames = getResources().getStringArray(R.array.note_type_categories);
            for (int index = 0; index < noteTypeCategoryNames.length; index++) {
                SimpleCategory category = new SimpleCategory(index, noteTypeCategoryNames[index], null);
                mNoteTypeCategoryListAdapter.addData(category);
            }
            mNoteTypeCategoryListAdapter.setChecked(true, 0);
        }
        // Fetches only when the grid is empty. A re-created view that still holds data keeps it
        // until a pull refresh.
        if (mNoteTypeListAdapter.getCount() == 0) {
            load(true);
        }
    }

    /**
     * The first load passes true to show the loading indicator. A pull refresh passes false,
     * because the SwipeRefreshLayout already shows its own spinner.
     */
    private void load(boolean showLoadingIndicator) {
        TaskFragment.startTask(getActivity(), this.mWelraLorWebService.noteTypeCategories(), this,
                this.mDefaultTaskErrorHandler, showLoadingIndicator, this.mDefaultSessionExpireFilter, this.mDefaultErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<List<NoteTypeResponse>> result) {
        // Stops the pull spinner whichever path started the load. It then replaces the grid's data
        // with the response list.
        mPull.setRefreshing(false);
        mNoteTypeListAdapter.setData(result.data);
    }

    @Override
    public void onRefresh() {
        load(false);
    }

    @Override
    public void onCategorySelected(RecyclerView.Adapter adapter, Category category) {
        // Ids other than 0 and 1 leave the grid's type unchanged.
        switch ((int) category.getCategoryId()) {
            case 0:
                mNoteTypeListAdapter.setType(SharedConstants.NOTE_TYPE_DISBURSEMENT);
                break;
            case 1:
                mNoteTypeListAdapter.setType(SharedConstants.NOTE_TYPE_INCOME);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent, which hands back the grid adapter's item. The
        // three-argument show stores the type before the dialog builds its content.
        NoteTypeResponse noteType = (NoteTypeResponse) parent.getItemAtPosition(position);
        new CreateNoteDialogFragment().show(getChildFragmentManager(), "CreateNote", noteType);
    }
}
