/*
 * A Runnable whose taskId picks one job out of many, and whose target is the object that job casts
 * and works on. Each branch returns as soon as its work is done. The constructor taking an
 * ActionHost always sets taskId 27 and ignores its flag. Several branches lock the object they
 * change (the bandwidth meter, the listener set, the countdown lock), so the job can run on a
 * different thread from the code that owns that state. Any unlisted taskId quits a HandlerThread,
 * so an unknown id with a different target fails at the cast.
 */
package app.dispatch2

import app.jobs.Callback
import app.release.PendingRelease
import app.release.PendingTask
import app.action.ActionState
import app.tasks.ListenerSet
import app.tasks.ResultListener
import app.countdown.CountdownState
import app.host.ActionHost
import app.host.Releasable
import app.receiver.ReceiverRegistration
import app.player.MediaPlayer2
import app.player.NetworkReceiver
import app.playback.PlayerState
import app.playback.ProgressTracker
import app.audio.SleepTimerState
import app.callbacks.CallbackEvent
import app.callbacks.CallbackHub
import app.dispatch4.ClampUtils
import app.dispatch4.DeleteReviewAction
import app.dispatch4.ReleaseTask
import app.dispatch4.WeakTask
import app.holder.TypedDelegate
import com.airbnb.lottie.utils.Logger
import app.bandwidth.StateOwner
import kotlin.Function1
import app.text.CountryCodes
import android.content.Context
import android.os.HandlerThread
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.webkit.WebView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView
import java.util.Locale

/**
 * The library kinds of DispatchTask (media3 bandwidth meter, DRM sessions, audio and analytics, Lottie,
 * Braze, DefaultTimeBar, PlayerView, ...), moved out of the task.
 */
class DispatchTaskLibraryKinds : Runnable {
    /**
     * Chooses the branch in run; it is fixed at construction.
     */
    val taskId: Int
    val target: Any?

    constructor(host: ActionHost, flag: Boolean) {
        this.taskId = 27
        this.target = host
    }

    constructor(target: Any?, taskId: Int) {
        this.taskId = taskId
        this.target = target
    }

