/*
 * Runs one of several home-tab actions for MainTabFragment, chosen by a fixed opId, as a
 * no-argument callback. MainFragmentLambda builds it with opIds 1 to 4 and passes it to request
 * callbacks, dismiss adapters and a message dialog, so it runs later. Each branch reads the
 * fragment only when invoked, and branches that call requireActivity throw if the fragment is
 * detached by then.
 */
package app.home2

import app.content.IntegratedUserInfoCallback
import kr.co.quasanex.youngkangapp.scene.fragment.find.FindFragment as DiscoveryFragment
import app.navigation.FragmentStackActivity

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIUserIntegratedInfo

class ActionCallback(val fragment: MainTabFragment, val opId: Int) :
    () -> Unit {
    
    override fun invoke() {
        val fragment = fragment
        when (opId) {
            0 -> {
                val mainBrandTabInfo = Common.mainBrandTabInfo
                val deeplink = mainBrandTabInfo?.deep_link
                val fragment = fragment
                // With no deep link nothing opens, but the click is still logged below, with a
                // null title when no brand tab info exists.
                if (!deeplink.isNullOrEmpty()) {
                    val triple = CommonLogic.parseDeepLinkValues(deeplink)
                    val deeplinkMethod = CommonLogic.parseDeepLinkMethod(triple) ?: ""
                    val deeplinkParam = CommonLogic.parseDeepLinkParam(triple)
                    // The cast throws if the fragment's context is not a FragmentStackActivity.
                    val activity = fragment.getContext() as FragmentStackActivity
                    activity.openDeepLink(deeplinkMethod, deeplinkParam)
                }
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_brand_tab_click",
                    mapOf(
                        "brand_tab_title" to mainBrandTabInfo?.title
                    )
                )
            }

            1 -> {
                fragment.getUserViewModel().loadProfile(fragment.requireActivity())
            }

            2 -> {
                fragment.getUserViewModel().loadProfile(fragment.requireActivity())
            }

            3 -> {
                // If the fragment has no activity at this point, nothing happens.
                val safeContext = fragment.getActivity()
                if (safeContext != null) CommonLogic.moveHome(safeContext)
            }

            4 -> {
                APIUserIntegratedInfo().send(fragment.getUserViewModel(), IntegratedUserInfoCallback())
            }

            else -> {
                // Any opId outside 0 to 4 opens the discovery screen and logs that click.
                fragment.pushFragment(DiscoveryFragment())
                TrackingLogic.logAnalyticsLogEvent("Main_r_discovery_tab_click", emptyMap())
            }
        }
    }
}
