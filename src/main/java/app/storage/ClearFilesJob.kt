package app.storage

import app.detail4.OfflineSettingsViewModel
import com.doverunner.widevine.sdk.DrWvSDK
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.offline.OffLineFileManager
import playback.WvDownloadSession as WidevineDownloader

/**
 * The storage clear after the cache and files directories were emptied: the downloaded clips'
 * DRM data and folders, the offline clip and content rows, the e-book thumbnails, epub info and
 * history go, then the size left in the two directories is shown again.
 */
class ClearFilesJob(
    private val viewModel: OfflineSettingsViewModel,
    private val filesDir: File,
    private val cacheDir: File
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val localClipList = viewModel.totalLocalUseCase.getLocalClipAllList()
        for (localClip in localClipList) {
            val downloader = WidevineDownloader(localClip.clipCode, BindingUtils.decryptAES(localClip.token))
            val url: String? = localClip.dashUrl?.let { BindingUtils.decryptAES(it) }
            val drWvSDK: DrWvSDK? = downloader.createSdk(url)

            // A clip that is not fully downloaded only has its DRM data removed; a failure there is
            // ignored so the next clip is still handled.
            if (!downloader.isDownloaded(localClip.clipCode)) {
                try {
                    drWvSDK?.remove()
                } catch (e: Exception) {
                }
                continue
            }
            try {
                val clipPath = localClip.clipPath
                if (!clipPath.isNullOrEmpty()) {
                    // The clip file's whole folder goes.
                    val playerPath = File(clipPath).parentFile
                    if (playerPath != null && playerPath.exists()) playerPath.deleteRecursively()
                }
                drWvSDK?.remove()
            } catch (e: java.lang.Exception) { BindingUtils.printErrorMessage(e) }
        }
        // Clip rows go before content rows, once every clip above was handled from them.
        viewModel.totalLocalUseCase.deleteAllLocalClipUseCase()
        viewModel.totalLocalUseCase.deleteAllLocalContentUseCase()

        // Thumbnails are found by book id, so the ids are read before the epub info is deleted.
        viewModel.getEpubInfoListUseCase.invoke()?.map { it.bookId }?.forEach {
            OffLineFileManager.deleteImageFile(fileName = it, extension = "png")
        }
        viewModel.deleteAllEpubInfoUseCase.invoke()
        viewModel.deleteAllEpubHistoryUseCase.invoke()

        viewModel.cleanCacheSize.value =
            OfflineSettingsViewModel.getFolderSize(cacheDir) + OfflineSettingsViewModel.getFolderSize(filesDir)
    }
}
