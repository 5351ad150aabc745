/*
 * Card benefit read by Gson and used both as a price rule and as a selectable item. As a price
 * rule, match decides whether a SKU is covered, and only benefits of type "discount" with a list
 * can match, by id and by product or service kind. apply then rewrites the SKU's price by
 * discountType, multiplying for a rate or subtracting a fixed amount, and getOperateAmount reports
 * that figure. As an item, the SKU methods give id, name, remaining quantity and a SKU type
 * derived from the type string, with no price of its own.
 */
package com.welralor.welralor.model.response;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.PriceOperator;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;
import java.util.List;

/**
 * {
 *   "id":19,
 *   "name":"一次性专享",
 *   "type":"discount",
 *   "discount_type":2,
 *   "discount":"10.00",
 *   "total_quantity":-1,
 *   "remain_quantity":-1,
 *   "list":[
 *   {
 *       "id":1,
 *       "type":"product"
 *   },
 *   {
 *       "id":2,
 *       "type":"product"
 *   },
 *   {
 *       "id":3,
 *       "type":"service"
 *   }
 *   ]
 * }
 * */
public class BenefitResponse implements PriceOperator, SKU {

    /**
     * Values of the type field; BENEFIT_TYPE_PRODUCT and BENEFIT_TYPE_SERVICE are also what match
     * expects in each list entry's type.
     */
    public static final String BENEFIT_TYPE_DISCOUNT = "discount";

    public static final String BENEFIT_TYPE_BENEFIT = "benefit";

    public static final String BENEFIT_TYPE_PRODUCT = "product";

    public static final String BENEFIT_TYPE_SERVICE = "service";

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    /**
     * Chooses how apply uses discount, compared with the inherited TYPE_ constants.
     */
    @SerializedName("discount_type")
    public int discountType;

    @SerializedName("discount")
    public BigDecimal discount;

    @SerializedName("total_quantity")
    public int totalCount;

    /**
     * Backs getStock and setStock, so setStock overwrites the parsed remain_quantity.
     */
    @SerializedName("remain_quantity")
    public int count;

    /**
     * 适用的产品或服务
     * */
    @SerializedName("list")
    public List<BenefitMatchResponse> matches;

    /**
     * True only when this benefit is a discount, its list has an entry with the SKU's id, and that
     * entry's type agrees with the SKU's product or service kind.
     */
    @Override
    public boolean match(SKU sku) {
        boolean flag = false;
        // Any type other than "discount", or a null list, leaves the result false.
        if (BENEFIT_TYPE_DISCOUNT.equals(type) && matches != null) {
            for (BenefitMatchResponse match : matches) {
                // only the first entry with the same id decides
                if (match.id == sku.getSKUId()) {
                    // Example: a product SKU with id 3 against the entry {id 3, type service}
                    // gives false, and the scan still ends there.
                    if ((sku.getSKUType() == SKU_TYPE_PRODUCT && BENEFIT_TYPE_PRODUCT.equals(match.type)) ||
                            (sku.getSKUType() == SKU_TYPE_SERVICE && BENEFIT_TYPE_SERVICE.equals(match.type))) {
                        flag = true;
                    }
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * An unmatched SKU, or a match with no discount, returns the SKU's own price unchanged, which
     * may be null.
     */
    @Override
    public BigDecimal apply(SKU sku) {
        if (match(sku)) {
            if (discount != null) {
                return apply(sku.getPrice());
            }
        }
        return sku.getPrice();
    }

    /**
     * Worked with discount 10.00 and price 50: a TYPE_DISCOUNT benefit gives 10.00 × 50 = 500.00,
     * a TYPE_BENEFIT one gives 50 − 10.00 = 40.00, and any other discountType returns 50 as is. A
     * null price or a null discount returns zero instead.
     */
    @Override
    public BigDecimal apply(BigDecimal price) {
        if (price != null && discount != null) {
            BigDecimal result = price;
            if (discount != null) {
                switch (discountType) {
                    case TYPE_DISCOUNT:
                        result = discount.multiply(price);
                        break;
                    case TYPE_BENEFIT:
                        result = price.subtract(discount);
                        break;
                }
            }
            return result;
        } else {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public int getOperateType() {
        return TYPE_CARD_DISCOUNT;
    }

    /**
     * A null discount, or a discountType outside the three handled constants, yields null rather
     * than zero.
     */
    @Override
    public BigDecimal getOperateAmount() {
        if (discount != null) {
            switch (discountType) {
                case TYPE_NO_OPERATE:
                    return BigDecimal.ZERO;
                case TYPE_DISCOUNT:
                case TYPE_BENEFIT:
                    return discount;
            }
        }
        return null;
    }

    @Override
    public long getSKUId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Benefits carry no price of their own: the price getters return null and setPrice ignores its
     * argument.
     */
    @Override
    public BigDecimal getPrice() {
        return null;
    }

    @Override
    public BigDecimal getCargoPrice() {
        return null;
    }

    @Override
    public void setPrice(BigDecimal price) { }

    @Override
    public float getTime() {
        return 0;
    }

    /**
     * Discount and benefit types share one color; service and any unlisted type share another.
     */
    @Override
    public int getTypeColor() {
        switch (type) {
            case BENEFIT_TYPE_DISCOUNT:
            case BENEFIT_TYPE_BENEFIT:
                return Color.parseColor("#4c4e77");
            case BENEFIT_TYPE_PRODUCT:
                return Color.parseColor("#62889d");
            case BENEFIT_TYPE_SERVICE:
            default:
                return Color.parseColor("#4a8d84");
        }
    }

    /**
     * Only "product" and "service" map to card SKU types; "discount", "benefit" and anything else
     * give 0.
     */
    @Override
    public int getSKUType() {
        return (BENEFIT_TYPE_PRODUCT.equals(type) ? SKU_TYPE_CARD_PRODUCT :
                (BENEFIT_TYPE_SERVICE.equals(type) ? SKU_TYPE_CARD_SERVICE : 0));
    }

    @Override
    public int getStock() {
        return count;
    }

    @Override
    public void setStock(int stock) {
        this.count = stock;
    }

    @Override
    public String getUnit() {
        return null;
    }

    /**
     * Reports a limit of 1 for a "discount" benefit and LIMIT_INFINITE for every other type.
     */
    @Override
    public int getLimit() {
        return BENEFIT_TYPE_DISCOUNT.equals(type) ? 1 : LIMIT_INFINITE;
    }

}
