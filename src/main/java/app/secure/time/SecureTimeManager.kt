/*
 * Keeps a time value that a changed device clock cannot easily move back, backed by a key-value
 * store chosen when the manager is built. Construction may first copy legacy preferences into that
 * store. sync() works out a trusted time from a network value if connected, or else from elapsed
 * time since the last stored tick, and compares it with the device clock. It then writes the
 * chosen time and tick count back and calls the callback when tampering is found or the sync
 * fails. The syncing and clockTampered flags live in the companion, so every instance shares them.
 */
package app.secure.time

import android.content.Context
import android.os.SystemClock
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.android.gms.internal.measurement.c1_2
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import network.ConnectivityChecker
import player.DelayedPlayAction
import preferences.PreferenceFactory
import security.OutputBuffer
import storage.CheckedListener
import tracking.BadgeDetailClickListener
import tracking.CompareTypeMapping

internal class SecureTimeManager(private val context: Context) {

    private val client: PrefsMigrator = PrefsMigrator(context)

    /**
     * If building the store or its migration check throws, CheckedListener becomes the store
     * instead, so the manager still has a working backend.
     */
    private val storage: SecureDataSource = try {
        SecureKeyValueStore(context).also { store ->
            runBlocking { checkStorage(store) }
        }
    } catch (e: Exception) {
        CheckedListener(context)
    }

    /**
     * A missing key comes back as an empty string rather than null.
     */
    fun getString(key: String): String = runBlocking(EmptyCoroutineContext) {
        return@runBlocking storage.getString(key) ?: ""
    }

    // Moves data from the legacy preferences file into the new store when that file has entries.
    private suspend fun checkStorage(store: SecureKeyValueStore) {
        // The flag is true only when the legacy preferences file opens and holds entries; any
        // exception counts as nothing to move.
        val prefs = try {
            val keyBuilder = OutputBuffer(context)
            keyBuilder.setUp()
            PreferenceFactory.create(context, "welmelix_setting", keyBuilder.build())
                .all.isNotEmpty()
        } catch (e: Exception) {
            false
        }

        if (!prefs) return

        client.migrate(CheckedListener(context), store)
    }

    /**
     * Builds the Event by reflection with a twelve-argument constructor, passing null for five
     * middle fields and the fixed type "license-request", then hands it to a "record" method on
     * recorder.
     */
    private suspend fun sendLicenseRequest(recorder: Any, details: BadgeDetailClickListener) {
        val eventClass = Class.forName("com.doverunner.cmcd.domain.model.Event")
        val cons = eventClass.getConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Map::class.java)
        val event = cons.newInstance(
            details.timestamp,
            details.sessionId,
            null,
            null,
            null,
            null,
            null,
            details.contentId,
            "license-request",
            details.detail,
            details.extra,
            emptyMap<Any?, Any?>()
        )
        CompareTypeMapping.invokeMethod(recorder, "record", arrayOf(eventClass), arrayOf(event))
    }

    private suspend fun removeValue(key: String) {
        storage.remove(key)
    }

    private suspend fun dispatchEvent(target: Any) {
        CompareTypeMapping.dispatch(target)
    }

    private suspend fun putLong(editor: MutablePreferences, name: String, value: Long) {
        editor[longPreferencesKey(name)] = value
    }

    private suspend fun putString(editor: MutablePreferences, name: String, value: String) {
        editor[stringPreferencesKey(name)] = value
    }

    suspend fun sync(onSync: DelayedPlayAction) {
        syncing = true

        try {
            val timeClient = c1_2(11)
            // The last saved elapsed-realtime tick and saved time are read before the current tick
            // is taken.
            val storedTickCount = runBlocking(EmptyCoroutineContext) { storage.getLong("secure_tick_count") }
            var tickCount = SystemClock.elapsedRealtime()
            val storedTime = runBlocking(EmptyCoroutineContext) { storage.getLong("secure_tick_time") }
            // With no connection, trustedTime stays 0 and is rebuilt from stored values below.
            var trustedTime = if (ConnectivityChecker.isConnected(context)) {
                timeClient.c()
            } else {
                0L
            }
            // If the stored tick exceeds the current one, the stored tick is kept and trustedTime
            // stays 0. Otherwise, with tick 50000, stored tick 20000 and stored time 1000000,
            // trustedTime becomes 30000/1000 + 1000000 = 1000030.
            if (trustedTime == 0L) {
                if (storedTickCount > tickCount) {
                    tickCount = storedTickCount
                } else {
                    trustedTime = (tickCount - storedTickCount) / 1000 + storedTime
                }
            }
            val currentTime = Date().time
            val dateTime: Long
            // The device clock is treated as tampered when it lags the trusted time by more than a day.
            if (currentTime + 24 * 60 * 60 * 1000 < trustedTime) {
                clockTampered = true
                dateTime = trustedTime
            } else {
                // Within a day's lag the later of the two times wins: device 5000 and trusted 7000
                // give 7000.
                dateTime = if (currentTime < trustedTime) trustedTime else currentTime
                clockTampered = false
            }
            // Both values are saved so the next offline sync can measure elapsed ticks from this
            // point.
            storage.putLong("secure_tick_time", dateTime)
            storage.putLong("secure_tick_count", tickCount)
            if (clockTampered) {
                onSync()
            }
        } catch (e: Exception) {
            // Any failure during sync also calls the callback, the same as a detected tamper.
            onSync()
        } finally {
            // The flag is cleared whether sync succeeds or throws.
            syncing = false
        }
    }

    companion object {
        private var syncing: Boolean = false
        private var clockTampered: Boolean = false

        private var instance: SecureTimeManager? = null
    }
}
