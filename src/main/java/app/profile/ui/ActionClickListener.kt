/*
 * Handles taps on the star list: kind 0 opens the recent library screen on the host stack
 * activity, and any other kind scrolls the list to the top and expands the app bar.
 */
package app.profile.ui

import android.view.View
import app.myactivity.MyLibraryFragment
import kr.co.quasanex.youngkangapp.common.Common

class ActionClickListener(
    private val fragment: StarListFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = fragment.listener
                // Nothing happens when the fragment has no host stack activity.
                if (activity != null) {
                    val fragment = MyLibraryFragment(Common.LorsaVioEntryPointType.RECENT, null)
                    activity.pushFragment(fragment)
                }
            }
            else -> {
                fragment.binding!!.recyclerView.smoothScrollToPosition(0)
                fragment.appBarLayout?.setExpanded(true, true)
            }
        }
    }
}
