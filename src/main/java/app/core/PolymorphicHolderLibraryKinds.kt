/*
 * Keeps one untyped target whose meaning depends on the constructor that built the instance and
 * the kind tag. Each method casts target to the type its own path needs, so a method called on an
 * instance built for another kind fails with a ClassCastException. The constructors build protobuf
 * type lists, thread pools, big-endian buffers, main-looper handlers, deques, latches and
 * int-array state flows. The methods then write Lottie network cache files, drive analytics
 * session expiry and start, read unsigned big-endian values, count down a latch from task
 * callbacks, fill a FieldState from metadata visits, map app set ID errors, and run dialog OK
 * actions per kind.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.animation.AnimationUtils
import android.widget.EditText
import animation.BadgeDialogFragment
import appset.AppSetIdClient
import badge.BadgeCategoryHost
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d3_2
import component.DeleteReviewAction
import component.PlayerControlFragment
import component.RequestBuilder
import concurrent.DefaultExecutors
import connection.ThreadPoolHolder
import constants.AnnotationValue
import deferred.DeferredTask
import errors.NoWhenBranchException
import app.flow.MutableStateFlow
import app.flow.StateFlowFactory
import handler.HandlerApi28
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import header.FieldKind
import header.FieldState
import history.EpubHistoryRepository
import imageheader.InsufficientDataException
import imageheader.ProfileCallback
import inject.Listener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import measurement.FlagKeys
import measurement.SessionController
import com.google.android.gms.cast.framework.SessionManager
import meta.ClassVisitor
import meta.MethodVisitor
import names.MemberRef
import names.QueryContext
import app.navigation.FragmentStackActivity
import network.LottieNetworkConfig
import app.profile2.ProfileChangeFragment
import kotlinx.serialization.protobuf.ProtoType
import proto.TypeTable
import tasks.BadgeStatusBinder
import tasks.IntentCallback
import com.google.android.gms.common.api.ResultCallback
import tasks.TaskFailureListener
import tasks.TaskListener
import tasks.TaskState
import tasks.TaskSuccessListener
import app.thread.NamedThreadFactory
import com.google.android.datatransport.Transformer
import com.android.volley.toolbox.ImageLoader
import app.epub.viewer.ViewerFragment
import viewtarget.AnimationTarget
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.auth.EmailLoginFragment

/**
 * The library kinds of PolymorphicHolder (protobuf type tables, executors, handlers, GMS tasks, reflection
 * visitors, Lottie cache names, ...) and the other screens' kinds no live code constructs, moved out.
 */
class PolymorphicHolderLibraryKinds(var target: Any?, val kind: Int) : ResultCallback, DeleteReviewAction, ProfileCallback, ClassVisitor, Listener, TaskListener, TaskFailureListener, TaskSuccessListener, Transformer {
    /**
     * Builds kind 26 from a type table. The nullable rewrite runs only when bit 0 of bitField is
     * set; otherwise the list is kept as given. For example, with four types and firstNullable 2,
     * indices 2 and 3 become rebuilt copies and indices 0 and 1 stay the same objects. getTypeAt
     * later reads this list by index.
     */
    constructor(typeTable: TypeTable) : this(null, 26) {
        val originalTypes: List<ProtoType> = typeTable.typeList
        target = if (typeTable.bitField and 1 == 1) {
            val firstNullable = typeTable.firstNullable
            // Types from firstNullable onwards are marked nullable
            originalTypes.mapIndexed { index, type ->
                if (index >= firstNullable) {
                    // Each copy gets bit 2 set in its own bitField alongside the nullable flag, so
                    // the presence bit and the value are written together.
                    val builder = ProtoType.newBuilder(type)
                    builder.bitField = builder.bitField or 2
                    builder.nullable = true
                    val built = builder.buildPartial()
                    // buildPartial does not check required fields, so completeness is checked
                    // here, and an incomplete copy aborts the whole constructor with
                    // NoWhenBranchException.
                    if (!built.isInitialized()) {
                        throw NoWhenBranchException()
                    }
                    built
                } else {
                    type
                }
            }
        } else {
            originalTypes
        }
    }

