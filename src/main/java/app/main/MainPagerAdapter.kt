/*
 * Supplies a ViewPager2 with six tab fragments, all built when the adapter is constructed and all
 * given the same dispatcher and TabLayout. The page count comes from tabs, but pages are looked up
 * by index in a fixed list ordered home, kids, ebook, audiobook, web novel, klass, so each
 * position maps to a fragment by that order. setPageSelected hides the rolling banner, rolling
 * comment and highlight sections on every page, and shows progress only on the current page.
 */
package app.main

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import app.home2.AudiobookTabFragment
import app.home2.EbookTabFragment
import app.home2.HomeFragment
import app.home2.HomeTabFragment
import app.home2.KidsTabFragment
import app.home2.KlassTabFragment
import app.home2.MainTabFragment
import app.home2.WebNovelTabFragment
import app.main.section.CurationViewType
import app.main.section.SectionView
import app.epub.viewer.ViewerActionDispatcher
import app.tabs.TabTypeList

internal class MainPagerAdapter(dispatcher: ViewerActionDispatcher, fragment: MainTabFragment, tabLayout: TabLayout, val tabs: TabTypeList): FragmentStateAdapter(fragment) {
    /**
     * The list is lazy because the fragment properties below are initialised after this line. A
     * list built eagerly here would hold nulls.
     */
    private val fragmentsLazy = lazy {
        listOf(
            homeFragment,
            kidsFragment,
            ebookFragment,
            audiobookFragment,
            webNovelFragment,
            klassFragment,
        )
    }

    val homeFragment = HomeFragment(fragment).apply {
        this.dispatcher = dispatcher
        this.tabLayout = tabLayout
    }

    val kidsFragment = KidsTabFragment(fragment).apply {
        this.dispatcher = dispatcher
        this.tabLayout = tabLayout
    }

    val ebookFragment = EbookTabFragment(fragment).apply {
        this.dispatcher = dispatcher
        this.tabLayout = tabLayout
    }

    val audiobookFragment = AudiobookTabFragment(fragment).apply {
        this.dispatcher = dispatcher
        this.tabLayout = tabLayout
    }

    val webNovelFragment = WebNovelTabFragment(fragment).apply {
        this.dispatcher = dispatcher
        this.tabLayout = tabLayout
    }

    val klassFragment = KlassTabFragment(fragment).apply {
        this.dispatcher = dispatcher
        this.tabLayout = tabLayout
    }

    override fun getItemCount() = tabs.size

    fun getPage(index: Int): HomeTabFragment? {
        // Negative indices give null, indices 0 to 5 give a fragment, and larger indices throw.
        return if (index < 0) null else fragmentsLazy.value[index]
    }

    /**
     * The prebuilt instance is returned, so the same fragment object is handed out for each
     * position. A blank Fragment is used only when getPage returns null.
     */
    override fun createFragment(position: Int) = getPage(position) ?: Fragment()

    fun setPageSelected(currentPosition: Int) {
        // For each of the three section types, the first section adapter showing that type is
        // found, and a type with no match is skipped. If the view at that position holds a
        // SectionView as the first child of a FrameLayout, onHide is called on it.
        for (index in 0 until tabs.size) {
            getPage(index)?.also { fragment ->
                listOf(CurationViewType.TYPE_ROLLING_BANNER, CurationViewType.TYPE_ROLLING_COMMENT, CurationViewType.TYPE_HIGHLIGHT).forEach { viewType ->
                    // Without a section adapter the first position is used
                    val itemPosition = (fragment.sectionRecyclerAdapter?.adapters?.indexOfFirst { adapter ->
                        (adapter as? TabContentAdapter)?.selectedType == viewType
                    } ?: 0).takeIf { i -> i >= 0 } ?: return@forEach
                    (fragment.binding?.recyclerView?.layoutManager?.findViewByPosition(itemPosition) as? FrameLayout)?.getChildAt(0)?.let {
                        (it as? SectionView)
                    }?.onHide()
                }
                // Only the page at currentPosition shows progress, and every other page has it
                // hidden.
                fragment.setProgressVisible(index == currentPosition)
            }
        }
    }
}
