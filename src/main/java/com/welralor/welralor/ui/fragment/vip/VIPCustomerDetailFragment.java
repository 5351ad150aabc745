/*
 * Displays one customer's profile, cars, expense totals, cards and coupons, fetched from the web
 * service by customer id. onViewCreated binds the views and click listeners. Both
 * onActivityCreated and setCustomerId call load, which starts a TaskFragment task with this
 * fragment as listener. onComplete passes the response data to showCustomerDetail, which rebuilds
 * every section. The last detail shown is kept in mCustomerDetail, so the two buttons do nothing
 * until a load with data has succeeded; afterwards they open UseCustomerInfoConfirmDialogFragment
 * with that customer's info.
 */
package com.welralor.welralor.ui.fragment.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.response.CustomerDetailResponse;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.fragment.BaseFragement;
import com.welralor.welralor.ui.fragment.UseCustomerInfoConfirmDialogFragment;
import com.welralor.welralor.util.PriceUtils;
import com.welralor.welralor.util.task.TaskFragment;

import java.math.BigDecimal;
import java.util.List;

public class VIPCustomerDetailFragment extends BaseFragement implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<CustomerDetailResponse>>, View.OnClickListener {

    /**
     * Stays 0 until setCustomerId is called, and onActivityCreated loads with whatever value it
     * holds at that point.
     */
    private long mCustomerId;

    @Bind(R.id.carInfoContainer)
    LinearLayout mCarInfoContainer;
    @Bind(R.id.customerGender)
    TextView mCustomerGender;
    @Bind(R.id.customerName)
    TextView mCustomerName;
    @Bind(R.id.container)
    View mContainer;
    @Bind(R.id.totalExpenseCount)
    TextView mTotalExpenseCount;
    @Bind(R.id.totalExpenseAmount)
    TextView mTotalExpenseAmount;
    @Bind(R.id.lastExpenseTime)
    TextView mLastExpenseTime;
    @Bind(R.id.cardContainer)
    LinearLayout mCardContainer;
    @Bind(R.id.cardPanelContainer)
    View mCardPanelContainer;
    @Bind(R.id.couponPanelContainer)
    View mCouponPanelContainer;
    @Bind(R.id.couponContainer)
    LinearLayout mCouponContainer;
    @Bind(R.id.customerPhone)
    TextView mCustomerPhone;
    @Bind(R.id.customerType)
    TextView mCustomerType;
    @Bind(R.id.customerIsVip)
    TextView mCustomerIsVip;
    @Bind(R.id.createWork)
    Button mCreateWork;
    @Bind(R.id.createCard)
    Button mCreateCard;

    /**
     * Set only when a non-null detail is shown. A later null response hides the view but leaves
     * this value, so clicks still use the previous customer's info.
     */
    private CustomerDetailResponse mCustomerDetail;

