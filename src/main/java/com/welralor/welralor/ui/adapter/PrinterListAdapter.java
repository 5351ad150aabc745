/*
 * Lists Bluetooth devices, one row per device showing its name and hardware address. Every row
 * uses the single printer item layout. The holder's two text views are bound by ButterKnife when
 * it is created, and onConfigViews then copies the device's name and address into them.
 */
package com.welralor.welralor.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class PrinterListAdapter extends AbstractBaseAdapter<BluetoothDevice> {
    @Override
    public ViewHolder<?> onBindViewHolder(View view, int type) {
        // The holder does no binding itself, so it must be bound here before it is returned, or
        // name and address would stay null.
        PrinterViewHolder viewHolder = new PrinterViewHolder();
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, int type, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_printer_list_item, parent, false);
    }

    class PrinterViewHolder extends ViewHolder<BluetoothDevice> {

        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.address)
        TextView address;

        @Override
        public void onConfigViews(int position, BluetoothDevice item, int type) {
            name.setText(item.getName());
            address.setText(item.getAddress());
        }
    }
}
