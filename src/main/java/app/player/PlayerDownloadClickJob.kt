/*
 * Handles a tap on the download button as a chain of early exits: a clip already stored locally
 * shows a snackbar, no network does nothing, a clip already known to DownloadManager2 opens a
 * dialog, and only otherwise is a download-click event logged and the download sheet shown. Every
 * check uses the clip code from the PlaybackController singleton. run is a suspend function, so it
 * must be called from a coroutine or another suspend function.
 */
package app.player

import Y3.m_2
import app.dialog.ActionCallbackHolder
import app.dialog.CommonDialog
import app.download.core.DownloadManager2
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.utils.EventNameType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

/** coroutine helper for the download click handling */
class PlayerDownloadClickJob(private val activity: PlayerActivity,
                             private val networkHolder: NetworkCheckHolder) {
    suspend fun run() {
        val playback = PlaybackController.instance
        // Checked first, so a locally stored clip never reaches the network check.
        if (OffLineManager.checkLocalClip(playback.clipCode)) {
            WelaaaSnackBar.make(2131886579).show(Common.Mode.LightMode)
            return
        }
        // Without a network the tap is ignored with no message.
        if (AppUtil.getNetworkType(networkHolder.context) == NetworkCheckReceiver.Type.disable) {
            return
        }
        val pendingDownload = DownloadManager2.instance.containsCode(playback.clipCode)
        // A code DownloadManager2 already contains gets a dialog whose callback is m_2(activity,
        // 19), and returns before any analytics is logged.
        if (pendingDownload) {
            val downloadDialog = CommonDialog(activity).also {
                it.showDetailedDialog(
                    Common.Mode.LightMode,
                    "",
                    activity.getString(2131886363),
                    activity.getString(2131886295),
                    activity.getString(2131886941),
                    onDialogCallback = m_2(activity, 19)
                )
            }
            downloadDialog.showDialog(true)
            return
        }
        val properties = TrackingLogic.getContentsProperties(playback.contentsInfo)
        val title = playback.clipData?.meta?.title ?: ""
        // chapter_title falls back to an empty string when clipData, meta or title is missing, so
        // the key is always sent.
        properties.put("chapter_title", title)
        TrackingLogic.logAnalyticsLogEvent(EventNameType.PLAYER_DOWNLOAD_CLICK, properties, false)

        ActionCallbackHolder(
            activity.getString(2131887323),
            activity.getString(2131887321),
            Common.Mode.DarkMode
        ).also {
            // The listener needs the holder itself, so it is attached after construction and
            // before show.
            it.listener = FamilyDisconnectDialogListener(activity, it)
        }.show(activity.supportFragmentManager, "download")
    }
}
