/*
 * Stand-in for the Gprinter SDK's print service (bound with the action
 * "com.gprinter.aidl.GpPrintService"), which no registry serves, and for the printer behind it:
 * a device stand-in that keeps, as text, every receipt it is sent, so a run can read it.
 */
package com.gprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declare in the manifest with an intent-filter for the action {@value #ACTION}; onBind returns
 * a {@link GpService.Stub}.
 * <p>
 * {@code openPort(id, type, device, port)} connects printer {@code id} to {@code device} (for
 * type 4, Bluetooth, the device's address). {@code queryPrinterStatus(id, timeout)} is 0 when
 * printer {@code id} has an open port, {@link #ERROR_NOT_CONNECTED} otherwise.
 * {@code sendEscCommand(id, base64)} on an open port decodes the Base64, strips the ESC/POS
 * control sequences, decodes the rest in the charset EscCommand writes (GB18030) and keeps it
 * as one receipt; with no open port it returns {@link #ERROR_NOT_CONNECTED} and keeps nothing.
 * <p>
 * The state is static (it outlives the service object, like a device would):
 * {@link #receipts()}, {@link #connectedDevice(int)}, {@link #reset()}.
 */
public class GpPrintService extends Service {

    public static final String ACTION = "com.gprinter.aidl.GpPrintService";

    public static final int OK = 0;
    /** The printer id has no open port. */
    public static final int ERROR_NOT_CONNECTED = 1;
    /** openPort without a device name, or a negative printer id. */
    public static final int ERROR_BAD_ARGUMENT = 2;
    /** sendEscCommand data that is not Base64. */
    public static final int ERROR_BAD_DATA = 3;

    private static final Map<Integer, String> sDevices = new HashMap<>();
    private static final List<String> sReceipts = new ArrayList<>();

    private final GpService.Stub mBinder = new GpService.Stub() {
        @Override
        public int openPort(int printerId, int portType, String deviceName, int portNumber) {
            if (printerId < 0 || deviceName == null || deviceName.isEmpty()) {
                return ERROR_BAD_ARGUMENT;
            }
            synchronized (GpPrintService.class) {
                sDevices.put(printerId, deviceName);
            }
            return OK;
        }

        @Override
        public int queryPrinterStatus(int printerId, int timeout) {
            synchronized (GpPrintService.class) {
                return sDevices.containsKey(printerId) ? OK : ERROR_NOT_CONNECTED;
            }
        }

        @Override
        public int sendEscCommand(int printerId, String base64) {
            synchronized (GpPrintService.class) {
                if (!sDevices.containsKey(printerId)) {
                    return ERROR_NOT_CONNECTED;
                }
                byte[] data;
                try {
                    data = Base64.decode(base64 == null ? "" : base64, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    return ERROR_BAD_DATA;
                }
                sReceipts.add(decodeReceipt(data));
                return OK;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** The texts of the receipts printed so far, oldest first (a copy). */
    public static synchronized List<String> receipts() {
        return new ArrayList<>(sReceipts);
    }

    /** The device (e.g. Bluetooth address) printer {@code printerId} is connected to, or null. */
    public static synchronized String connectedDevice(int printerId) {
        return sDevices.get(printerId);
    }

    /** Closes every port and forgets every receipt (for a fresh run). */
    public static synchronized void reset() {
        sDevices.clear();
        sReceipts.clear();
    }

    /** The text of ESC/POS bytes: control sequences stripped, the rest decoded as GB18030. */
    static String decodeReceipt(byte[] data) {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int i = 0;
        while (i < data.length) {
            int b = data[i] & 0xFF;
            if (b == 0x1B || b == 0x1C || b == 0x1D) {
                i += commandLength(data, i);
            } else if (b == 0x10 && i + 1 < data.length && (data[i + 1] == 0x04 || data[i + 1] == 0x05)) {
                i += 3; // DLE EOT n / DLE ENQ n
            } else if (b < 0x20 && b != '\n' && b != '\r' && b != '\t') {
                i++; // other control bytes (form feed, cancel, ...)
            } else {
                text.write(b);
                i++;
            }
        }
        return new String(text.toByteArray(), Charset.forName(EscCommand.CHARSET));
    }

    /** Bytes taken by the ESC/FS/GS command starting at {@code start}, prefix included. */
    private static int commandLength(byte[] data, int start) {
        if (start + 1 >= data.length) {
            return 1;
        }
        int prefix = data[start] & 0xFF;
        int code = data[start + 1] & 0xFF;
        int args;
        if (prefix == 0x1B) { // ESC
            switch (code) {
                case '@': case '2': case '<': case 'i': case 'm':
                    args = 0;
                    break;
                case 'p':
                    args = 3;
                    break;
                case '$': case '\\':
                    args = 2;
                    break;
                case '*': { // ESC * m nL nH d1..dk: bit image
                    if (start + 4 >= data.length) {
                        return data.length - start;
                    }
                    int m = data[start + 2] & 0xFF;
                    int dots = (data[start + 3] & 0xFF) | ((data[start + 4] & 0xFF) << 8);
                    return 5 + dots * (m == 32 || m == 33 ? 3 : 1);
                }
                default: // ESC ! E - a d J 3 M G t R r { V a ... take one argument
                    args = 1;
                    break;
            }
        } else if (prefix == 0x1C) { // FS
            args = code == '&' || code == '.' ? 0 : 1;
        } else { // GS
            if (code == 'V') { // GS V m [n]
                if (start + 2 >= data.length) {
                    return data.length - start;
                }
                int m = data[start + 2] & 0xFF;
                args = m == 65 || m == 66 || m == 97 || m == 98 ? 2 : 1;
            } else if (code == 'L' || code == 'W' || code == '$') {
                args = 2;
            } else {
                args = 1;
            }
        }
        return Math.min(2 + args, data.length - start);
    }
}
