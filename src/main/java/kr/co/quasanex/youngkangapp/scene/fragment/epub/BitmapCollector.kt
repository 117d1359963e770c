/*
 * Hands each bitmap from the view model to the dialog handler; a newer bitmap cancels an
 * unfinished earlier one.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubFragment.bitmapCollector() {
    epubFragmentViewModel.bitmap.collectLatest { bitmapDialogHandler(it) }
}
