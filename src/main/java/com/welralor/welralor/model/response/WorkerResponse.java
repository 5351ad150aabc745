/*
 * Wraps a worker record from JSON so it can be used directly as text: the CharSequence methods and
 * toString all delegate to name.
 */
package com.welralor.welralor.model.response;

import com.google.gson.annotations.SerializedName;
import com.welralor.welralor.model.generic.Worker;

public class WorkerResponse implements Worker, CharSequence {

    /**
     * Gson accepts mechanic_id, id or clerk_id for this field, so one class parses replies that
     * name the key differently.
     */
    @SerializedName(value = "mechanic_id", alternate = {"id", "clerk_id"})
    public long id;

    @SerializedName(value = "name", alternate = {"mechanical_name"})
    public String name;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * A null name behaves as empty text: length is 0, so a loop bounded by length never calls
     * charAt.
     */
    @Override
    public int length() {
        return name != null ? name.length() : 0;
    }

    @Override
    public char charAt(int index) {
        return name != null ? name.charAt(index) : 0;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return name != null ? name.subSequence(start, end) : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
