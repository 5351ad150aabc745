/*
 * A two-tab dialog that gathers purchase header details (stock or cargo type, supplier, owning
 * worker and order number) and hands them back as a StockCargoResponse. show must be called with
 * the listener before the dialog appears. onDialogContentCreated binds the views, creates the two
 * tabs and starts two web tasks that fill the owner and supplier spinners. onTabChecked swaps
 * which container is visible, and pressing add builds the result from the current selections,
 * passes it to the listener and dismisses.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.EmptyProviderResponse;
import com.welralor.welralor.model.response.ProviderResponse;
import com.welralor.welralor.model.response.StockCargoResponse;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.task.TaskFragment;

public class AddPurchaseDialogFragment extends BaseDialogFragment {


  @Bind(R.id.stock)
  RadioButton mStock;

  @Bind(R.id.cargo)
  RadioButton mCargo;

  @Bind(R.id.purchaseType)
  RadioGroup mPurchaseType;

  @Bind(R.id.belongTo)
  Spinner mBelongTo;

  @Bind(R.id.supplier)
  Spinner mSupplier;

  @Bind(R.id.number)
  EditText mNumber;

  @Bind(R.id.add)
  Button mAdd;

  @Bind(R.id.typeAndSupplierContainer)
  View mTypeAndSupplierContainer;

  @Bind(R.id.belongToAndNumberContainer)
  View mBelongToAndNumberContainer;

  /**
   * Set only by show; when it is null, add just dismisses without reporting anything.
   */
  private OnStockCargoInfoUpdateListener mListener;

  /**
   * Created with no data so it can be attached to the spinner before providers arrive; position 0
   * is the placeholder added in onDialogContentCreated, and onClick reads that position as no
   * supplier.
   */
  private ConstantSpinnerDropdownListAdapter mSupplierAdapter = new ConstantSpinnerDropdownListAdapter(null);


  @Override
  protected void onDialogContentCreated(View view) {
    setNoTitle(true);
    setNoTabs(false);
    // Binding has to come before the tab and spinner calls below, because they use the bound
    // fields.
    ButterKnife.bind(this, view);
    newTab(R.id.tabTypeAndSupplier, R.string.tab_type_and_supplier);
    newTab(R.id.tabBelongToAndNumber, R.string.tab_belong_to_and_number);
    mSupplier.setAdapter(mSupplierAdapter);
    // The placeholder goes in first so that providers from the task are appended after it.
    mSupplierAdapter.addData(new EmptyProviderResponse(getContext()));

    // Owners load asynchronously, so mBelongTo has no adapter until this task delivers. A worker
    // carrying only the no-owner label is inserted at index 0, which onClick maps to a null
    // worker.
    TaskFragment.startTask(getActivity(), mWelraLorWebService.owners(), response -> {
      WorkerResponse noneWorker = new WorkerResponse();
      noneWorker.name = getString(R.string.label_no_belong_to);
      response.data.add(0, noneWorker);
      mBelongTo.setAdapter(new ConstantSpinnerDropdownListAdapter(response.data));
    }, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);

    // Providers are appended after the placeholder instead of replacing it, which keeps position 0
    // meaning no supplier.
    TaskFragment.startTask(getActivity(), mWelraLorWebService.providers(), response -> {
      mSupplierAdapter.addData(response.data);
    }, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
  }

  @Override
  protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_add_purchase, container, false);
  }

  @OnClick(R.id.add)
  public void onClick(View v) {
    // In both spinners, position 0 stands for no choice and yields null. For example, supplier
    // position 2 is the placeholder plus two entries, so it passes the second provider in the
    // server list.
    switch (v.getId()) {
      case R.id.add: {
        if (mListener != null) {
          StockCargoResponse info = new StockCargoResponse();
          info.worker = mBelongTo.getSelectedItemPosition() == 0 ? null : (WorkerResponse) mBelongTo.getSelectedItem();
          info.provider = mSupplier.getSelectedItemPosition() == 0 ? null : (ProviderResponse) mSupplier.getSelectedItem();
          info.orderNumber = mNumber.getText().toString();
          // Any checked id other than stock, including nothing checked, gives TYPE_CARGO.
          info.type = mPurchaseType.getCheckedRadioButtonId() == R.id.stock ? StockCargoResponse.TYPE_STOCK : StockCargoResponse.TYPE_CARGO;
          mListener.onStockCargoInfoUpdate(info);
        }
        // Dismisses whether or not a listener was set.
        dismiss();
        break;
      }
      default:
        break;
    }
  }

  /**
   * The listener is held only in a field and must be stored before showing so that onClick can
   * reach it.
   */
  public void show(FragmentManager fragmentManager, String tag, OnStockCargoInfoUpdateListener listener) {
    mListener = listener;
    super.show(fragmentManager, tag);
  }

  @Override
  protected void onTabChecked(int id) {
    switch (id) {
      case R.id.tabBelongToAndNumber: {
        mTypeAndSupplierContainer.setVisibility(View.GONE);
        mBelongToAndNumberContainer.setVisibility(View.VISIBLE);
        break;
      }
      case R.id.tabTypeAndSupplier: {
        mTypeAndSupplierContainer.setVisibility(View.VISIBLE);
        mBelongToAndNumberContainer.setVisibility(View.GONE);
        break;
      }
      default:
        break;
    }
  }

  /**
   * Called once for each add press, and only when a listener was given to show.
   */
  public interface OnStockCargoInfoUpdateListener {
    void onStockCargoInfoUpdate(StockCargoResponse info);
  }

}
