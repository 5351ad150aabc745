/*
 * Dialog for entering or editing one customer and their car, split over a customer-info tab and a
 * car-info tab. The caller passes an existing customer and a listener through show. Once the base
 * class builds the dialog, onDialogContentCreated binds the views, adds the tabs and copies that
 * customer into the fields with setCustomer. Typing a phone number that passes the 11-length check
 * starts a web lookup, and onComplete refills the form from its result; the scan buttons open
 * scanner activities, and a returned VIN lands in the VIN field. Add copies the form back into
 * mCustomer and hands it to the listener, while skip hands over an empty customer instead.
 */
package com.welralor.welralor.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.OnCustomerInfoUpdatedListener;
import com.welralor.welralor.ui.activity.ScanCarNumberActivity;
import com.welralor.welralor.ui.activity.VINScanActivity;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.util.Preconditions;
import com.welralor.welralor.util.task.TaskFragment;

public class AddCustomerDialogFragment extends BaseDialogFragment implements View.OnClickListener,
        TextWatcher, TaskFragment.OnTaskCompleteListener<ResponseWrapper<CustomerResponse>> {

    /**
     * Request codes passed with the scanner activities so their results can be matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_VIN = 1;
    private static final int REQUEST_CODE_CAR_NUMBER = 2;

    @Bind(R.id.customerPhone)
    EditText mCustomerPhone;
    @Bind(R.id.customerName)
    EditText mCustomerName;
    @Bind(R.id.customerGender)
    RadioGroup mGender;
    @Bind(R.id.province)
    Spinner mProvince;
    @Bind(R.id.carNumber)
    EditText mCarNumber;
    @Bind(R.id.personal)
    RadioButton mPersonal;
    @Bind(R.id.company)
    RadioButton mCompany;
    @Bind(R.id.customerType)
    RadioGroup mCustomerType;
    @Bind(R.id.male)
    RadioButton mMale;
    @Bind(R.id.female)
    RadioButton mFemale;
    @Bind(R.id.infoContainer)
    LinearLayout mInfoContainer;
    @Bind(R.id.currentCourse)
    EditText mCurrentCourse;
    @Bind(R.id.vin)
    EditText mVin;
    @Bind(R.id.carType)
    EditText mCarType;
    @Bind(R.id.carInfoContainer)
    LinearLayout mCarInfoContainer;
    @Bind(R.id.skip)
    Button mSkip;
    @Bind(R.id.add)
    Button mAdd;
    /**
     * Customer being shown or edited. It is set by show before the views exist, replaced by
     * setCustomer after a lookup, and filled in (or created) by generateCustomerInfo when add is
     * pressed.
     */
    private CustomerResponse mCustomer;
    /**
     * Receives the result of add or skip; when it is null, either button only dismisses the
     * dialog.
     */
    private OnCustomerInfoUpdatedListener mListener;

    /**
     * Runs from the base onCreateDialog after the tab listener is installed, so the first newTab
     * checks the customer-info tab and calls onTabChecked. Binding must come first, because
     * onTabChecked needs the containers to be bound already. The final setCustomer applies
     * whatever show stored, and it does nothing when that was null.
     */
    @Override
    protected void onDialogContentCreated(View content) {
        setNoTitle(true);
        setNoTabs(false);
        ButterKnife.bind(this, content);
        mCustomerPhone.addTextChangedListener(this);
        mProvince.setAdapter(new ConstantSpinnerDropdownListAdapter(getContext(), R.array.province_code));
        newTab(R.id.tabCustomerInfo, R.string.tab_customer_info);
        newTab(R.id.tabCarInfo, R.string.tab_car_info);
        setCustomer(mCustomer);
    }

    /**
     * Copies a customer into the form. With null it only clears mCustomer and leaves the fields as
     * they are.
     */
    public void setCustomer(CustomerResponse customer) {
        this.mCustomer = customer;
        if (null != customer) {
            // The watcher is detached while the phone is set. Otherwise an 11-character phone
            // would start another lookup, whose completion calls setCustomer again, over and over.
            mCustomerPhone.removeTextChangedListener(this);
            mCustomerPhone.setText(customer.phone);
            mCustomerPhone.addTextChangedListener(this);
            mCustomerName.setText(customer.name);
            // Any gender other than GENDER_FEMALE checks male.
            mGender.check(CustomerResponse.GENDER_FEMALE == customer.gender ? R.id.female : R.id.male);
            // A stored plate is split after its first character: that character selects the
            // matching province spinner item, and the rest goes into the number field. For
            // example, "A12345" selects "A" and shows "12345". If no item matches, the spinner
            // keeps its current selection. A plate that checkLength rejects for 2 to 200
            // characters clears the field instead.
            if (Preconditions.checkLength(customer.carNumber, 2, 200)) {
                final String provinceCode = customer.carNumber.substring(0, 1);
                final int itemCount = mProvince.getCount();
                for (int index = 0; index < itemCount; index++) {
                    final String province = (String) mProvince.getItemAtPosition(index);
                    if (province.equals(provinceCode)) {
                        mProvince.setSelection(index);
                        break;
                    }
                }
                mCarNumber.setText(customer.carNumber.substring(1, customer.carNumber.length()));

            } else {
                mCarNumber.setText(null);
            }
            // A course of 0 shows as an empty field, matching generateCustomerInfo, which stores 0
            // for an empty or unparsable field.
            mCurrentCourse.setText(0 == customer.course ? null : String.valueOf(customer.course));
            // Any type other than TYPE_COMPANY checks personal.
            mCustomerType.check(CustomerResponse.TYPE_COMPANY == customer.customerType ? R.id.company : R.id.personal);
            mCarType.setText(customer.carType);
            mVin.setText(customer.vin);
        }
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_customer, root, false);
    }

    /**
     * Stores the customer and listener before showing, because the views they fill are only
     * created later in onCreateDialog.
     */
    public void show(FragmentManager fragmentManager, String tag, CustomerResponse customer,
                     OnCustomerInfoUpdatedListener listener) {
        this.mListener = listener;
        this.mCustomer = customer;
        super.show(fragmentManager, tag);
    }

    @Override
    @OnClick({R.id.skip, R.id.add, R.id.scanVIN, R.id.scanCarNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scanVIN:
                startActivityForResult(VINScanActivity.createIntent(getActivity()), REQUEST_CODE_VIN);
                break;
            case R.id.scanCarNumber:
                startActivityForResult(ScanCarNumberActivity.createIntent(getContext()), REQUEST_CODE_CAR_NUMBER);
                break;
            // Skip reports a new, empty CustomerResponse rather than mCustomer, so nothing typed
            // or looked up is passed on.
            case R.id.skip:
                dismiss();
                if (null != mListener) {
                    mListener.onCustomerInfoUpdated(new CustomerResponse());
                }
                break;
            // Add builds mCustomer from the form and passes that same object, so a customer found
            // by the phone lookup is updated in place rather than copied.
            case R.id.add:
                dismiss();
                generateCustomerInfo();
                if (null != mListener) {
                    mListener.onCustomerInfoUpdated(mCustomer);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The VIN scanned by VINScanActivity goes into the VIN field.
        if (REQUEST_CODE_VIN == requestCode && Activity.RESULT_OK == resultCode) {
            mVin.setText(data.getStringExtra(VINScanActivity.EXTRA_VIN));
        }
    }

    /**
     * Creates mCustomer if none was given, then overwrites the fields listed here from the views.
     * Any other fields of a supplied or looked-up customer keep their earlier values.
     */
    private void generateCustomerInfo() {
        if (null == mCustomer) {
            mCustomer = new CustomerResponse();
        }
        mCustomer.phone = mCustomerPhone.getText().toString();
        mCustomer.name = mCustomerName.getText().toString();
        // Only the male button yields GENDER_MALE. With no button checked, getCheckedRadioButtonId
        // returns -1 and the customer is recorded as female.
        mCustomer.gender = R.id.male == mGender.getCheckedRadioButtonId() ? CustomerResponse.GENDER_MALE : CustomerResponse.GENDER_FEMALE;
        mCustomer.carNumber = formatCarNumber();
        // Any parse failure, such as an empty field, letters, or a value beyond int range like
        // "99999999999", stores 0.
        try {
            mCustomer.course = Integer.parseInt(mCurrentCourse.getText().toString());
        } catch (Exception ex) {
            mCustomer.course = 0;
        }
        // As with gender, anything but the personal button, including no selection, gives
        // TYPE_COMPANY.
        mCustomer.customerType = R.id.personal == mCustomerType.getCheckedRadioButtonId() ?
                CustomerResponse.TYPE_PERSONAL : CustomerResponse.TYPE_COMPANY;
        mCustomer.carType = mCarType.getText().toString();
        mCustomer.vin = mVin.getText().toString();
    }

    /**
     * Returns null for an empty number field. Otherwise it returns the selected province item
     * followed by the upper-cased number: item "A" and text "b123" give "AB123", the reverse of
     * the split in setCustomer.
     */
    private String formatCarNumber() {
        return TextUtils.isEmpty(mCarNumber.getText()) ?
                null : String.format("%s%s", mProvince.getSelectedItem(),
                mCarNumber.getText().toString().toUpperCase());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Look up an existing customer once a full 11-digit phone number is entered
        if (Preconditions.checkLength(s, 11, 11)) {
            // The lookup runs through TaskFragment, with this fragment as the completion listener
            // and the base class's shared session-expiry and error filters.
            TaskFragment.startTask(getActivity(), mWelraLorWebService.customer(s.toString()),
                    this, null, false, mDefaultSessionExpireFilter,
                    mDefaultErrorOccurFilter);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Fills the form with the found customer. When the response has no data, the form is refilled
     * from a fresh customer that keeps only the typed phone, which also replaces mCustomer, so add
     * will not update a customer found earlier. Re-setting that same phone starts no new lookup,
     * because setCustomer detaches the watcher first.
     */
    @Override
    public void onComplete(ResponseWrapper<CustomerResponse> result) {
        if (null != result.data) {
            final CustomerResponse customer = result.data;
            setCustomer(customer);
        } else {
            final CustomerResponse customer = new CustomerResponse();
            customer.phone = mCustomerPhone.getText().toString();
            setCustomer(customer);
        }
    }

    /**
     * Shows exactly one of the two containers for the checked tab; any other id changes nothing.
     */
    @Override
    protected void onTabChecked(int checkedTabId) {
        switch (checkedTabId) {
            case R.id.tabCustomerInfo:
                mInfoContainer.setVisibility(View.VISIBLE);
                mCarInfoContainer.setVisibility(View.GONE);
                break;
            case R.id.tabCarInfo:
                mInfoContainer.setVisibility(View.GONE);
                mCarInfoContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
