/*
 * Handles a toolbar click: kind 0 pushes a MyLibraryFragment for the RECENT entry point, and any
 * other kind scrolls to the top and expands the app bar.
 */
package review

import android.view.View
import kr.co.quasanex.youngkangapp.common.Common
import app.myactivity.MyLibraryFragment

class ToolbarClickListener(val fragment: ReviewListFragment, private val kind: Int): View.OnClickListener{
    override fun onClick(p0: View?) {
        when(kind){
            0 ->fragment.listener?.pushFragment(MyLibraryFragment(Common.LorsaVioEntryPointType.RECENT, null))
            else -> {
                fragment.binding.recyclerView.scrollToPosition(0)
                fragment.appBarLayout?.setExpanded(true, true)
            }
        }

    }

}
