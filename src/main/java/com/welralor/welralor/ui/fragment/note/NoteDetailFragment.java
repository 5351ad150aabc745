/*
 * Shows the details of one note fetched from the web service. A caller passes an id to setNoteId,
 * which starts a background request through TaskFragment. The result comes back in onComplete,
 * which reveals the container and fills each bound view. Views are bound in onViewCreated, so
 * onComplete depends on the view already existing when the result arrives.
 */
package com.welralor.welralor.ui.fragment.note;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.model.response.NoteDetailResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.util.PriceUtils;
import com.welralor.welralor.util.task.TaskFragment;

public class NoteDetailFragment extends BaseFragement implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<NoteDetailResponse>> {

    @Bind(R.id.noteNumber)
    TextView mNoteNumber;
    @Bind(R.id.noteType)
    ImageView noteType;
    @Bind(R.id.noteTypeName)
    TextView mNoteTypeName;
    @Bind(R.id.amount)
    TextView mAmount;
    @Bind(R.id.noteDate)
    TextView mNoteDate;
    @Bind(R.id.recorderName)
    TextView mRecorderName;
    @Bind(R.id.ownerName)
    TextView mOwnerName;
    @Bind(R.id.date)
    TextView mDate;
    @Bind(R.id.orderNumber)
    TextView mOrderNumber;
    @Bind(R.id.noteRemark)
    TextView mNoteRemark;
    @Bind(R.id.container)
    View mContainer;

    private long mNoteId;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_note_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    public void setNoteId(long id) {
        mNoteId = id;
        // A zero or negative id starts no request, and the views keep whatever they showed before.
        if (0 < id) {
            // Failures go to the shared default error handler; the true flag sits where
            // NoteListFragment passes its withDialog flag.
            TaskFragment.startTask(getActivity(), mWelraLorWebService.noteDetail(id), this, mDefaultTaskErrorHandler,
                    true,
                    mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        }
    }

    @Override
    public void onComplete(ResponseWrapper<NoteDetailResponse> result) {
        final NoteDetailResponse noteDetail = result.data;
        // The container is made visible even when data is null, in which case the views keep their
        // previous text.
        mContainer.setVisibility(View.VISIBLE);
        if (null != noteDetail) {
            mNoteNumber.setText(noteDetail.noteNumber);
            mNoteTypeName.setText(noteDetail.name);
            // Only a type equal to the disbursement constant gets the disbursement icon; every
            // other type value shows the income icon.
            noteType.setImageResource(SharedConstants.NOTE_TYPE_DISBURSEMENT == noteDetail.type ? R.drawable.ic_disbursement : R.drawable.ic_income);
            mAmount.setText(getString(R.string.label_note_amount_format, PriceUtils.roundingPrice(noteDetail.amount)));
            // createTime is in seconds. For example, 1,500,000,000 becomes 1,500,000,000,000 ms.
            // The L suffix makes the product long, so an int field cannot overflow. TEMP_DATE is a
            // shared Date, so it must be set right before each format call.
            Constants.TEMP_DATE.setTime(noteDetail.createTime * 1000L);
            mNoteDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));

            mRecorderName.setText(noteDetail.operator);
            mOwnerName.setText(noteDetail.worker);

            // The shared Date is set again because it still holds createTime from the lines above.
            Constants.TEMP_DATE.setTime(noteDetail.time * 1000L);
            mDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));

            mOrderNumber.setText(noteDetail.orderNumber);
            mNoteRemark.setText(noteDetail.remark);
        }
    }
}
