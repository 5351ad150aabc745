/*
 * Implements Checkable by forwarding setChecked, isChecked and toggle to a Checker. The Checker is
 * created in the constructor and kept for the object's whole life.
 */
package com.welralor.welralor.util;

import android.widget.Checkable;

public class TransientCheckable implements Checkable {

    private Checker mChecker;

    public TransientCheckable() {
        mChecker = new Checker();
    }

    @Override
    public void setChecked(boolean checked) {
        mChecker.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecker.isChecked();
    }

    @Override
    public void toggle() {
        mChecker.toggle();
    }
}
