/*
 * Gives a ViewPager2 one EpubFragment for each page, and the page count stays fixed at the size
 * passed in. Every page gets the same callbacks, so events from any page reach whoever built the
 * adapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubHotHighlightUiState

class EpubViewPagerAdapter(
    fragment: Fragment,
    private val size: Int,
    private val onClickHtml: () -> Unit,
    private val onScroll: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onCurrentPageLoaded: () -> Unit,
    private val onClickEpubSearch: (String) -> Unit,
    private val onShareByImage: (EpubHighlight) -> Unit,
    private val onGoToHotHighlight: (EpubHotHighlightUiState) -> Unit,
    private val onSearchContent: (String) -> Unit,
) : FragmentStateAdapter(fragment) {
    /**
     * Each fragment gets its page position and the shared callbacks. FragmentStateAdapter calls
     * this when a page is needed, so the same position can be created again later.
     */
    override fun createFragment(position: Int): Fragment {
        return EpubFragment(
            position,
            onClickHtml,
            onScroll,
            onLongClick,
            onCurrentPageLoaded,
            onClickEpubSearch,
            onShareByImage,
            onGoToHotHighlight,
            onSearchContent
        )
    }

    override fun getItemCount(): Int {
        return size
    }
}
