/*
 * Refreshes the detail screen's download state from local storage. It reads the saved clips that
 * have a path, the content codes of queued downloads, and the saved clip codes of the current
 * content. It then writes the derived values into the chapter adapter and the chapter list
 * adapter, and refreshes each one's first item.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import app.download.core.DownloadManager2
import kr.co.quasanex.youngkangapp.common.Common

suspend fun LocalClipLoadCoroutine(fragment: DetailFragment) {
    val localClips = fragment.localUseCase.getLocalClipAllList()
        .filter {
            // A null path counts as missing, because the null-safe chain yields null, which is not
            // equal to true.
            it.clipPath?.isNotEmpty()?.and(true) == true
        }
    val clips = localClips.groupBy {
        it.contentCode
    }.keys

    // content codes of the queued downloads
    val list = DownloadManager2.instance.allQueued().map { it.split("_")[0] }
    val downloadingClips = (b9.m_2.J0(b9.m_2.E0(list), clips)).toList()

    val list2 = fragment.localUseCase.getLocalClipListUseCase(fragment.contentData?.code ?: "", true, false).filter {
        it.clipPath?.isNotEmpty()?.and(true) == true
    }.map {
        it.clipCode
    }

    fragment.chapterAdapter.run {
        this.pendingCodes = downloadingClips
        // Counts saved clips, not distinct content codes.
        clipTotal = localClips.size

        // chapterList stays null while playLiveData holds no value.
        this.chapterList = fragment.getDetailViewModel().playLiveData.value?.let { pendingCodes ->
            (b9.m_2.z0(pendingCodes , list2.toList())).toMutableList()
        }

        // The result is ALL when chapterList is null or non-empty, and COMPLETED only for an empty
        // list.
        buttonType = if (chapterList == null || (chapterList?.size
                ?: 0) != 0
        ) Common.ButtonType.ALL else Common.ButtonType.COMPLETED

       notifyItemChanged(0)
    }

    fragment.chapterListAdapter.run {
        this.selectedIds = downloadingClips

        this.pendingIndex = localClips.size

        this.searchTerms = list2.toMutableList()
        notifyItemChanged(0)

    }


}
