/*
 * A dialog that searches services or products by keyword for the current account, shows the
 * matches and passes a tapped match to a listener. The custom show() stores the search type and
 * listener before the dialog appears. Once the content is inflated, the views are bound and the
 * click handlers are attached. A tap on search checks that the keyword is not empty, then runs a
 * database query through TaskFragment, and its result replaces the adapter's list. A tap on a row
 * casts that row to SKU and hands it to the listener.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.ui.adapter.SearchListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.List;

public class SearchDialogFragment extends BaseDialogFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These are distinct bit values, 1 and 2. onClick compares mSearchType with each of them
     * exactly, so any other value starts no search, and that includes both bits combined (3).
     */
    public static final int SEARCH_TYPE_SERVICE = 0b1;
    public static final int SEARCH_TYPE_PRODUCT = 0b10;

    @Bind({R.id.keywords})             EditText mKeywords;
    @Bind({R.id.search})               Button mSearch;
    @Bind({R.id.list})                 ListView mList;

    private int mSearchType;
    private OnSKUSelectedListener mListener;
    /**
     * The adapter is created together with the fragment, so it already exists when
     * onDialogContentCreated attaches it to the list.
     */
    private SearchListAdapter mAdapter = new SearchListAdapter();

    @Override
    protected void onDialogContentCreated(View view) {
        // Binding has to happen first because every line after it uses the bound views.
        ButterKnife.bind(this, view);
        setNoTitle(true);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
        mSearch.setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_search, container, false);
    }

    /**
     * The type and listener go into fields before the dialog is shown, so they are set by the time
     * the user can tap search or a row.
     */
    public void show(FragmentManager manager, String tag, int searchType, OnSKUSelectedListener listener) {
        mSearchType = searchType;
        mListener = listener;
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        // When the keyword is empty, the method returns before any query starts, whichever view
        // was clicked.
        if (!validateInput()) {
            return;
        }

        switch (v.getId()) {
            case R.id.search:
                switch (mSearchType) {
                    case SEARCH_TYPE_SERVICE:
                        // The query goes to the local database, scoped by the current account's
                        // name. On success, its List result replaces everything the adapter showed
                        // before.
                        TaskFragment.startTask(
                                getActivity(),
                                mDatabaseAccessor.queryServiceByKeyword(AccountUtils.getAccount(getContext()).name,
                                mKeywords.getText().toString()),
                                o -> mAdapter.setData((List) o),
                                mDefaultTaskErrorHandler,
                                true
                        );
                        break;
                    case SEARCH_TYPE_PRODUCT:
                        TaskFragment.startTask(
                                getActivity(),
                                mDatabaseAccessor.queryProductByKeyword(AccountUtils.getAccount(getContext()).name,
                                        mKeywords.getText().toString()),
                                o -> mAdapter.setData((List) o),
                                mDefaultTaskErrorHandler,
                                true
                        );
                        break;
                }
                break;
        }
    }

    private boolean validateInput() {
        // TextUtils.isEmpty is true for null or zero-length text. Text made only of spaces, such
        // as " ", still counts as valid.
        return !TextUtils.isEmpty(mKeywords.getText());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is cast to SKU whatever its concrete type. The listener's type parameter is not
        // checked here, so the listener receives whatever the adapter holds.
        SKU sku = (SKU) parent.getItemAtPosition(position);
        // When no listener was given to show(), a tap on a row does nothing.
        if (mListener != null) {
            mListener.onSKUSelected(sku);
        }
    }

    public interface OnSKUSelectedListener<T extends SKU> {
        void onSKUSelected(T item);
    }
}
