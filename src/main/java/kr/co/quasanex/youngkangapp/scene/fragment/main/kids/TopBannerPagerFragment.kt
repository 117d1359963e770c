/*
 * Shows one kids-home top banner card built from the constructor's banner data. onCreateView
 * inflates the binding; onViewCreated sizes the card's horizontal margins, loads the banner image
 * and wires the tap. A tap logs an analytics event, then passes the banner's action type and
 * parameter to the host activity's deep-link parser. The data may be null, and every read of it
 * goes through a safe call.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.CardImageBinding6 as FragmentTopBannerBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

/**
 * Description : 키즈 홈 탭 상단 스와이프 배너
 **/
class TopBannerPagerFragment(private val data : APIMainBanner.BannerData?): Fragment() {
    private var _binding: FragmentTopBannerBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it.
     */
    val binding get() = _binding!!
    /**
     * Read only once, in onViewCreated, so it must be set before the view is created; otherwise
     * the empty default is applied.
     */
    var contentDescription = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTopBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner



        binding.cardViewBanner.apply {
            val param = this.layoutParams as ConstraintLayout.LayoutParams
            val leftMargin = DPIUtil.shared.dp2px(20f).toInt()
            // On tablets the right margin takes up the rest of the screen, so the card stays 320dp
            // wide: card width = widthPixels - leftMargin - (widthPixels - leftMargin - 320dp) =
            // 320dp.
            val rightMargin = if (Common.isTablet(requireContext())) (DPIUtil.shared.widthPixels - leftMargin - DPIUtil.shared.dp2px(320f)).toInt() else leftMargin
            param.leftMargin = leftMargin
            param.rightMargin = rightMargin
            this.layoutParams = param
        }


        with(BindingUtils) { binding.imageViewBanner.loadUrl(data?.bestUrl, 20) }

        binding.cardViewBanner.setOnClickListener {

            // Null data or a null action type gives "Main_top_banner_click"; only an exact
            // "membership" picks the membership event.
            val name = if (data?.action_type != "membership") "Main_top_banner_click" else "Main_top_banner_membership_click"
            // Pref.currentMainType, once uppercased, must match a Common.MainTabType constant
            // name, or valueOf throws inside the click handler.
            val param : Map<String, Any?> = mapOf("id" to data?.id, "title" to data?.title, "tap_type" to Common.MainTabType.valueOf(Pref.currentMainType.uppercase()).event())
            TrackingLogic.logAnalyticsLogEvent(name, param)
            (requireActivity() as? WelaaaBaseActivity)?.apply { parseDeepLink(data?.action_type ?: "", data?.action_param ?: "") }
        }

        AccessibilityHelper.initAccessibilityTypeButton(binding.cardViewBanner, contentDescription)
    }
}
