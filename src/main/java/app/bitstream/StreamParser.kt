/*
 * Declares an abstract set of track accessors (flags, infos, a rect, an option and offset queries)
 * for subclasses to implement, along with a companion object of static helpers. The bit helpers
 * share one BitReader cursor. readVariableBits decodes escape-extended values, and parseLayers
 * uses it before skipping per-entry fields, so each call moves the reader forward and the calls
 * must follow stream order. The other helpers build component registrars, run a query with
 * optional default options, read SQLite's change and rowid counters, and check Android network
 * connectivity.
 */
package app.bitstream

import ai.onnxruntime.a_2
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import app.components.ComponentRegistrar
import app.components.Dependency
import app.context.AppContextHolder
import app.db.Database
import app.definition.ComponentDefinition
import app.dispatch4.BitReader
import app.dispatch4.Check
import app.geometry.TrackRect
import app.network.NetworkException
import app.registry.Registry
import app.time.TimeUnitHolder
import app.timer.SleepTimerState
import app.track.TrackFlag
import app.track.TrackInfo
import app.track.TrackOption
import app.ui.actions.RegistrationFactory
import app.viewer.ComponentFactory
import model.QueryFlags
import model.QueryOptions
import model.QuerySource
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

abstract class StreamParser {
    constructor()

    constructor(value: Int)

    abstract fun getPrimaryInfo(): TrackInfo?
    abstract fun getPrimaryFlag(): TrackFlag?
    abstract fun getSecondaryFlag(): TrackFlag?
    abstract fun getTertiaryFlag(): TrackFlag?
    abstract fun getQuaternaryFlag(): TrackFlag?
    abstract fun getPrimaryValue(): TrackInfo?
    abstract fun getAltFlag(): TrackFlag?
    abstract fun getAltValue(): TrackInfo?
    abstract fun setLevel(level: Int)
    /**
     * Default presence test: true exactly when getRect() returns a non-null rect. Subclasses may
     * override it.
     */
    open fun hasCurrent(): Boolean {
        return getRect() != null
    }

    abstract fun setTypefaceStyle(typeface: Typeface?, bold: Boolean)
    abstract fun getFlagM(): TrackFlag?
    abstract fun getFlagN(): TrackFlag?
    abstract fun getValueO(): TrackInfo?
    abstract fun getTitle(): String?
    abstract fun getFlagT(): TrackFlag?
    abstract fun getValueU(): TrackInfo?
    abstract fun getFlagV(): TrackFlag?
    abstract fun getFlagW(): TrackFlag?
    abstract fun getValueX(): TrackInfo?
    abstract fun copyWithDefaults(): StreamParser?
    abstract fun withOption(option: TrackOption?): StreamParser?
    abstract fun getValueA(): TrackInfo?
    abstract fun getFlagA0(): TrackFlag?
    abstract fun getFlagB(): TrackFlag?
    abstract fun getFlagB0(): TrackFlag?
    abstract fun getFlagC(): TrackFlag?
    abstract fun getFlagC0(): TrackFlag?
    abstract fun getFlagD(): TrackFlag?
    abstract fun getValueD0(): TrackInfo?
    abstract fun getFlagG(): TrackFlag?
    abstract fun getFlagH(): TrackFlag?
    abstract fun getFlagI(): TrackFlag?
    abstract fun getValueJ(): TrackInfo?
    abstract fun getFlagK(): TrackFlag?
    abstract fun getValueL(): TrackInfo?
    abstract fun getOffsetFor(value: Int): Long
    abstract fun getRangeFor(first: Int, second: Int, third: Int, fourth: Int): Long
    abstract fun getRect(): TrackRect?
    abstract fun getOption(): TrackOption?
    abstract fun getFlagU(): TrackFlag?
    abstract fun getValueV(): TrackInfo?
    abstract fun getFlagW2(): TrackFlag?
    abstract fun getFlagX(): TrackFlag?
    abstract fun getValueY(): TrackInfo?

