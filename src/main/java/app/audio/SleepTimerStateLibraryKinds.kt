/*
 * Holds helpers that share no state beyond the companion's fields: hint lookups keyed by fixed
 * strings, recursive approximation of type bounds, an enum chooser, text-size and integer
 * arithmetic, reflection lookups cached on first use, schema readers that walk result rows by
 * column name, and removal of cue font sizes. Subclasses supply the abstract members, and
 * createWrapper combines two of them. The type helpers work as a pair: approximateBounds recurses
 * into a type's bounds and arguments, then passes the argument lists to createIntersectionType to
 * rebuild the type.
 */
package app.audio

import adapters.AdapterContext
import adapters.AdapterFactory
import adapters.ContextProvider
import adapters.TrackRect
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import app.future.FutureListener
import app.future.FutureWaiter
import app.future.StringUtils
import app.holder.DialogActionListener
import app.interop.TickCallback
import app.pool.EnumOrdinals
import app.pool.PlayHistoryComparator
import approximation.ApproximationBounds
import approximation.TypeArgument
import builtins.BuiltInChecks
import checker.TypeCheckers
import com.google.firebase.messaging.s_2
import errors.UnexpectedBranchException
import inference.CapturedTypeConstructor
import io.sentry.Hint
import lazyvalue.LazyValue
import playback.SleepTimerTask
import resolve.DescriptorUtil
import schema.ForeignKeyEntry
import schema.IndexInfo
import sqlite.SqlConnection
import sqlite.SqlStatement
import sqlutil.StatementColumns
import subtitles.CueBuilder
import types.KotlinType
import types.ReviewListener
import types.TypeFactory
import types.TypeProjectionImpl
import types.TypeSubstitutor
import types.TypeUtils
import typesupport.BadgeDetailEvent
import typesupport.ResultKt

/**
 * The library members of SleepTimerState (Guava future helpers, Gson adapters, Sentry hints,
 * kotlin-reflect type approximation, Room schema reading, media3 cue and math helpers), moved out so
 * the member the app calls (getAudioManager) compiles.
 */
abstract class SleepTimerStateLibraryKinds {

  abstract fun isMergeable(typesRegisterability: StringUtils, constraint1: FutureListener, constraint2: FutureListener): Boolean
  abstract fun equalsValues(typesRegisterability: StringUtils, value1: Any?, value2: Any?): Boolean
  abstract fun equalsHandles(typesRegisterability: StringUtils, handle1: FutureWaiter, handle2: FutureWaiter): Boolean
  abstract fun mergeInto(targetHandle: FutureWaiter, handleToMerge: FutureWaiter)
  abstract fun setOwner(handle: FutureWaiter, owner: Thread)
  abstract fun resolveAdapter(type: Class<*>): ContextProvider
  abstract fun withType(type: Class<*>, newAdapter: ContextProvider): SleepTimerState

  /**
   * The adapter made by factory is registered for f's raw type through withType and also carried
   * inside the returned listener, so both hold the same instance.
   */
  fun createWrapper(f: TrackRect, factory: AdapterFactory, c: AdapterContext): DialogActionListener {
    val adapter = factory.create(f, c)
    return DialogActionListener(8, adapter, withType(f.rawType, adapter))
  }

  /**
   * Returns as soon as it holds this object's monitor, so a call waits only until no other thread
   * is inside a block synchronized on this instance.
   */
  open fun lockBriefly(value: Int) {
    synchronized(this) {
      return
    }
  }

