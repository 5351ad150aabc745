/*
 * One product as an SKU, read from keys such as "price", "average_amount" and "product_storage";
 * the SKU methods mostly return these fields, while time, colour, type and limit are fixed values
 * marking it as a product rather than a service.
 */
package com.welralor.welralor.model.response;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.SKU;

import java.math.BigDecimal;

public class ProductResponse implements SKU {
    @SerializedName("id")                                         public long id;
    @SerializedName("name")                                       public String name;
    @SerializedName("code")                                       public String code;
    @SerializedName("price")                                      public BigDecimal price;
    /**
     * Filled from "average_amount" and returned by getCargoPrice, kept apart from the selling
     * price.
     */
    @SerializedName("average_amount")                             public BigDecimal cargoPrice;
    @SerializedName("unit")                                       public String unit;
    @SerializedName("product_storage")                            public int stock;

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
        return cargoPrice;
    }

    @Override
    public float getTime() {
        // Products carry no labour time, so a constant -1 is reported where ServiceResponse
        // returns its man-hours.
        return -1F;
    }

    @Override
    public int getTypeColor() {
        // Parses the hex string into an ARGB int on each call; ServiceResponse uses a different
        // string, so the two SKU types get different colours.
        return Color.parseColor("#62889d");
    }

    @Override
    public int getSKUType() {
        return SKU_TYPE_PRODUCT;
    }

    @Override
    public int getStock() {
        return stock;
    }

    @Override
    public void setStock(int stock) {

    }

    @Override
    public void setPrice(BigDecimal price) {
        // Replaces only price; getCargoPrice still returns the separate cargoPrice field.
        this.price = price;
    }

    @Override
    public String getUnit() {
        return this.unit;
    }

    @Override
    public int getLimit() {
        return LIMIT_INFINITE;
    }
}
