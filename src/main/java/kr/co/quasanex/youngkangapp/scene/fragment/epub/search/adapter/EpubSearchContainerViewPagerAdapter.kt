/*
 * Supplies a ViewPager2 with two search pages for one query. Position 0 is the dictionary search,
 * and position 1 is the basic search. Both pages get the same query and dismiss callback. Passing
 * the container fragment to FragmentStateAdapter ties the pages to that fragment's lifecycle and
 * child fragment manager.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.search.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import callbacks.DismissCallback

import app.search.web.SearchWebFragment as EpubBasicSearchFragment
import app.search.web.DictionaryWebFragment as EpubDictionarySearchFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.search.EpubSearchContainerFragment

class EpubSearchContainerViewPagerAdapter(
    private val fragment: EpubSearchContainerFragment,
    private val query: String,
    private val onDismiss: DismissCallback,
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // The count is fixed at 2, so the else branch below serves only position 1.
            0 -> EpubDictionarySearchFragment(query, onDismiss)
            else -> EpubBasicSearchFragment(query, onDismiss)
        }
    }
}
