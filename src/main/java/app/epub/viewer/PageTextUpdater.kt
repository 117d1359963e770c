/*
 * Updates the page-count display for a page and scroll pair. A null pair clears both the binding's
 * page-count text and the view model's label.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.player.epub.download.render.Page

class PageTextUpdater(private val fragment: EpubViewerFragment) {
    suspend fun update(pageAndScroll: Pair<Page, EpubScroll>?) {
        if (pageAndScroll == null) {
            val binding = this.fragment.binding
            if (binding != null) {
                val bind = binding.pageCountText
                if (bind != null) {
                    bind.setText("")
                }
            }
            this.fragment.viewModel.setPageCountLabel("")
            return
        }
        val page = pageAndScroll.first
        val scroll = pageAndScroll.second
        // A non-null pair goes to ScrollPageDispatcher on the main dispatcher, and update suspends
        // until it finishes.
        withContext(
            Dispatchers.Main,
            ScrollPageDispatcher(this.fragment, page, scroll, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
