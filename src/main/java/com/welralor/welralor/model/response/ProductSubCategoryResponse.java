/*
 * Second level of the product tree: a subcategory read from "category_name", "category_id" and
 * "product", exposing its ProductResponse list as SKUs and having nothing beneath it.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.util.TransientCheckable;

import java.util.Collection;
import java.util.List;

public class ProductSubCategoryResponse extends TransientCheckable implements Category {
    @SerializedName("category_name")                                                   public String name;
    @SerializedName("category_id")                                                     public long id;
    @SerializedName("product")                                                         public List<ProductResponse> products;

    @Override
    public CharSequence getCategoryName() {
        return name;
    }

    @Override
    public long getCategoryId() {
        return id;
    }

    @Override
    public Collection<? extends Category> getSubCategories() {
        // Leaf level: returns null, not an empty collection, so tree code must null-check before
        // iterating.
        return null;
    }

    @Override
    public Collection<? extends SKU> getSKUs() {
        // Returns the parsed list itself, null when "product" is absent.
        return products;
    }
}
