/*
 * A VIP card that serves both as a Category whose SKUs are its benefit entries and as a
 * CharSequence of its name. It is read from "card_*" keys plus "detail", with TYPE_BUNDLE and
 * TYPE_PREPAID as the named values for type.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.Category;
import com.welralor.welralor.model.generic.SKU;
import com.welralor.welralor.util.TransientCheckable;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public class VIPCardResponse extends TransientCheckable implements Category,CharSequence {
    public static final int TYPE_BUNDLE = 1;
    public static final int TYPE_PREPAID = 2;

    @SerializedName("card_id")                                                                      public long id;
    @SerializedName("card_name")                                                                    public String name;
    /**
     * exist holds the remaining amount from "card_amount_remain" and total the full amount from
     * "card_amount_total".
     */
    @SerializedName("card_amount_remain")                                                           public BigDecimal exist;
    @SerializedName("card_amount_total")                                                            public BigDecimal total;
    @SerializedName("is_valid")                                                                     public boolean isValid;
    @SerializedName("card_type")                                                                    public int type;
    @SerializedName("detail")                                                                       public List<BenefitResponse> deals;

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
        // A card has no subcategories, so this returns null rather than an empty collection.
        return null;
    }

    @Override
    public Collection<? extends SKU> getSKUs() {
        // Returning the BenefitResponse list as SKUs compiles only because BenefitResponse is an
        // SKU; the list is returned as parsed, null when "detail" is absent.
        return deals;
    }

    @Override
    public int length() {
        // A null name behaves as an empty sequence with length 0.
        return name == null ? 0 :name.length();
    }

    @Override
    public char charAt(int index) {
        // With a null name any index returns char 0 rather than throwing.
        return name == null ? 0 :name.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return name == null ?null:name.subSequence(start, end);
    }

    @Override
    public String toString() {
        // Returns null when no name was parsed.
        return name;
    }
}
