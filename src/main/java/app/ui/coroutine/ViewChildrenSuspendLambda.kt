package app.ui.coroutine

import android.view.View
import android.view.ViewGroup

/**
 * 주어진 뷰 자신을 먼저 내보내고, ViewGroup 이면 하위 뷰들을 이어서 내보내는 시퀀스
 */
internal fun viewChildren(view: View): Sequence<Any?> = sequence<Any?> {
    // The root view is yielded first, before any child.
    yield(view)
    if (view is ViewGroup) {
        yieldAll(Ca.u(CollectionIterator(view, 0)))
    }
}