  companion object {

    /**
     * Filled by recordReflection on its first call and returned from then on; null means the
     * lookup has not run yet.
     */
    @JvmField
    var reflectionCache: s_2? = null
    @JvmField
    var cachedValue: SleepTimerTask? = null
    @JvmField
    var sharedValue: TickCallback? = null
    @JvmField
    var threadIdCache: Long = 0

    /**
     * A missing value under the key is null, which is not equal to TRUE, so the result is then
     * false.
     */
    @JvmStatic
    fun isFromHybridSdk(f: Hint): Boolean = java.lang.Boolean.TRUE == f.b(Boolean::class.javaObjectType, "sentry:isFromHybridSdk")

    /**
     * Stores o on a fresh Hint under the key that getTypeCheckHint reads back.
     */
    @JvmStatic
    fun createTypeCheckHint(o: Any): Hint =
      Hint().also { hint -> hint.c(o, "sentry:typeCheckHint") }

    /**
     * Returns the stored `typeCheckHint` from the given [Hint].
     */
    @JvmStatic
    fun getTypeCheckHint(f: Hint): Any? = f.c.a().use { f.a.get("sentry:typeCheckHint") }

    /**
     * Class.isInstance is false for null, so a Hint with nothing stored under the key never
     * matches.
     */
    @JvmStatic
    fun isHintInstanceOf(f: Hint, c: Class<*>): Boolean =
      c.isInstance(getTypeCheckHint(f))

    /**
     * True when the stored value is neither a d_2 nor a b_2, or when it is an F_2 whatever else it
     * is; with nothing stored the first part already makes it true.
     */
    @JvmStatic
    fun isNonHintable(f: Hint): Boolean = (!isHintInstanceOf(f, io.sentry.hints.d_2::class.java) && !isHintInstanceOf(f, io.sentry.hints.b_2::class.java)) || isHintInstanceOf(f, io.sentry.android.core.F_2::class.java)

    /**
     * Builds one projection per argument and swaps them in for type's arguments. When both bounds
     * are equal, or the parameter's variance code is 2, the projection keeps inProjection with its
     * default kind. Otherwise it keeps one bound, with a kind code taken from the variance code:
     * inProjection only when outProjection is a nullable Any and inProjection is not Nothing, and
     * outProjection in every other case.
     */
    @JvmStatic
    fun createIntersectionType(list: ArrayList<TypeArgument>, type: KotlinType): KotlinType {
      type.arguments().size
      list.size
      val projections = list.map { argument ->
        val typeChecker = TypeCheckers.DEFAULT
        val inProjection = argument.inProjection
        val outProjection = argument.outProjection
        typeChecker.isSubtypeOf(inProjection, outProjection)
        val typeParameter = argument.typeParameter
        // variance and projection kinds are passed as their int codes
        if (inProjection != outProjection && typeParameter.variance() != 2) {
          if (BuiltInChecks.isNothing(inProjection) && typeParameter.variance() != 2) {
            TypeProjectionImpl(if (typeParameter.variance() != 3) 3 else 1, outProjection)
          } else if (BuiltInChecks.isAny(outProjection) && outProjection.isMarkedNullable()) {
            TypeProjectionImpl(if (typeParameter.variance() == 2) 1 else 2, inProjection)
          } else {
            TypeProjectionImpl(if (typeParameter.variance() != 3) 3 else 1, outProjection)
          }
        } else {
          TypeProjectionImpl(inProjection)
        }
      }
      return ReviewListener.replace(type, projections, null, 6)
    }

    /** Returns the lower and upper bound approximations of [type]. */
    @JvmStatic
    fun approximateBounds(type: KotlinType): ApproximationBounds<KotlinType> {
      // Each end of a flexible type is approximated on its own. The new lower bound pairs the
      // lower ends of both results, the new upper bound pairs their upper ends, and each keeps
      // type's enhancement.
      if (ReviewListener.isFlexible(type)) {
        val lowerBounds = approximateBounds(ReviewListener.lowerIfFlexible(type))
        val upperBounds = approximateBounds(ReviewListener.upperIfFlexible(type))
        val lower = ReviewListener.inheritEnhancement(
          TypeFactory.flexibleType(ReviewListener.lowerIfFlexible(lowerBounds.lower), ReviewListener.upperIfFlexible(upperBounds.lower)),
          type
        )
        val upper = ReviewListener.inheritEnhancement(
          TypeFactory.flexibleType(ReviewListener.lowerIfFlexible(lowerBounds.upper), ReviewListener.upperIfFlexible(upperBounds.upper)),
          type
        )
        return ApproximationBounds(lower, upper)
      }
      val typeConstructor = type.typeConstructor()
      // A captured type is replaced by its projection's type with type's nullability. The other
      // bound becomes nullable Any or Nothing, depending on the projection kind, and any other
      // kind throws.
      if (type.typeConstructor() is CapturedTypeConstructor) {
        val typeProjection = (typeConstructor as CapturedTypeConstructor).projection()
        val projectedType = TypeUtils.withNullability(typeProjection.type(), type.isMarkedNullable())
        when (EnumOrdinals.ordinalOf(typeProjection.projectionKind())) {
          1 -> return ApproximationBounds(projectedType, ResultKt.builtIns(type).nullableAnyType())
          2 -> {
            val nothingType = TypeUtils.withNullability(ResultKt.builtIns(type).nothingType(), type.isMarkedNullable())
            return ApproximationBounds(nothingType, projectedType)
          }
          else -> throw AssertionError("Only nontrivial projections should have been captured, not: $typeProjection")
        }
      }
      // Arguments are approximated only when every parameter has one. A type without arguments, or
      // with a count that differs from its parameters, is its own lower and upper bound.
      if (!type.arguments().isEmpty() && type.arguments().size == typeConstructor.parameters.size) {
        val lowerArguments = ArrayList<TypeArgument>()
        val upperArguments = ArrayList<TypeArgument>()
        for ((typeProjection, typeParameter) in type.arguments().zip(typeConstructor.parameters)) {
          val variance = typeParameter.variance()
          val kind = EnumOrdinals.ordinalOf(
            if (typeProjection.isStarProjection()) 3 else TypeSubstitutor.combine(variance, typeProjection.projectionKind())
          )
          val argument = when (kind) {
            0 -> TypeArgument(typeParameter, typeProjection.type(), typeProjection.type())
            1 -> TypeArgument(typeParameter, typeProjection.type(), DescriptorUtil.builtIns(typeParameter).nullableAnyType())
            2 -> TypeArgument(typeParameter, DescriptorUtil.builtIns(typeParameter).nothingType(), typeProjection.type())
            else -> throw UnexpectedBranchException(0)
          }
          // Star projections go into both lists unchanged, without recursion.
          if (typeProjection.isStarProjection()) {
            lowerArguments.add(argument)
            upperArguments.add(argument)
            continue
          }
          val inBounds = approximateBounds(argument.inProjection)
          val outBounds = approximateBounds(argument.outProjection)
          val parameter = argument.typeParameter
          // The lower list narrows each argument (upper approximation of its in bound, lower of
          // its out bound), and the upper list widens it the other way round.
          lowerArguments.add(TypeArgument(parameter, inBounds.upper, outBounds.lower))
          upperArguments.add(TypeArgument(parameter, inBounds.lower, outBounds.upper))
        }
        // If any narrowed argument's in bound is no longer a subtype of its out bound, no argument
        // can fit, so the lower bound becomes Nothing.
        val lowerType = if (lowerArguments.any { !TypeCheckers.DEFAULT.isSubtypeOf(it.inProjection, it.outProjection) }) {
          ResultKt.builtIns(type).nothingType()
        } else {
          createIntersectionType(lowerArguments, type)
        }
        val upperType = createIntersectionType(upperArguments, type)
        return ApproximationBounds(lowerType, upperType)
      }
      return ApproximationBounds(type, type)
    }

    @JvmStatic
    fun pickEnumValue(enumValues: Set<Enum<*>>, typeRole1: Enum<*>, typeRole2: Enum<*>, typeRole3: Enum<*>?, isCovariant: Boolean): Any? {
      // Prefers typeRole1, then typeRole2, whichever enumValues contains. Example: with enumValues
      // {typeRole1} and typeRole3 equal to typeRole2 the result is null; with typeRole3 null it is
      // typeRole1; any other non-null typeRole3 wins.
      if (isCovariant) {
        val present = if (enumValues.contains(typeRole1)) {
          typeRole1
        } else if (enumValues.contains(typeRole2)) {
          typeRole2
        } else {
          null
        }
        if (present == typeRole1 && typeRole3 == typeRole2) {
          return null
        }
        return typeRole3 ?: present
      }
      // Otherwise typeRole3 joins the set, and a value comes back only when exactly one remains.
      // {A} with typeRole3 A gives A, with typeRole3 B gives null, and an empty set with no
      // typeRole3 gives null.
      return (if (typeRole3 != null) (enumValues + typeRole3).toSet() else enumValues).singleOrNull()
    }

    /** Scales [size] by the height chosen by [sizeType]; -3.4028235E38f marks an unset size. */
    @JvmStatic
    fun resolveTextSize(sizeType: Int, size: Float, rawHeight: Int, paddedHeight: Int): Float {
      if (size == -3.4028235E38f) {
        return -3.4028235E38f
      }
      val base: Float
      // Example: sizeType 0 with size 0.05 and paddedHeight 1000 gives 50. Type 2 is already
      // absolute and is returned as it is, and an unknown type yields the unset marker.
      when (sizeType) {
        0 -> base = paddedHeight.toFloat()
        1 -> base = rawHeight.toFloat()
        2 -> return size
        else -> return -3.4028235E38f
      }
      return size * base
    }

    @JvmStatic
    fun checkedAdd2(a: Int, b: Int): Int {
      // A Long sum of two Ints cannot overflow, so a sum that changes when narrowed marks
      // overflow. Int.MAX_VALUE + 1 is 2147483648, which narrows to -2147483648 and throws.
      val result: Long = a.toLong() + b.toLong()
      val math = result.toInt()
      if (result != math.toLong()) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
      }
      return math
    }

