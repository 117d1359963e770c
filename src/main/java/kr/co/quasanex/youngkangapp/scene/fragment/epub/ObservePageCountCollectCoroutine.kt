/*
 * Clears both the page count text and the view model label when there is no page and scroll pair.
 * Otherwise it binds the label on the main dispatcher.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.player.epub.download.render.Page

internal suspend fun EpubMainFragment.observePageCountCollect(pair: Pair<Page, EpubScroll>?) {
    if (pair == null) {
        _binding?.pageCountText?.text = ""
        epubViewerViewModel.setPageCountLabel("")
        return
    }
    withContext(Dispatchers.Main) { observePageCountBind(pair.first, pair.second) }
}
