/*
 * Backs a shopping-cart list that splits cart items into a membership-card section and a coupon
 * section, each shown as a category header, its item rows and a summary row with that section's
 * discounted total. Items enter through setData or addData and are sorted into the two lists by
 * SKU type. getItem maps a flat position onto these sections, and getItemViewType derives the row
 * type from the kind of object getItem returns, which onCreateView and onBindViewHolder then use
 * to pick a layout and holder. Deleting or clearing items sends one local broadcast per removed
 * item.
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

/**
 * 购物车列表适配器
 */
public class CardShoppingCartListAdapter extends AbstractBaseAdapter<Object> {

  //购物车项目类型
  private static final int TYPE_ORDER = 0;
  private static final int TYPE_CATEGORY = 1;
  private static final int TYPE_SUMMARY = 2;

  /**
   * Holds only items whose SKU type is the VIP card type, while mCoupons holds the coupon-type
   * items; together they are the rows counted in getCount and returned by getItem.
   */
  private ArrayList<ShoppingCartItem> mCards = new ArrayList<>();
  private ArrayList<ShoppingCartItem> mCoupons = new ArrayList<>();

  @Override public int getCount() {

    final int cardCount = mCards.size();
    final int couponCount = mCoupons.size();

    // Each non-empty section adds a header and a summary row to its items, and an empty section
    // adds nothing. Example: 2 cards and 1 coupon give (2 + 2) + (1 + 2) = 7 rows.
    return (cardCount == 0 ? 0 : cardCount + 2) + (couponCount == 0 ? 0 : couponCount + 2);
  }

  /**
   * Positions follow the layout counted in getCount. With 2 cards and 1 coupon, 0 is the card
   * header Pair, 1 and 2 are cards, 3 is the mCards list itself as the summary row, 4 is the
   * coupon header, 5 the coupon and 6 the mCoupons list.
   */
  @Override public Object getItem(int position) {

    final int cardCount = mCards.size();
    final int couponCount = mCoupons.size();

    if (cardCount > 0) {
      if (position < cardCount + 2) {
        if (position == 0) {
          return Pair.create(R.drawable.order_category_indicator_blue, R.string.label_vip_card);
        } else if (cardCount + 1 == position) {
          return mCards;
        } else {
          return mCards.get(position - 1);
        }
      } else {
        // Shifts the position past the whole card section so the coupon checks below see it
        // relative to their own header; position 4 in the example becomes 0.
        position -= cardCount + 2;
      }
    }

    if (couponCount > 0) {
      if (position < couponCount + 2) {
        if (position == 0) {
          return Pair.create(R.drawable.order_category_indicator_green, R.string.label_coupon);
        } else if (couponCount + 1 == position) {
          return mCoupons;
        } else {
          return mCoupons.get(position - 1);
        }
      } else {
        position -= couponCount + 2;
      }
    }

    return super.getItem(position);
  }

  /**
   * 购物车列表项目类型
   * {@link #TYPE_ORDER} 订单
   * {@link #TYPE_CATEGORY} 标题
   * {@link #TYPE_SUMMARY} 价格总计
   */
  @Override public int getItemViewType(int position) {

    final Object object = getItem(position);

    // The row type is decided by the object's class, so the summary row is recognised only because
    // getItem returns the section ArrayList itself, and a header only because it is a Pair.
    if (object instanceof Pair) {
      return TYPE_CATEGORY;
    } else if (object instanceof ArrayList) {
      return TYPE_SUMMARY;
    } else {
      return TYPE_ORDER;
    }
  }

  @Override public int getViewTypeCount() {
    return 3;
  }

  @Override public List<Object> onLoadData() {
    return null;
  }

  /**
   * Only item rows respond to clicks and selection; headers and summaries are disabled.
   */
  @Override public boolean isEnabled(int position) {
    return getItemViewType(position) == TYPE_ORDER;
  }

  @Override public ViewHolder<?> onBindViewHolder(View view, int viewType) {

    ViewHolder<?> viewHolder = null;

    switch (viewType) {
      case TYPE_ORDER:
        viewHolder = new OrderViewHolder(view);
        break;

      case TYPE_CATEGORY:
        viewHolder = new CategoryViewHolder(view);
        break;

      case TYPE_SUMMARY:
        viewHolder = new SummaryViewHolder(view);
        break;
    }

    return viewHolder;
  }

