/*
 * Shows one main-screen banner from data as a view pager page and turns a tap on it into an
 * analytics event plus a deep link. The current activity handles the link. The binding is inflated
 * at construction from the given Context. data and message are read only in onCreateView, so both
 * must be assigned before the pager creates the view. The image reaches the layout through the
 * binding's setImageUrl, not a direct load, and onDetach clears the bitmap.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import app.databinding.BannerPagerBinding3 as RollingBannerBinding
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import logging.Logger

class RollingBannerPagerFragment @SuppressLint("ValidFragment") constructor(private val baseContext : Context) : Fragment() {

    private var binding = RollingBannerBinding.inflate(LayoutInflater.from(baseContext))
    var message : String = ""
    var data : APIMainBanner.BannerData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (binding?.imageViewBanner?.layoutParams as FrameLayout.LayoutParams).also {
            val margin = DPIUtil.shared.dp2px(20f).toInt()

            val margin_left = margin
            // On tablets the left margin stays at 20dp and the right margin takes the rest,
            // leaving a left-aligned 320dp banner. For example, with widthPixels 1200, 20dp at
            // 40px and 320dp at 640px: 1200 - 40 - 640 = 520px.
            val margin_right = when(Common.isTablet(requireContext())) {
                true -> (DPIUtil.shared.widthPixels - margin - DPIUtil.shared.dp2px(320f)).toInt()
                false -> margin
            }

            it.leftMargin = margin_left
            it.rightMargin = margin_right
        }

        binding?.setImageUrl(data?.bestUrl)

        binding?.imageViewBanner?.setOnClickListener {
            // Any action_type other than "membership", including a null one, logs the generic
            // banner event.
            val eventName = when (data?.action_type != "membership") {
                true -> "Main_top_banner_click"
                false -> "Main_top_banner_membership_click"
            }

            // For tap_type, Pref.currentMainType in upper case must equal a Common.MainTabType
            // constant name. Enum valueOf throws IllegalArgumentException for any other value.
            TrackingLogic.logAnalyticsLogEvent(
                eventName, mapOf(
                    "id" to data?.id,
                    "title" to data?.title,
                    "tap_type" to Common.MainTabType.valueOf(
                        Pref.currentMainType.uppercase()
                    ).event()
                )
            )

            // The link is handled only when the current activity is a WelaaaBaseActivity. A null
            // type or param is passed as an empty string.
            Logger.debug("action type: ${data?.action_type} params: ${data?.action_param}")
            (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.parseDeepLink(data?.action_type ?: "", data?.action_param ?: "")
        }

        // Screen readers announce the banner with message, which the caller supplies.
        binding?.imageViewBanner?.contentDescription = message

        return binding?.root
    }

    override fun onDetach() {
        binding?.imageViewBanner?.setImageBitmap(null)
        super.onDetach()
    }

}
