package com.welralor.welralor.util;

/**
 * A checked state held in memory only.
 */
public class Checker {
    private boolean mChecked;

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void toggle() {
        mChecked = !mChecked;
    }
}
