package com.welralor.welralor.ui.fragment;

/**
 * Interface definition for a callback to be invoked when an order operation successful.
 */
public interface OnOrderOperationListener {

  /**
   * Called when an order reset successful.
   */
  void onReset();

  /**
   * Called when an order stash successful.
   */
  void onStash();
}