    @Override
    protected View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_customer_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the listener calls; otherwise the button fields are still null.
        ButterKnife.bind(this, view);
        mCreateWork.setOnClickListener(this);
        mCreateCard.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here because load needs getActivity() to start the task.
        load(true);
    }

    public void setCustomerId(long id) {
        mCustomerId = id;
        // When the fragment is not yet added, only the id is stored, and onActivityCreated loads
        // it later. When it is added, the new customer is fetched right away.
        if (isAdded()) {
            load(true);
        }
    }

    private void load(boolean showLoadingIndicator) {
        // Passing this fragment as the completion listener routes the response to onComplete.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.customer(mCustomerId), this, mDefaultTaskErrorHandler, showLoadingIndicator, mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<CustomerDetailResponse> result) {
        // data may be null, and showCustomerDetail treats that as nothing to show.
        showCustomerDetail(result.data);
    }

    private void showCustomerDetail(CustomerDetailResponse detail) {
        if (detail == null) {
            // A null detail hides the whole content area and keeps the old texts and rows
            // underneath it.
            mContainer.setVisibility(View.GONE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            mCustomerDetail = detail;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            CustomerResponse customerInfo = detail.info;
            // If info is missing, the profile text views keep whatever text they showed before.
            if (customerInfo != null) {
                mCustomerName.setText(customerInfo.name);
                // Any gender value other than GENDER_MALE shows the female label.
                mCustomerGender.setText(customerInfo.gender == CustomerResponse.GENDER_MALE ? getString(R.string.label_gender_male) : getString(R.string.label_gender_female));
                mCustomerPhone.setText(customerInfo.phone);
                mCustomerType.setText(customerInfo.customerType == CustomerResponse.TYPE_COMPANY ? R.string.label_customer_type_company : R.string.label_customer_type_personal);
                mCustomerIsVip.setText(customerInfo.isVIP ? getString(R.string.label_yes) : getString(R.string.label_no));
            }
            List<CustomerDetailResponse.CarInfo> cars = detail.cars;
            // Clearing before adding keeps repeated loads from stacking rows. The card and coupon
            // lists are cleared the same way.
            mCarInfoContainer.removeAllViews();
            if (cars != null) {
                for (CustomerDetailResponse.CarInfo car : cars) {
                    // Inflating with attachToRoot false takes layout params from the container,
                    // and addView then attaches the row once.
                    View root = inflater.inflate(R.layout.layout_car_list_item, mCarInfoContainer, false);
                    ((TextView) root.findViewById(R.id.carType)).setText(car.carType);
                    ((TextView) root.findViewById(R.id.carNumber)).setText(car.carNumber);
                    mCarInfoContainer.addView(root);
                }
            }
            CustomerDetailResponse.ExpenseInfo expenseInfo = detail.expense;
            if (expenseInfo != null) {
                // The total is rounded by PriceUtils and then inserted into the label_price format
                // string.
                mTotalExpenseAmount.setText(getString(R.string.label_price, PriceUtils.roundingPrice(expenseInfo.total)));
                mTotalExpenseCount.setText(String.valueOf(expenseInfo.count));
                // The timestamp is in seconds and is multiplied to milliseconds, for example
                // 1,500,000,000 becomes 1,500,000,000,000. The shared TEMP_DATE is set and then
                // formatted immediately.
                Constants.TEMP_DATE.setTime(expenseInfo.lastExpenseTime * 1000L);
                mLastExpenseTime.setText(Constants.DATE_FORMAT.format(Constants.TEMP_DATE));
            }
            List<CustomerDetailResponse.CardInfo> cards = detail.cards;
            mCardContainer.removeAllViews();
            if (cards != null) {
                // An empty list hides the card panel and a non-empty one shows it. A null list
                // hides it in the else branch.
                mCardPanelContainer.setVisibility(cards.size() == 0 ? View.GONE : View.VISIBLE);
                for (CustomerDetailResponse.CardInfo card : cards) {
                    View root = inflater.inflate(R.layout.layout_customer_card_list_item, mCardContainer, false);
                    ((TextView) root.findViewById(R.id.name)).setText(card.name);
                    ((TextView) root.findViewById(R.id.cardNumber)).setText(card.number);
                    ((TextView) root.findViewById(R.id.cardType)).setText(card.type);
                    ((TextView) root.findViewById(R.id.balance)).setText(getString(R.string.label_price, PriceUtils.roundingPrice(card.balance)));
                    // compareTo ignores scale, so a balance of 0.00 also counts as zero and hides
                    // the balance row, whereas equals would not.
                    root.findViewById(R.id.balanceContainer).setVisibility(BigDecimal.ZERO.compareTo(card.balance) == 0 ? View.GONE : View.VISIBLE);
                    ((TextView) root.findViewById(R.id.cardBegin)).setText(card.validBegin);
                    ((TextView) root.findViewById(R.id.cardEnd)).setText(card.validEnd);
                    mCardContainer.addView(root);
                }
            } else {
                mCardPanelContainer.setVisibility(View.GONE);
            }
            List<CustomerDetailResponse.CouponInfo> coupons = detail.coupons;
            mCouponContainer.removeAllViews();
            if (coupons != null) {
                // Coupons follow the same rule as cards: an empty or null list hides the panel.
                mCouponPanelContainer.setVisibility(coupons.size() == 0 ? View.GONE : View.VISIBLE);
                for (CustomerDetailResponse.CouponInfo coupon : coupons) {
                    View root = inflater.inflate(R.layout.layout_customer_coupon_list_item, mCouponContainer, false);
                    ((TextView) root.findViewById(R.id.couponName)).setText(coupon.name);
                    ((TextView) root.findViewById(R.id.couponEnd)).setText(coupon.validEnd);
                    mCouponContainer.addView(root);
                }
            } else {
                mCouponPanelContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a detail has been loaded.
        if (mCustomerDetail != null) {
            switch (v.getId()) {
                case R.id.createWork:
                    // Both buttons open the same dialog under the same tag; only the final flag
                    // differs, true here and false for createCard.
                    new UseCustomerInfoConfirmDialogFragment().show(getFragmentManager(), "UseCustomerInfoConfirm", mCustomerDetail.info, true);
                    break;
                case R.id.createCard:
                    new UseCustomerInfoConfirmDialogFragment().show(getFragmentManager(), "UseCustomerInfoConfirm", mCustomerDetail.info, false);
                    break;
            }
        }
    }
}
