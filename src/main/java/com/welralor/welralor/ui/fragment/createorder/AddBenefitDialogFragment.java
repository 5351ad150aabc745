/*
 * Dialog that lets the user pick a quantity of one SKU and hands the resulting cart item to a
 * listener. show records the SKU, stock limit and listener before the dialog is displayed.
 * onDialogContentCreated then binds the views, titles the dialog with the SKU name and keeps
 * mItem.count in step with the typed text. Minus and plus change the count and rewrite the field.
 * Add checks the count against the limit, then dismisses and notifies the listener.
 */
package com.welralor.welralor.ui.fragment.createorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.ui.OnShoppingCartItemCreatedListener;
import com.welralor.welralor.ui.fragment.BaseDialogFragment;

public class AddBenefitDialogFragment extends BaseDialogFragment  {
    @Bind(R.id.minus)
    Button mMinus;
    @Bind(R.id.count)
    EditText mCount;
    @Bind(R.id.plus)
    Button mPlus;
    @Bind(R.id.add)
    Button mAdd;

    /**
     * The text watcher and the buttons fill this one object in place, and the listener receives
     * this same instance.
     */
    private ShoppingCartItem mItem = new ShoppingCartItem();
    private OnShoppingCartItemCreatedListener mListener;
    /**
     * Any negative value, including this default, turns off the stock check in validateInput.
     */
    private int mLimit = -1;

    @Override
    protected void onDialogContentCreated(View view) {
        ButterKnife.bind(this, view);
        // Reads the SKU set by show, so show must run before the content is created.
        setTitle(mItem.sku.getName());
        mCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty or non-numeric text, such as a cleared field, sets the count to 1
                    // instead of keeping the previous value.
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
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_benefit, container, false);
    }

    public void show(FragmentManager manager, String tag, SKU sku, int limit, OnShoppingCartItemCreatedListener listener) {
        mItem.sku = sku;
        mLimit = limit;
        mListener = listener;
        super.show(manager, tag);
    }

    @OnClick({R.id.minus, R.id.plus, R.id.add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus:
                // From 1 the count stays at 1. setText then fires the text watcher, which parses
                // back the same number.
                mItem.count = Math.max(1, mItem.count - 1);
                invalidateCount();
                break;

            case R.id.plus:
                mItem.count += 1;
                invalidateCount();
                break;

            case R.id.add:
                if (validateInput()) {
                    dismiss();
                    mListener.onShoppingCartItemCreated(mItem);
                }
                break;
        }
    }

    private void invalidateCount() {
        mCount.setText(String.valueOf(mItem.count));
    }

    private boolean validateInput() {
        boolean valid = false;
        // With a limit of 3, a count of 3 passes, and 4 shows the stock message formatted with 3.
        if (mLimit < 0 || mLimit >= parseCount()) {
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
}
