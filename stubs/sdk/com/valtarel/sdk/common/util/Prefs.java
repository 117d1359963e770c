// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the SDK's own preferences.
package com.valtarel.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("com.valtarel.sdk", Context.MODE_PRIVATE);
    }

    public int getInt(String key) { return getInt(key, 0); }

    public int getInt(String key, int defaultValue) { return preferences.getInt(key, defaultValue); }

    public void putInt(String key, int value) { preferences.edit().putInt(key, value).apply(); }

    public long getLong(String key) { return preferences.getLong(key, 0L); }

    public void putLong(String key, long value) { preferences.edit().putLong(key, value).apply(); }

    public String getString(String key) { return preferences.getString(key, null); }

    public void putString(String key, String value) { preferences.edit().putString(key, value).apply(); }
}
