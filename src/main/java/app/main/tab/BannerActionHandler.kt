/*
 * Handles two kinds of banner event, chosen by kind. Kind 0 takes a fetched banner list and
 * installs it in the fragment's adapter. Any other kind treats the argument as one tapped banner,
 * logs an analytics event and opens its deep link. Both paths return Unit.
 */
package app.main.tab

import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner.BannerData

class BannerActionHandler(
    private val fragment: BannerFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        // If the fragment has no adapter yet, the list is dropped.
        0 -> {
            // 조회한 배너 데이터를 등록합니다.
            @Suppress("UNCHECKED_CAST")
            val items = argument as ArrayList<BannerData>?
            fragment.adapter?.let {
                it.items = items
                // The whole list is replaced, so every row is refreshed.
                it.notifyDataSetChanged()
            }
            Unit
        }
        else -> { // 배너 클릭
            val item = argument as BannerData
            // A null action_type counts as not "membership", so it logs the all-list event.
            val eventName = if (item.action_type != "membership") "Main_top_banner_all_list_click" else "Main_top_banner_membership_all_list_click"
            TrackingLogic.logAnalyticsLogEvent(
                eventName,
                mapOf(
                    "id" to item.id,
                    "title" to item.title,
                    "tap_type" to fragment.tabType.event()
                )
            )
            (fragment.requireActivity() as? FragmentStackActivity)?.run {
                // Null fields become empty strings, and nothing opens unless the host activity is
                // a FragmentStackActivity.
                openDeepLink(item.action_type ?: "", item.action_param ?: "")
            }
            Unit
        }
    }
}
