/*
 * Adapts the purchase shopping cart for a list as one flat run of rows: a header row, one row per
 * product item, then a summary row showing the summed price. Cargo mode drops the summary row and
 * hides per-row prices. Items enter only through addData or setData, which keep just product-type
 * items, and leave through clear or a row's delete button. Each removal sends a local broadcast
 * that names the deleted item. getItem, getCount and getItemViewType all derive the row layout
 * from mData and mIsCargo, so any change to either must be followed by notifyDataSetChanged.
 */
package com.welralor.welralor.ui.adapter;

import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.broadcast.Broadcasts;
import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.generic.PriceOperator;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.tangke.slidemenu.SlideMenu;

public class PurchaseShoppingCartListAdapter extends AbstractBaseAdapter<Object> {

  // Row 0 is the category header, then the products, then the summary row (omitted for cargo).
  @Override
  public Object getItem(int position) {
    // With 3 items and not cargo, row 0 is the header, rows 1 to 3 are the items and row 4 (size +
    // 1) is the summary. Position 5 becomes 5 - 5 = 0 and is passed to the base adapter. In cargo
    // mode only positions below 4 stay here, so the summary branch is never reached.
    int size = mData.size();
    if (size > 0) {
      if(position < (mIsCargo ? 1 : 2) + size) {
        return position == 0 ? Pair.create(R.drawable.order_category_indicator_blue, R.string.label_product) : size + 1 == position ? mData : mData.get(position - 1);
      } else {
        position -= (mIsCargo ? 1 : 2) + size;
      }
    }
    return super.getItem(position);
  }

  @Override
  public int getCount() {
    // An empty cart shows no rows at all, not even the header.
    int cargoSize = mData.size();
    return cargoSize == 0 ? 0 : (mIsCargo ? 1 : 2) + cargoSize;
  }

  @Override
  public int getItemViewType(int position) {
    // The summary row is recognised by being the mData list itself, and the header by its Pair of
    // resource ids.
    Object item = getItem(position);
    return item instanceof Pair ? TYPE_CATEGORY : item instanceof ArrayList ? TYPE_SUMMARY : TYPE_ORDER;
  }

  @Override
  public int getViewTypeCount() {
    // This must stay equal to the number of TYPE_ constants, since the list uses the type value (0
    // to 2) to choose a bucket of recycled views.
    return 3;
  }

  @Override
  public List<Object> onLoadData() {
    return null;
  }

  @Override
  public boolean isEnabled(int position) {
    // Only product rows respond to clicks; the header and summary rows are disabled.
    return getItemViewType(position) == TYPE_ORDER;
  }

  @Override
  public ViewHolder<?> onBindViewHolder(View convertView, int viewType) {
    // The holder type matches the layout that onCreateView inflated for the same viewType.
    ViewHolder viewHolder = null;
    switch (viewType) {
      case TYPE_ORDER:
        viewHolder = new OrderViewHolder(convertView);
        break;
      case TYPE_SUMMARY:
        viewHolder = new SummaryViewHolder(convertView);
        break;
      case TYPE_CATEGORY:
        viewHolder = new CategoryViewHolder(convertView);
        break;
    }
    return viewHolder;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup parent) {
    View convertView = null;
    switch (viewType) {
      case TYPE_ORDER:
        convertView = inflater.inflate(R.layout.layout_order_list_item, parent, false);
        break;
      case TYPE_SUMMARY:
        convertView = inflater.inflate(R.layout.layout_order_summary_list_item, parent, false);
        break;
      case TYPE_CATEGORY:
        convertView = inflater.inflate(R.layout.layout_category_list_item, parent, false);
        break;
    }
    return convertView;
  }

  private void dispatchData(ShoppingCartItem shoppingCartItem) {
    // Null items, items without a SKU and SKUs of any non-product type are dropped without notice.
    // This method does not call notifyDataSetChanged; its callers do.
    if (shoppingCartItem != null && shoppingCartItem.sku != null) {
      switch (shoppingCartItem.sku.getSKUType()) {
        case SKU.SKU_TYPE_PRODUCT:
          mData.add(shoppingCartItem);
          break;
      }
    }
  }

