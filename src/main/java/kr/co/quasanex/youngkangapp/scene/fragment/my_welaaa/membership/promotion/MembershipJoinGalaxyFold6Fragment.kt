/*
 * Shows a promotional membership screen whose images come from a six-entry URL list, matched by
 * position to the children of imageContainer, and starts membership checkout from it. onCreateView
 * inflates the binding and hands the root to the base fragment. Only then does it walk the
 * container, because loadGlideImage does nothing without a binding. onMembershipJoin sends two
 * social login types to an external permission flow. Otherwise it logs the attempt and opens the
 * membership_join deep link built from the constructor's payment data.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.databinding.LinearContentBinding as MembershipJoinGalaxyFold6FragmentBinding

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

class MembershipJoinGalaxyFold6Fragment @SuppressLint("ValidFragment") constructor(
    private val fromType : String,
    private val paymentData: APIPaymentItems.PaymentData
) :
    WelaaaBaseFragment() {
    private var binding: MembershipJoinGalaxyFold6FragmentBinding? = null

    /**
     * Order matters: entry i is drawn into container child i.
     */
    private var urlList = listOf(
        "https://static.appcdn.example/promotion/app-device/galaxy-fold6/1.png",
        "https://static.appcdn.example/promotion/app-device/galaxy-fold6/2.png",
        "https://static.appcdn.example/promotion/app-device/galaxy-fold6/3.png",
        "https://static.appcdn.example/promotion/app-device/galaxy-fold6/4.png",
        "https://static.appcdn.example/promotion/app-device/galaxy-fold6/5.png",
        "https://static.appcdn.example/promotion/app-device/galaxy-fold6/6.png",
    )

    /**
     * Stores the decoded result in Glide's disk cache but bypasses its memory cache, so a reload
     * is read from disk. It returns early if either the view or the binding is missing.
     */
    fun loadGlideImage(imgView: ImageView?, url: String) {
        if (binding == null || imgView == null) return

        Glide.with(this)
            .load(Uri.parse(url))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .skipMemoryCache(true)
            .into(imgView)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as WelaaaBaseActivity).removeBackTargetType(MembershipJoinGalaxyFold6Fragment::class.java)

        binding = MembershipJoinGalaxyFold6FragmentBinding.inflate(inflater).apply {
            this.lifecycleOwner = this@MembershipJoinGalaxyFold6Fragment
        }

        binding?.root?.also {
            super.setContentView(inflater, it)
        }

        // Each child image gets the URL at the same index
        binding?.imageContainer?.let {
            // A child that is not an ImageView becomes null and is skipped, but it still uses up
            // its index. With a non-image view at index 2, the third URL goes unused. Children
            // past the sixth get the getOrElse fallback instead of throwing.
            for(i in 0 until it.childCount) {
                val imgView = it.getChildAt(i) as? ImageView
                val url = urlList.getOrElse(i) { "" }
                loadGlideImage(imgView, url)
            }
        }
        return binding?.root ?: View(requireContext())
    }

    override fun setContent() {
    }

    /**
     * The permission branch logs nothing. The other branch logs the event even when the safe cast
     * below finds no WelaaaBaseActivity and navigation is skipped.
     */
    fun onMembershipJoin() {
        if(Pref.lastSocialType == "external" || Pref.lastSocialType == "cylearn"){
            CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.MEMBERSHIP_PAYMENT.getName())
        } else {
            // The third segment of the deep-link parameter is always the literal true, and null
            // attribute fields are printed as the text null.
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
