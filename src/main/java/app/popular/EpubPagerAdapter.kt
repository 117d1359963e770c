/*
 * Supplies a ViewPager2 with one viewer fragment per page. Every fragment receives the same set of
 * menu and viewer listeners that were given to the adapter.
 */
package app.popular

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.detail.MenuActionReference
import app.epub.viewer.EpubViewerFragment2
import app.epub.viewer.ViewerActionDispatcher

class EpubPagerAdapter(
    fragment: Fragment,
    private val itemCount: Int,
    //region MenuAction
    private val stateListener: MenuActionReference?,
    private val pageListener: MenuActionReference?,
    private val bookmarkListener: MenuActionReference?,
    private val highlightListener: MenuActionReference?,
    //endregion
    //region ViewerAction
    private val onPageClick: ViewerActionDispatcher?,
    private val onShareClick: ViewerActionDispatcher?,
    private val onMoreClick: ViewerActionDispatcher?,
    private val onDismissClick: ViewerActionDispatcher?,
    //endregion
): FragmentStateAdapter(fragment) {
    /**
     * Builds a new EpubViewerFragment2 for the requested position and passes every listener
     * unchanged, so all pages report to the same handlers.
     */
    override fun createFragment(position: Int): Fragment =
        EpubViewerFragment2(
            position,
            stateListener = stateListener,
            pageListener = pageListener,
            bookmarkListener = bookmarkListener,
            highlightListener = highlightListener,
            onPageClick = onPageClick,
            onShareClick = onShareClick,
            onMoreClick = onMoreClick,
            onDismissClick = onDismissClick
        )

    /**
     * The page count is fixed when the adapter is built, because itemCount is a val.
     */
    override fun getItemCount(): Int = itemCount
}
