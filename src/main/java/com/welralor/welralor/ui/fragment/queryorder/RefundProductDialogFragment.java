/*
 * Runs the second step of a refund: it lists the work's refundable products, lets the user set a
 * count for each, and sends the request begun in step one with those products added. show must
 * supply the work id, maxima and request before the dialog appears. onActivityCreated fetches the
 * product list, and onComplete fills the adapter with it. Confirm checks every count, rebuilds the
 * product list and sends the refund. Previous step reopens a new step-one dialog with the stored
 * maxima.
 */
package com.welralor.welralor.ui.fragment.queryorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.request.RefundRequest;
import com.welralor.welralor.model.response.RefundProductResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.adapter.RefundProductListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.task.TaskFragment;

import java.math.BigDecimal;
import java.util.List;

public class RefundProductDialogFragment extends BaseDialogFragment
        implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<RefundProductResponse>>> {

    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.prevStep)
    Button mPrevStep;
    @Bind(R.id.confirm)
    Button mConfirm;

    private RefundProductListAdapter mAdapter = new RefundProductListAdapter();
    private long mWorkId;
    /**
     * The maxima are kept only to reopen step one; step one has already stored zero as null, so
     * they pass back unchanged.
     */
    private BigDecimal mMaxCashRefundAmount;
    private BigDecimal mMaxVIPCardRefundAmount;
    /**
     * Null until show runs; a confirm tap before then would dereference null.
     */
    private RefundRequest mRequest;

    @Override
    protected void onDialogContentCreated(View contentView) {
        setTitle(R.string.title_refund_step_2);
        ButterKnife.bind(this, contentView);
        mList.setAdapter(mAdapter);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_refund_product, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches only while the adapter is empty, so running this again with data already loaded
        // does not reload the list.
        if (mAdapter.getCount() == 0) {
            TaskFragment.startTask(getActivity(), mWelraLorWebService.refundProducts(mWorkId), this, mDefaultTaskErrorHandler,
                    true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        }
    }

    @OnClick({R.id.confirm, R.id.prevStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Cleared first so that repeated confirm taps, including after a failed count
                // check, do not add products twice.
                mRequest.products.clear();
                for (RefundProductResponse rr : mAdapter.getData()) {
                    // The cast assumes the adapter keeps its items as the countable subtype
                    // holding the user's count.
                    RefundProductListAdapter.RefundProductResponseCountable item =
                            (RefundProductListAdapter.RefundProductResponseCountable) rr;
                    // A count must lie between 0 and the available count, inclusive. Example: with
                    // count 3, values 0 through 3 pass, while -1 or 4 show an error and return
                    // before any request is sent.
                    if (item.currentCount < 0 || item.currentCount > item.count) {
                        showMessage(R.string.notification_error_count);
                        return;
                    } else {
                        RefundRequest.RefundProduct rp = new RefundRequest.RefundProduct();
                        rp.count = item.currentCount;
                        rp.id = item.id;
                        mRequest.products.add(rp);
                    }
                }
                // This callback does the same as step one's onComplete: it refreshes the parent
                // WorkDetailFragment's work, reports success and dismisses.
                TaskFragment.startTask(getActivity(), mWelraLorWebService.refund(mWorkId, mRequest),
                        result -> {
                            ((WorkDetailFragment)getParentFragment()).showWork(mWorkId);
                            showMessage(R.string.notification_refund_success);
                            dismiss();
                        }, mDefaultTaskErrorHandler, true, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
                break;
            case R.id.prevStep:
                // Step one starts with its own new request, so the amounts and type entered before
                // are not carried back.
                new RefundDialogFragment().show(getFragmentManager(), "RefundStep1", mWorkId, mMaxCashRefundAmount, mMaxVIPCardRefundAmount);
                dismiss();
                break;
        }
    }

    public void show(FragmentManager fm, String tag, long workId, BigDecimal maxCashRefundAmount,
                     BigDecimal maxVIPCardRefundAmount, RefundRequest request) {
        mWorkId = workId;
        mMaxCashRefundAmount = maxCashRefundAmount;
        mMaxVIPCardRefundAmount = maxVIPCardRefundAmount;
        mRequest = request;
        super.show(fm, tag);
    }

    @Override
    public void onComplete(ResponseWrapper<List<RefundProductResponse>> result) {
        // Replaces the adapter's data with the fetched list, which also makes later checks in
        // onActivityCreated see a non-empty adapter.
        mAdapter.setData(result.data);
    }
}
