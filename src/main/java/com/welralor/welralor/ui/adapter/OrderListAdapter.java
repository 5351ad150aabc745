/*
 * Shows shopping cart items as a sectioned list. Each item is sorted by its SKU type into one of
 * five groups, and each non-empty group is laid out as a coloured header row, then its item rows,
 * then a row that sums the group's prices. getCount and getItem map a flat list position onto the
 * groups in a fixed order (VIP card, coupon, service, product, bundle), and getItemViewType reads
 * the kind of row from the object getItem returns. The five group lists are the adapter's only
 * state, and the methods that change them also notify the list. clear and row deletion also send a
 * local deleted broadcast for each removed item.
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

public class OrderListAdapter extends AbstractBaseAdapter<Object> {

    /**
     * These values index the three layouts and holders, so they must stay within 0 to
     * getViewTypeCount() - 1 as Android requires of view types.
     */
    private static final int TYPE_ORDER = 0;

    private static final int TYPE_CATEGORY = 1;

    private static final int TYPE_SUMMARY = 2;

    /**
     * Filled only by dispatchData. Each list also serves as the summary row's item for its group,
     * which is how getItemViewType recognises summary rows.
     */
    private ArrayList<ShoppingCartItem> mVIPCard = new ArrayList<>();
    private ArrayList<ShoppingCartItem> mCoupon = new ArrayList<>();
    private ArrayList<ShoppingCartItem> mService = new ArrayList<>();
    private ArrayList<ShoppingCartItem> mProduct = new ArrayList<>();
    private ArrayList<ShoppingCartItem> mBundle = new ArrayList<>();

    @Override
    public int getCount() {
        int vip = mVIPCard.size();
        int coupon = mCoupon.size();
        int service = mService.size();
        int product = mProduct.size();
        int bundle = mBundle.size();

        // Each non-empty group adds a category header and a summary row
        int count = 0;
        // Example: 2 VIP items, 1 service item and the rest empty give (2 + 2) + (1 + 2) = 7 rows.
        count += vip == 0 ? 0 : vip + 2;
        count += coupon == 0 ? 0 : coupon + 2;
        count += service == 0 ? 0 : service + 2;
        count += product == 0 ? 0 : product + 2;
        count += bundle == 0 ? 0 : bundle + 2;
        return count;
    }

    @Override
    public Object getItem(int position) {
        int vip = mVIPCard.size();
        int coupon = mCoupon.size();
        int service = mService.size();
        int product = mProduct.size();
        int bundle = mBundle.size();

        // Each group takes offset = size + 2 positions: header at 0, items at 1..size, summary at
        // size + 1. A position past the group is shifted down by offset and the next group is
        // tried. Example with 2 VIP and 1 service item: 3 returns the mVIPCard list, and 5 becomes
        // 5 - 4 = 1, which is mService.get(0).
        if (vip > 0) {
            int offset = vip + 2;
            if (position < offset) {
                return position == 0 ? Pair.create(R.drawable.order_category_indicator_blue,
                        R.string.label_vip_card) : (vip + 1 == position ? mVIPCard :
                        mVIPCard.get(position - 1));
            }
            position -= offset;
        }
        if (coupon > 0) {
            int offset = coupon + 2;
            if (position < offset) {
                return position == 0 ? Pair.create(R.drawable.order_category_indicator_orange,
                        R.string.label_coupon) : (coupon + 1 == position ? mCoupon :
                        mCoupon.get(position - 1));
            }
            position -= offset;
        }
        if (service > 0) {
            int offset = service + 2;
            if (position < offset) {
                return position == 0 ? Pair.create(R.drawable.order_category_indicator_green,
                        R.string.label_service) : (service + 1 == position ? mService :
                        mService.get(position - 1));
            }
            position -= offset;
        }
        if (product > 0) {
            int offset = product + 2;
            if (position < offset) {
                return position == 0 ? Pair.create(R.drawable.order_category_indicator_yellow,
                        R.string.label_product) : (product + 1 == position ? mProduct :
                        mProduct.get(position - 1));
            }
            position -= offset;
        }
        if (bundle > 0) {
            int offset = bundle + 2;
            if (position < offset) {
                return position == 0 ? Pair.create(R.drawable.order_category_indicator_purple,
                        R.string.label_material) : (bundle + 1 == position ? mBundle :
                        mBundle.get(position - 1));
            }
            position -= offset;
        }
        // Only reached when position is past every group's rows, and it passes along the already
        // reduced position.
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Headers are Pairs and summaries are the group ArrayLists themselves, so anything else is
        // a cart item. This calls getItem on every lookup.
        return item instanceof Pair ? TYPE_CATEGORY : item instanceof ArrayList ? TYPE_SUMMARY :
                TYPE_ORDER;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public List<Object> onLoadData() {
        return null;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only item rows react to clicks. Header and summary rows are disabled.
        return getItemViewType(position) == TYPE_ORDER;
    }

    @Override
    public ViewHolder<?> onBindViewHolder(View view, int type) {
        ViewHolder viewHolder = null;
        // The type comes from getItemViewType. An unknown type leaves the holder null.
        switch (type) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, int type, ViewGroup parent) {
        View view = null;
        switch (type) {
            case TYPE_ORDER:
                view = inflater.inflate(R.layout.layout_order_list_item, parent, false);
                break;
            case TYPE_CATEGORY:
                view = inflater.inflate(R.layout.layout_category_list_item, parent, false);
                break;
            case TYPE_SUMMARY:
                view = inflater.inflate(R.layout.layout_order_summary_list_item, parent, false);
        }
        return view;
    }

    /**
     * Items that are null or have a null sku are dropped, and so are SKU types not listed here.
     * This keeps every stored item's sku non-null.
     */
    private void dispatchData(ShoppingCartItem item) {
        if (item != null && item.sku != null) {
            switch (item.sku.getSKUType()) {
                case SKU.SKU_TYPE_COUPON:
                    mCoupon.add(item);
                    break;
                case SKU.SKU_TYPE_VIP_CARD:
                // Card product and card service SKUs share the VIP card group and its header.
                case SKU.SKU_TYPE_CARD_PRODUCT:
                case SKU.SKU_TYPE_CARD_SERVICE:
                    mVIPCard.add(item);
                    break;
                case SKU.SKU_TYPE_PRODUCT:
                    mProduct.add(item);
                    break;
                case SKU.SKU_TYPE_SERVICE:
                    mService.add(item);
                    break;
                case SKU.SKU_TYPE_BUNDLE:
                    mBundle.add(item);

                    break;
            }
        }
    }

    /**
     * Sums each group's current prices, so an empty group adds zero and any price operators
     * already applied are included.
     */
    public BigDecimal computeAllTotal() {
        BigDecimal totalAll = new BigDecimal(0);
        totalAll = totalAll.add(computeTotal(mVIPCard));
        totalAll = totalAll.add(computeTotal(mCoupon));
        totalAll = totalAll.add(computeTotal(mService));
        totalAll = totalAll.add(computeTotal(mProduct));
        totalAll = totalAll.add(computeTotal(mBundle));
        return totalAll;
    }

    /**
     * Same as computeAllTotal but uses each item's original price instead of its current price.
     */
    public BigDecimal computeAllOriginalTotal() {
        BigDecimal totalAll = new BigDecimal(0);
        totalAll = totalAll.add(computeOriginalTotal(mVIPCard));
        totalAll = totalAll.add(computeOriginalTotal(mCoupon));
        totalAll = totalAll.add(computeOriginalTotal(mService));
        totalAll = totalAll.add(computeOriginalTotal(mProduct));
        totalAll = totalAll.add(computeOriginalTotal(mBundle));
        return totalAll;
    }

    private BigDecimal computeOriginalTotal(List<ShoppingCartItem> data) {
        BigDecimal totalPrice = new BigDecimal("0");
        for (ShoppingCartItem item : data) {
            totalPrice = totalPrice.add(item.getOriginalPrice());
        }
        return totalPrice;
    }

    /**
     * Also used by SummaryViewHolder for the single group passed as its row item.
     */
    private BigDecimal computeTotal(List<ShoppingCartItem> data) {
        BigDecimal totalPrice = new BigDecimal("0");
        for (ShoppingCartItem item : data) {
            totalPrice = totalPrice.add(item.getPrice());
        }
        return totalPrice;
    }

    /**
     * A null item or an unsupported type adds nothing, yet the list is still notified.
     */
    public void addData(ShoppingCartItem data) {
        dispatchData(data);
        notifyDataSetChanged();
    }

    @Override
    public void addData(Collection<?> data) {
        // A null collection is allowed, and entries that are not ShoppingCartItem are skipped.
        // There is one notification after all entries are handled.
        if (data != null) {
            for (Object item : data) {
                if (item instanceof ShoppingCartItem) {
                    dispatchData((ShoppingCartItem) item);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Empties the groups without the deleted broadcasts that clear() sends, then refills them from
     * data.
     */
    @Override
    public void setData(Collection<?> data) {
        mVIPCard.clear();
        mCoupon.clear();
        mService.clear();
        mProduct.clear();
        mBundle.clear();
        addData(data);
    }

    /**
     * Order matters only for the notifications: each group pass notifies, so one call refreshes
     * the list five times.
     */
    public void applyPriceOperator(PriceOperator priceOperator) {
        applyPriceOperator(priceOperator, mVIPCard);
        applyPriceOperator(priceOperator, mProduct);
        applyPriceOperator(priceOperator, mService);
        applyPriceOperator(priceOperator, mCoupon);
        applyPriceOperator(priceOperator, mBundle);
    }

    private void applyPriceOperator(PriceOperator priceOperator, List<ShoppingCartItem> items) {
        for (ShoppingCartItem item : items) {
            // Matching items get this operator in place of any earlier one. Non-matching items
            // keep whatever operator they had.
            if (priceOperator.match(item.sku)) {
                item.operator = priceOperator;
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        clear(mVIPCard);
        clear(mProduct);
        clear(mService);
        clear(mCoupon);
        clear(mBundle);
    }

    /**
     * Empty groups are skipped entirely, so clearing an empty adapter sends no broadcast and no
     * notification.
     */
    private void clear(List<ShoppingCartItem> items) {
        if (items.size() != 0) {
            // One deleted broadcast goes out per item before the list is emptied, so receivers see
            // every removed item.
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
            for (ShoppingCartItem item : items) {
                broadcastManager.sendBroadcast(Broadcasts
                        .makeShoppingCartItemDeletedBroadcast(item));
            }
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Collects every item whose SKU has both this type and this id. Results come in service,
     * product, bundle, VIP card, coupon order, and the list is empty when nothing matches.
     */
    public List<ShoppingCartItem> findShoppingCartItemBySKU(long id, int type) {
        List<ShoppingCartItem> data = new ArrayList<>();
        findShoppingCartItemBySKU(id, type, mService, data);
        findShoppingCartItemBySKU(id, type, mProduct, data);
        findShoppingCartItemBySKU(id, type, mBundle, data);
        findShoppingCartItemBySKU(id, type, mVIPCard, data);
        findShoppingCartItemBySKU(id, type, mCoupon, data);
        return data;
    }

    private void findShoppingCartItemBySKU(long id, int type, List<ShoppingCartItem> items,
                                           List<ShoppingCartItem> out) {
        for (ShoppingCartItem item : items) {
            // Reading item.sku without a null check relies on dispatchData storing only items with
            // an sku.
            if (item.sku.getSKUType() == type && id == item.sku.getSKUId()) {
                out.add(item);
            }
        }
    }

    /**
     * Each getter returns the backing group list itself, so changes made through it alter the
     * adapter's rows, which are redrawn on the next notification.
     */
    public List<ShoppingCartItem> getServices() {
        return mService;
    }

    public List<ShoppingCartItem> getProducts() {
        return mProduct;
    }

    public List<ShoppingCartItem> getBundles() {
        return mBundle;
    }

    public List<ShoppingCartItem> getVIPCards() {
        return mVIPCard;
    }

    public List<ShoppingCartItem> getCoupons() {
        return mCoupon;
    }

    /**
     * Item row holding a slide menu that reveals a delete button. Its fields are filled by
     * ButterKnife in the constructor.
     */
    class OrderViewHolder extends ViewHolder<Object> implements View.OnClickListener {
        @Bind(R.id.menu)
        SlideMenu menu;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.total)
        TextView total;
        @Bind(R.id.delete)
        Button delete;

        public OrderViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

        @Override
        public void onConfigViews(int position, Object item, int type) {
            ShoppingCartItem shoppingCartItem = (ShoppingCartItem) item;
            // An operator of the no-operate type counts the same as no operator, and it selects
            // the plain price labels and no icon.
            boolean noBenefit = shoppingCartItem.operator == null || shoppingCartItem.operator
                    .getOperateType() == PriceOperator.TYPE_NO_OPERATE;

            name.setText(shoppingCartItem.sku.getName());
            // Names longer than 20 characters use size 14 instead of 22 so they fit on the row.
            name.setTextSize(shoppingCartItem.sku.getName().length() > 20 ? 14 : 22);

            count.setText(String.format("x%d", shoppingCartItem.count));

            BigDecimal skuPrice = shoppingCartItem.getPrice();

            if (skuPrice != null) {
                // getPrice is the line total, so the unit price is total / count rounded half up
                // to 0 decimals. For example, 100 for 3 items shows 33. count must be non-zero,
                // since BigDecimal division by zero throws.
                price.setText(mContext.getString(noBenefit ? R.string.label_sku_price : R.string
                                .label_sku_benefit_price,
                        skuPrice.divide(new BigDecimal(shoppingCartItem.count), 0, BigDecimal
                                .ROUND_HALF_UP)
                ));
                total.setText(mContext.getString(noBenefit ? R.string.label_sku_total_price : R
                                .string.label_sku_benefit_total_price,
                        skuPrice));
                price.setVisibility(View.VISIBLE);
                total.setVisibility(View.VISIBLE);
            } else {
                // With no price, both price views are hidden instead of showing stale text from a
                // recycled row.
                price.setVisibility(View.GONE);
                total.setVisibility(View.GONE);
            }

            if (!noBenefit) {
                int drawableId = 0;
                // Discount and card discount share one icon. Other operator types leave drawableId
                // at 0, which shows no icon.
                switch (shoppingCartItem.operator.getOperateType()) {
                    case PriceOperator.TYPE_DISCOUNT:
                    case PriceOperator.TYPE_CARD_DISCOUNT:
                        drawableId = R.drawable.ic_discount;
                        break;
                    case PriceOperator.TYPE_BENEFIT:
                        drawableId = R.drawable.ic_benefit;
                        break;
                }
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
            } else {
                // Rows are recycled, so the icon must be cleared explicitly when this item has no
                // benefit.
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            delete.setOnClickListener(this);
            // Closes a slide menu that a recycled row may have left open.
            menu.close(false);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete:
                    // The || stops at the first group that held the item. The broadcast and
                    // refresh happen only when something was actually removed, so a repeated click
                    // does nothing.
                    if (mVIPCard.remove(data) || mCoupon.remove(data) || mService.remove(data) ||
                            mProduct.remove(data) || mBundle.remove(data)) {
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(Broadcasts
                                .makeShoppingCartItemDeletedBroadcast((ShoppingCartItem) data));
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * The header row's root view is itself the TextView. The Pair holds the indicator drawable id
     * (first) and the label string id (second).
     */
    class CategoryViewHolder extends ViewHolder<Pair<Integer, Integer>> {
        TextView name;

        public CategoryViewHolder(View root) {
            name = (TextView) root;
        }

        @Override
        public void onConfigViews(int position, Pair<Integer, Integer> item, int type) {
            name.setText(item.second);
            name.setCompoundDrawablesWithIntrinsicBounds(item.first, 0, 0, 0);
        }
    }


    class SummaryViewHolder extends ViewHolder<Object> {
        TextView summary;

        public SummaryViewHolder(View root) {
            summary = (TextView) root;
        }

        @Override
        public void onConfigViews(int position, Object item, int type) {
            // The item is the group list returned by getItem for a summary position, and the row
            // shows the sum of that group's current prices.
            summary.setText(mContext.getString(R.string.label_summary, computeTotal((List<ShoppingCartItem>) item)));
        }

    }
}
