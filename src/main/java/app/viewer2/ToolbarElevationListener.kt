/*
 * Gives the toolbar a 2dp shadow once the list scrolls away from the top and removes it at offset
 * zero; scroll-state changes are ignored.
 */
package app.viewer2

import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class ToolbarElevationListener(private val fragment: ViewerSettingFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(fragment.binding!!) {
            // The total vertical offset is used rather than dy, so the result does not depend on
            // how a scroll arrived.
            val toolbarElevation = when (recyclerView.computeVerticalScrollOffset() == 0) {
                true -> 0f
                false -> DPIUtil.shared.dp2px(2f)
            }
            toolbarLayout.elevation = toolbarElevation
        }
    }
}
