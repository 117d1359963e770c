/*
 * Moves the bookmark whose id matches the current record state to a new clip code. It writes the
 * bookmark to the database only when it belonged to the session's permission code, then replaces
 * it in the view model's list. It then reposts that parent's bookmarks and emits the resulting
 * state if there is one. If no bookmark matches, it returns early and changes nothing.
 */
package app.epub.annotation

import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookMarkModel
import logging.AppLogger

class BookmarkSyncJob(private val viewModel: EpubAnnotationViewModel, private val clipCode: String) {

    suspend fun run() {
        val clickedBookmarkDto =
            viewModel.bookmarkDtos.firstOrNull { it.bookmarkId == viewModel.highlightRecordState.id }
                ?: return

        // 새로운 클립코드가 현재 유저가 로그인 세션 클립코드 이면
        if (clickedBookmarkDto.clipCode == EpubSession.getPermissionCode()) {
            // 디비를 업데이트 시킨다.
            val bookmarkModel = clickedBookmarkDto.toEpubBookMarkModel().copy(clipCode = clipCode)
            viewModel.insertBookmarkUseCase(bookmarkModel)
        }

        // 클립 코드 업데이트
        val index = viewModel.bookmarkDtos.indexOf(clickedBookmarkDto)
        // parentIndex is assigned again after copy, so the replaced entry keeps the clicked
        // bookmark's parent.
        viewModel.bookmarkDtos[index] =
            clickedBookmarkDto.copy(clipCode = clipCode).apply { parentIndex = clickedBookmarkDto.parentIndex }

        val parentRecordUiState = viewModel.postBookmarks(
            clickedBookmarkDto.clipCode ?: "",
            viewModel.recordCount.chapter,
            viewModel.getBookmarksByParentIndex(clickedBookmarkDto.parentIndex).also {
                AppLogger.debug(
                    it.toString()
                )
            },
            viewModel.recordCount.chapterTitle)

        if (parentRecordUiState != null) {
            viewModel.bookmarkRecordChannel.tryEmit(parentRecordUiState)
        }
    }
}
