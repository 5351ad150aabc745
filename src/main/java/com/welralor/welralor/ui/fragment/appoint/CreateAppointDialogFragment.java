/*
 * Collects the details of a new appointment in a three-tab dialog and sends them to the web
 * service. When the content is created, the views are bound, the tabs are added and the bookable
 * services are fetched into a grid of checkable items. Typing an 11-character phone number starts
 * a customer lookup, and onComplete uses its result to fill name, gender and plate. The date view
 * opens a date picker and then a time picker, and both write into mCalendar. The add button
 * validates, builds an AppointRequest from all inputs and submits it, dismissing the dialog on
 * success.
 */
package com.welralor.welralor.ui.fragment.appoint;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.constant.Constants;
import com.welralor.welralor.model.request.AppointRequest;
import com.welralor.welralor.model.response.AppointServiceResponse;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.ui.adapter.ConstantSpinnerDropdownListAdapter;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;
import com.welralor.welralor.util.Preconditions;
import com.welralor.welralor.util.task.TaskFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CreateAppointDialogFragment extends BaseDialogFragment implements View.OnClickListener, TextWatcher, TaskFragment.OnTaskCompleteListener<ResponseWrapper<CustomerResponse>>, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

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

    @Bind(R.id.customerInfoContainer)
    View mCustomerInfoContainer;

    @Bind(R.id.serviceContainer)
    View mServiceContainer;

    @Bind(R.id.timeContainer)
    View mTimeContainer;

    @Bind(R.id.services)
    GridLayout mServices;

    @Bind(R.id.date)
    TextView mDate;

    @Bind(R.id.remark)
    EditText mRemark;

    /**
     * The appointment moment starts at the fragment's creation time and is changed only by
     * onDateSet and onTimeSet. It is read by the label, by the date picker's initial value and by
     * the request's appointTime.
     */
    private Calendar mCalendar = Calendar.getInstance();

    @Override
    protected void onDialogContentCreated(View content) {
        // Binding comes first because the listener, adapter and label set below use the bound
        // fields, which are null until then.
        ButterKnife.bind(this, content);
        setNoTitle(true);
        setNoTabs(false);

        // These ids are the ones onTabChecked switches on to show the matching container.
        newTab(R.id.tabAppointCustomerInfo, R.string.tab_appoint_customer_info);
        newTab(R.id.tabAppointService, R.string.tab_appoint_service);
        newTab(R.id.tabAppointTime, R.string.tab_appoint_time);

        mCustomerPhone.addTextChangedListener(this);
        mProvince.setAdapter(new ConstantSpinnerDropdownListAdapter(getContext(), R.array.province_code));

        invalidateDate();
        // On success the grid is rebuilt with one inflated CheckedTextView per service. Each
        // carries its AppointServiceResponse as tag, which getSelectedServices reads back, and its
        // clicks go to onClick's default branch, which toggles it.
        TaskFragment.startTask(getActivity(), mWelraLorWebService.appointServices(), (result) -> {
                    mServices.removeAllViews();
                    // With no data the grid stays empty, so no service can be checked and
                    // validateInput rejects every submission.
                    if (result.data != null) {
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        for (AppointServiceResponse service : result.data) {
                            CheckedTextView name = (CheckedTextView) inflater.inflate(R.layout.layout_checkable_text_item, mServices, false);
                            name.setText(service.name);
                            name.setTag(service);
                            name.setOnClickListener(this);
                            mServices.addView(name);
                        }
                    }
                }, mDefaultTaskErrorHandler, false,
                mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
    }

    /**
     * Formats mCalendar into the date label through the shared Constants.TEMP_DATE object, whose
     * time is overwritten on each call.
     */
    private void invalidateDate() {
        Constants.TEMP_DATE.setTime(mCalendar.getTimeInMillis());
        mDate.setText(Constants.FULL_DATE_FORMAT.format(Constants.TEMP_DATE));
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_create_appoint, container, false);
    }

    @Override
    @OnClick({R.id.add, R.id.date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // validateInput has already shown the reason on failure, and nothing is sent.
                if (!validateInput()) {
                    return;
                }

                AppointRequest request = generateRequestInfo();
                // On success this shows a message, sends the appointment-update broadcast through
                // LocalBroadcastManager and closes the dialog. Failures go to
                // mDefaultTaskErrorHandler instead.
                TaskFragment.startTask(getActivity(), mWelraLorWebService.appoint(request), (result) -> {
                            showMessage(R.string.notification_create_appoint_success);
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Broadcasts.makeAppointUpdateBroadcast());
                            dismiss();
                        }, mDefaultTaskErrorHandler, true,
                        mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
                break;

            case R.id.date:
                Calendar tempCalendar = Calendar.getInstance();
                // The picker allows dates from today up to seven days ahead. Opened on the 1st, the
                // latest selectable day is the 8th.
                tempCalendar.add(Calendar.DAY_OF_MONTH, 7);
                // The picker opens on the date last chosen, taken from mCalendar, not on today.
                DatePickerDialog dialog = new DatePickerDialog(getContext(), this, mCalendar.get(Calendar.YEAR),
                        mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(tempCalendar.getTimeInMillis());
                // The minimum is today's midnight: the picker holds its day at midnight and throws
                // when the minimum lies later on that same day.
                Calendar today = Calendar.getInstance();
                dialog.getDatePicker().setMinDate(new GregorianCalendar(today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).getTimeInMillis());
                dialog.getDatePicker().setCalendarViewShown(false);

                dialog.show();
                break;

            // Any other view reaching this branch must be Checkable or the cast throws. Besides
            // add and date, only the service items are given this listener.
            default:
                // 服务项目（使用 Checkable）
                ((Checkable) v).toggle();
                break;

        }
    }

    /**
     * Every input is read at submission time, so edits made after a customer lookup are what gets
     * sent.
     */
    private AppointRequest generateRequestInfo() {
        AppointRequest request = new AppointRequest();

        request.phone = mCustomerPhone.getText().toString();
        request.name = mCustomerName.getText().toString();
        // Any checked id other than R.id.male, including no selection, yields GENDER_FEMALE.
        request.gender = R.id.male == mGender.getCheckedRadioButtonId() ? CustomerResponse.GENDER_MALE : CustomerResponse.GENDER_FEMALE;
        request.carNumber = formatCarNumber();
        request.services = getSelectedServices();
        request.remark = mRemark.getText().toString();
        // appointTime is in whole seconds, because integer division drops the milliseconds: 90500
        // ms becomes 90.
        request.appointTime = mCalendar.getTimeInMillis() / 1000;

        return request;
    }

    /**
     * Joins the selected province item with the typed plate in upper case, e.g. item "A" and text
     * "bc12" give "ABC12". The same string is both validated and sent.
     */
    private String formatCarNumber() {
        return String.format("%s%s", mProvince.getSelectedItem(), mCarNumber.getText().toString().toUpperCase());
    }

    /**
     * Checks the plate first and then the services, stopping at the first failure after showing
     * its message.
     */
    private boolean validateInput() {
        // The length check applies to province and plate together, with bounds 2 and 200 as
        // Preconditions.checkLength interprets them.
        if (!Preconditions.checkLength(formatCarNumber(), 2, 200)) {
            showMessage(R.string.notification_invalid_car_number);
            return false;
        }

        if (getSelectedServices().size() == 0) {
            showMessage(R.string.notification_empty_service);
            return false;
        }

        return true;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A lookup starts each time the text passes the 11-to-11 length check, so editing a full
        // number starts another one. Its result goes to onComplete, and no error handler is
        // passed.
        if (Preconditions.checkLength(s, 11, 11)) {
            TaskFragment.startTask(getActivity(), mWelraLorWebService.customer(s.toString()), this, null, false,
                    mDefaultSessionExpireFilter, mDefaultErrorOccurFilter);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onComplete(ResponseWrapper<CustomerResponse> result) {
        // When data is null nothing changes, leaving whatever was typed.
        if (result.data != null) {
            CustomerResponse customer = result.data;
            mCustomerName.setText(customer.name);
            // Any gender value other than GENDER_MALE checks the female button.
            mGender.check(CustomerResponse.GENDER_MALE == customer.gender ? R.id.male : R.id.female);

            // A stored plate is split into its first character, matched against the spinner items,
            // and the rest. For example, "ABC12" selects item "A" and puts "BC12" in the text
            // field. Only single-character items can match, and without a match the selection is
            // left as it was.
            if (Preconditions.checkLength(customer.carNumber, 2, 200)) {
                String provinceCode = customer.carNumber.substring(0, 1);
                int count = mProvince.getCount();
                for (int i = 0; i < count; ++i) {
                    String province = (String) mProvince.getItemAtPosition(i);
                    if (province.equals(provinceCode)) {
                        mProvince.setSelection(i);
                        break;
                    }
                }
                mCarNumber.setText(customer.carNumber.substring(1, customer.carNumber.length()));

            } else {
                // A plate failing the length check clears the text field but leaves the province
                // selection unchanged.
                mCarNumber.setText(null);
            }


        }
    }

    /**
     * Shows the one container that belongs to the checked tab and hides the other two; an unknown
     * id changes nothing.
     */
    @Override
    protected void onTabChecked(int tabId) {
        switch (tabId) {
            case R.id.tabAppointCustomerInfo:
                mCustomerInfoContainer.setVisibility(View.VISIBLE);
                mServiceContainer.setVisibility(View.GONE);
                mTimeContainer.setVisibility(View.GONE);
                break;

            case R.id.tabAppointService:
                mCustomerInfoContainer.setVisibility(View.GONE);
                mServiceContainer.setVisibility(View.VISIBLE);
                mTimeContainer.setVisibility(View.GONE);
                break;

            case R.id.tabAppointTime:
                mCustomerInfoContainer.setVisibility(View.GONE);
                mServiceContainer.setVisibility(View.GONE);
                mTimeContainer.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Walks the grid in child order and collects the names of checked items, skipping children
     * that are not Checkable. An empty list means nothing is selected, which validateInput
     * rejects.
     */
    private List<String> getSelectedServices() {
        List<String> services = new ArrayList<>();

        int count = mServices.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = mServices.getChildAt(i);
            if (child instanceof Checkable) {
                if (((Checkable) child).isChecked()) {
                    AppointServiceResponse service = (AppointServiceResponse) child.getTag();
                    services.add(service.name);
                }
            }
        }

        return services;
    }

    /**
     * Only the date fields change, so the hour and minute chosen earlier are kept and offered as
     * the time picker's start, in 24-hour form.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Shown now, as the time picker that follows may be cancelled.
        invalidateDate();

        TimePickerDialog dialog = new TimePickerDialog(getContext(), this,
                mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
        dialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mCalendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed so the appointment falls on the whole minute. Milliseconds remain,
        // but the division by 1000 for appointTime drops them.
        mCalendar.set(Calendar.SECOND, 0);
        invalidateDate();
    }
}
