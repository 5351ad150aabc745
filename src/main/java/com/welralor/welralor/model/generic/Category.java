/*
 * Category node in a catalogue tree with a name, an id, child categories and SKUs, plus Checkable
 * selection state.
 */
package com.welralor.welralor.model.generic;

import android.widget.Checkable;

import java.util.Collection;

public interface Category extends Checkable {
    CharSequence getCategoryName();
    long getCategoryId();
    Collection<? extends Category> getSubCategories();
    Collection<? extends SKU> getSKUs();
}
