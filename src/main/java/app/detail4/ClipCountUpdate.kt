/*
 * Posts a combined count to one OfflineLibraryViewModel state chosen by content type: audiobooks
 * go to playHistoryState, eBooks to bookmarkState and a null type to deleteState, while any other
 * type posts nothing.
 */
package app.detail4

import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.common.Common.ContentType

class ClipCountUpdate(
    private val contentType: ContentType?,
    private val viewModel: OfflineLibraryViewModel,
    private val offset: Int,
    clipCount: Ref.IntRef
){
    /**
     * The shared IntRef is read only when invoke runs, so it includes every increment made before
     * then; e.g. offset 2 with element 5 posts 7.
     */
    private val clipCount = clipCount
    suspend operator fun invoke() {
        when (contentType) {
            ContentType.audiobook -> {
                viewModel.playHistoryState.postValue(offset + clipCount.element)
            }
            ContentType.eBook -> {
                viewModel.bookmarkState.postValue(offset + clipCount.element)
            }
            null -> {
                viewModel.deleteState.postValue(offset + clipCount.element)
            }
            else -> {
            }
        }
    }
}
