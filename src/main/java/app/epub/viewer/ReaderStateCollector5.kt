package app.epub.viewer

import androidx.core.view.isVisible
import app.epub.viewer.NoteListFragment as NotesFragment

/** 북마크 수집 */
internal suspend fun NotesFragment.ReaderStateCollector5() {
        /** 북마크 목록 수집 */
        viewModel.contentRecords.collect { EmptyStateVisibilityCoroutine(it.isNotEmpty()) }
}

/** 빈 목록 처리: the record list shows only while it has rows. */
private fun NotesFragment.EmptyStateVisibilityCoroutine(hasRows: Boolean) {
    _binding?.pageList?.isVisible = hasRows
}
