/*
 * Lets the user pick how many of one SKU to put in the shopping cart, then hands the item to a
 * listener. show() must set the SKU before the dialog content is created, because
 * onDialogContentCreated reads mItem.sku for the name. Minus and plus change mItem.count and write
 * it into the text field, and the text watcher parses every edit back into mItem.count, so the
 * count is kept in both places. Add checks the count, gives mItem to the listener if one is set,
 * and closes the dialog.
 */
package com.welralor.welralor.ui.fragment.purchase;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;

public class AddCargoDialogFragment extends BaseDialogFragment implements TextWatcher {

    @Bind(R.id.productName)
    TextView mProductName;

    @Bind(R.id.minus)
    Button mMinus;

    @Bind(R.id.count)
    EditText mCount;

    @Bind(R.id.plus)
    Button mPlus;

    @Bind(R.id.add)
    Button mAdd;

    /**
     * One item per dialog instance; this same object is what the listener receives.
     */
    private ShoppingCartItem mItem = new ShoppingCartItem();

    private OnShoppingCartItemCreatedListener mListener;

    @Override
    protected void onDialogContentCreated(View contentView) {
        ButterKnife.bind(this, contentView);
        setTitle(R.string.title_add_cargo);
        mCount.addTextChangedListener(this);
        mProductName.setText(mItem.sku.getName());
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_cargo, container, false);
    }

    @OnClick({R.id.minus, R.id.plus, R.id.add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus:
                // Floors at 1: a count of 1 stays 1, and a typed 0 or negative count also becomes
                // 1.
                mItem.count = Math.max(1, mItem.count - 1);
                // Setting the text fires onTextChanged, which parses the same number back into
                // mItem.count.
                invalidateCount();
                break;
            case R.id.plus:
                // There is no upper bound on the count here.
                mItem.count = mItem.count + 1;
                invalidateCount();
                break;
            case R.id.add:
                if (validateInput()) {
                    if (mListener != null) {
                        // A null listener is skipped, but the dialog still closes after a valid
                        // count.
                        mListener.onShoppingCartItemCreated(mItem);
                    }
                    dismiss();
                }
                break;
        }
    }

    public void show(FragmentManager fm, String tag, SKU sku,
                     OnShoppingCartItemCreatedListener listener) {
        // Must run before the dialog content is created, since onDialogContentCreated reads the
        // SKU's name.
        mItem.sku = sku;
        mListener = listener;
        super.show(fm, tag);
    }

    private void invalidateCount() {
        mCount.setText(String.valueOf(mItem.count));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Example: "12" sets the count to 12; an empty field or "abc" throws, so the count
            // becomes 1 and a message shows, though the field keeps its text; "0" or "-3" parse
            // without error and are caught by validateInput on add.
            mItem.count = Integer.parseInt(mCount.getText().toString());
        } catch (Exception e) {
            mItem.count = 1;
            showMessage(R.string.notification_validate_count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private boolean validateInput() {
        boolean result = true;
        // Rejects zero and negative counts, which can only come from typed text because minus
        // never goes below 1.
        if (mItem.count <= 0) {
            result = false;
            showMessage(R.string.notification_validate_count);
        }
        return result;
    }

}
