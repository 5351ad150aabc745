/*
 * A single-level service category: name and id plus its ServiceResponse list under "service",
 * which the Category view exposes as SKUs with no subcategories beneath.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.util.TransientCheckable;

import java.util.Collection;
import java.util.List;

public class ServiceCategoryResponse extends TransientCheckable implements Category {
    @SerializedName("category_name")                                                   public String name;
    @SerializedName("category_id")                                                     public long id;
    @SerializedName("service")                                                         public List<ServiceResponse> services;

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
        // Returns null, not an empty collection, so tree code must null-check before iterating.
        return null;
    }

    @Override
    public Collection<? extends SKU> getSKUs() {
        // Returns the parsed list itself, null when "service" is absent.
        return services;
    }
}
