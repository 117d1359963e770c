package app.epub.viewer

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/**
 * The EPUB viewer's page pager (ViewBinder sets it up): one [EpubViewerFragment2] per page, each
 * handed the viewer's callbacks; [chapterId] is the page count it was built for.
 */
class ViewerPageAdapter(
    callbackLifecycleOwner: Fragment,
    private val chapterId: Int,
    private val onClickHtml: () -> Unit,
    private val onScroll: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onCurrentPageLoaded: () -> Unit,
    private val onClickEpubSearch: (String) -> Unit,
    private val onShareByImage: (EpubHighlight) -> Unit,
    private val onGoToHotHighlight: (Float) -> Unit,
    private val onSearchContent: (String) -> Unit,
) : FragmentStateAdapter(callbackLifecycleOwner) {

    override fun createFragment(position: Int): Fragment = EpubViewerFragment2(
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

    override fun getItemCount(): Int = chapterId
}
