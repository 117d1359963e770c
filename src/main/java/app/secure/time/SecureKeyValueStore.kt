/*
 * Keeps key-value pairs in a Preferences DataStore, encrypting strings with AES-GCM before writing
 * and keeping Longs unencrypted. The DataStore is opened lazily on first use. Reads take the first
 * emission of its data flow, and writes go through edit. Removal delegates to
 * SuspendTaskContinuation case 0, which drops both the string and the long entry under the key.
 */
package app.secure.time

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.support.MultiWrapper
import kotlinx.coroutines.flow.first
import javax.crypto.Cipher
import javax.crypto.SecretKey

class SecureKeyValueStore(private val context: Context) : SecureDataSource {

    /**
     * The DataStore is resolved through the delegate declared below only when a method first needs
     * it.
     */
    private val dataStoreLazy: Lazy<DataStore<Preferences>> = lazy {
        context.keystoreDataStore
    }

    private val dataStore get() = dataStoreLazy.value
    private val cipherHelper = MultiWrapper(context)

    private val Context.keystoreDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "keystore_data_store"
    )

    /**
     * Returns null both when the key is absent and when decryption throws any Exception.
     */
    override suspend fun getString(key: String): String? {
        val preferences = dataStore.data.first()
        val encryptedData = preferences[stringPreferencesKey(key)]
        return encryptedData?.let {
            try {
                cipherHelper.decrypt(it)
            } catch (_: Exception) {
                null
            }
        }
    }

    /**
     * A missing key yields 0L, so a stored 0 cannot be told apart from no value.
     */
    override suspend fun getLong(key: String): Long {
        val preferences = dataStore.data.first()
        val longObj: Long? = preferences[longPreferencesKey(key)]
        return longObj ?: 0L
    }

    override suspend fun putLong(key: String, value: Long) {
        dataStore.edit { preferences ->
            preferences[longPreferencesKey(key)] = value
        }
    }

    override suspend fun remove(key: String) {
        dataStore.edit { preferences ->
            SuspendTaskContinuation(0, null, key).run(preferences)
        }
    }

    /**
     * Stores the IV followed by ciphertext and tag as one Base64 string with no line breaks. With
     * a 12-byte IV and 16-byte tag, "true" (4 bytes) gives 32 bytes, which become 44 Base64
     * characters.
     */
    suspend fun putEncryptedString(key: String, value: String) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // If the keystore has no key under this alias, getKey returns null and the non-null cast
        // throws.
        val secretKey = cipherHelper.keyStore.getKey("DrSecureKey_v2", null) as SecretKey
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // The IV is read after init because GCM encryption generates a fresh one there.
        val iv = cipher.iv
        val encryptedBytes = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        val encodedCipher = Base64.encodeToString(
            iv + encryptedBytes,
            Base64.NO_WRAP
        )
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = encodedCipher
        }
    }
}
