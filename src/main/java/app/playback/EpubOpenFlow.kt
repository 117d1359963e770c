/*
 * Decides what happens after an EPUB permission response. It compares the response with the
 * locally stored book info and the on-disk file, then either stops with a dialog or notice,
 * relaunches through EpubSession.launchDelayed, or opens the existing copy. State lives in the
 * EpubSession and PlaybackController singletons: permission is written to EpubSession, and
 * playback is reset before any checks run. Each dialog gets an action object (DeleteReviewAction,
 * ExpiredBookAction, BadgeStatusBinder) that carries the open parameters, so the flow can resume
 * after the user chooses.
 */
package app.playback

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.connection.request.epub.PermissionData
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import app.context.AppContextHolder
import app.dialog.CommonDialog
import app.action.NoOpAction
import playback.DialogHelper
import playback.PlaybackController

internal class EpubOpenFlow(
    private val resetFlag: Boolean,
    private val checkPermission: Boolean,
    private val permission: PermissionData?,
    private val epubPermission: EpubPermissionData?,
    private val autoPlay: Boolean,
    private val bookCode: String,
    private val viewerTitle: String,
    private val openPreview: Boolean,
    private val offline: Boolean,
    private val onRetry: (() -> Unit)?,
    private val onExpired: (() -> Unit)?,
    private val contentCode: String,
) {
    suspend fun open() {
        // With no current activity, nothing runs, not even the playback reset.
        val activity = ActivityManager.shared.currentActivity ?: return
        val getEpubInfoUseCase = EpubSession.getEpubInfoUseCase()
        val code = EpubSession.contents?.code ?: ""
        // The stored info is looked up by the session's content code, or by an empty code if there
        // are no contents. Its fileCode drives the branches below.
        val epubInfo = getEpubInfoUseCase.invoke(code)

        // The reset runs before every permission check, so playback is already stopped and cleared
        // even if a later check returns early.
        if (!resetFlag) {
            PlaybackController.instance.stopPlayback()
            PlaybackController.instance.metadata = null
            PlaybackController.instance.clipCode = ""
            PlaybackController.instance.groupCode = ""
        }

        // Without a permission check, the permission is only stored. No dialog is shown and
        // nothing is launched.
        if (!checkPermission) {
            EpubSession.permission = permission
            return
        }

        // Closed content gets a one-button error dialog and the flow ends.
        if (epubPermission?.is_closed == true) {
            val errDialog = CommonDialog(activity)
            val dismiss = activity.getString(R.string.alert_btn_close)
            errDialog.showGravityMessage(
                Common.Mode.LightMode,
                btnText = dismiss,
                message = activity.getString(R.string.alert_bind_error_msg),
                onDialogCallback = NoOpAction(),
            )
            errDialog.show(false)
            return
        }

        val restrictionReason = epubPermission?.restriction_reason
        when {
            // Any non-empty restriction reason ends the flow. Only "restricted_membership" shows a
            // notice; other reasons end it silently.
            !restrictionReason.isNullOrEmpty() -> {
                if (restrictionReason == "restricted_membership") {
                    DialogHelper.showLightModeNotice(activity)
                }
            }
            else -> {
                val ageRestrict = epubPermission?.age_restrict
                // A null age_restrict passes this check, and any value other than "available"
                // blocks opening.
                if (ageRestrict != "available" && ageRestrict != null) {
                    EpubSession.showAgeRestrictDialog(epubPermission)
                    return
                }
                // On a kids phone, 19- and 15-restricted content is blocked as well.
                if (Common.isKidsPhone(AppContextHolder.getContext())) {
                    val type = epubPermission?.content_age_restrict_type
                    if (type == "restricted_19" || type == "restricted_15") {
                        EpubSession.showAgeRestrictDialog(epubPermission)
                        return
                    }
                }
                // Relaunch when nothing is stored or the permission clip differs. For example,
                // stored "F1" with permission "F2" relaunches. A null epubInfo also lands here, so
                // later branches can rely on it being non-null.
                if (epubInfo?.fileCode.isNullOrEmpty() || permission?.code != epubInfo?.fileCode) {
                    EpubSession.permission = permission
                    EpubSession.launchDelayed(bookCode, viewerTitle, autoPlay, offline)
                } else {
                    val updateClip = epubPermission?.optional_update_clip
                    // The optional update dialog is offered only when online and when its clip
                    // differs from the stored file. If there is no current activity, nothing is
                    // shown and the flow stops.
                    if (updateClip != null && updateClip.code != epubInfo?.fileCode && !offline) {
                        val current = ActivityManager.shared.currentActivity
                        if (current != null) {
                            val dialog = CommonDialog(current)
                            val retry = current.getString(R.string.alert_btn_close)
                            val cancel = current.getString(R.string.notice_btn_update_publish)
                            dialog.showDetailedDialog(
                                title = retry,
                                message = current.getString(R.string.notice_details_btn_info_del),
                                btnOkTitle = cancel,
                                btnCancelTitle = current.getString(R.string.notice_details_btn_info_del_msg),
                                onDialogCallback = DeleteReviewAction(
                                    epubPermission,
                                    bookCode,
                                    viewerTitle,
                                    autoPlay,
                                    openPreview,
                                ),
                            )
                            dialog.show(false)
                        }
                    } else {
                        EpubSession.permission = permission
                        // Offline opens skip the expiry check. A missing expiry counts as 0, so it
                        // is always treated as expired when online.
                        if (!offline && (epubInfo?.downloadExpiredAt ?: 0L) <= System.currentTimeMillis()) {
                            val dialog = CommonDialog(activity)
                            val retry = activity.getString(R.string.alert_check_title)
                            val cancel = activity.getString(R.string.notice_details_btn_dwld_expire)
                            dialog.showDetailedDialog(
                                title = retry,
                                message = activity.getString(R.string.alert_check_content),
                                btnOkTitle = cancel,
                                btnCancelTitle = activity.getString(R.string.notice_btn_update_make_private),
                                onDialogCallback = ExpiredBookAction(
                                    autoPlay,
                                    bookCode,
                                    viewerTitle,
                                    openPreview,
                                    offline,
                                    onExpired,
                                ),
                            )
                            dialog.show(false)
                        } else if (!EpubFilePathManager.isExistsFile(activity, epubInfo!!.fileCode)) {
                            EpubSession.launchDelayed(bookCode, viewerTitle, autoPlay, offline)
                        } else {
                            val otherSessions = epubPermission?.session_error?.other_sessions?.size ?: 0
                            // When other sessions are reported, their dialog gets a
                            // BadgeStatusBinder with the open parameters, so the open can continue
                            // from there.
                            if (otherSessions > 0) {
                                val others = epubPermission?.session_error?.other_sessions.orEmpty()
                                EpubSession.showOtherSessionDialog(
                                    activity,
                                    others,
                                    BadgeStatusBinder(
                                        contentCode,
                                        bookCode,
                                        autoPlay,
                                        viewerTitle,
                                        checkPermission,
                                        openPreview,
                                        onRetry,
                                    ),
                                )
                            } else if (autoPlay) {
                                // With no other sessions and autoPlay set, onRetry runs before the
                                // viewer-open tracking. Without autoPlay, nothing further happens.
                                onRetry?.invoke()
                                EpubSession.trackViewerOpen(bookCode, viewerTitle, offline)
                            }
                        }
                    }
                }
            }
        }
    }
}
