/*
 * Top level of a two-level product tree: each category holds ProductSubCategoryResponse children
 * under "sub_category", and those hold the products, so the Category view walks category to
 * subcategory to SKU.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.util.TransientCheckable;

import java.util.Collection;
import java.util.List;

public class ProductCategoryResponse extends TransientCheckable implements Category {
    @SerializedName("category_name")                                                   public String name;
    @SerializedName("category_id")                                                     public long id;
    @SerializedName("sub_category")                                                    public List<ProductSubCategoryResponse> subCategories;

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
        // Returns the parsed list itself, which is null when "sub_category" is absent.
        return subCategories;
    }

    /**
     * Products sit one level down, so this returns null rather than an empty collection; callers
     * must null-check and reach products through getSubCategories.
     */
    @Override
    public Collection<? extends SKU> getSKUs() {
        return null;
    }
}
