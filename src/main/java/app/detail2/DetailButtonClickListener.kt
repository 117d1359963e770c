/*
 * Handles one detail-screen button, chosen by the integer action fixed at construction, using the
 * binding, fragments, detail data and preview flag of the ContentDetailAdapter2 it holds. Each
 * branch opens a dialog, viewer, player, membership screen or bottom sheet, and most then log an
 * analytics event whose name gains an "_e_" part when detailData's book type is EBOOK.
 */
package app.detail2

import android.view.View
import androidx.core.view.isVisible
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.MembershipStatusFragment as MyMembershipFragment
import app.membership2.MembershipHistoryFragment
import app.detail.DetailCallback
import app.detail3.CancelSheetFragment
import app.detail3.ConfirmSheetFragment
import app.detail3.HelpSheetFragment
import app.detail3.PurchaseBarFragment
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class DetailButtonClickListener(val detail: ContentDetailAdapter2, val action: Int):
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Action 0 acts only when the binding and badge image exist and the badge is visible,
            // and it goes through detailFragmentAlt rather than detailFragment.
            0 -> detail.binding?.badgeImage?.let { if (it.isVisible) detail.detailFragmentAlt?.openSaveToListDialog() }
            // A null detailData is not EBOOK, so it falls to the play branch; in preview mode an
            // e-book shows a snackbar instead, and a missing code reaches the viewer as an empty
            // string.
            1 -> if (detail.detailData?.bookType == Common.BookType.EBOOK) {
                detail.detailFragment?.let { detailFragment ->
                    if (detail.previewMode) WelaaaSnackBar.make(R.string.snack_preview_prompt).show()
                    else EpubSession.openViewer(detailFragment.detailViewModel.liveData.value?.code ?: "", "detail", false)
                }
            } else {
                detail.detailFragment?.let { detailFragment ->
                    detailFragment.chapterAdapter.handlePlayClick(detailFragment.context, "메인")
                }
            }
            // Without membership this action does nothing, not even logging; a suspended
            // membership pushes the status fragment imported as MyMembershipFragment, otherwise
            // the history fragment.
            2 -> if (Common.isMembership) {
                detail.detailFragment?.let { detailFragment ->
                    if (Common.isMembershipSuspended) detailFragment.pushFragment(MyMembershipFragment())
                    else detailFragment.pushFragment(MembershipHistoryFragment())
                }
                TrackingLogic.logAnalyticsLogEvent(if (detail.detailData?.bookType == Common.BookType.EBOOK) "Detail_e_family_click" else "Detail_family_click", detail.getTrackingProperties())
            }
            3 -> {
                // Only audiobook content uses the audio event key; every other content type uses
                // the class key.
                detail.detailFragment?.let { detailFragment ->
                    CommonLogic.membershipJoinCheckPromotionDevice(
                        if (detailFragment.contentType == Common.ContentType.audiobook) "audio_content_alert_ok" else "class_content_alert_ok",
                        DetailCallback(detailFragment, 9)
                    )
                }

                // Logged even when detailFragment is null.
                TrackingLogic.logAnalyticsLogEvent(if (detail.detailData?.bookType == Common.BookType.EBOOK) "Detail_e_membership_click" else "Detail_membership_click", detail.getTrackingProperties())
            }
            4 -> {
                detail.detailFragment?.let {
                    when (it.contentType) {
                        // This when is used as an expression that feeds show, so it must cover
                        // every ContentType value; audiobook and webNovel share the confirm sheet.
                        Common.ContentType.audiobook, Common.ContentType.webNovel -> ConfirmSheetFragment()
                        Common.ContentType.eBook -> CancelSheetFragment()
                        Common.ContentType.klass -> HelpSheetFragment()
                    }.show(it.requireActivity().supportFragmentManager, "bottomSheet")
                }

                TrackingLogic.logAnalyticsLogEvent(if (detail.detailData?.bookType == Common.BookType.EBOOK) "Detail_e_information_click" else "Detail_information_click", detail.getTrackingProperties())
            }
            else -> detail.detailFragment?.let {
                // Any action outside 0 to 4 opens the purchase sheet under the tag
                // bottomSheetExpired.
                PurchaseBarFragment(it.contentType).show(it.requireActivity().supportFragmentManager, "bottomSheetExpired")
            }
        }
    }
}
