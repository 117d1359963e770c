/*
 * Bundles many unrelated roles into one class that carries an integer kind tag and two untyped
 * slots, primary and secondary. Each constructor sets kind and fills the slots for one role. Every
 * method casts the slots to the types its role expects, so a method only works on a holder built
 * by the matching constructor; otherwise the cast fails. Roles include a Reed–Solomon encoder with
 * a growing generator cache, an int lookup table shifted on insertions and removals, a date
 * printer/parser builder that stores elements in pairs and caches the built result, a media codec
 * factory, WorkManager preference queries, a DRM provisioning queue, crypto registries, a JSON
 * response converter and several UI callbacks. Some methods create state lazily in secondary and
 * reuse it on later calls.
 */
package app.holder

import app.adapter.SizedSink
import app.audio.DispatchTask
import app.bitmap.BitmapRecycler
import app.callback.RegistryCallback
import app.codec.AsyncCodecAdapter
import app.codec.CodecAdapterFactory
import app.codec.CodecBufferEnqueuer
import app.codec.CodecInfo
import app.codec.ThreadSupplier
import app.collect.FrozenCollection
import app.collect.FrozenList
import app.converter.ResponseConverter
import app.crypto.primitive.CipherPrimitive
import app.crypto.wrapper.KeyWrapper
import app.decode.CodecController
import app.decode.DecodeListener
import app.decode.RecyclableStream
import app.decoder.DecoderStats
import app.dialog.DialogCallback
import app.drm.DrmLicenseSession
import app.drm.DrmRequestTask
import app.epub.viewer.EpubViewerFragment
import app.extractor.DiscardingTrackSink
import app.extractor.ExtractorSink
import app.extractor.SeekIndex
import app.extractor.TrackSink
import app.http.CharsetReader
import app.http.HttpBody
import app.http.UrlCanonicalizer
import app.io.ByteSource
import app.io.StreamConsumer
import app.json.JsonStringWriter
import app.jsonreader.JsonTokenReader
import app.lambdas.Charsets
import app.layout.InitialPadding
import app.layout.SizeSpec
import app.period.PeriodTask
import app.period.PreparingPeriod
import app.reedsolomon.GaloisField
import app.reedsolomon.GaloisPolynomial
import app.registry.ListenerRegistry
import app.sheet.InsetsListenerState
import app.sink.DataSink
import app.sink.NoOpSink
import app.sink.SinkProvider
import app.source.LoadEventRecord
import app.source.SampleBuffer
import app.sqlite.SqlProgram
import app.sqlite.SqlQuery
import app.stream.ExceptionCapturingStream
import app.timefield.FieldType
import app.timeformat.CharLiteral
import app.timeformat.CompositeElement
import app.timeformat.DateFormatter
import app.timeformat.DateParser
import app.timeformat.FixedNumber
import app.timeformat.FractionElement
import app.timeformat.MatchingParser
import app.timeformat.PaddedNumber
import app.timeformat.ParserElement
import app.timeformat.PrinterElement
import app.timeformat.StringLiteral
import app.timeformat.TextElement
import app.timeformat.UnpaddedNumber
import app.ui.coroutine.FlagKeys
import app.ui.coroutine.InsetsSnapshot
import app.util.MediaLog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.K0_2
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.common.api.internal.E_2
import com.google.android.gms.common.api.internal.z_2
import com.google.android.gms.internal.measurement.c1_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.s_2
import com.google.gson.TypeAdapter

import io.sentry.SentryOptions
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.internal.debugmeta.IDebugMetaLoader

import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.Properties

import kr.co.quasanex.youngkangapp.common.CollectionUtils
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressData
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.Buffer
import okio.ByteString
import okio.Options

/**
 * Implements many callback and factory interfaces at once. Which ones are meaningful depends on
 * kind, and the interface methods read the same two slots as the plain methods.
 */
