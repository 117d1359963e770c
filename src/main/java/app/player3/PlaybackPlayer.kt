/*
 * Implements several unrelated roles in one abstract class, chosen by the integer type and backed
 * by the single value field: a keyframe list, a TimelineWindow used for playback queries, a capped
 * object pool, a string collector fed by visitor callbacks, a computation, annotations, a Kotlin
 * type, a wrapper and an item id parsed from JSON. Constructors fix type and value, and each
 * method casts value to what its role needs without checking type, so calling a method from
 * another role fails at the cast. The playback methods also cast this to MediaPlayer2. They send
 * every move through the abstract seekToItem and fall back to abortSeek when no move is possible.
 */
package app.player3

import engine.MediaPlayer2
import android.content.Context
import android.text.format.DateFormat
import app.measurement.Listener
import app.measurement.Player
import app.measurement.Renderer
import app.measurement.Session
import app.measurement.Wrapper
import com.airbnb.lottie.value.Keyframe
import annotations.Annotated
import annotations.Annotations
import chars.CharTable
import kotlin.time.Clock
import computed.ComputedValue
import refs.MemberRef
import refs.QueryContext
import androidx.datastore.core.Closeable
import literals.LiteralValue
import media.TimeUtil
import meta.ClassVisitor
import meta.MethodVisitor
import wrapping.Presenter
import wrapping.ForwardingWrapper
import wrapping.Wrapped
import wrapping.WrapperFactory
import wrapping.WrapperModel
import recycling.Recyclable
import types.KotlinType
import androidx.lifecycle.Observer
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.MessageLite
import com.google.crypto.tink.shaded.protobuf.ByteString
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

/**
 * Type codes set here: 1 computation, 2 annotations, 4 JSON item, 7 wrapper, 11 Kotlin type; the
 * Int constructor accepts any code, and toString treats 8 as a list of values.
 */
open abstract class PlaybackPlayer: Playable, Annotated, Presenter, MethodVisitor, Listener, Observer, Closeable {
	// selects which of the roles below this instance serves
	@JvmField val type: Int
	/**
	 * Holds the current role's state. It stays null when the JSON constructor fails to parse.
	 */
	@JvmField var value: Any? = null
	
	/**
	 * Pairs any value with any code; nothing checks that the two match.
	 */
	constructor(value: Any?, type: Int) {
		this.type = type
		this.value = value
	}
	
	/**
	 * Builds default state through newValue: 3 gives an empty ArrayDeque for the recycle pool, 6
	 * an empty ArrayList for visitString, and any other code, such as 0, a fresh TimelineWindow.
	 */
	constructor(i: Int) : this(newValue(i), i)
	
	constructor(wrapper: Wrapper) {
		type = 7
		com.google.android.gms.common.internal.Preconditions.j(wrapper)
		value = wrapper
	}
	
	constructor(computation: () -> ComputedValue) {
		type = 1
		value = computation
	}
	
	constructor(annotations: Annotations?) {
		type = 2
		// A null argument throws IllegalArgumentException from throwAnnotationsNullError(0),
		// naming parameter 'annotations' of AnnotatedImpl.<init>, so value is only ever set to a
		// non-null Annotations here.
		if (annotations == null) {
			throwAnnotationsNullError(0)
		}
		value = annotations
	}
	
