/*
 * Keeps a ClipListAdapter in step with download progress: each state change finds the clip by its
 * code, copies the new state onto it and refreshes the whole list when the download is in progress
 * or the state has ordinal 2. A failure for a clip found in the list also zeroes its percent,
 * raises the adapter's pendingIndex, adds the code to searchTerms and clears
 * EpubSession.dialogShown. The error and queue-finished hooks do nothing.
 */
package app.detail2

import app.download.core.ClipStatusCallback
import app.download.core.DownloadState2
import app.playback.EpubSession

class ClipDownloadListener(
    private val adapter: ClipListAdapter
) : ClipStatusCallback {

    override fun onStateChanged(status: DownloadState2, cid: String) {
        // The index is -1 when the list is null or no clip has this code, so getOrNull skips the
        // update below.
        val totalPosition = adapter.clips?.indexOfFirst { clip -> clip.clip_code == cid } ?: -1

        adapter.clips?.getOrNull(totalPosition)?.downloadStatus = status.downloadState

        when (status) {
            DownloadState2.DOWNLOADING -> {
                adapter.notifyItemRangeChanged(0, adapter.clips?.size ?: 0)

            }

            DownloadState2.FAILED -> {
                adapter.clips?.getOrNull(totalPosition)?.downloadStatus = status.downloadState
                if (totalPosition > -1) {
                    adapter.clips?.getOrNull(totalPosition)?.download_percent = 0
                    adapter.pendingIndex++
                    adapter.searchTerms?.add(cid)

                    EpubSession.dialogShown = false
                    adapter.notifyItemRangeChanged(0, adapter.clips?.size ?: 0)
                }
            }

            else -> {
                // Only the third state refreshes the list; any later states are ignored.
                if (status.ordinal == 2) {
                    adapter.notifyItemRangeChanged(0, adapter.clips?.size ?: 0)
                }

            }
        }
    }

    fun onDownloadError(message: String) {
    }

    override fun onQueueFinished() {
    }
}
