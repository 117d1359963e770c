/*
 * Bundles five untyped slots and a `taskKind` into one `Runnable` that reinterprets the slots by
 * kind when it runs. Kind 0 runs a function inside an optional trace section and reports success
 * or the thrown error to live data and a result callback. Kind 1 passes its slots to
 * `DefaultInAppMessageFullViewFactory.a`. Kind 2 builds a `ViewHierarchy` from a root view, stores
 * it in an `AtomicReference` and releases a latch. Any other kind passes its slots to
 * `OidcSecurityUtil.a` along with a lock and condition.
 */
package app.dispatch2

import android.content.Context
import android.os.Trace
import android.view.View
import androidx.lifecycle.MutableLiveData
import kotlin.Function0
import app.future.ResultCallback
import app.tracing.LazyFactory
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.ui.inappmessage.factories.DefaultInAppMessageFullViewFactory
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.facebook.internal.security.OidcSecurityUtil
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode
import kotlin.jvm.internal.Ref.ObjectRef
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class TaskRunnable : Runnable {
  override fun run() {
    when (taskKind) {
      0 -> {
        val label = this.label as String
        val action = block as Function0<Any?>
        val liveData = target as MutableLiveData
        val resultCallback = callback as ResultCallback
        // Read once, so `endSection` runs only if `beginSection` did, even if tracing is switched
        // on or off while the task runs.
        val traced = LazyFactory.isTraceEnabled()
        try {
          if (traced) Trace.beginSection(LazyFactory.traceName(label))
          try {
            action.invoke()
            // The same `SUCCESS` value goes to both the live data and the callback.
            val success = ProfileCallback.SUCCESS
            liveData.k(success)
            resultCallback.set(success)
          } catch (t: Throwable) {
            // The throwable is wrapped in `ChromeClient` for the live data but passed directly to
            // `setException`, so the failure does not leave this method.
            liveData.k(ChromeClient(t))
            resultCallback.setException(t)
          }
        } finally {
          if (traced) Trace.endSection()
        }
      }
      // Kind 1 only casts the slots and forwards them; it adds no behavior of its own.
      1 -> {
        val listener = callback as View
        val view = label as InAppMessageFullView
        val message = block as InAppMessageFull
        DefaultInAppMessageFullViewFactory.a(
          owner as View,
          view,
          message,
          target as Context,
          listener,
        )
      }
      2 -> {
        @Suppress("UNCHECKED_CAST")
        val hierarchyContainer = owner as AtomicReference<ViewHierarchy>
        val rootView = label as View
        @Suppress("UNCHECKED_CAST")
        val boundsList = block as List<View>
        val latch = target as CountDownLatch
        try {
          val windows = ArrayList<ViewHierarchyNode>(1)
          val systemWindow = ViewHierarchy("android_view_system", windows)
          // The node returned for the root view is the single entry of the "android_view_system"
          // window list.
          val windowNode = ViewHierarchyEventProcessor.b(rootView)
          windows.add(windowNode)
          ViewHierarchyEventProcessor.a(rootView, windowNode, boundsList)
          hierarchyContainer.set(systemWindow)
          // The latch is counted down only after the hierarchy is stored, so a thread waiting on
          // it finds the value set; if any step throws, the error is logged through `callback` and
          // the latch is not counted down by this task.
          latch.countDown()
        } catch (e: Throwable) {
          (callback as ILogger).log(
            SentryLevel.ERROR, "Failed to process view hierarchy.", e,
          )
        }
      }
      else -> {
        // Reached for every `taskKind` other than 0, 1 and 2, including the 3 set by the typed
        // constructor.
        val lock = target as ReentrantLock
        OidcSecurityUtil.a(
          owner as URL, block as ObjectRef, label as String, lock, callback as Condition,
        )
      }
    }
  }

  /**
   * The meaning and type of each slot depend on `taskKind`; `run` casts them, so a slot of the
   * wrong type for its kind fails with a cast error when the task runs.
   */
  val owner: Any?
  val block: Any?
  val target: Any?
  val callback: Any?
  val label: Any?
  val taskKind: Int

  constructor(
    owner: Any?,
    label: Any?,
    block: Any?,
    target: Any?,
    callback: Any?,
    taskKind: Int,
  ) {
    this.taskKind = taskKind
    this.owner = owner
    this.label = label
    this.block = block
    this.target = target
    this.callback = callback
  }

  /**
   * A typed constructor for the lock-and-condition task that always sets `taskKind` to 3.
   */
  constructor(
    owner: URL,
    block: ObjectRef,
    label: String,
    target: ReentrantLock,
    callback: Condition,
  ) {
    this.taskKind = 3
    this.owner = owner
    this.block = block
    this.label = label
    this.target = target
    this.callback = callback
  }
}
