package app.epub.viewer

import androidx.core.view.isVisible
import app.epub.viewer.NoteListFragment as NotesFragment

/** 북마크 수집 */
internal suspend fun NotesFragment.ReaderStateCollector5() {
        /** 북마크 목록 수집 */
        viewModel.bookmarksFlow.collect { EmptyStateVisibilityCoroutine() }
}

/** 빈 목록 처리: the record list shows only while it has rows. */
private fun NotesFragment.EmptyStateVisibilityCoroutine() {
    _binding?.pageList?.isVisible = adapter.itemCount > 0
}