  public BigDecimal computeAllTotal() {
    // Sums getPrice over all items; an empty cart gives zero.
    BigDecimal totalAll = new BigDecimal(0);
    return totalAll.add(computeTotal(mData));
  }

  public int computeTotalCount() {
    // Adds up quantities rather than rows: items with counts 2 and 3 give 5.
    int sumCount = 0;
    for (ShoppingCartItem shoppingCartItem : mData) {
      sumCount += shoppingCartItem.count;
    }
    return sumCount;
  }

  public BigDecimal computeAllOriginalTotal() {
    // Like computeAllTotal, but it sums each item's getOriginalPrice instead of getPrice.
    BigDecimal totalAll = new BigDecimal(0);
    return totalAll.add(computeOriginalTotal(mData));
  }

  private BigDecimal computeOriginalTotal(List<ShoppingCartItem> list) {
    BigDecimal total = new BigDecimal("0");
    for (ShoppingCartItem shoppingCartItem : list) {
      total = total.add(shoppingCartItem.getOriginalPrice());
    }
    return total;
  }

  private BigDecimal computeTotal(List<ShoppingCartItem> list) {
    BigDecimal total = new BigDecimal("0");
    for (ShoppingCartItem shoppingCartItem : list) {
      total = total.add(shoppingCartItem.getPrice());
    }
    return total;
  }

  public void addData(ShoppingCartItem shoppingCartItem) {
    // Refreshes the list even when dispatchData dropped the item.
    dispatchData(shoppingCartItem);
    notifyDataSetChanged();
  }

