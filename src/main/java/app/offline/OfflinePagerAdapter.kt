/*
 * Supplies the offline screen's pages, one per tab title. Fragments are cached in the activity's
 * fragments array, so a position requested again gets the same instance back. Position 0 is a
 * content list, position 1 is a file detail for audiobook, and any later position is a file detail
 * for klass.
 */
package app.offline

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.browse.ContentListFragment
import app.browse.FileDetailFragment
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity

internal class OfflinePagerAdapter(
    private val activity: OffLineActivity
) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    override fun getItemCount(): Int = activity.tab_title.size

    override fun createFragment(position: Int): Fragment {
        // A cached fragment is returned as is, without rebuilding its arguments.
        activity.fragments[position]?.let { return it }
        activity.fragments[position] = when (position) {
            0 -> ContentListFragment().apply {
                arguments = Bundle()
            }
            1 -> FileDetailFragment().apply {
                arguments = Bundle().apply {
                    // FileDetailFragment reads this "content_type" argument to choose what to
                    // list.
                    putString("content_type", "audiobook")
                }
            }
            else -> FileDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("content_type", "klass")
                }
            }
        }
        // Not null, because it was assigned just above.
        return activity.fragments[position]!!
    }
}