class TypedHolder : DialogCallback, DecodeListener, CodecAdapterFactory, ExtractorSink, v_2, SinkProvider,
    StreamConsumer, IDebugMetaLoader, SqlQuery, FlagKeys, ResponseConverter<Any?, Any?> {

    /**
     * Role tag, set once by the constructor. Only toString reads it here, to print kind 8 as two
     * joined strings.
     */
    @JvmField
    val kind: Int
    /**
     * First untyped slot. Its type depends on the role: for example an IntArray lookup table, the
     * pair list of date elements, a Galois field, a database or a context.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second untyped slot. Several roles use it as a lazily built cache (the composite date
     * element, the sized sink, the in-flight DRM session) and reset it to null to force a rebuild.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores only the tag; both slots stay null and ch is not kept.
     */
    constructor(ch: Char, eventType: Int) {
        this.kind = eventType
    }

    /**
     * The second argument goes to secondary and the third to primary, the reverse of the
     * four-argument constructor.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes primary before secondary. The Boolean is not stored; options uses this overload for
     * kind 17.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Registers a callback built around this holder before primary receives its empty set, then
     * keeps the client in secondary.
     */
    constructor(registry: ListenerRegistry, client: c1_2) {
        this.kind = 15
        this.secondary = client
        registry.addListener(RegistryCallback(this, 0))
        this.primary = HashSet<Any?>()
    }

    /**
     * Kind 21: primary holds the size spec that getSink later hands to the lazily created sink.
     */
    constructor(initialSize: Int) {
        this.kind = 21
        this.primary = SizeSpec(initialSize)
    }

    /**
     * Kind 27: getStringValue returns this string as is, including null.
     */
    constructor(url: String?) {
        kind = 27
        primary = url
        secondary = null
    }

    /**
     * Kind 26, read by loadDebugMeta. Primary is the application context, or the given context
     * when that is null, and secondary is the logger.
     */
    constructor(context: Context, logger: ILogger) {
        this.kind = 26
        this.primary = context.applicationContext ?: context
        this.secondary = logger
    }

    /**
     * Kind 0: primary is the database used by getLongValue and insertPreference, and secondary is
     * the entity adapter that insertPreference writes through.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = EntityAdapter(database, 1)
    }

    /**
     * Kind 11: seeds the generator cache with the constant polynomial 1 at index 0. Index n then
     * always holds the generator for n check symbols, and encode can extend the list one degree at
     * a time from its last entry.
     */
    constructor(field: GaloisField) {
        this.kind = 11
        this.primary = field
        val generators = ArrayList<Any?>()
        this.secondary = generators
        generators.add(GaloisPolynomial(field, intArrayOf(1)))
    }

    /**
     * Kind 25 keeps the options together with a sample rate that may be null.
     */
    constructor(options: SentryOptions, sampleRate: Double?) {
        this.kind = 25
        this.primary = options
        this.secondary = sampleRate
    }

    /**
     * Kind 20 from an existing registry: both maps are copied into new HashMaps, so
     * registerConstructor and registerWrapper change only this holder's maps.
     */
    constructor(registry: com.google.crypto.tink.internal.p_2) {
        this.kind = 20
        this.primary = HashMap<Any?, Any?>(registry.a)
        this.secondary = HashMap<Any?, Any?>(registry.b)
    }

    /**
     * Picks empty containers by kind. Kind 9 gets one set, 20 gets two maps for the register
     * methods, 23 gets one list, and any other kind gets two lists, as used by addEncodedParam and
     * the date element builder.
     */
    constructor(args1: Byte, typeReducer: Int) {
        kind = typeReducer
        when (typeReducer) {
            9 -> {
                primary = HashSet<Any?>()
            }

            20 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }

            23 -> {
                primary = ArrayList<Any?>()
            }

            else -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }
        }
    }

    constructor(items: FrozenCollection, values: IntArray) {
        this.kind = 3
        this.primary = FrozenList.copyOf(items)
        this.secondary = values
    }

    /**
     * Resets every table entry to -1, the marker the table methods use for unset positions, and
     * keeps the array size. It also drops the list held in secondary.
     */
    fun clearCache() {
        val data = primary as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        secondary = null
    }

    /**
     * Creates the codec by name inside a trace section. The codec is wrapped with a buffer
     * enqueuer on the thread from secondary's supplier and a callback thread from primary's
     * supplier, then initialized with the configured format, surface, crypto and flags.
     */
    @Throws(IOException::class)
    override fun createCodec(configuration: com.google.crypto.tink.internal.q_2): AsyncCodecAdapter {
        val codecName = (configuration.b_3 as CodecInfo).name
        var createdAdapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val producer = CodecBufferEnqueuer(codec, (secondary as ThreadSupplier).get() as HandlerThread)
            createdAdapter = AsyncCodecAdapter(
                codec,
                (primary as ThreadSupplier).get() as HandlerThread,
                producer,
                configuration.g as CodecController
            )
            Trace.endSection()
            val surface = configuration.e as Surface?
            // 8 asks the codec to start without an output surface
            val flags = if (surface == null && (configuration.b_3 as CodecInfo).detachedSurfaceSupported &&
                Build.VERSION.SDK_INT >= 35
            ) 8 else 0
            // Initialization runs after the trace section has ended, so its time is not counted
            // under createCodec.
            AsyncCodecAdapter.initialize(
                createdAdapter,
                configuration.c as MediaFormat?,
                surface,
                configuration.f as MediaCrypto?,
                flags
            )
            return createdAdapter
        } catch (e: Exception) {
            // On failure only one owner is released: the bare codec if the adapter was never
            // built, otherwise the adapter that wraps it. The exception is then rethrown
            // unchanged.
            if (createdAdapter == null) {
                codec?.release()
            } else {
                createdAdapter.release()
            }
            throw e
        }
    }

    /**
     * Posts a dispatch task for the counters on the handler in primary. With no handler, nothing
     * is posted.
     */
    fun dispatchDisabled(counters: DecoderStats) {
        // Taking the monitor makes pending counter updates visible.
        synchronized(counters) {}
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(DispatchTask(this, counters, 1))
        }
    }

    /**
     * Computes Reed–Solomon check symbols in place. The first size minus ecBytes entries are data,
     * and the last ecBytes entries are overwritten with the remainder of the data polynomial,
     * shifted up by ecBytes, divided by the degree-ecBytes generator. Example: size 10 and ecBytes
     * 4 give 6 data symbols and check symbols at indices 6 to 9. An ecBytes equal to the size is
     * rejected as having no data.
     */
    fun encode(toEncode: IntArray, ecBytes: Int) {
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = toEncode.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val cachedGenerators = secondary as ArrayList<GaloisPolynomial>
        val cachedCount = cachedGenerators.size
        val field = primary as GaloisField
        // Extends the cache only when it is too short. Each new generator is the previous one
        // times (x + α^(degree-1+generatorBase)), where α^k comes from the exp table and addition
        // is xor. Example: with base 0, degree 1 gives x + 1 and degree 2 gives (x + 1)(x + α).
        if (ecBytes >= cachedCount) {
            var lastGenerator = CollectionUtils.getFromEnd(1, cachedGenerators) as GaloisPolynomial
            var degree = cachedGenerators.size
            while (degree <= ecBytes) {
                var factor = IntArray(2)
                factor[0] = 1
                factor[1] = field.expTable[degree - 1 + field.generatorBase]
                // strip leading zero coefficients
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val trimmedLength = 2 - firstNonZero
                        val trimmed = IntArray(trimmedLength)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, trimmedLength)
                        factor = trimmed
                    }
                }
                val generatorField = lastGenerator.field
                if (generatorField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val coefficients = lastGenerator.coefficients
                // A zero leading coefficient marks the zero polynomial, so the product is zero.
                // Otherwise this is a plain convolution, with xor as addition.
                if (coefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = generatorField.zero
                } else {
                    val length = coefficients.size
                    val factorLength = factor.size
                    val product = IntArray(length + factorLength - 1)
                    for (k in 0 until length) {
                        val coefficient = coefficients[k]
                        for (j in 0 until factorLength) {
                            product[k + j] = product[k + j] xor generatorField.multiply(coefficient, factor[j])
                        }
                    }
                    lastGenerator = GaloisPolynomial(generatorField, product)
                }
                cachedGenerators.add(lastGenerator)
                degree++
            }
        }
        // Index ecBytes selects the generator of that degree, because index 0 holds the constant
        // 1.
        val generator = cachedGenerators[ecBytes]
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        // strip leading zero coefficients
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val trimmedLength = dataBytes - firstNonZero
                val trimmed = IntArray(trimmedLength)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, trimmedLength)
                infoCoefficients = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = infoCoefficients.size
        // Coefficients are stored highest degree first, so multiplying by x^ecBytes means
        // appending ecBytes zero coefficients. Multiplying each data entry by 1 keeps its value.
        val shifted = IntArray(infoLength + ecBytes)
        for (k in 0 until infoLength) {
            shifted[k] = field.multiply(infoCoefficients[k], 1)
        }
        var remainder = GaloisPolynomial(field, shifted)
        if (field != generator.field) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val divisorCoefficients = generator.coefficients
        if (divisorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val divisorDegree = generator.degree
        val leadingCoefficient = divisorCoefficients[divisorCoefficients.size - 1 - divisorDegree]
        if (leadingCoefficient == 0) {
            throw ArithmeticException()
        }
        // The inverse of the leading coefficient is α^(size-1-log), read from the exp table, so
        // each division step scales by a product instead of dividing.
        val leadingLog = field.logTable[leadingCoefficient]
        val inverseLeading = field.expTable[field.size - leadingLog - 1]
        var quotient = field.zero
        val zero = quotient
        // Long division: each round cancels the remainder's top term by subtracting the divisor,
        // scaled by that term over the leading coefficient and shifted by the degree gap, and adds
        // the matching monomial to the quotient. It stops when the remainder's degree falls below
        // the generator's or the remainder becomes zero.
        while (remainder.degree >= generator.degree) {
            val remainderCoefficients = remainder.coefficients
            if (remainderCoefficients[0] == 0) {
                break
            }
            var degreeDifference = remainder.degree - generator.degree
            val remainderDegree = remainder.degree
            val scale = field.multiply(
                remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree],
                inverseLeading
            )
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val divisorField = generator.field
            val term: GaloisPolynomial
            if (scale == 0) {
                term = divisorField.zero
            } else {
                val divisorLength = divisorCoefficients.size
                val product = IntArray(divisorLength + degreeDifference)
                for (k in 0 until divisorLength) {
                    product[k] = divisorField.multiply(divisorCoefficients[k], scale)
                }
                term = GaloisPolynomial(divisorField, product)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GaloisPolynomial
            if (scale == 0) {
                monomial = zero
            } else {
                degreeDifference++
                val monomialCoefficients = IntArray(degreeDifference)
                monomialCoefficients[0] = scale
                monomial = GaloisPolynomial(field, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            remainder = remainder.addOrSubtract(term)
        }
        // Only the remainder is used. When it has fewer than ecBytes coefficients, the missing
        // high-order positions are written as zeros first. Example: ecBytes 4 and a 3-coefficient
        // remainder write one 0 at index dataBytes and the remainder after it.
        val remainderCoefficients = arrayOf(quotient, remainder)[1].coefficients
        val numZeroCoefficients = ecBytes - remainderCoefficients.size
        for (k in 0 until numZeroCoefficients) {
            toEncode[dataBytes + k] = 0
        }
        System.arraycopy(
            remainderCoefficients, 0, toEncode, dataBytes + numZeroCoefficients,
            remainderCoefficients.size
        )
    }

    /**
     * Grows the lookup table so index position is valid and fills new slots with -1. A missing
     * table starts with max(position, 10) + 1 entries, so position 3 gives 11. An existing table
     * doubles until it exceeds position: size 11 and position 30 give 22, then 44.
     */
    fun ensureSize(position: Int) {
        val data = primary as IntArray?
        if (data == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            primary = created
            Arrays.fill(created, -1)
            return
        }
        if (position >= data.size) {
            var newSize = data.size
            while (newSize <= position) {
                newSize *= 2
            }
            // Old entries are copied to the front, and only the new tail is filled with -1.
            val grown = IntArray(newSize)
            primary = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            val current = primary as IntArray
            Arrays.fill(current, data.size, current.size, -1)
        }
    }

    /**
     * Returns the element built from the printer/parser pairs and caches it in secondary until the
     * next add clears it. A single pair whose printer and parser are the same object, or whose
     * parser is null, yields the printer directly. A single pair with a null printer yields its
     * parser. Any other list, including several pairs, is wrapped in a CompositeElement.
     */
    fun getOrBuildComposite(): Any? {
        var builtPP = secondary
        if (builtPP == null) {
            val pps = primary as ArrayList<Any?>
            if (pps.size == 2) {
                val first = pps[0]
                val second = pps[1]
                if (first != null) {
                    if (first === second || second == null) {
                        builtPP = first
                    }
                } else {
                    builtPP = second
                }
            }
            if (builtPP == null) {
                builtPP = CompositeElement(pps)
            }
            secondary = builtPP
        }
        return builtPP
    }

    /**
     * Returns null both when no row matches the key and when its long_value is null. The cursor is
     * closed and statement.h is called even when reading throws.
     */
    fun getLongValue(key: String?): Long? {
        val statement = RoomSQLiteQuery.c(1, "SELECT long_value FROM Preference where `key`=?")
        statement.i(1, key)
        val database = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.h()
        }
    }

    /**
     * The insert runs in a transaction that is marked successful only when insert returns
     * normally. An exception skips setTransactionSuccessful, and endTransaction still runs.
     */
    fun insertPreference(preference: Preference) {
        val database = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (secondary as EntityAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Shifts entries at and after positionStart up by itemCount and marks the inserted range -1.
     * The top itemCount entries fall off the end. Nothing happens without a table or when
     * positionStart is past its end. Example: start 2 and count 3 move entry 2 to index 5 and set
     * indices 2 to 4 to -1. Items in secondary at or after positionStart move up by itemCount.
     */
    fun offsetForAddition(positionStart: Int, itemCount: Int) {
        val data = primary as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureSize(end)
            val grown = primary as IntArray
            System.arraycopy(grown, positionStart, grown, end, grown.size - positionStart - itemCount)
            Arrays.fill(primary as IntArray, positionStart, end, -1)
            val fullSpanItems = secondary as ArrayList<K0_2>?
            if (fullSpanItems != null) {
                for (index in fullSpanItems.size - 1 downTo 0) {
                    val item = fullSpanItems[index]
                    val position = item.a
                    if (position >= positionStart) {
                        item.a = position + itemCount
                    }
                }
            }
        }
    }

    /**
     * Moves entries after the removed range down to positionStart and fills the freed last
     * itemCount slots with -1. Items in secondary inside the range are removed, and later ones
     * move down by itemCount. The list is walked backwards so removeAt does not skip entries.
     * Example: start 2 and count 3 drop items at 2 to 4 and move an item at 6 to 3.
     */
    fun offsetForRemoval(positionStart: Int, itemCount: Int) {
        val data = primary as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureSize(end)
            val grown = primary as IntArray
            System.arraycopy(grown, end, grown, positionStart, grown.size - positionStart - itemCount)
            val current = primary as IntArray
            Arrays.fill(current, current.size - itemCount, current.size, -1)
            val fullSpanItems = secondary as ArrayList<K0_2>?
            if (fullSpanItems != null) {
                for (index in fullSpanItems.size - 1 downTo 0) {
                    val item = fullSpanItems[index]
                    val position = item.a
                    if (position >= positionStart) {
                        if (position < end) {
                            fullSpanItems.removeAt(index)
                        } else {
                            item.a = position - itemCount
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the in-flight marker, then snapshots the pending sessions and empties the set before
     * calling each onError. Callbacks that enqueue again therefore add to an empty set rather than
     * the one being walked. The flag picks the code passed to onError: 1 when true, 3 otherwise.
     */
    fun notifyAllFailed(i: Exception, bitmapLoad: Boolean) {
        this.secondary = null
        val set = primary as HashSet<DrmLicenseSession>
        val sessions = FrozenList.copyOf(set)
        set.clear()
        val iterator = sessions.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next()
            session.onError(if (bitmapLoad) 1 else 3, i)
        }
    }

    /**
     * Every session joins the pending set. Only when no session is in flight does this one become
     * the marker in secondary and send its provisioning request, so later sessions wait. The
     * request is posted as message 1 with a fresh id and the start time. A null provisioning
     * request or handler throws.
     */
    fun enqueueRequest(request: DrmLicenseSession) {
        (primary as HashSet<DrmLicenseSession>).add(request)
        if (secondary != null) {
            return
        }
        secondary = request
        val provisioningRequest = request.drm.getProvisioningRequest()
        request.pendingProvisioningRequest = provisioningRequest
        val checkedRequest = provisioningRequest!!
        val handler = request.requestHandler!!
        handler.obtainMessage(
            1,
            DrmRequestTask(
                LoadEventRecord.idCounter.getAndIncrement(),
                true,
                SystemClock.elapsedRealtime(),
                checkedRequest
            )
        ).sendToTarget()
    }

    /**
     * Constructors are keyed by the pair built from constructor.a and constructor.b. Registering
     * an equal one again does nothing; a different one under the same key throws.
     */
    fun registerConstructor(constructor: com.google.crypto.tink.internal.n) {
        val index = com.google.crypto.tink.internal.o_2(constructor.a, constructor.b)
        val constructors = primary as HashMap<Any?, Any?>
        if (constructors.containsKey(index)) {
            val existing = constructors[index] as com.google.crypto.tink.internal.n
            // Equality is checked in both directions, so a mismatch is caught even if only one
            // side's equals reports it.
            if (existing != constructor || constructor != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                            + index
                )
            }
            return
        }
        constructors[index] = constructor
    }

    /**
     * Follows the same rule as registerConstructor, keyed by the wrapper's input class and stored
     * in secondary.
     */
    fun registerWrapper(wrapper: KeyWrapper?) {
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.getInputClass()
        val wrappers = secondary as HashMap<Any?, Any?>
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as KeyWrapper
            if (existing != wrapper || wrapper != existing) {
                throw GeneralSecurityException(
                    ai.onnxruntime.a_2.l(
                        inputClass,
                        "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                    )
                )
            }
            return
        }
        wrappers[inputClass] = wrapper
    }

    /**
     * Builds a formatter from the cached element. A CompositeElement whose printers or parsers
     * list is null cannot print or parse, so that side becomes null. It throws only when both
     * sides are missing.
     */
    fun getPrinterParser(): DateFormatter {
        val builtPP = getOrBuildComposite()
        val printer: PrinterElement? =
            if (builtPP is PrinterElement && (builtPP !is CompositeElement || builtPP.printers != null)) {
                builtPP
            } else {
                null
            }
        val parser: ParserElement? =
            if (builtPP is ParserElement && (builtPP !is CompositeElement || builtPP.parsers != null)) {
                builtPP
            } else {
                null
            }
        if (printer == null && parser == null) {
            throw UnsupportedOperationException("Both printing and parsing not supported")
        }
        return DateFormatter(printer, parser)
    }

    /**
     * Like getPrinterParser, but requires only parsing support and fails otherwise.
     */
    fun getParser(): DateParser {
        val builtPP = getOrBuildComposite()
        if (builtPP !is ParserElement || builtPP is CompositeElement && builtPP.parsers == null) {
            throw UnsupportedOperationException("Parsing is not supported")
        }
        return DateParser.of(builtPP)
    }

    /**
     * Finds the sink by linear search of the type array in primary and returns the sample buffer
     * at the same index in secondary; the first match wins. An unknown type is logged and gets a
     * new discarding sink, so its samples are dropped.
     */
    fun trackForType(type: Int): TrackSink {
        val trackTypes = primary as IntArray
        for (index in trackTypes.indices) {
            if (type == trackTypes[index]) {
                return (secondary as Array<SampleBuffer>)[index]
            }
        }
        MediaLog.error("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DiscardingTrackSink()
    }

    fun cancelAndDismiss() {
        val connection = (secondary as E_2).c as z_2
        connection.c.set(null)
        connection.j()
        val dialog: Dialog = primary as AlertDialog
        // The dialog is dismissed only while it is still showing.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Type 5, or a disabled request, gets the shared no-op sink. Every other request gets one
     * SizedSink, created on first use from the size spec and returned again on later calls.
     */
    override fun getSink(type: Int, enabled: Boolean): DataSink {
        if (type != 5 && enabled) {
            if (secondary == null) {
                secondary = SizedSink(primary as SizeSpec, 29)
            }
            return secondary as SizedSink
        }
        return NoOpSink.INSTANCE
    }

    /**
     * Reads length bytes into the byte array in primary, at the cursor held in the single-element
     * array in secondary, then advances the cursor. Successive calls therefore fill the array back
     * to back: cursor 0 and length 16 leave it at 16. The source is always closed, and the cursor
     * stays put if the read throws.
     */
    @Throws(IOException::class)
    override fun consume(source: ByteSource, length: Int) {
        val offset = secondary as IntArray
        try {
            source.read(primary as ByteArray, offset[0], length)
            offset[0] += length
        } finally {
            source.close()
        }
    }

    /**
     * Name and value are canonicalized with identical arguments into primary and secondary, so the
     * two lists stay index-aligned.
     */
    fun addEncodedParam(name: String, value: String) {
        (primary as ArrayList<Any?>).add(
            UrlCanonicalizer.canonicalize(0, 0, 91, name, " \"':;<=>@[]^`{}|/\\?#&!\$(),~")
        )
        (secondary as ArrayList<Any?>).add(
            UrlCanonicalizer.canonicalize(0, 0, 91, value, " \"':;<=>@[]^`{}|/\\?#&!\$(),~")
        )
    }

    /**
     * With touch exploration on, the page is loaded directly. Otherwise only the progress type is
     * reset to START.
     */
    override fun cancelClick() {
        val fragment = primary as EpubViewerFragment
        when (fragment.accessibilityManager.isTouchExplorationEnabled) {
            true -> fragment.loadEpubPage()
            false -> fragment.viewModel.setProgressType(ViewerProgressType.START)
        }
    }

    /**
     * Reuses a reader already cached on the body; otherwise it creates one in the content type's
     * charset, UTF-8 by default, and stores it on the body. Parsing is strict and must consume the
     * whole document. The body is closed whether parsing succeeds or throws.
     */
    override fun convert(value: Any?): Any? {
        val body = value as HttpBody
        var reader = body.reader
        if (reader == null) {
            val source = body.source()
            val contentType = body.contentType()
            val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            reader = CharsetReader(source, charset)
            body.reader = reader
        }
        val jsonReader = JsonTokenReader(reader)
        jsonReader.lenient = false
        try {
            val result = (secondary as TypeAdapter).b(jsonReader)
            // 10 is the end-of-document token
            if (jsonReader.peek() != 10) {
                throw com.google.gson.JsonSyntaxException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            body.close()
        }
    }

    /**
     * Adds the formatter's printer and parser as one pair. A null formatter is rejected.
     */
    fun setPrinterParser(f: DateFormatter?) {
        if (f == null) {
            throw IllegalArgumentException("No formatter supplied")
        }
        addPrinterParser(f.printer, f.parser)
    }

    override fun applyTo(program: SqlProgram) {
        com.bumptech.glide.d_2.a(program, secondary as Array<Any?>?)
    }

    /**
     * A single parser is added directly. With several, every parser except the last must be
     * non-null, the last may be null, and all are wrapped in one MatchingParser. Example: [a, b,
     * null] is accepted, while [a, null, c] throws.
     */
    fun setParsers(parsers: Array<DateParser?>) {
        val len = parsers.size
        if (len == 1) {
            val info = parsers[0]
                ?: throw IllegalArgumentException("No parser supplied")
            addPrinterParser(null, info)
            return
        }
        val trueParsers = arrayOfNulls<ParserElement>(len)
        for (i in 0..len - 2) {
            val element: ParserElement? = parsers[i]
            trueParsers[i] = element
            if (element == null) {
                throw IllegalArgumentException("Incomplete parser array")
            }
        }
        trueParsers[len - 1] = parsers[len - 1]
        addPrinterParser(null, MatchingParser(trueParsers))
    }

    /**
     * Each element enters as a printer/parser pair, so the list always has an even size. The
     * cached composite in secondary is dropped so the next build sees the new pair.
     */
    fun addPrinterParser(printer: PrinterElement?, parser: ParserElement?) {
        secondary = null
        val elements = primary as ArrayList<Any?>
        elements.add(printer)
        elements.add(parser)
    }

    /**
     * Reads one properties file from the app assets and returns it as a one-element list. A
     * missing file is logged at INFO; a read error or malformed content is logged at ERROR. Each
     * of these cases returns null.
     */
    override fun loadDebugMeta(): List<Properties>? {
        val logger = secondary as ILogger
        val assets = (primary as Context).assets
        try {
            BufferedInputStream(assets.open("sentry-debug-meta.properties")).use { stream ->
                val properties = Properties()
                properties.load(stream)
                return Collections.singletonList(properties)
            }
        } catch (ignored: FileNotFoundException) {
            logger.log(SentryLevel.INFO, "%s file was not found.", "sentry-debug-meta.properties")
        } catch (e: IOException) {
            logger.log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e)
        } catch (e: RuntimeException) {
            logger.log(SentryLevel.ERROR, e, "%s file is malformed.", "sentry-debug-meta.properties")
        }
        return null
    }

    /**
     * Holds the stream's lock while changing the limit, so the change is ordered with other code
     * that synchronizes on the same stream.
     */
    override fun onBoundsObtained() {
        val stream = primary as RecyclableStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * Adds the same element as both printer and parser of one pair, and drops the cached
     * composite.
     */
    fun addTwice(value: Any?) {
        secondary = null
        val elements = primary as ArrayList<Any?>
        elements.add(value)
        elements.add(value)
    }

    override fun getStringValue(): String? {
        return primary as String?
    }

    /**
     * The width is raised to at least the digit count in type, so type 3 with width 2 gives width
     * 3. A type of 0 or 1 adds an unpadded number; larger types add a number padded to type
     * digits. A negative type or non-positive width throws.
     */
    fun addNumber(field: FieldType?, type: Int, width: Int) {
        if (field == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        var width = width
        if (width < type) {
            width = type
        }
        if (type < 0 || width <= 0) {
            throw IllegalArgumentException()
        }
        if (type <= 1) {
            addTwice(UnpaddedNumber(field, width, false))
            return
        }
        addTwice(PaddedNumber(field, width, false, type))
    }

    /**
     * Seek information is ignored.
     */
    override fun seekMap(seekIndex: SeekIndex) {}

    /**
     * Adds a number with exactly type digits, passed as both width and minimum. Zero or negative
     * counts throw.
     */
    fun addFixedDigits(field: FieldType?, type: Int) {
        if (type <= 0) {
            throw IllegalArgumentException("Illegal number of digits: " + type)
        }
        addTwice(FixedNumber(field, type, false, type))
    }

    /**
     * Applies saved progress. The page is set with a compare-and-set loop that retries until no
     * concurrent update intervenes, and a null inner tag index becomes 0. The pages are then laid
     * out, the pager jumps without animation and the progress type returns to START. With touch
     * exploration on, the page also loads on the default dispatcher within the view lifecycle
     * scope, so it is cancelled when the view is destroyed.
     */
    override fun okClick() {
        val fragment = primary as EpubViewerFragment
        val viewModel = fragment.viewModel
        val progressData = secondary as ViewerProgressData
        val page = progressData.page
        do {
            val pageFlow = viewModel.currentPage
            val current = pageFlow.value
        } while (!pageFlow.compareAndSet(current, page))
        val chatViewModel = fragment.viewModel
        val tagIndex = progressData.tag_index
        val tagInnerIndex = progressData.tag_inner_index
        val innerIndex = tagInnerIndex ?: 0
        chatViewModel.chatTagIndex = tagIndex
        chatViewModel.chatTagInnerIndex = innerIndex
        fragment.viewModel.setChattScrollPercent(progressData.progress)
        fragment.goToPage(fragment.viewModel.epubManager!!.getPagesSize())
        fragment.binding?.pager?.setCurrentItem(progressData.page, false)
        fragment.viewModel.setProgressType(ViewerProgressType.START)
        if (fragment.accessibilityManager.isTouchExplorationEnabled) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                fragment.loadEpubPage()
            }
        }
    }

    /**
     * When the wrapped stream recorded an exception, the decoded bitmap is returned to the pool
     * first, then the exception is rethrown.
     */
    override fun onDecodeFinished(pool: BitmapRecycler, bitmap: Bitmap?) {
        val exception = (secondary as ExceptionCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Pads the view with its initial padding plus the system window insets, each side only when
     * the matching behavior flag is on, and records the top inset, and the bottom one when
     * enabled, on the behavior. In right-to-left layout the left side uses the initial end
     * padding. Example: left-to-right, start 16 and left inset 24 give paddingLeft 40. The insets
     * are returned unchanged.
     */
    override fun onApplyInsets(insets: InsetsSnapshot, view: View): InsetsSnapshot {
        val initialPadding = secondary as InitialPadding
        val start = initialPadding.start
        val state = primary as InsetsListenerState
        val insetTop = insets.getSystemWindowInsetTop()
        val behavior = state.behavior as BottomSheetBehavior<*>
        behavior.r = insetTop
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomInsets = behavior.m
        if (paddingBottomInsets) {
            val insetBottom = insets.getSystemWindowInsetBottom()
            behavior.q = insetBottom
            paddingBottom = insetBottom + initialPadding.bottom
        }
        val end = initialPadding.end
        if (behavior.n) {
            paddingLeft = (if (isRtl) end else start) + insets.getSystemWindowInsetLeft()
        }
        if (behavior.o) {
            val horizontal = if (!isRtl) end else start
            paddingRight = insets.getSystemWindowInsetRight() + horizontal
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestureInsets = state.handleGestureInsets
        if (handleGestureInsets) {
            behavior.k = insets.impl.getMandatorySystemGestureInsets().bottom
        }
        // The behavior's J is called only when the bottom or gesture inset was updated.
        if (!paddingBottomInsets && !handleGestureInsets) {
            return insets
        }
        behavior.J()
        return insets
    }

    /**
     * Adds a fraction element. The width is raised to at least type, and a negative type or
     * non-positive width throws.
     */
    fun addDigits(field: FieldType?, type: Int, width: Int) {
        var width = width
        if (width < type) {
            width = type
        }
        if (type < 0 || width <= 0) {
            throw IllegalArgumentException()
        }
        addTwice(FractionElement(field, type, width))
    }

    /**
     * Posts the period task to the period's handler instead of running it on the calling thread.
     */
    override fun endTracks() {
        val period = secondary as PreparingPeriod
        period.handler.post(PeriodTask(period, 0))
    }

    override fun t(measurementValue: com.google.android.gms.internal.measurement.o_2): s_2 {
        val copy = (primary as s_2).y()
        val name = secondary as String
        copy.E(name, measurementValue)
        (copy.e as HashMap<Any?, Any?>).put(name, true)
        return copy
    }

    /**
     * Kind 8 prints both strings joined by a comma, with a null shown as "null". Other kinds use
     * the default form.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> (primary as String?) + ", " + (secondary as String?)
            else -> super.toString()
        }
    }

    fun appendLiteral(c: Char) {
        addTwice(CharLiteral(c))
    }

    /**
     * An empty string adds nothing, and a single character is added as a char literal.
     */
    fun appendLiteral(text: String) {
        val length = text.length
        if (length != 0) {
            if (length != 1) {
                addTwice(StringLiteral(text))
                return
            }
            addTwice(CharLiteral(text[0]))
        }
    }

    /**
     * Wraps the parser in a MatchingParser with a null last entry, the same shape setParsers
     * accepts.
     */
    fun setParser(parser: DateParser?) {
        if (parser == null) throw IllegalArgumentException("No parser supplied")
        val parsers = arrayOf<ParserElement?>(parser, null)
        addPrinterParser(null, MatchingParser(parsers))
    }

    /**
     * Follows the same rules as addNumber, but passes true to the element and does not check field
     * for null.
     */
    fun addStrictNumber(field: FieldType?, type: Int, width: Int) {
        var width = width
        if (width < type) {
            width = type
        }
        if (type < 0 || width <= 0) {
            throw IllegalArgumentException()
        }
        if (type <= 1) {
            addTwice(UnpaddedNumber(field, width, true))
        } else {
            addTwice(PaddedNumber(field, width, true, type))
        }
    }

    /**
     * Returns the same buffer for every id and type.
     */
    override fun track(id: Int, type: Int): TrackSink {
        return primary as SampleBuffer
    }

    fun addAnyNumber(field: FieldType?) {
        addTwice(TextElement(field, false))
    }

    override fun okClick(text: String?) {}

    companion object {

        /**
         * Appends count copies of U+FFFD. A zero or negative count appends nothing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendReplacementChars(appendable: Appendable, count: Int) {
            var remaining = count
            while (--remaining >= 0) {
                appendable.append('\ufffd')
            }
        }

        /**
         * Checks whether other occurs in text at offset. It returns false when fewer than
         * other.length characters remain, and true for an empty other.
         */
        @JvmStatic
        fun regionMatches(offset: Int, text: String, other: String): Boolean {
            val length = other.length
            if (text.length - offset >= length) {
                for (k in 0 until length) {
                    if (text[offset + k] != other[k]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * Compares upper-case forms and then the lower case of those. This also matches characters
         * whose upper-case forms differ but whose lower-case forms agree. Example: 'a' matches
         * 'A'.
         */
        @JvmStatic
        fun regionMatchesIgnoreCase(offset: Int, text: String, other: String): Boolean {
            val length = other.length
            if (text.length - offset >= length) {
                for (k in 0 until length) {
                    val first = text[offset + k]
                    val second = other[k]
                    if (first != second) {
                        val firstUpper = Character.toUpperCase(first)
                        val secondUpper = Character.toUpperCase(second)
                        if (firstUpper != secondUpper &&
                            Character.toLowerCase(firstUpper) != Character.toLowerCase(secondUpper)
                        ) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }

        /**
         * Builds okio Options from each string, written as a quoted JSON string. ASCII characters
         * use the replacement table where it has an entry, U+2028 and U+2029 become backslash-u
         * escapes, and everything else is copied. Each ByteString keeps the escaped text and
         * closing quote but not the opening quote. The result is a kind 17 holder with a clone of
         * the strings in primary and the Options in secondary.
         */
        @JvmStatic
        fun options(vararg strings: String): TypedHolder {
            try {
                val byteStrings = arrayOfNulls<ByteString>(strings.size)
                val buffer = Buffer()
                for (index in strings.indices) {
                    val value = strings[index]
                    val replacements = JsonStringWriter.replacementChars
                    buffer.writeByte(34)
                    val length = value.length
                    var last = 0
                    for (position in 0 until length) {
                        val ch = value[position]
                        val replacement: String
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Unescaped runs are written in one call up to the replaced character, and
                        // last then moves past it.
                        if (last < position) {
                            buffer.writeUtf8(value, last, position)
                        }
                        buffer.writeUtf8(replacement)
                        last = position + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(value, last, length)
                    }
                    buffer.writeByte(34)
                    // drop the opening quote
                    buffer.readByte()
                    byteStrings[index] = buffer.readByteString()
                }
                @Suppress("UNCHECKED_CAST")
                return TypedHolder(17, strings.clone(), Options.of(*(byteStrings as Array<ByteString>)), false)
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }
}
