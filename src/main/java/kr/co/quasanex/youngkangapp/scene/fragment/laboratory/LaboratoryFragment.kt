/*
 * Shows two cards that each open a curation screen and log an analytics event. Tapping a card
 * pushes a CurationFragment built with that card's fixed numeric id, then records a
 * "Lab_button_click" event whose "lab" value says which card was tapped. On tablets both cards are
 * widened to 308dp after the click listeners are set. The binding exists only between onCreateView
 * and onDestroyView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.laboratory

import app.databinding.NoticeListBinding as FragmentLaboratoryBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.fragment.main.curation.CurationFragment

class LaboratoryFragment : WelaaaBaseFragment() {

    companion object {
    }

    private var _binding: FragmentLaboratoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLaboratoryBinding.inflate(inflater, container, false)
        // The same inflated root goes to the base class's setContentView and is returned here, so
        // both refer to one view tree.
        setContentView(inflater, binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view tree be freed while the fragment instance may live
        // on, for example on a back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties data-binding observation to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        setupClickListener()

        if (Common.isTablet(requireContext())) {
            setupTabletLayout()
        }
    }

    override fun setContent() {
    }

    private fun setupClickListener() {
        with(binding) {
            cardViewStt.setOnClickListener {
                // Each card pushes its own fixed id with the CURATION entry type, and the event
                // names the card by its "lab" value.
                pushFragment(CurationFragment(105967, null, Common.CurationEntryPointType.CURATION))

                TrackingLogic.logAnalyticsLogEvent(
                    "Lab_button_click",
                    mapOf("lab" to "ai_subtitles"),
                )
            }

            cardViewHighlight.setOnClickListener {
                pushFragment(CurationFragment(103749, null, Common.CurationEntryPointType.CURATION))

                TrackingLogic.logAnalyticsLogEvent(
                    "Lab_button_click",
                    mapOf("lab" to "popular_highlight"),
                )
            }
        }
    }

    private fun setupTabletLayout() {
        with(binding) {
            // The cast needs the cards' parent to be a LinearLayout, or it throws
            // ClassCastException. Reassigning layoutParams makes the new width take effect.
            val layoutParamsSmall = cardViewStt.layoutParams as LinearLayout.LayoutParams
            layoutParamsSmall.width = DPIUtil.shared.dp2px(308f).toInt()
            cardViewStt.layoutParams = layoutParamsSmall

            val layoutParamsSmallTs = cardViewHighlight.layoutParams as LinearLayout.LayoutParams
            layoutParamsSmallTs.width = DPIUtil.shared.dp2px(308f).toInt()
            cardViewHighlight.layoutParams = layoutParamsSmallTs
        }
    }
}
