/*
 * Lets the user add a coupon to the shopping cart with a chosen begin date. show stores the coupon
 * and listener; content creation then binds the views and fills the title, price, validity and
 * both dates. The date picker updates mCalendar and redraws the dates. Pressing add hands the
 * listener a ShoppingCartItem with a count of one, carrying the coupon and the begin-date text,
 * and closes the dialog.
 */
package com.welralor.welralor.ui.fragment.card;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.response.CouponResponse;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.PriceUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class AddCouponDialogFragment extends BaseDialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * Key under which the shown begin-date text is stored in the item's extras.
     */
    public static final String EXTRA_VALID_DATE_BEGIN = "validDateBegin";

    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.validDate)
    TextView mValidDate;
    @Bind(R.id.beginDate)
    TextView mBeginDate;
    @Bind(R.id.endDate)
    TextView mEndDate;
    @Bind(R.id.add)
    Button mAdd;

    /**
     * Set only by show; when it is null, add still closes the dialog but does not deliver the
     * item.
     */
    private OnShoppingCartItemCreatedListener mListener;
    /**
     * Begin date; it starts at the current moment, and afterwards only its year, month and day
     * change.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private CouponResponse mCoupon;

    /**
     * mCoupon must already be set through show, as its fields are read here without a null check.
     * Binding comes first because invalidateDate writes to the date views.
     */
    @Override
    protected void onDialogContentCreated(View contentView) {
        ButterKnife.bind(this, contentView);
        setTitle(mCoupon.name);
        invalidateDate();
        mPrice.setText(getString(R.string.label_sku_price, PriceUtils.roundingPrice(mCoupon.getPrice())));
        mValidDate.setText(getString(R.string.label_coupon_valid_date, mCoupon.validateTime));
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_coupon, container, false);
    }

    /**
     * Only the add and begin-date views are wired to this method; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.add, R.id.beginDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                ShoppingCartItem item = new ShoppingCartItem();
                item.sku = mCoupon;
                // A coupon item always has a count of 1.
                item.count = 1;
                item.extras = new HashMap<>();
                item.extras.put(EXTRA_VALID_DATE_BEGIN, mBeginDate.getText());
                if (mListener != null) {
                    mListener.onShoppingCartItemCreated(item);
                }
                dismiss();
                break;
            case R.id.beginDate:
                DatePickerDialog dialog = new DatePickerDialog(getContext(), AddCouponDialogFragment.this,
                        mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
                // Days before today cannot be picked; the picker opens on the date in mCalendar.
                // The minimum is today's midnight: the picker holds its day at midnight and
                // throws when the minimum lies later on that same day.
                Calendar today = Calendar.getInstance();
                dialog.getDatePicker().setMinDate(new GregorianCalendar(today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH), today.get(Calendar.DATE)).getTimeInMillis());
                dialog.show();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The zero-based month from the picker matches Calendar.MONTH, so it is stored directly;
        // the time of day stays as it was.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DATE, dayOfMonth);
        invalidateDate();
    }

    /**
     * A non-negative validateCount gives an end date that many days after the begin date; for
     * example, 1 May plus 7 gives 8 May. A negative count shows validateTime as given. The shared
     * Constants.TEMP_DATE is overwritten on each call.
     */
    private void invalidateDate() {
        Constants.TEMP_DATE.setTime(mCalendar.getTimeInMillis());
        mBeginDate.setText(Constants.DATE_FORMAT.format(Constants.TEMP_DATE));
        if (mCoupon.validateCount >= 0) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(mCalendar.getTimeInMillis());
            endCalendar.add(Calendar.DATE, mCoupon.validateCount);
            Constants.TEMP_DATE.setTime(endCalendar.getTimeInMillis());
            mEndDate.setText(Constants.DATE_FORMAT.format(Constants.TEMP_DATE));
        } else {
            mEndDate.setText(mCoupon.validateTime);
        }
    }

    /**
     * Coupon and listener are stored before super.show so they are set when the content callbacks
     * run.
     */
    public void show(FragmentManager manager, String tag, CouponResponse coupon, OnShoppingCartItemCreatedListener listener) {
        mCoupon = coupon;
        mListener = listener;
        super.show(manager, tag);
    }
}
