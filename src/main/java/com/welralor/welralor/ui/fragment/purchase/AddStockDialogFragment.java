/*
 * A dialog that collects a quantity and a stock price for one SKU and returns them as a
 * ShoppingCartItem. show supplies the SKU and listener before display. The count text and the
 * minus and plus buttons both write mItem.count: the text watcher keeps the item in step with
 * typing, and invalidateCount keeps the text in step with the buttons. On add, validateInput
 * checks the count and parses the price into the same item before it is handed on.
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

import java.math.BigDecimal;

public class AddStockDialogFragment extends BaseDialogFragment implements TextWatcher {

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

  @Bind(R.id.stockPrice)
  EditText mStockPrice;

  /**
   * One item per dialog instance; it is changed as the user edits, and this same object is what
   * the listener receives.
   */
  private ShoppingCartItem mItem = new ShoppingCartItem();
  private OnShoppingCartItemCreatedListener mListener;


  @Override
  protected void onDialogContentCreated(View content) {
    ButterKnife.bind(this, content);
    setTitle(R.string.title_add_stock);
    mCount.addTextChangedListener(this);
    // Reads the SKU that show stored, so show has to run before the content is created.
    mProductName.setText(mItem.sku.getName());
  }

  @Override
  protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_add_stock, container, false);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    try {
      // Parses the field's whole text. Empty text, non-numeric text or a value beyond int range
      // sets count to 0, which validation later rejects.
      mItem.count = Integer.parseInt(mCount.getText().toString());
    } catch (Exception ignore) {
      mItem.count = 0;
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @OnClick({R.id.minus, R.id.plus, R.id.add})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.minus: {
        // Never drops below 1: from 1 it stays at 1, and from 0 (after clearing the text) max(1,
        // -1) raises it to 1.
        mItem.count = Math.max(1, mItem.count - 1);
        invalidateCount();
        break;
      }
      case R.id.plus: {
        // Has no upper bound; from 0 it goes to 1.
        mItem.count++;
        invalidateCount();
        break;
      }
      case R.id.add: {
        // When validation fails the message is shown and the dialog stays open for a correction.
        if (validateInput()) {
          if (mListener != null) {
            mListener.onShoppingCartItemCreated(mItem);
          }
          dismiss();
        }
        break;
      }
      default:
        break;
    }
  }

  public void show(FragmentManager manager, String tag, SKU sku, OnShoppingCartItemCreatedListener l) {
    mItem.sku = sku;
    mListener = l;
    super.show(manager, tag);
  }

  /**
   * Checks the count first, so the price is parsed only when the count is positive. A price such
   * as "12.50" becomes 12.50, while empty or non-numeric text sets price to null and returns
   * false. Only one message is shown per press.
   */
  private boolean validateInput() {
    boolean result = false;
    if (mItem.count <= 0) {
      showMessage(R.string.notification_validate_count);
    } else {
      try {
        mItem.price = new BigDecimal(mStockPrice.getText().toString());
        result = true;
      } catch (Exception ignore) {
        mItem.price = null;
        showMessage(R.string.notification_invalid_price);
      }
    }
    return result;
  }

  private void invalidateCount() {
    // Setting the text fires onTextChanged, which parses the same number back into mItem.count.
    mCount.setText(String.valueOf(mItem.count));
  }

}
