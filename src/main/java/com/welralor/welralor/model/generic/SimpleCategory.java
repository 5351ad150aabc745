/*
 * Flat Category that holds an id, a name and an arbitrary payload; its selection state comes from
 * TransientCheckable.
 */
package com.welralor.welralor.model.generic;

import com.welralor.welralor.util.TransientCheckable;

import java.util.Collection;

public class SimpleCategory extends TransientCheckable implements Category {
    private String mName;
    private long mId;
    private Object mData;

    public SimpleCategory(long id, String name, Object data) {
        this.mName = name;
        this.mId = id;
        this.mData = data;
    }

    @Override
    public CharSequence getCategoryName() {
        return mName;
    }

    @Override
    public long getCategoryId() {
        return mId;
    }

    @Override
    public Collection<? extends Category> getSubCategories() {
        // Returns null rather than an empty collection, so callers must check for null before
        // iterating.
        return null;
    }

    @Override
    public Collection<? extends SKU> getSKUs() {
        // Also null, so a SimpleCategory never lists SKUs.
        return null;
    }

    /**
     * The payload is typed as Object, so callers cast it back to the type they passed in.
     */
    public Object getData() {
        return mData;
    }
}
