/*
 * Feeds each highlight type emitted by the setting manager into HighlightTypeUpdater, so the
 * selection boxes follow the current setting; suspends while collecting.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope

class HighlightTypeCollector(private val fragment: EpubFragment) {
    suspend fun CoroutineScope.collectHighlightType() {
        fragment.epubFragmentViewModel.settingManager.highlightType.collect(HighlightTypeUpdater(fragment)::invoke)
    }
}
