/*
 * Runs one of many unrelated jobs picked by kind, for objects that a library posts to a thread:
 * media playback state, network type detection, DRM session setup, playback telemetry, background
 * work cancellation, font and image callbacks, and playlist reloads. Each kind casts target and
 * argument to the types its poster supplies, so a mismatched pair fails with ClassCastException
 * when the task runs. Most kinds are one call; kinds 6, 11 and 19 carry real logic. Kind 6 relies
 * on getNetworkType to turn the active connection into an integer code before handing it to the
 * network monitor.
 */
package app.ui.actions

import app.callbacks.TelemetryHolder
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.widget.ImageView
import audio.AudioManagerHolder
import audiosink.ComponentHolder
import audiosink.EventSink
import audiosink.Frame
import audiosink.FrameHandler
import com.braze.support.BrazeImageUtils
import callbacks.RequestCallback
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import concurrent.ResultFuture
import constraints.Listener
import drm.Registration
import drm.ResourceHolder
import fonts.FontCallback
import app.holder.MultiTaskHolder
import app.holder.TypedHolder
import app.holder.WorkGenerationalId
import launch.StartController
import loader.PlaylistLoader
import logging.Logger
import media.Format
import player.MediaPlayer2
import player.PeriodPosition
import player.PlaybackInfoUpdate
import player.PlayerException
import player.PlayerMessage
import player.SinglePeriodTimeline
import player.UnaryOperator
import app.request.Request
import app.request.RequestHolder
import app.request.RequestTarget
import tracking.ProgressEvent
import util.AudioManagerCallback
import app.dispatch4.Check
import app.dispatch4.ClampUtils
import app.dispatch4.ConnectivityReceiver
import app.dispatch4.HandlerWrapper
import app.dispatch4.Latch
import app.dispatch4.NetworkMonitor
import util.StateRunnable
import app.dispatch4.TelephonyListener
import app.work.Processor
import app.work.WorkIdInfo
import app.work.WorkManagerImpl
import java.util.Arrays
import java.util.UUID

/**
 * The library kinds of DispatchTask (Braze, media3 audio/network/DRM/metrics/HLS, ExoPlayer internals,
 * WorkManager, androidx.core's TypefaceCompat), moved out of the task.
 */