  @Override
  public void addData(Collection<?> vector) {
    // Entries that are not ShoppingCartItem are skipped. A null collection still triggers a
    // refresh.
    if (vector != null) {
      for (Object item : vector) {
        if (item instanceof ShoppingCartItem) {
          dispatchData((ShoppingCartItem) item);
        }
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public void setData(Collection<?> vector) {
    // Clears the list without sending delete broadcasts, unlike clear(); addData then does the
    // single refresh.
    mData.clear();
    addData(vector);
  }

  public void applyPriceOperator(PriceOperator priceOperator) {
    applyPriceOperator(priceOperator, mData);
  }

  private void applyPriceOperator(PriceOperator priceOperator, List<ShoppingCartItem> list) {
    // Items whose SKU does not match keep whatever operator they already had, so this call only
    // adds operators and never resets one.
    for (ShoppingCartItem shoppingCartItem : list) {
      if (priceOperator.match(shoppingCartItem.sku)) {
        shoppingCartItem.operator = priceOperator;
      }
    }
    notifyDataSetChanged();
  }

  public void clear() {
    clear(mData);
  }

  private void clear(List<ShoppingCartItem> list) {
    // Sends one deleted broadcast per item before the list is emptied. An empty list sends nothing
    // and triggers no refresh.
    if (list.size() != 0) {
      LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
      for (ShoppingCartItem item : list) {
        localBroadcastManager.sendBroadcast(Broadcasts.makePurchaseShoppingCartItemDeletedBroadcast(item));
      }
      list.clear();
      notifyDataSetChanged();
    }
  }

  public List<ShoppingCartItem> getProducts() {
    // Returns the live backing list, so changes made through it are not shown until the adapter is
    // notified.
    return mData;
  }

  /**
   * The header row's whole view is the TextView: the Pair holds an icon resource id (first) and a
   * label string id (second).
   */
  class CategoryViewHolder extends ViewHolder<Pair<Integer, Integer>> {

    TextView name;

    public CategoryViewHolder(View rootView) {
      name = (TextView)rootView;
    }

    @Override
    public void onConfigViews(int position, Pair<Integer, Integer> resIds, int viewType) {
      name.setText(resIds.second);
      name.setCompoundDrawablesWithIntrinsicBounds(resIds.first, 0, 0, 0);
    }

  }

  /**
   * Receives mData as its data and computes the price total each time it is bound, so it stays
   * current after any refresh.
   */
  class SummaryViewHolder extends ViewHolder<Object> {

    TextView summary;

    public SummaryViewHolder(View rootView) {
      summary = (TextView)rootView;
    }

    @Override
    public void onConfigViews(int position, Object data, int viewType) {
      summary.setText(mContext.getString(R.string.label_summary, computeTotal((List<ShoppingCartItem>) data)));
    }

  }

  class OrderViewHolder extends ViewHolder<Object> implements View.OnClickListener {

    @Bind(R.id.menu) SlideMenu menu;
    @Bind(R.id.name) TextView name;
    @Bind(R.id.count) TextView count;
    @Bind(R.id.price) TextView price;
    @Bind(R.id.total) TextView total;

    @Bind(R.id.delete) Button delete;

    public OrderViewHolder(View root) {
      ButterKnife.bind(this, root);
    }

    /**
     * An item counts as discounted when it has an operator whose type is not the no-operate type.
     * That choice selects the benefit price labels and the trailing icon.
     */
    @Override
    public void onConfigViews(int position, Object data, int viewType) {
      ShoppingCartItem shoppingCartItem = (ShoppingCartItem) data;
      boolean notInBenefit = shoppingCartItem.operator == null || shoppingCartItem.operator.getOperateType() == PriceOperator.TYPE_NO_OPERATE;
      name.setText(shoppingCartItem.sku.getName());
      // Names longer than 20 characters are drawn at size 14 instead of 22 so they fit the row.
      name.setTextSize(shoppingCartItem.sku.getName().length() > 20 ? 14 : 22);
      count.setText(String.format("x%d", shoppingCartItem.count));
      BigDecimal price = shoppingCartItem.getPrice();
      if (price != null) {
        // getPrice is the line total, so the unit price is that total divided by the count and
        // rounded half-up to whole units: a total of 25 for a count of 2 shows 13.
        this.price.setText(mContext.getString(notInBenefit ? R.string.label_sku_price : R.string.label_sku_benefit_price, price.divide(new BigDecimal(shoppingCartItem.count), 0, BigDecimal.ROUND_HALF_UP)));
        this.total.setText(mContext.getString(notInBenefit ? R.string.label_sku_total_price : R.string.label_sku_benefit_total_price, price));

        this.price.setVisibility(mIsCargo ? View.GONE : View.VISIBLE);
        this.total.setVisibility(mIsCargo ? View.GONE : View.VISIBLE);
      } else {
        this.price.setVisibility(View.GONE);
        this.total.setVisibility(View.GONE);
      }

      if (!notInBenefit) {
        // Operator types other than discount and benefit leave resId at 0, which shows no icon.
        int resId = 0;
        switch (shoppingCartItem.operator.getOperateType()) {
          case PriceOperator.TYPE_DISCOUNT:
            resId = R.drawable.ic_discount;
            break;
          case PriceOperator.TYPE_BENEFIT:
            resId = R.drawable.ic_benefit;
            break;
        }
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
      } else {
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }

      delete.setOnClickListener(this);

      // Closes the slide menu without animation so a recycled row never appears with its delete
      // button already open.
      menu.close(false);
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.delete:
          // The broadcast and refresh happen only if the item was actually in the list, so a
          // second tap on the same row does nothing.
          if(mData.remove(data)) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(Broadcasts.makePurchaseShoppingCartItemDeletedBroadcast((ShoppingCartItem) data));
            notifyDataSetChanged();
          }
          break;
      }
    }
  }

  /**
   * These type values must cover 0 to getViewTypeCount() - 1.
   */
  private static final int TYPE_ORDER = 0;

  private static final int TYPE_CATEGORY = 1;

  private static final int TYPE_SUMMARY = 2;

  private boolean mIsCargo;

  /**
   * Changing the mode changes the row count and price visibility, so the list is refreshed at
   * once.
   */
  public void setIsCargo(boolean isCargo) {
    this.mIsCargo = isCargo;
    notifyDataSetChanged();
  }

  /**
   * Holds only product-type items, in the order they were added.
   */
  private ArrayList<ShoppingCartItem> mData = new ArrayList<>();

}
