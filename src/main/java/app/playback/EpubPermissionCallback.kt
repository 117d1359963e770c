/*
 * Handles the EPUB permission API response. It stores the rental flag and full permission data in
 * EpubSession, picks the preview or required-update clip, then runs EpubOpenFlow through
 * WelaaaScope with zero delay. Failures are not handled.
 */
package app.playback

import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData

internal class EpubPermissionCallback(
    private val isPreview: Boolean,
    private val resetFlag: Boolean,
    private val checkPermission: Boolean,
    private val autoPlay: Boolean,
    private val bookCode: String,
    private val viewerTitle: String,
    private val openPreview: Boolean,
    private val onRetry: () -> Unit,
    private val onExpired: () -> Unit,
    private val contentCode: String,
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        // A null result gives null data and a false rental flag. A non-null result of another type
        // throws on this cast.
        val permissionData = result as EpubPermissionData?
        EpubSession.rentalCheckDone = permissionData?.is_rented ?: false
        EpubSession.epubPermission = permissionData
        val permission =
            if (isPreview) {
                permissionData?.preview_clip
            } else {
                permissionData?.required_update_clip
            }
        WelaaaScope.onMainSuspendDelay(0) {
            EpubOpenFlow(
                resetFlag,
                checkPermission,
                permission,
                permissionData,
                autoPlay,
                bookCode,
                viewerTitle,
                openPreview,
                isPreview,
                onRetry,
                onExpired,
                contentCode,
            ).open()
        }
    }

    /**
     * Returns false and takes no other action on failure.
     */
    override fun onFailure(code: Int, message: String): Boolean = false
}
