/*
 * Sets up the offline screen's tabs and window insets. Each tab takes its title from the
 * activity's tab_title by position, and pager overscroll and swiping are turned off. The root view
 * is padded at the top by the status bar height, and the player controller at the bottom by the
 * navigation bar height. Both callbacks need the activity's binding set, or `!!` throws.
 */
package app.offline

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity

internal class OfflinePageCallback(
    private val activity: OffLineActivity
) : TabLayoutMediator.TabConfigurationStrategy, OnApplyWindowInsetsListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Child 0 of a ViewPager2 is its internal RecyclerView. These two settings do not depend
        // on position, so they are simply applied again for every tab.
        activity.binding!!.pager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        activity.binding!!.pager.isUserInputEnabled = false
        tab.setText(activity.tab_title[position])
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top.let {
            // Only the top padding changes; left, right and bottom keep their current values.
            activity.binding!!.root.setPadding(
                activity.binding!!.root.paddingLeft,
                it,
                activity.binding!!.root.paddingRight,
                activity.binding!!.root.paddingBottom
            )
        }
        windowInsets.getInsets(
            WindowInsetsCompat.Type.navigationBars()
        ).let { insets ->
            activity.binding!!.playerController.setBottomPadding(insets.bottom)
        }
        // The insets are returned unchanged, not consumed.
        return windowInsets
    }
}
