/*
 * Shows each note as a row: its number and full timestamp, its category name, an income or
 * disbursement label, the rounded amount, the worker's name and a short date. ButterKnife wires
 * the holder's views. One shared date object carries the note's time to both date formats.
 */
package com.welralor.welralor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.SharedConstants;
import com.welralor.welralor.model.response.NoteResponse;
import com.welralor.welralor.util.PriceUtils;

public class NoteListAdapter extends AbstractBaseAdapter<NoteResponse> {
    @Override
    public ViewHolder<?> onBindViewHolder(View view, int viewType) {
        NoteViewHolder viewHolder = new NoteViewHolder();
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_note_list_item, parent, false);
    }

    class NoteViewHolder extends ViewHolder<NoteResponse> {
        @Bind(R.id.orderNumberAndDate)
        TextView orderNumberAndDate;
        @Bind(R.id.noteName)
        TextView noteName;
        @Bind(R.id.noteType)
        TextView noteType;
        @Bind(R.id.noteAmount)
        TextView noteAmount;
        @Bind(R.id.noteOwnerName)
        TextView noteOwnerName;
        @Bind(R.id.noteDate)
        TextView noteDate;

        @Override
        public void onConfigViews(int position, NoteResponse itemData, int viewType) {
            // Multiplying seconds by 1000L gives milliseconds in long arithmetic. TEMP_DATE is
            // read by both the first and the last setText below, so nothing may reset it in
            // between.
            Constants.TEMP_DATE.setTime(itemData.time * 1000L);
            // The text spans two lines: the note number, then the full date and time.
            orderNumberAndDate.setText(String.format("%s\n%s", itemData.noteNumber, Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE)));
            noteName.setText(itemData.categoryName);
            String typeContent = null;
            // 1 = income, 2 = disbursement
            switch (itemData.type) {
                case SharedConstants.NOTE_TYPE_INCOME:
                    typeContent = mContext.getString(R.string.label_income);
                    break;
                case SharedConstants.NOTE_TYPE_DISBURSEMENT:
                    typeContent = mContext.getString(R.string.label_disbursement);
                    break;
                // Any other type leaves typeContent null, which shows as empty text.
                default:
                    break;
            }
            noteType.setText(typeContent);
            // PriceUtils rounds the amount, which is then placed into the label_price format
            // string.
            noteAmount.setText(mContext.getString(R.string.label_price, PriceUtils.roundingPrice(itemData.amount)));
            noteOwnerName.setText(itemData.workerName);
            noteDate.setText(Constants.DATE_FORMAT.format(Constants.TEMP_DATE));
        }
    }
}
