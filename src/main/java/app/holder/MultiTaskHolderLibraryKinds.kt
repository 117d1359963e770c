/*
 * Holds one of many small helper behaviours in a single class: each constructor sets kind and
 * fills the untyped primary and secondary slots, and each method casts those slots back to the
 * types its constructor stored. Which method may be called therefore depends on the constructor
 * used. The file-lock methods only work on a holder built from a path, the thread snapshot only on
 * one built from a stack-trace factory and options, and the class-entry lookups only on the
 * default kind. Methods such as okClick branch on kind, and the remaining overrides assume one
 * fixed constructor.
 */
package app.holder

import io.sentry.util.Objects
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.analytics.EventParams
import app.badge.HighlightBookmarkFragment
import app.badge.SearchBottomSheet
import app.bitmap.BitmapStore
import app.chain.Element
import app.chain.Slot
import app.crop.ViewSource
import app.databinding.PlayerRulerBinding
import app.datasource.ResolvedSource
import app.datasource.SourceFactory
import app.datasource.SourceResolver
import app.datasource.UpstreamFactory
import app.dispatch4.BitReader
import app.dispatch4.ByteReader
import app.dispatch4.PmtParser
import app.dispatch4.TimeAdjuster
import app.editor.Engine
import app.emoji.EmojiEditableFactory
import app.emoji.EmojiWatcher
import app.engine.ResourceHandle
import app.engine.SourceFetcher
import app.epub.viewer.NotesFragment
import app.extractor.CheckedChangeListener
import app.extractor.SectionReader
import app.extractor.TrackIdSource
import app.extractor.TransportExtractor
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.load.FileEncoder
import app.load.LoadOptions
import app.loader.LoadRequest
import app.measurement.Recorder
import app.output.OutputSink
import app.provider.ClassEntry
import app.registry.Registration
import app.registry.Registrations
import app.rest.ErrorUtils
import app.rest.RestCall
import app.rest.RestCallback
import app.rest.RestResponse
import app.ruler.RulerValue
import app.support.Contract
import app.tasks.PendingTask
import app.tasks.TaskContinuation
import app.tasks.TaskSource
import app.transform.BitmapFileEncoder
import app.transform.PooledBitmap
import app.util.AppUtil
import app.work.WorkProcessor
import app.work.WorkToken
import app.work.executor.TaskRunner
import app.work.utils.StopWorkTask
import com.bumptech.glide.load.data.DataFetcher
import com.canhub.cropper.CropImageView
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.material.datepicker.g_2
import com.google.firebase.messaging.r_2
import com.google.firebase.messaging.s_2
import epub.ui.state.EpubChildRecordUiState
import epub.ui.state.EpubSearchContentResultUiState as SearchContentResultUiState
import io.sentry.SentryOptions
import io.sentry.protocol.SentryStackTrace
import io.sentry.protocol.SentryThread
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URI
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.WeakHashMap
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView
import ui.ruler.RulerBottomSheetDialog
import android.widget.EditText

/**
 * The library kinds of MultiTaskHolder (Room/WorkManager, Glide, ExoPlayer's TS reader, GMS, Sentry,
 * Retrofit, ...) and the other screens' kinds no live code constructs, moved out of the holder.
 */
