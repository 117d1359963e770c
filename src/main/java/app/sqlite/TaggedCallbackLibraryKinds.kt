/*
 * Adapts one held object to many library interfaces. The constructor stores a target and a kind.
 * Each interface method casts target to the type it needs, such as a text Layout, a
 * SupportSQLiteOpenHelper, a ReentrantLock, a TextHelper, a PendingContinuation or a
 * MediaBrowserService result, and forwards the call to it. No method checks that cast, so the
 * instance must be built around the target that the called method expects, or a ClassCastException
 * is thrown. Only okClick and cancelClick read kind; every other method ignores it.
 */
package app.sqlite

import io.sentry.util.Objects
import accessibility.ViewCommand
import android.app.Activity
import android.graphics.Typeface
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Parcel
import android.service.media.MediaBrowserService
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.holder.BufferSlice
import app.membership.MyPageFragment
import app.membership2.CancellationSurveyFragment
import app.navigation.BaseFragment
import app.navigation.FragmentStackActivity
import app.packagefragments.PackageFragmentProvider
import app.scope.lazy.LazyPackageDescriptor
import async.PendingContinuation
import com.google.common.util.concurrent.FutureCallback
import co.ab180.airbridge.common.OnSuccess
import collections.ListUtils
import descriptors.ClassDescriptorRef
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import fonts.FontApplier
import handlers.TaggedHandler
import retrofit2.Call
import retrofit2.CallAdapter
import http.CallFuture
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.util.h_2
import io.sentry.q1
import io.sentry.r1_2
import io.sentry.EnvelopeSender
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.locks.ReentrantLock
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import locks.Lockable
import lookup.QueryOptions
import media.ResultSender
import names.QueryContext
import playback.PlaybackController
import resolve.ClassResolver
import structure.JavaClass
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.driver.SupportSQLiteConnection
import text.TextHelper
import app.membership2.MembershipHistoryFragment

/**
 * The library kinds of TaggedCallback (SQLite driver, text layout, Sentry, Retrofit, reflection,
 * media browser, locks) and the other screens' kinds no live code constructs, moved out of the callback.
 */
class TaggedCallbackLibraryKinds(val target : Any, val kind : Int) : SQLiteDriver, ViewCommand, r1_2, h_2, FontApplier, CallAdapter, OnSuccess<Uri>, ClassResolver, ResultSender, Lockable {
	/**
	 * Targets an open helper for the SQLiteDriver path, with kind 0; open later takes the helper's
	 * writable database.
	 */
	constructor(openHelper : SupportSQLiteOpenHelper) : this(openHelper, 0)
	constructor() : this(TaggedHandler(17), 1)

	private fun onStart() = Unit
	private fun onResume() = Unit
	private fun onPause() = Unit
	private fun onStop() = Unit
	private fun onText(text : String) = Unit
	private fun onTitle(title : String) = Unit
	private fun onSubtitle(subtitle : String) = Unit
	private fun onLabel(label : String) = Unit
	private fun onMessage(message : String) = Unit

