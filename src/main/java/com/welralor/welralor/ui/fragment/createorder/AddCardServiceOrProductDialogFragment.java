/*
 * Dialog that builds a cart item for one SKU across three tabs: quantity, the workers assigned to
 * it, and a remark. When its content is created it adds the tabs and fills a grid of checkable
 * worker entries. With a network the entries come from the web service, whose result is also saved
 * for the account; without one they come from the workers stored for the account. The minus and
 * plus buttons and a text watcher on the field all change a shared count in mItem. Add validates
 * that count against the stock limit, collects the checked workers and the remark, passes the item
 * to the listener and dismisses.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.generic.Worker;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.NetworkUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.ArrayList;
import java.util.List;

public class AddCardServiceOrProductDialogFragment extends BaseDialogFragment implements View.OnClickListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<WorkerResponse>>>, TaskFragment.OnTaskErrorListener {
    @Bind(R.id.productName)
    TextView mProductName;
    @Bind(R.id.minus)
    Button mMinus;
    @Bind(R.id.count)
    EditText mCount;
    @Bind(R.id.plus)
    Button mPlus;
    @Bind(R.id.countContainer)
    LinearLayout mCountContainer;
    @Bind(R.id.worker)
    GridLayout mWorkers;
    @Bind(R.id.workerContainer)
    View mWorkerContainer;
    @Bind(R.id.benefitContainer)
    LinearLayout mBenefitContainer;
    @Bind(R.id.add)
    Button mAdd;
    @Bind(R.id.remark)
    EditText mRemark;

    /**
     * Set only by show and read when the content is created, so show must run before the dialog is
     * displayed.
     */
    private SKU mSKU;
    private OnShoppingCartItemCreatedListener mListener;
    /**
     * Negative means no stock limit, so this default lets any count of at least 1 pass.
     */
    private int mLimit = -1;
    private ShoppingCartItem mItem = new ShoppingCartItem();

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_card_service_or_product, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDialogContentCreated(final View view) {
        // Hides the title and shows the tab strip before the three tabs are added. onTabChecked
        // maps each of these tab ids to one visible container.
        setNoTitle(true);
        setNoTabs(false);
        ButterKnife.bind(this, view);
        newTab(R.id.tabQuantity, R.string.tab_quantity);
        newTab(R.id.tabWorker, R.string.tab_worker);
        newTab(R.id.tabRemark, R.string.tab_remark);
        final FragmentActivity activity = getActivity();
        // The online task reports to this fragment through onComplete and onError. The offline
        // task has its own completion listener and no error listener.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            TaskFragment.startTask(activity, mWelraLorWebService.workers(), this, this, false, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        } else {
            // Offline: show the workers stored locally for this account
            TaskFragment.startTask(activity, mDatabaseAccessor.queryAllWorkerByAccount(AccountUtils.getAccount(activity).name), new TaskFragment.OnTaskCompleteListener<List<Worker>>() {
                @Override
                public void onComplete(List<Worker> result) {
                    CheckedTextView item;
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    // Each worker becomes a CheckedTextView tagged with its Worker. Clicks on it
                    // reach the default branch of onClick, which toggles its check state.
                    for (Worker worker : result) {
                        item = (CheckedTextView) inflater.inflate(R.layout.layout_checkable_text_item, mWorkers, false);
                        item.setText(worker.getName());
                        item.setTag(worker);
                        item.setOnClickListener(AddCardServiceOrProductDialogFragment.this);
                        mWorkers.addView(item);
                    }
                }
            }, null, true);
        }
        mProductName.setText(mSKU.getName());
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        // Writes the starting count into the field before the watcher is attached, so this first
        // setText does not pass through the watcher.
        invalidateCount();
        mCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Non-numeric or empty text resets the count to 1. A typed 0 or negative
                    // number is kept, and validateInput refuses it later.
                    mItem.count = Integer.parseInt(mCount.getText().toString());
                } catch (Exception e) {
                    mItem.count = 1;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onComplete(ResponseWrapper<List<WorkerResponse>> result) {
        // A response without data adds no workers and saves nothing.
        if (result.data != null) {
            Context context = getContext();
            CheckedTextView item;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Saves the fetched workers under the same account name the offline branch queries by.
            // This call has no listeners, and the grid is filled without waiting for it.
            TaskFragment.startTask(getActivity(), mDatabaseAccessor.saveAllWorker(AccountUtils.getAccount(context).name, result.data), null, null, false);
            // Each WorkerResponse is iterated as a Worker, so that type must be a Worker subtype.
            // The items are built the same way as in the offline branch.
            for (Worker worker : result.data) {
                item = (CheckedTextView) inflater.inflate(R.layout.layout_checkable_text_item, mWorkers, false);
                item.setText(worker.getName());
                item.setTag(worker);
                item.setOnClickListener(this);
                mWorkers.addView(item);
            }
        }
    }

    private void invalidateCount() {
        mCount.setText(String.valueOf(mItem.count));
    }

    public void show(FragmentManager manager, String tag, SKU sku, int limit, OnShoppingCartItemCreatedListener listener) {
        mSKU = sku;
        mItem.sku = sku;
        mListener = listener;
        mLimit = limit;
        super.show(manager, tag);
    }

    @Override
    @OnClick({R.id.plus, R.id.minus, R.id.add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus:
                // A count of 1 stays 1, and a count of 4 becomes 3. The field is then rewritten
                // from mItem.count.
                mItem.count = Math.max(1, mItem.count - 1);
                invalidateCount();
                break;

            case R.id.plus:
                mItem.count += 1;
                invalidateCount();
                break;

            case R.id.add:
                if (validateInput()) {
                    if (mListener != null) {
                        List<Worker> workers = new ArrayList<>();
                        // Every child of the grid is cast to CheckedTextView, so only such items
                        // may be added to mWorkers. The tag on each checked item is the Worker set
                        // when it was inflated.
                        int count = mWorkers.getChildCount();
                        CheckedTextView item;
                        for (int index = 0; index < count; ++index) {
                            item = (CheckedTextView) mWorkers.getChildAt(index);
                            if (item.isChecked()) {
                                workers.add((Worker) mWorkers.getChildAt(index).getTag());
                            }
                        }
                        mItem.workers = workers;
                        mItem.remark = mRemark.getText().toString();
                        mListener.onShoppingCartItemCreated(mItem);
                    }
                    // Without a listener the dialog still closes, but the item is not passed
                    // anywhere.
                    dismiss();
                }
                break;

            case R.id.cancel:
                dismiss();
                break;

            // Any other view that reaches this switch, such as a worker item, must be Checkable.
            // The click flips its checked state, which the add branch reads.
            default:
                ((Checkable) v).toggle();
                break;
        }
    }

    private boolean validateInput() {
        boolean valid = false;
        // With a limit of 5, a count of 5 passes and 6 shows the stock message; a negative limit
        // always passes. A count below 1 is refused.
        if (parseCount() < 1) {
            // Text such as "abc" is judged by mItem.count, which the watcher has already set to 1,
            // so it passes this check.
            showMessage(R.string.notification_validate_count);
        } else if (mLimit < 0 || mLimit >= parseCount()) {
            valid = true;
        } else {
            showMessage(getString(R.string.notification_exceed_max_stock, mLimit));
        }
        return valid;
    }

    // Unparsable text falls back to the count kept by the text watcher.
    private int parseCount() {
        try {
            return Integer.parseInt(mCount.getText().toString());
        } catch (NumberFormatException e) {
            return mItem.count;
        }
    }

    @Override
    public void onError(Throwable error) {
        // Hides the worker tab's content when the online worker request fails, then leaves
        // reporting to the default handler.
        mWorkerContainer.setVisibility(View.GONE);
        mDefaultTaskErrorHandler.onError(error);
    }

    @Override
    protected void onTabChecked(int tabId) {
        // After a known tab id exactly one of the three containers is visible. An unknown id
        // changes nothing.
        switch (tabId) {
            case R.id.tabQuantity:
                mCountContainer.setVisibility(View.VISIBLE);
                mWorkerContainer.setVisibility(View.GONE);
                mBenefitContainer.setVisibility(View.GONE);
                break;

            case R.id.tabWorker:
                mCountContainer.setVisibility(View.GONE);
                mWorkerContainer.setVisibility(View.VISIBLE);
                mBenefitContainer.setVisibility(View.GONE);
                break;

            case R.id.tabRemark:
                mCountContainer.setVisibility(View.GONE);
                mWorkerContainer.setVisibility(View.GONE);
                mBenefitContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
