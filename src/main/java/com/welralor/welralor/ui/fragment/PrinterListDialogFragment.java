/*
 * Fills a list with the Bluetooth devices already bonded to the phone. A tap asks the
 * application's GpService to open printer port 0 over Bluetooth to that device's address, shows
 * whether that worked, and closes the dialog. The adapter is filled once, when the dialog content
 * is created.
 */
package com.welralor.welralor.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gprinter.aidl.GpService;
import com.welralor.welralor.R;
import com.welralor.welralor.app.WelraLorApplication;
import com.welralor.welralor.ui.adapter.PrinterListAdapter;

/**
 * Lists the paired Bluetooth devices and connects printer 0 to the one the user picks, then
 * closes. Shown by the print buttons when printer 0 is not ready.
 */
public class PrinterListDialogFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Created with the field, so it exists before onDialogContentCreated attaches it to the list
     * and gives it data.
     */
    private PrinterListAdapter mAdapter = new PrinterListAdapter();

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // false keeps the view unattached; it is returned for the dialog base to place.
        return inflater.inflate(R.layout.dialog_printer_list, root, false);
    }

    @Override
    protected void onDialogContentCreated(View content) {
        setTitle(R.string.title_choose_printer);
        ListView list = ButterKnife.findById(content, R.id.list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);
        // The bonded set is read only once here. A device paired while the dialog is open appears
        // only after the dialog is shown again.
        mAdapter.setData(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's rows are the bonded BluetoothDevice objects, so the clicked item can be
        // cast directly.
        BluetoothDevice device = (BluetoothDevice) parent.getItemAtPosition(position);
        GpService printerService = ((WelraLorApplication) getContext().getApplicationContext())
                .getPrinterService();
        try {
            // openPort returns 0 when printer 0 is now connected to the device.
            if (printerService.openPort(0, GpService.PORT_TYPE_BLUETOOTH, device.getAddress(), 0) == 0) {
                showMessage(R.string.notification_printer_connected);
            } else {
                showMessage(R.string.notification_printer_connect_failed);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            showMessage(R.string.notification_printer_connect_failed);
        }
        // The dialog closes whether or not the connection worked; to retry, the user has to open
        // it again.
        dismiss();
    }
}
