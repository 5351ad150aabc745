/*
 * Hosts a note detail pane and a note content pane as child fragments placed in the
 * R.id.noteDetail and R.id.noteContent containers. Both children are created together with this
 * fragment. onActivityCreated adds them only when neither is already added, so a repeated call
 * does not add them twice. NoteListFragment relies on the detail fragment living in this child
 * manager under R.id.noteDetail.
 */
package com.welralor.welralor.ui.fragment.note;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class NoteFragment extends BaseFragement {

    private NoteDetailFragment mNoteDetailFragment = new NoteDetailFragment();
    private NoteContentFragment mNoteContentFragment = new NoteContentFragment();

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_note, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragments are added only when both are detached. If just one were attached, neither
        // would be added.
        if (!mNoteDetailFragment.isAdded() && !mNoteContentFragment.isAdded()) {
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.noteDetail, mNoteDetailFragment);
            FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.noteContent, mNoteContentFragment);
        }
    }
}
