package com.welralor.welralor.app;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.gprinter.service.GpPrintService;
import com.welralor.welralor.module.NetworkModule;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

import standin.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the tests and the start run it in Robolectric. Before the app starts, it starts a
 * fresh backend stand-in and points the app at it, and does what Android would do that Robolectric
 * leaves out: it resolves and connects the print service the manifest declares to the app's
 * bindService, and pairs one Bluetooth printer.
 */
public class TestWelraLorApplication extends WelraLorApplication {
    public static final String PRINTER_ADDRESS = "00:11:22:33:44:55";
    public static StandIn sServer;

    @Override
    public void onCreate() {
        if (sServer != null) {
            sServer.stop();
        }
        sServer = StandIn.start();
        System.setProperty(NetworkModule.SERVER_PROPERTY, sServer.baseUrl());

        GpPrintService.reset();
        Intent print = new Intent(GpPrintService.ACTION).setPackage(getPackageName());
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(print,
                new ComponentName(this, GpPrintService.class), new GpPrintService().onBind(print));
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(PRINTER_ADDRESS);
        shadowOf(printer).setName("GP-58");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        // Held by the system's account service, which calls the app's authenticator.
        shadowOf(this).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        super.onCreate();
    }

    /**
     * Android resolves an implicit service intent of an app that targets SDK 19 among the
     * services of the manifest; Robolectric refuses it, so it is resolved to this package here.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (service.getComponent() == null && service.getPackage() == null) {
            service = new Intent(service).setPackage(getPackageName());
        }
        return super.bindService(service, conn, flags);
    }
}
