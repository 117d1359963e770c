/*
 * Shows a promotional membership screen made of five fixed remote images and starts membership
 * checkout from it. onCreateView inflates the binding, hands its root to the base fragment, then
 * calls loadImage, which needs the binding to exist. onMembershipJoin sends users of two social
 * login types to an external permission flow and everyone else to the membership_join deep link,
 * built from the payment data given to the constructor.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide

import app.databinding.LinearContentBinding as MembershipJoinGalaxyA35FragmentBinding

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

class MembershipJoinGalaxyA35Fragment @SuppressLint("ValidFragment") constructor(
    private val fromType : String,
    private val paymentData: APIPaymentItems.PaymentData
) :
    WelaaaBaseFragment() {
    private var binding: MembershipJoinGalaxyA35FragmentBinding? = null

    /**
     * Each image is loaded as a bitmap through Glide scoped to this fragment. Nothing happens
     * while binding is null, so this must run after inflation.
     */
    fun loadImage() {
        binding?.let {
            Glide.with(this).asBitmap().load(Uri.parse("https://static.appcdn.example/promotion/app-device/galaxy-a35/1.webp")).into(it.imageView1)
            Glide.with(this).asBitmap().load(Uri.parse("https://static.appcdn.example/promotion/app-device/galaxy-a35/2.webp")).into(it.imageView2)
            Glide.with(this).asBitmap().load(Uri.parse("https://static.appcdn.example/promotion/app-device/galaxy-a35/3.webp")).into(it.imageView3)
            Glide.with(this).asBitmap().load(Uri.parse("https://static.appcdn.example/promotion/app-device/galaxy-a35/4.webp")).into(it.imageView4)
            Glide.with(this).asBitmap().load(Uri.parse("https://static.appcdn.example/promotion/app-device/galaxy-a35/5.webp")).into(it.imageView5)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as WelaaaBaseActivity).removeBackTargetType(MembershipJoinGalaxyA35Fragment::class.java)

        binding = MembershipJoinGalaxyA35FragmentBinding.inflate(inflater).apply {
            // Gives data binding a lifecycle owner, so lifecycle-aware values bound in the layout
            // can be observed.
            this.lifecycleOwner = this@MembershipJoinGalaxyA35Fragment
        }

        binding?.root?.also {
            super.setContentView(inflater, it)
        }

        loadImage()
        // The empty fallback View is reached only if binding is null at this point.
        return binding?.root ?: View(requireContext())
    }

    override fun setContent() {
    }

    fun onMembershipJoin() {
        // Only these two social types take the external path, and that path logs no analytics
        // event.
        if(Pref.lastSocialType == "external" || Pref.lastSocialType == "cylearn"){
            CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.MEMBERSHIP_PAYMENT.getName())
        } else {
            // The deep-link parameter has six slash-joined segments: multibilling flag, attributes
            // product_id, a literal true, fromType, membership and product_id. String templates
            // print null as text, so with attributes null, fromType "banner", membership "premium"
            // and product_id 7 it reads null/null/true/banner/premium/7.
            TrackingLogic.logAnalyticsLogEvent(
                event = "Subscription_try_click",
                properties = mapOf(
                    "purchaseType" to "premium",
                    "eventFrom" to fromType
                )
            )
            (activity as? WelaaaBaseActivity)?.parseDeepLink("membership_join", "${paymentData.attributes?.is_multibilling_activated}/${paymentData.attributes?.product_id}/true/$fromType/${paymentData.membership}/${paymentData.product_id}")
        }
    }
}
