/*
 * A dialog that creates one note of a given type. It must be opened through show(manager, tag,
 * type), because that stores the type that onDialogContentCreated and the confirm click later
 * read. When the activity is ready, the dialog fetches the owner list, puts a "no owner" entry at
 * index 0 and fills the spinner. If that fetch fails, the dialog closes. Confirm validates the
 * amount and sends the note with a fresh id, the owner, the picked date in seconds, the remark and
 * the order number. Two tabs switch between the note fields and the remark field.
 */
package com.welralor.welralor.ui.fragment.note;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.CreateNoteResponse;
import com.welralor.welralor.model.response.NoteTypeResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.Preconditions;
import com.welralor.welralor.util.UUIDUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.Calendar;

public class CreateNoteDialogFragment extends BaseDialogFragment implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<CreateNoteResponse>> {
    @Bind(R.id.amount)
    EditText mAmount;
    @Bind(R.id.owner)
    Spinner mOwner;
    @Bind(R.id.date)
    TextView mDate;
    @Bind(R.id.remark)
    EditText mRemark;
    @Bind(R.id.orderNumber)
    EditText mOrderNumber;
    @Bind(R.id.confirm)
    Button mConfirm;
    @Bind(R.id.noteContainer)
    View mNoteContainer;
    @Bind(R.id.remarkContainer)
    View mRemarkContainer;
    /**
     * Starts at the current time. Picking a date changes only the year, month and day, so the time
     * of day stays the one from dialog creation.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Set only by the three-argument show. A dialog opened any other way leaves it null, and the
     * name lookup in onDialogContentCreated then fails.
     */
    private NoteTypeResponse mNoteType;

    @Override
    protected void onDialogContentCreated(View view) {
        setNoTitle(true);
        setNoTabs(false);
        ButterKnife.bind(this, view);
        // The first tab is labelled with the note type's own name. The second tab takes its label
        // from a string resource.
        newTab(R.id.tabNote, mNoteType.name);
        newTab(R.id.tabRemark, R.string.tab_remark);
        mConfirm.setOnClickListener(this);
        mDate.setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_create_note, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On success, a placeholder worker with only a name is inserted at index 0, which moves
        // real workers to positions 1 to n. Position 0 is the slot the confirm handler treats as
        // "no owner".
        TaskFragment.startTask(getActivity(), mWelraLorWebService.owners(), result -> {
            WorkerResponse noneWorker = new WorkerResponse();
            noneWorker.name = getString(R.string.label_no_belong_to);
            result.data.add(0, noneWorker);
            mOwner.setAdapter(new ConstantSpinnerDropdownListAdapter(result.data));
        }, (e) -> {
            showMessage(R.string.notification_get_worker_failed);
            dismiss();
        }, false);
        // Shows the starting date before the user picks one.
        invalidateDate();
    }

    public void show(final FragmentManager manager, final String tag, final NoteTypeResponse type) {
        mNoteType = type;
        super.show(manager, tag);
    }

    /**
     * Shows a message and returns false on the first failing check. For example, "" fails the
     * length check, while "12.5" passes both checks. Double.parseDouble also accepts forms such as
     * "1e3", which passes as 1000.
     */
    private boolean validateInput() {
        boolean valid = true;
        // The amount must be 1 to 30 characters long and read as a number.
        if (!Preconditions.checkLength(mAmount.getText(), 1, 30)) {
            showMessage(R.string.notification_invalid_note_amount);
            valid = false;
        } else {
            try {
                Double.parseDouble(mAmount.getText().toString());
            } catch (NumberFormatException e) {
                // A lone decimal point has a valid length but is no number.
                showMessage(R.string.notification_invalid_note_amount);
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (validateInput()) {
                    //check owner
                    final boolean isNoWorker = mOwner.getSelectedItemPosition() == 0;
                    final WorkerResponse worker = (WorkerResponse) mOwner.getSelectedItem();
                    //create note data
                    TaskFragment.startTask(getActivity(),
                            mWelraLorWebService.createNote(UUIDUtils.randomUUID(), mNoteType.id,
                                    Double.parseDouble(mAmount.getText().toString()), isNoWorker ? null : Long.valueOf(worker.id),
                                    mCalendar.getTimeInMillis() / 1000, mRemark.getText().toString(), mOrderNumber.getText().toString()),
                            this, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
                    // The dialog closes as soon as the request starts. The result is handled later
                    // in onComplete.
                    dismiss();
                }
                break;
            case R.id.date:
                // The picker opens on the date mCalendar holds. Its month is zero-based, as in
                // Calendar, so the value passes straight through.
                DatePickerDialog dialog = new DatePickerDialog(getContext(), this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                        mCalendar.get(Calendar.DAY_OF_MONTH));
                // Days after the current moment cannot be picked.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        invalidateDate();
    }

    /**
     * Goes through the shared Constants.TEMP_DATE object. The setTime call and the format call
     * must therefore stay together, so the text reflects mCalendar.
     */
    private void invalidateDate() {
        //invalidate date
        Constants.TEMP_DATE.setTime(mCalendar.getTimeInMillis());
        mDate.setText(Constants.DATE_FORMAT.format(Constants.TEMP_DATE));
    }

    @Override
    public void onComplete(final ResponseWrapper<CreateNoteResponse> result) {
        showMessage(R.string.notification_create_note_success);
        dismiss();
    }

    @Override
    protected void onTabChecked(int tabId) {
        switch (tabId) {
            case R.id.tabNote:
                mNoteContainer.setVisibility(View.VISIBLE);
                mRemarkContainer.setVisibility(View.GONE);
                break;
            case R.id.tabRemark:
                mNoteContainer.setVisibility(View.GONE);
                mRemarkContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
