/*
 * Small View.OnClickListener classes, each holding one object and forwarding the click to it or
 * acting on its host activity. Link clicks go to the info view's callback, and month items go to
 * their holder's position. The sheet close listener trims the host's fragment stack. The cancel
 * listener either asks for external permission or opens the membership_join deep link built from
 * the fragment's payment data.
 */
package app.membership2

import android.view.View
import app.navigation.FragmentStackActivity
import app.payment.PaymentItemsFragment
import app.adapter.ItemViewHolder
import app.home2.MainTabFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import app.lorrebex.InviteGuideFragment

/**
 * Handles click events for MembershipInfoView by dispatching to the link click listener.
 */
class MembershipInfoLinkClickListener(
    private val membershipInfoView: MembershipInfoView
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The callback is read at click time, so a listener set after construction is used; with
        // none set, the click does nothing.
        membershipInfoView.linkClickListener?.invoke(membershipInfoView.type)
    }
}


/**
 * Pops fragments off the stack until the main tab fragment or the last fragment is on top.
 */
internal class MembershipSheetCloseClickListener(
    private val guideFragment: InviteGuideFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        var activity = guideFragment.requireActivity() as FragmentStackActivity
        // size > 1 always leaves at least one fragment. For example, [MainTab, A, B] pops B, then
        // A, and stops at MainTab, while [X, Y] pops only Y.
        while (activity.fragmentStack.size > 1) {
            val bf = activity.fragmentStack[activity.fragmentStack.size - 1]
            if (bf is MainTabFragment) {
                break
            }
            activity.popFragment(bf, false)
            // Removing bf here makes the stack shrink on every pass, so the loop ends; if
            // popFragment already dropped it, remove changes nothing.
            activity.fragmentStack.remove(bf)
        }
    }
}


class MembershipMonthItemClickListener(
    private val itemViewHolder: ItemViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        itemViewHolder.onClickItem(itemViewHolder.itemPosition)
    }
}


class MembershipCancelClickListener(
    private val fragment: PaymentItemsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // These four login types take the external permission flow instead of the in-app join
        // flow.
        if (Pref.lastSocialType == "external" || Pref.lastSocialType == "cylearn" || Pref.lastSocialType == "aiep" || Pref.lastSocialType == "tagme") {
            CommonLogic.loadExternalPermission(
                fragment.activity,
                Common.ExternalFunctionType.MEMBERSHIP_PAYMENT.getName()
            )
        } else {
            TrackingLogic.logAnalyticsLogEvent("Subscription_try_click", mapOf("purchaseType" to "premium", "eventFrom" to fragment.fromType))
            // If the host is not a FragmentStackActivity, no deep link opens, although the
            // analytics event has already been logged.
            val fragmentActivity: FragmentStackActivity? = (if (fragment.activity is FragmentStackActivity) fragment.activity as FragmentStackActivity else null)
            if (fragmentActivity != null) {
                val paymentData = fragment.paymentData
                val isMulti: Boolean? = paymentData.attributes?.is_multibilling_activated
                val productId: String? = paymentData.attributes?.product_id
                // The path is isMulti/productId/true/fromType/membership/product_id. For example,
                // true, p1, home, m, p2 gives true/p1/true/home/m/p2, and null values appear as
                // the text null.
                FragmentStackActivity.openDeepLink(
                    fragmentActivity, "membership_join",
                    isMulti.toString() + "/" + productId + "/" + "true/" + fragment.fromType + "/" + paymentData.membership + "/" + paymentData.product_id
                )
            }
        }
    }
}
