/*
 * Pricing rule that rewrites an SKU's price or a given price; the TYPE_ codes tell rules apart,
 * and getOperateAmount returns the rule's own parameter.
 */
package com.welralor.welralor.model.generic;

import java.io.Serializable;
import java.math.BigDecimal;

public interface PriceOperator extends Serializable {
    int TYPE_NO_OPERATE = 0;
    int TYPE_DISCOUNT = 1;
    int TYPE_BENEFIT = 2;
    int TYPE_CARD_DISCOUNT = 3;

    int getOperateType();
    boolean match(SKU sku);
    BigDecimal apply(SKU sku);
    BigDecimal apply(BigDecimal price);
    String getReason();
    BigDecimal getOperateAmount();
}
