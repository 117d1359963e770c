/*
 * Holds the app's encrypted preferences behind a lazy value built by EncryptedPrefsProvider and
 * offers synchronized writers. The context comes from appContext first, then from
 * AppContextHolder. copyAll moves every entry of another SharedPreferences into the encrypted
 * store, using one editor and one apply() per entry.
 */
package crypto.prefs

import android.content.Context
import android.content.SharedPreferences
import errors.NetworkException
import app.context.AppContextHolder

object PrefsStore {

    var appContext: Context? = null

    /**
     * Kotlin's default lazy is synchronized, so creation runs once. If it throws, the value stays
     * unset and the next access retries, while handlers that already fired stay used.
     */
    val preferencesLazy: Lazy<SharedPreferences> = lazy(EncryptedPrefsProvider)

    /**
     * Handlers run in list order with the same error, and strategy 4 falls to the
     * KeyStoreException branch.
     */
    val recoveryHandlers: List<PrefsRecoveryHandler> = listOf(
        PrefsRecoveryHandler(2),
        PrefsRecoveryHandler(4),
        PrefsRecoveryHandler(0),
        PrefsRecoveryHandler(1),
        PrefsRecoveryHandler(3),
    )

    fun resolveContext(): Context = appContext ?: AppContextHolder.getContext() ?: throw NetworkException(2)

    fun getPreferences(): SharedPreferences = preferencesLazy.value

    @Synchronized
    fun getString2(key: String): String? {
        return preferencesLazy.value.getString(key, null)
    }

    fun copyAll(preferences: SharedPreferences) {
        for ((key, value) in preferences.all) {
            // The is String? branch also catches null values, and SharedPreferences treats
            // putString with null as removing the key.
            when (value) {
                is String? -> putString(key, value)
                is Long -> putLong(key, value)
                is Int -> {
                    // Locks the same monitor as the @Synchronized methods, so these writes do not
                    // interleave with putLong or putString.
                    synchronized(this) {
                        val editor = getPreferences().edit()
                        editor.putInt(key, value)
                        editor.apply()
                        Unit
                    }
                }
                is Boolean -> {
                    synchronized(this) {
                        val editor = getPreferences().edit()
                        editor.putBoolean(key, value)
                        editor.apply()
                        Unit
                    }
                }
                is Float -> {
                    synchronized(this) {
                        val editor = getPreferences().edit()
                        editor.putFloat(key, value)
                        editor.apply()
                        Unit
                    }
                }
                is Set<*> -> {
                    synchronized(this) {
                        val editor = getPreferences().edit()
                        @Suppress("UNCHECKED_CAST")
                        editor.putStringSet(key, value as Set<String>)
                        editor.apply()
                        Unit
                    }
                }
                // unsupported value type: the message is built but not logged
                else -> "Preferences Set() fail | key:$key"
            }
        }
    }

    @Synchronized
    fun putLong(key: String, value: Long) {
        val editor = getPreferences().edit()
        editor.putLong(key, value)
        editor.apply()
    }

    @Synchronized
    fun putString(key: String, value: String?) {
        val editor = getPreferences().edit()
        editor.putString(key, value)
        editor.apply()
    }
}
