/*
 * Dialog callback whose confirm button logs the thumbnail membership click event and then opens
 * the player for the content's cid with the flag true. okClick(code) and cancelClick do nothing.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

class ThumbnailMembershipListener(private val fragment: DetailFragment): DialogCallback {
    override fun okClick(code: String) {}

    override fun okClick() {
        TrackingLogic.run {
            // Missing content data still logs, using an empty DetailData's properties.
            logAnalyticsLogEvent(
                "Detail_thumbnail_membership_click",
                getContentsProperties(fragment.contentData ?: APIDetailContent.DetailData())
            )
        }
        // A missing cid is passed as an empty string.
        CommonLogic.showPlayerActivity(fragment.context ?: fragment.requireContext(), fragment.contentData?.cid ?: "", true)
    }

    override fun cancelClick() {}
}
