/*
 * Wraps one named SharedPreferences file in typed getters and setters. Each put commits one value
 * through its own editor. put(key, Object) picks the setter from the value's runtime type.
 */
package com.galrivia.translatecnen.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String name) {
        // MODE_PRIVATE limits the file to this app. Every helper built with the same name shares
        // the same stored values.
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a failed write is
        // never reported.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * For example, put("count", 3) autoboxes to Integer and goes to putInt. A Float, a String or
     * any other object is stored as its String.valueOf text, and a null object is stored as the
     * string "null".
     */
    public void put(String key, Object object) {
        if (object instanceof Integer) {
            putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            putBoolean(key, (Boolean) object);
        } else {
            sharedPreferences.edit().putString(key, String.valueOf(object)).apply();
        }
    }
}
