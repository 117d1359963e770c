/*
 * A Runnable with three object slots and an int kind: run casts payload, firstArg and secondArg to
 * the types that kind expects and does one job. Kinds 0 and 1 run an action into a ResultCallback
 * unless an AtomicBoolean cancel flag is already set; the three-argument constructor builds kind
 * 1. The other kinds finish WorkManager executions, pass arguments on to library helpers,
 * initialize an analytics client from stored values, capture Sentry replay frames and deliver HTTP
 * call results. Kinds with no branch of their own, such as 8, 11 and 26, fall through to the last
 * branch, which reports a failure to a call's callback.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.AttachedSurfaceControl
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.G0_2
import androidx.fragment.app.r0_2
import androidx.fragment.app.w0_2
import app.action.VoidAction
import app.analytics.StorageException
import app.analytics.UserProperty
import app.appset.AppSetIdClient
import app.client.RequestClient
import app.collect.KeysetSource
import app.collect.KeysetUtils
import app.context.AppContextHolder
import app.ui.actions.DeferredActionRunnable
import app.dispatch4.Check
import app.dispatch4.ClampUtils
import app.emoji.EmojiLoader
import app.events.EventSink
import kotlin.Function0
import app.future.CancelableFuture
import app.future.ResultCallback
import app.holder.CloseHelper
import app.holder.DatabaseResetListener
import app.holder.MultiTaskHolder
import app.holder.TypedHolder
import app.http.Call
import app.http.Callback
import app.http.Response
import app.callbacks.KeysetManager
import app.keyset.SurfaceControls
import app.media.KeyEntry
import app.media2.MediaEventSink
import app.player.EventSpec
import app.player.KeyboardFragment
import app.player.ProviderHolder
import app.player3.EventRecord
import app.player3.PrimitiveKey
import app.session.SessionHolder
import app.session.SessionRequest
import app.session.SessionState
import app.core.Adapter
import app.sync.SurfaceSyncGroups
import app.transaction.TransactionFactory
import app.upload.UploadListener
import app.upload.UploadRecord
import app.work.ExecutionListener
import app.work.Processor
import app.work.ViewNodeDrawer
import app.work.WorkIdInfo
import app.work.WorkSpecUtils
import app.work.WorkerRunner
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.internal.measurement.c1_2
import com.google.crypto.tink.internal.q_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.k1_2
import io.sentry.TraceContext
import io.sentry.SpanId
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref.ObjectRef
import kr.co.quasanex.youngkangapp.WelaaaApplication

/**
 * The library kinds of SetTextRunnable (WorkManager, futures, Braze, media3/ExoPlayer listeners, emoji2,
 * fragment transitions, Facebook, Bolts, Amplitude, Sentry, the HTTP call callbacks), moved out of the runnable.
 */
