/*
 * Does for highlights what the bookmark job does for bookmarks. It finds the highlight matching
 * the current record id and stores it with the new clip code only if it was under the session's
 * permission code. It then swaps the updated copy into the list, reposts its parent group and
 * emits the result. If no highlight matches, it does nothing.
 */
package app.epub.annotation

import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlight

class HighlightSyncJob(private val viewModel: EpubAnnotationViewModel, private val clipCode: String) {

    suspend fun run() {
        val clickedHighlightDto =
            viewModel.highlightDtos.firstOrNull { it.highlightId == viewModel.highlightRecordState.id }
                ?: return

        // 새로운 클립코드가 현재 유저가 로그인 세션 클립코드 이면
        if (clickedHighlightDto.clipCode == EpubSession.getPermissionCode()) {
            // 디비를 업데이트 시킨다.
            val highlight = clickedHighlightDto.toEpubHighlight().copy(clipCode = clipCode)
            viewModel.insertHighlightUseCase(highlight)
        }

        // 클립 코드 업데이트
        val index = viewModel.highlightDtos.indexOf(clickedHighlightDto)
        viewModel.highlightDtos[index] =
            clickedHighlightDto.copy(clipCode = clipCode)

        // The post uses the clip code the highlight had before the change, read from the original
        // object.
        val parentRecordUiState = viewModel.postHighlights(
            clipCode = clickedHighlightDto.clipCode ?: "",
            chapter = viewModel.recordCount.chapter,
            viewModel.getHighlightsByParentIndex(clickedHighlightDto.parentIndex),
            chapterTitle = viewModel.recordCount.chapterTitle)

        if (parentRecordUiState != null) {
            viewModel.highlightRecordChannel.tryEmit(parentRecordUiState)
        }
    }
}
