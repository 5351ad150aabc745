/*
 * Shows a role-dependent navigation list and the user's name, and reports the chosen entry's id to
 * one OnMainMenuItemSelectedListener. Taps and showContent calls both flow through onItemClick,
 * which records the position and notifies the listener. Because the instance is retained,
 * mSelectedMenuPosition survives view recreation. onDestroyView saves the checked position, and
 * onActivityCreated re-checks it and notifies the listener again. Tapping the name opens
 * UserContextDialogFragment in the child fragment manager.
 */
package com.welralor.welralor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.adapter.MainMenuAdapter;

public class MainMenuFragment extends BaseFragement implements AdapterView.OnItemClickListener, View.OnClickListener {
    private OnMainMenuItemSelectedListener mListener;

    @Bind(R.id.menu)
    ListView mMenu;
    @Bind(R.id.nickname)
    TextView mNickname;
    private MainMenuAdapter mAdapter;
    /**
     * A position, not a menu id. It starts at 0, so the first entry is selected on first display.
     */
    private int mSelectedMenuPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object, and with it the saved position and listener, across configuration
        // changes while its view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_main_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        Context context = getContext();
        int iconsRes, namesRes, idsRes;
        // Menu contents depend on the signed-in user's role
        switch (Settings.ROLE.getValue(context)) {
            case SharedConstants.ROLE_B:
                iconsRes = R.array.main_menu_icons_b;
                namesRes = R.array.main_menu_names_b;
                idsRes = R.array.main_menu_ids_b;
                break;

            case SharedConstants.ROLE_C:
                iconsRes = R.array.main_menu_icons_c;
                namesRes = R.array.main_menu_names_c;
                idsRes = R.array.main_menu_ids_c;
                break;

            default:
                iconsRes = R.array.main_menu_icons_a;
                namesRes = R.array.main_menu_names_a;
                idsRes = R.array.main_menu_ids_a;
                break;
        }
        // The listener is handed the row id the adapter reports, not the row position.
        mAdapter = new MainMenuAdapter(context, iconsRes, namesRes, idsRes);
        mMenu.setAdapter(mAdapter);
        mMenu.setOnItemClickListener(this);

        mNickname.setText(Settings.NAME.getValue(context));
        mNickname.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the check and notifies the listener again so the host shows matching content.
        // On first creation the position is 0. The host switches fragments at once, which its
        // fragment manager refuses while it is still dispatching this call, so it runs just after.
        mMenu.setItemChecked(mSelectedMenuPosition, true);
        mMenu.post(() -> performMenuItemSelected((int) mMenu.getItemIdAtPosition(mSelectedMenuPosition)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saving here lets the retained instance restore the check once the new view reaches
        // onActivityCreated.
        mSelectedMenuPosition = mMenu.getCheckedItemPosition();
    }

    public void setOnMainMenuItemSelectedListener(OnMainMenuItemSelectedListener listener) {
        mListener = listener;
    }

    public void showContent(int id) {
        // A linear search maps an adapter id to a position. An id not in the menu leaves -1, and
        // nothing happens. Example: with ids 10, 20 and 30, showContent(20) finds position 1.
        int position = -1;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (id == mAdapter.getItemId(i)) {
                position = i;
                break;
            }
        }

        if (position >= 0 && position < mAdapter.getCount()) {
            // performItemClick with a null view still reaches onItemClick, which stores position 1
            // and passes id 20 to the listener, the same path a tap takes.
            mMenu.performItemClick(null, position, mAdapter.getItemId(position));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mSelectedMenuPosition = position;
        // The long row id is narrowed to int for the listener.
        performMenuItemSelected((int) id);
    }

    public void performMenuItemSelected(int id) {
        if (mListener != null) {
            mListener.onMainMenuItemSelected(id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname:
                UserContextDialogFragment userContext = new UserContextDialogFragment();
                userContext.show(getChildFragmentManager(), "UserContext");
                break;
        }
    }

    public interface OnMainMenuItemSelectedListener {
        void onMainMenuItemSelected(int menuId);
    }
}