class SetTextRunnableLibraryKinds(
    val payload: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = firstArg as ResultCallback
                val action = secondArg as VoidAction
                // The cancel flag is checked only once, before the action runs; setting it later
                // does not stop an action already running.
                if ((payload as AtomicBoolean).get()) {
                    return
                }
                try {
                    action.invoke()
                    // The action returns nothing, so the callback is completed with null. Any
                    // Throwable, Errors included, goes to setException instead.
                    callback.set(null)
                } catch (throwable: Throwable) {
                    callback.setException(throwable)
                }
            }

            1 -> {
                val callback = firstArg as ResultCallback
                val action = secondArg as Function0<Any?>
                if ((payload as AtomicBoolean).get()) {
                    return
                }
                try {
                    // Kind 1 completes the callback with whatever the action returns.
                    callback.set(action.invoke())
                } catch (throwable: Throwable) {
                    callback.setException(throwable)
                }
            }

            2 -> {
                val processor = payload as Processor
                val cancelableFuture = firstArg as CancelableFuture
                val workerRunner = secondArg as WorkerRunner
                // Scheduling defaults to true and stays true if reading the future is interrupted
                // or fails. For example, an ExecutionException logs "reschedule = true".
                var needsScheduling = true
                try {
                    needsScheduling = cancelableFuture.delegate.get() as Boolean
                } catch (interruptedException: InterruptedException) {
                    // Ignore and fall back to the default scheduling decision.
                } catch (executionException: ExecutionException) {
                    // Ignore and fall back to the default scheduling decision.
                }
                synchronized(processor.lock) {
                    val generationId = WorkSpecUtils.generationalId(workerRunner.workSpec)
                    val workId = generationId.workSpecId
                    // The identity check removes the worker only if this same runner is still
                    // registered under the id; any other runner found there is left alone.
                    if (processor.activeWorker(workId) === workerRunner) {
                        processor.removeWorker(workId)
                    }
                    // Logging and notifying the listeners both happen under the processor lock,
                    // and each listener gets the generational id and the scheduling decision.
                    BindingInitializer.get().debug(
                        Processor.TAG,
                        Processor::class.java.simpleName + " " + workId + " executed; reschedule = " + needsScheduling,
                    )
                    for (listener in processor.executionListeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(generationId, needsScheduling)
                    }
                }
            }

            // Kind 3 starts work on the holder's primary processor, using the work id and the
            // argument given.
            3 -> {
                val multiTaskHolder = payload as MultiTaskHolder
                (multiTaskHolder.primary as Processor).startWork(firstArg as WorkIdInfo, secondArg as c1_2)
            }

            4 -> {
                val parent = payload as View
                InAppMessageImmersiveBaseView.a(
                    parent,
                    firstArg as InAppMessageImmersiveBaseView,
                    secondArg as ViewParent,
                )
            }

            // Kind 5 copies the key list into the tracker, sets the first entry and the given
            // entry, computes e only if it is still unset, then passes the current timeline to B.
            5 -> {
                val fragment = payload as KeyboardFragment
                val entries = (firstArg as KeysetSource).keyList()
                val playerFragment = fragment.keysetManager
                val exoPlayer = playerFragment.engine
                val videoObserver = playerFragment.tracker
                videoObserver.c = KeysetUtils.copyOf(entries)
                // With an empty list, f and g keep the values they had before.
                if (entries.isNotEmpty()) {
                    videoObserver.f = entries[0] as KeyEntry?
                    videoObserver.g = secondArg as KeyEntry
                }
                if (videoObserver.e as KeyEntry? == null) {
                    videoObserver.e = q_2.o(
                        exoPlayer,
                        videoObserver.c as KeysetUtils?,
                        videoObserver.f as KeyEntry?,
                        videoObserver.b_3 as PrimitiveKey?,
                    )
                }
                videoObserver.B(exoPlayer.currentTimeline())
            }

            6 -> {
                val manager = (payload as ProviderHolder).player.listener as KeysetManager
                val pair = firstArg as Pair<*, *>
                // The pair carries the Int and the KeyEntry, and both go to onError together with
                // the exception.
                manager.onError(pair.first as Int?, pair.second as KeyEntry?, secondArg as Exception?)
            }

            7 -> {
                val view = payload as TypedHolder
                val primaryId = ClampUtils.apiLevel
                (view.sink as EventSink).onEvent(firstArg as EventRecord, secondArg as EventSpec)
            }

            9 -> {
                val uploadRecord = payload as UploadRecord
                (firstArg as UploadListener).onError(uploadRecord.index, uploadRecord.id, secondArg as Exception?)
            }

            10 -> {
                val adapter = payload as Adapter
                val surfaceControl: AttachedSurfaceControl? = (firstArg as SurfaceView).rootSurfaceControl
                // Without a root surface control, nothing happens, and secondArg's run is skipped
                // as well.
                if (surfaceControl != null) {
                    val surfaceSyncGroup = SurfaceSyncGroups.create()
                    adapter.target = surfaceSyncGroup
                    // checkState requires that adding the control to the new sync group succeeds.
                    Check.checkState(surfaceSyncGroup.add(surfaceControl, DeferredActionRunnable(1)))
                    (secondArg as BadgeCategoryHost).run()
                    // secondArg's run happens after the control joins the group and before the
                    // draw transaction is applied.
                    SurfaceControls.applyOnDraw(surfaceControl, TransactionFactory.create())
                }
            }

            // Kind 12 stores the session id, caches the response under the request index and marks
            // the store dirty. The caching happens only for a non-null response, but the refresh
            // always runs.
            12 -> {
                val sessionHolder = payload as SessionHolder
                val sessionId = firstArg as String
                val sessionStateHolder = sessionHolder.binding
                val requestHandler = sessionStateHolder.target as SessionState
                requestHandler.sessionId = sessionId
                val request = secondArg as SessionRequest
                val response = request.response()
                val client = requestHandler.store
                if (response != null) {
                    client.cache.viewModel.responses.put(request.index(), response)
                    client.dirty = true
                }
                client.refresh()
            }

            13 -> {
                val emojiLoader = payload as EmojiLoader
                val metadataRepoLoaderCallback = firstArg as CloseHelper
                val threadPoolExecutor = secondArg as ThreadPoolExecutor
                try {
                    // A device with no font provider throws here, and the catch below handles it
                    // like any other failure.
                    val holder = AppContextHolder.findFontProvider(emojiLoader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val emojiCompat = holder.value as androidx.emoji2.text.m_2
                    // The executor is set while holding emojiCompat.d.
                    synchronized(emojiCompat.d) {
                        emojiCompat.f = threadPoolExecutor
                    }
                    (holder.value as androidx.emoji2.text.g_2).a(
                        androidx.emoji2.text.i_2(metadataRepoLoaderCallback, threadPoolExecutor),
                    )
                } catch (throwable: Throwable) {
                    // Any failure is reported to the loader callback, and the executor is shut
                    // down so the pool is not left open.
                    metadataRepoLoaderCallback.onFailed(throwable)
                    threadPoolExecutor.shutdown()
                }
            }

            14 -> {
                val viewGroup = payload as ViewGroup
                val transitionEffect = secondArg as androidx.fragment.app.e_2
                // Ends the view transition for the child view in firstArg before calling on
                // through the effect's chain.
                viewGroup.endViewTransition(firstArg as View)
                transitionEffect.c.a.c(transitionEffect)
            }

            15 -> {
                val transitionInfo = secondArg as androidx.fragment.app.m_2
                val inFragment: Fragment = (payload as G0_2).c
                val outFragment: Fragment = (firstArg as G0_2).c
                val transitionImpl: w0_2 = r0_2.a
                if (transitionInfo.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }

            16 -> {
                val inAppPurchaseAutoLogger = firstArg as InAppPurchaseUtils.BillingClientVersion
                val weight = secondArg as Context
                val purchaseUtils = payload as ObjectRef
                // Passes the holder, the billing client version and the context to
                // InAppPurchaseAutoLogger.a in that order.
                InAppPurchaseAutoLogger.a(purchaseUtils, inAppPurchaseAutoLogger, weight)
            }

            17 -> {
                val taskCompletionSource = firstArg as TaskCompletionSource<Any?>
                val callable = secondArg as Callable<Any?>
                // The cancellation token in payload comes first, then the completion source and
                // the callable.
                Task.a(payload as CancellationToken, taskCompletionSource, callable)
            }

            18 -> {
                val bundle = secondArg as Bundle
                val customTabLoginMethodHandler = payload as CustomTabLoginMethodHandler
                val request = firstArg as LoginClient.Request
                // The handler, the login request and the bundle are passed on unchanged; kind 19
                // does the same for the native-app handler.
                CustomTabLoginMethodHandler.a(customTabLoginMethodHandler, request, bundle)
            }

            19 -> {
                val bundle = secondArg as Bundle
                val nativeAppLoginMethodHandler = payload as NativeAppLoginMethodHandler
                val request = firstArg as LoginClient.Request
                NativeAppLoginMethodHandler.a(nativeAppLoginMethodHandler, request, bundle)
            }

            20 -> {
                val otherProperty2 = secondArg as UserProperty
                val otherProperty = payload as UserProperty
                // Kind 20 initializes the analytics client once; a client already marked
                // initialized returns at once.
                if (otherProperty.initialized) {
                    return
                }
                var throwable: Throwable? = null
                var defaultInstance = false
                try {
                    // The backslash escapes the dollar sign, so the name is compared with the
                    // literal text "$default_instance".
                    defaultInstance = otherProperty.instanceName == "\$default_instance"
                } catch (throwable2: StorageException) {
                    throwable = throwable2
                }
                // A storage failure while reading the name is logged, and pendingClient on the
                // second property is cleared before returning.
                if (throwable != null) {
                    Log.e("f3.e", "Failed to initialize Amplitude SDK due to: " + throwable.message)
                    otherProperty2.pendingClient = null
                    return
                }
                val application = firstArg as WelaaaApplication
                try {
                    if (defaultInstance) {
                        // Only the default instance prepares the default instance and its storage
                        // first.
                        UserProperty.prepareDefaultInstance(application)
                        UserProperty.prepareDefaultStorage(application)
                    }
                    otherProperty.requestClient = RequestClient()
                    val tracker = c1_2(22, false)
                    tracker.b = application
                    otherProperty.tracker = tracker
                    otherProperty.deviceId = otherProperty.loadDeviceId()
                    otherProperty.tracker.m()
                    otherProperty2.userId = otherProperty.database.getValue("user_id")
                    val optOutLong = otherProperty.database.getLongValue("opt_out")
                    // Opt-out is true only when the stored long is exactly 1; a missing value or
                    // any other number gives false.
                    otherProperty.optOut = optOutLong != null && optOutLong.toLong() == 1L
                    otherProperty.previousSessionId = otherProperty.readLong(-1L, "previous_session_id")
                    // The previous session id defaults to -1, so sessionId changes only when a
                    // stored id exists. For example, a stored 42 sets sessionId to 42.
                    if (otherProperty.previousSessionId >= 0) {
                        otherProperty.sessionId = otherProperty.previousSessionId
                    }
                    // A missing sequence number reads as 0; missing ids and the event time read as
                    // -1.
                    otherProperty.sequenceNumber = otherProperty.readLong(0L, "sequence_number")
                    otherProperty.lastEventId = otherProperty.readLong(-1L, "last_event_id")
                    otherProperty.lastIdentifyId = otherProperty.readLong(-1L, "last_identify_id")
                    otherProperty.lastEventTime = otherProperty.readLong(-1L, "last_event_time")
                    otherProperty.database.callback = DatabaseResetListener(22, otherProperty, otherProperty2, false)
                    // The flag is set last, so a StorageException midway leaves it false and a
                    // later run starts over.
                    otherProperty.initialized = true
                } catch (throwable3: StorageException) {
                    throwable = throwable3
                    Log.e("f3.e", "Failed to initialize Amplitude SDK due to: " + throwable.message)
                    otherProperty2.pendingClient = null
                }
            }

            21 -> {
                val window = firstArg as Window
                val view = secondArg as View
                val recorder = payload as io.sentry.android.replay.u
                try {
                    // Clears l before asking for the copy; the copy's result reaches the consumer
                    // on the recorder's handler.
                    recorder.l.set(false)
                    val copyResultConsumer = io.sentry.android.core.internal.util.j_2(1, recorder, view)
                    PixelCopy.request(window, recorder.i, copyResultConsumer, recorder.c.b as Handler)
                } catch (throwable: Throwable) {
                    recorder.b.getLogger().f(
                        SentryLevel.WARNING,
                        "Failed to capture replay recording",
                        throwable,
                    )
                    // If starting the copy fails, the failure is logged as a warning and n is set
                    // to false.
                    recorder.n.set(false)
                }
            }

            22 -> {
                val recorder = payload as io.sentry.android.replay.u
                val viewHierarchy = firstArg as io.sentry.android.replay.viewhierarchy.f_2
                val arrayList = ArrayList<Any?>()
                val bitmap = recorder.i
                // The canvas draws straight into recorder.i, so the hierarchy is painted over that
                // bitmap.
                val canvas = Canvas(bitmap)
                // The matrix comes from a Lazy and is created on first access.
                canvas.setMatrix((recorder.k as Lazy<*>).value as Matrix)
                viewHierarchy.a(ViewNodeDrawer(recorder, arrayList, canvas))
                recorder.b.getReplayController()
                recorder.e.n(bitmap)
                // After drawing, the bitmap is handed on, then n is set to true and l cleared.
                recorder.n.set(true)
                recorder.l.set(false)
            }

            23 -> {
                val runnable = payload as Runnable
                val sentryOptions = firstArg as SentryOptions
                val name = secondArg as String
                try {
                    // Kind 23 runs the task and catches any Throwable, logging it at ERROR level
                    // with the task name, so the failure never reaches the caller.
                    runnable.run()
                } catch (throwable: Throwable) {
                    sentryOptions.getLogger().f(
                        SentryLevel.ERROR,
                        "Failed to execute task $name",
                        throwable,
                    )
                }
            }

            24 -> {
                val persistenceCache = payload as io.sentry.cache.e_2
                val traceContext = firstArg as TraceContext?
                if (traceContext == null) {
                    val layouts = (secondArg as k1_2).r
                    val newTraceContext = TraceContext(
                        layouts.traceId as io.sentry.protocol.SentryId,
                        layouts.spanId as SpanId,
                        "default",
                        null,
                    )
                    newTraceContext.i = "auto"
                    persistenceCache.k(newTraceContext, "trace.json")
                } else {
                    persistenceCache.k(traceContext, "trace.json")
                }
            }

            25 -> {
                val appSetIdClient = payload as AppSetIdClient
                val apiLevel = ClampUtils.apiLevel
                (appSetIdClient.delegate as MediaEventSink).onMediaEvent(firstArg as EventRecord, secondArg as EventSpec)
            }

            27 -> {
                val call = (payload as AppSetIdClient).delegate as Call
                // Cancellation is checked when the callback is delivered: a call cancelled by then
                // gets onFailure with IOException("Canceled"), even if a response is present.
                val canceled = call.state.isCanceled()
                val callback = firstArg as Callback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, secondArg as Response)
                }
            }

            else -> {
                // Any other kind reports secondArg as the failure of the delegate call.
                val call = (payload as AppSetIdClient).delegate as Call
                (firstArg as Callback).onFailure(call, secondArg as Throwable)
            }
        }
    }

    /**
     * Builds kind 1: the flag goes in payload, the callback in firstArg and the action in
     * secondArg.
     */
    constructor(cancelled: AtomicBoolean, callback: ResultCallback, action: Function0<Any?>) : this(cancelled, callback, action, 1)
}
