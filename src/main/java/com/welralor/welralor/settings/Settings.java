/*
 * Typed preference keys kept in the private SharedPreferences file named "settings"; each Setting
 * reads with its own default as the fallback and writes through apply().
 */
package com.welralor.welralor.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, each kept in the default preferences file across restarts.
 */
public class Settings {
    public static final Setting<String> NAME = new Setting<>("name", "");
    public static final Setting<String> SHOP_NAME = new Setting<>("shop_name", "");
    public static final Setting<Integer> ROLE = new Setting<>("role", 0);
    public static final Setting<Boolean> LOCKED = new Setting<>("locked", false);
    public static final Setting<Boolean> IS_TRADITIONAL_CHINESE = new Setting<>("is_traditional_chinese", false);

    /**
     * One typed value; the type of its default picks how it is stored.
     */
    public static class Setting<T> {
        private final String mKey;
        private final T mDefaultValue;

        Setting(String key, T defaultValue) {
            mKey = key;
            mDefaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T getValue(Context context) {
            SharedPreferences preferences = preferences(context);
            Object value;
            // The branch follows the default's runtime type. ROLE's default 0 is an Integer, so it
            // reads getInt("role", 0); any default that is neither Integer nor Boolean is read as
            // a String.
            if (mDefaultValue instanceof Integer) {
                value = preferences.getInt(mKey, (Integer) mDefaultValue);
            } else if (mDefaultValue instanceof Boolean) {
                value = preferences.getBoolean(mKey, (Boolean) mDefaultValue);
            } else {
                value = preferences.getString(mKey, (String) mDefaultValue);
            }
            // The cast is unchecked, but it holds because the branch taken returns the same type
            // as the default.
            return (T) value;
        }

        public void setValue(Context context, T value) {
            SharedPreferences.Editor editor = preferences(context).edit();
            // Here the value's own runtime type picks the put call. A null value fails both
            // instanceof tests and reaches putString, which removes the key, so the next read
            // returns the default.
            if (value instanceof Integer) {
                editor.putInt(mKey, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(mKey, (Boolean) value);
            } else {
                editor.putString(mKey, (String) value);
            }
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // a following getValue already sees the new value.
            editor.apply();
        }

        private static SharedPreferences preferences(Context context) {
            return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        }
    }
}
