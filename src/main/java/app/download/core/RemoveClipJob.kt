/*
 * Marks a clip complete and removes it from drmQueue; once the queue is empty, the DRM listener is
 * removed and finishIfIdle is called.
 */
package app.download.core

import com.welaaa.ck.custom.WelaaaDrmManager

fun removeClipJob(manager: DownloadManager2, clipCode: String) {
    manager.state = DownloadState2.COMPLETE
    manager.notifyState(DownloadState2.COMPLETE, clipCode)
    manager.drmQueue.remove(clipCode)
    if (manager.drmQueue.isEmpty()) {
        WelaaaDrmManager.removeListener()
        manager.finishIfIdle()
    }
}
