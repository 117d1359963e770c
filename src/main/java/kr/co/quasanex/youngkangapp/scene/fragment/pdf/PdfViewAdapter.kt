/*
 * Feeds a ViewPager2 a fixed number of pages, hosted by the given fragment, building each page by
 * calling block with its position.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PdfViewAdapter(
    private val fragment: Fragment,
    private val size: Int,
    private val block: (Int) -> Fragment,
) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount() = size

    override fun createFragment(position: Int): Fragment {
        return block.invoke(position) as Fragment
    }

}
