/*
 * Removes downloaded DRM clips from the device and marks each record as not downloaded. For each
 * LocalClip, the path chooses the route: paths containing "m3u8" go through WelaaaDrmManager, and
 * all others go through a WvDownloadSession built from the decrypted token and dash URL. On every
 * route the record is rewritten through UpdateLocalClipUseCase with allNonDownload(). When the
 * removed clip is the one PlaybackController currently holds, the clip is reloaded on the main
 * thread and moved back to its earlier position.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.delete

import com.welaaa.ck.custom.WelaaaDrmManager
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.domain.usecase.update.UpdateLocalClipUseCase
import playback.PlaybackController
import playback.WvDownloadSession
import java.io.File
import kotlin.time.Duration.Companion.milliseconds

class DeleteDRMLicenseUseCase(
    private val playback: PlaybackController,
    private val updateLocalClipUseCase: UpdateLocalClipUseCase
) {
    /**
     * 연결된 파일 삭제
     */
    private fun deleteClipFile(clipPath: String?) {
        // A null or blank path means there is nothing on disk to remove.
        if (clipPath.isNullOrBlank()) return
        // Errors are logged instead of thrown, so the caller still goes on to update the record.
        runCatching {
            File(clipPath).apply {
                // Because runCatching and apply are inline, this return leaves deleteClipFile
                // entirely.
                if (!exists()) return

                if (isDirectory) {
                    deleteRecursively()
                } else {
                    // For a file, the whole containing folder is deleted, so "/a/clip/v.mp4"
                    // removes "/a/clip" and everything else in it.
                    parentFile?.let { it.deleteRecursively() }
                }
            }
        }.onFailure { BindingUtils.printErrorMessage(it) }
    }

    suspend operator fun invoke(clipList: List<LocalClip>) {
        clipList.forEach { clip ->
            // m3u8 클립은 WelaaaDrmManager 로 삭제
            if (clip.clipPath?.contains("m3u8", false) == true) {
                WelaaaDrmManager.manager.removeDownload(clip.clipCode)
                updateLocalClipUseCase(clip.allNonDownload())
            } else {
                // This branch is reached when the path is null or lacks lowercase "m3u8", because
                // the check is case-sensitive.
                val clipCode = clip.clipCode
                val wvDownloadSession =
                    WvDownloadSession(clipCode, BindingUtils.decryptAES(clip.token))
                // The download context may be null, so each later remove() is a safe call.
                val mDownloadContext = wvDownloadSession.prepareWvSdk(clip.dashUrl?.let { BindingUtils.decryptAES(it) } ?: "")

                // For a downloaded clip, the parent folder is deleted before the context is
                // removed.
                if (WvDownloadSession.isDownloaded(clip.clipCode)) {
                    try {
                        clip.clipPath?.takeIf { it.isNotEmpty() }
                            ?.let { File(it).parentFile }
                            ?.let { if (it.exists()) it.deleteRecursively() }
                        mDownloadContext?.remove()
                        updateLocalClipUseCase(clip.allNonDownload())
                    } catch (e: Exception) {
                        BindingUtils.printErrorMessage(e)
                        // The record is still marked not downloaded even when deletion fails.
                        updateLocalClipUseCase(clip.allNonDownload())
                    }
                } else {
                    // Errors from remove() are only logged, and finally makes the file deletion
                    // and record update run regardless.
                    try {
                        try {
                            mDownloadContext?.remove()
                        } catch (e: Exception) {
                            BindingUtils.printErrorMessage(e)
                        }
                    } finally {
                        deleteClipFile(clip.clipPath)
                        updateLocalClipUseCase(clip.allNonDownload())
                    }
                }
            }

            // 재생 중인 클립이면 다시 불러와 이전 위치로 이동
            if (clip.clipCode == playback.clipCode) {
                // The position is read after stopPlayback, and the reload follows a 500 ms pause.
                // The playGroupDefaults callback then seeks back to that position.
                WelaaaScope.onMainSuspendDelay(0L) {
                    playback.stopPlayback()
                    val currentPosition = playback.player?.currentPosition ?: 0L
                    delay(500.milliseconds)
                    playback.playGroupDefaults(
                        playback.groupCode, clip.clipCode, autoPlay = false
                    ) { _ ->
                        playback.mediaControls?.seekTo(currentPosition)
                    }
                }
            }
        }
    }

    companion object {
        private var instance: DeleteDRMLicenseUseCase? = null

        /**
         * The first call fixes both dependencies for all later calls, and playback defaults to
         * PlaybackController.instance.
         */
        fun instance(
            playback: PlaybackController = PlaybackController.instance,
            updateLocalClipUseCase: UpdateLocalClipUseCase
        ): DeleteDRMLicenseUseCase {
            if (instance == null) {
                instance = DeleteDRMLicenseUseCase(playback, updateLocalClipUseCase)
            }
            return instance!!
        }
    }
}
