/*
 * Multiplicative discount: the price is multiplied by the stored factor and rounded to whole
 * units.
 */
package com.welralor.welralor.model.operator;

import com.welralor.welralor.model.generic.PriceOperator;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;

//表示折扣优惠的优惠操作。
public class DiscountPriceOperator implements PriceOperator {
    private BigDecimal mDiscountAmount;
    private String mReason;

    public DiscountPriceOperator(double discount) {
        this(discount, null);
    }

    public DiscountPriceOperator(double discountAmount, String reason) {
        // String.valueOf keeps the factor as written, so 0.85 stays exactly 0.85.
        this.mDiscountAmount = new BigDecimal(String.valueOf(discountAmount));
        this.mReason = reason;
    }

    @Override
    public int getOperateType() {
        return PriceOperator.TYPE_DISCOUNT;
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
        // Rounds half up to scale 0, which drops any fraction: 0.9 × 25 = 22.5 becomes 23. A null
        // price gives zero.
        return price == null ? BigDecimal.ZERO : mDiscountAmount.multiply(price).setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public String getReason() {
        return this.mReason;
    }

    @Override
    public BigDecimal getOperateAmount() {
        // This is the factor itself, such as 0.85, not an amount of money.
        return mDiscountAmount;
    }
}
