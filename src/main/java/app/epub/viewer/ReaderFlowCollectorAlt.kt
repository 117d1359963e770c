package app.epub.viewer

import app.epub.viewer.NoteListFragment as NotesFragment

/** 하이라이트 목록 수집 */
internal suspend fun NotesFragment.ReaderFlowCollectorAlt() {
        /** 하이라이트 목록 수집 */
        viewModel.highlightsFlow.collect { (HighlightItemUpdater(this, null) as suspend (Any?) -> Unit)(viewModel.rowsOf(it)) }
}
