package app.drm.download

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager.Listener
import androidx.media3.exoplayer.offline.DownloadManager
import app.exception.ModifiedDeviceTimeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import records.ClearRecordCoroutine
import records.RestoreRecordCoroutine
import app.secure.time.SuspendTaskContinuation

/**
 * 다운로드 상태 변경 시 DownloadManager가 호출하는 리스너.
 *
 * 다운로드 상태에 따라 다운로드 엔트리의 진행 작업을 시작하거나 정리한다.
 */
class DownloadStateListener(
    val owner: DownloadHolder
) : Listener {

    /**
     * Called on every state change; a non-null e means the download failed, so the failure handler
     * runs instead of the state branches.
     */
    override fun b(downloadManager: DownloadManager, download: Download, e: Exception?) {
        // Downloads not tracked in downloadEntries are ignored, including those started outside
        // this holder.
        val contentEntry = owner.downloadEntries[download.a.a] ?: return

        val holder = DownloadHolder.registry.getHolder()
        val state = contentEntry.state
        // The map is updated before the null check at 39, so getDownload there finds this same
        // download unless contentData has neither id nor url.
        holder.putDownload(state.contentData, download)

        if (e != null) {
            // 다운로드 실패 처리
            CoroutineScope(Dispatchers.Main).launch(block = SuspendTaskContinuation(state, e, null, 1))
            return
        }

        val downloadObj = DownloadHolder.registry.getHolder().getDownload(state.contentData)

        if (downloadObj == null) {
            throw ModifiedDeviceTimeException("failed processListener about download object is null", 0)
        } else if (download.b != 2) {
            // 다운로드 진행 중이 아닌 경우: 진행 작업 취소 후 정리
            state.job?.run {
                // The job is cleared after cancel so a later state 2 callback can start a fresh
                // restore job.
                cancel()
                state.job = null
            }

            CoroutineScope(Dispatchers.Main).launch(block = ClearRecordCoroutine(state, null))
        } else if (state.job == null) {
            // 다운로드 진행 중인 경우: 진행 작업 시작
            state.job = CoroutineScope(Dispatchers.Default).launch(block = RestoreRecordCoroutine(download, state, null))
        }
    }

    override fun e(downloadManager: DownloadManager, download: Download) {
        // 다운로드 제거 시 다운로드 맵 갱신
        val contentEntry = owner.downloadEntries[download.a.a] ?: return
        DownloadHolder.registry.getHolder().putDownload(contentEntry.state.contentData, download)
    }
}
