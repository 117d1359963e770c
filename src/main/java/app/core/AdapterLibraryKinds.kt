/*
 * Bundles many unrelated roles behind one class: each constructor sets kind, a number that picks a
 * branch in the shared methods, and target, the object the interface methods cast and work on. The
 * roles include an HTTP or RTSP header builder, a Gson EnumSet constructor, a byte reader over an
 * InputStream, a stream-to-file encoder, a measurement logger and upload-result handler, a UPC-A
 * writer, WebView boundary pass-throughs, a coordinator insets listener, a Lottie stream parser
 * and dialog click handlers. No state is shared between roles; each instance serves only the role
 * its constructor set up. Calling a method meant for another role fails with a ClassCastException
 * on target.
 */
package app.core

import androidx.lifecycle.viewModelScope
import player.PlaybackPlayer
import webview.ProviderFactory
import http.HeaderList
import collect.Checks
import collect.CompactMap
import collect.ImmutableValues
import collect.ListValueBuilder
import collect.ValueBuilder
import app.lambdas.StringUtils
import coroutines.Builders
import kotlinx.coroutines.Dispatchers
import com.google.firebase.encoders.DataEncoder
import encoding.EncodeOptions
import injection.ContextHolder
import config.MapSource
import formats.Concatenator
import pool.BufferPool
import timing.DelayTimer
import anim.CompositionFactory
import anim.LoadResult
import support.ContentInfoHolder
import support.EndOfStreamException
import support.Reader
import insets.InsetsListener
import insets.ViewHelper
import insets.WindowInsetsWrapper
import measurement.LogDispatcher
import measurement.MeasurementService
import measurement.UploadCallback
import measurement.UploadManager
import rtsp.HeaderNames
import storage.ListViewModel
import storage.SelectionJob
import multimap.HeaderBuilder
import util.Validation
import reflect.ArgumentVisitor
import reflect.ArrayVisitor
import metadata.ArrayCollector
import names.ClassId
import names.Name
import values.ClassLiteral
import functions.Action
import downloads.DownloadListFragment
import collections.ListUtils
import layout.CoordinatorParams
import media.CacheHost
import provider.ValueProvider
import barcode.BarcodeWriter
import matrix.BitGrid
import upc.EanWriter
import platform.Platform
import logging.LogChannel
import logs.Logs
import registry.Registrar
import tasks.TaskListener
import clip.PlatformContentInfo
import android.content.ClipDescription
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase
import com.google.gson.internal.ObjectConstructor
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.ParameterizedType
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashMap
import java.util.Objects
import java.util.zip.ZipInputStream
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import java.lang.reflect.Type

/**
 * The library kinds of Adapter (reflection visitors, WorkManager, GMS, Lottie, barcode writers, WebView
 * boundary, window insets, ...) and the other screens' kinds no live code constructs, moved out of it.
 */
class AdapterLibraryKinds: ProviderFactory, InsetsListener, DataEncoder, Reader, ArgumentVisitor, UploadCallback, BarcodeWriter, ObjectConstructor, ValueProvider {
    /**
     * kind is taken as given and target holds the second argument.
     */
    constructor(type: Int, any: Any?, other: Any?) {
        kind = type
        target = any
    }

    /**
     * Only kind is set, so target stays null; methods that cast target fail on such an instance.
     */
    constructor(type: Int, availableProcessors: Boolean) {
        kind = type
    }


    /**
     * Kind 26 keeps the listener as target, and registers a TaskListener wrapping this instance
     * with the registrar at construction, before any caller can use it.
     */
    constructor(newThread: Registrar, listener: com.google.android.gms.internal.measurement.c1_2) {
        kind = 26
        target = listener
        newThread.register(
            TaskListener(
                (this),
                1
            )
        )
    }

    /**
     * Kind 27 copies the map into a new HashMap before wrapping it unmodifiable, so later changes
     * to m.map do not show through target.
     */
    constructor(m: MapSource) {
        kind = 27
        target = Collections.unmodifiableMap(HashMap(m.map))
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 6
        target = workDatabase
    }

