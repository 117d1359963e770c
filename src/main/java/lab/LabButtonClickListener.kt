/*
 * Handles taps on the two lab cards of LabFragment. Kind 0 opens curation 105967 and logs the
 * ai_subtitles lab event, while any other kind opens curation 103749 and logs popular_highlight;
 * either screen is pushed through the owning fragment's navigation.
 */
package lab

import android.view.View
import app.curation.CurationFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class LabButtonClickListener(private val fragment: LabFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment: CurationFragment = CurationFragment(
                    105967,
                    null,
                    Common.CurationEntryPointType.CURATION
                )
                // The local fragment shadows the constructor field, so this.fragment is needed to
                // reach the owning LabFragment.
                this.fragment.pushFragment(fragment)
                TrackingLogic.logAnalyticsLogEvent(
                    "Lab_button_click",
                    ("lab") to ("ai_subtitles")
                )
            }

            else -> {
                val fragment: CurationFragment = CurationFragment(
                    103749,
                    null,
                    Common.CurationEntryPointType.CURATION
                )
                this.fragment.pushFragment(fragment)
                TrackingLogic.logAnalyticsLogEvent(
                    "Lab_button_click",
                    ("lab") to ("popular_highlight")
                )
            }
        }
    }
}