    /**
     * p is not read; the value comes from invoking the lazy value on the calling thread.
     */
    @JvmStatic
    fun LazyValue.firstValueSync(p: BadgeDetailEvent): Any? = this.invoke()

    @JvmStatic
    fun currentThreadId(): Long {
      return Thread.currentThread().id
    }

    /**
     * The identity check makes two nulls equal. A null first argument with a non-null second gives
     * false without calling equals.
     */
    @JvmStatic
    fun objectsEqual(first: Any?, second: Any?): Boolean = first === second || (first != null && first.equals(second))

    /**
     * The four Class methods are looked up in one try, so if any one is missing all four are
     * stored as null. Either result is cached in reflectionCache, and later calls skip the lookup.
     */
    @JvmStatic
    fun recordReflection(): s_2 = reflectionCache ?: (
      try {
        s_2(
          Class::class.java.getMethod("isSealed"),
          Class::class.java.getMethod("getPermittedSubclasses"),
          Class::class.java.getMethod("isRecord"),
          Class::class.java.getMethod("getRecordComponents"),
          4
        )
      } catch (e: NoSuchMethodException) {
        s_2(null, null, null, null, 4)
      }
    ).also { reflectionCache = it }

    /** UTF-8 continuation bytes lie in -128..-65. */
    @JvmStatic
    fun isNotContinuationByte(b: Byte): Boolean = b > -65

