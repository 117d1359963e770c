/*
 * Shows one page of the rolling top banner. The binding is inflated in init from the supplied
 * Context, before any view callback runs. The caller must set data and message before
 * onCreateView, because that method reads them to set the image URL and content description. A
 * click logs an event, then asks the current activity to open the banner's deep link. onDetach
 * clears the image bitmap.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.databinding.ImageUrlBinding as RollingBannerBinding2
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.isTablet
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import logging.Logger
import java.util.Locale

class MainRollingBannerPagerFragment @SuppressLint("ValidFragment") constructor(private val baseContext: Context) :
    Fragment() {

    var binding: RollingBannerBinding2? = null
    /**
     * This is read both in onCreateView and again at click time, so a later change affects what a
     * click logs and opens.
     */
    var data: APIMainBanner.BannerData? = null
    var message = ""

    init {
        // The binding is inflated without a parent, so its root is what onCreateView returns.
        binding = RollingBannerBinding2.inflate(LayoutInflater.from(baseContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (binding?.bannerView?.layoutParams as FrameLayout.LayoutParams).let {
            val margin = DPIUtil.shared.dp2px(20f).toInt()
            val rightMargin =
                if (requireContext().isTablet()) {
                    (DPIUtil.shared.widthPixels - margin - DPIUtil.shared.dp2px(320f)).toInt()
                } else {
                    margin
                }
            it.leftMargin = margin
            it.rightMargin = rightMargin
        }

        binding?.bestUrl = data?.bestUrl

        binding?.bannerView?.setOnClickListener {
            val event = if(data?.action_type == "membership"){
                 "Main_top_banner_membership_click"
            }else {
                "Main_top_banner_click"
            }
            TrackingLogic.logAnalyticsLogEvent(event, mapOf(
                "id" to data?.id,
                "title" to data?.title,
                "tap_type" to Common.MainTabType.valueOf(Pref.currentMainType.uppercase(Locale.ROOT)).event()
            ))

            Logger.log("action type: ${data?.action_type} params: ${data?.action_param}")

            // If the current activity is not a WelaaaBaseActivity, a click only logs and opens
            // nothing.
            val activity = ActivityManager.shared.currentActivity as? WelaaaBaseActivity
            activity?.parseDeepLink(data?.action_type ?: "", data?.action_param ?: "")
        }

        binding?.bannerView?.contentDescription = message

        return binding?.root
    }

    override fun onDetach() {
        // Dropping the bitmap on detach releases the image memory held by the view.
        binding?.bannerView?.setImageBitmap(null)
        super.onDetach()
    }

}
