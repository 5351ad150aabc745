/*
 * Application object that, on start, applies the stored Chinese locale, builds the shared Dagger
 * component from three modules, starts the sync service and binds to the printer service by
 * action. Callers then reach the component and the printer binding through the two getters.
 */
package com.welralor.welralor.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gprinter.aidl.GpService;
import com.welralor.welralor.component.DaggerSharedComponents;
import com.welralor.welralor.component.SharedComponents;
import com.welralor.welralor.module.DataModule;
import com.welralor.welralor.module.NetworkModule;
import com.welralor.welralor.module.UserInterfaceModule;
import com.welralor.welralor.service.SyncService;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.util.LocalUtils;

import java.util.Locale;

public class WelraLorApplication extends Application {
	private SharedComponents mSharedComponents;
	private GpService mGpService;
	private PrinterServiceConnection mConnection = new PrinterServiceConnection();

	@Override
	public void onCreate() {
		super.onCreate();
		boolean isTraditionalChinese = Settings.IS_TRADITIONAL_CHINESE.getValue(this);
		LocalUtils.updateLocal(this, isTraditionalChinese ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);

		mSharedComponents = DaggerSharedComponents.builder()
				.userInterfaceModule(new UserInterfaceModule(this))
				.networkModule(new NetworkModule(this))
				.dataModule(new DataModule(this))
				.build();

		startService(SyncService.createIntent(this));
		// Binding is asynchronous: mGpService stays null until onServiceConnected runs, and it is
		// reset to null on disconnect.
		bindService(new Intent("com.gprinter.aidl.GpPrintService"), mConnection, Context.BIND_AUTO_CREATE);
	}

	public SharedComponents getSharedComponents() {
		return mSharedComponents;
	}

	/**
	 * Returns null before the printer service connects or after it disconnects, so callers must
	 * check.
	 */
	public GpService getPrinterService() {
		return mGpService;
	}

	class PrinterServiceConnection implements ServiceConnection {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mGpService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Wraps the raw binder in the GpService interface that getPrinterService hands out.
			mGpService = GpService.Stub.asInterface(service);
		}
	}

}
