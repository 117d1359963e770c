/*
 * Routes flow emissions through one collector class whose behaviour is picked by an integer kind.
 * launchTracking starts a coroutine on the given dispatcher and collects the observed states with
 * kind 0, so each state reaches the listener's updateBadges. The other kinds forward, filter,
 * capture, transform or react to values, using primary and secondary as the objects each kind
 * needs. Pairing a kind with the wrong objects makes its casts throw ClassCastException. Shared
 * state sits in the Ref holders and lists that callers pass in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package work.constraints

import app.content.OfflineViewModel
import app.detail4.OfflineLibraryViewModel
import app.holder.DataHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.offline.OffLineManager

/**
 * Collects the states observed for [workSpec] on [dispatcher] and hands each one to [listener].
 */
internal fun CancellationSurveyFragment.launchTracking(
    workSpec: DataHolder,
    dispatcher: CoroutineDispatcher,
    listener: BadgeListViewModel
): Job = CoroutineScope(dispatcher).launch {
    // Kind 0 expects the listener as primary and the work spec as secondary, matching the casts in
    // emit.
    observe(workSpec).collect(DispatchingFlowCollector(0, listener, workSpec))
}

/**
 * A flow collector whose behaviour is chosen by [kind]; [primary] and [secondary]
 * hold the objects that the chosen behaviour works on.
 */
class DispatchingFlowCollector(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : FlowCollector<Any?> {

    /**
     * Fixes kind 4, so the action runs on each value before the value is forwarded to the
     * collector.
     */
    constructor(collector: FlowCollector<*>, action: suspend (Any?) -> Any?) : this(4, collector, action)

    /** Emits [SharingCommand.START] once, the first time [count] is positive. */
    suspend fun onSubscriptionCount(count: Int) {
        // Zero or negative counts do nothing, and the Ref flag stops a second START; counts 1, 0,
        // 2 give one START.
        if (count > 0) {
            val started = primary as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (secondary as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as ConstraintsState
                val workSpec = secondary as DataHolder
                (primary as BadgeListViewModel).updateBadges(workSpec, state)
            }
            1 -> {
                // Remembers the failure of the downstream collector before rethrowing it.
                try {
                    (primary as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (secondary as Ref.ObjectRef<Throwable?>).element = e
                    // The Throwable stays readable through the Ref after the failure propagates
                    // upstream.
                    throw e
                }
            }
            2 -> {
                // Values pass while the predicate holds, and the first false aborts collection, so
                // no later value is emitted.
                if ((primary as suspend (Any?) -> Boolean)(value)) {
                    (secondary as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            // Stores the first matching value in the Ref and aborts, so nothing after it is
            // examined.
            3 -> {
                if ((primary as suspend (Any?) -> Boolean)(value)) {
                    (secondary as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                val collector = primary as FlowCollector<Any?>
                (secondary as suspend (Any?) -> Any?)(value)
                collector.emit(value)
            }
            5 -> onSubscriptionCount((value as Number).toInt())
            6 -> {
                val cid = value as String
                val downloads = primary as ArrayList<DownloadData>
                // Only the first entry with that cid is removed, and a cid missing from the list
                // still has its local meta and user content deleted.
                val index = downloads.indexOfFirst { it.cid == cid }
                if (index >= 0) {
                    downloads.removeAt(index)
                }
                val viewModel = secondary as OfflineViewModel
                OffLineManager.deleteLocalContentMeta(cid)
                viewModel.useCases.deleteLocalContentUserUseCase.invoke(cid)
            }
            7 -> {
                val invalidated = value as Set<String>
                // Matching ignores case but keeps the spelling from secondary; invalidated
                // {"USERS"} against tables ["Users"] emits {"Users"}.
                val matched = buildSet<String> {
                    for (tableName in secondary as Array<String>) {
                        for (name in invalidated) {
                            if (tableName.equals(name, ignoreCase = true)) {
                                add(tableName)
                            }
                        }
                    }
                }
                // Nothing is emitted when no table matches.
                if (matched.isNotEmpty()) {
                    (primary as FlowCollector<Any?>).emit(matched)
                }
            }
            else -> {
                // Every kind outside 0 to 7 lands here and treats the value as a content type.
                val type = value as Common.ContentType
                val getLocalContentListUseCase =
                    (secondary as OfflineLibraryViewModel).useCases.getLocalContentListUseCase
                val collector = primary as FlowCollector<Any?>
                val contents = getLocalContentListUseCase.invoke(type)
                // Emits only the content codes, not the content objects.
                collector.emit(contents.map { it.contentCode })
            }
        }
    }
}
