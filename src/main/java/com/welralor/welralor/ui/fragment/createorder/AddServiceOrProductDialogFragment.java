/*
 * Dialog that configures one SKU before it goes into the shopping cart. The caller passes the SKU,
 * stock limit and listener through show. The dialog then edits a single ShoppingCartItem across
 * three tabs. Text watchers on the price, count and discount fields write parsed values into that
 * item and refresh the discounted price. Workers come from the web service, then are cached to the
 * database, or from that database when offline. Pressing add validates the count, collects the
 * checked workers and the remark, and hands the item to the listener.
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
import com.welralor.welralor.model.operator.DiscountPriceOperator;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.NetworkUtils;
import com.welralor.welralor.util.PriceUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AddServiceOrProductDialogFragment extends BaseDialogFragment implements View.OnClickListener, TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<WorkerResponse>>>, TaskFragment.OnTaskErrorListener {
    @Bind(R.id.productName)
    TextView mProductName;
    @Bind(R.id.customerPrice)
    EditText mCustomerPrice;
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
    @Bind(R.id.discount)
    EditText mDiscount;
    @Bind(R.id.discountPrice)
    TextView mDiscountPrice;
    @Bind(R.id.benefitContainer)
    LinearLayout mBenefitContainer;
    @Bind(R.id.add)
    Button mAdd;
    @Bind(R.id.remark)
    EditText mRemark;
    private SKU mSKU;
    private OnShoppingCartItemCreatedListener mListener;
    /**
     * Discount is typed as a percentage, so "15" becomes DiscountPriceOperator(0.15), and text
     * that fails to parse, including empty text, clears the operator. The price refresh is
     * indirect: invalidateCount rewrites the count field, whose watcher then calls
     * invalidatePrice.
     */
    private TextWatcher mDiscountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                mItem.operator = new DiscountPriceOperator(Double.parseDouble(s.toString()) / 100);
            } catch (Exception e) {
                mItem.operator = null;
            }
            invalidateCount();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * A negative value means no stock limit, because validateInput compares the count only against
     * a limit of zero or more.
     */
    private int mLimit = -1;
    /**
     * The one item that every watcher and click edits; this same instance is passed to the
     * listener on add.
     */
    private ShoppingCartItem mItem = new ShoppingCartItem();
    /**
     * For example, "12.50" sets the price to 12.50, while empty or non-numeric text sets it to
     * null; the displayed price is recomputed either way.
     */
    private TextWatcher mOnCustomerPriceChange = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                mItem.price = new BigDecimal(s.toString());
            } catch (Exception e) {
                mItem.price = null;
            }
            invalidatePrice();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_service_or_product, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDialogContentCreated(View view) {
        setNoTitle(true);
        setNoTabs(false);

        ButterKnife.bind(this, view);
        // These tab ids are the ones onTabChecked switches on to show one container at a time.
        newTab(R.id.tabPriceAndQuantity, R.string.tab_price_and_quantity);
        newTab(R.id.tabWorker, R.string.tab_worker);
        newTab(R.id.tabBenefitAndRemark, R.string.tab_benefit_and_remark);

        FragmentActivity activity = getActivity();
        // Online, the worker request reports to onComplete or onError on this fragment. Offline,
        // the workers saved for the current account are shown instead, and that task has no error
        // listener.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            TaskFragment.startTask(activity, mWelraLorWebService.workers(), this, this, false, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        } else {
            // Offline: fill the worker list from the local database
            TaskFragment.startTask(activity, mDatabaseAccessor.queryAllWorkerByAccount(AccountUtils.getAccount(activity).name), workers -> {
                LayoutInflater inflater = LayoutInflater.from(activity);
                for (Worker worker : workers) {
                    CheckedTextView cb = (CheckedTextView) inflater.inflate(R.layout.layout_checkable_text_item, mWorkers, false);
                    cb.setText(worker.getName());
                    cb.setTag(worker);
                    cb.setOnClickListener(this);
                    mWorkers.addView(cb);
                }
            }, null, true);
        }

        // mSKU is set only in the five-argument show, so the dialog must be opened through that
        // overload.
        mProductName.setText(mSKU.getName());

        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);

        // This runs before the count watcher is attached below, so it only shows the initial count
        // and does not yet refresh the price.
        invalidateCount();

        mDiscount.addTextChangedListener(mDiscountTextWatcher);
        BigDecimal price = mSKU.getPrice();
        // The hint shows the SKU's own price rounded by PriceUtils, or stays empty when the SKU
        // has no price.
        mCustomerPrice.setHint(price == null ? "" : getString(R.string.hint_customer_price, PriceUtils.roundingPrice(price)));
        mCustomerPrice.addTextChangedListener(mOnCustomerPriceChange);

        mCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or unparseable text falls back to 1; for example, clearing the field makes
                // the count 1 without rewriting the field. "0" is stored as 0 and later refused by
                // validateInput.
                try {
                    mItem.count = Integer.parseInt(mCount.getText().toString());
                } catch (Exception e) {
                    mItem.count = 1;
                }
                invalidatePrice();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onComplete(ResponseWrapper<List<WorkerResponse>> result) {
        // A null data list leaves the grid empty. Otherwise the workers are saved for the current
        // account in a task with no listeners and are added to the grid at once, without waiting
        // for the save.
        if (result.data != null) {
            Context context = getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TaskFragment.startTask(getActivity(),
                    mDatabaseAccessor.saveAllWorker(AccountUtils.getAccount(context).name, result.data),
                    null, null, false);

            for (Worker worker : result.data) {
                CheckedTextView cb = (CheckedTextView) inflater.inflate(R.layout.layout_checkable_text_item, mWorkers, false);
                cb.setText(worker.getName());
                // The tag carries the Worker so that the add click can read it back from the
                // checked entries.
                cb.setTag(worker);
                cb.setOnClickListener(this);
                mWorkers.addView(cb);
            }
        }
    }

    private void invalidateCount() {
        mCount.setText(String.valueOf(mItem.count));
    }

    /**
     * Stores the SKU, limit and listener before showing, because content creation reads mSKU. Pass
     * a negative limit to skip the stock check.
     */
    public void show(FragmentManager manager, String tag, SKU sku, int limit, OnShoppingCartItemCreatedListener listener) {
        mSKU = sku;
        mItem.sku = sku;
        mListener = listener;
        mLimit = limit;
        super.show(manager, tag);
    }

    @OnClick({R.id.minus, R.id.plus, R.id.add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus:
                // Minus never goes below 1, so a count of 1 stays 1. Plus has no upper bound here;
                // the limit is enforced only on add.
                mItem.count = Math.max(1, mItem.count - 1);
                invalidateCount();
                invalidatePrice();
                break;
            case R.id.plus:
                ++mItem.count;
                invalidateCount();
                invalidatePrice();
                break;
            case R.id.add:
                // Invalid input shows a message and keeps the dialog open. Valid input dismisses
                // the dialog even when no listener is set.
                if (validateInput()) {
                    if (mListener != null) {
                        List<Worker> workers = new ArrayList<>();

                        // Walks every grid child in order, so the worker list follows display
                        // order and holds only the checked entries.
                        int n = mWorkers.getChildCount();
                        for (int i = 0; i < n; i++) {
                            CheckedTextView ctv = (CheckedTextView) mWorkers.getChildAt(i);
                            if (ctv.isChecked()) {
                                workers.add((Worker) mWorkers.getChildAt(i).getTag());
                            }
                        }
                        mItem.remark = mRemark.getText().toString();
                        mItem.workers = workers;
                        mListener.onShoppingCartItemCreated(mItem);
                    }
                    dismiss();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
            // Any other clicked view is cast to Checkable and toggled. The worker entries,
            // registered with this listener, land here whenever their id matches no case.
            default:
                ((Checkable) v).toggle();
                break;
        }
    }

    private boolean validateInput() {
        boolean valid = true;
        // For example, limit 3 with count 4 is rejected, while limit 3 with count 3 passes. A
        // count below 1 is refused.
        if (mItem.count < 1) {
            valid = false;
            showMessage(R.string.notification_validate_count);
        } else if (mLimit >= 0 && mLimit < mItem.count) {
            valid = false;
            showMessage(getString(R.string.notification_exceed_max_stock, mLimit));
        }
        return valid;
    }

    @Override
    public void onError(Throwable throwable) {
        // Hides the worker tab's content when loading workers fails, then leaves the reporting to
        // the default handler.
        mWorkerContainer.setVisibility(View.GONE);
        mDefaultTaskErrorHandler.onError(throwable);
    }

    private void invalidatePrice() {
        // Puts whatever mItem.getPrice returns for the current price, count and discount operator
        // into the label format.
        mDiscountPrice.setText(getString(R.string.label_benefit_discount_price, mItem.getPrice()));
    }

    @Override
    protected void onTabChecked(int tab) {
        // After a known tab id exactly one of the three containers is visible; any other id
        // changes nothing.
        switch (tab) {
            case R.id.tabPriceAndQuantity:
                mCountContainer.setVisibility(View.VISIBLE);
                mWorkerContainer.setVisibility(View.GONE);
                mBenefitContainer.setVisibility(View.GONE);
                break;
            case R.id.tabWorker:
                mCountContainer.setVisibility(View.GONE);
                mWorkerContainer.setVisibility(View.VISIBLE);
                mBenefitContainer.setVisibility(View.GONE);
                break;
            case R.id.tabBenefitAndRemark:
                mCountContainer.setVisibility(View.GONE);
                mWorkerContainer.setVisibility(View.GONE);
                mBenefitContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
