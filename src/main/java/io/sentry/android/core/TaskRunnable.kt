/*
 * Runs one deferred action chosen by kind, casting target and arg to the types that branch
 * expects, so a wrong pairing throws ClassCastException only when run is called. The branches
 * forward breadcrumbs, user and trace data to the native scope. Others pass scope values to the
 * cache under fixed JSON file names, run wrapped tasks with error logging, and relay video events
 * to listeners. The rest swap a rendering surface or make small UI changes such as keyboard and
 * visibility updates. An instance holds no state besides its three fields and runs the same branch
 * each time.
 */
package io.sentry.android.core

import app.contents.ui.CategoryListAdapter
import app.contents.ui.SearchHotAdapter
import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Choreographer
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.facebook.appevents.aam.MetadataViewObserver
import app.databinding.FlexTagsBinding2
import app.databinding.RecyclerListsBinding
import events.AppSetIdClient
import io.sentry.util.FileUtils
import image.ImageRequest
import io.sentry.Breadcrumb
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.ndk.NativeScope
import io.sentry.protocol.Contexts
import io.sentry.protocol.User
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyboard
import kr.co.quasanex.youngkangapp.common.extensions.showKeyboard
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import media.ActivityProgressViewHolder
import app.ui.task.SurfaceState
import app.search.SearchHotConcatAdapter
import app.navigation.FragmentStackActivity
import util.AppContextHolder
import video.AppSetIdCallback
import video.PlayerWrapper
import work.ScopedLock
import java.io.File
import java.io.IOException
import java.util.Locale

