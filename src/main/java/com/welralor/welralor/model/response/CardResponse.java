/*
 * Card offered for sale, read by Gson and exposed as a SKU so it can be listed beside other items.
 * getPrice and getCargoPrice both return the zx_price value, which setPrice overwrites, while the
 * JSON "price" key goes to amount. Stock is always reported as 0 and setStock does nothing.
 */
package com.welralor.welralor.model.response;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;

public class CardResponse implements SKU {

    /**
     * 套餐卡
     * */
    public static final int CARD_TYPE_BUNDLE = 1;

    /**
     * 储值卡
     * */
    public static final int CARD_TYPE_PREPAID = 2;

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("zx_price")
    public BigDecimal price;

    @SerializedName("price")
    public BigDecimal amount;

    /**
     * validaty and validaty_int are read as given, one as text and one as a number.
     */
    @SerializedName("validaty")
    public String validateTime;

    @SerializedName("validaty_int")
    public int validateCount;

    /**
     * Holds one of the CARD_TYPE_ values; getSKUType returns SKU_TYPE_VIP_CARD whatever this
     * holds.
     */
    @SerializedName("card_type")
    public int cardType;

    @Override
    public long getSKUId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public BigDecimal getCargoPrice() {
        return price;
    }

    @Override
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @Override
    public String getUnit() {
        return null;
    }

    @Override
    public float getTime() {
        return 0;
    }

    /**
     * Every card gets the same fixed color, regardless of cardType.
     */
    @Override
    public int getTypeColor() {
        return Color.parseColor("#518b97");
    }

    @Override
    public int getSKUType() {
        return SKU_TYPE_VIP_CARD;
    }

    @Override
    public int getStock() {
        return 0;
    }

    @Override
    public void setStock(int stock) {

    }

    /**
     * Cards carry no purchase limit.
     */
    @Override
    public int getLimit() {
        return LIMIT_INFINITE;
    }

}
