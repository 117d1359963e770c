/*
 * Packs several two-argument operations into one function object, chosen by kind. Kinds 0 and 1
 * show or hide each view in a list. Kind 2 appends a context element's text to a comma-separated
 * string. Kind 3 adds an element to a coroutine context, and any other kind compares two
 * ContentHotData items by id. The file-level suppression allows use of CombinedContext, which the
 * standard library marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.review.util

import android.view.View
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kr.co.quasanex.youngkangapp.connection.request.APICMSMain

/**
 * The arguments are cast to the types each kind expects, so passing the wrong types throws
 * ClassCastException.
 */
class ActionFunction(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Sets every view in p1 to VISIBLE when p2 is true and to GONE when it is false; kind
            // 1 does the same.
            0 -> {
                (p1 as List<View>).forEach {
                    it.visibility =
                        if (p2 as Boolean) View.VISIBLE else View.GONE
                }
            }

            1 -> {
                (p1 as List<View>).forEach {
                    it.visibility =
                        if (p2 as Boolean) View.VISIBLE else View.GONE
                }
            }

            // Works as a fold step: an empty string gives "A", then "A" plus element B gives "A,
            // B".
            2 -> {
                p1 as String; p2 as CoroutineContext.Element
                if (p1.isEmpty()) p2.toString() else "$p1, $p2"
            }

            // Puts p2 into context p1, replacing any element with the same key, and keeps a
            // ContinuationInterceptor at the end of the chain.
            3 -> {
                p1 as CoroutineContext; p2 as CoroutineContext.Element
                val removed = p1.minusKey(p2.key)
                // If p2 was the only element, or shared the key of the only element, the result is
                // p2 alone.
                if (removed === EmptyCoroutineContext) {
                    p2
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, p2)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(p2, interceptor)
                        } else {
                            // Other elements, then p2, then the interceptor last, so the
                            // interceptor stays found at the end.
                            CombinedContext(CombinedContext(left, p2), interceptor)
                        }
                    }
                }
            }
            else -> (p1 as APICMSMain.ContentHotData).id == (p2 as APICMSMain.ContentHotData).id
        }
    }
}