    /**
     * Delegates to the kind 23 constructor, so target is a HeaderBuilder and addHeader takes its
     * trimmed, per-key branch; Session is added only when a session id exists. Example: ("agent",
     * null, 2) adds User-Agent=agent and CSeq=2 only.
     */
    constructor(userAgent: String, sessionId: String?, CSeq: Int): this(23) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", CSeq.toString())
        if (sessionId != null) addHeader("Session", sessionId)
    }

    /**
     * Kind 25 uses PlatformContentInfo on API level 25 (N_MR1) and newer, and ContentInfoHolder on
     * older devices; both get the same uri, description and link.
     */
    constructor(uri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 25
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) PlatformContentInfo(
            uri,
            description,
            linkUri
        ) else ContentInfoHolder(uri, description, linkUri, 12)
    }

    /**
     * Kinds 11, 22 and 23 get their own helper; every other kind, including 3 used by addPair,
     * gets a string list holding names and values interleaved.
     */
    constructor(type: Int) {
        kind = type
        when (type) {
            11 -> target = DelayTimer(500L)
            22 -> target = EanWriter(0)
            23 -> target = HeaderBuilder(1, false)
            else -> target = ArrayList<String>(20)
        }
    }

    // Unused no-op hooks.
    private fun ignoreName(arg0: String) {

    }

    private fun ignoreValue(arg0: String) {

    }

    private fun ignoreLabel(arg0: String) {

    }

    private fun doNothing() {

    }

    private fun stayIdle() {

    }

    private fun skipStep() {

    }

    private fun ignoreText(arg0: String) {

    }

    /**
     * Picks the branch in addHeader, cancelClick and okClick; -1 until a constructor runs.
     */
    @JvmField
    var kind: Int = -1
    /**
     * Its runtime type depends on the constructor used; each method casts it to the type its role
     * needs.
     */
    @JvmField
    var target: Any? = null

    override fun visitEnd() {

    }

    /**
     * Only a method named "b" gets a collector for its array values; every other name returns
     * null, so its values are not visited.
     */
    override fun visitMethod(name: Name): ArrayVisitor? {
        if ("b" == name.asString()) {
            return ArrayCollector(
                this,
                2
            )
        } else return null
    }

    /**
     * Builds an empty EnumSet from the Gson type held in target. Example: EnumSet<Color> yields
     * EnumSet.noneOf(Color); a raw EnumSet or a non-class type argument such as a type variable
     * throws JsonSyntaxException.
     */
    override fun k(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonSyntaxException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = (type as ParameterizedType).actualTypeArguments[0]
        if (elementType is Class<*>) {
            @Suppress("UNCHECKED_CAST")
            return EnumSet.noneOf(elementType as Class<Nothing>)
        } else {
            throw JsonSyntaxException("Invalid EnumSet type: " + type.toString())
        }
    }

    override fun visitInner(classId: ClassId, name: Name): ArgumentVisitor? {
        return null
    }

    override fun visitCall(name: Name, classId: ClassId, entryName: Name) {}

    override fun visitAnnotation(name: Name, tree: ClassLiteral) {

    }

    override fun visitValue(name: Name, b: Any?) {}

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: the first byte is the high byte. Example: bytes 0x12 then 0x34 give 0x1234.
        // End of stream surfaces as EndOfStreamException from readByte.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    override fun getSupportedFeatures2(): Array<String> {
        // Passes through to the WebView boundary object held in target.
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // read returns 0..255 or -1, so any negative value means end of stream and is turned into
        // an exception rather than a byte.
        val ch: Int = (target as InputStream).read()
        if (ch < 0) {
            throw EndOfStreamException()
        }
        return ch.toShort()
    }

    /**
     * Maps level - 1 onto a channel: level 1 is debug, 2 an error channel, 4 verbose, 5 a warning
     * channel, and 3 or any other level is info. Example: level 2 with fromService false and
     * external true goes to logger.error.
     */
    fun log(level: Int, message: String, args: List<*>, fromService: Boolean, external: Boolean) {
        val dispatcher: LogDispatcher = target as LogDispatcher
        val logger = (dispatcher.service as MeasurementService).logger
        MeasurementService.checkInitialized(logger)
        val channel: LogChannel = when (level - 1) {
            0 -> logger.debug
            // For errors and warnings, fromService wins over external; a non-service, non-external
            // message goes to the internal channel.
            1 -> if (fromService) logger.serviceError else if (!external) logger.internalError else logger.error
            3 -> logger.verbose
            4 -> if (fromService) logger.serviceWarning else if (!external) logger.internalWarning else logger.warning
            else -> logger.info
        }
        // One to three arguments use the positional log calls; with none or more than three only
        // the message is logged and the arguments are dropped.
        when (args.size) {
            1 -> channel.logOne(args[0], message)
            2 -> channel.logTwo(args[0], args[1], message)
            3 -> channel.logThree(args[0], args[1], args[2], message)
            else -> channel.log(message)
        }
    }

    /**
     * Kind 3 validates and appends to the interleaved string list; every other kind, such as 23,
     * trims with whitespace-or-control trimming, standardizes the name and groups values by key in
     * target's HeaderBuilder.
     */
    fun addHeader(name: String, headerValue: String) {
        when (kind) {
            3 -> {
                Validation.checkName(name)
                Validation.checkValue(headerValue, name)
                addPair(name, headerValue)

            }
            else -> {
                val key = HeaderNames.standardize(name.trim { it <= ' ' })
                val value = headerValue.trim { it <= ' ' }
                val builder = target as HeaderBuilder

                Checks.checkEntry(key, value)
                // The builder's map is created on first use, so an empty builder needs no setup
                // before the first header.
                var rawValue: CompactMap? = builder.entries as CompactMap?
                if (rawValue == null) {
                    val created = CompactMap.create()
                    rawValue = created
                    builder.entries = created
                }

                // Each key gets its own value list, made with room for four values; repeated names
                // append rather than replace. Example: two Accept headers leave one key with two
                // values.
                var collection: ValueBuilder? = rawValue.get(key) as ValueBuilder?
                if (collection == null) {
                    val emptyValues = ImmutableValues.empty
                    val expectedValuesPerKey = 4
                    Checks.checkNonNegative(expectedValuesPerKey, "expectedSize")
                    collection = ListValueBuilder(4)
                    var entriesInner = (builder.entries as CompactMap?)

                    if (entriesInner == null) {
                        val created = CompactMap.create()
                        entriesInner = created
                        builder.entries = created
                    }
                    entriesInner.put(key, collection)
                }

                collection.add(value)
            }
        }
    }

    /**
     * Names sit at even indices and values at the following odd index; the value is trimmed, the
     * name is not.
     */
    fun addPair(arg0: String, arg1: String) {
        val stringList = target as ArrayList<String>
        stringList.add(arg0)
        stringList.add(StringUtils.trim(arg1).toString())
    }

    /**
     * Keeps the interleaved order, so the array alternates name and value.
     */
    fun toStringArray(): HeaderList {
        val nameList = target as ArrayList<String>
        return HeaderList(nameList.toTypedArray<String>())
    }

    /**
     * Splits each line at its first colon with at most one following whitespace; limit 2 keeps
     * later colons in the value. Example: "Host: a:8080" gives Host and "a:8080"; lines with no
     * colon are skipped.
     */
    fun addHeaders(headers: List<String>) {
        val it = headers.iterator()
        while (it.hasNext()) {
            val nextLine = it.next()
            val sdkVersion = Platform.sdkVersion
            val split: List<String> = Regex(""":\s?""").split(nextLine, limit = 2)
            if (split.size == 2) {
                addHeader(split[0], split[1])
            }
        }
    }

    /**
     * Compares only even indices, case-insensitively, and removes the name and its value together;
     * the index is held in place after a removal so the pair that slides down is checked too, and
     * every matching pair goes.
     */
    fun removeHeader(name: String) {
        var i = 0
        while (true) {
            val list = target as ArrayList<String>
            if (i >= list.size) {
                return
            }
            if (name.equals(list[i], ignoreCase = true)) {
                list.removeAt(i)
                list.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }

    /**
     * Copies the whole stream through a pooled buffer and returns true only when every write and
     * the close succeed; an IOException gives false and is logged only when debug logging is on
     * for the tag.
     */
    override fun encodeStreamToFile(data: Any?, file: File?, options: EncodeOptions): Boolean {
        var success = false
        var os: OutputStream? = null
        val stream = data as InputStream
        val migrationService = target as BufferPool
        val buffer = migrationService.get(STREAM_BUFFER_SIZE, ByteArray::class.java) as ByteArray
        try {
            os = FileOutputStream(file)
            var read: Int
            while (stream.read(buffer).also { read = it } != -1) {
                os.write(buffer, 0, read)
            }
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
        } finally {
            // Closing again after a successful close is harmless; the close here covers the
            // failure path, where the stream is still open.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            // The buffer goes back to the pool on every path, success or failure.
            migrationService.put(buffer)
        }
        return success
    }

    override fun get(): Any? {
        // Throws rather than return a null package name from a provider that must not yield null.
        val context = (target as ContextHolder).context as Context
        return context.packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    fun cancelClick() {
        // Only kind 9 acts, passing false to its action; other kinds ignore the cancel.
        when (kind) {
            9 -> {
                (target as Action).invoke(false)
            }
        }
    }

    fun okClick() {
        when (kind) {
            // Kind 10 hands the selection to a background job, then leaves edit mode at once in
            // the adapter, the shared view model and the fragment; the job may still be running
            // when the list redraws.
            10 -> {
                val frag = target as DownloadListFragment
                val f = frag.listViewModel
                // Copies the selected items so the job gets its own list; with no adapter or no
                // items it gets an empty list.
                val email = frag.adapter?.let { adapter ->
                    adapter.items?.let { selected ->
                        ListUtils.toMutableList(selected)
                    } ?: ArrayList<String>()
                } ?: ArrayList<String>()
                val context = frag.requireContext()

                Builders.launch(
                    f.viewModelScope,
                    Dispatchers.background,
                    0,
                    SelectionJob(
                        f,
                        email,
                        context,
                        null
                    ),
                    2
                )
                frag.adapter?.let { adapter ->
                    adapter.editMode = false
                    adapter.notifyDataSetChanged()
                }
                frag.sharedViewModel.setEditing(false)
                frag.setEditMode(false)
            }
            // Kind 9 passes true to the same action that cancel passes false to.
            9 -> {
                (target as Action).invoke(true)
            }
            else -> {
                (target as PasswordFragment).showKeyBoard(
                    (target as PasswordFragment).binding.editPassword
                )
            }

        }
    }

    /**
     * Accepts only format 15 and prefixes a "0" before handing the text to the EAN writer held in
     * target. Example: the 12 digits 036000291452 become the 13 digits 0036000291452.
     */
    override fun encodeUpc(str: String, format: Int, map: EnumMap<*, *>?): BitGrid {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got ".plus(Concatenator.nameOf(format)))
        } else {

            val newstr = "0" + str

            return (target as EanWriter).encode(newstr, 8, map)
        }

    }

    override fun onUploadResult(
        source: String,
        responseCode: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {

        // Must run on the scheduler thread after the manager has started; both are checked before
        // anything else.
        val manager = target as UploadManager
        manager.scheduler().checkOnSchedulerThread()
        manager.checkStarted()
        try {
            val responseBody = body ?: byteArrayOf()
            val rowIds = manager.pendingRowIds
            com.google.android.gms.common.internal.Preconditions.j(rowIds)
            // The pending ids are taken and cleared up front, so a later upload cannot see this
            // batch.
            manager.pendingRowIds = null
            // Only 200 or 204 with no error counts as success; anything else falls to the retry
            // path below.
            if ((responseCode == 200 || responseCode == 204) && error == null) {
                try {
                    manager.settings.lastUploadTime.set(System.currentTimeMillis())
                    // A success resets the last failed upload time to 0 along with recording the
                    // success time.
                    manager.settings.lastFailedUploadTime.set(0L)
                    manager.scheduleUpload()
                    manager.logger().verbose.logTwo(
                        responseCode,
                        responseBody.size,
                        "Successful upload. Got network response. code, size"
                    )
                    val store = manager.store
                    UploadManager.ensureInitialized(store)
                    // All uploaded rows are deleted in one transaction, marked successful only if
                    // the loop finishes; endTransaction runs either way.
                    store.beginTransaction()
                    try {
                        for (rowId in rowIds as ArrayList<Long>) {
                            try {
                                val queueStore = manager.store
                                UploadManager.ensureInitialized(queueStore)
                                val longValue = rowId
                                queueStore.checkOnWorkerThread()
                                queueStore.checkInitialized()
                                val database: SQLiteDatabase = queueStore.getDatabase()
                                val whereArgs = arrayOf(longValue.toString())
                                try {
                                    // Each row id must delete exactly one queue row; zero
                                    // deletions count as a failure.
                                    if (database.delete(
                                            "queue",
                                            "rowid=?",
                                            whereArgs
                                        ) != 1
                                    ) {
                                        throw SQLiteException("Deleted fewer rows from queue than expected")
                                    }
                                } catch (e: SQLiteException) {
                                    val logger = (queueStore.service as MeasurementService).logger
                                    MeasurementService.checkInitialized(logger)
                                    logger.error.logOne(
                                        e,
                                        "Failed to delete a bundle in a queue table"
                                    )
                                    throw e
                                }
                            } catch (e: SQLiteException) {
                                val retryRowIds = manager.retryRowIds
                                // A failed delete is tolerated only for a row listed in
                                // retryRowIds; any other failure leaves the loop, rolls the
                                // transaction back and reaches the database-error handler.
                                if (retryRowIds == null || !retryRowIds.contains(rowId)) {
                                    throw e
                                }
                            }
                        }
                        val committingStore = manager.store
                        UploadManager.ensureInitialized(committingStore)
                        committingStore.setTransactionSuccessful()
                    } finally {
                        val endingStore = manager.store
                        UploadManager.ensureInitialized(endingStore)
                        endingStore.endTransaction()
                    }
                    manager.retryRowIds = null
                    val network = manager.network
                    UploadManager.ensureInitialized(network)
                    // Uploads again straight away while connected with work pending; otherwise
                    // clears the next upload time and reschedules.
                    if (network.isConnected() && manager.hasPendingWork()) {
                        manager.startUpload()
                    } else {
                        manager.nextUploadTime = -1L
                        manager.scheduleUpload()
                    }
                    manager.uploadDisabledTime = 0L
                    return
                } catch (e: SQLiteException) {
                    manager.logger().error.logOne(e, "Database error while trying to delete uploaded bundles")
                    // A database error disables uploading from this elapsed-realtime moment,
                    // without retrying the rows.
                    manager.uploadDisabledTime = SystemClock.elapsedRealtime()
                    manager.logger().verbose.logOne(manager.uploadDisabledTime, "Disable upload, time")
                    return
                }
            }
            manager.logger().verbose.logTwo(responseCode, error, "Network upload failed. Will retry later. code, error")
            manager.settings.lastFailedUploadTime.set(System.currentTimeMillis())
            // 503 and 429 also record a backoff time on top of the failed upload time.
            if (responseCode == 503 || responseCode == 429) {
                manager.settings.lastBackoffTime.set(System.currentTimeMillis())
            }
            val retryStore = manager.store
            UploadManager.ensureInitialized(retryStore)
            retryStore.retryLater(rowIds)
            manager.scheduleUpload()
        } finally {
            // Runs on every path, including the returns above, so the manager is never left marked
            // as uploading.
            manager.uploading = false
            manager.onUploadFinished()
        }
    }

    /**
     * Casts the boundary object's converter to the compat converter interface.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return Validation.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun onApplyWindowInsets(windowInsets: WindowInsetsWrapper, view: View): WindowInsetsWrapper {
        val coordinatorLayout = target as CoordinatorLayout
        // Work happens only when the insets differ from the stored ones; equal insets return at
        // once without a layout pass.
        if (!Objects.equals(coordinatorLayout.n, windowInsets)) {
            coordinatorLayout.n = windowInsets
            // A positive top inset turns on drawing; with no top inset and no background the view
            // skips drawing.
            val drawBackground = windowInsets.getTopInset() > 0
            coordinatorLayout.o = drawBackground
            coordinatorLayout.setWillNotDraw(!drawBackground && coordinatorLayout.background == null)
            val impl = windowInsets.impl
            if (!impl.isConsumed()) {
                val count = coordinatorLayout.childCount
                for (i in 0 until count) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    val viewMap = ViewHelper.viewMap
                    if (childAt.fitsSystemWindows) {
                        val params = childAt.layoutParams as CoordinatorParams
                        if (params.behavior != null && impl.isConsumed()) {
                            break
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        // The insets are returned as received, not consumed.
        return windowInsets
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        // A negative count skips nothing and returns 0.
        if (count < 0) return 0
        var count_val = count
        while (count_val > 0) {
            val skipped: Long = (target as InputStream).skip(count_val)
            if (skipped > 0) {
                count_val -= skipped
                continue
            } else if ((target as InputStream).read() == -1) {
                break
            }
            count_val--
        }

        // Returns how many bytes were actually skipped, less than count only at end of stream.
        return count - count_val
    }

    @Throws(IOException::class)
    fun parseAnimationStream(
        inputStream: InputStream,
        key: String,
        filePath: String?,
        extension: String?
    ): LoadResult {
        // The filePath argument is read as a content type and defaults to JSON when null.
        val mimeType = filePath ?: "application/json"
        val cache = target as AnimationCache
        val format: AnimationFormat
        val result: LoadResult
        // A zip content type, or a key whose path before any "?" ends in ".lottie", selects zip
        // parsing; everything else is parsed as JSON.
        if (mimeType.contains("application/zip") || mimeType.contains("application/x-zip") || mimeType.contains(
                "application/x-zip-compressed"
            ) || key.split("?")[0].endsWith(".lottie")
        ) {
            Logs.trace()
            format = AnimationFormat.ZIP
            // With no extension the stream is parsed directly and no cache key is passed; with one
            // it is first written to a temp file in the cache and parsed from there under the key.
            if (extension == null) {
                result = CompositionFactory.fromZipStream(ZipInputStream(inputStream), null)
            } else {
                val tempFile = cache.writeTempFile(key, inputStream, format)
                result = CompositionFactory.fromZipStream(ZipInputStream(FileInputStream(tempFile)), key)
            }
        } else {
            Logs.trace()
            format = AnimationFormat.JSON
            result = if (extension == null) {
                CompositionFactory.fromJsonStream(inputStream, null)
            } else {
                val tempFile = cache.writeTempFile(key, inputStream, format)
                CompositionFactory.fromJsonStream(FileInputStream(tempFile.absolutePath), key)
            }
        }
        // A cached, successful load renames the temp file to its final name by dropping ".temp"
        // from the path; a failed rename is only logged and the result is still returned.
        if (extension != null && result.value != null) {
            val fileName = AnimationCache.cacheFileName(key, format, true)
            val file = File(cache.cacheDir(), fileName)
            val finalPath = file.absolutePath.replace(".temp", "")
            val file2 = File(finalPath)
            val renamed = file.renameTo(file2)
            file2.toString()
            Logs.trace()
            if (!renamed) {
                Logs.warning("Unable to rename cache file " + file.absolutePath + " to " + file2.absolutePath + ".")
            }
        }
        return result
    }

    companion object {
        /**
         * 64 KiB, the size of the buffer borrowed from the pool for each stream copy.
         */
        private const val STREAM_BUFFER_SIZE = 64 * 1024
    }

    /**
     * False when the host has no cache as well as when its cache is disabled.
     */
    fun isCacheEnabled(): Boolean {
        val host = target as CacheHost
        val state = host.cache
        return state != null && state.enabled
    }
}