	constructor(json: String) {
		type = 4
		// Only the item id is stored in value, as an empty string when the key is absent;
		// malformed JSON prints the JSONException and leaves value null.
		try {
			val jObj = JSONObject(json)
			value = jObj.optString(KEY_ITEM_ID)
			jObj.optString(KEY_ITEM_NAME)
			jObj.optDouble(KEY_ITEM_PRICE)
			jObj.optString(KEY_ITEM_PRICE_STRING)
			jObj.optString(KEY_CURRENCY_UNIT)
			jObj.optString(KEY_CURRENCY_CODE)
			jObj.optString(KEY_ITEM_DESC)
			jObj.optString(KEY_TYPE)
			if (jObj.optString(KEY_ITEM_CONSUMABLE_YN) != null) {
				jObj.optString(KEY_ITEM_CONSUMABLE_YN).equals("Y")
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}
	}
	
	constructor(kotlinType: KotlinType?) {
		type = 11
		// Same guard as the annotations constructor, but through throwReceiverNullError(0), naming
		// parameter 'receiverType' of AbstractReceiverValue.<init>.
		if (kotlinType == null) {
			throwReceiverNullError(0)
		}
		value = kotlinType
	}
	
	override fun getKeyframes(): List<Any?> = value as List<Any?>
	
	override fun isStatic(): Boolean {
		val list = value as List<*>
		// Static means no keyframes or exactly one constant keyframe; two keyframes give false
		// even if both are constant.
		return list.isEmpty() || list.size == 1 && (list[0] as Keyframe).isConstant()
	}
	
	override fun getClock(): Clock = throw NullPointerException()
	
	/**
	 * value must hold a Wrapped instance, which ForwardingWrapper receives together with the code
	 * 2.
	 */
	override fun createWrapper(factory: WrapperFactory): WrapperModel = ForwardingWrapper(
			value as Wrapped, 2)
	
	/**
	 * Returns -9223372036854775807 for an empty timeline, the same duration value seekByOffset
	 * does not clamp against. Otherwise it passes the TimelineWindow in value to getWindow for the
	 * current item and converts that window's durationUs with TimeUtil.usToMs.
	 */
	fun getContentDuration(): Long {
		val player = this as MediaPlayer2
		val timeline = player.currentTimeline()
		if (timeline.isEmpty()) {
			return -9223372036854775807L
		}
		return TimeUtil.usToMs(timeline.getWindow(player.currentMediaItemIndex(), value as TimelineWindow, 0L).durationUs)
	}
	
	/**
	 * Invokes the stored function on every call and caches nothing; value must be the function
	 * given to the computation constructor.
	 */
	fun computeValue(): ComputedValue = (value as () -> Any?).invoke() as ComputedValue
	
	/**
	 * Performs no seek; it only runs the application-thread check, and the navigation methods call
	 * it when they find no target.
	 */
	fun abortSeek() {
		(this as MediaPlayer2).verifyApplicationThread()
	}
	
	fun isCommandAvailable(command: Int): Boolean {
		val player = this as MediaPlayer2
		player.verifyApplicationThread()
		// Reads bit number command of the available-command flags, so command is a bit index, not
		// a mask.
		return player.availableCommands.flags.bits.get(command)
	}
	
	/**
	 * This query and the two like it below return false on an empty timeline. Otherwise each
	 * passes the shared TimelineWindow in value to getWindow for the current item and reads one
	 * flag from the result.
	 */
	fun isCurrentWindowDynamic(): Boolean {
		val player = this as MediaPlayer2
		val timeline = player.currentTimeline()
		return !timeline.isEmpty() && timeline.getWindow(player.currentMediaItemIndex(), value as TimelineWindow, 0L).isDynamic
	}
	
	fun isCurrentWindowLive(): Boolean {
		val player = this as MediaPlayer2
		val timeline = player.currentTimeline()
		return !timeline.isEmpty() && timeline.getWindow(player.currentMediaItemIndex(), value as TimelineWindow, 0L).isLive()
	}
	
	/**
	 * Non-String values are ignored; collected strings stay in the list until visitEnd hands them
	 * to acceptStrings, and that call does not clear the list.
	 */
	override fun visitString(value: Any?) {
		if (value is String) (this.value as ArrayList<String>).add(value)
	}
	
	fun isCurrentWindowSeekable(): Boolean {
		val player = this as MediaPlayer2
		val timeline = player.currentTimeline()
		return !timeline.isEmpty() && timeline.getWindow(player.currentMediaItemIndex(), value as TimelineWindow, 0L).isSeekable
	}
	
	fun isPlaying(): Boolean {
		val player = this as MediaPlayer2
		// True only when playback state is 3, playWhenReady is set and the suppression reason is
		// 0; the thread check runs only once the first two conditions hold.
		if (player.playbackState() == 3 && player.playWhenReady()) {
			player.verifyApplicationThread()
			if (player.playbackInfo.suppressionReason == 0) {
				return true
			}
		}
		return false
	}
	
	fun getMetadata(): Map<*, *> = Collections.EMPTY_MAP
	
	override fun getRenderer(): Renderer = throw NullPointerException()
	
	fun recycle(item: Recyclable) {
		val queue = value as ArrayDeque<Any?>
		// Caps the pool at 20: with 19 queued the item is added, with 20 it is dropped silently.
		if (queue.size < 20) {
			queue.offer(item)
		}
	}
	
	fun seekToPosition(command: Int, positionMs: Long) {
		// Stays on the current item, passing false for isRepeatingCurrentItem.
		seekToItem((this as MediaPlayer2).currentMediaItemIndex(), positionMs, false)
	}
	
	/**
	 * An empty timeline or a playing ad leads straight to abortSeek at the end.
	 */
	fun seekToNext() {
		val player = this as MediaPlayer2
		if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
			val timeline = player.currentTimeline()
			val nextIndex: Int
			if (timeline.isEmpty()) {
				nextIndex = -1
			} else {
				val index = player.currentMediaItemIndex()
				player.verifyApplicationThread()
				val repeatMode = player.repeatMode
				// repeat-one is treated as no repeat when picking the neighbouring item
				val mode = if (repeatMode == 1) 0 else repeatMode
				player.verifyApplicationThread()
				nextIndex = timeline.getNextWindowIndex(index, mode, player.shuffleModeEnabled)
			}
			if (nextIndex != -1) {
				val currentTimeline = player.currentTimeline()
				val targetIndex: Int
				if (currentTimeline.isEmpty()) {
					targetIndex = -1
				} else {
					val index = player.currentMediaItemIndex()
					player.verifyApplicationThread()
					val repeatMode = player.repeatMode
					val mode = if (repeatMode == 1) 0 else repeatMode
					player.verifyApplicationThread()
					targetIndex = currentTimeline.getNextWindowIndex(index, mode, player.shuffleModeEnabled)
				}
				if (targetIndex == -1) {
					abortSeek()
					return
				}
				// A next index equal to the current one, as when the timeline wraps around to the
				// same item, is passed on with isRepeatingCurrentItem set to true.
				if (targetIndex == player.currentMediaItemIndex()) {
					seekToItem(player.currentMediaItemIndex(), -9223372036854775807L, true)
					return
				}
				seekToItem(targetIndex, -9223372036854775807L, false)
				return
			}
			// With no next item, a current window that is both live and dynamic is sought again
			// with -9223372036854775807 as position instead of aborting.
			if (isCurrentWindowLive() && isCurrentWindowDynamic()) {
				seekToItem(player.currentMediaItemIndex(), -9223372036854775807L, false)
				return
			}
			abortSeek()
			return
		}
		abortSeek()
	}
	
