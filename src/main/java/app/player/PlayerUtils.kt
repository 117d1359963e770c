/*
 * Player-side permission checks and download entry points, also exposed through the PlayerUtils
 * holder object. checkPlayPermission closes the player when playback is locked, and otherwise
 * warns when the clip may not be played. launchDownloadCheck runs its work on the main scope and
 * either shows an already-downloaded dialog or hands off to the Wi-Fi check. startDownload builds
 * the list of codes and sends it to DownloadManager2 as DRM or plain downloads.
 */
package app.player

import app.dialog.CommonDialog
import app.download.core.DownloadManager2
import app.epub.viewer.ViewerActionLambda
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.WearableManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.EventNameType
import kr.co.quasanex.youngkangapp.common.utils.MultiActionFunction
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

fun PlayerActivity.isTabletLayout(activity: PlayerActivity) = Common.isTablet(activity) || Common.isSquareDevice()

fun PlayerActivity.checkPlayPermission() {
    // A locked controller ends the player: the snackbar shows, the activity finishes, the wearable
    // is told the chapter is not free, and nothing after this runs.
    if (PlaybackController.instance.isLocked()) {
        WelaaaSnackBar.make(R.string.alreay_finished_msg).show(Common.Mode.LightMode)
        finish()
        WearableManager().onSendIsFreeChapter(false)
        return
    }
    // A missing playInfo or permission counts as not playable, so the not-purchased message also
    // appears when no permission data arrived; the activity stays open in that case.
    val canPlay = PlaybackController.instance.playInfo?.permission?.can_play ?: false

    if (!canPlay) {
        // Audiobooks get the audio wording, and every other content type gets the epub wording.
        val msgID = if (PlaybackController.instance.getContentType() == Common.ContentType.audiobook) R.string.msg_not_purchaese_audio else R.string.msg_not_purchaese_epub
        WelaaaSnackBar.make(msgID).show(Common.Mode.LightMode)
    }
}

fun startDownload(activity: PlayerActivity, isAll: Boolean) {
    val list = arrayListOf<String>()
    // With isAll, every pending request code is queued; otherwise the list holds only the current
    // clip code.
    if (isAll) {
        list.addAll(PlaybackController.instance.pendingRequests)
    } else {
        list.add(PlaybackController.instance.clipCode)
    }
    // The content's is_custom_drm flag picks the DRM path for the whole list.
    if (PlaybackController.instance.getContentsInfo().is_custom_drm) {
        DownloadManager2.startDrm(list)
    } else {
        DownloadManager2.startDownload(list)
    }
}

fun launchDownloadCheck(activity: PlayerActivity, isAll: Boolean) {
    try {
        WelaaaScope.onMainSuspendDelay(0L) {
            val clipCode = PlaybackController.instance.clipCode

            // 해당 챕터가 이미 다운로드된 경우
            if (OffLineManager.isCanDownloaded(clipCode)) {
                // The dialog is dark while the app is offline and light otherwise.
                val mode = if (AppUtil.isOfflineMode()) Common.Mode.DarkMode else Common.Mode.LightMode
                val dialog = CommonDialog(ActivityManager.shared.currentActivity)
                dialog.showDetailedDialog(
                    mode,
                    activity.getString(R.string.notice_title),
                    activity.getString(R.string.already_download_message),
                    activity.getString(R.string.yes),
                    activity.getString(R.string.no),
                    onDialogCallback = BadgeCategoryHost(activity)
                )
                dialog.showDialog(false)
                // This leaves only the delayed block, so an already-downloaded clip gets no
                // tracking and no Wi-Fi check.
                return@onMainSuspendDelay
            }

            val downloadManager = DownloadManager2
            val playbackController = PlaybackController.instance

            val containsCode = downloadManager.containsCode(playbackController.clipCode)
            val containsCid = downloadManager.containsCid(playbackController.clipCode)
            // The clip code is looked up both as a code and as a cid. A hit on either logs
            // PLAYER_DOWNLOAD_CLICK before the Wi-Fi check, with an empty chapter_title when the
            // clip has no title.
            if (containsCode || containsCid) {
                val playerDownloadClickAmplitude = TrackingLogic.getContentsProperties(playbackController.getContentsInfo())
                val clipTitle = playbackController.playClipData?.meta?.title ?: ""
                playerDownloadClickAmplitude.put("chapter_title", clipTitle)
                TrackingLogic.logAnalyticsLogEvent(EventNameType.PLAYER_DOWNLOAD_CLICK, playerDownloadClickAmplitude, false)
                // 다운로드 가능한 네트워크 상태인지 체크
                CommonLogic.onDownloadWifiCheck(MultiActionFunction(isAll, 1, activity))
            } else {
                // 다운로드 가능한 네트워크 상태인지 체크
                CommonLogic.onDownloadWifiCheck(ViewerActionLambda(2, activity, Pref.onlyWifiDownload, isAll))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The helpers above under the holder name that callers outside this file use.
 */
object PlayerUtils {
    /**
     * JvmStatic lets Java callers call these on PlayerUtils directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun checkPlayPermission(activity: PlayerActivity) = activity.checkPlayPermission()

    @JvmStatic
    fun startDownload(activity: PlayerActivity, isAll: Boolean) = app.player.startDownload(activity, isAll)

    @JvmStatic
    fun launchDownloadCheck(activity: PlayerActivity, isAll: Boolean) = app.player.launchDownloadCheck(activity, isAll)
}