  @Override public View onCreateView(LayoutInflater inflater, int viewType, ViewGroup container) {

    View view = null;

    switch (viewType) {
      case TYPE_ORDER:
        view = inflater.inflate(R.layout.layout_order_list_item, container, false);
        break;

      case TYPE_CATEGORY:
        view = inflater.inflate(R.layout.layout_category_list_item, container, false);
        break;

      case TYPE_SUMMARY:
        view = inflater.inflate(R.layout.layout_order_summary_list_item, container, false);
        break;
    }

    return view;
  }

  /**
   * 将数据分类添加
   * @param item 需要添加的数据
   */
  private void dispatchData(ShoppingCartItem item) {

    // Items without a SKU are dropped, as are SKU types other than card and coupon, so they never
    // appear in the list or in the totals.
    if (item != null && item.sku != null) {
      switch (item.sku.getSKUType()) {
        case SKU.SKU_TYPE_VIP_CARD: // 会员卡
          mCards.add(item);
          break;

        case SKU.SKU_TYPE_COUPON: // 优惠券
          mCoupons.add(item);
          break;
      }
    }
  }

  /**
   *计算会员卡和优惠券的总价格
   * @return 总价格
   */
  public BigDecimal computeAllTotal() {

    // Sums getPrice, the discounted price, over both sections; computeAllOriginalTotal below does
    // the same with getOriginalPrice.
    BigDecimal total = new BigDecimal(0);

    //total 优惠后的价格
    total = total.add(computeTotal(mCards));
    total = total.add(computeTotal(mCoupons));

    return total;
  }

  public BigDecimal computeAllOriginalTotal() {
    BigDecimal total = new BigDecimal(0);

    //total原价
    total = total.add(computeOriginalTotal(mCards));
    total = total.add(computeOriginalTotal(mCoupons));

    return total;
  }

  /**
   * 计算总价格
   * @param data 需要计算价格的数据
   * @return 原价的价格
   */
  private BigDecimal computeOriginalTotal(List<ShoppingCartItem> data) {

    BigDecimal total = new BigDecimal("0");

    for (ShoppingCartItem d : data) {
      total = total.add(d.getOriginalPrice());
    }

    return total;
  }

  /**
   * 计算折后总价
   * @param data 需要计算的数据
   * @return 折后价格
   */
  private BigDecimal computeTotal(List<ShoppingCartItem> data) {

    BigDecimal total = new BigDecimal("0");

    for (ShoppingCartItem d : data) {
      total = total.add(d.getPrice());
    }

    return total;
  }

  /**
   * Single-item form of addData: the item is sorted into a section and the list is refreshed, even
   * when the item was dropped.
   */
  public void addData(ShoppingCartItem data) {
    dispatchData(data);
    notifyDataSetChanged();
  }

