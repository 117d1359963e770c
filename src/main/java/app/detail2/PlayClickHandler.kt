/*
 * Runs one of three detail-screen actions, selected by the integer fixed at construction, as a
 * (View) -> Unit function so it can serve as a click lambda. Action 0 calls toggleZzim, action 1
 * reads an e-book or plays other content after membership and permission checks, and any other
 * action opens the preview download dialog. State comes from ContentDetailAdapter2 and the detail
 * fragment's view model LiveData values, and the analytics events are logged even when the
 * fragment is absent.
 */
package app.detail2

import android.app.Activity
import android.view.View
import app.dialog.CommonDialog
import app.detail.ThumbnailClickListener
import app.detail.ThumbnailMembershipListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class PlayClickHandler(val detail: ContentDetailAdapter2, val action: Int): (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> detail.detailFragment?.toggleZzim()
            1 -> if (detail.detailData?.bookType == Common.BookType.EBOOK) {
                // The flag passed to startDownloadDialog is false for reading here and true for
                // the preview action below.
                detail.detailFragment?.startDownloadDialog(false)

                // Any null in the permissionData chain counts as not preview, which picks the
                // readnow event.
                val type = if (detail.permissionData?.required_update_clip?.is_preview == true) {
                    "Detail_e_preview_click"
                } else {
                    "Detail_e_readnow_click"
                }

                val isComingSoon = detail.detailData?.is_coming_soon ?: false
                val properties = detail.getTrackingProperties()
                // The non-preview case checks suspension before membership, so a suspended user is
                // reported as such regardless of isMembership; for example, not suspended, a
                // member, and preview_clip.is_preview true gives "멤버십&미리보기있음". The preview test
                // reads required_update_clip, while this branch reads preview_clip.
                properties["case"] = if (detail.permissionData?.required_update_clip?.is_preview == true) {
                    Common.getMembershipEventCase(isComingSoon)
                } else {
                    when {
                        Common.isMembershipSuspended -> "무료체험해지"
                        !Common.isMembership -> "비멤버십"
                        detail.permissionData?.preview_clip?.is_preview == true -> "멤버십&미리보기있음"
                        else -> "멤버십&미리보기없음"
                    }
                }

                TrackingLogic.logAnalyticsLogEvent(type, properties)
            } else {
                // For non-ebooks nothing happens without a fragment, but the playnow event below is
                // still logged.
                detail.detailFragment?.let { detailFragment ->
                    if (Common.isEbookMembership && detailFragment.detailViewModel.epubPermissionLiveData.value?.can_play == false) {
                        // This branch needs isEbookMembership and a can_play of exactly false; a
                        // null permission value or a null can_play skips to the play_all_status
                        // check.
                        val title = detailFragment.getString(R.string.membership_list_guide_title_ongoing_membership)
                        val message = detailFragment.getString(R.string.membership_list_guide_message_ongoing_membership)
                        // If the fragment's context is not an Activity, this cast throws rather than
                        // yielding null.
                        CommonDialog(detailFragment.context as Activity?).apply {
                            showDetailedDialog(
                                Common.Mode.LightMode,
                                btnCancelTitle = detailFragment.getString(R.string.public_cancel),
                                title = title, message = message,
                                btnOkTitle = detailFragment.getString(R.string.public_confirm),
                                onDialogCallback = ThumbnailMembershipListener(detailFragment)
                            )
                            show(true)
                        }
                    } else if (detailFragment.detailViewModel.liveData.value?.play_all_status == Common.ButtonType.ALL || detailFragment.detailViewModel.liveData.value?.play_all_status == Common.ButtonType.ONLY_FREE) {
                        // Content whose play_all_status is ALL or ONLY_FREE opens the player
                        // directly; a null context falls back to requireContext, which throws when
                        // the fragment is detached, and a missing cid becomes an empty string.
                        CommonLogic.showPlayerActivity(detailFragment.context ?: detailFragment.requireContext(), detailFragment.contentData?.cid ?: "", true)
                    } else if (!Common.isMembership) {
                        // Suspension is checked before content type; audiobook and webNovel share
                        // one title, and eBook or any other type gets an empty title.
                        val title = when {
                            Common.isMembershipSuspended -> detailFragment.getString(R.string.membership_list_guide_message_suspended)
                            detailFragment.contentType == Common.ContentType.audiobook -> detailFragment.getString(R.string.membership_list_guide_message_first_available)
                            detailFragment.contentType == Common.ContentType.webNovel -> detailFragment.getString(R.string.membership_list_guide_message_first_available)
                            detailFragment.contentType == Common.ContentType.klass -> detailFragment.getString(R.string.membership_list_guide_message_subscribe)
                            else -> ""
                        }
                        val message = when {
                            Common.isMembershipSuspended -> detailFragment.getString(R.string.membership_list_replay_membership)
                            else -> detailFragment.getString(R.string.membership_list_go_to_membership_sale)
                        }
                        // The OK button reuses the ongoing-membership string as its label and
                        // hands the result to ThumbnailClickListener.
                        CommonDialog(detailFragment.context as Activity?).apply {
                            showDetailedDialog(
                                Common.Mode.LightMode, btnCancelTitle = detailFragment.getString(R.string.public_cancel),
                                title = title, message = message,
                                btnOkTitle = detailFragment.getString(R.string.membership_list_guide_message_ongoing_membership),
                                onDialogCallback = ThumbnailClickListener(detailFragment)
                            )
                            show(true)
                        }
                    }
                }

                // Logged for every non-e-book click, including a member for whom none of the
                // branches above showed anything.
                TrackingLogic.logAnalyticsLogEvent("Detail_playnow_click", detail.getTrackingProperties())
            }
            else -> detail.detailFragment?.startDownloadDialog(true).also {
                // also runs on the null result, so the preview event is logged even without a
                // fragment; the case entry is added to the property map before the map is passed
                // on.
                TrackingLogic.logAnalyticsLogEvent("Detail_e_preview_click", detail.getTrackingProperties().also { it["case"] = Common.getMembershipEventCase(detail.detailData?.is_coming_soon ?: false) })
            }
        }
    }
}
