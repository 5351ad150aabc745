/*
 * Sellable item whose kind is told apart by the SKU_TYPE_ codes. It carries a price, a limit, a
 * unit, a cargo price, a display colour and a time value. Both price and stock can be changed
 * through setters.
 */
package com.welralor.welralor.model.generic;

import java.io.Serializable;
import java.math.BigDecimal;

public interface SKU extends Serializable {
    int LIMIT_INFINITE = -1;

    int SKU_TYPE_VIP_CARD = 0;
    int SKU_TYPE_COUPON = 1;
    int SKU_TYPE_PRODUCT = 2;
    int SKU_TYPE_SERVICE = 3;
    int SKU_TYPE_BUNDLE = 4;
    int SKU_TYPE_CARD_PRODUCT = 5;
    int SKU_TYPE_CARD_SERVICE = 6;

    long getSKUId();
    String getName();
    int getSKUType();
    BigDecimal getPrice();
    int getLimit();
    String getUnit();
    BigDecimal getCargoPrice();

    void setPrice(BigDecimal price);

    int getStock();

    void setStock(int stock);

    int getTypeColor();

    float getTime();
}
