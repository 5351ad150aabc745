/*
 * Bound service whose onBind builds a new AccountAuthenticator each time it runs and hands that
 * authenticator's binder to the system; it does nothing else.
 */
package com.welralor.welralor.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class AccountService extends Service {
    //系统自动创建服务

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        //系统自动调用onbinder这个方法，把iBinder给系统
        AccountAuthenticator authenticator = new AccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