/** Runs one of several deferred tasks, selected by [kind], on the given target and argument. */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val arg: Any,
) : Runnable {
    /**
     * Kinds 0 to 27 each have a branch; any other value falls through to the view-hiding branch at
     * the end.
     */
    override fun run() {
        when (kind) {
        0 -> {
        val integration = target as SystemEventsBreadcrumbsIntegration
        val options = arg as SentryAndroidOptions
        integration.c(options)
        }
        1 -> {
        val tracker = target as io.sentry.android.core.internal.util.n
        try {
            // Choreographer.getInstance throws on a thread without a Looper, so this kind must run
            // on a Looper thread; on failure the error is logged through arg and j keeps its
            // previous value.
            tracker.j = Choreographer.getInstance()
        } catch (e: Throwable) {
            (arg as q_2).f(
                SentryLevel.ERROR,
                "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                e,
            )
        }
        }
        2 -> {val observer = target as io.sentry.android.ndk.b_2
        val options = observer.a
        val crumb = arg as Breadcrumb
        // Locale.ROOT makes a name like ERROR become "error" on any device locale; a breadcrumb
        // without a level passes null.
        val level = crumb.i?.name?.lowercase(Locale.ROOT)
        val timestamp = AppContextHolder.formatTimestamp(crumb.a())
        var data: String? = null
        try{
            val values = crumb.f
            // An empty data map sends null instead of a serialized empty object.
            if (!values.isEmpty()) {
                data = options.serializer.a(values)
            }
        } catch (e: Throwable) {
            // A serialization failure is only logged; the breadcrumb is still forwarded, with null
            // data.
            options.logger.b(
                SentryLevel.ERROR, e, "Breadcrumb data is not serializable."
            )
        }
        NativeScope.nativeAddBreadcrumb(
            level,
            crumb.d,
            crumb.g,
            crumb.e,
            timestamp,
            data,
        )
        }
        3 -> {
        // A null user clears the native user rather than setting empty fields.
        val user = arg as User?
        if (user == null) {
            NativeScope.nativeRemoveUser()
        } else {

                NativeScope.nativeSetUser(
                    user.b, user.a, user.d, user.c
                )
        }
        }
        4 -> {
        val spanContext = arg as io.sentry.TraceContext

                // Both ids cross to native code as strings.
                NativeScope.nativeSetTrace(
                    spanContext.a.toString(),
                    spanContext.b.toString()
                )
        }
        5 -> {val strategy = arg as io.sentry.android.replay.capture.f_2
        FileUtils.delete(target as File)
        strategy.m(-1)
        }
        6 -> {val pendingTask = target as androidx.activity.l_2
        val options = arg as SentryOptions
        // Any Throwable from the task is logged with the task label and swallowed, so it never
        // escapes run; kind 7 does the same with its own label.
        try {
            pendingTask.run()
        } catch (t: Throwable) {
            options.logger.f(
                SentryLevel.ERROR,
                "Failed to execute task " + "ReplayIntegration.finalize_previous_replay",
                t,
            )
        }
        }
        7 -> {val pendingTask = target as androidx.activity.l_2
        val options = arg as SentryOptions
        try {
            pendingTask.run()
        } catch (t: Throwable) {
            options.logger.f(
                SentryLevel.ERROR, "Failed to execute task " + "WindowRecorder.capture", t
            )
        }
        }
        8 -> {val cache = target as io.sentry.cache.e_2
        val user = arg as User?
        if (user == null) {
            // Kinds 8 and 11 split on null: a null value goes to h and a present value to k, both
            // under the same file name.
            cache.h("user.json")
        } else {

                cache.k(user, "user.json")
        }
        }
        9 -> {val crumb = arg as Breadcrumb
        val cache = target as io.sentry.cache.e_2
            // Only IOException is caught here; any other failure from the queue propagates out of
            // run.
            try {
                (cache.b.a() as io.sentry.cache.tape.e_2).n(crumb)
            } catch (e: IOException) {
                cache.a.logger.f(
                    SentryLevel.ERROR,
                    "Failed to add breadcrumb to file queue",
                    e,
                )
            }
        }
        10 -> {val cache = target as io.sentry.cache.e_2
        val replayId = arg as io.sentry.protocol.SentryId

                // Unlike user and transaction, the replay id has no null branch and is always
                // passed to k.
                cache.k(replayId, "replay.json")
        }
        11 -> {val cache = target as io.sentry.cache.e_2
        val transaction = arg as String?
        if (transaction == null) {
            cache.h("transaction.json")
        } else {

                cache.k(transaction, "transaction.json")
        }
        }
        12 -> {val task = arg as Runnable
        val cache = target as io.sentry.cache.e_2
        // Failures are logged through the cache's options logger instead of propagating.
        try {
            task.run()
        } catch (e: Throwable) {
            cache.a.logger.f(
                SentryLevel.ERROR,
                "Serialization task failed",
                e,
            )
        }
        }
        13 -> {val cache = target as io.sentry.cache.e_2
        val contexts = arg as Contexts

                cache.k(contexts, "contexts.json")
        }
        14 -> {val state = target as io.sentry.internal.debugmeta.c_2
        // The size goes to the video listener of the PlayerWrapper held in state.b.
        val videoSize = arg as ActivityProgressViewHolder

                ((state.b as PlayerWrapper).videoListener).onVideoSizeChanged(videoSize)
        }
        15 -> {val player = target as AppSetIdClient
        val videoSize = arg as ActivityProgressViewHolder
        // Kinds 15 to 17 all cast the client's listener, so a listener that is not an
        // AppSetIdCallback throws before any event is delivered.
        val callback = player.listener as AppSetIdCallback
        callback.onVideoSizeChanged(videoSize)
        }
        16 -> {val callback = target as AppSetIdClient
        val exception = arg as Exception
        val dispatcher = callback.listener as AppSetIdCallback
        dispatcher.onError(exception)
        }
        17 -> {val callback = target as AppSetIdClient
        val message = arg as String
        val controller = callback.listener as AppSetIdCallback
        controller.onMessage(message)
        }
        18 -> {val activity = target as Activity
        val v = arg as View

                hideKeyboard(activity, v)
        }
        19 -> {val v = target as EditText
        val i = arg as InputMethodManager

                showKeyboard(v, i)
        }
        20 -> {val instaShareManager = target as InstaShareManager
        val imageLoader = arg as ImageRequest

                InstaShareManager.loadImage(instaShareManager, imageLoader)
        }
        21 -> {val state = target as SurfaceState
        val candidate = arg as SurfaceTexture
        // The previous texture and surface are kept so that they are released only after every
        // listener's player has switched to the new Surface.
        val old = state.surfaceTexture
        val oldSurface = state.surface
        val next = Surface(candidate)
        state.surfaceTexture = candidate
        state.surface = next
        state.listeners.forEach { it.player.setVideoSurface(next) }
        // Both are null on the first swap, when no earlier surface exists, so nothing is released.
        old?.release()
        oldSurface?.release()
        }
        22 -> {val runnable = arg as Runnable
        val lock = target as ScopedLock
        try {
            runnable.run()
        } finally {
            // Releasing in finally frees the lock even when the runnable throws.
            lock.release()
        }
        }
        23 -> {val view = target as View
        val observer = arg as MetadataViewObserver
            MetadataViewObserver.a(view, observer)
        }
        24 -> {val activity = target as FragmentStackActivity
        val inputMethodManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        val smsView = arg as View
        // Flag 0 hides the soft keyboard with no extra options, using the window token of the view
        // passed as arg.
        inputMethodManager.hideSoftInputFromWindow(smsView.applicationWindowToken, 0)
        }
        25 -> {val binding = target as RecyclerListsBinding
        val adapter = arg as CategoryListAdapter
        val context = adapter.context
        binding.titleView.text = context.getString(R.string.similar_contents)
        val titleView = binding.titleView
        // 0 is VISIBLE and 8 is GONE: for the MAIN view type the title shows and the divider is
        // gone, and any other type does the reverse.
        titleView.setVisibility(if (adapter.viewType === Common.CategoryViewType.MAIN) 0 else 8)
        val viewLine = binding.divider
        viewLine.setVisibility(if (adapter.viewType === Common.CategoryViewType.MAIN) 8 else 0)
        }
        26 -> {val binding = target as FlexTagsBinding2
        val adapter = arg as SearchHotAdapter
        val textViewTitle = binding.countText
        textViewTitle.setText(adapter.keyword)
        val titleView = binding.countText
        titleView.setVisibility(View.VISIBLE)
        }
        27 -> {val binding = target as RecyclerListsBinding
        val adapter = arg as SearchHotConcatAdapter
         // The adapter's context must be a Context or the cast throws.
         binding.titleView.setText((adapter.context as Context).getString(R.string.related_news))
        val viewLine = binding.divider
        viewLine.setVisibility(View.VISIBLE)
        }
        else -> {
        // A null view makes this branch do nothing, and the activity is left untouched.
        val view = target as View?
        if (view != null) {
            // 4 is INVISIBLE, so the view keeps its layout space while hidden.
            view.visibility = 4
            val activity = arg as PlayerActivity
            activity.setControlsVisible(false)
        }
        }
        }
    }
}
