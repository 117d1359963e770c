/*
 * Coroutine body that hands the memo view model's highlights and a new BookmarkMemoCollector to
 * Ha.W_2.h, with itself as continuation. It is a label state machine: 0 reads the view model and
 * starts the call, and 1 only checks the resumed result.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.badge

import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Collects the memo view model's bookmark flow into a BookmarkMemoCollector.
class MemoStateCollector(
    val dialog: MemoEditDialog,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MemoStateCollector(dialog, completion as Continuation<Unit>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as MemoStateCollector).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            // Any label other than 0 or 1 means resume was called on an instance that was never
            // invoked.
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            // Reading viewModel.value creates the view model on first access.
            val value = dialog.viewModel.value
            val collector = BookmarkMemoCollector(dialog, null)
            label = 1
            if (Ha.W_2.h(value.highlights, collector, this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
