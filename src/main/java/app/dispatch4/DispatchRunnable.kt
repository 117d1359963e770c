/*
 * Runs one of several deferred callbacks from a single Runnable type. The constructor stores
 * target, code and payload, and run() casts them to different types depending on kind. Kinds 0 to
 * 5 cover host sets, session events, dispatched events, result listeners, activity-result delivery
 * and intent-sender failures. Any other kind runs a notification loop.
 */
package app.dispatch4

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import app.activityresult.ResultRegistry
import app.callbacks.EventCollector
import app.contract.ResultPayload
import app.events.DispatchedListener
import app.events.EventDispatcher
import app.host.CallbackHost
import app.player.MediaSessionCallback
import app.results.ResultListener
import app.source.PeriodId
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import kr.co.quasanex.youngkangapp.common.utils.ONotificationManager as UtilsNotificationManager

/** Runs one of several deferred callbacks, selected by [kind]. */
class DispatchRunnable(val target: Any?, val code: Int, val payload: Any?, val kind: Int) : Runnable {

    /**
     * Takes payload before code and forwards both in primary order, so either constructor yields
     * the same fields.
     */
    constructor(target: Any?, payload: Any?, code: Int, kind: Int) : this(target, code, payload, kind)

    override fun run() {
        // Any kind outside 0 to 5, negatives included, falls through to the notification loop,
        // with target used as the builder and payload as the context.
        when (kind) {
            0 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so hosts added or removed
                // during the loop do not affect this pass.
                val set = target as CopyOnWriteArraySet<AppHost>
                for (host in set) {
                    // Closed hosts are skipped. A code of -1 adds nothing to a host's callback,
                    // but that host is still marked active and the listener still gets its id.
                    if (host.closed) continue
                    if (code != -1) host.callback.add(code)
                    host.active = true
                    @Suppress("UNCHECKED_CAST")
                    (payload as OnLoadMoreListener).invoke(host.id)
                }
            }
            1 -> {
                val cb = target as MediaSessionCallback
                // The collector comes from the session owner, and the pair's first and second
                // values are passed with code.
                val collector = cb.owner.eventListener as EventCollector
                @Suppress("UNCHECKED_CAST")
                val p = payload as Pair<Int, PeriodId>
                collector.onSessionEvent(p.first, p.second, code)
            }
            2 -> {
                val dispatcher = target as EventDispatcher
                (payload as DispatchedListener).onDispatchedEvent(dispatcher.index, dispatcher.periodId, code)
            }
            3 -> {
                val listener = (target as CallbackHost).resultListener as ResultListener
                @Suppress("UNCHECKED_CAST")
                listener.onResult(code, payload as Serializable)
            }
            4 -> {
                val registry: ResultRegistry = target as androidx.activity.n
                val result = (payload as ResultPayload).value
                // code is the request code. If no key is registered for it, the result is dropped
                // and nothing else runs.
                val requestCode = registry.keysByRequestCode[code] as String? ?: return
                val launcher = registry.callbacksByKey[requestCode]
                val callback = launcher?.callback
                // With no callback, the result is kept in parsedResults and removed from
                // pendingResults. With a callback, the result is delivered only if the key is
                // still in launchedKeys, and removing it there means a repeat delivery for the
                // same key is ignored.
                if (callback == null) {
                    registry.pendingResults.remove(requestCode)
                    @Suppress("UNCHECKED_CAST")
                    registry.parsedResults[requestCode] = result
                } else if (registry.launchedKeys.remove(requestCode)) {
                    callback.onActivityResult(result)
                }
            }
            5 -> {
                val registry: ResultRegistry = target as androidx.activity.n
                // The send failure travels as an extra on an intent with the intent-sender request
                // action, which is then passed to dispatchResult along with code and 0.
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException)
                registry.dispatchResult(code, 0, intent)
            }
            else -> UtilsNotificationManager.runNotificationLoop(target as Notification.Builder, payload as Context, code)
        }
    }
}
