/*
 * Computes its price exactly like DiscountPriceOperator but reports TYPE_CARD_DISCOUNT, so callers
 * can tell it apart from a plain discount.
 */
package com.welralor.welralor.model.operator;

import com.welralor.welralor.model.generic.PriceOperator;

public class CardDiscountOperator extends DiscountPriceOperator {
    public CardDiscountOperator(double discount) {
        super(discount);
    }

    public CardDiscountOperator(double discountAmount, String reason) {
        super(discountAmount, reason);
    }

    @Override
    public int getOperateType() {
        return PriceOperator.TYPE_CARD_DISCOUNT;
    }
}
