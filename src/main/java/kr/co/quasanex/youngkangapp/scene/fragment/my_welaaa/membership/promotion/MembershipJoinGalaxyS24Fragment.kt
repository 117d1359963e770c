/*
 * Promotion screen that inflates a data-bound layout and, when onMembershipJoin runs, either
 * starts the external-permission flow or logs a subscription-try event and opens the
 * membership_join deep link. The fromType and paymentData values are fixed at construction. They
 * feed both the analytics parameters and the deep-link path.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.databinding.LinearContentBinding as MembershipJoinGalaxyS24Binding

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

@SuppressLint("ValidFragment")
class MembershipJoinGalaxyS24Fragment(
    private val fromType: String,
    private val paymentData: APIPaymentItems.PaymentData
) : WelaaaBaseFragment() {

    private var binding: MembershipJoinGalaxyS24Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val activityBase = requireActivity() as WelaaaBaseActivity
        activityBase.removeBackTargetType(MembershipJoinGalaxyS24Fragment::class.java)

        // binding
        binding = MembershipJoinGalaxyS24Binding.inflate(inflater).apply {
            // Gives the layout binding this fragment so the layout's expressions can reach its
            // public members.
            fragment = this@MembershipJoinGalaxyS24Fragment
        }

        binding?.root?.let { super.setContentView(inflater, it) }
        // binding was assigned just above, so the empty View fallback only satisfies the nullable
        // type.
        return binding?.root ?: View(requireContext())
    }

    fun onMembershipJoin() {
        // Social types "external" and "cylearn" go to the external-permission flow and log no
        // analytics event; every other value takes the join path.
        when (Pref.lastSocialType) {
            "external", "cylearn" -> {
                CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.MEMBERSHIP_PAYMENT.getName())
            }

            else -> {
                val param = hashMapOf("purchaseType" to "premium", "eventFrom" to fromType)
                TrackingLogic.logAnalyticsLogEvent("Subscription_try_click", param)

                // 멤업 페이지 로드
                (activity as? WelaaaBaseActivity)?.run {
                    // Segments are joined with "/". With multibilling true, attributes product_id
                    // "A", fromType "banner", membership "M" and product_id "B", the path is
                    // "true/A/true/banner/M/B". A null attributes object puts the text "null" into
                    // the path.
                    parseDeepLink(
                        "membership_join",
                        "${paymentData.attributes?.is_multibilling_activated}/" +
                                "${paymentData.attributes?.product_id}" +
                                "/true/" +
                                "${fromType}/" +
                                "${paymentData.membership}/" +
                                "${paymentData.product_id}"
                    )
                }
            }
        }
    }

    /**
     * Left empty, because the view comes entirely from the binding in onCreateView.
     */
    override fun setContent() {

    }
}
