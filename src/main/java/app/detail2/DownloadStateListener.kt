/*
 * Forwards download queue events to one of three receivers, chosen by type. Type 0 updates a
 * ContentDetailAdapter2's download indicator. Type 1 starts playback in a PlaybackController once
 * its clip completes. Any other value makes the PlayerListeners' activity rerun
 * executeOperationFrame. target is cast on every callback, so it must be of the class its type
 * expects, or the cast throws.
 */
package app.detail2

import android.view.View
import app.download.core.ClipStatusCallback
import app.download.core.DownloadManager2
import app.download.core.DownloadState2
import app.player.PlayerListeners
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope

class DownloadStateListener(val target: Any, private val type: Int) : ClipStatusCallback {
    override fun onQueueFinished() {
        when (type) {
            0 -> {
                (target as ContentDetailAdapter2).run {
                    ContentDetailAdapter2.refreshDownloadState(this)
                    if (downloadedItems.isEmpty()) {
                    }
                }
            }
            1 -> {

            }
            else -> {
                (target as PlayerListeners).run {
                    activity.executeOperationFrame()
                }
            }
        }
    }

    /**
     * For type 0, an empty downloadedItems refreshes the whole state. Otherwise the downloading
     * animation is shown again only if DownloadManager2 still contains the first pending cid. Type
     * 1 ignores failures.
     */
    fun onFailed(cid: String) {
        when (type) {
            0 -> {
                (target as ContentDetailAdapter2).run {
                    if (downloadedItems.isEmpty()) {
                        ContentDetailAdapter2.refreshDownloadState(this)
                    } else if (DownloadManager2.instance.containsCid(downloadedItems.getOrNull(0) ?: "")) {
                        ContentDetailAdapter2.showDownloadingAnimation(this)
                    }
                }
            }
            1 -> {

            }
            else -> {
                (target as PlayerListeners).run {
                    activity.executeOperationFrame()
                }
            }
        }
    }

    override fun onStateChanged(state: DownloadState2, cid: String) {
        when (type) {
            0 -> {
                (target as ContentDetailAdapter2).run {
                    // Branches on the enum's declaration position, so reordering DownloadState2
                    // changes which case runs here.
                    when (state.ordinal) {
                        0 -> {
                            when (downloadedItems.isEmpty()) {
                                true -> ContentDetailAdapter2.refreshDownloadState(this)
                                else -> {
                                    // 다운로드중 애니메이션을 시작한다.
                                    if (DownloadManager2.instance.containsCid(downloadedItems.getOrNull(0) ?: "")) {
                                        ContentDetailAdapter2.showDownloadingAnimation(this)
                                    }
                                }
                            }
                        }
                        1 -> {
                            // Removes the reported cid from downloadedItems before refreshing, so
                            // the refresh sees the list without it.
                            downloadedItems.remove(cid)
                            ContentDetailAdapter2.refreshDownloadState(this)
                        }
                        2 -> {
                            when (downloadedItems.isEmpty()) {
                                true -> ContentDetailAdapter2.refreshDownloadState(this)
                                else -> {
                                    // While items are still pending, this shows the avatar and
                                    // hides the loading animation instead of doing a full refresh.
                                    binding?.avatarImage?.visibility = View.VISIBLE
                                    binding?.loadingAnimation?.visibility = View.GONE
                                }
                            }
                        }
                        else -> { }
                    }
                }
            }
            1 -> {
                // Only a completed download of the controller's own clipCode starts playback. The
                // start is scheduled through WelaaaScope.onMainSuspendDelay with a zero delay
                // rather than called directly.
                if (state == DownloadState2.COMPLETE) {
                    (target as PlaybackController).run {
                        if (cid == clipCode) {
                            WelaaaScope.onMainSuspendDelay(0L) { startPlayback() }
                        }
                    }
                }
            }
            else -> {
                (target as PlayerListeners).run {
                    if (state == DownloadState2.CANCEL) activity.executeOperationFrame()
                    if (state == DownloadState2.START) activity.executeOperationFrame()
                    // A completed download reruns the frame only while the activity has a current
                    // content. CANCEL and START rerun it unconditionally.
                    if (state == DownloadState2.COMPLETE) {
                        if (activity.currentContent != null) activity.executeOperationFrame()
                    }
                }
            }
        }
    }

    private fun onReset() {
    }

    private fun onCodeFailed(code: String) {
    }
}
