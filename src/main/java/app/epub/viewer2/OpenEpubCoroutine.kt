package app.epub.viewer2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * EPUB 열기 로직.
 *
 * 열람 가능 여부를 확인한 뒤 EPUB 정보를 조회해 저장하고,
 * 메인 스레드에서 뷰어 열기를 실행한다.
 */
internal suspend fun openEpubCoroutine(clipCode: String, device: String?) {
    // 열람 가능 여부 확인
    val (exists, purchaseMsg) = DownloadRepository.checkEpub(clipCode)
    // When the clip is not viewable, only the purchase popup is shown and nothing is fetched or
    // saved.
    if (!exists) {
        DownloadRepository.popupHandler.show(purchaseMsg)
        return
    }
    val result = DownloadRepository.getEpubInfoUseCase(clipCode)
    // A null info result ends the call silently, without a popup or a viewer.
    if (result != null) {
        DownloadRepository.saveEpubInfo(clipCode, result)
        // The info is saved before the viewer is launched on the main thread.
        withContext(Dispatchers.Main, ViewerLaunchCoroutine(result, device, null))
    }
}