  @Override public void addData(Collection<?> data) {
    if (data != null) {
      for (Object o : data) {
        if (o instanceof ShoppingCartItem) {
          dispatchData((ShoppingCartItem) o);
        }
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Replaces rather than appends: both sections are emptied before the new items are sorted in,
   * and a null collection just empties the list.
   */
  @Override public void setData(Collection<?> data) {
    mCards.clear();
    mCoupons.clear();
    addData(data);
  }

  /**
   * 为所有的商品项目应用价格操作
   * @param priceOperator 价格操作
   */
  public void applyPriceOperator(PriceOperator priceOperator) {
    applyPriceOperator(priceOperator, mCards);
    applyPriceOperator(priceOperator, mCoupons);
  }

  /**
   * Only items the operator matches receive it; the rest keep whatever operator they had. The list
   * refreshes once per call here, so the public form refreshes twice.
   */
  private void applyPriceOperator(PriceOperator priceOperator, List<ShoppingCartItem> items) {

    for (ShoppingCartItem item : items) {
      if (priceOperator.match(item.sku)) {
        item.operator = priceOperator;
      }
    }

    notifyDataSetChanged();
  }

  public void clear(){
    clear(mCards);
    clear(mCoupons);
  }

  private void clear(List<ShoppingCartItem> items){
    if(items.size() != 0){
      final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);

      for(ShoppingCartItem item :items){
        // One deletion broadcast per item is sent before the list is emptied, while the items are
        // still there to build it from. An empty list is skipped with no broadcast or refresh.
        manager.sendBroadcast(Broadcasts.makeCardShoppingCartItemDeletedBroadcast(item));
      }

      items.clear();

      notifyDataSetChanged();
    }
  }

  /**
   * Returns the section list itself, not a copy, so changing it alters the rows without a refresh.
   */
  public List<ShoppingCartItem> getCoupons(){
    return mCoupons;
  }

  public List<ShoppingCartItem> getCards(){
    return mCards;
  }

  /**
   * Header row: the root view itself is the TextView, and the item Pair holds a drawable id in
   * first and a string id in second, as built in getItem.
   */
  class CategoryViewHolder extends ViewHolder<Pair<Integer, Integer>> {

    @SuppressWarnings("WeakerAccess") TextView name;

    public CategoryViewHolder(View root) {
      name = (TextView) root;
    }

    @Override public void onConfigViews(int position, Pair<Integer, Integer> item, int type) {
      name.setText(item.second.intValue());
      name.setCompoundDrawablesWithIntrinsicBounds(item.first.intValue(), 0, 0, 0);
    }
  }

  class OrderViewHolder extends ViewHolder<Object> implements View.OnClickListener {

    @Bind(R.id.menu)  SlideMenu menu;
    @Bind(R.id.name) TextView name;
    @Bind(R.id.count) TextView count;
    @Bind(R.id.total) TextView total;
    @Bind(R.id.price) TextView price;
    @Bind(R.id.delete) Button delete;

    public OrderViewHolder(View root) {
      ButterKnife.bind(this, root);
    }

    @Override public void onConfigViews(int position, Object item, int type) {

      boolean noBenefit;

      ShoppingCartItem shoppingCartItem = ((ShoppingCartItem) item);

      // 没有价格操作或操作类型为 0 时按原价显示
      noBenefit = shoppingCartItem.operator == null ||
          shoppingCartItem.operator.getOperateType() == PriceOperator.TYPE_NO_OPERATE;

      name.setText(shoppingCartItem.sku.getName());
      // Names over 20 characters get the smaller size, 14 instead of 22, which setTextSize(float)
      // measures in scaled pixels.
      name.setTextSize(shoppingCartItem.sku.getName().length() > 20 ? 14 : 22);
      count.setText(String.format("x%d", shoppingCartItem.count));

      final BigDecimal skuPrice = shoppingCartItem.getPrice();

      if(skuPrice != null){
        // The unit price is the line price divided by count, rounded half up to a whole number: a
        // price of 250 for 3 gives 83.33, shown as 83. The total shows the line price itself, and
        // the benefit labels are used whenever an operator applies.
        price.setText(mContext.getString(noBenefit ?
            R.string.label_sku_price :
            R.string.label_sku_benefit_price,
            skuPrice.divide(new BigDecimal(shoppingCartItem.count), 0, BigDecimal.ROUND_HALF_UP)));
        total.setText(mContext.getString(noBenefit ?
            R.string.label_sku_total_price :
            R.string.label_sku_benefit_total_price,
            skuPrice));

        price.setVisibility(View.VISIBLE);
        total.setVisibility(View.VISIBLE);
      }else{
        price.setVisibility(View.GONE);
        total.setVisibility(View.GONE);
      }

      if (!noBenefit) {
        int drawableId = 0;

        // An operate type other than discount or benefit leaves drawableId at 0, which clears the
        // end drawable.
        switch (shoppingCartItem.operator.getOperateType()) {
          case PriceOperator.TYPE_DISCOUNT: // 折扣
            drawableId = R.drawable.ic_discount;
            break;
          case PriceOperator.TYPE_BENEFIT: // 优惠
            drawableId = R.drawable.ic_benefit;
            break;
        }

        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
      } else {
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }

      delete.setOnClickListener(this);

      // Closes the slide menu whenever the row is rebound, so a recycled row does not show the
      // previous item's open menu.
      menu.close(false);
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.delete:
          // Searches coupons only when the item was not found among the cards; the broadcast and
          // refresh happen only if the item was actually removed, so a repeated tap does nothing.
          if (mCards.remove(data) || mCoupons.remove(data)) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                Broadcasts.makeCardShoppingCartItemDeletedBroadcast((ShoppingCartItem) data));
            notifyDataSetChanged();
          }
          break;
      }
    }
  }

  class SummaryViewHolder extends ViewHolder<Object> {

    @SuppressWarnings("WeakerAccess") TextView summary;

    public SummaryViewHolder(View root) {
      summary = (TextView) root;
    }

    @Override public void onConfigViews(int position, Object item, int type) {
      // item is the section list returned by getItem, so each summary shows only its own section's
      // discounted total.
      summary.setText(mContext.getString(R.string.label_summary, computeTotal((List<ShoppingCartItem>) item)));
    }
  }
}
