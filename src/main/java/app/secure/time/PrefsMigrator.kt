/*
 * Copies every legacy preference into the secure key-value store, writes a completion flag and
 * then clears the legacy store. A separate helper makes sure a hidden directory under the app's
 * files directory exists.
 */
package app.secure.time

import android.content.Context
import android.util.Log
import app.legacy.LegacyPrefs
import java.io.File

/**
 * Written by migrate only after every entry has been copied; its stored value is the encrypted
 * string "true".
 */
const val PREF_MIGRATION_COMPLETED = "migration_completed"

class PrefsMigrator(private val context: Context) {

    /**
     * Strings are encrypted and Longs are stored plain; anything else is stored as its encrypted
     * toString() text, so an Int 3 becomes "3" and null becomes "null". If a write throws, the
     * legacy store is never cleared.
     */
    suspend fun migrate(oldPrefs: LegacyPrefs, newPrefs: SecureKeyValueStore) {
        @Suppress("UNCHECKED_CAST")
        val existingData = oldPrefs.preferences.all as HashMap<String, Any?>

        for ((key, value) in existingData.entries) {
            when (value) {
                is String -> newPrefs.putEncryptedString(key, value)
                is Long -> newPrefs.putLong(key, value)
                else -> newPrefs.putEncryptedString(key, value.toString())
            }
        }

        // Mark migration as complete
        newPrefs.putEncryptedString(PREF_MIGRATION_COMPLETED, "true")

        // Clear old legacy data
        oldPrefs.preferences.edit().clear().apply()
    }

    /**
     * Returns the directory, creating it with any parents if it is absent; returns null after
     * logging a warning when mkdirs fails.
     */
    fun ensureCrashlyticsDir(): File? {
        val dir = File(context.filesDir, ".com.google.firebase.crashlytics")
        if (!dir.exists()) {
            val success = dir.mkdirs()
            if (!success) {
                Log.w("FirebaseCrashlytics", "Couldn't create file", null)
                return null
            }
        }
        return dir
    }
}