    /**
     * Kind 6 has no core threads and no upper limit on threads, and idle threads end after 60
     * seconds. Because a SynchronousQueue holds no tasks, each submitted task goes to an idle
     * thread or to a new thread from factory.
     */
    constructor(factory: NamedThreadFactory) : this(ThreadPoolExecutor(
        0, Int.MAX_VALUE,
        60L, TimeUnit.SECONDS,
        SynchronousQueue<Runnable>(),
        factory
    ), 6)

    /**
     * Kind 17 wraps the buffer for readUnsignedByte, readUnsignedShort and skip, and sets
     * big-endian order on that same buffer object.
     */
    constructor(buffer: ByteBuffer) : this(buffer, 17) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(marker: Byte, kindArg: Int) : this(null, kindArg) {
        // Only kindArg decides what target becomes here; marker is not read.
        when (kindArg) {
            3 -> {
                val looper = Looper.getMainLooper()
                // From API 28 the helper creates an async handler on the main looper. Below that,
                // reflection reaches the Handler(Looper, Callback, boolean) constructor and passes
                // true for the async flag.
                if (Build.VERSION.SDK_INT >= 28) {
                    target = HandlerApi28.createAsync(looper)
                } else {
                    try {
                        target = Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        ).newInstance(looper, null, true)
                    } catch (e: IllegalAccessException) {
                        // Each of these reflection failures logs a warning and falls back to a
                        // plain Handler on the same looper, so target is never left null on this
                        // path.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        target = Handler(looper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        target = Handler(looper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        target = Handler(looper)
                    } catch (e: InvocationTargetException) {
                        // InvocationTargetException wraps whatever the Handler constructor threw.
                        // RuntimeException and Error causes are rethrown unchanged, and any
                        // checked cause is wrapped in a RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
            }
            13 -> {
                // Kind 13 gets an empty ArrayDeque and kind 16 an empty SparseArray.
                target = ArrayDeque<Any?>()
            }
            16 -> {
                target = SparseArray<Any?>()
            }
            4 -> {
                target = ThreadPoolHolder(DefaultExecutors.shared)
            }
            27 -> {
                // Kind 27 uses a latch with count 1, so the first task callback releases any
                // waiter.
                target = CountDownLatch(1)
            }
            // Kind 10 leaves target null.
            10 -> {
            }
            else -> {
                // Every kindArg not matched above gets a BadgeCategoryHost, which is the type
                // handleResult casts to.
                target = BadgeCategoryHost(0)
            }
        }
    }

    constructor(size: Int) : this(null, 28) {
        // Kind 28 holds a flow of an all-zero int array of the given size, and
        // incrementTableVersions replaces that array.
        target = StateFlowFactory.create(IntArray(size))
    }

    private fun release() {
    }

    private fun reset() {
    }

    private fun clear() {
    }

    private fun dispose() {
    }

    private fun logDebug(message: String) {
    }

    private fun logInfo(message: String) {
    }

    private fun logWarning(message: String) {
    }

    private fun logError(message: String) {
    }

    private fun logVerbose(message: String) {
    }

    private fun logTrace(message: String) {
    }

    /**
     * A regular file sitting at the cache folder's name is deleted first, because mkdirs cannot
     * create a directory over it; the folder is created only when missing.
     */
    fun parentDir(): File {
        val config = target as LottieNetworkConfig
        val file = File(config.context.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: CategoryAdapter): File {
        // Passing true makes the name end in ".temp" followed by the extension, so the file being
        // written has a different name from a finished cache entry for the same url.
        val fileName = cacheFileName(url, extension, true)
        val file = File(parentDir(), fileName)
        try {
            // Copies in 1024-byte chunks until read returns -1. The nested finally blocks close
            // the output before the input, and both streams are closed even if the copy throws.
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Runs on the worker thread. When the stored session has expired at the current wall time, the
     * new-session flag is set, but a session starts here only if this process has foreground
     * importance. Otherwise the flag stays set, and the next updateSession call starts the
     * session.
     */
    fun checkForegroundSession() {
        val controller = target as SessionController
        controller.checkOnWorkerThread()
        val manager = controller.host as SessionManager
        val prefs = manager.prefs
        SessionManager.checkPrefsReady(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val prefs2 = manager.prefs
            SessionManager.checkPrefsReady(prefs2)
            prefs2.newSessionFlag.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills info with this process's state, and its importance is then
            // compared against foreground.
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = manager.logger
                SessionManager.checkLoggerReady(logger)
                logger.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis(), false)
            }
        }
    }

    /**
     * Records activity at the given time. An expired session raises the new-session flag. The
     * expiry check runs before lastActivityTime is overwritten, and a flag raised earlier also
     * triggers startSession, because only startSession clears it.
     */
    fun updateSession(time: Long, inBackground: Boolean) {
        val controller = target as SessionController
        controller.checkOnWorkerThread()
        controller.checkInitialized()
        val manager = controller.host as SessionManager
        val prefs = manager.prefs
        SessionManager.checkPrefsReady(prefs)
        if (prefs.isSessionExpired(time)) {
            val prefs2 = manager.prefs
            SessionManager.checkPrefsReady(prefs2)
            prefs2.newSessionFlag.set(true)
        }
        val prefs3 = manager.prefs
        SessionManager.checkPrefsReady(prefs3)
        prefs3.lastActivityTime.set(time)
        val prefs4 = manager.prefs
        SessionManager.checkPrefsReady(prefs4)
        if (prefs4.newSessionFlag.get()) {
            startSession(time, inBackground)
        }
    }

    fun startSession(time: Long, inBackground: Boolean) {
        val controller = target as SessionController
        controller.checkOnWorkerThread()
        val manager = controller.host as SessionManager
        // When the manager is disabled, nothing is written or logged.
        if (manager.isEnabled()) {
            val prefs = manager.prefs
            SessionManager.checkPrefsReady(prefs)
            prefs.lastActivityTime.set(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = manager.logger
            SessionManager.checkLoggerReady(logger)
            logger.verbose.logValue(elapsedRealtime, "Session started, time")
            // The session id is the time in whole seconds; for example, time 5123 ms gives id 5,
            // and the same value goes into the user property and the event bundle.
            val sessionId = time / 1000L
            val eventLogger = manager.eventLogger
            SessionManager.checkEventLoggerReady(eventLogger)
            eventLogger.setUserProperty(time, sessionId, "auto", "_sid")
            val prefs2 = manager.prefs
            SessionManager.checkPrefsReady(prefs2)
            // The flag is cleared before the start event is logged, so a later updateSession does
            // not start a second session for the same expiry.
            prefs2.newSessionFlag.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            // The background marker is added only when both the feature flag is on and the caller
            // passed inBackground true.
            if (manager.config.isFlagEnabled(null, FlagKeys.sessionBackgroundFlag) && inBackground) {
                bundle.putLong("_aib", 1L)
            }
            val eventLogger2 = manager.eventLogger
            SessionManager.checkEventLoggerReady(eventLogger2)
            eventLogger2.logEvent(time, bundle, "auto", "_s")
            c3_2.b.a.zza() as d3_2
            if (manager.config.isFlagEnabled(null, FlagKeys.featureRolloutsFlag)) {
                val prefs3 = manager.prefs
                SessionManager.checkPrefsReady(prefs3)
                val rollouts = prefs3.featureRollouts.get()
                // The rollout event is sent only when the stored string is non-empty.
                if (!TextUtils.isEmpty(rollouts)) {
                    val bundle1 = Bundle()
                    bundle1.putString("_ffr", rollouts)
                    val eventLogger3 = manager.eventLogger
                    SessionManager.checkEventLoggerReady(eventLogger3)
                    eventLogger3.logEvent(time, bundle1, "auto", "_ssr")
                }
            }
        }
    }

    @Throws(InsufficientDataException::class)
    override fun readUnsignedShort(): Int {
        // Combines two bytes with the high byte first. For example, bytes 0x01 and 0x02 give
        // 0x0102, which is 258. The left read runs first, and either read can throw
        // InsufficientDataException.
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    override fun applyFadeAnimation(current: Any?, adapter: AnimationTarget): Boolean {
        // The animation is cleared and restarted only when the target has a view, and it uses the
        // BadgeDialogFragment's animation id. The method returns false in every case.
        val view = adapter.view
        if (view != null) {
            view.clearAnimation()
            view.startAnimation(
                AnimationUtils.loadAnimation(
                    view.context,
                    (target as BadgeDialogFragment).animationId
                )
            )
        }
        return false
    }

    @Throws(InsufficientDataException::class)
    override fun readUnsignedByte(): Short {
        // Throws before consuming anything when the buffer is empty. Masking with 0xFF turns a
        // signed byte of -1 into 255.
        val buffer = target as ByteBuffer
        if (buffer.remaining() < 1) {
            throw InsufficientDataException()
        }
        return (buffer.get().toInt() and 0xFF).toShort()
    }


    fun handleResult(value: Int, result: Boolean) {
        val host = target as BadgeCategoryHost
        // The host is updated only when result is true; false results are dropped.
        if (result) {
            host.update(value)
        }
    }

    override fun fetchValue(container: PlayerControlFragment): Any? {
        // Delegates to the RequestBuilder's factory, so the returned object depends entirely on
        // that factory.
        return (target as RequestBuilder).factory.create(container)
    }

    override fun get(): Any {
        // A new ImageLoader is built on every call from the provider's context and two freshly
        // made clock objects.
        val context = (target as ContextProvider).context as Context
        val wallClock = EpubHistoryRepository(24)
        val uptimeClock = TimeSource(23)
        return ImageLoader(context, wallClock, uptimeClock)
    }

    override fun visitEnd() {
        // do nothing
    }

    /**
     * Returns a DecoderFactory bound to this holder, with index 0 for "d1" and 1 for "d2". Any
     * other method name returns null, so it is not visited.
     */
    override fun visitMethod(name: QueryContext): MethodVisitor? {
        val key = name.asString()
        if ("d1" == key) {
            return DecoderFactory(this, 0)
        }
        if ("d2" == key) {
            return DecoderFactory(this, 1)
        }
        return null
    }

    /**
     * Only a task that failed and was not canceled with an ApiException is remapped. Codes 43001,
     * 43002, 43003 and 17 retry through the fallback client, while 43000 and 15 become failed
     * results carrying the messages shown. Every other code, success, cancellation or
     * non-ApiException failure returns the original task unchanged.
     */
    override fun mapAppSetIdError(task: BadgeStatusBinder): Any? {
        var result: BadgeStatusBinder = task
        val client = target as AppSetIdClient
        if (!task.isSuccessful() && !(task as TaskState).canceled) {
            val exception = task.getException()
            if (exception is com.google.android.gms.common.api.ApiException) {
                val errorCode = exception.a.a
                if (errorCode != 43001 && errorCode != 43002 && errorCode != 43003 && errorCode != 17) {
                    if (errorCode == 43000) {
                        return io.sentry.config.a_2.o(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    }
                    if (errorCode == 15) {
                        return io.sentry.config.a_2.o(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                } else {
                    // Retry through the fallback client
                    val fallback = client.payload as AppSetIdClient
                    val callback = IntentCallback()
                    // The deferred work runs on the fallback client's executor, and the caller
                    // receives the callback's task, which completes when that work finishes.
                    val deferred = DeferredTask(3, fallback, callback, false)
                    (fallback.payload as ExecutorService).execute(deferred)
                    result = callback.task
                }
            }
        }
        return result
    }

    suspend fun collectFlow(collector: FlowCollector<Any?>) {
        (target as MutableStateFlow<Any?>).collect(collector)
    }

    override fun resolve(name: QueryContext, classId: MemberRef, entry: QueryContext) {
    }

    /**
     * All three task outcomes count down the same kind 27 latch. Once it reaches zero, further
     * countDown calls have no effect, so only the first outcome matters to a waiter.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun visitInner(classId: MemberRef, name: QueryContext): ClassVisitor? {
        return null
    }

    fun getTypeAt(index: Int): ProtoType {
        // The index must lie within the list built by the type table constructor; otherwise the
        // list access throws.
        return (target as List<*>)[index] as ProtoType
    }

    override fun visitAnnotation(name: QueryContext, value: AnnotationValue) {
    }

    @Suppress("UNCHECKED_CAST")
    fun incrementTableVersions(tableIds: Set<Int>) {
        // An empty set returns without reading or replacing the flow value.
        if (!tableIds.isEmpty()) {
            var flow: MutableStateFlow<IntArray>
            var currentArray: IntArray
            var newArray: IntArray
            // Copies the array, adds one at each index contained in tableIds, and retries whenever
            // another writer replaced the value first. For example, [3, 0, 5] with {0, 2} becomes
            // [4, 0, 6]. Ids outside the array's range are ignored.
            do {
                flow = target as MutableStateFlow<IntArray>
                currentArray = flow.value
                newArray = IntArray(currentArray.size)
                for (i in 0 until currentArray.size) {
                    newArray[i] = if (tableIds.contains(i)) currentArray[i] + 1 else currentArray[i]
                }
            } while (!flow.compareAndSet(currentArray, newArray))
        }
    }

    override fun skip(count: Long): Long {
        val buffer = target as ByteBuffer
        // Clamps the skip to what remains; for example, with 10 bytes remaining and count 25, the
        // method skips and returns 10. The call goes through Buffer so position binds to
        // Buffer.position(int).
        val skipped = Math.min(buffer.remaining().toLong(), count).toInt()
        (buffer as Buffer).position(buffer.position() + skipped)
        return skipped.toLong()
    }

    /**
     * Each key accepts only one value type: "k" takes an Int id, "mv" an IntArray, "xs" a
     * non-empty String and "xi" an Int. A value of the wrong type, an empty "xs" or an unknown key
     * leaves the state unchanged. An id with no matching FieldKind becomes UNKNOWN.
     */
    override fun visitValue(name: QueryContext, value: Any?) {
        val key = name.asString()
        val state = target as FieldState
        if ("k" == key) {
            if (value is Int) {
                val fieldKind = FieldKind.byId[value] as FieldKind?
                state.kind = fieldKind ?: FieldKind.UNKNOWN
                return
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                state.versionArray = value
                return
            }
        } else if ("xs" == key) {
            if (value is String) {
                if (!value.isEmpty()) {
                    state.extraString = value
                    return
                }
            }
        } else if ("xi" == key) {
            if (value is Int) {
                state.extraInt = value
                return
            }
        }
    }

    fun okClick() {
        // Kinds 5 and 12 open this app's details page in system settings. Kind 5 goes through the
        // fragment's settings launcher and uses the host activity's package name, while kind 12
        // calls startActivity. Every other kind treats target as the email login fragment and
        // shows the keyboard on its email field.
        when (kind) {
            5 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val fragment = target as ProfileChangeFragment
                intent.setData(Uri.fromParts("package", (fragment.host as FragmentStackActivity).packageName, null))
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                fragment.settingsLauncher.launch(intent)
            }
            12 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val fragment = target as ViewerFragment
                intent.setData(Uri.fromParts("package", fragment.requireContext().packageName, null))
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                fragment.startActivity(intent)
            }
            else -> {
                val fragment = target as EmailLoginFragment
                val editEmail: EditText = fragment.getBinding().editEmail
                fragment.showKeyBoard(editEmail)
            }
        }
    }


    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: CategoryAdapter, temp: Boolean): String {
            val key = StringBuilder("lottie_cache_").append(url.replace("\\W+".toRegex(), ""))
            val ext = extension.extension
            return key.append(if (temp) ".temp$ext" else ext).toString()
        }
    }
}
