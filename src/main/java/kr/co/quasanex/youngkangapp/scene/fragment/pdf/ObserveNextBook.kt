/*
 * Starts next-book collection in the given scope and returns without waiting.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PdfMainFragment.observeNextBook(scope: CoroutineScope) {
    scope.launch { collectNextBook() }
}
