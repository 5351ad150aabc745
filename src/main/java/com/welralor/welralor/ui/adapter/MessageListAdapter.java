/*
 * Shows each message as a row with its formatted time and its name, using ButterKnife to wire the
 * holder's fields to the inflated item layout.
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
import com.welralor.welralor.model.response.MessageResponse;

public class MessageListAdapter extends AbstractBaseAdapter<MessageResponse> {
    @Override
    public ViewHolder<?> onBindViewHolder(View view, int viewType) {
        MessageViewHolder viewHolder = new MessageViewHolder();
        // Fills the @Bind fields through the matching ViewBinder; the holder has no views until
        // this runs.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_message_list_item, parent, false);
    }

    class MessageViewHolder extends ViewHolder<MessageResponse> {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.title)
        TextView title;

        @Override
        public void onConfigViews(int position, MessageResponse itemData, int viewType) {
            // time holds seconds, and the long literal makes the multiply run in long arithmetic,
            // so 1,500,000,000 becomes 1,500,000,000,000 ms without int overflow. The shared date
            // must be set right before it is formatted.
            Constants.TEMP_DATE.setTime(itemData.time * 1000L);
            time.setText(Constants.DATE_FORMAT.format(Constants.TEMP_DATE));
            title.setText(itemData.name);
        }
    }
}
