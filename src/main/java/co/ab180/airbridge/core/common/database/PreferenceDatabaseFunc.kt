/*
 * Declares the typed preference store implemented by PreferenceDatabase. For each type, opt falls
 * back to a default the caller gives, get returns a nullable value, and put writes the value under
 * the key. There are list and map variants, and removal of one key or of all keys.
 */
package co.ab180.airbridge.core.common.database

interface PreferenceDatabaseFunc {
    fun optString(key: String, defaultValue: String): String
    fun getString(key: String): String?
    fun putString(key: String, value: String)
    fun optInt(key: String, defaultValue: Int): Int
    fun getInt(key: String): Int?
    fun putInt(key: String, value: Int)
    fun optLong(key: String, defaultValue: Long): Long
    fun getLong(key: String): Long?
    fun putLong(key: String, value: Long)
    fun optBoolean(key: String, defaultValue: Boolean): Boolean
    fun getBoolean(key: String): Boolean?
    fun putBoolean(key: String, value: Boolean)
    fun optDouble(key: String, defaultValue: Double): Double
    fun getDouble(key: String): Double?
    fun putDouble(key: String, value: Double)
    fun getList(key: String): List<Any?>?
    fun putList(key: String, value: List<Any?>)
    fun getMap(key: String): Map<String, Any?>?
    fun putMap(key: String, value: Map<String, Any?>)
    fun remove(key: String)
    fun removeAll()
}
