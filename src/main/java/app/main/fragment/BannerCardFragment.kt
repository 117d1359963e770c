/*
 * Shows one main-screen banner as a card and names the analytics event for a tap on it.
 * onCreateView inflates the binding and onViewCreated fills it with the banner's badge image,
 * title and background color. It also sizes the card's margins by device type and list position
 * and attaches the click handler and spoken label. createLogEvent picks an event name and
 * parameter map from the banner's action type, the fragment's mainType and the tab stored in
 * Pref.currentMainType. The binding is non-null only between onCreateView and onDestroy, and
 * onViewCreated asserts it.
 */
package app.main.fragment

import app.badge.ViewClickHandler
import app.databinding.AbstractCardBinding
import app.main.section.CurationViewType
import app.profile3.ActionLambda
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class BannerCardFragment(
    val banner: APIMainBanner.BannerData,
    val mainType: CurationViewType,
    private val position: Int,
    val listener: ActionLambda,
)  : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Assigned in onCreateView and cleared only in onDestroy, so it still points at the last
     * inflated layout while the fragment is alive without a view.
     */
    var binding: AbstractCardBinding? = null

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-bound values in the layout follow the view's lifecycle instead of the
        // fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner

        binding!!.run {
            binding!!.badge.loadUrl(banner.bestUrl, 0)
            // The title view is looked up by id from the root rather than read from a binding
            // field.
            root.findViewById<android.widget.TextView>(kr.co.quasanex.youngkangapp.R.id.text_title).text = banner.title
            try {
                // The stored color gets an opaque alpha prefix, so "123456" becomes "#ff123456". A
                // null color gives "#ff#FFFFFF", which parseColor rejects with
                // IllegalArgumentException, and the catch falls back to white. The same happens
                // for any value that is not six hex digits without a leading '#'.
                cardViewBanner.setCardBackgroundColor(Color.parseColor("#ff"+(banner.bg_color?:"#FFFFFF")))
            } catch (e: IllegalArgumentException) {
                cardViewBanner.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            val params = cardViewBanner.layoutParams as ConstraintLayout.LayoutParams
            val dpiUtil = DPIUtil.shared
            params.height = dpiUtil.dp2px(80F).toInt()
            // On tablets, cards after the second are kept to the left half of the screen. The
            // right margin is half the screen width plus 4dp, so with a 1600 px width and 4dp
            // equal to 8 px it is 808 px. Phones and the first two cards get 20dp on both sides.
            if(Common.isTablet(requireContext()) && position > 1) {
                params.leftMargin = dpiUtil.dp2px(20F).toInt()
                params.rightMargin = (dpiUtil.widthPixels/2f).toInt() + dpiUtil.dp2px(4F).toInt()
            }else {
                params.leftMargin = dpiUtil.dp2px(20F).toInt()
                params.rightMargin = dpiUtil.dp2px(20F).toInt()
            }
            params.topMargin = dpiUtil.dp2px(16F).toInt()
            cardViewBanner.setLayoutParams(params)
            root.setOnClickListener(ViewClickHandler(this@BannerCardFragment, 16))
            AccessibilityHelper.initAccessibilityTypeButton(root, banner.title?:"")
        }
    }

    /**
     * The branches are tried in order. A membership action wins over any banner type, then top
     * banners are checked, and every other banner is logged as a board banner. Inside each branch
     * the current tab picks the event name, and an unknown tab falls back to the audiobook name.
     */
    fun createLogEvent(): Pair<String, Map<String, String?>> {
        val tmpBanner = banner

        return when {
            tmpBanner.action_type == "membership" -> {
                // The audiobook tab and every unmatched tab, recommend and kids included, send the
                // action type and title. Klass and webNovel send no parameters.
                when(Pref.currentMainType) {
                    "audiobook" -> {
                        Pair("Main_a_band_banner_membership_click",
                            mapOf(
                            "action_type" to tmpBanner.action_type,
                            "event_title" to tmpBanner.title
                        ))
                    }
                    "klass" -> {
                        Pair("Main_c_band_banner_membership_click", emptyMap())
                    }
                    "webNovel" -> {
                        Pair("Main_w_band_banner_membership_click", emptyMap())
                    }
                    else -> Pair("Main_a_band_banner_membership_click",
                        mapOf(
                            "action_type" to tmpBanner.action_type,
                            "event_title" to tmpBanner.title
                        ))
                }
            }
            mainType == CurationViewType.TYPE_TOP_BANNER -> when (Pref.currentMainType) {
                Common.MainTabType.RECOMMEND.camelCase -> {
                    // Recommend and kids top banners send id and title. The audiobook, eBook,
                    // klass and webNovel tabs send only the title under event_title, and an
                    // unknown tab sends the audiobook event with no parameters.
                    Pair("Main_r_band_banner_event_click",
                        mapOf(
                            "id" to tmpBanner.id,
                            "title" to tmpBanner.title
                        ))
                }
                Common.MainTabType.KIDS.camelCase -> {
                    Pair("Main_k_band_banner_event_click",
                        mapOf(
                            "id" to tmpBanner.id,
                            "title" to tmpBanner.title
                        ))
                }
                "audiobook" -> {
                    Pair("Main_a_band_banner_event_click",
                        mapOf(
                            "event_title" to tmpBanner.title
                        ))
                }
                "eBook" -> {
                    Pair("Main_e_band_banner_event_click",
                        mapOf(
                            "event_title" to tmpBanner.title
                        ))
                }
                "klass" -> {
                    Pair("Main_c_band_banner_event_click",
                        mapOf(
                            "event_title" to tmpBanner.title
                        ))
                }
                "webNovel" -> {
                    Pair("Main_w_band_banner_event_click",
                        mapOf(
                            "event_title" to tmpBanner.title
                        ))
                }
                else -> Pair("Main_a_band_banner_event_click", emptyMap())
            }
            else -> when ( Pref.currentMainType) {
                // Board banners send id and title on every tab, including the fallback.
                Common.MainTabType.RECOMMEND.camelCase -> {
                    Pair("Main_r_board_banner_click",
                        mapOf(
                            "id" to tmpBanner.id,
                            "title" to tmpBanner.title
                        ))
                }
                Common.MainTabType.KIDS.camelCase -> {
                    Pair("Main_k_board_banner_click",
                        mapOf(
                            "id" to tmpBanner.id,
                            "title" to tmpBanner.title
                        ))
                }
                "audiobook" -> {
                    Pair("Main_a_board_banner_click",
                        mapOf(
                            "id" to tmpBanner.id,
                            "title" to tmpBanner.title
                        ))
                }
                "eBook" -> {
                    Pair("Main_e_board_banner_click",
                        mapOf(
                            "id" to tmpBanner.id,
                            "title" to tmpBanner.title
                        ))
                }
                "klass" -> {
                    Pair("Main_c_board_banner_click",
                        mapOf(
                            "id" to tmpBanner.id,
                            "title" to tmpBanner.title
                        ))
                }
                "webNovel" -> {
                    Pair("Main_w_board_banner_click",
                        mapOf(
                            "id" to tmpBanner.id,
                            "title" to tmpBanner.title
                        ))
                }
                else -> {
                    Pair("Main_a_board_banner_click",
                        mapOf(
                            "id" to tmpBanner.id,
                            "title" to tmpBanner.title
                        ))
                }
            }
        }
    }
}
