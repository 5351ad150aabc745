/*
 * Shows a progress dialog with no title and reports user cancellation to a listener passed to
 * show. The listener hears about cancellation only through onCancel, not about a plain dismiss,
 * and it is dropped when the fragment is destroyed.
 */
package com.welralor.welralor.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.welralor.R;

public class ProgressDialogFragment extends BaseDialogFragment {

  public interface OnCancelListener {

    void onCancel();
  }

  private OnCancelListener mListener;

  @Override protected void onDialogContentCreated(View content) {
    setNoTitle(true);
  }

  @Override
  protected View onCreateDialogContent(LayoutInflater layoutInflater, ViewGroup container,
      Bundle savedInstanceState) {
    return layoutInflater.inflate(R.layout.dialog_progress, container, false);
  }

  @Override public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (mListener != null) {
      mListener.onCancel();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Releases the listener so the destroyed fragment no longer holds a reference to the caller.
    mListener = null;
  }

  public void show(FragmentManager fragmentManager, String tag, OnCancelListener listener) {
    mListener = listener;
    super.show(fragmentManager, tag);
  }
}
