/*
 * Shows one banner as a card inside a fragment: onCreateView inflates the binding, onViewCreated
 * sizes the card's margins, loads the banner image and wires the click, and onDestroy drops the
 * binding. The banner comes through the constructor and may be null, in which case the image gets
 * a null URL and clicks do nothing.
 */
package app.category.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.R
import app.databinding.CardImageBinding5
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class BannerFragment(private val banner: APIMainBanner.BannerData? = null) : Fragment(){
    var binding: CardImageBinding5? = null
    var description: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardImageBinding5.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            // Gives data binding the view's lifecycle, so bound values follow the view rather than
            // the fragment.
            lifecycleOwner = viewLifecycleOwner
            val card = binding!!.card
            val lp = card.layoutParams as ConstraintLayout.LayoutParams
            val margin = DPIUtil.shared.dp2px(20f).toInt()
            val rightMargin = when (Common.isTablet(requireContext())) {
                true -> {
                    // On tablets the right margin takes everything past the left margin plus
                    // dp2px(320f), which leaves that width for the card: with widthPixels 1600 and
                    // dp2px doubling, 1600 - 40 - 640 = 920.
                    val w = DPIUtil.shared.widthPixels - margin - DPIUtil.shared.dp2px(320f)
                    w.toInt()
                }
                false -> margin
            }

            lp.leftMargin = margin
            lp.rightMargin = rightMargin

            card.layoutParams = lp

            this.imageViewBanner.apply {
                loadUrl(banner?.bestUrl, 20)
            }

            binding!!.card.setOnClickListener {
                if (banner != null) {
                    val actionType = banner.action_type
                    // Only a non-empty action_type triggers handleAction; a missing action_param
                    // is sent as an empty string, and a host activity that is not a
                    // FragmentStackActivity ignores the click.
                    if (!actionType.isNullOrEmpty()) {
                        (requireActivity() as? FragmentStackActivity)?.handleAction(actionType, banner.action_param ?: "")
                    }
                }
            }
            AccessibilityHelper.initAccessibilityTypeButton(card,description)
        }
    }
}
