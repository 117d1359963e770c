/*
 * Recomputes which clips can still be downloaded and pushes the result into the detail adapters.
 * When the button is in ALL state, clips already stored locally are removed from the list and the
 * button becomes COMPLETED once nothing is left; the list is then handed to both adapters.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kr.co.quasanex.youngkangapp.common.Common

internal class SettingObserveDownloadCoroutine(
    private val detailFragment: DetailFragment
) {
    suspend fun invokeSuspend() {
        if (detailFragment.detailViewModel.downloadButtonType.value == Common.ButtonType.ALL) {
            detailFragment.run {
                // The current list is read before the local clips are loaded
                downloadAbleClipList = downloadAbleClipList.minus(
                    totalUseCase.getLocalClipListUseCase(
                        detailData?.code ?: "",
                        true,
                        true
                    ).map {
                        it.clipCode
                    }
                ).toMutableList()
                // For example, three downloadable clips that are all stored locally leave an empty
                // list, so the button becomes COMPLETED.
                detailViewModel.downloadButtonType.value = if (downloadAbleClipList.isEmpty()) {
                    Common.ButtonType.COMPLETED
                } else {
                    Common.ButtonType.ALL
                }
            }
        }
        detailFragment.chapterAdapter.apply {
            // A copy is given, so later edits to the fragment's list do not change the adapter's
            // list.
            chapterList = detailFragment.downloadAbleClipList.toMutableList<Any>()
            notifyItemChanged(0)
        }
        detailFragment.contentAdapter?.downloadAbleClipList = detailFragment.downloadAbleClipList
        // the Download control, drawn when the detail came, is drawn again from the list
        if (detailFragment.detailData?.bookType != Common.BookType.EBOOK) detailFragment.contentAdapter?.setupAudioBookDownloadButton()
    }
}
