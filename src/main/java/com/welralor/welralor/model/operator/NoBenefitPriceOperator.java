/*
 * Identity rule: returns the price unchanged, or zero for null, and reports TYPE_NO_OPERATE with a
 * zero amount. ShoppingCartItem.hasBenefit still returns true when this operator is set, because
 * it checks only for non-null.
 */
package com.welralor.welralor.model.operator;

import com.welralor.welralor.model.generic.PriceOperator;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;

//表示无优惠的优惠操作。
public class NoBenefitPriceOperator implements PriceOperator {
    /**
     * Private, so instances come only from instance().
     */
    private NoBenefitPriceOperator() {}

    @Override
    public int getOperateType() {
        return PriceOperator.TYPE_NO_OPERATE;
    }

    @Override
    public boolean match(SKU sku) {
        return sku.getPrice() != null;
    }

    @Override
    public BigDecimal apply(SKU sku) {
        return apply(sku.getPrice());
    }

    @Override
    public BigDecimal apply(BigDecimal price) {
        return price == null ? BigDecimal.ZERO : price;
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public BigDecimal getOperateAmount() {
        return BigDecimal.ZERO;
    }

    /**
     * Returns a new object on every call; the class holds no state, so any two instances behave
     * the same.
     */
    public static NoBenefitPriceOperator instance() {
        return new NoBenefitPriceOperator();
    }
}
