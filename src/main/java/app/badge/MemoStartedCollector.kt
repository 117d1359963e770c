/*
 * Coroutine body that restarts a SettingsCollector each time the fragment's lifecycle reaches
 * STARTED and cancels it when the lifecycle drops below STARTED. invokeSuspend is a two-state
 * machine on label: 0 starts the work, and 1 is the resume point after repeatOnLifecycle returns.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.badge

import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Runs a SettingsCollector whenever the owner is at least STARTED.
class MemoStartedCollector(
    val owner: EpubSettingsFragment,
    completion: Continuation<Unit>?,
    val fragment: EpubSettingsFragment
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MemoStartedCollector(owner, completion as Continuation<Unit>, fragment)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as MemoStartedCollector).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val settingsCollector = SettingsCollector(fragment, null)
            // label is set before the call starts, so a later resume lands in the label 1 branch
            // instead of starting again.
            label = 1
            // repeatOnLifecycle only returns once the lifecycle is destroyed, so normally this
            // suspends and the marker is handed back to the caller.
            if ((suspend { owner.repeatOnLifecycle(Lifecycle.State.STARTED, settingsCollector) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
