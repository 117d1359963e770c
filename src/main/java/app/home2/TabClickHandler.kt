package app.home2

import android.view.View

import app.content.SelectionViewModel

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

import app.membership.LorsaVioFragment

/**
 * opId 0 opens LorsaVio. Any other value forwards the click to the selection view model's tab
 * event.
 */
class TabClickHandler(val fragment: MainTabFragment, val opId: Int) :
    View.OnClickListener {
    
    /**
     * The clicked view is ignored, and the opId fixed at construction picks the action.
     */
    override fun onClick(view: View?) {
        val fragment = fragment
        when (opId) {
            0 -> {
                fragment.pushFragment(LorsaVioFragment())
                // Pref.currentMainType is read at click time, so the logged type follows whichever
                // main type is current, in lower case.
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_lorsavio_click",
                    mapOf(
                        "type" to Pref.currentMainType.lowercase()
                    )
                )
            }

            else -> {
                ((fragment.selectionViewModelLazy.value) as SelectionViewModel).selectionData.setValue(Unit)
            }
        }
    }
}
