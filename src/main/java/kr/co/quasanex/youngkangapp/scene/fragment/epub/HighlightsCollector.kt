/*
 * Routes each highlights list from the fragment view model into HotHighlightSync; the Nothing
 * return type means collection ends only by cancellation or an exception.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope

class HighlightsCollector(private val fragment: EpubFragment) {
    suspend fun CoroutineScope.collectHighlights(): Nothing =
        fragment.epubFragmentViewModel.highlights.collect(HotHighlightSync(fragment)::invoke)
}