class MultiTaskHolderLibraryKinds : SourceFactory, DataFetcher.DataCallback<Any>, FileEncoder<Any>,
    CheckedChangeListener, ViewSource, TaskContinuation<Any?, Any?>, Contract, HttpCallback {
    /**
     * Chosen once by the constructor; okClick switches on it, and other methods rely on the caller
     * having built the matching kind.
     */
    @JvmField val kind: Int
    /**
     * Main value for the kind, such as the database, the lock-file path, the handler map or the
     * program-entry bit reader; methods cast it without checking.
     */
    @JvmField var primary: Any? = null
    /**
     * Companion value to primary, such as the extractor, the file channel, the options or the
     * fallback handler; lock() changes it after construction.
     */
    @JvmField var secondary: Any? = null

    // Same as the three-argument form, with the two values stored the other way round.
    constructor(kind: Int, s: Any?, p: Any?, swapped: Boolean) {
        // Unlike the other constructors, the caller supplies the kind here, and the first value
        // goes to secondary while the second goes to primary.
        this.kind = kind
        secondary = s
        primary = p
    }

    /**
     * Kind 13 keeps only the recorder, in secondary; primary stays null.
     */
    constructor(recorder: Recorder?) {
        kind = 13
        secondary = recorder
    }

    /**
     * Kind 1 pairs the engine with a new empty list in secondary.
     */
    constructor(engine: Engine) {
        kind = 1
        primary = engine
        secondary = ArrayList<Any>()
    }

    /**
     * Kind 18 keeps two synchronized weak-keyed maps for failPending. Kind 19 builds the command
     * handler table used by evaluate. Kind 27 leaves both slots null. Every other kind gets the
     * bucket list and entry map used by the class-entry lookups.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                // Weak keys let pending results and task sources that nobody else references drop
                // out of the maps. The synchronized wrapper is also the lock that failPending
                // takes while copying.
                primary = Collections.synchronizedMap(WeakHashMap<BasePendingResult<*>, Boolean>())
                secondary = Collections.synchronizedMap(WeakHashMap<TaskSource<*>, Boolean>())
            }
            19 -> {
                // Maps each command's number, as a decimal string, to the handler that owns it.
                // register fills it, and evaluate reads it.
                primary = HashMap<String, t_2>()
                // t_2(6) is stored as the fallback that evaluate uses for a name no registered
                // handler claims.
                secondary = t_2(6)
                val bitwise = t_2(0)
                val bitwiseCommands = bitwise.a
                bitwiseCommands.add(w_2.BITWISE_AND)
                bitwiseCommands.add(w_2.BITWISE_LEFT_SHIFT)
                bitwiseCommands.add(w_2.BITWISE_NOT)
                bitwiseCommands.add(w_2.BITWISE_OR)
                bitwiseCommands.add(w_2.BITWISE_RIGHT_SHIFT)
                bitwiseCommands.add(w_2.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseCommands.add(w_2.BITWISE_XOR)
                // Each group is registered right after its commands are added, because register
                // reads the command list at that moment; commands added later would not be mapped.
                register(bitwise)
                val comparison = t_2(1)
                val comparisonCommands = comparison.a
                comparisonCommands.add(w_2.EQUALS)
                comparisonCommands.add(w_2.GREATER_THAN)
                comparisonCommands.add(w_2.GREATER_THAN_EQUALS)
                comparisonCommands.add(w_2.IDENTITY_EQUALS)
                comparisonCommands.add(w_2.IDENTITY_NOT_EQUALS)
                comparisonCommands.add(w_2.LESS_THAN)
                comparisonCommands.add(w_2.LESS_THAN_EQUALS)
                comparisonCommands.add(w_2.NOT_EQUALS)
                register(comparison)
                val control = t_2(2)
                val controlCommands = control.a
                controlCommands.add(w_2.APPLY)
                controlCommands.add(w_2.BLOCK)
                controlCommands.add(w_2.BREAK)
                controlCommands.add(w_2.CASE)
                controlCommands.add(w_2.DEFAULT)
                controlCommands.add(w_2.CONTINUE)
                controlCommands.add(w_2.DEFINE_FUNCTION)
                controlCommands.add(w_2.FN)
                controlCommands.add(w_2.IF)
                controlCommands.add(w_2.QUOTE)
                controlCommands.add(w_2.RETURN)
                controlCommands.add(w_2.SWITCH)
                controlCommands.add(w_2.TERNARY)
                register(control)
                val logical = t_2(3)
                val logicalCommands = logical.a
                logicalCommands.add(w_2.AND)
                logicalCommands.add(w_2.NOT)
                logicalCommands.add(w_2.OR)
                register(logical)
                val loops = t_2(4)
                val loopCommands = loops.a
                loopCommands.add(w_2.FOR_IN)
                loopCommands.add(w_2.FOR_IN_CONST)
                loopCommands.add(w_2.FOR_IN_LET)
                loopCommands.add(w_2.FOR_LET)
                loopCommands.add(w_2.FOR_OF)
                loopCommands.add(w_2.FOR_OF_CONST)
                loopCommands.add(w_2.FOR_OF_LET)
                loopCommands.add(w_2.WHILE)
                register(loops)
                val math = t_2(5)
                val mathCommands = math.a
                mathCommands.add(w_2.ADD)
                mathCommands.add(w_2.DIVIDE)
                mathCommands.add(w_2.MODULUS)
                mathCommands.add(w_2.MULTIPLY)
                mathCommands.add(w_2.NEGATE)
                mathCommands.add(w_2.POST_DECREMENT)
                mathCommands.add(w_2.POST_INCREMENT)
                mathCommands.add(w_2.PRE_DECREMENT)
                mathCommands.add(w_2.PRE_INCREMENT)
                mathCommands.add(w_2.SUBTRACT)
                register(math)
                val misc = t_2(7)
                val miscCommands = misc.a
                miscCommands.add(w_2.ASSIGN)
                miscCommands.add(w_2.CONST)
                miscCommands.add(w_2.CREATE_ARRAY)
                miscCommands.add(w_2.CREATE_OBJECT)
                miscCommands.add(w_2.EXPRESSION_LIST)
                miscCommands.add(w_2.GET)
                miscCommands.add(w_2.GET_INDEX)
                miscCommands.add(w_2.GET_PROPERTY)
                miscCommands.add(w_2.NULL)
                miscCommands.add(w_2.SET_PROPERTY)
                miscCommands.add(w_2.TYPEOF)
                miscCommands.add(w_2.UNDEFINED)
                miscCommands.add(w_2.VAR)
                register(misc)
            }
            // Both slots stay null for kind 27.
            27 -> {
            }
            else -> {
                // Insertion-ordered bucket names, plus each bucket's entries; getResourceClasses
                // walks the buckets in this order.
                primary = ArrayList<String>()
                secondary = HashMap<String, MutableList<ClassEntry>>()
            }
        }
    }

    constructor(dsn: String?, headers: HashMap<String, String>?) {
        // Kind 25 turns the DSN into a URL once. A null DSN fails in requireNonNull before the
        // non-null assertion is reached, and a MalformedURLException from toURL becomes an
        // IllegalArgumentException that keeps the cause.
        kind = 25
        Objects.requireNonNull(dsn, "url is required")
        try {
            primary = URI.create(dsn!!).toURL()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
        }
        secondary = headers
    }

    constructor(appCache: SharedPreferences) {
        // Kind 23 opens a single editor at construction time, so edits made through primary share
        // one pending change set until it is applied.
        kind = 23
        secondary = appCache
        primary = appCache.edit()
    }

    constructor(db: WorkDatabase_Impl) {
        // Kind 0 keeps the WorkManager database in primary, the same object that
        // getDependentWorkIds queries.
        kind = 0
        primary = db
        secondary = InsertionAdapter(db, 0)
    }

    constructor(list: Array<Element?>) {
        // Kind 22 keeps the given element array, which remove copies from, along with sixteen
        // empty slots in secondary.
        kind = 22
        primary = list
        secondary = arrayOfNulls<Slot>(16)
    }

    constructor(path: String) {
        // Kind 17 derives the lock file name: a path of "db/work" becomes "db/work.lck". secondary
        // stays null until lock() succeeds.
        kind = 17
        primary = path + ".lck"
    }

    constructor(stackTraceFactory: g_2?, options: SentryOptions?) {
        // The stack-trace factory may be null, but null options throw here. getCurrentThreads
        // dereferences both slots.
        kind = 26
        primary = stackTraceFactory
        Objects.requireNonNull(options, "The SentryOptions is required")
        secondary = options
    }

    constructor(processor: WorkProcessor, workTaskExecutor: TaskRunner) {
        // Kind 2 pairs the processor with the executor that stopWork uses.
        kind = 2
        primary = processor
        secondary = workTaskExecutor
    }

    constructor(rootView: EditText) {
        // Kind 28 attaches a watcher to the field right away, so emoji handling starts before any
        // later text change.
        kind = 28
        primary = rootView
        val watcher = EmojiWatcher(rootView)
        secondary = watcher
        rootView.addTextChangedListener(watcher)

        // The editable factory is shared and created only once.
        if (EmojiEditableFactory.instance == null) {
            // Double-checked under the shared lock so that concurrent constructors create only one
            // factory; the outer check skips the lock once the factory exists.
            synchronized(EmojiEditableFactory.LOCK) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // Looking up the layout's change-watcher class may fail on some platforms;
                        // the error is ignored and the factory is installed anyway, with
                        // watcherClass left unset.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Runs on every construction, including the first, so each field ends up using the one
        // shared factory.
        rootView.setEditableFactory(EmojiEditableFactory.instance)
    }

    constructor(registration: Registration, services: IntArray?) {
        // Kind 3 stores the wrapped registration along with the service ids, which may be null.
        kind = 3
        primary = Registrations.wrap(registration)
        secondary = services
    }

    constructor(extractor: TransportExtractor?) {
        kind = 11
        secondary = extractor
        // Kind 11 makes one four-byte bit reader, reused by consume for every four-byte program
        // entry; secondary holds the extractor that the entries are registered on.
        primary = BitReader(4, ByteArray(4))
    }

    private fun flushPending() {}

    private fun clearState() {}

    private fun releaseResources() {}

    private fun ignoreKey(key: String) {}

    private fun removeEntry(key: String) {}

    private fun removeKey(key: String) {}

    // Reads the program table and registers a section reader for every listed program.
    override fun consume(data: ByteReader) {
        // Handles only a table whose first byte is 0 and whose next byte has its top bit set,
        // which is the program association table form in the MPEG transport stream layout. Any
        // other table is ignored without reading further.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() and 0x80) != 0) {
            // Skips the rest of the header bytes after the two already read, leaving only
            // four-byte program entries; for example, 12 bytes left gives programCount 3.
            data.skipBytes(6)
            val programCount = data.bytesLeft() / 4
            var index = 0
            var extractor: TransportExtractor
            while (true) {
                // The extractor is re-read from secondary on each pass so that it is assigned even
                // when there are no entries, since the code after the loop needs it.
                extractor = secondary as TransportExtractor
                if (index >= programCount) {
                    break
                }
                val bits = primary as BitReader
                // Copies the next four entry bytes into the shared reader and rewinds it, so each
                // entry is parsed from bit 0.
                data.readBytes(0, 4, bits.data)
                bits.setPosition(0)
                // An entry is a 16-bit program number, 3 skipped bits and a 13-bit PID. For
                // program number 0 the PID bits are skipped without creating a reader.
                val programNumber = bits.readBits(16)
                bits.skipBits(3)
                if (programNumber == 0) {
                    bits.skipBits(13)
                } else {
                    val pid = bits.readBits(13)
                    // A PID that already has a reader is left alone, so repeated tables do not
                    // register duplicates or raise remainingPmts twice.
                    if (extractor.readers.get(pid) == null) {
                        val readers = extractor.readers
                        // Each new PID gets its own parser with fresh scratch buffers, owned by
                        // the extractor, wrapped in a section reader.
                        val parser = PmtParser()
                        parser.owner = extractor
                        parser.sectionBits = BitReader(5, ByteArray(5))
                        parser.readerScratch = SparseArray()
                        parser.pidScratch = SparseIntArray()
                        parser.pid = pid
                        readers.put(pid, SectionReader(parser))
                        // Counts one more program table the extractor is still waiting to read.
                        extractor.remainingPmts++
                    }
                }
                index++
            }
            // Outside mode 2, the reader at PID 0 is dropped once it has been read, so later
            // copies of this table are not parsed again.
            if (extractor.mode != 2) {
                extractor.readers.remove(0)
            }
        }
    }

    override fun targetView(): View {
        // Valid only for holders whose primary was given a CropImageView.
        return primary as CropImageView
    }

    override fun onLoadFailed(e: Exception) {
        val generator = secondary as SourceFetcher
        val request = primary as LoadRequest
        val current = generator.currentLoad
        // Callbacks for a request that is no longer the generator's current load are ignored, so a
        // replaced or cancelled load cannot report a failure.
        if (current != null && current === request) {
            val originalKey = generator.originalKey
            val fetcher = request.fetcher
            // The failure is reported under the generator's original key together with the fetcher
            // and its data source.
            val dataSource = fetcher.d()
            generator.callback.onFetchFailed(originalKey, e, fetcher, dataSource)
        }
    }

    override fun setUp(timeAdjuster: TimeAdjuster, output: OutputSink, idSource: TrackIdSource) {}

    override fun encodeStrategy(options: LoadOptions): Int {
        return 2
    }

    override fun encode(data: Any, file: File, options: LoadOptions): Boolean {
        // Expects a resource handle that holds a BitmapDrawable. The bitmap is wrapped with the
        // bitmap store from primary, and the file write is done by the encoder in secondary.
        val bitmap = ((data as ResourceHandle<*>).get() as BitmapDrawable).bitmap
        val pool = primary as BitmapStore
        val resource = PooledBitmap(pool, bitmap)
        return (secondary as BitmapFileEncoder).encode(resource, file, options)
    }

    override fun onDataReady(data: Any?) {
        val generator = secondary as SourceFetcher
        val request = primary as LoadRequest
        val current = generator.currentLoad
        // The same staleness check as onLoadFailed: only the current request may deliver data.
        if (current != null && current === request) {
            val cacheStrategy = generator.helper.cacheStrategy
            // Non-null data whose source the cache strategy accepts is kept as pendingData and the
            // work is rescheduled, so it is handled on the next run rather than delivered here.
            if (data != null && cacheStrategy.isCacheable(request.fetcher.d())) {
                generator.pendingData = data
                generator.callback.reschedule()
                return
            }
            val sourceKey = request.sourceKey
            val fetcher = request.fetcher
            val dataSource = fetcher.d()
            val originalKey = generator.originalKey
            // Null data, or data from a source the strategy does not cache, goes straight to
            // onFetchReady with both the source key and the original key.
            generator.callback.onFetchReady(sourceKey, data, fetcher, dataSource, originalKey)
        }
    }

    override fun createSource(): ResolvedSource {
        // Each call asks the upstream factory for a new source and pairs it with the stored
        // resolver.
        return ResolvedSource((primary as UpstreamFactory).createSource(), secondary as SourceResolver)
    }

    override fun then(task: PendingTask<Any?>): Any? {
        val deduplicator = primary as r_2
        val key = secondary as String
        // Removes the key from the map in r_2's b while holding r_2's lock, so a later request for
        // that key is no longer tied to this entry. The task itself is returned unchanged.
        synchronized(deduplicator) {
            deduplicator.b.remove(key)
            return task
        }
    }

    fun getCurrentThreads(
        threads: MutableMap<Thread, Array<StackTraceElement>>,
        mechanismThreadIds: ArrayList<Long>?,
        ignoreCurrentThread: Boolean
    ): ArrayList<SentryThread>? {
        // An empty map returns null rather than an empty list; otherwise the calling thread is
        // added with its own stack if it is missing.
        val currentThread: Thread = Thread.currentThread()
        if (!threads.isEmpty()) {
            val result = ArrayList<SentryThread>()
            if (!threads.containsKey(currentThread)) {
                threads[currentThread] = currentThread.stackTrace
            }
            for (entry in threads.entries) {
                val thread = entry.key
                // A thread is marked crashed if it is the current thread or one of the listed
                // mechanism ids, and only when ignoreCurrentThread is false; with that flag true,
                // no thread is marked.
                val crashed = thread === currentThread && !ignoreCurrentThread ||
                        mechanismThreadIds != null && mechanismThreadIds.contains(thread.id) && !ignoreCurrentThread
                val stackTraceElements = entry.value
                val sentryThread = SentryThread()
                sentryThread.setName(thread.name)
                sentryThread.setPriority(thread.priority)
                sentryThread.setId(thread.id)
                sentryThread.setDaemon(thread.isDaemon)
                sentryThread.setState(thread.state.name)
                sentryThread.setCrashed(crashed)
                val frames = (primary as g_2).j(stackTraceElements, false)
                // Frames are attached only when the options ask for stack traces and the factory
                // produced at least one frame; the stack is flagged as a snapshot.
                if ((secondary as SentryOptions).isAttachStacktrace && frames != null && !frames.isEmpty()) {
                    val sentryStackTrace = SentryStackTrace(frames)
                    sentryStackTrace.setSnapshot(true)
                    sentryThread.setStacktrace(sentryStackTrace)
                }
                result.add(sentryThread)
            }
            return result
        }
        return null
    }

    fun getDependentWorkIds(id: String): ArrayList<String> {
        // Finds the work that lists id as a prerequisite, binding id to the single placeholder.
        val statement = RoomSQLiteQuery.c(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        statement.i(1, id)
        val database: RoomDatabase = primary as WorkDatabase_Impl
        // Fails if called from inside a suspending transaction, because this query blocks.
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement, null)
        val result: ArrayList<String>
        try {
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0))
            }
        } finally {
            // The cursor is closed and the statement released even when reading throws.
            cursor.close()
            statement.h()
        }
        return result
    }

    /**
     * Synchronized on this holder, like getResourceClasses, so buckets and entries change
     * together.
     */
    @Synchronized
    fun getOrAddEntryList(bucket: String): MutableList<ClassEntry> {
        val buckets = primary as ArrayList<String>
        // A bucket name is listed once, at its first use, which fixes its place in the lookup
        // order.
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        val entries = secondary as HashMap<String, MutableList<ClassEntry>>
        var list = entries[bucket]
        // A missing list is created and stored, so callers can add to the returned list directly.
        if (list == null) {
            list = ArrayList()
            entries[bucket] = list
        }
        return list
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        // The HTTP failure is forwarded to the callback stored in primary. Throwables from the
        // callback are printed, not rethrown, unless ErrorUtils judges them fatal.
        try {
            (primary as RestCallback<Any?>).onFailure(secondary as RestCall<Any?>, e)
        } catch (t: Throwable) {
            ErrorUtils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val callback = primary as RestCallback<Any?>
        val restCall = secondary as RestCall<Any?>
        val parsed: RestResponse<Any?>
        try {
            // A parse failure goes to onFailure instead, and the method returns, so onResponse is
            // never called for that response.
            parsed = restCall.parseResponse(response)
        } catch (e: Throwable) {
            ErrorUtils.throwIfFatal(e)
            try {
                callback.onFailure(restCall, e)
            } catch (t: Throwable) {
                ErrorUtils.throwIfFatal(t)
                t.printStackTrace()
            }
            return
        }
        try {
            // A throwable from the callback's own onResponse is printed, not rethrown, unless it
            // is fatal.
            callback.onResponse(restCall, parsed)
        } catch (t: Throwable) {
            ErrorUtils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        // Collects each distinct resource class whose entry accepts dataClass and that fits
        // resourceClass, in bucket order. For example, two buckets listing the same class add it
        // only once.
        for (bucket in primary as ArrayList<String>) {
            // A bucket without entries is skipped.
            val entries = (secondary as HashMap<String, MutableList<ClassEntry>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                    && !result.contains(entry.resourceClass)
                ) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    @Throws(IOException::class)
    fun lock() {
        val path = primary as String
        // A held channel makes this a no-op, so a second call does not reopen or relock the file.
        if (secondary == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                parentFile?.mkdirs()
                // The parent directories are created first. The channel is stored before locking
                // so that the catch block can close it if lock() throws.
                val channel = FileOutputStream(file).channel
                secondary = channel
                channel?.lock()
            } catch (e: Throwable) {
                val channel = secondary as FileChannel?
                channel?.close()
                secondary = null
                // On any failure the channel is closed and cleared, so a later call tries again,
                // and the cause is wrapped with the path.
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    fun remove(index: Int): MultiTaskHolder {
        val old = primary as Array<Element?>
        val oldSize = old.size
        // An index at or past the size throws before any copy is made.
        if (index >= oldSize) {
            throw IndexOutOfBoundsException()
        }
        // Builds an array one element shorter: removing index 1 from [a, b, c] gives [a, c]. The
        // result is wrapped in a new MultiTaskHolder, and this holder's array is left as it was.
        val newArray = arrayOfNulls<Element>(oldSize - 1)
        var off = 0
        for (i in 0..<oldSize) {
            if (i != index) {
                newArray[off++] = old[i]
            }
        }
        return MultiTaskHolder(newArray)
    }

    fun onSpeedSelected(value: RulerValue) {
        val dialog = primary as RulerBottomSheetDialog
        val binding = dialog.binding!! as PlayerRulerBinding
        val label = value.value
        // The chosen speed is shown with an "x" suffix, and the ruler's content description
        // combines the label with a string resource.
        binding.speedValue.setText(label + "x")
        val rulerBinding = dialog.binding!! as PlayerRulerBinding
        val description = "$label, ${(secondary as HorizontalRulerView).context.getString(2131887053)}"
        rulerBinding.speedRuler.contentDescription = description
        // The playback speed is updated first; playback that is already active is then refreshed
        // and resumed so the new speed applies at once.
        dialog.viewModel().playback.setSpeed(label)
        if (dialog.viewModel().playback.playbackState().isActive) {
            dialog.viewModel().playback.refreshPlayback()
            dialog.viewModel().playback.resumePlayback()
        }
        val context = dialog.requireContext()
        // Each selection sends the TTS speed event, whether or not playback was active.
        TrackingLogic.sendFirebaseEvent(context, "Viewer_TTS_speed", EventParams.DEFAULT)
    }

    fun stopWork(workSpecId: WorkToken, reason: Int) {
        // Stopping is handed to the executor as a task rather than done on the calling thread.
        val task = StopWorkTask(primary as WorkProcessor, workSpecId, false, reason)
        (secondary as TaskRunner).execute(task)
    }

    fun failPending(includeAll: Boolean, status: Status) {
        // Each map is copied while its own lock is held, so iteration and the failure calls run
        // without holding either lock.
        val results = synchronized(primary as Map<*, *>) {
            HashMap(primary as Map<BasePendingResult<*>, Boolean>)
        }
        val tasks = synchronized(secondary as Map<*, *>) {
            HashMap(secondary as Map<TaskSource<*>, Boolean>)
        }
        for ((result, pending) in results) {
            // When includeAll is false, only entries flagged true are failed; when it is true,
            // every entry is failed.
            if (!includeAll && !pending) {
                continue
            }
            result.forceFailureUnlessReady(status)
        }
        for ((task, pending) in tasks) {
            if (!includeAll && !pending) {
                continue
            }
            // Tasks fail with an ApiException carrying the same status given to the pending
            // results.
            task.setException(ApiException(status))
        }
    }

    fun evaluate(scope: s_2, value: o_2): o_2 {
        c2_2.q(scope)
        // Only a p_2 value is dispatched. It goes to the handler registered for its name in a, or
        // to the fallback handler in secondary, along with its arguments in b. Any other value is
        // returned unchanged.
        if (value is p_2) {
            val arguments = value.b
            val handlers = primary as HashMap<String, t_2>
            val name = value.a
            return (if (handlers.containsKey(name)) handlers[name]!! else secondary as t_2).a(name, scope, arguments)
        }
        return value
    }

    fun register(handler: t_2) {
        for (command in handler.a as ArrayList<w_2>) {
            // The key is the command's a field as a decimal string; a handler registered later
            // replaces an earlier one for the same key.
            val key = Integer.valueOf(command.a).toString()
            (primary as HashMap<String, t_2>)[key] = handler
        }
    }

    fun okClick() {
        // Kind 7 opens a note record in the viewer, and every other kind opens a search result.
        // Both send the same click event, tagged with a different list value, unless tracking is
        // skipped.
        when (kind) {
            7 -> {
                val skipTracking = AppUtil.shouldSkipTracking()
                val fragment = primary as NotesFragment
                if (!skipTracking) {
                    val properties = fragment.getProperties(fragment.annotationViewModel().currentContents())
                    properties["list"] = "highlight"
                    TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_list_viewer_move_click", properties)
                }
                val viewModel = fragment.annotationViewModel()
                // The record is stored on the annotation view model before the move, and the move
                // happens only when the parent is a HighlightBookmarkFragment.
                viewModel.selectedRecord = secondary as EpubChildRecordUiState
                val parentFragment = fragment.parentFragment
                val bookmarkFragment = if (parentFragment is HighlightBookmarkFragment) parentFragment else null
                bookmarkFragment?.moveToViewer()
            }
            else -> {
                val skipTracking = AppUtil.shouldSkipTracking()
                val sheet = primary as SearchBottomSheet
                if (!skipTracking) {
                    val contentsProperties = TrackingLogic.getContentsProperties(sheet.viewModel().contents())
                    contentsProperties["list"] = "book_search"
                    TrackingLogic.logAnalyticsLogEvent("Viewer_notes_detail_list_viewer_move_click", contentsProperties)
                }
                // The sheet's result callback runs before the sheet is dismissed.
                sheet.onResultClick.invoke(secondary as SearchContentResultUiState)
                sheet.dismiss()
            }
        }
    }
}
