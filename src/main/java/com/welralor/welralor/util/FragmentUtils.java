/*
 * Shows one fragment in a container by detaching every other fragment in that container. In the
 * same transaction it attaches or adds the target, and that transaction has finished by the time
 * the method returns.
 */
package com.welralor.welralor.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentUtils {

    public static void switchToFragment(FragmentManager fm, int containerViewId, Fragment fragment) {
        // The fragment's class name becomes its tag.
        switchToFragment(fm, containerViewId, fragment.getClass().getName(), fragment);
    }

    public static void switchToFragment(FragmentManager fm, int containerViewId,
                                        String tag, Fragment fragment) {
        List<Fragment> fragments = fm.getFragments();
        FragmentTransaction ft = fm.beginTransaction();
        if (fragments != null) {
            LogUtils.i("WelraLor", "Try to detach fragments");
            for (Fragment f : fragments) {
                // Only fragments whose id equals the container id are affected. The target and
                // fragments already detached are skipped.
                if (f != null && containerViewId == f.getId() && fragment != f && !f.isDetached()) {
                    LogUtils.i("WelraLor", "Detach fragment " + f.getClass().getSimpleName());
                    ft.detach(f);
                }
            }
        }
        // An added fragment that is still attached needs no step of its own. Only the detaches of
        // the other fragments take effect.
        if (fragment.isAdded() || fragment.isDetached()) {
            LogUtils.i("WelraLor", "Attach fragment " + fragment.getClass().getSimpleName());
            if (fragment.isDetached()) {
                ft.attach(fragment);
            }
        } else {
            LogUtils.i("WelraLor", "Add fragment " + fragment.getClass().getSimpleName());
            ft.add(containerViewId, fragment, tag);
        }
        ft.commit();
        // Runs the committed transaction now, so the switch is complete when the caller continues.
        fm.executePendingTransactions();
        LogUtils.i("WelraLor", "Switch to fragment: " + fragment.getClass().getSimpleName());
    }
}