class DispatchTaskLibraryKinds(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {
    override fun run() {
        // Every kind not listed here, including 2, 8, 9, 13, 23 and 24, falls through to the
        // playlist reload in the else branch.
        when (kind) {
            0 -> `DefaultInAppMessageViewWrapper$open$2`.a(
                target as DefaultInAppMessageViewWrapper,
                argument as ViewGroup
            )
            1 -> {
                // The audio manager is stored globally before the callback runs, so the callback
                // can already read it; it may be null if the service is missing.
                AudioManagerHolder.audioManager =
                    (target as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                (argument as AudioManagerCallback).onAudioManagerReady()
            }
            3 -> with(target as Processor) {
                val id = argument as WorkGenerationalId
                // Outer listeners are walked under the processor lock, so listeners added or
                // removed from another thread cannot change the list mid-iteration; each one is
                // told of the id with false.
                synchronized(lock) {
                    outerListeners.forEach {
                        it.onExecuted(id, false)
                    }
                }
            }
            4 -> with(target as Latch) {
                // The operator computes the new state from the current one, and the result is
                // stored before the runnable is built, so the posted task and later readers see
                // the same value.
                val newState = (argument as UnaryOperator).apply(state)
                this.state = newState
                val task = StateRunnable(this, newState, 1)
                val wrapper = handler as HandlerWrapper
                // The task is posted only while the handler's looper thread is alive; otherwise
                // the state still changes but nobody is notified.
                if (wrapper.handler.looper.thread.isAlive) {
                    wrapper.post(task)
                }
            }
            5 -> with(target as NetworkMonitor) {
                val filter = IntentFilter().apply {
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                };
                // The receiver is created with kind 0 and hears only connectivity-change
                // broadcasts; its later runs arrive as kind 6.
                val receiver = ConnectivityReceiver(this, 0)
                (argument as Context).registerReceiver(receiver, filter)
            }
            6 -> {
                (target as ConnectivityReceiver).let { cr ->
                    (cr.target as NetworkMonitor).let { monitor ->
                        val context = (argument as Context)
                        val cm =
                            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
                        // For example, an LTE mobile link gives code 5, a Wi-Fi link gives 2 and a
                        // missing connectivity service gives 0.
                        val networkType = getNetworkType(cm)
                        // Only code 5 on Android 12 and later goes through the telephony callback;
                        // every other code, and code 5 on older releases, is reported directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
                            try {
                                with((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)) {
                                    val listener = TelephonyListener(monitor)
                                    // The listener is registered on the monitor's executor and
                                    // unregistered right away, so any update comes from the
                                    // listener rather than from this branch.
                                    this.registerTelephonyCallback(monitor.executor, listener)
                                    this.unregisterTelephonyCallback(listener)
                                }
                            } catch (ex: RuntimeException) {
                                // If telephony registration throws, code 5 is reported unchanged
                                // so the monitor still gets a value.
                                monitor.updateNetworkType(5)
                            }
                        } else {
                            monitor.updateNetworkType(networkType)
                        }
                    }
                }
            }
            7 -> with(target as StartController) {
                with(launcher as MultiTaskHolder) {
                    stopWork(argument as WorkIdInfo, 3)
                }
            }
            10 -> {
                // Each listener in the list receives the same state taken from the one progress
                // event.
                for (listener in target as List<Listener>) {
                    listener.onChanged((argument as ProgressEvent).state)
                }
            }
            11 -> with(target as MediaPlayer2) {
                val info = argument as PlaybackInfoUpdate
                // Acknowledgements arrive in batches; with 3 pending and an update carrying 2, one
                // remains and the playback info is not applied yet.
                val remainingAcks = pendingOperationAcks - info.operationAcks
                pendingOperationAcks = remainingAcks
                // A discontinuity is remembered even while acks are outstanding, so it is not lost
                // when it arrives before the last ack.
                if (info.positionDiscontinuity) {
                    pendingDiscontinuityReason = info.discontinuityReason
                    pendingDiscontinuity = true
                }
                // Only the update that brings the pending count to zero is applied; earlier ones
                // only change the counters above.
                if (remainingAcks == 0) {
                    val newPlaybackInfo = info.playbackInfo as PeriodPosition
                    val timeline = newPlaybackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset to -1 and 0.
                    if (!playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        maskingWindowIndex = -1
                        maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = (timeline as SinglePeriodTimeline).timelines
                        val childTimelines = Arrays.asList(*timelines)
                        // Each child timeline belongs to the playlist item at the same index, so
                        // the counts must match before they are copied over.
                        Check.checkState(childTimelines.size == playlistItems.size)
                        for (i in childTimelines.indices) {
                            playlistItems[i].timeline = childTimelines[i]
                        }
                    }
                    val periodPositionChanged: Boolean
                    // This value is passed on unless the period or the requested position changed
                    // during a pending discontinuity.
                    var positionUs: Long = -9223372036854775807L
                    if (pendingDiscontinuity) {
                        periodPositionChanged =
                            !newPlaybackInfo.periodId.equals(playbackInfo.periodId) || newPlaybackInfo.requestedPositionUs != playbackInfo.positionUs
                        if (periodPositionChanged) {
                            positionUs =
                                if (timeline.isEmpty() || newPlaybackInfo.periodId.isAd()) {
                                    newPlaybackInfo.requestedPositionUs
                                } else {
                                    // The period lookup fills the shared period object, and its
                                    // window offset turns the requested period position into a
                                    // window position.
                                    timeline.getPeriodByUid(newPlaybackInfo.periodId.periodUid, period)
                                    newPlaybackInfo.requestedPositionUs + period.positionInWindowUs
                                }
                        }
                    } else {
                        periodPositionChanged = false
                    }
                    // The flag is cleared before the update is applied, so the next batch starts
                    // without a pending discontinuity.
                    pendingDiscontinuity = false
                    updatePlaybackInfo(
                        newPlaybackInfo,
                        1,
                        periodPositionChanged,
                        pendingDiscontinuityReason,
                        positionUs,
                        -1,
                        false
                    )
                }
            }
            12 -> {
                val message = argument as PlayerMessage
                try {
                    synchronized(message) { }
                    try {
                        // The message is marked processed in the finally block, so a waiting
                        // sender is released even when the handler throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    Check.logError(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    // A player exception is logged and rethrown unchecked, which ends this run on
                    // the external thread.
                    throw RuntimeException(e)
                }
            }
            14 -> with(target as TelemetryHolder) {
                playbackSession.reportTrackChangeEvent(argument as TrackChangeEvent)
            }
            15 -> with(target as TelemetryHolder) {
                playbackSession.reportNetworkEvent(argument as NetworkEvent)
            }
            16 -> with(target as TelemetryHolder) {
                playbackSession.reportPlaybackErrorEvent(argument as PlaybackErrorEvent)
            }
            17 -> with(target as TelemetryHolder) {
                playbackSession.reportPlaybackMetrics(argument as PlaybackMetrics)
            }
            18 -> with(target as TelemetryHolder) {
                playbackSession.reportPlaybackStateEvent(argument as PlaybackStateEvent)
            }
            19 -> {
                val id = (argument as UUID).toString()
                val workManager = target as WorkManagerImpl
                val workDatabase = workManager.workDatabase
                val workSpecDao = workDatabase.workSpecDao()
                val dependencyDao = workDatabase.dependencyDao()
                // Cancels the work and, breadth first, every work that depends on it.
                val pending = mutableListOf(id)
                // Ids are taken from the front and dependents added at the back, so the work is
                // cancelled before the works that depend on it, level by level.
                while (!pending.isEmpty()) {
                    val current = pending.removeFirst()
                    val state = workSpecDao.getState(current)
                    // Works in state 3 or 4 are left unchanged, but their dependents are still
                    // queued below.
                    if (state != 3 && state != 4) {
                        val database = workSpecDao.database
                        database.assertNotSuspendingTransaction()
                        val cancelStatement = workSpecDao.cancelStatement
                        // The prepared statement is acquired, bound to the current id and always
                        // released in the outer finally block, even if the transaction fails.
                        val statement = cancelStatement.acquire()
                        statement.bindString(1, current)
                        try {
                            database.beginTransaction()
                            try {
                                statement.executeUpdateDelete()
                                // The update is committed only when it returns normally;
                                // endTransaction then either commits or rolls it back.
                                database.setTransactionSuccessful()
                            } finally {
                                database.endTransaction()
                            }
                        } finally {
                            cancelStatement.release(statement)
                        }
                    }
                    pending.addAll(dependencyDao.getDependentWorkIds(current))
                }
                val processor = workManager.processor
                // Under the processor lock the id is recorded as cancelled and its worker removed;
                // the worker is returned so it can be interrupted after the lock is released.
                val worker = synchronized(processor.lock) {
                    Logger.get().debug(Processor.TAG, "Processor cancelling $id")
                    processor.cancelledIds.add(id)
                    processor.cleanUpWorker(id)
                }
                Processor.interrupt(id, worker, 1)
                // Every scheduler is asked to drop the id, so the work is removed from all of them
                // and not only from the processor.
                for (scheduler in workManager.schedulers) {
                    scheduler.cancel(id)
                }
            }
            20 -> with(target as FontCallback) {
                onFontRetrieved(argument as Typeface)
            }
            21 -> with(target as TypedHolder) {
                ClampUtils.version.let {
                    (this.secondary as EventSink).onEvent(argument as String?)
                }
            }
            22 -> with(target as RequestCallback) {
                val frame = argument as Frame
                (delegate as ComponentHolder).eventHolder.let {
                    (it.primary as Handler?)?.post(FrameHandler(it, frame, 1))
                }
            }
            25 -> {
                BrazeImageUtils.resizeImageViewToBitmapDimensions(target as Bitmap, argument as ImageView);
            }
            26 -> with(target as Registration) {
                val dispatcher = manager
                // A session is acquired only while the manager is prepared and this registration
                // is not released; the registration is then kept among the preacquired references.
                if (dispatcher.prepareCount != 0 && !released) {
                    // A prepared manager is expected to have a playback looper; if it is null the
                    // double-bang throws here.
                    val looper: Looper = dispatcher.playbackLooper!!
                    session = dispatcher.acquireSession(looper, eventDispatcher, argument as Format, false)
                    dispatcher.preacquiredReferences.add(this)
                }
            }
            27 -> with(target as ResourceHolder) {
                val listenableFuture = argument as ResultFuture
                // The future completes with null after a successful release, or with the thrown
                // error, so the waiter sees the outcome either way.
                try {
                    resource.release()
                    listenableFuture.set(null)
                } catch (t: Throwable) {
                    listenableFuture.setException(t)
                }
            }
            28 -> with(target as RequestHolder) {
                // The playlist for the request's URL is looked up in the tracker and refreshed.
                val pl = valueHolder.value as RequestTarget
                val request = argument as Request
                (pl.tracker.playlists.get(request.url) as PlaylistLoader).refresh(true)
            }
            else -> with(target as PlaylistLoader) {
                // The pending flag is cleared before loading, so a load started here can schedule
                // a new pending load.
                loadPending = false
                load(argument as Uri?)
            }
        }
    }

    // Maps the active network to the type code reported to the network monitor.
    private fun getNetworkType(cm: ConnectivityManager?): Int {
        // No connectivity service gives code 0.
        if (cm == null) {
            return 0
        }
        // Without permission to read network state, the lookup throws SecurityException, which
        // also gives 0.
        val networkInfo: NetworkInfo? = try {
            cm.activeNetworkInfo
        } catch (ex: SecurityException) {
            return 0
        }
        // A missing or disconnected network gives 1, whatever its type.
        if (networkInfo == null || !networkInfo.isConnected) {
            return 1
        }
        return when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> 2
            ConnectivityManager.TYPE_WIMAX -> 5
            ConnectivityManager.TYPE_ETHERNET -> 7
            // Mobile links are ranked by radio subtype; subtypes not listed below give 6.
            ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> 3
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                TelephonyManager.NETWORK_TYPE_LTE -> 5
                // A cellular link carried over Wi-Fi is counted like Wi-Fi, with code 2.
                TelephonyManager.NETWORK_TYPE_IWLAN -> 2
                // NR gives 9 only from API 29 on, and 0 on older releases.
                TelephonyManager.NETWORK_TYPE_NR -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                else -> 6
            }
            else -> 8
        }
    }
}
