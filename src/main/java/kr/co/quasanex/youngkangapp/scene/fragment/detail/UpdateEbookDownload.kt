/*
 * Finds the epub record for the current detail content's code, checks whether its file exists on
 * the device, and passes that download state to the adapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import epubcheck.EpubCheckManager

import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.ContentAdapter

/**
 * 전자책 다운로드 정보 최신화
 */
internal suspend fun DetailFragment.updateEbookDownload(adapter: ContentAdapter) {
    val epubInfoUseCase = EpubCheckManager.epubInfoUseCase()

    val detailData = detailViewModel.detailData.value
    // Any value that is not DetailData, including null, gives a null response here.
    val response = detailData as? APIDetailContent.DetailData
    val contentCode = response?.code ?: ""
    val epubInfo = epubInfoUseCase.invoke(contentCode)
    val isDownloaded = epubFilePathManager.isExistsFile(
        requireContext(),
        epubInfo?.fileCode ?: ""
    )
    adapter.setEbookDownload(isDownloaded)
}
