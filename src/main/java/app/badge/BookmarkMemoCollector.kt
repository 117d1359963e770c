/*
 * Suspend lambda that receives one nullable bookmark per call and mirrors its memo into the
 * dialog's form. create copies the dialog and stores the incoming value in bookmark, and invoke
 * builds that fresh copy and runs it at once. Each emission therefore works on its own instance
 * and never suspends.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.badge

import kotlin.throwOnFailure
import app.databinding.FormBinding3
import app.dispatch3.ActionCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kotlin.jvm.functions.Function2

// Shows each collected bookmark's memo in the dialog's form; null bookmarks are ignored.
class BookmarkMemoCollector(
    val dialog: MemoEditDialog,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<EpubBookmark?, Continuation<Unit>, Any?> {
    var bookmark: EpubBookmark? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = BookmarkMemoCollector(dialog, completion as Continuation<Unit>)
        collector.bookmark = value as EpubBookmark?
        return collector
    }

    override fun invoke(p1: EpubBookmark?, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as BookmarkMemoCollector).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        result.throwOnFailure()
        val current = bookmark ?: return Unit
        val formBinding = dialog.binding!! as FormBinding3
        // The save button is enabled only for a non-empty memo: "" disables it, while "a" or "\n"
        // enables it.
        val hasMemo = current.memo.length > 0 || current.memo == "\n" || current.memo == "\t"
        formBinding.actionButton.isEnabled = hasMemo
        dialog.setMemoText(current.memo)
        // Runs action code 16 with this bookmark against the current binding; MemoEditDialog runs
        // the same code with a null bookmark when its view is created.
        val memoCallback = ActionCallback(16, current, dialog)
        memoCallback.invoke(dialog.binding!!)
        return Unit
    }
}
