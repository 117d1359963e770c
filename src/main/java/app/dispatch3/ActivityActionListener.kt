/*
 * Reacts to a click by the action code fixed at construction: 0 pushes a library fragment opened
 * on recent entries onto the fragment's stack activity; any other code scrolls the list to row 0
 * and expands the app bar, animated.
 */
package app.dispatch3

import android.view.View
import app.myactivity.MyLibraryFragment
import kr.co.quasanex.youngkangapp.common.Common

class ActivityActionListener(private val fragment: ProfileTabFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                fragment.stackActivity?.pushFragment(MyLibraryFragment(Common.LorsaVioEntryPointType.RECENT, null))
            }
            else -> {
                fragment.binding.apply {
                    recyclerView.smoothScrollToPosition(0)
                    fragment.appBarLayout?.setExpanded(
                        true,
                        true
                    )
                }
            }
        }
    }
}