    /**
     * Kotlin's % keeps the sign of the dividend, so negative remainders are shifted up: -1 gives
     * 65535, and 70000 gives 4464.
     */
    @JvmStatic
    fun toUnsigned16(a: Int): Int {
      val math = a % 65536
      return if (math >= 0) math else math + 65536
    }

    /**
     * Columns are found by name, so their position in the statement does not matter. step() reads
     * every remaining row, and the entries are sorted by ForeignKeyEntry's own ordering, so the
     * result does not depend on row order.
     */
    @JvmStatic
    fun readForeignKeyColumns(statement: SqlStatement): List<ForeignKeyEntry> {
      val idColumn = StatementColumns.columnIndexOf(statement, "id")
      val seqColumn = StatementColumns.columnIndexOf(statement, "seq")
      val fromColumn = StatementColumns.columnIndexOf(statement, "from")
      val toColumn = StatementColumns.columnIndexOf(statement, "to")
      val entries = buildList {
        while (statement.step()) {
          val id = statement.getLong(idColumn).toInt()
          val seq = statement.getLong(seqColumn).toInt()
          val from = statement.getText(fromColumn)
          val to = statement.getText(toColumn)
          add(ForeignKeyEntry(from, id, seq, to))
        }
      }
      return entries.sorted()
    }

    @JvmStatic
    fun readIndex(connection: SqlConnection, name: String, unique: Boolean): IndexInfo? {
      // index_xinfo returns one row per index column, plus rows for columns outside the key. use
      // closes the statement on every path, including the early null return, and the backquotes
      // let index names with spaces through.
      connection.prepare("PRAGMA index_xinfo(`$name`)").use { statement ->
        val seqnoColumn = StatementColumns.columnIndexOf(statement, "seqno")
        val cidColumn = StatementColumns.columnIndexOf(statement, "cid")
        val nameColumn = StatementColumns.columnIndexOf(statement, "name")
        val descColumn = StatementColumns.columnIndexOf(statement, "desc")
        // A result lacking any of the four columns gives no IndexInfo at all rather than a partial
        // one.
        if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
          return null
        }
        val columnsBySeq = LinkedHashMap<Int, String>()
        val ordersBySeq = LinkedHashMap<Int, String>()
        while (statement.step()) {
          // negative cid marks a column that is not part of the index key
          if (statement.getLong(cidColumn).toInt() < 0) {
            continue
          }
          val seq = statement.getLong(seqnoColumn).toInt()
          val columnName = statement.getText(nameColumn)
          // Any positive desc value reads as DESC; zero reads as ASC.
          val order = if (statement.getLong(descColumn) > 0L) "DESC" else "ASC"
          // Both maps are keyed by seqno, so a repeated seqno keeps only the name and order of its
          // last row.
          columnsBySeq[seq] = columnName
          ordersBySeq[seq] = order
        }
        val columns = columnsBySeq.entries.sortedWith(PlayHistoryComparator(10)).map { it.value }.toList()
        val orders = ordersBySeq.entries.sortedWith(PlayHistoryComparator(11)).map { it.value }.toList()
        return IndexInfo(name, unique, columns, orders)
      }
    }

    @JvmStatic
    fun removeEmbeddedFontSizes(cue: CueBuilder) {
      // Sets the size to the unset marker that resolveTextSize checks for, and the type to
      // Int.MIN_VALUE, which resolveTextSize treats as unknown, so the cue's own size no longer
      // applies.
      cue.textSize = -3.4028235E38f
      cue.textSizeType = Int.MIN_VALUE
      val text = cue.text
      if (text is Spanned) {
        // A read-only Spanned is copied into a SpannableString so that spans can be removed, and
        // the bitmap is cleared along with that replacement.
        if (text !is Spannable) {
          cue.text = SpannableString.valueOf(text)
          cue.bitmap = null
        }
        val spannable = cue.text as Spannable
        val length = spannable.length
        // Only absolute and relative size spans are removed; all other spans stay. Text that is
        // not Spanned is left as it is.
        for (span in spannable.getSpans(0, length, Any::class.java)) {
          if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
            spannable.removeSpan(span)
          }
        }
      }
    }

  }
}
