/*
 * Shows one banner page in a pager and reports clicks on it. The view binding is created in
 * onCreateView and cleared in onDestroy. onViewCreated loads the banner image, tints the card with
 * the banner's background colour, and sizes the card. The card takes the left half of the screen
 * only on a tablet when more than one banner exists. A click first logs an analytics event, using
 * a fixed name for notice banners or the name and params chosen by getEvent for other types, and
 * then passes the banner data to the callback.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.ImageLayoutBinding2 as LineBannerBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper.initAccessibilityTypeButton
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.isTablet
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

/**
 * bannerSize only matters on tablets, where a value above 1 switches to the half-width layout;
 * onBannerClick runs after the analytics event has been logged.
 */
class LineBannerPagerFragment(
    private val bannerData: APIMainBanner.BannerData,
    private val mainType: MainType,
    private val bannerSize: Int,
    private val onBannerClick: (b: APIMainBanner.BannerData) -> Unit
) :
    Fragment() {

    private var _binding: LineBannerBinding? = null
    /**
     * The double-bang makes this valid only between onCreateView and onDestroy; calling it at any
     * other time throws a NullPointerException.
     */
    fun getBinding() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LineBannerBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the binding to the view lifecycle lets its binding expressions update only while
        // the view exists.
        getBinding().lifecycleOwner = viewLifecycleOwner

        getBinding().let {
            it.imageViewBanner.loadUrl(bannerData.bestUrl, 0)

            it.cardViewBanner.setCardBackgroundColor(getBgColor(bannerData.bg_color))
            val lp = it.cardViewBanner.layoutParams as ConstraintLayout.LayoutParams
            // The 80dp height is converted to pixels, because LayoutParams fields are in pixels.
            lp.height = DPIUtil.shared.dp2px(80f).toInt()
            // 태블릿 예외
            if(requireContext().isTablet() && bannerSize > 1){
                lp.leftMargin = DPIUtil.shared.dp2px(20f).toInt()
                // The right margin is half the screen width plus 4dp, so the card spans only the
                // left half. For example, on a 1600px-wide tablet the right margin is 800px plus
                // 4dp in pixels.
                lp.rightMargin = ((DPIUtil.shared.widthPixels.toFloat()/2)).toInt() + DPIUtil.shared.dp2px(4f).toInt()
            }else{
                // This is the phone layout, also used on a tablet with a single banner: 20dp
                // margins on both sides.
                lp.leftMargin = DPIUtil.shared.dp2px(20f).toInt()
                lp.rightMargin = DPIUtil.shared.dp2px(20f).toInt()
            }
            lp.topMargin = DPIUtil.shared.dp2px(16f).toInt()
            // Assigning the params back triggers a relayout; changing the lp object alone would
            // not.
            it.cardViewBanner.layoutParams = lp

            it.root.setOnClickListener {
                // Notice banners always log the same event with no parameters, whatever the
                // current tab is.
                if(mainType == MainType.TYPE_NOTI_BANNER){
                    TrackingLogic.logAnalyticsLogEvent("Main_r_band_banner_update_click", emptyMap())
                }else {
                    TrackingLogic.logAnalyticsLogEvent(getEvent().first, getEvent().second)
                }
                onBannerClick(bannerData)
            }
            // A null title becomes an empty accessibility label instead of failing.
            it.root.initAccessibilityTypeButton(bannerData.title ?: "")
        }
    }

    /**
     * Checks run in a fixed order: a membership action_type wins over mainType, then top banners,
     * and everything else counts as a board banner. Within each branch, Pref.currentMainType picks
     * the tab letter, and an unmatched tab falls back to the audiobook ("a") names. For example,
     * membership on "klass" gives Main_c_band_banner_membership_click with no params.
     */
    private fun getEvent(): Pair<String, Map<String, Any?>> {
        when {
            bannerData.action_type == "membership" -> {
                return when (Pref.currentMainType) {
                    "webNovel" -> Pair("Main_w_band_banner_membership_click", emptyMap())
                    "klass" -> Pair("Main_c_band_banner_membership_click", emptyMap())
                    "audiobook" -> Pair("Main_a_band_banner_membership_click", mapOf("action_type" to bannerData.action_type, "event_title" to bannerData.title))
                    else -> Pair("Main_a_band_banner_membership_click", mapOf("action_type" to bannerData.action_type, "event_title" to bannerData.title))
                }
            }
            mainType == MainType.TYPE_TOP_BANNER -> {  // 메인 상단 이벤트 배너
                return when (Pref.currentMainType) {
                    // Only the recommend and kids tabs send id and title here; the other tabs send
                    // just event_title.
                    Common.MainTabType.RECOMMEND.camelCase -> Pair("Main_r_band_banner_event_click", mapOf("id" to bannerData.id, "title" to bannerData.title))
                    Common.MainTabType.KIDS.camelCase -> Pair("Main_k_band_banner_event_click", mapOf("id" to bannerData.id, "title" to bannerData.title))
                    "eBook" -> Pair("Main_e_band_banner_event_click", mapOf("event_title" to bannerData.title))
                    "webNovel" -> Pair("Main_w_band_banner_event_click", mapOf("event_title" to bannerData.title))
                    "klass" -> Pair("Main_c_band_banner_event_click", mapOf("event_title" to bannerData.title))
                    "audiobook" -> Pair("Main_a_band_banner_event_click", mapOf("event_title" to bannerData.title))
                    else -> Pair("Main_a_band_banner_event_click", emptyMap())
                }
            }
            else -> {   // 메인 공지 배너
                return when (Pref.currentMainType) {
                    Common.MainTabType.RECOMMEND.camelCase -> Pair("Main_r_board_banner_click", mapOf("id" to bannerData.id, "title" to bannerData.title))
                    Common.MainTabType.KIDS.camelCase -> Pair("Main_k_board_banner_click", mapOf("id" to bannerData.id, "title" to bannerData.title))
                    "eBook" -> Pair("Main_e_board_banner_click", mapOf("id" to bannerData.id, "title" to bannerData.title))
                    "webNovel" -> Pair("Main_w_board_banner_click", mapOf("id" to bannerData.id, "title" to bannerData.title))
                    "klass" -> Pair("Main_c_board_banner_click", mapOf("id" to bannerData.id, "title" to bannerData.title))
                    "audiobook" -> Pair("Main_a_board_banner_click", mapOf("id" to bannerData.id, "title" to bannerData.title))
                    else -> Pair("Main_a_board_banner_click", mapOf("id" to bannerData.id, "title" to bannerData.title))
                }
            }
        }
    }

    /**
     * The "#ff" prefix makes the colour fully opaque and expects six hex digits with no '#'. For
     * example, "1A2B3C" becomes "#ff1A2B3C". Any value that parseColor rejects falls back to
     * opaque white.
     */
    private fun getBgColor(bgColor: String?): Int {
        return try {
            Color.parseColor("#ff" + (bgColor ?: "#FFFFFF"))
        } catch (e: IllegalArgumentException) {
            Color.parseColor("#FFFFFF")
        }
    }

    companion object

}