	/**
	 * Clamps the target to 0..duration, leaving out the upper bound when duration is
	 * -9223372036854775807. For example, position 5000 with offset -10000 gives 0, and position
	 * 58000 with offset 10000 against duration 60000 gives 60000.
	 */
	fun seekByOffset(command: Int, offsetMs: Long) {
		val player = this as MediaPlayer2
		val target = player.currentPosition() + offsetMs
		val duration = player.duration()
		seekToPosition(command, Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L))
	}
	
	override fun visitInvoke(ref: MemberRef, name: QueryContext) {}
	
	fun seekToPrevious() {
		val player = this as MediaPlayer2
		if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
			val timeline = player.currentTimeline()
			val previousIndex: Int
			if (timeline.isEmpty()) {
				previousIndex = -1
			} else {
				val index = player.currentMediaItemIndex()
				player.verifyApplicationThread()
				val repeatMode = player.repeatMode
				// repeat-one is treated as no repeat when picking the neighbouring item
				val mode = if (repeatMode == 1) 0 else repeatMode
				player.verifyApplicationThread()
				previousIndex = timeline.getPreviousWindowIndex(index, mode, player.shuffleModeEnabled)
			}
			val hasPrevious = previousIndex != -1
			// A live window that cannot be sought only changes item: it goes to the previous item
			// if there is one, and aborts otherwise.
			if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
				if (hasPrevious) {
					val currentTimeline = player.currentTimeline()
					val targetIndex: Int
					if (currentTimeline.isEmpty()) {
						targetIndex = -1
					} else {
						val index = player.currentMediaItemIndex()
						player.verifyApplicationThread()
						val repeatMode = player.repeatMode
						val mode = if (repeatMode == 1) 0 else repeatMode
						player.verifyApplicationThread()
						targetIndex = currentTimeline.getPreviousWindowIndex(index, mode, player.shuffleModeEnabled)
					}
					if (targetIndex == -1) {
						abortSeek()
						return
					}
					if (targetIndex == player.currentMediaItemIndex()) {
						seekToItem(player.currentMediaItemIndex(), -9223372036854775807L, true)
						return
					}
					seekToItem(targetIndex, -9223372036854775807L, false)
					return
				}
				abortSeek()
				return
			}
			if (hasPrevious) {
				val position = player.currentPosition()
				player.verifyApplicationThread()
				// Near the start of the item it moves back an item. For example, with
				// maxSeekToPreviousPositionMs at 3000, position 2500 goes to the previous item,
				// while 10000 restarts the current one.
				if (position <= player.maxSeekToPreviousPositionMs) {
					val currentTimeline = player.currentTimeline()
					val targetIndex: Int
					if (currentTimeline.isEmpty()) {
						targetIndex = -1
					} else {
						val index = player.currentMediaItemIndex()
						player.verifyApplicationThread()
						val repeatMode = player.repeatMode
						val mode = if (repeatMode == 1) 0 else repeatMode
						player.verifyApplicationThread()
						targetIndex = currentTimeline.getPreviousWindowIndex(index, mode, player.shuffleModeEnabled)
					}
					if (targetIndex == -1) {
						abortSeek()
						return
					}
					if (targetIndex == player.currentMediaItemIndex()) {
						seekToItem(player.currentMediaItemIndex(), -9223372036854775807L, true)
						return
					}
					seekToItem(targetIndex, -9223372036854775807L, false)
					return
				}
			}
			// Reached with no previous item or past the threshold; restarts the current item at 0
			// with command 7.
			seekToPosition(7, 0L)
			return
		}
		abortSeek()
	}
	
	fun release() {
		val player = (value as Wrapper).player
		Wrapper.checkInitialized(player)
		player.release()
	}
	
	override fun getAnnotations(): Annotations = value as Annotations? 
		?: throwAnnotationsNullError(1)
	
	/**
	 * A null value throws IllegalStateException from throwReceiverNullError(1), naming
	 * AbstractReceiverValue.getType.
	 */
	override fun getType(): KotlinType = value as KotlinType?
		?: throwReceiverNullError(1)
	
	/**
	 * Passes every String collected by visitString so far, in arrival order, to acceptStrings.
	 */
	override fun visitEnd() {
		acceptStrings((value as ArrayList<String>).toTypedArray())
	}
	
	override fun getContext(): Context = throw NullPointerException()
	
	override fun visitNested(ref: MemberRef): ClassVisitor? = null
	
	override fun getPlayer(): Player = throw NullPointerException()
	
	override fun visitInfo(literal: LiteralValue) {}
	
	/**
	 * Only code 8 is handled specially: a list [1, 2] prints as 'values=[1, 2]', an empty list as
	 * an empty string, and other codes use the inherited toString.
	 */
	override fun toString(): String = when (type) {
		8 -> {
			val result = java.lang.StringBuilder()
			val list = value as List<*>
			if (list.isNotEmpty()) {
				result.append("values=")
				result.append(list.toTypedArray().contentToString())
			}
			result.toString()
		}
		else -> super.toString()
	}
	
	override fun getSession(): Session = throw NullPointerException()
	
	abstract fun initialize()
	
	abstract fun createKey(format: MessageLite): MessageLite
	
	@Throws(InvalidProtocolBufferException::class)
	abstract fun parseFormat(bytes: ByteString): MessageLite
	
	/**
	 * Every navigation method ends here. positionMs is either a position from seekToPosition or
	 * -9223372036854775807, and isRepeatingCurrentItem is true only when the chosen neighbour is
	 * the current item.
	 */
	abstract fun seekToItem(index: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)
	
	@Throws(GeneralSecurityException::class)
	abstract fun validateFormat(format: MessageLite)
	
	/**
	 * Receives all strings gathered by visitString each time visitEnd runs.
	 */
	abstract fun acceptStrings(values: Array<String>)
	
	companion object {
		// JSON keys read by the string constructor.
		private val KEY_ITEM_ID: String = "mItemId"
		private val KEY_ITEM_NAME: String = "mItemName"
		private val KEY_ITEM_DESC: String = "mItemDesc"
		private val KEY_ITEM_PRICE: String = "mItemPrice"
		private val KEY_ITEM_PRICE_STRING: String = "mItemPriceString"
		private val KEY_CURRENCY_UNIT: String = "mCurrencyUnit"
		private val KEY_CURRENCY_CODE: String = "mCurrencyCode"
		private val KEY_ITEM_CONSUMABLE_YN: String = "mConsumableYN"
		private val KEY_TYPE: String = "mType"
		
		// The 20-slot deque for code 3 matches the cap that recycle enforces.
		private fun newValue(i: Int): Any? = when (i) {
			3 -> {
				val chars = CharTable.chars
				ArrayDeque<Any?>(20)
			}
			6 -> ArrayList<Any?>()
			else -> TimelineWindow()
		}
		
		@JvmStatic
		fun throwAnnotationsNullError(i: Int): Nothing {
			val message = when (i) {
				1 -> "@NotNull method %s.%s must not return null"
				else -> "Argument for @NotNull parameter '%s' of %s.%s must not be null"
			}
			val o = arrayOfNulls<Any?>(if (i == 1) 2 else 3)
			o[0] = when (i) {
				1 -> "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
				else -> "annotations"
			}
			o[1] = when (i) {
				1 -> "getAnnotations"
				else -> "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
			}
			if (i != 1) o[2] = "<init>"
			message.format(*o).let { throw when (i) {
				1 -> IllegalStateException(it)
				else -> IllegalArgumentException(it)
			} }
		}
		
		@JvmStatic
		fun throwReceiverNullError(i: Int): Nothing {
			val message = when (i) {
				1, 2 -> "@NotNull method %s.%s must not return null"
				else -> "Argument for @NotNull parameter '%s' of %s.%s must not be null"
			}
			val o = arrayOfNulls<Any?>(if (i == 1 || i == 2) 2 else 3)
			o[0] = when (i) {
				1, 2 -> "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
				else -> "receiverType"
			}
			o[1] = when (i) {
				1 -> "getType"
				2 -> "getOriginal"
				else -> "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
			}
			if (i !in 1..2) o[2] = "<init>"
			message.format(*o).let { throw when (i) {
				1, 2 -> IllegalStateException(it)
				else -> IllegalArgumentException(it)
			} }
		}
		
		@JvmStatic
		fun formatTimestamp(l: Long): String{
			return try {
				DateFormat.format("yyyy-MM-dd HH:mm:ss", l).toString()
			} catch (e: Exception) {
				e.printStackTrace()
				""
			}
		}
	}
}
