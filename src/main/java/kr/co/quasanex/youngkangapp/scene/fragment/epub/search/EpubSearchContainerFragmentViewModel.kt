/*
 * Supplies the current content item for analytics logging. When getContents returns null, it falls
 * back to an empty ContentData.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.search

import androidx.lifecycle.ViewModel
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import epubcheck.EpubCheckManager

class EpubSearchContainerFragmentViewModel(
    private val epubCheckManager: EpubCheckManager
) : ViewModel() {
    /**
     * A getter, so each read asks the manager again and nothing is cached.
     */
    val contentItem: ContentData
        get() = epubCheckManager.getContents() ?: ContentData()
}
