/*
 * Handles the two buttons of the thumbnail dialog on the detail screen and logs an analytics event
 * for each. Confirm leads to membership: a suspended membership opens LorsaVioFragment, and
 * otherwise a join check runs with a label built from the content type, reporting to
 * goMembershipResult. Cancel opens the player for the content's cid.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import app.dialog.DialogCallback
import app.membership.LorsaVioFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

class ThumbnailClickListener(private val fragment: DetailFragment): DialogCallback {

    override fun okClick(code: String) {
    }

    override fun okClick() {
        TrackingLogic.run {
            logAnalyticsLogEvent(
                "Detail_thumbnail_membership_click",
                getContentsProperties(fragment.contentData ?: APIDetailContent.DetailData())
            )
        }

        if (Common.isMembershipSuspended) {
            fragment.pushFragment(LorsaVioFragment())
        } else {
            // Audiobooks give the label audio_content_alert_ok, and every other type gives
            // class_content_alert_ok.
            val watchMecallClass = when (fragment.contentType) {
                Common.ContentType.audiobook -> "audio"
                else -> "class"
            }

            CommonLogic.membershipJoinCheckPromotionDevice("${watchMecallClass}_content_alert_ok", fragment.goMembershipResult)
        }
    }

    override fun cancelClick() {
        TrackingLogic.run {
            logAnalyticsLogEvent(
                "Detail_thumbnail_preview_click",
                getContentsProperties(fragment.contentData ?: APIDetailContent.DetailData())
            )
        }
        // Falls back to requireContext, which throws if the fragment is not attached.
        CommonLogic.showPlayerActivity(fragment.context ?: fragment.requireContext(), fragment.contentData?.cid ?: "", true)
    }

}
