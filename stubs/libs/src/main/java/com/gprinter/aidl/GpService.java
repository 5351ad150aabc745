/*
 * Stand-in for the Gprinter SDK's GpService AIDL interface, which no registry serves: the binder
 * interface of the receipt printer service the app binds. In-process only (no Parcel
 * marshalling); the service behind it is com.gprinter.service.GpPrintService.
 */
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    /** Port type of a Bluetooth printer; deviceName is then the Bluetooth address. */
    int PORT_TYPE_BLUETOOTH = 4;

    /**
     * Connects printer {@code printerId} to a device. Returns 0 on success, non-zero if the
     * arguments are not usable.
     */
    int openPort(int printerId, int portType, String deviceName, int portNumber) throws RemoteException;

    /** 0 when the printer is ready (a port is open for it); non-zero otherwise. */
    int queryPrinterStatus(int printerId, int timeout) throws RemoteException;

    /**
     * Sends ESC/POS bytes, Base64-encoded, to printer {@code printerId}. Returns 0 when sent,
     * non-zero when the printer has no open port or the data is not Base64.
     */
    int sendEscCommand(int printerId, String base64) throws RemoteException;

    /** The service side: a Binder that is the GpService itself. */
    public static abstract class Stub extends Binder implements GpService {

        public static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The GpService behind a binder received in onServiceConnected: the Stub itself (this
         * stand-in runs in the app's process). Null for null or for a binder of another kind.
         */
        public static GpService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof GpService) {
                return (GpService) local;
            }
            if (binder instanceof GpService) {
                return (GpService) binder;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
