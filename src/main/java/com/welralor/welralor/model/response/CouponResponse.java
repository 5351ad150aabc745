/*
 * Coupon read by Gson and shown as a SKU. Its id, name and type each accept one of two JSON keys,
 * so one class reads replies that use coupon_id or id, coupon_name or name, and type or card_type.
 * It has no price, and its stock is a local counter starting at 1 that setStock changes.
 */
package com.welralor.welralor.model.response;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;

public class CouponResponse implements SKU {

    /**
     * Gson writes the value key and accepts the alternate too when reading; if both appear, the
     * last one read wins.
     */
    @SerializedName(alternate = "id", value = "coupon_id")
    public long id;

    @SerializedName(alternate = "name", value = "coupon_name")
    public String name;

    @SerializedName(alternate = "card_type", value = "type")
    public String type;

    @SerializedName("validaty")
    public String validateTime;

    @SerializedName("validaty_int")
    public int validateCount;

    @SerializedName("time_start")
    public long startTime;

    @SerializedName("time_end")
    public long endTime;

    /**
     * 自己用
     * */
    public int stock = 1;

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
        return null;
    }

    @Override
    public BigDecimal getCargoPrice() {
        return null;
    }

    @Override
    public void setPrice(BigDecimal price) { }

    @Override
    public String getUnit() {
        return null;
    }

    /**
     * Returns -1, where CardResponse and BenefitResponse return 0.
     */
    @Override
    public float getTime() {
        return -1;
    }

    @Override
    public int getTypeColor() {
        return Color.parseColor("#4c3f51");
    }

    @Override
    public int getSKUType() {
        return SKU_TYPE_COUPON;
    }

    @Override
    public int getStock() {
        return stock;
    }

    @Override
    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public int getLimit() {
        return LIMIT_INFINITE;
    }

}
