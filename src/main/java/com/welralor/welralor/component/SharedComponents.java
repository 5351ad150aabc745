/*
 * Declares the single-instance dependency graph built from the user interface, network and data
 * modules. Each inject method fills the injectable fields of one base type, and it accepts any
 * subclass of that type.
 */
package com.welralor.welralor.component;

import com.welralor.welralor.module.DataModule;
import com.welralor.welralor.module.NetworkModule;
import com.welralor.welralor.module.UserInterfaceModule;
import com.welralor.welralor.service.SyncService;
import com.welralor.welralor.ui.activity.BaseActivity;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.ui.fragment.BaseFragement;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { UserInterfaceModule.class, NetworkModule.class, DataModule.class })
public interface SharedComponents {

    void inject(BaseActivity activity);

    void inject(BaseFragement fragment);

    void inject(BaseDialogFragment dialog);

    void inject(SyncService service);

}
