/*
 * Routes each broadcast, by kind, to the target passed in: constraint trackers get state changes,
 * capability and other listeners are notified, a connectivity monitor restarts Glide requests when
 * the network comes back, and kind 7 starts a one-time connectivity sync. registerForConnectivity
 * registers this receiver on the application context of the target's FirebaseMessaging, and kind 7
 * later unregisters it and clears target. Kinds 2 and 6 ignore the initial sticky broadcast.
 */
package app.dispatch4

import android.content.ComponentName
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import app.audio.Capabilities
import app.audio.CapabilitiesMonitor
import app.constraints.BatteryLevelTracking
import app.constraints.ChargingTracking
import app.constraints.ConstraintTracker
import app.constraints.StorageTracking
import app.download.drm.DownloadSinkHolder
import app.host.CallbackHost
import androidx.work.Logger
import app.media.BroadcastTarget
import app.network.NetworkStateMonitor
import app.requests.TrackedRequest
import app.screens.ScreenController
import app.sync.UpdateTarget
import app.ui.actions.ReceiveTask
import app.uievents.UiAction
import app.util.Snapshots
import com.google.android.gms.cast.framework.media.MediaNotificationService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.v_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The library kinds of NoOpJsCallback (WorkManager constraint trackers, media3 audio capabilities,
 * Glide connectivity, Firebase Messaging sync, Cast notifications, ...), moved out so the app kinds
 * compile.
 */
class NoOpJsCallbackLibraryKinds(var target: Any?, val kind: Int) : BroadcastReceiver() {

    /**
     * Kind 7 with a null target; target must be assigned before registerForConnectivity, whose
     * cast fails on null.
     */
    constructor() : this(null, 7)

    fun registerForConnectivity() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Kind 7 unregisters through this same application context, which is what removes this
        // receiver instance.
        val droid = target as v_2
        (droid.d as FirebaseMessaging).applicationContext.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                val droid = target as BroadcastHandler
                // The work runs on the target's executor as ReceiveTask kind 6 and not inline in
                // onReceive.
                droid.executor.execute(ReceiveTask(6, this, context))
            }
            1 -> {
                val droid = target as ConstraintTracker
                // Mode 0 logs under ChargingTracking's tag, mode 1 under BatteryLevelTracking's,
                // and any other mode under StorageTracking's; each maps two kinds of action to
                // true or false and ignores every other action.
                when (droid.mode) {
                    0 -> {
                        val action = intent?.action ?: return
                        Logger.get().debug(ChargingTracking.TAG, "Received $action")
                        when (action) {
                            // Either the power-disconnected or the discharging action sets false,
                            // and either the connected or the charging action sets true.
                            Intent.ACTION_POWER_DISCONNECTED,
                            "android.os.action.DISCHARGING" -> droid.setState(false)

                            "android.os.action.CHARGING",
                            Intent.ACTION_POWER_CONNECTED -> droid.setState(true)
                        }
                    }
                    1 -> {
                        // A null intent or action returns before logging; an unmatched action is
                        // logged but leaves the state unchanged.
                        if (intent?.action == null) return
                        Logger.get().debug(BatteryLevelTracking.TAG, "Received ${intent?.action}")
                        val action = intent?.action ?: return
                        when (action) {
                            Intent.ACTION_BATTERY_OKAY -> droid.setState(true)
                            Intent.ACTION_BATTERY_LOW -> droid.setState(false)
                            else -> {}
                        }
                    }
                    else -> {
                        if (intent?.action == null) return
                        Logger.get().debug(StorageTracking.TAG, "Received ${intent?.action}")
                        val action = intent?.action ?: return
                        when (action) {
                            Intent.ACTION_DEVICE_STORAGE_OK -> droid.setState(true)
                            Intent.ACTION_DEVICE_STORAGE_LOW -> droid.setState(false)
                        }
                    }
                }
            }
            2 -> {
                // isInitialStickyBroadcast is true for the value replayed at registration, so only
                // later broadcasts reach onCapabilitiesChanged.
                val skip = isInitialStickyBroadcast
                val droid = target as CapabilitiesMonitor
                if (!skip) {
                    val info = Capabilities.fromIntent(context, intent, droid.attributes, droid.deviceInfo)
                    droid.onCapabilitiesChanged(info)
                }
            }
            3 -> {
                // Every broadcast dispatches the same UiAction(9), whatever the intent holds.
                val action = UiAction(9)
                (target as ScreenController).dispatch(action)
            }
            4 -> {
                val droid = target as CallbackHost
                droid.refresh()
            }
            5 -> {
                val droid = target as NetworkStateMonitor
                // The old value is kept so that only a real change, such as false to true, logs
                // and acts; a repeat broadcast with the same result does nothing.
                val wasConnected = droid.isConnected
                droid.isConnected = NetworkStateMonitor.checkConnected(context)
                if (wasConnected != (target as NetworkStateMonitor).isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + (target as NetworkStateMonitor).isConnected)
                    }
                    val droid2 = target as NetworkStateMonitor
                    val requestManager = droid2.listener
                    if (droid2.isConnected) {
                        val lock = requestManager.b as com.bumptech.glide.RequestManager
                        // The restart holds the request manager's lock, so it cannot interleave
                        // with other code that synchronizes on that object.
                        synchronized(lock) {
                            val sink = requestManager.a_4 as DownloadSinkHolder
                            // Restart requests that neither finished nor were cleared; defer them while paused.
                            val iterator = Snapshots.copyOf(sink.requests as Set<*>).iterator()
                            while (iterator.hasNext()) {
                                val request = iterator.next() as TrackedRequest
                                if (request.isComplete() || request.isCleared()) continue
                                // clear comes before both begin and queueing, so every request
                                // handled here restarts from a cleared state.
                                request.clear()
                                if (!sink.paused) {
                                    request.begin()
                                } else {
                                    (sink.pendingRequests as ArrayList<TrackedRequest>).add(request)
                                }
                            }
                        }
                    } else {
                        requestManager.javaClass
                    }
                }
            }
            6 -> {
                // As in kind 2, the replayed sticky broadcast is ignored.
                val skip = isInitialStickyBroadcast
                val droid = target as BroadcastTarget
                if (!skip) {
                    droid.onReceived()
                }
            }
            7 -> {
                val droid = target as v_2?
                if (droid != null && droid.a()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    val droid2 = target as v_2
                    val firebase = droid2.d as FirebaseMessaging
                    firebase.enqueueTaskWithDelaySeconds(droid2, 0L)
                    ((target as v_2).d as FirebaseMessaging).applicationContext.unregisterReceiver(this)
                    target = null
                }
            }
            10 -> {
                // Forwards to onUpdate and ignores the intent.
                val droid = target as UpdateTarget
                droid.onUpdate()
            }
            else -> {
                @Suppress("DEPRECATION")
                val targetClass = intent!!.getParcelableExtra<ComponentName>("targetActivity")
                Intent().setComponent(targetClass)
                MediaNotificationService.b
                (target as MediaNotificationService).javaClass
                throw NullPointerException()
            }
        }
    }
}
