package com.welralor.welralor.ui.fragment;

/**
 * Interface definition for a callback to be invoked when a cash operation succeeds.
 */
public interface OnCashListener {

  /**
   * Called when a cash operation succeeds.
   */
  void onCashSuccess();
}
