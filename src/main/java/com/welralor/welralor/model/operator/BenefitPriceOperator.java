/*
 * Fixed-amount reduction: subtracts the stored amount from a price and clamps the result at zero.
 * A null price is passed through unchanged as null.
 */
package com.welralor.welralor.model.operator;

import com.welralor.welralor.model.generic.PriceOperator;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;

public class BenefitPriceOperator implements PriceOperator {
    private BigDecimal mBenefitAmount;
    private String mReason;

    public BenefitPriceOperator(double benefitAmount) {
        this(benefitAmount, null);
    }

    public BenefitPriceOperator(double benefitAmount, String reason) {
        // Going through String.valueOf keeps the decimal as written, so 5.1 becomes exactly 5.1
        // and not the double's binary expansion.
        this.mBenefitAmount = new BigDecimal(String.valueOf(benefitAmount));
        this.mReason = reason;
    }

    @Override
    public int getOperateType() {
        return PriceOperator.TYPE_BENEFIT;
    }

    @Override
    public boolean match(SKU sku) {
        // The only requirement is a non-null price; free items also match.
        return sku.getPrice() != null;
    }

    @Override
    public BigDecimal apply(SKU sku) {
        return apply(sku.getPrice());
    }

    @Override
    public BigDecimal apply(BigDecimal price) {
        // Example: price 3 with benefit 5 gives −2, which is clamped to 0. A null price returns
        // null, unlike the discount operators, which return zero.
        return price != null ? price.subtract(mBenefitAmount).max(BigDecimal.ZERO): price;
    }

    @Override
    public String getReason() {
        return this.mReason;
    }

    @Override
    public BigDecimal getOperateAmount() {
        return mBenefitAmount;
    }
}
