/*
 * Resets encrypted preference storage after a failed build, choosing the reset by a strategy
 * number and matching the error only by the text of its toString(). Every strategy shares one
 * guard entry in state, so each handler instance acts at most once and later calls return false.
 * Strategies differ in whether they remove the file or only empty it, and whether they also delete
 * the keystore entry.
 */
package crypto.prefs

import android.content.Context
import java.security.KeyStore

/**
 * Resets the encrypted preference file (and, for key errors, the master key) at most once,
 * when the error text names the exception handled by [strategy].
 */
class PrefsRecoveryHandler(val strategy: Int) {

    /**
     * The flag is set before the reset steps run, so a reset that throws still counts as used.
     */
    val state = mutableMapOf<String, Boolean>()

    /**
     * Returns true only when this call matched the error and ran its reset, and false when the
     * handler was already used or the text does not match.
     */
    fun recover(context: Context, error: Throwable): Boolean {

        when (strategy) {
            // AEADBadTagException: delete the preference file
            0 -> {
                if (state["NaverOAuthLoginEncryptedPreferenceData"] == true) return false
                if (!error.toString().contains("AEADBadTagException")) return false
                state["NaverOAuthLoginEncryptedPreferenceData"] = true
                context.deleteSharedPreferences("NaverOAuthLoginEncryptedPreferenceData")
                return true
            }
            // GeneralSecurityException: delete the master key and clear the preferences
            1 -> {
                if (state["NaverOAuthLoginEncryptedPreferenceData"] == true) return false
                // This matches text only: an AEADBadTagException, though a subclass, has a
                // toString() that starts with its own class name, so it is not caught here unless
                // its message names GeneralSecurityException.
                if (!error.toString().contains("GeneralSecurityException")) return false
                state["NaverOAuthLoginEncryptedPreferenceData"] = true
                // AndroidKeyStore must be loaded, with null parameters, before entries can be
                // deleted.
                val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                keyStore.deleteEntry("_androidx_security_master_key_")
                // Unlike deleteSharedPreferences, this keeps the file and empties its entries, and
                // apply() writes asynchronously.
                context.getSharedPreferences("NaverOAuthLoginEncryptedPreferenceData", Context.MODE_PRIVATE)
                    .edit().clear().apply()
                return true
            }
            // InvalidProtocolBufferException: clear the preferences
            2 -> {
                if (state["NaverOAuthLoginEncryptedPreferenceData"] == true) return false
                if (!error.toString().contains("InvalidProtocolBufferException")) return false
                state["NaverOAuthLoginEncryptedPreferenceData"] = true
                context.getSharedPreferences("NaverOAuthLoginEncryptedPreferenceData", Context.MODE_PRIVATE)
                    .edit().clear().apply()
                return true
            }
            // InvalidKeyException or KeyNotYetValidException: delete the master key and the preference file
            3 -> {
                if (state["NaverOAuthLoginEncryptedPreferenceData"] == true) return false
                val errorString = error.toString()
                val detected = errorString.contains("InvalidKeyException") ||
                        errorString.contains("KeyNotYetValidException")
                if (!detected) return false
                state["NaverOAuthLoginEncryptedPreferenceData"] = true
                val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                keyStore.deleteEntry("_androidx_security_master_key_")
                context.deleteSharedPreferences("NaverOAuthLoginEncryptedPreferenceData")
                return true
            }
            // KeyStoreException: delete the master key and the preference file
            else -> {
                if (state["NaverOAuthLoginEncryptedPreferenceData"] == true) return false
                if (!error.toString().contains("KeyStoreException")) return false
                state["NaverOAuthLoginEncryptedPreferenceData"] = true
                val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                keyStore.deleteEntry("_androidx_security_master_key_")
                context.deleteSharedPreferences("NaverOAuthLoginEncryptedPreferenceData")
                return true
            }
        }
    }
}
