/*
 * Lets the user pick a worker from a spinner filled by a clerks request. When the activity is
 * created, a TaskFragment task fetches the list. onComplete puts the list into the adapter, while
 * onError closes the dialog and passes the error to the default handler. Confirm sends the
 * selected worker to the listener given to show and closes the dialog.
 */
package com.welralor.welralor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.List;

public class WorkerListDialogFragment extends BaseDialogFragment implements View.OnClickListener,
    TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<WorkerResponse>>>,
    TaskFragment.OnTaskErrorListener {

  public interface OnWorkerSelectedListener {

    void onWorkerSelected(WorkerResponse worker);
  }

  @Bind(R.id.worker) Spinner mWorker;
  @Bind(R.id.confirm) Button mConfirm;

  private OnWorkerSelectedListener mListener;

  /**
   * This is the default title; the four-argument show overrides it. It is applied when the content
   * is created, so it must be set before showing.
   */
  private int mTitleRes = R.string.title_filter_by_seller;

  /**
   * Created with null data and filled in onComplete, so the spinner stays empty until the request
   * returns.
   */
  private ConstantSpinnerDropdownListAdapter mAdapter =
      new ConstantSpinnerDropdownListAdapter(null);

  @Override protected void onDialogContentCreated(View container) {
    ButterKnife.bind(this, container);
    setTitle(mTitleRes);

    mConfirm.setOnClickListener(this);
    mWorker.setAdapter(mAdapter);
  }

  @Override
  protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_worker_list, container, false);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs on each activity creation, so a recreated dialog fetches the list again.
    TaskFragment.startTask(getActivity(), mWelraLorWebService.clerks(), this, this, true,
        mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
  }

  public void show(FragmentManager manager, String tag, OnWorkerSelectedListener listener) {
    mListener = listener;
    super.show(manager, tag);
  }

  public void show(FragmentManager manager, String tag, int titleRes,
      OnWorkerSelectedListener listener) {
    mTitleRes = titleRes;
    mListener = listener;
    super.show(manager, tag);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.confirm:
        // With no selection, as with an empty list, or with no listener, the dialog only closes.
        // The cast requires the adapter's items to be WorkerResponse.
        if (mWorker.getSelectedItem() != null && mListener != null) {
          mListener.onWorkerSelected((WorkerResponse) mWorker.getSelectedItem());
        }
        dismiss();
        break;
    }
  }

  @Override public void onComplete(ResponseWrapper<List<WorkerResponse>> response) {
    mAdapter.setData(response.data);
  }

  @Override public void onError(Throwable throwable) {
    dismiss();
    mDefaultTaskErrorHandler.onError(throwable);
  }
}
