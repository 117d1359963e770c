/*
 * Wipes every offline download and e-book record, then recomputes the storage they use. run walks
 * the stored clips first. It removes each clip's DRM download and files while the clip rows can
 * still supply codes, paths, tokens and URLs, and only then deletes the clip and content rows.
 * E-book cover images are deleted by book id before the e-book info and history are cleared. After
 * that the DRM cache is emptied and the remaining size of both directories is posted to the view
 * model.
 */
package app.detail4

import com.welaaa.ck.custom.WelaaaDrmManager
import com.doverunner.widevine.sdk.DrWvSDK
import java.io.File
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.offline.OffLineFileManager
import playback.WvDownloadSession

class CacheClearCoroutine(
    private val viewModel: OfflineSettingsViewModel,
    private val clipDir: File,
    private val epubDir: File
) {

    suspend fun run() {
        val useCase = viewModel.totalLocalUseCase

        val allLocalClips = useCase.getLocalClipAllList()
        for (clip in allLocalClips) {
            val path = clip.clipPath
            // The check is case-sensitive: a path holding "M3U8" takes the other branch and is
            // handled as a Widevine download.
            if (path != null && path.contains("m3u8", ignoreCase = false)) {
                val manager = WelaaaDrmManager.getManager()
                manager.removeDownload(clip.clipCode)
            } else {
                val drmClip = WvDownloadSession(clip.clipCode, BindingUtils.decryptAES(clip.token))
                val dashUrl = clip.dashUrl
                val decryptedDashUrl = dashUrl?.let { BindingUtils.decryptAES(it) }
                // The token and the dash URL are stored encrypted and are decrypted first; a null
                // dash URL reaches prepareWvSdk as null.
                val downloadContext = drmClip.prepareWvSdk(decryptedDashUrl)

                if (WvDownloadSession.isDownloaded(clip.clipCode)) {
                    try {
                        val filePath = clip.clipPath
                        if (filePath != null && filePath.isNotEmpty()) {
                            val file = File(filePath)
                            val parent = file.parentFile
                            if (parent != null && parent.exists()) {
                                // Deletes the whole folder that holds the clip file, so a path
                                // like a/b/c.mp4 removes a/b with everything in it.
                                parent.deleteRecursively()
                            }
                        }
                        if (downloadContext != null) {
                            (downloadContext as DrWvSDK).release()
                        }
                    } catch (e: Exception) {
                        // A failed delete or release is only logged, so one bad clip does not stop
                        // the remaining clips from being cleared.
                        BindingUtils.printErrorMessage(e)
                    }
                } else {
                    try {
                        if (downloadContext != null) {
                            (downloadContext as DrWvSDK).release()
                        }
                    } catch (e: Exception) {
                        // Ignore errors during release
                    }
                }
            }
        }

        useCase.deleteAllLocalClipUseCase()
        useCase.deleteAllLocalContentUseCase()

        val epubList = viewModel.getEpubInfoListUseCase()

        if (epubList != null) {
            val ids = ArrayList<String>(epubList.size)
            for (info in epubList) {
                ids.add(info.bookId)
            }

            for (id in ids) {
                OffLineFileManager.deleteImageFile(fileName = id, extension = "png")
            }
        }

        viewModel.deleteAllEpubInfoUseCase()
        viewModel.deleteAllEpubHistoryUseCase()

        WelaaaDrmManager.clearAllCache()

        val epubSize = OfflineSettingsViewModel.getFolderSize(epubDir)
        val vodSize = OfflineSettingsViewModel.getFolderSize(clipDir)

        // postValue lets this run off the main thread; the total is the bytes left in both folders
        // after all the deletions above.
        viewModel.mutableTotalSize.postValue(vodSize + epubSize)
    }
}