	/**
	 * Line index i gives the top pixel of that line in the target Layout.
	 */
	override fun a(i : Int) : Int = (target as Layout).getLineTop(i)
	/**
	 * The position comes from offset alone, because Layout.getPrimaryHorizontal takes no line
	 * index.
	 */
	override fun b(i : Int, offset : Int) : Float = (target as Layout).getPrimaryHorizontal(offset)
	/**
	 * Computes the index before the given view's current item (current item 3 gives 2) and passes
	 * it with true to the slice pager's e, only when that pager's r is set. The view must be a
	 * ViewPager2, and the method returns true either way.
	 */
	override fun perform(view : View) : Boolean = with(target as BufferSlice) {
		val item = (view as ViewPager2).currentItem - 1
		val pager = viewPager as ViewPager2
		if (pager.r) pager.e(item, true)
		true
	}
	fun cancelClick() {
		when (kind) {
			3, 7 -> Unit

		}
	}
	/**
	 * The target must itself be the Type that is reported as the response type.
	 */
	override fun responseType() : Type = target as Type
	/**
	 * The call is enqueued before adapt returns, so the returned CallFuture is already started;
	 * the FutureCallback is built on that same future with 9.
	 */
	override fun adapt(call : Call) : Any = CallFuture(call).apply { call.enqueue(FutureCallback(this, 9)) }
	override fun f(i : Int) : Int = (target as Layout).getLineBottom(i)
	override fun g(i : Int) : Int = (target as Layout).getLineStart(i)
	/**
	 * Any pending fontCallback is flagged cancelled before the new typeface is applied. The text
	 * is recalculated, with false, only when the typeface actually changes.
	 */
	override fun applyFont(typeface : Typeface) = with(target as TextHelper) {
		fontCallback?.cancelled = true
		if (this.typeface != typeface) {
			this.typeface = typeface
			recalculate(false)
		}
	}
	override fun i() : Int = (target as Layout).getLineCount()
	/**
	 * Always resumes the continuation with a success holding the URI's string form, never with a
	 * failure.
	 */
	override fun invoke(uri : Uri) : Unit = (target as PendingContinuation<String>).resumeWith(Result.success(uri.toString()))
	/**
	 * fileName is not used; each call wraps the helper's writable database in a new
	 * SupportSQLiteConnection.
	 */
	override fun open(fileName : String) : SQLiteConnection = SupportSQLiteConnection((target as SupportSQLiteOpenHelper).writableDatabase)
	/**
	 * Both arguments are checked first, then the cache dir path is read from the target's a. Only
	 * a non-null path that also passes r1_2.n yields an object built from a new EnvelopeSender and
	 * that directory. Any other case logs an error and returns null.
	 */
	override fun k(scopes : q1, options : SentryOptions) : com.facebook.login.g_2? {
		Objects.requireNonNull(scopes, "Scopes are required")
		Objects.requireNonNull(options, "SentryOptions is required")
		val cacheDirPath = (target as io.sentry.android.core.m_2).a.getCacheDirPath()
		return if (cacheDirPath != null && r1_2.n(cacheDirPath, options.getLogger())) {
			val envelopeSender = EnvelopeSender(scopes, options.getSerializer(), options.getLogger(), options.getFlushTimeoutMillis(), options.getMaxQueueSize())
			com.facebook.login.g_2(options.getLogger(), envelopeSender, File(cacheDirPath), cacheDirPath)
		} else {
			options.getLogger().k(SentryLevel.ERROR, "No cache dir path is defined in options.")
			null
		}
	}
	// color of the longest foreground span, made opaque
	override fun l() : Int? {
		val layout = target as Layout
		if (layout.text !is Spanned) return null
		// Spans whose start or end is -1 are skipped. Because the comparison is a strict >, ties
		// keep the earlier span. Example: spans of length 3 and 5 give the second span's color,
		// with alpha forced to 0xff. Text with no foreground spans gives null.
		return (layout.text as Spanned).getSpans(0, layout.text.length, ForegroundColorSpan::class.java).fold(Pair<Int?, Int>(null, Int.MIN_VALUE)) { acc, span ->
			val start = (layout.text as Spanned).getSpanStart(span)
			val end = (layout.text as Spanned).getSpanEnd(span)
			if (start != -1 && end != -1 && end - start > acc.second) Pair(span.foregroundColor, end - start) else acc
		}.first?.or(0xff000000.toInt())
	}
	override fun lock() = (target as ReentrantLock).lock()
	override fun m(i : Int) : Int = (target as Layout).getLineVisibleEnd(i)
	override fun o(i : Int) : Int = (target as Layout).getEllipsisCount(i)
	/**
	 * Works recursively. A nested class is looked up in the inner-classes scope of its declaring
	 * class, which is itself resolved by this method, so the recursion ends at the top-level
	 * class. The top-level class is resolved through the package fragment for the parent of its
	 * fully qualified name. Returns null when any step finds nothing, or when the found classifier
	 * is not a ClassDescriptorRef.
	 */
	fun findClass(javaClass : JavaClass) : ClassDescriptorRef? {
		val fqName = javaClass.fqName()
		val klass = javaClass.klass
		val outerKlass = klass.declaringClass?.let(::JavaClass)
		if (outerKlass != null) {
			val classifier = findClass(outerKlass)?.innerClassesScope()?.findClassifier(QueryContext.identifier(klass.simpleName), QueryOptions.FROM_JAVA_LOADER)
			if (classifier is ClassDescriptorRef) return classifier
		} else {
			// firstOrNull over a one-element list yields the created fragment itself; a null
			// fragment ends the search with null.
			val packageDescriptor = ListUtils.firstOrNull(listOf((target as PackageFragmentProvider).createPackageFragment(fqName.parent()))) as LazyPackageDescriptor?
			if (packageDescriptor != null) {
				return packageDescriptor.scopeHolder.memberScope.resolveClass(QueryContext.identifier(klass.simpleName), javaClass)
			}
		}
		return null
	}
	/**
	 * Reading starts at a parcel's current position, so each Parcel is rewound to 0 before CREATOR
	 * reads it, and it is recycled right after. Callers must not touch the parcels once this
	 * returns. A list becomes MediaItems in the same order, a single Parcel becomes one item, and
	 * anything else, null included, sends null.
	 */
	fun sendResult(o : Any?) {
		val result = target as MediaBrowserService.Result<Any?>
		when (o) {
			is List<*> -> result.sendResult((o as List<Parcel>).fold(mutableListOf<MediaBrowser.MediaItem>()) { acc, item ->
				acc.apply {
					item.setDataPosition(0)
					add(MediaBrowser.MediaItem.CREATOR.createFromParcel(item))
					item.recycle()
				}
			})

			is Parcel -> {
				o.setDataPosition(0)
				result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(o))
				o.recycle()
			}

			else -> result.sendResult(null)
		}
	}
	/**
	 * Kind 3 opens the age-verification deep link on the activity. Kind 7 releases playback only
	 * when the target is a PlayerActivity. Kind 13 pushes the membership history screen. Any other
	 * kind treats the target as a CancellationSurveyFragment.
	 */
	fun okClick() {
		when (kind) {
			3 -> {
				(target as FragmentStackActivity).handleDeepLink("identity_verification_age", "", null)
			}

			7 -> {
				if ((target as Activity) is PlayerActivity) {
					PlaybackController.release()
				}
			}

			13 -> {
				(target as MyPageFragment).pushFragment(MembershipHistoryFragment())
			}

			else -> {
				// The history screen is removed first, and only then is the last fragment of the
				// stack read and refreshed, so the refresh reaches the screen that is on top after
				// the removal.
				val fragment : BaseFragment = target as CancellationSurveyFragment
				fragment.stackActivity()?.removeFragment(MembershipHistoryFragment::class.java)
				(fragment.stackActivity()?.fragmentStack?.let { ListUtils.lastOrNull(it) } as BaseFragment?)?.refresh()
			}
		}
	}
	override fun unlock() = (target as ReentrantLock).unlock()
}