    override fun run() {
        when (this.taskId) {
            // Task 1 reacts to a network-type change by resetting the owner's bandwidth meter.
            1 -> {
                val task = this.target as WeakTask
                // The owner is held weakly; once it has been collected, the task does nothing.
                val owner = task.listenerRef.get() as StateOwner?
                if (owner != null) {
                    val networkType = task.observer.getNetworkType()
                    val meter = owner.meter
                    synchronized(meter) {
                        val currentType = meter.networkType
                        // The meter changes only when it has no type yet (0) or is set to reset on
                        // type changes, and when the type really changed or the country is still
                        // unknown. For example, currentType 0, networkType 2 and a null
                        // countryCode go through; currentType 2 with resetOnNetworkTypeChange
                        // false does not.
                        if ((currentType == 0 || meter.resetOnNetworkTypeChange) && (currentType != networkType || meter.countryCode == null)) {
                            meter.networkType = networkType
                            // For types 0, 1 and 8 only the stored type is updated; the estimate
                            // and the sample counters are left as they are.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (meter.countryCode == null) {
                                    val context = meter.context
                                    ClampUtils.SDK_INT
                                    val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                                    val networkCountryIso = telephonyManager?.networkCountryIso
                                    // Uses the telephony network's ISO country when the context,
                                    // the TelephonyManager and a non-empty ISO are all there, and
                                    // otherwise the default locale's country. Both are
                                    // upper-cased.
                                    val countryCode = if (context != null && telephonyManager != null && !networkCountryIso.isNullOrEmpty()) {
                                        CountryCodes.toUpperCase(networkCountryIso)
                                    } else {
                                        CountryCodes.toUpperCase(Locale.getDefault().country)
                                    }
                                    meter.countryCode = countryCode
                                }
                                // The estimate goes back to the initial value for the new network
                                // type.
                                meter.bitrateEstimate = meter.getInitialBitrateEstimate(networkType)
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // Elapsed time is counted only while streams are active. With
                                // streamCount 0 the sample reports 0 ms.
                                val sampleElapsedMs = if (meter.streamCount > 0) (elapsedRealtime - meter.sampleStartTimeMs).toInt() else 0
                                // The notification reports the bytes gathered so far, so it must
                                // come before the counters are cleared below.
                                meter.notifyBandwidthSample(meter.sampleBytesTransferred, meter.bitrateEstimate, sampleElapsedMs)
                                meter.sampleStartTimeMs = elapsedRealtime
                                meter.sampleBytesTransferred = 0L
                                meter.totalBytes = 0L
                                meter.totalElapsedMs = 0L
                                // The sliding percentile is emptied completely: no samples,
                                // sortOrder -1, index 0, weight 0.
                                val percentile = meter.slidingPercentile
                                percentile.samples.clear()
                                percentile.sortOrder = -1
                                percentile.nextSampleIndex = 0
                                percentile.totalWeight = 0
                            }
                        }
                    }
                }
                return
            }
            // Task 18 delivers a stored result to a Lottie listener set. A null result does
            // nothing.
            18 -> {
                val task = this.target as ListenerSet<*>
                val result = task.result
                if (result != null) {
                    val value = result.value
                    // A non-null value goes to the success listeners; otherwise the exception goes
                    // to the failure listeners.
                    if (value != null) {
                        synchronized(task) {
                            // Iterating over a copy lets a listener add or remove listeners during
                            // its callback without breaking the loop.
                            for (listener in ArrayList(task.successListeners)) {
                                (listener as ResultListener<Any?>).onResult(value)
                            }
                        }
                    } else {
                        val exception = result.exception
                        synchronized(task) {
                            val arrayList = ArrayList(task.failureListeners)
                            if (arrayList.isEmpty()) {
                                // When there is no failure listener, the error is only logged as a
                                // warning.
                                Logger.warning("Lottie encountered an error but no failure listener was added:", exception)
                            } else {
                                for (listener in arrayList) {
                                    (listener as ResultListener<Throwable?>).onResult(exception)
                                }
                            }
                        }
                    }
                }
                return
            }
            0 -> {
                // A null target is allowed and skips the cancel.
                val callback = this.target as Callback<Any?>?
                if (callback != null) {
                    callback.cancel(null)
                }
                return
            }
            14 -> {
                val pendingTask = this.target as PendingTask
                // The released flag makes this task run only once; a second run finds it true and
                // does nothing.
                if (!pendingTask.released) {
                    pendingTask.session?.release(pendingTask.dispatcher)
                    // The task also leaves the manager's pending list, so the manager stops
                    // tracking it.
                    pendingTask.manager.pendingTasks.remove(pendingTask)
                    pendingTask.released = true
                }
                return
            }
            15 -> {
                (this.target as PendingRelease).release(null)
                return
            }
            17 -> {
                (this.target as TypedDelegate<*>).getSpanStyle()
                return
            }
            2 -> {
                InAppMessageHtmlBaseView.a(this.target as WebView)
                return
            }
            20 -> {
                // Task 20 counts down a pending counter, and only while the state is not shut
                // down.
                val state = this.target as CountdownState
                val lock = state.lock
                synchronized(lock) {
                    if (!state.shutDown) {
                        // Reaching exactly zero flushes the state; dropping below zero records an
                        // IllegalStateException instead. For example, pendingCount 1 becomes 0 and
                        // flushes, while 0 becomes -1 and stores the exception.
                        val remaining = --state.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val exception = IllegalStateException()
                                // Java monitors are reentrant, so taking the same lock again on
                                // this thread does not block.
                                synchronized(state.lock) {
                                    state.pendingException = exception
                                }
                            } else {
                                state.flush()
                            }
                        }
                    }
                }
                return
            }
            21 -> {
                DefaultTimeBar.p0
                (this.target as DefaultTimeBar).d(false)
                return
            }
            23 -> {
                (this.target as PlayerView).invalidate()
                return
            }
            27 -> {
                // Task 27 clears the earlier error and sets the host on the state before calling
                // the holder's callback with the host.
                val host = this.target as ActionHost
                val holder = host.actionHolder
                val state = holder.state as ActionState
                state.error = null
                state.host = host
                (holder.callback as Function1<Any?, Any?>).invoke(host)
                return
            }
            28 -> {
                (this.target as Releasable).release()
                return
            }
            5 -> {
                val registration = this.target as ReceiverRegistration
                (registration.context as Context).unregisterReceiver(registration.receiver as NetworkReceiver)
                return
            }
            6 -> {
                val receiver = this.target as NetworkReceiver
                // Acts only while the manager still reports the receiver as registered.
                if (receiver.manager.registered) {
                    receiver.listener.player.updatePlayWhenReady(3, false)
                }
                return
            }
            7 -> {
                // Task 7 creates a new audio session id, stores it on the player's session
                // dispatcher, and posts a ReleaseTask for it.
                val player = this.target as MediaPlayer2
                ClampUtils.SDK_INT
                val audioManager = SleepTimerState.getAudioManager(player.context)
                val audioSessionId: Int? = audioManager.generateAudioSessionId()
                val dispatcher = player.sessionDispatcher
                dispatcher.audioSessionId = audioSessionId
                val releaseTask = ReleaseTask(dispatcher, audioSessionId, 0)
                val handlerWrapper = dispatcher.handlerWrapper as DeleteReviewAction
                // The post is skipped when the handler's looper thread is no longer alive.
                if (handlerWrapper.handler.looper.thread.isAlive) {
                    handlerWrapper.post(releaseTask)
                }
                return
            }
            9 -> {
                // Task 9 sends the event first and releases the listeners afterwards, so the
                // listeners still receive that event.
                val hub = this.target as CallbackHub
                hub.sendEvent(hub.createEventTime(), 1028, CallbackEvent(14))
                hub.listeners.release()
                return
            }
            10 -> {
                val tracker = this.target as ProgressTracker
                // five minutes
                if (tracker.elapsedMs >= 300000L) {
                    (tracker.stateHolder.value as PlayerState).timedOut = true
                    // The counter is reset, so the flag is set once for each 300000 ms gathered.
                    // For example, elapsedMs 300500 sets timedOut and goes back to 0.
                    tracker.elapsedMs = 0L
                }
                return
            }
            else -> {
                (this.target as HandlerThread).quit()
                return
            }
        }
    }
}
