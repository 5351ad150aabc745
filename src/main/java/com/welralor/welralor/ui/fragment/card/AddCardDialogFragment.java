/*
 * Lets the user set up a card before it goes into the shopping cart: a begin date, a computed end
 * date, a number and a set of selected workers, spread over three tabs. show must be called with
 * the card and listener first. Once content is created, the views are bound and filled from the
 * card, and a workers request is started whose result becomes a list of checkable rows. Picking a
 * date updates mCalendar and redraws both dates. Pressing add packs the card, count, checked
 * workers and extras into a ShoppingCartItem, hands it to the listener and closes the dialog.
 */
package com.welralor.welralor.ui.fragment.card;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.Worker;
import com.welralor.welralor.model.response.CardResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.WorkerResponse;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.PriceUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class AddCardDialogFragment extends BaseDialogFragment
        implements DatePickerDialog.OnDateSetListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<WorkerResponse>>>,
        TaskFragment.OnTaskErrorListener, View.OnClickListener {

    /**
     * Keys under which the entered number and the shown begin-date text are stored in the item's
     * extras map.
     */
    public static final String EXTRA_NUMBER = "number";
    public static final String EXTRA_VALID_DATE_BEGIN = "validDateBegin";

    @Bind(R.id.cardName)
    TextView mCardName;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.validDate)
    TextView mValidDate;
    @Bind(R.id.remaining)
    TextView mRemaining;
    @Bind(R.id.beginDate)
    TextView mBeginDate;
    @Bind(R.id.endDate)
    TextView mEndDate;
    @Bind(R.id.number)
    EditText mNumber;
    @Bind(R.id.add)
    Button mAdd;
    @Bind(R.id.worker)
    ViewGroup mWorkers;
    @Bind(R.id.cardTimeContainer)
    LinearLayout mCardTimeContainer;
    @Bind(R.id.cardNumberContainer)
    LinearLayout mCardNumberContainer;
    @Bind(R.id.sellerContainer)
    View mSellerContainer;

    /**
     * Set only in show and may be null; add then still dismisses the dialog, but the item is not
     * delivered to anyone.
     */
    private OnShoppingCartItemCreatedListener mListener;
    /**
     * Holds the selected begin date; it starts at the current date and time, and afterwards only
     * its year, month and day are changed.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private CardResponse mCard;
    /**
     * Used as the item count; nothing in this class changes it from 1.
     */
    private int mCurrentCount = 1;

    /**
     * mCard must already have been set through show, since its fields are read here without a null
     * check. Binding must come before any view field is touched.
     */
    @Override
    protected void onDialogContentCreated(View contentView) {
        setNoTitle(true);
        setNoTabs(false);
        ButterKnife.bind(this, contentView);
        newTab(R.id.tabCardTime, R.string.tab_card_time);
        newTab(R.id.tabCardSeller, R.string.tab_card_seller);
        newTab(R.id.tabCardNumber, R.string.tab_card_number);
        mCardName.setText(mCard.getName());
        mPrice.setText(getString(R.string.label_sku_price, PriceUtils.roundingPrice(mCard.price)));
        mValidDate.setText(getString(R.string.label_card_valid_date, mCard.validateTime));
        setTitle(mCard.name);
        // The remaining-amount row is made visible only for prepaid cards; for other cards it
        // keeps the visibility set in the layout.
        if (mCard.cardType == CardResponse.CARD_TYPE_PREPAID) {
            mRemaining.setVisibility(View.VISIBLE);
            mRemaining.setText(getString(R.string.label_card_remaining, mCard.amount));
        }
        invalidateDate();
        // Fetches the workers list with the base class's default session-expire and error filters;
        // a successful result arrives in onComplete, which fills mWorkers.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.workers(), AddCardDialogFragment.this,
                this, false, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_card, container, false);
    }

    @OnClick({R.id.add, R.id.beginDate})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                ShoppingCartItem item = new ShoppingCartItem();
                item.sku = mCard;
                item.count = mCurrentCount;
                item.workers = new ArrayList<>();
                // Every child of mWorkers is cast to CheckedTextView and its tag to Worker, which
                // matches the rows built in onComplete. Only checked rows are added, so with none
                // checked the list is empty.
                for (int i = 0, j = mWorkers.getChildCount(); i < j; i++) {
                    CheckedTextView cbx = (CheckedTextView) mWorkers.getChildAt(i);
                    if (cbx.isChecked()) {
                        item.workers.add((Worker) mWorkers.getChildAt(i).getTag());
                    }
                }
                item.extras = new HashMap<>();
                // The values stored are whatever getText returns, so the extras hold CharSequence
                // values rather than String.
                item.extras.put(EXTRA_NUMBER, mNumber.getText());
                item.extras.put(EXTRA_VALID_DATE_BEGIN, mBeginDate.getText());
                if (mListener != null) {
                    mListener.onShoppingCartItemCreated(item);
                }
                // The dialog closes whether or not a listener was set.
                dismiss();
                break;
            case R.id.beginDate:
                DatePickerDialog dialog = new DatePickerDialog(getContext(), AddCardDialogFragment.this,
                        mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
                // Days before today cannot be picked; the picker opens on the date in mCalendar.
                // The minimum is today's midnight: the picker holds its day at midnight and
                // throws when the minimum lies later on that same day.
                Calendar today = Calendar.getInstance();
                dialog.getDatePicker().setMinDate(new GregorianCalendar(today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH), today.get(Calendar.DATE)).getTimeInMillis());
                dialog.show();
                break;
            // Reached by the worker rows, which register this fragment directly as their click
            // listener in onComplete, so their clicks are not debounced. Each click flips the
            // row's checked state.
            default:
                ((Checkable) v).toggle();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear from the picker is zero-based like Calendar.MONTH, so it can be stored
        // directly; the time of day in mCalendar is left as it was.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DATE, dayOfMonth);
        invalidateDate();
    }

    /**
     * Redraws both date labels from mCalendar, reusing the shared static Constants.TEMP_DATE and
     * overwriting whatever it held.
     */
    private void invalidateDate() {
        Constants.TEMP_DATE.setTime(mCalendar.getTimeInMillis());
        mBeginDate.setText(Constants.DATE_FORMAT.format(Constants.TEMP_DATE));
        // With a non-negative validateCount, the end date is the begin date plus that many days.
        // For example, 10 March with a count of 30 gives 9 April, and a count of 0 gives the begin
        // date itself. A negative count shows the card's validateTime text unchanged.
        if (mCard.validateCount >= 0) {
            Calendar endCalendar = Calendar.getInstance();
            // Copying into a new calendar keeps mCalendar, which is the begin date, untouched by
            // the add below.
            endCalendar.setTimeInMillis(mCalendar.getTimeInMillis());
            endCalendar.add(Calendar.DATE, mCard.validateCount);
            Constants.TEMP_DATE.setTime(endCalendar.getTimeInMillis());
            mEndDate.setText(Constants.DATE_FORMAT.format(Constants.TEMP_DATE));
        } else {
            mEndDate.setText(mCard.validateTime);
        }
    }

    /**
     * Card and listener are stored before super.show so they are in place when the content
     * callbacks read them.
     */
    public void show(FragmentManager manager, String tag, CardResponse card, OnShoppingCartItemCreatedListener listener) {
        mListener = listener;
        mCard = card;
        super.show(manager, tag);
    }

    @Override
    public void onComplete(ResponseWrapper<List<WorkerResponse>> result) {
        // A response without data leaves the worker list empty and skips the save.
        if (result.data != null) {
            Context context = getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Stores the fetched workers under the current account's name in a background task
            // that has no completion or error listener.
            TaskFragment.startTask(getActivity(), mDatabaseAccessor.saveAllWorker(AccountUtils.getAccount(context).name, result.data), null, null, false);
            // Each element is used as a Worker, so WorkerResponse is a Worker type. The row
            // carries the worker in its tag for the add handler and sends its clicks to onClick's
            // default branch.
            for (Worker worker : result.data) {
                CheckedTextView cbx = (CheckedTextView) inflater.inflate(R.layout.layout_checkable_text_item, mWorkers, false);
                cbx.setText(worker.getName());
                cbx.setTag(worker);
                cbx.setOnClickListener(AddCardDialogFragment.this);
                mWorkers.addView(cbx);
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Shows exactly one of the three content containers for the checked tab; an unknown tab id
     * leaves visibility as it is.
     */
    @Override
    protected void onTabChecked(int tabId) {
        switch (tabId) {
            case R.id.tabCardTime:
                mCardTimeContainer.setVisibility(View.VISIBLE);
                mCardNumberContainer.setVisibility(View.GONE);
                mSellerContainer.setVisibility(View.GONE);
                break;
            case R.id.tabCardSeller:
                mCardTimeContainer.setVisibility(View.GONE);
                mCardNumberContainer.setVisibility(View.GONE);
                mSellerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tabCardNumber:
                mCardTimeContainer.setVisibility(View.GONE);
                mCardNumberContainer.setVisibility(View.VISIBLE);
                mSellerContainer.setVisibility(View.GONE);
                break;
        }
    }
}
