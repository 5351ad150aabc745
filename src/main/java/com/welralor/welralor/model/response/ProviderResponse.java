/*
 * A supplier read from "provider_*" keys that also acts as a CharSequence of its name, so it can
 * be passed wherever text is expected; each CharSequence method delegates to name.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;

public class ProviderResponse implements CharSequence {
    @SerializedName("provider_id")  public long id;
    @SerializedName("provider_name")public String name;
    @SerializedName("provider_phone")public String phone;
    @SerializedName("contact")      public String contact;

    @Override
    public int length() {
        // A null name behaves as an empty sequence with length 0.
        return this.name == null ? 0 : this.name.length();
    }

    @Override
    public char charAt(int index) {
        // With a null name any index returns char 0 instead of throwing; otherwise String rules
        // apply, e.g. name "Acme" gives 'c' at index 1.
        return this.name == null ? 0 : this.name.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return this.name == null ?null : this.name.subSequence(start, end);
    }

    @Override
    public String toString() {
        // Returns null when no name was parsed.
        return this.name;
    }
}
