package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadManager as DownloadManager2

internal class SettingObserveClipCoroutine(
    private val detailFragment: DetailFragment,
    private val response: APIContentsClip.Response
) {
    suspend fun invokeSuspend() {
        val localClipAll: List<LocalClip> = detailFragment.totalUseCase.getLocalClipAllList()
        detailFragment.chapterAdapter.apply {
            // A missing detail falls back to an empty default instead of null.
            setDetailData(detailFragment.detailData ?: APIDetailContent.DetailData())
            setDownloadButtonType(detailFragment.detailViewModel.downloadButtonType.value as Common.ButtonType?)
            setChapterData(detailFragment.chapterData)
            // Content codes come from saved clips plus queued downloads, where each entry's
            // content code is the text before its first underscore, so "A12_3" counts as "A12";
            // the set union drops duplicates.
            setTotalDownloadedContent((localClipAll.groupBy { it.contentCode }.keys + DownloadManager2.instance.value.map {
                it.split(
                    "_"
                )[0]
            }.toSet()).toList())
            // This counts saved clips, not distinct contents.
            setTotalDownloadedClipCount(localClipAll.size)
            notifyItemChanged(0)
        }
        detailFragment.chapterListAdapter.apply {
            updateDetailData(detailFragment.detailData ?: APIDetailContent.DetailData())
            updateChapterEbookData(detailFragment.detailViewModel.detailData.value?.toc_list ?: emptyList())
            updateChapterData(response.clips ?: arrayListOf())
            // No next cursor becomes an empty string.
            val next: String = detailFragment.chapterData?.pagination?.cursor?.next ?: ""
            updateNext(next)
            // The whole chapter list is redrawn, since clips, ebook entries and the cursor may all
            // have changed.
            notifyDataSetChanged()
        }
        detailFragment.tabAdapter.notifyItemChanged(0)
    }
}
