package com.welralor.welralor.ui;

/**
 * What every screen can show the user.
 */
public interface BaseUserInterface {
    void showMessage(CharSequence message);

    void showMessage(int resId);
}
