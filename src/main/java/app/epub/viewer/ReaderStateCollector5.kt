package app.epub.viewer

import app.epub.viewer.NoteListFragment as NotesFragment

/** 북마크 수집 */
private suspend fun NotesFragment.ReaderStateCollector5() {
        /** 북마크 목록 수집 */
        viewModel.bookmarksFlow.collect { EmptyStateVisibilityCoroutine() }
}
