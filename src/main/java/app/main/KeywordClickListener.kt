/*
 * When a keyword cell is tapped, opens the keyword's action as a deep link in the host activity
 * and logs a click event with the keyword's id and title. The mode 0 and mode 1 branches run the
 * same steps. A keyword with no action_type does nothing, and nothing is logged. If the adapter's
 * context is not a FragmentStackActivity, no navigation happens, but the event is still logged.
 */
package app.main

import android.view.View
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.main.model.KeywordItem

class KeywordClickListener(private val item: KeywordItem, private val adapter: CategoryGridAdapter, private val mode:Int)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode){
            0->{
                item.let {
                    // Returns from onClick, so the tracking call below is skipped as well.
                    val actionType = item.action_type ?: return
                    // A missing action_param is sent as an empty string.
                    val actionParam = item.action_param
                    (adapter.context as? FragmentStackActivity)?.openDeepLink(actionType, actionParam ?: "")

                    TrackingLogic.logAnalyticsLogEvent(
                        "Main_r_icon_menu_click",
                        hashMapOf(
                            "id" to item.id,
                            "title" to item.title
                        )
                    )
                }
            }
            else->{
                item.let {
                    // The same steps as the mode 0 branch.
                    val actionType = item.action_type ?: return
                    val actionParam = item.action_param
                    (adapter.context as? FragmentStackActivity)?.openDeepLink(actionType, actionParam ?: "")

                    TrackingLogic.logAnalyticsLogEvent(
                        "Main_r_icon_menu_click",
                        hashMapOf(
                            "id" to item.id,
                            "title" to item.title
                        )
                    )
                }
            }
        }

    }
}
