/*
 * One service as an SKU, read from "id", "code", "name", "price" and "man_hour"; unlike
 * ProductResponse it has labour time but no stock, unit or separate cost price.
 */
package com.welralor.welralor.model.response;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;

public class ServiceResponse implements SKU {
    @SerializedName("id")                                         public long id;
    @SerializedName("code")                                       public String code;
    @SerializedName("name")                                       public String name;
    @SerializedName("price")                                      public BigDecimal price;
    @SerializedName("man_hour")                                   public float time;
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
        // Returns the same price field as getPrice, so setPrice changes both results.
        return price;
    }

    @Override
    public float getTime() {
        // The man-hours from "man_hour", a float that reads as 0 when the key is absent.
        return time;
    }

    @Override
    public int getTypeColor() {
        return Color.parseColor("#4a8d84");
    }

    @Override
    public int getSKUType() {
        return SKU_TYPE_SERVICE;
    }

    @Override
    public int getStock() {
        // A constant -1 marks that services carry no stock, mirroring the -1 time in
        // ProductResponse.
        return -1;
    }

    @Override
    public void setStock(int stock) {

    }

    @Override
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @Override
    public String getUnit() {
        // Services have no unit, so callers get null.
        return null;
    }

    @Override
    public int getLimit() {
        return LIMIT_INFINITE;
    }
}