    companion object {
        // Reads a value whose width grows in stages: a field that is all ones escapes to the next
        // field, whose value is added on. With widths 5, 8, 16: reading 12 returns 12; reading 31
        // then 40 returns 71; reading 31 then 255 goes on and adds the 16-bit field to 286. It
        // returns -1 whenever the next stage lacks enough bits, and the earlier stages stay
        // consumed.
        @JvmStatic
        fun readVariableBits(reader: BitReader, firstBits: Int, secondBits: Int, thirdBits: Int): Int {
            // A width above 31 would overflow Int in 1 shl width, so the masks are only valid up
            // to 31 bits.
            Check.argument(maxOf(maxOf(firstBits, secondBits), thirdBits) <= 31)
            val firstMask = (1 shl firstBits) - 1
            val secondMask = (1 shl secondBits) - 1
            SleepTimerState.combineMasks(SleepTimerState.combineMasks(firstMask, secondMask), 1 shl thirdBits)
            if (reader.bitsAvailable() < firstBits) {
                return -1
            }
            val readBits = reader.readBits(firstBits)
            if (readBits != firstMask) {
                return readBits
            }
            if (reader.bitsAvailable() < secondBits) {
                return -1
            }
            val sum = readBits + reader.readBits(secondBits)
            // readBits equals firstMask at this point, so comparing against the summed masks means
            // only an all-ones second field escapes to the third.
            if (sum != firstMask + secondMask) {
                return sum
            }
            if (reader.bitsAvailable() < thirdBits) {
                return -1
            }
            return sum + reader.readBits(thirdBits)
        }

        // Moves past a fixed 3-bit and 8-bit header and two flags, then past optional 5-bit and
        // 6-bit fields gated by those flags. It consumes 13 to 24 bits in total.
        @JvmStatic
        fun skipFlags(bitReader: BitReader) {
            bitReader.skipBits(3)
            bitReader.skipBits(8)
            // Both flags are read before either optional field is skipped, so the flag pair comes
            // ahead of the optional data.
            val readFlag = bitReader.readFlag()
            val secondFlag = bitReader.readFlag()
            if (readFlag) {
                bitReader.skipBits(5)
            }
            if (secondFlag) {
                bitReader.skipBits(6)
            }
        }

        // Consumes a layer description whose layout depends on a 2-bit mode. It returns nothing
        // and only moves the reader position. Mode 3 reads just the count.
        @JvmStatic
        fun parseLayers(bitReader: BitReader) {
            val mode = bitReader.readBits(2)
            if (mode == 0) {
                bitReader.skipBits(6)
                return
            }
            // If readVariableBits returns -1, count becomes 0, and the mode 1 and mode 2 branches
            // then skip nothing further.
            val count = readVariableBits(bitReader, 5, 8, 16) + 1
            if (mode == 1) {
                // Each mode 1 entry is a flat 7 bits.
                bitReader.skipBits(count * 7)
                return
            }
            if (mode == 2) {
                val readFlag = bitReader.readFlag()
                // The flag chooses the scale: false means 6-bit values multiplied by 5 (raw 18
                // gives 90), true means 8-bit values used as they are.
                val multiplier = if (readFlag) 1 else 5
                val skipWidth = if (readFlag) 7 else 5
                val angleBits: Int = if (readFlag) 8 else 6
                var index = 0
                while (index < count) {
                    val skipped = bitReader.readFlag()
                    val angle = if (skipped) {
                        bitReader.skipBits(7)
                        0
                    } else {
                        // Because && short-circuits, the skipWidth-bit field is read only when the
                        // 2-bit prefix equals 3, and the extra bit is skipped only when that field
                        // is non-zero.
                        if (bitReader.readBits(2) == 3 && bitReader.readBits(skipWidth) * multiplier != 0) {
                            bitReader.skipOne()
                        }
                        val value = bitReader.readBits(angleBits) * multiplier
                        // Values other than 0 and 180 carry one extra bit, and every entry that is
                        // not skipped ends with one more bit.
                        if (value != 0 && value != 180) {
                            bitReader.skipOne()
                        }
                        bitReader.skipOne()
                        value
                    }
                    // For those values, a set trailing flag also advances index, so that entry
                    // takes up two of the count slots.
                    if (angle != 0 && angle != 180 && bitReader.readFlag()) {
                        index++
                    }
                    index++
                }
            }
        }

        @JvmStatic
        fun <T> copyOrEmpty(copyOnWriteArrayList: CopyOnWriteArrayList<T>?): CopyOnWriteArrayList<T> {
            val arrayList: MutableList<T> = ArrayList()
            if (copyOnWriteArrayList != null) {
                val iterator = copyOnWriteArrayList.iterator()
                // A non-empty source list is rejected.
                if (iterator.hasNext()) {
                    throw a_2.h(iterator)
                }
            }
            // Returns a new list that is separate from the argument. When the source is null or
            // empty, the list has no elements.
            return CopyOnWriteArrayList<T>(arrayList)
        }

        @JvmStatic
        fun convertUnit(value: Long, sourceUnit: TimeUnitHolder, targetUnit: TimeUnitHolder): Long {
            // Calls convert on the target holder's unit and passes the source unit, so the result
            // is value expressed in targetUnit.
            return targetUnit.unit.convert(value, sourceUnit.unit)
        }

        @JvmStatic
        fun buildComponent(name: String, interventionId: String): ComponentRegistrar {
            val definition = ComponentDefinition(name, interventionId)
            val builder = ComponentRegistrar.builder(
                ComponentDefinition::class.java
            )
            builder.instantiation = 1
            builder.factory = ComponentFactory(definition, 18)
            return builder.build()
        }

        @JvmStatic
        fun buildRegistration(name: String, registry: Registry): ComponentRegistrar {
            val builder = ComponentRegistrar.builder(
                ComponentDefinition::class.java
            )
            builder.instantiation = 1
            builder.add(Dependency(1, 0, Context::class.java))
            builder.factory = RegistrationFactory(3, name, registry)
            return builder.build()
        }

        // Bit 0 of mask selects the default query options instead of the given ones.
        @JvmStatic
        fun queryDefault(querySource: QuerySource, options: QueryOptions?, mask: Int): Collection<*> {
            // Only bit 0 is tested: mask 3 uses DEFAULT, while mask 2 passes options through
            // unchanged, even when it is null.
            val resolvedOptions = if ((mask and 1) != 0) QueryOptions.DEFAULT else options
            return querySource.query(resolvedOptions, QueryFlags.DEFAULT_FLAGS)
        }

        @JvmStatic
        fun lastInsertId(cursor: Database): Long {
            return if (changeCount(cursor) == 0) {
                -1L
            } else cursor.prepare("SELECT last_insert_rowid()").use {
                it.step()
                it.getLong(0)
            }
        }

        @JvmStatic
        fun changeCount(cursor: Database): Int {
            return cursor.prepare("SELECT changes()").use {
                it.step()
                // changes() returns one integer row, which is read as a Long and narrowed to Int.
                it.getLong(0).toInt()
            }
        }

        @JvmStatic
        fun isNetworkTypeConnected(type: Int): Boolean {
            // With no application context the check cannot run, so this throws NetworkException
            // rather than returning false.
            val context = AppContextHolder.getContext() ?: throw NetworkException(2)
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Returns true at the first network whose legacy type matches type and that is
            // connected. With no networks, or none that match, the result is false.
            for (network in connectivityManager.allNetworks) {
                val networkInfo = connectivityManager.getNetworkInfo(network)
                if (networkInfo != null && networkInfo.type == type && networkInfo.isConnected) {
                    return true
                }
            }
            return false
        }
    }
}
