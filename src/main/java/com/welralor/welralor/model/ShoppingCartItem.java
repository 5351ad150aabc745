/*
 * Holds one cart line: an SKU with a count, an optional override unit price, an optional price
 * operator, a remark, workers and extras. getPrice rounds the unit price, multiplies it by count
 * and then applies the operator to the whole line. getOriginalPrice and getDiscount compare that
 * result with the plain SKU price times count.
 */
package com.welralor.welralor.model;

import com.welralor.welralor.model.generic.PriceOperator;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.model.generic.Worker;
import com.welralor.welralor.util.PriceUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class ShoppingCartItem implements Serializable {
    public SKU sku;
    public int count = 1;
    public BigDecimal price;
    public PriceOperator operator;
    public String remark;
    public List<Worker> workers;
    public HashMap<String, Object> extras;

    public BigDecimal getPrice() {

        BigDecimal totalPrice;
        // An override price takes precedence; the SKU's own price is used only when price is null.
        if (price != null)
            totalPrice = PriceUtils.roundingPrice(price).multiply(new BigDecimal(String.valueOf(count)));
        else
            totalPrice = PriceUtils.roundingPrice(sku.getPrice()).multiply(new BigDecimal(String.valueOf(count)));
        // The operator acts on the line total, not per unit: a benefit of 5 on 3 × 10 gives 25,
        // not 15.
        totalPrice = hasBenefit() ? operator.apply(totalPrice) : (totalPrice == null ? BigDecimal.ZERO : totalPrice);
        return PriceUtils.roundingPrice(totalPrice);
    }

    public BigDecimal getOriginalPrice() {
        // Reads only the SKU price and ignores the override, so getDiscount also counts an
        // override price as discount.
        BigDecimal price = sku.getPrice();
        return PriceUtils.roundingPrice(price == null ? BigDecimal.ZERO : price.multiply(new BigDecimal(String.valueOf(count))));
    }

    public boolean hasBenefit() {
        return operator != null;
    }

    /**
     * A null SKU price counts as free. compareTo ignores scale, so 0.00 is free as well as 0.
     */
    public boolean isFree() {
        return sku.getPrice() == null || BigDecimal.ZERO.compareTo(sku.getPrice()) == 0;
    }

    public BigDecimal getDiscount() {
        // Original total minus charged total, so it covers the operator's effect and any override
        // price.
        return PriceUtils.roundingPrice(getOriginalPrice().subtract(getPrice()));
    }

    public BigDecimal getDiscountAmount() {
        // Returns the operator's own parameter, such as a discount factor or a fixed amount, not
        // the money saved; getDiscount gives that.
        return operator != null ? operator.getOperateAmount() : BigDecimal.ZERO;
    }

    public int getDiscountType() {
        return operator == null ? PriceOperator.TYPE_NO_OPERATE : operator.getOperateType();
    }
}
