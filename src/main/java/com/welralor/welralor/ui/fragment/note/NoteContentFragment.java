/*
 * Holds a radio-button tab bar and puts either the note creation screen or the note list into the
 * noteContentContainer view. Both child fragments are created once with this fragment and reused
 * on every switch. The check listener handles later changes of the tab bar.
 */
package com.welralor.welralor.ui.fragment.note;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.FragmentUtils;

public class NoteContentFragment extends BaseFragement implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tab)
    RadioGroup mTab;
    /**
     * Keeping these instances lets each child keep its adapters and loaded data across tab
     * switches.
     */
    private CreateNoteFragment mCreateNoteFragment = new CreateNoteFragment();
    private NoteListFragment mNoteListFragment = new NoteListFragment();

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_note_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mTab.setOnCheckedChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener only fires on a change, so the tab already checked is applied here by hand.
        // If no button is checked, the id is -1, no case matches and nothing is shown.
        onCheckedChanged(mTab, mTab.getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tabCreateNote:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.noteContentContainer, mCreateNoteFragment);
                break;
            case R.id.tabNoteList:
                FragmentUtils.switchToFragment(getChildFragmentManager(), R.id.noteContentContainer, mNoteListFragment);
                break;
        }
    }
}
