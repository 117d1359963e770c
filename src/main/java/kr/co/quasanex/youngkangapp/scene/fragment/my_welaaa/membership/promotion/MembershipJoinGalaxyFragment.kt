/*
 * Builds a promotion page from a stack of remote images and sends the user into the membership
 * purchase when a button image is tapped. onCreateView inflates the layout, sets the image
 * container's width, then calls loadGlideImage for each entry of urls, which subclasses override
 * with their own lists. Each image first gets an empty ImageView in the container.
 * GalaxyImageTarget later sets that view's height from the bitmap's ratio and the container width,
 * reading this fragment's binding. onMembershipJoin either opens a membership_join deep link built
 * from paymentData or hands off to the external permission flow.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion

import app.databinding.LinearContentBinding as MembershipJoinGalaxyBinding

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

@SuppressLint("ValidFragment")
open class MembershipJoinGalaxyFragment(private val fromType: String, private val paymentData: APIPaymentItems.PaymentData) :
    WelaaaBaseFragment() {
    /**
     * Public and nullable because GalaxyImageTarget reads it when a bitmap arrives. It stays null
     * until onCreateView sets it.
     */
    var binding: MembershipJoinGalaxyBinding? = null
    var urlList: List<String> = emptyList()

    /**
     * The base value is urlList, which is empty unless assigned, so the base class alone shows no
     * images.
     */
    open val urls: List<String>
        get() = urlList

    fun loadGlideImage(url: String) {
        // Skips loading when the view is not built or the fragment has no context, because
        // requireContext below would throw.
        if (binding == null || context == null) return

        val imageView = ImageView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0
            )
        }
        // Adding the view before the download starts fixes its slot, so images keep list order
        // whichever finishes first. Its height of 0 hides it until the target resizes it.
        binding?.imageContainer?.addView(imageView)
        // A URL containing "button" anywhere in the string makes the whole image a join button.
        if (url.contains("button")) {
            imageView.setOnClickListener {
                onMembershipJoin()
            }
        }

        // Both caches are skipped, so each new view downloads every image again.
        Glide.with(this).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(GalaxyImageTarget(imageView, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as WelaaaBaseActivity).removeBackTargetType(
            MembershipJoinGalaxyFragment::class.java
        )
        val binding = MembershipJoinGalaxyBinding.inflate(inflater)
        super.setContentView(inflater, binding.root)
        this.binding = binding

        binding.imageContainer?.run {
            val params = layoutParams
            // Tablets get half the screen width, so 1600 pixels becomes 800. Phones use the full
            // width.
            params.width = if (Common.isTablet(requireContext())) {
                (DPIUtil.shared.widthPixels * 0.5f).toInt()
            } else {
                DPIUtil.shared.widthPixels
            }
            layoutParams = params
        }

        if (this.binding != null) {
            for (url in urls) {
                loadGlideImage(url)
            }
        }

        return this.binding?.root ?: View(requireContext())
    }

    override fun setContent() {
    }

    fun onMembershipJoin() {
        // External login types go through the external permission flow instead of the in-app purchase
        if (Pref.lastSocialType != "external" && Pref.lastSocialType != "cylearn"
            && Pref.lastSocialType != "aiep" && Pref.lastSocialType != "tagme") {
            TrackingLogic.logAnalyticsLogEvent("Subscription_try_click", mapOf("purchaseType" to "premium", "eventFrom" to fromType))
            (activity as? WelaaaBaseActivity)?.run { this.parseDeepLink("membership_join", "${paymentData.attributes?.is_multibilling_activated}/${paymentData.attributes?.product_id}/true/$fromType/${paymentData.membership}/${paymentData.product_id}") }
            return
        }

        CommonLogic.loadExternalPermission(activity, Common.ExternalFunctionType.MEMBERSHIP_PAYMENT.getName())
    }
}
